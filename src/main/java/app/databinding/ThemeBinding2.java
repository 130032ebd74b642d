/*
 * Binds a Theme to a card layout: the root view handles clicks for the theme, an image shows the
 * theme's listing image, and two texts show its title and a formatted story count. setTheme sets
 * bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and clears those bits and, when
 * either is set, recomputes and applies every value together. Nothing inside the Theme is
 * observed, so changes to it appear only after setTheme or invalidateAll runs again.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.attributes.BindingAdapters;

import fi.calvavex.lataamo.model.Theme;
import fi.calvavex.lataamo.model.page.Image;

public class ThemeBinding2 extends ThemeBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes =
			null;
	private static final android.util.SparseIntArray sViewsWithIds = null;

	private ThemeClickListener themeClickListener;
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
	private final android.widget.TextView mboundView3;

	public ThemeBinding2(DataBindingComponent bindingComponent, View root) {
		// There are four slots: the root at 0, the image at 1, the subtitle at 2 and the count
		// text at 3.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ThemeBinding2(DataBindingComponent bindingComponent,
                          View root, Object[] bindings) {
		// A local field count of zero agrees with onFieldChange returning false: this binding
		// registers no observable.
		super(bindingComponent, root, 0
                        , (android.widget.ImageView) bindings[1]
                        , null
                        , (android.widget.TextView) bindings[2]
                );
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView3 = (android.widget.TextView) bindings[3];
		this.mboundView3.setTag(null);
		this.themeImage.setTag(null);
		this.subtitleText.setTag(null);

		setRootTag(root);
		invalidateAll();
	}


	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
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
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only variable id 31 sets the theme; any other id returns false.
		if (31 == variableId) {
			setTheme((Theme) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setTheme(Theme Theme) {

		this.mTheme = Theme;
		synchronized (this) {
			dirtyFlags |= 0x1L;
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
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Theme Theme = this.mTheme;
		int ThemeStoryCount = 0;
		String ThemeTitle = null;
		String ImagesListing = null;
		String StoryCountText = null;
		ThemeClickListener ThemeOnClick = null;
		Image images = null;

		// Mask 0x3 covers a new theme or a full rebind, and both bits are handled the same way.
		if ((dirtyFlags & 0x3L) != 0) {

			if (Theme != null) {

				if (themeClickListener == null) {
					themeClickListener = new ThemeClickListener();
				}
				// The listener instance is reused across themes; only the theme it forwards to is
				// replaced.
				ThemeOnClick = themeClickListener.setValue(Theme);

				ThemeTitle = Theme.getTitle();

				images = Theme.getImages();

				ThemeStoryCount = Theme.getStoryCount();
			}
			if (images != null) {

				ImagesListing = images.getListing();
			}

			// The count defaults to 0, so a null theme still yields a story count text formatted
			// with 0; a theme with 12 stories passes Integer 12 to storycount_format.
			StoryCountText = this.mboundView3.getResources().getString(fi.calvavex.lataamo.R.string.storycount_format, Integer.valueOf(ThemeStoryCount));
		}
		if ((0x3L & dirtyFlags) != 0) {

			// With no theme the listener is null, which removes any earlier click handling from
			// the root.
			this.mboundView0.setOnClickListener(ThemeOnClick);

			TextViewBindingAdapter.setText(this.mboundView3, StoryCountText);

			// A missing Images object leaves the listing URL null, and the image is still loaded
			// with it.
			BindingAdapters.loadCenteredImage(this.themeImage, ImagesListing, true, this.themeImage.getResources().getDimension(fi.calvavex.lataamo.R.dimen.image_shadow_width));

			TextViewBindingAdapter.setText(this.subtitleText, ThemeTitle);

			// The title is also used as the image's content description, but only when the build
			// SDK level is at least 4.
			if (ViewDataBinding.getBuildSdkInt() >= 4) {

				this.themeImage.setContentDescription(ThemeTitle);
			}
		}
	}
	/**
	 * Holds one theme and passes each click on to that theme's onClick; setValue returns null for
	 * a null theme, so the caller gets no listener.
	 */
	public static class ThemeClickListener implements android.view.View.OnClickListener {
		private Theme value;
		public ThemeClickListener setValue(Theme value) {
			this.value = value;
			if (value == null) {
				return null;
			}
			return this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.value.onClick(arg0);
		}
	}
	// dirty flag
	private long dirtyFlags = -1L;
}
