/*
 * Binds an EmptyBlock to a message text and an included block title bar. When the block is set or
 * everything is invalidated, executeBindings picks the text. A present block supplies its own
 * string resource; otherwise the downloads-empty-stories string is used, and the same block goes
 * to the title bar binding. The title bar binding is kept in step for lifecycle owner,
 * invalidation and pending checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import fi.calvavex.lataamo.model.page.EmptyBlock;

public class EmptyBlockBinding2 extends EmptyBlockBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        // Root index 0 includes the block_titlebar layout, whose binding is mapped to index 2 and
        // passed to the superclass as messageView.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"block_titlebar"}, new int[]{2}, new int[]{fi.calvavex.lataamo.R.layout.block_titlebar});
        viewIds = null;
    }

    private final LinearLayout rootLayout;

    private final TextView emptyText;

    /**
     * Bits are 0x1 for the block set or changed, 0x2 for the title bar binding changed and 0x4 for
     * a full invalidate. 0x8 and 0x10 are added only inside executeBindings, to mark the null and
     * non-null block cases.
     */
    private long dirtyFlags = -1L;

    public EmptyBlockBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBlockChanged((EmptyBlock) object, fieldId);
            case 1:
                return onBlockTitleBarChanged((BlockLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        messageView.setLifecycleOwner(lifecycleOwner);
    }

    public void setBlock(EmptyBlock block) {
        // Registers the block as local field 0, so its change notifications come back through
        // onFieldChange and set bit 0x1.
        updateRegistration(0, block);
        this.mBlock = block;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(31);
        super.requestRebind();

    }

    @Override
    protected void executeBindings() {
        long bindingDirtyFlags;
        synchronized (this) {
            bindingDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        EmptyBlock block = mBlock;

        boolean notEmpty = false;
        String localizedMessage = null;
        String message = null;

        // 0x5 is 0x1 | 0x4. Example: setBlock(null) sets 0x1, so notEmpty is false, 0x8 is added
        // and the fallback string is used. A non-null block adds 0x10 instead, and its getText()
        // resource is loaded.
        if ((bindingDirtyFlags & 0x5L) != 0) {
            notEmpty = block != null;

            if ((bindingDirtyFlags & 0x5L) != 0) {
                if (notEmpty) {
                    bindingDirtyFlags |= 0x10L;
                } else {
                    bindingDirtyFlags |= 0x8L;
                }
            }
        }

        if ((bindingDirtyFlags & 0x10L) != 0) {
            // Reached only with 0x10, which is added only for a non-null block, so getText() is
            // always called on a real block.
            localizedMessage = this.getRoot().getContext().getResources().getString(notEmpty ? block.getText() : 0);
        }

        if ((bindingDirtyFlags & 0x5L) != 0) {
            message = notEmpty ? localizedMessage : emptyText.getResources().getString(fi.calvavex.lataamo.R.string.downloads_empty_stories);
        }

        if ((bindingDirtyFlags & 0x5L) != 0) {
            // Uses the same 0x5 mask, so a title bar change (0x2) alone rewrites neither view and
            // only reaches executeBindingsOn.
            this.messageView.setBlock(block);
            TextViewBindingAdapter.setText(this.emptyText, message);
        }
        executeBindingsOn(messageView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (messageView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        messageView.invalidateAll();
        requestRebind();
    }

    private EmptyBlockBinding2(DataBindingComponent bindingComponent, View root, Object[] buffer) {
        super(bindingComponent, root, 2, (BlockLayoutBinding) buffer[2]);
        this.setContainedBinding(this.messageView);
        this.rootLayout = (LinearLayout) buffer[0];
        this.rootLayout.setTag(null);
        this.emptyText = (TextView) buffer[1];
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setBlock((EmptyBlock) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onBlockTitleBarChanged(BlockLayoutBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 counts as a change; other ids return false.
     */
    private boolean onBlockChanged(EmptyBlock object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
