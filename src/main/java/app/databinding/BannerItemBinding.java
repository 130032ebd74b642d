/*
 * Binds one BannerItem to a single ImageView. setItem or setVariable stores the item and sets a
 * dirty bit, and executeBindings later reads the item, attaches a shared click listener and loads
 * the item's default image with rounded corners. Dirty bits are read and cleared under the
 * binding's lock. BannerClickListener is one reusable instance that is pointed at each newly bound
 * item rather than allocated on every bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.page.BannerItem;
import fi.calvavex.lataamo.model.page.Image;

public class BannerItemBinding extends BannerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ImageView bannerImage;
    // listeners
    @Nullable
    private BannerItemBinding.BannerClickListener bannerImageAndroidViewViewOnClickListener;

    public BannerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the hierarchy into a one-slot array. With sIncludes and sViewsWithIds both null,
        // index 0 is the image view, which is the layout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the item is not observed for changes, so it is rebound only when
        // setItem runs again or the binding is invalidated.
        super(bindingComponent, root, 0
            );
        this.bannerImage = (ImageView) bindings[0];
        this.bannerImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and replaces any pending bits; executeBindings
                // tests it together with the item bit 0x1.
                mDirtyFlags = 0x2L;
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
        // Id 31 is the same id setItem reports through notifyPropertyChanged, so setVariable(31,
        // x) and setItem(x) have the same effect. Any other id returns false and changes nothing.
        if (31 == variableId) {
            setItem((BannerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable BannerItem item) {
        this.mBannerItem = item;
        synchronized(this) {
            // Example: right after construction the flags are 0x2. setItem makes them 0x3, and the
            // next executeBindings copies 0x3, resets the field to 0 and passes the 0x3 mask test.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means bits set after this point stay pending for
            // the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // bannerItem
        BannerItem bannerItem = mBannerItem;
        // click listener set on the banner image
        BannerItemBinding.BannerClickListener bannerImageAndroidViewViewOnClickListener = null;
        // bannerItem.images
        Image bannerItemImages = null;
        // bannerItem.images != null
        boolean bannerItemImagesJavaLangObjectNull = false;
        // bannerItem != null ? listener : null
        BannerItemBinding.BannerClickListener bannerImageAndroidViewViewOnClickListener_1 = null;
        // bannerItem.images.defaultImage
        String bannerItemImagesDefaultImage = null;
        // bannerItem != null
        boolean bannerItemJavaLangObjectNull = false;


        if ((dirtyFlags & 0x3L) != 0) {



                bannerItemJavaLangObjectNull = (bannerItem) != (null);
                // A null item leaves both the listener and the image URL null, so the view's click
                // listener is removed and loadCenteredImage receives a null URL.
                if (bannerItemJavaLangObjectNull) {



                    // the listener is created once and reused for later bindings
                    if (this.bannerImageAndroidViewViewOnClickListener == null) {
                        this.bannerImageAndroidViewViewOnClickListener = new BannerItemBinding.BannerClickListener();
                }
                // bannerItem is non-null here, so bindBanner returns the shared listener itself
                // after pointing it at this item.
                bannerImageAndroidViewViewOnClickListener_1 = this.bannerImageAndroidViewViewOnClickListener.bindBanner(bannerItem);
                        bannerItemImages = bannerItem.getImages();
                    bannerItemImagesJavaLangObjectNull = (bannerItemImages) != (null);
                    if (bannerItemImagesJavaLangObjectNull) {


                        bannerItemImagesDefaultImage = bannerItemImages.getDefaultImage();
                    }
                }
                else {
                    bannerImageAndroidViewViewOnClickListener_1 = null;
                }
                bannerImageAndroidViewViewOnClickListener = bannerImageAndroidViewViewOnClickListener_1;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.bannerImage.setOnClickListener(bannerImageAndroidViewViewOnClickListener);
            // The corner radius is the smallbanner_corner_radius dimension, which getDimension
            // returns in pixels for the current display.
            BindingAdapters.loadCenteredImage(this.bannerImage, bannerItemImagesDefaultImage, true, this.bannerImage.getResources().getDimension(R.dimen.smallbanner_corner_radius));
        }
    }
    // Listener Stub Implementations
    public static class BannerClickListener implements View.OnClickListener{
        /**
         * The item that clicks are forwarded to. It is replaced each time a non-null item is
         * bound, so a click reaches the most recently bound item.
         */
        private BannerItem value;
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
        public BannerItemBinding.BannerClickListener bindBanner(BannerItem value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
