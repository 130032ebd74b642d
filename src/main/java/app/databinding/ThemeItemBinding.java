/*
 * Binds one Theme to a list row: a root click listener, a centered cover image with a shadow, a
 * title and a formatted story count. setTheme stores the theme and sets bit 0x1. executeBindings
 * snapshots and clears the flags under a lock, reads the theme values when bit 0x1 or 0x2 is set,
 * and writes all four views in one step. The theme is not observed, so only a new setTheme call or
 * invalidateAll refreshes the row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.model.Theme;

public class ThemeItemBinding extends ThemeBinding  {

    private static final IncludedLayouts includes = null;

    /**
     * With no includes or id map, the four slots come from view tags: slot 0 is the root layout,
     * slot 1 the image, and slots 2 and 3 the two text views.
     */
    private static final SparseIntArray viewsWithIds = null;

    // views
    private final ConstraintLayout rootLayout;
    // variables
    private ThemeClickListener clickListener;

    /**
     * -1 marks everything pending before the first bind; invalidateAll narrows it to bit 0x2.
     */
    private long dirtyFlags = -1;
    public ThemeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ThemeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no object is observed, which is why onFieldChange handles
        // no ids.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.themeImage.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 31; any other id returns false.
        if (31 == variableId) {
            setTheme((Theme) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTheme(@Nullable Theme Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that property 31 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String themeTitle = null;
        java.lang.String themeStoryCount = null;
        fi.calvavex.lataamo.model.page.Image themeImages = null;
        fi.calvavex.lataamo.model.Theme theme = this.mTheme;
        int themeStoryCount1 = 0;
        ThemeItemBinding.ThemeClickListener themeClickListener1 = null;
        java.lang.String themeImagesListing = null;

        // A null theme leaves a null title and image listing and a story count of 0, which is
        // still formatted into the subtitle.
        if ((dirtyFlags & 3L) != 0) {
            // read theme
            if (theme != null) {
                // read theme.onClick(View)
                if (this.clickListener == null) {
                    this.clickListener = new ThemeItemBinding.ThemeClickListener();
                }
                themeClickListener1 = this.clickListener.bind(theme);
                // read theme.title
                themeTitle = theme.getTitle();
                // read theme.images
                themeImages = theme.getImages();
                // read theme.storyCount
                themeStoryCount1 = theme.getStoryCount();
            }


            // read (theme.images) != (null) ? (theme.images.listing) : (null)
            themeImagesListing = themeImages != null ? themeImages.getListing() : null;
            // read @string/storycount_format
            themeStoryCount = this.subtitleText.getResources().getString(fi.calvavex.lataamo.R.string.storycount_format, Integer.valueOf(themeStoryCount1));
        }
        if ((dirtyFlags & 3L) != 0) {

            this.rootLayout.setOnClickListener(themeClickListener1);
            // The shadow width is the image_shadow_width dimension, which getDimension returns in
            // pixels as a float.
            BindingAdapters.loadCenteredImage(this.themeImage, themeImagesListing, true, this.themeImage.getResources().getDimension(fi.calvavex.lataamo.R.dimen.image_shadow_width));
            // The subtitle is the storycount_format string filled with the story count boxed as an
            // Integer; for example, a theme with 12 stories passes 12.
            TextViewBindingAdapter.setText(this.subtitleText, themeStoryCount);
            TextViewBindingAdapter.setText(this.titleText, themeTitle);
            // The content description is set only for build SDK 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.themeImage.setContentDescription(themeTitle);
            }
        }
    }
    // Listener Stub Implementations
    public static class ThemeClickListener implements View.OnClickListener{
        private Theme value;
        /**
         * The listener object is reused across rebinds. bind swaps the forwarded theme and returns
         * null for a null theme, so setOnClickListener then clears the row's listener.
         */
        public ThemeClickListener bind(Theme value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the click and its view to the bound theme's onClick.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    // flag mapping
    // flag 0 (0x1L) theme
    // flag 1 (0x2L) invalidate all
}
