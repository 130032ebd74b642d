/*
 * Binds a ThemesBlock to a block layout. The block goes to an included header binding, and the
 * items of the block's content fill a RecyclerView through BindingAdapters.setRecyclerItems with
 * the block_themes_item layout. The block and its content are observed in slots 0 and 2, and slot
 * 1 is handled for the header. Each reported change, or setBlock, sets a dirty bit and schedules a
 * rebind. executeBindings then re-reads and re-registers the content, pushes the block to the
 * header and the items to the list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.model.Theme;
import fi.calvavex.lataamo.model.page.ThemesBlock;
import fi.calvavex.lataamo.model.page.ThemesContent;

import java.util.ArrayList;

public class ThemesBlockBinding2 extends ThemesBlockBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout container;
    private final RecyclerView recyclerView;

    static {
        // Three slots: 0 the root LinearLayout, which declares the block_titlebar include filling
        // slot 2, and 1 the RecyclerView.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"block_titlebar"}, new int[]{2}, new int[]{fi.calvavex.lataamo.R.layout.block_titlebar});
        sViewsWithIds = null;
    }

    public ThemesBlockBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ThemesBlockBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 covers the block, the header and block.content, matching the
        // onFieldChange cases.
        super(bindingComponent, root, 3
            , (BlockLayoutBinding) bindings[2]
        );
        setContainedBinding(this.header);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the refresh bit 0x8, which both the 0xd and 0x9 masks contain.
            mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setBlock((ThemesBlock) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to bits: 0 (block) sets 0x1, 1 (header) sets 0x2, and 2 (block.content) sets
        // 0x4; in each handler only fieldId 0 counts as a change.
        switch (localFieldId) {
            case 0:
                return onChangeBlock((ThemesBlock) object, fieldId);
            case 1:
                return onChangeHeader((BlockLayoutBinding) object, fieldId);
            case 2:
                return onChangeBlockContent((ThemesContent) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBlock(ThemesBlock ThemesBlock, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(BlockLayoutBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBlockContent(ThemesContent BlockContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    public void setBlock(ThemesBlock block) {
        // Moves the observer to the new block before storing it, so later changes from this block
        // reach onChangeBlock.
        updateRegistration(0, block);
        this.block = block;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemesBlock block = this.block;
        ThemesContent blockContent = null;
        ArrayList<Theme> blockContentItems = null;

        // 0xd covers the block 0x1, content 0x4 and refresh 0x8 bits. A header change alone gives
        // dirtyFlags 0x2; since 0x2 & 0xd = 0 and 0x2 & 0x9 = 0, only the header flush below runs.
        if ((dirtyFlags & 0xdL) != 0) {


            if (block != null) {
                // read block.content
                blockContent = block.getContent();
            }
            // Runs with null too, so switching to a block without content stops observing the old
            // content.
            updateRegistration(2, blockContent);


            if (blockContent != null) {
                // read block.content.items
                blockContentItems = blockContent.getItems();
            }
        }
        // The header needs only the block itself, so a content change (0x4) does not push it
        // again.
        if ((dirtyFlags & 0x9L) != 0) {
            this.header.setBlock(block);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null block or null content passes null items to the adapter method.
            BindingAdapters.setRecyclerItems(this.recyclerView, blockContentItems, 0, 0, fi.calvavex.lataamo.R.layout.block_themes_item);
        }
        // The header is flushed on every pass, whether or not a bit matched.
        ViewDataBinding.executeBindingsOn(this.header);
    }
    // flag mapping
    // flag 0 (0x1L): block
    // flag 1 (0x2L): header
    // flag 2 (0x4L): block.content
    // flag 3 (0x8L): null
}
