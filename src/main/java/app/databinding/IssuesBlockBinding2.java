/*
 * Binds an IssuesBlock into a LinearLayout that includes a block_titlebar (titlebar) above a
 * RecyclerView of issues. The block is observed as local field 0 and its content as local field 2;
 * a change reported by either sets a dirty bit and leads to a rebind. executeBindings reads
 * block.getContent() and its items, re-registers the content it found, gives the block to the
 * titlebar and the items to the RecyclerView via BindingAdapters.setRecyclerItems with the
 * block_issues_item layout, then flushes the titlebar's pending bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.page.IssuesBlock;

public class IssuesBlockBinding2 extends IssuesBlockBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 the root holding the include, 1 the RecyclerView, 2 the included
        // block_titlebar binding; no id lookups.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"block_titlebar"},
            new int[] {2},
            new int[] {R.layout.block_titlebar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    public IssuesBlockBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IssuesBlockBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field ids: 0 block, 1 titlebar, 2 content; content is only registered from
        // executeBindings, after it has been read from the block.
        super(bindingComponent, root, 3
            , (BlockLayoutBinding) bindings[2]
            );
        setContainedBinding(this.titlebar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        titlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setBlock((fi.calvavex.lataamo.model.page.IssuesBlock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBlock(@Nullable IssuesBlock block) {
        updateRegistration(0, block);
        this.mBlock = block;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBlock((fi.calvavex.lataamo.model.page.IssuesBlock) object, fieldId);
            case 1 :
                return onChangeTitlebar((BlockLayoutBinding) object, fieldId);
            case 2 :
                return onChangeContent((fi.calvavex.lataamo.model.page.IssuesContent) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBlock(fi.calvavex.lataamo.model.page.IssuesBlock Block, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitlebar(BlockLayoutBinding Titlebar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(fi.calvavex.lataamo.model.page.IssuesContent Content, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fi.calvavex.lataamo.model.page.IssuesBlock block = mBlock;
        fi.calvavex.lataamo.model.page.IssuesContent content = null;
        java.util.ArrayList<fi.calvavex.lataamo.model.Issue> contentItems = null;

        // 0xd is block, content and invalidate-all. Example: content reporting field 0 sets 0x4,
        // so this branch re-reads the items and refreshes the list, while the 0x9 check below is
        // false and the titlebar keeps its block.
        if ((dirtyFlags & 0xdL) != 0) {
                if (block != null) {
                    // read Block.content
                    content = block.getContent();
                }
                // Registering on every re-read moves the observer to the block's current content;
                // with a null block or null content this passes null and contentItems stays null
                // for the list.
                updateRegistration(2, content);

                if (content != null) {
                    // read Block.content.items
                    contentItems = content.getItems();
                }
        }
        // 0x9 is block plus invalidate-all; content-only changes do not reach the titlebar.
        if ((dirtyFlags & 0x9L) != 0) {
            this.titlebar.setBlock(block);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            app.attributes.BindingAdapters.setRecyclerItems(this.recyclerView, contentItems, 0, 0, R.layout.block_issues_item);
        }
        // Runs on every pass and after setBlock, so the titlebar binds the value it was just
        // given.
        executeBindingsOn(titlebar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: block
        0x2L: titlebar
        0x4L: content
        0x8L: invalidate all
    */
}
