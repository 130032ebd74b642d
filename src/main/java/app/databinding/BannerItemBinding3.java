/*
 * Shows a BannerItem as an image and a text inside a clickable ConstraintLayout. setBanner stores
 * the item, sets bit 0x1 and schedules a rebind, while invalidateAll sets 0x2. executeBindings
 * takes a snapshot of the dirty bits and clears them under the lock. When either bit is set, it
 * loads the image's story-highlight source, sets the text and installs a click listener that
 * forwards to the item. One listener object is created lazily and reused on every later pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.model.page.BannerItem;
import fi.calvavex.lataamo.model.page.Image;

public class BannerItemBinding3 extends BannerItemBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Created on the first bind with a non-null banner, then pointed at the current banner on each
   * pass instead of being allocated again.
   */
  private BannerClickListener clickListener;

  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  public BannerItemBinding3(DataBindingComponent bindingComponent, View root) {
    // The three slots hold the root layout (0), the banner image (1) and the banner text (2).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BannerItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is registered, so onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.bannerImage.setTag(null);
    this.bannerText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit; the 0x3 mask in executeBindings covers it together with
        // the banner bit 0x1.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (31 == variableId) {
      setBanner((BannerItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBanner(BannerItem Banner) {
    this.mBannerItem = Banner;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged(31) tells property-change listeners on this binding about the new
    // banner; requestRebind schedules executeBindings.
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then clearing under the lock means a setter called during this pass sets bits
      // for the next pass, so its change is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final BannerItem currentBanner = mBannerItem;
    String storyHighlight = null;
    // For example, setBanner alone leaves 0x1, so the mask gives 0x1. invalidateAll alone leaves
    // 0x2, and the mask still gives a nonzero value.
    final long bannerFlags = dirtyFlags & 0x3L;
    BannerClickListener listener;
    CharSequence asText;

    if (bannerFlags != 0) {
        Image images;
        if (currentBanner != null) {
            if (clickListener == null) {
                clickListener = new BannerClickListener();
            }
            listener = clickListener.withValue(currentBanner);
            images = currentBanner.getImages();
            asText = currentBanner.getAsText();
        } else {
            // With no banner, the image source, text and listener are all null, so the views are
            // cleared and the root's click listener is removed.
            listener = null;
            images = null;
            asText = null;
        }
        if (images != null) {
            storyHighlight = images.getStoryHighlight();
        }
    } else {
        listener = null;
        asText = null;
    }
    if (bannerFlags != 0) {
        // The shadow-width dimension is resolved in pixels on each bind and passed to
        // loadCenteredImage together with the flag true.
        BindingAdapters.loadCenteredImage(this.bannerImage, storyHighlight, true, this.bannerImage.getResources().getDimension(fi.calvavex.lataamo.R.dimen.image_shadow_width));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bannerText, asText);
        this.rootLayout.setOnClickListener(listener);
    }
  }

  public static class BannerClickListener implements android.view.View.OnClickListener{
    private BannerItem value;
    public BannerClickListener withValue(BannerItem value) {
      this.value = value;
      // Returns null for a null value, so setOnClickListener(null) removes the handler instead of
      // installing one with nothing to forward to.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View view) {
      // Delegates to the BannerItem set by the most recent withValue call.
      this.value.onClick(view);
    }
  }
}
