/*
 * Binds a BannerBlock to one ImageView. It follows the block to its content, the first banner,
 * that banner's images and the default image URL, then hands that URL to
 * BindingAdapters.loadImage. Two objects are observed: slot 1 is the block given to setBlock, and
 * slot 0 is that block's content, which is re-registered on each pass. Bits 0x1 (content changed),
 * 0x2 (block changed) and 0x4 (full invalidation) all fall under the 0x7 mask, and any one of them
 * re-runs the whole chain. Dirty bits are ORed under the instance lock and are taken and cleared
 * together in executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.model.page.BannerBlock;
import fi.calvavex.lataamo.model.page.BannerContent;
import fi.calvavex.lataamo.model.page.BannerItem;
import fi.calvavex.lataamo.model.page.Image;

import java.util.ArrayList;

public class BannerBinding4 extends app.databinding.BannerBlockBinding8  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set until invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    public BannerBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two bound views: index 0 is the root layout and index 1 is the banner image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BannerBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observed slots: 0 for the content and 1 for the block.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.root.setTag(null);
        this.bannerImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside the 0x7 mask, so an invalidation recomputes the URL even when
            // neither the block nor its content changed.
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
        if (31 == variableId) {
            setBlock((BannerBlock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBlock(BannerBlock block) {
        // Uses slot 1 and leaves slot 0 for the content, which executeBindings registers itself.
        updateRegistration(1, block);
        this.mBlock = block;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by slot: 0 is the content and 1 is the block; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onContentChanged((BannerContent) object, fieldId);
            case 1 :
                return onBlockChanged((BannerBlock) object, fieldId);
        }
        return false;
    }
    /**
     * As with the block, only field id 0 sets a dirty bit; other property ids return false and
     * trigger no rebind.
     */
    private boolean onContentChanged(BannerContent content, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBlockChanged(BannerBlock block, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
        BannerContent content = null;
        BannerBlock block = this.mBlock;
        ArrayList<BannerItem> contentBanners = null;
        BannerItem bannersJavaUtilArrayListP0JavaLangObject = null;
        java.lang.String bannerImageUrl = null;
        Image bannersJavaUtilArrayListP0JavaLangObjectImages = null;
        boolean blockNull = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // read block != null
            blockNull = (block) != (null) ;
            if((dirtyFlags & 0x7L) != 0) {
                if(blockNull) {
                    // 0x10 records a non-null block (blockNull is true in that case) and 0x8
                    // records a null one.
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
            // Runs whenever the block is non-null, even when its content is null, so slot 0
            // follows the current block's content.
            updateRegistration(0, content);
            if (content != null) {
                // read block.content.banners
                contentBanners = content.getBanners();
            }
            // Only the first banner is used. An empty list is treated like a null one.
            if (contentBanners != null && !contentBanners.isEmpty()) {
                // read block.content.banners[0]
                bannersJavaUtilArrayListP0JavaLangObject = contentBanners.get(0);
            }
            // Each step stops at the first null: a banner without images, or images without a
            // default, leaves the URL null.
            if (bannersJavaUtilArrayListP0JavaLangObject != null) {
                // read (block.content.banners[0]).images
                bannersJavaUtilArrayListP0JavaLangObjectImages = bannersJavaUtilArrayListP0JavaLangObject.getImages();
            }
            if (bannersJavaUtilArrayListP0JavaLangObjectImages != null) {
                // read (block.content.banners[0]).images.defaultImage
                bannerImageUrl = bannersJavaUtilArrayListP0JavaLangObjectImages.getDefaultImage();
            }
        }
        java.lang.String bannerImageUrlBlockBannerBannerImageUrl = null;

        // Example: a null block sets 0x8, skips the chain and ends with a null URL. A block whose
        // banner list is empty ends the same way.
        if ((dirtyFlags & 0x7L) != 0 && blockNull) {
            // read block != null ? block.content.banners[0].images.defaultImage : null
            bannerImageUrlBlockBannerBannerImageUrl = bannerImageUrl;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // loadImage is called on every pass, with null when no URL was found.
            BindingAdapters.loadImage(this.bannerImage, bannerImageUrlBlockBannerBannerImageUrl);
        }
    }
}
