/*
 * Loads the default image of a BannerBlock's first banner into a single ImageView. setBlock
 * registers the block as observable local field 1, and executeBindings registers the block's
 * content as local field 0. A change to either, or a new block, sets a dirty bit (0x2 for the
 * block, 0x1 for content, 0x4 for a full rebind) and requests a rebind. executeBindings then
 * follows block, content, banners, first item, images and defaultImage, stopping at the first
 * null. It passes the result, which may be null, to BindingAdapters.loadImage.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.model.page.BannerBlock;
import fi.calvavex.lataamo.model.page.BannerContent;
import fi.calvavex.lataamo.model.page.BannerItem;
import fi.calvavex.lataamo.model.page.Image;

import java.util.ArrayList;

public class BannerBlockBinding5 extends BannerBlockBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No ids are mapped; the two views come from mapBindings slots 0 and 1.
        sViewsWithIds = null;
    }

    public BannerBlockBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BannerBlockBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local field slots: content at 0 and block at 1.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        this.bannerLayout.setTag(null);
        this.bannerImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 31 is accepted; any other id returns false.
        if (31 == variableId) {
            setBlock((BannerBlock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBlock(BannerBlock Block) {
        // Registering at local id 1 moves the observer from any earlier block to this one, so the
        // new block's change notices reach onChangeBlock.
        updateRegistration(1, Block);
        this.block = Block;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((BannerContent) object, fieldId);
            case 1 :
                return onChangeBlock((BannerBlock) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 and returns true, which requests a rebind, only for field id 0; any other field
     * id returns false.
     */
    private boolean onChangeContent(BannerContent Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule as onChangeContent, but it sets 0x2, the same bit setBlock uses, so both paths
     * lead to an identical rebind.
     */
    private boolean onChangeBlock(BannerBlock Block, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshot and cleared under the lock, so a change that arrives during
            // binding sets a fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BannerBlock block = this.block;
        boolean blockJavaLangObjectNull = false;
        BannerContent content = null;
        ArrayList<BannerItem> banners = null;
        BannerItem bannersGetInt0 = null;
        Image images = null;
        String defaultImage = null;
        String imageUrl = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // read block != null
                blockJavaLangObjectNull = (block) != (null);
            if((dirtyFlags & 0x7L) != 0) {
                // A non-null block sets 0x10, which gates the lookup chain below. A null block
                // sets 0x8 and skips that chain, leaving every value null.
                if(blockJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (block != null) {
                    // read block.content
                    content = block.getContent();
                }
                // Content is re-registered at local id 0 on each pass that has a block, so change
                // notices from the current content set 0x1.
                updateRegistration(0, content);


                if (content != null) {
                    // read block.content.banners
                    banners = content.getBanners();
                }
                // An empty banner list is skipped, because ArrayList.get(0)
                // throws IndexOutOfBoundsException on an empty one.
                if (banners != null && !banners.isEmpty()) {
                    // read block.content.banners.get(0)
                    bannersGetInt0 = banners.get(0);
                }
                // Example: for banners [A, B], where A.images.defaultImage is "x", the result is
                // "x". If A has null images, the result is null. B is never read.
                if (bannersGetInt0 != null) {
                    // read block.content.banners.get(0).images
                    images = bannersGetInt0.getImages();
                }
                if (images != null) {
                    // read block.content.banners.get(0).images.defaultImage
                    defaultImage = images.getDefaultImage();
                }
        }
        // When the block is null, imageUrl stays null.
        if ((dirtyFlags & 0x7L) != 0 && blockJavaLangObjectNull) {
                imageUrl = defaultImage;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any pass with bit 0x1, 0x2 or 0x4 set, including when imageUrl is null.
            BindingAdapters.loadImage(this.bannerImage, imageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
