package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.model.page.AuthorsBlock;

import java.util.ArrayList;

/**
 * Binds an AuthorsBlock to an included blockLayout binding and a RecyclerView of author items.
 */
public class AuthorsBlockBinding2 extends AuthorsBlockBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout container;
    private final RecyclerView blocksList;
    private long dirtyFlags;

    static {
        // 3 is the total number of bound views. The block_titlebar include sits inside view 0, and
        // its binding is stored at index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"block_titlebar"}, new int[]{2}, new int[]{fi.calvavex.lataamo.R.layout.block_titlebar});
        sViewsWithIds = null;
    }

    public AuthorsBlockBinding2(final DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private AuthorsBlockBinding2(DataBindingComponent component, View root,
                                 Object[] array) {
        // Local field slots: 0 is the block, which updateRegistration in setBlock uses, and 1 is
        // the blockLayout, matching onFieldChange.
        super(component, root, 2,
                (BlockLayoutBinding) array[2]);
        dirtyFlags = -1;
        // Links the included binding to this one so that both are treated as a single unit.
        super.setContainedBinding(blockLayout);
        container = (LinearLayout) array[0];
        container.setTag(null);
        blocksList = (RecyclerView) array[1];
        blocksList.setTag(null);
        super.setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeTitlebar(BlockLayoutBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            // Bit 2 is not part of the mask 5 in executeBindings. A change in the blockLayout alone
            // only reaches executeBindingsOn(blockLayout).
            dirtyFlags |= 2;
            return true;
        }
    }

    private boolean onChangeBlock(AuthorsBlock object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(final int fieldId, final Object object, final int fieldIndex) {
        switch (fieldId) {
            case 0:
                return onChangeBlock((AuthorsBlock) object, fieldIndex);
            case 1:
                return onChangeTitlebar((BlockLayoutBinding) object, fieldIndex);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // Also invalidates the included binding, so a full rebind refreshes the blockLayout views as
        // well.
        blockLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handledCheck = true;
        if (31 == variableId) {
            setBlock((AuthorsBlock) variable);
        } else {
            handledCheck = false;
        }
        return handledCheck;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the blockLayout counts as pending here too. Otherwise a refresh of the
        // parent could skip it.
        if (blockLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final AuthorsBlock block = this.mAuthors;
        ArrayList authorItems = null;

        // 5 = block bit 1 | full-rebind bit 4. A null block gives null items and a null blockLayout
        // block.
        if ((dirtyFlags & 5) != 0) {
            if (block != null) {
                authorItems = block.getItems();
            }
        }
        if ((dirtyFlags & 5) != 0) {
            this.blockLayout.setBlock(block);
            BindingAdapters.setRecyclerItems(blocksList, authorItems, 0, 0, fi.calvavex.lataamo.R.layout.block_authors_item);
        }

        // Runs on every pass, whatever the flags, so the blockLayout's own pending changes are
        // applied.
        ViewDataBinding.executeBindingsOn(this.blockLayout);
    }

    public void setBlock(AuthorsBlock block) {
        // Observation moves to the new block in slot 0. Its changes arrive through onChangeBlock
        // and set bit 1.
        updateRegistration(0, block);
        this.mAuthors = block;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes LiveData under the same owner.
        blockLayout.setLifecycleOwner(lifecycleOwner);
    }
}
