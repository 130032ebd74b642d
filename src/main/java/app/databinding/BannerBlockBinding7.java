/*
 * Binds a banner block. The BannerBlock goes to the included title bar, and the banners of its
 * BannerContent fill a RecyclerView with block_banner_article_item rows. setBlock and observable
 * callbacks set bits in mDirtyFlags and request a rebind; executeBindings clears them and updates
 * only what the bits cover. Both the block and its current content are observed, so a change to
 * either refreshes the list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.model.page.BannerBlock;
import fi.calvavex.lataamo.model.page.BannerContent;

public class BannerBlockBinding7 extends BannerBlockBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root, slot 0, includes block_titlebar, whose binding is stored at index 2 of the
        // 3-slot array. No views are looked up by id.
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
    public BannerBlockBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeContentTitleBar(BlockLayoutBinding ContentTitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBlock(BannerBlock Block, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(BannerContent Content, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is the block registered in setBlock; slot 2 is the content registered in
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBlock((BannerBlock) object, fieldId);
            case 1 :
                return onChangeContentTitleBar((BlockLayoutBinding) object, fieldId);
            case 2 :
                return onChangeContent((BannerContent) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.content.setLifecycleOwner(lifecycleOwner);
    }

    public void setBlock(BannerBlock Block) {
        // Moves registration slot 0 to the new block so its later changes arrive through
        // onFieldChange case 0.
        updateRegistration(0, Block);
        this.bannerBlock = Block;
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
        BannerContent content1Content = null;
        java.util.ArrayList<fi.calvavex.lataamo.model.page.BannerItem> content1ContentBanners = null;
        BannerBlock blockBlock = bannerBlock;

        // Mask 0xd covers a block change, a content change or a full invalidation, each of which
        // may change the banner list.
        if ((dirtyFlags & 0xdL) != 0) {


                if (blockBlock != null) {
                    // read block.content
                    content1Content = blockBlock.getContent();
                }
                // Follows the content currently on the block, so replacing the block also moves
                // the content observer.
                updateRegistration(2, content1Content);


                if (content1Content != null) {
                    // read block.content.banners
                    content1ContentBanners = content1Content.getBanners();
                }
        }
        // Mask 0x9 leaves out the content bit: a content-only change (0x4) refreshes the list but
        // does not pass the block to the title bar again.
        if ((dirtyFlags & 0x9L) != 0) {

            this.content.setBlock(blockBlock);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no block or no content, the list receives null.
            BindingAdapters.setRecyclerItems(this.list, content1ContentBanners, 0, 0, fi.calvavex.lataamo.R.layout.block_banner_article_item);
        }
        // The title bar's pending updates run in this same pass.
        executeBindingsOn(this.content);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone falls inside both masks, 0xd and 0x9.
                mDirtyFlags = 0x8L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setBlock((BannerBlock) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private BannerBlockBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the included title bar, index 0 the root layout and index 1 the list. The
        // three registration slots match the three cases of onFieldChange.
        super(bindingComponent, root, 3
            , (app.databinding.BlockLayoutBinding) bindings[2]
            );
        setContainedBinding(content);
        this.layout = (android.widget.LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.list = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
