/*
 * Binds a theme card: the root click listener, the title text, a story-count line formatted from
 * storycount_format, and a centred icon loaded from the theme's listing image. Nothing is
 * observed, so a changed theme shows only after setTheme is called again. setTheme sets dirty bit
 * 0x1 and invalidateAll sets 0x2, and either one makes executeBindings rebuild every value from
 * the current theme.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Theme;
import fi.calvavex.lataamo.model.page.Image;

public class ThemeCardBinding extends ThemeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    private final TextView mboundView3;
    /**
     * Reused on every bind. Only the theme it forwards to changes.
     */
    private ThemeCardBinding.ThemeClickListener mthemeThemeClickListenerOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public ThemeCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ThemeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the icon and slot 2 the title in the superclass. Slot 3, the story count,
        // stays private here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        iconView.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setTheme((Theme) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no object is registered, so no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so a setTheme racing this pass leaves
            // its bit for the next one.
            mDirtyFlags = 0;
        }
        String themeTitle = null;
        Theme theme = this.theme;
        int themeStoryCount = 0;
        android.view.View.OnClickListener themeThemeClickListenerOnClickAndroidViewViewOnClickListener = null;
        java.lang.String themeStoryCountBoundViewResourcesGetStringStoryCountFormatThemeStoryCount = null;
        Image themeImages = null;
        java.lang.String themeImagesListing = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (theme != null) {
                    // withTheme returns the shared listener for this non-null theme. With a null
                    // theme the local stays null and the root's listener is removed.
                    themeThemeClickListenerOnClickAndroidViewViewOnClickListener = ((mthemeThemeClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mthemeThemeClickListenerOnClickAndroidViewViewOnClickListener = new ThemeCardBinding.ThemeClickListener()) : mthemeThemeClickListenerOnClickAndroidViewViewOnClickListener).withTheme(theme);
                    // read theme.getStoryCount()
                    themeStoryCount = theme.getStoryCount();
                    // read theme.getTitle()
                    themeTitle = theme.getTitle();
                    // read theme.getImages()
                    themeImages = theme.getImages();
                }

            // Without images the listing stays null, and that null is still passed to
            // loadCenteredImage.
            if (themeImages != null) {
                // read theme.images.listing
                themeImagesListing = themeImages.getListing();
            }
            // Formatted even for a null theme, with 0 as the count argument.
            themeStoryCountBoundViewResourcesGetStringStoryCountFormatThemeStoryCount = mboundView3.getResources().getString(R.string.storycount_format, themeStoryCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setOnClickListener(themeThemeClickListenerOnClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView3, themeStoryCountBoundViewResourcesGetStringStoryCountFormatThemeStoryCount);
            // The image shadow width dimension and true are passed unchanged for every theme.
            BindingAdapters.loadCenteredImage(this.iconView, themeImagesListing, true, this.iconView.getResources().getDimension(R.dimen.image_shadow_width));
            TextViewBindingAdapter.setText(this.titleView, themeTitle);
            // The icon's content description is set only when the build SDK level is 4 or higher,
            // and it reuses the title text.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(themeTitle);
            }
        }
    }

    public static class ThemeClickListener implements android.view.View.OnClickListener {
        private Theme value;

        public ThemeClickListener withTheme(Theme value) {
            this.value = value;
            // A null theme yields no listener, so the root is left without one instead of holding
            // a listener that would dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

}
