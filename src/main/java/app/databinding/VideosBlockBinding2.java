/*
 * Binds a videos block. The VideosBlock goes to the included title bar, bannerView, and the items
 * of its content fill a RecyclerView with block_videos_item rows. The block and its content are
 * both observed, and a change to the block's content property is treated like a content change.
 * Setters and callbacks OR bits into mDirtyFlags and request a rebind; executeBindings clears them
 * and refreshes only what those bits cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.model.page.Content;
import fi.calvavex.lataamo.model.page.VideosBlock;

public class VideosBlockBinding2 extends VideosBlockBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"block_titlebar"}, new int[] {2}, new int[] {fi.calvavex.lataamo.R.layout.block_titlebar});
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout layout;
    private final RecyclerView list;

    /**
     * Dirty bits: 0x1 block, 0x2 title bar, 0x4 content, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;
    public VideosBlockBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeTitleBar(BlockLayoutBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBlock(VideosBlock Block, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // the block's content property
        if (fieldId == 3) {
            // Sets only the content bit, so the list is refreshed (mask 0xd) while bannerView is
            // not bound again (mask 0x9).
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(Content Content, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is the block from setBlock; slot 2 is the content registered in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBlock((VideosBlock) object, fieldId);
            case 1 :
                return onChangeTitleBar((BlockLayoutBinding) object, fieldId);
            case 2 :
                return onChangeContent((Content) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bannerView.setLifecycleOwner(lifecycleOwner);
    }

    public void setBlock(VideosBlock Block) {
        // Moves slot 0 to the new block so both its whole-object changes and its content changes
        // reach onChangeBlock.
        updateRegistration(0, Block);
        this.block = Block;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 31 is the id that setVariable maps to the block.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fi.calvavex.lataamo.model.page.Content content1Content = null;
        java.util.ArrayList content1ContentItems = null;
        VideosBlock blockBlock = this.block;

        // Mask 0xd covers a block change, a content change or a full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {


                if (blockBlock != null) {
                    // read block.content
                    content1Content = blockBlock.getContent();
                }
                // Points slot 2 at whatever content the block now holds, which is null when there
                // is no block.
                updateRegistration(2, content1Content);


                if (content1Content != null) {
                    // read block.content.items
                    content1ContentItems = content1Content.getItems();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.bannerView.setBlock(blockBlock);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Without a block or content, the list is given null items.
            BindingAdapters.setRecyclerItems(this.list, content1ContentItems, 0, 0, fi.calvavex.lataamo.R.layout.block_videos_item);
        }
        executeBindingsOn(this.bannerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.bannerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, so both the title bar and the list are refreshed.
                mDirtyFlags = 0x8L;
        }
        bannerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setBlock((VideosBlock) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private VideosBlockBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the included title bar, index 0 the root and index 1 the list. The three
        // registration slots match onFieldChange.
        super(bindingComponent, root, 3
            , (app.databinding.BlockLayoutBinding) bindings[2]
            );
        setContainedBinding(this.bannerView);
        this.layout = (android.widget.LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.list = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
