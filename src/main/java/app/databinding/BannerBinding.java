/*
 * Loads the default image of the first banner in a banner block into the layout's image view. The
 * block is observed in local slot 1 and its content in slot 0. A change to either, a new block or
 * a full refresh marks the binding dirty. executeBindings then walks block, content, banner list,
 * first banner and its images, stopping at the first null. Bits 0x8 and 0x10 are only derived
 * inside executeBindings, to record whether a block is present.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.BannerBlock;
import fi.calvavex.lataamo.model.page.BannerContent;
import fi.calvavex.lataamo.model.page.BannerItem;
import fi.calvavex.lataamo.model.page.Image;

import java.util.ArrayList;

public class BannerBinding extends BannerBlockBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public BannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the block's content, 1 for the block itself.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.imageView.setTag(null);
        this.container.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setBlock((BannerBlock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its own dirty bit, 0x1 for content and 0x2 for block. In each handler
        // only field id 0 counts as a change.
        switch (localFieldId) {
            case 0 :
                return onChangeContent((BannerContent) object, fieldId);
            case 1 :
                return onChangeBlock((BannerBlock) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(BannerContent Content, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBlock(BannerBlock Block, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setBlock(@Nullable BannerBlock Block) {
        // Registers the new block in slot 1 before storing it, so later changes on the block
        // object reach onChangeBlock.
        updateRegistration(1, Block);
        this.mBlock = Block;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
        BannerBlock block = mBlock;
        boolean blockNotNull = false;
        String defaultImage = null;
        String imageUrl = null;

        if ((dirtyFlags & 0x7L) != 0) {
            blockNotNull = (block) != (null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (blockNotNull) {
                    // 0x10 selects the path that reads the image; 0x8 records a null block and
                    // leads to a null URL.
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // the first banner's default image is only read when a block is set
        if ((dirtyFlags & 0x10L) != 0) {
            BannerContent content = null;
            if (block != null) {
                content = block.getContent();
            }
            // Observes the content of the current block, so changes to it set 0x1 and trigger a
            // rebind.
            updateRegistration(0, content);
            ArrayList<BannerItem> banners = null;
            if (content != null) {
                banners = content.getBanners();
            }
            BannerItem firstBanner = null;
            // An empty or missing banner list yields no image rather than an index error.
            if (banners != null && !banners.isEmpty()) {
                firstBanner = banners.get(0);
            }
            Image images = null;
            if (firstBanner != null) {
                images = firstBanner.getImages();
            }
            if (images != null) {
                defaultImage = images.getDefaultImage();
            }
        }
        if ((dirtyFlags & 0x7L) != 0 && blockNotNull) {
            // Example: a block whose content lists two banners yields the first banner's default
            // image, while a null block leaves imageUrl null.
            imageUrl = defaultImage;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This is called with null when no image is found, so the adapter receives a null URL
            // instead of the call being skipped.
            app.attributes.BindingAdapters.loadImage(this.imageView, imageUrl);
        }
    }
    // bits of pending changes; all set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
