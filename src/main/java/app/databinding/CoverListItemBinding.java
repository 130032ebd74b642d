/*
 * Binds a CoverListItem and a loading flag to a layout with several roots: a cover image, a
 * background image, rating and reading-progress rows, and a progress bar. The setters store
 * values, set their dirty bit and schedule a rebind. executeBindings splits the work by mask.
 * Item-only data, such as rating, progress, drawable, badge visibility and content description, is
 * recomputed when the item or invalidate bits are set. The cover image source, which also depends
 * on loading, is recomputed when any bit is set. No observable fields are registered.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.model.interfaces.CoverListItem;

public class CoverListItemBinding extends CoverItemBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Views from the layout that the base class does not expose, held here so executeBindings can
   * set their visibility and text.
   */
  private final LinearLayout readingProgressLayout;

  private final LinearLayout ratingLayout;

  private final AppCompatImageView ratingIcon;

  private final TextView ratingText;

  // 0x1: item changed, 0x2: loading changed, 0x4: invalidate all
  private long dirtyFlags = -1;

  public CoverListItemBinding(DataBindingComponent bindingComponent, View[] roots) {
    // mapBindings walks every root and fills 7 slots: cover image 0, background image 1, progress
    // layout 2, rating layout 3, rating icon 4, rating text 5, progress bar 6.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
  }

  private CoverListItemBinding(DataBindingComponent bindingComponent, View[] root_, Object[] bindings) {
    // The first root is the one handed to the base class; setRootTag below tags the whole array.
    super(bindingComponent, root_[0], 0
        , (ImageView) bindings[0]
        , (ImageView) bindings[1]
        , (ProgressBar) bindings[6]
        );
    this.coverImage.setTag(null);
    this.backgroundImage.setTag(null);
    this.readingProgressLayout = (LinearLayout) bindings[2];
    this.readingProgressLayout.setTag(null);
    this.ratingLayout = (LinearLayout) bindings[3];
    this.ratingLayout.setTag(null);
    this.ratingIcon = (AppCompatImageView) bindings[4];
    this.ratingIcon.setTag(null);
    this.ratingText = (TextView) bindings[5];
    this.ratingText.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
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
      setCoverItem((CoverListItem) variable);
    }
    else if (28 == variableId) {
      // The value is cast to Boolean and unboxed, so id 28 needs a non-null Boolean, or a
      // NullPointerException is thrown.
      setLoading((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoading(boolean IsLoading) {
    this.isLoading = IsLoading;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public void setCoverItem(CoverListItem CoverItem) {
    this.item = CoverItem;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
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
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final CoverListItem coverItem = this.item;
    final boolean loading = this.isLoading;
    String imageSrc = null;
    String contentDescription = null;
    String ratingString = null;
    Drawable progressDrawable = null;
    int readingProgress = 0;
    int freemiumBadgeVisibility = 0;
    int ratingVisibility = 0;
    int readingProgressVisibility = 0;

    // 0x7 covers the item, loading and invalidate bits, so any setter or invalidation enters this
    // block.
    if ((dirtyFlags & 0x7) != 0) {
        // 0x5 is item or invalidate. A loading-only change (0x2) skips this block, and the view
        // writes under the same mask are skipped too, so these defaults never reach the views.
        if ((dirtyFlags & 0x5) != 0) {
            float averageRating = 0.0F;
            boolean averageRatingVisible = false;
            boolean finishedReading = false;
            boolean readingProgressVisible = false;
            // With a null item, progress is 0, the rating is hidden, the blue drawable is used and
            // the content description is null.
            if (coverItem != null) {
                readingProgress = coverItem.getReadingProgress();
                averageRatingVisible = coverItem.getAverageRatingVisible();
                averageRating = coverItem.getAverageRating();
                freemiumBadgeVisibility = coverItem.showFreemiumBadge();
                finishedReading = coverItem.isFinishedReading();
                readingProgressVisible = coverItem.getReadingProgressVisible();
                contentDescription = coverItem.getContentDescription();
            }
            if (averageRatingVisible) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
            if (finishedReading) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
            if (readingProgressVisible) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden rating still keeps its layout
            // space.
            ratingVisibility = averageRatingVisible ? 0 : 4;
            // The rating string is formatted from the float_one_decimal resource on every item
            // pass, even when the rating row is hidden.
            ratingString = String.format(ratingText.getResources().getString(fi.calvavex.lataamo.R.string.float_one_decimal), Float.valueOf(averageRating));
            // The progress drawable is green for a finished item and blue otherwise.
            progressDrawable = AppCompatResources.getDrawable(progressBar.getContext(), finishedReading ? fi.calvavex.lataamo.R.drawable.cover_progress_bar_green : fi.calvavex.lataamo.R.drawable.cover_progress_bar_blue);
            if (readingProgressVisible) {
                readingProgressVisibility = 0;
            }
            else {
                readingProgressVisibility = 4;
            }
        }
        // Depends on both the item and the loading flag, so it is recomputed under the wider mask;
        // a null item gives a null source.
        imageSrc = coverItem != null ? coverItem.getImageSrc(loading) : null;
    }
    if ((dirtyFlags & 0x5) != 0) {
        if (getBuildSdkInt() >= 4) {
            this.coverImage.setContentDescription(contentDescription);
        }
        // The int returned by showFreemiumBadge is used directly as the background image's
        // visibility value.
        this.backgroundImage.setVisibility(freemiumBadgeVisibility);
        this.ratingIcon.setVisibility(ratingVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, ratingString);
        this.ratingText.setVisibility(ratingVisibility);
        this.progressBar.setProgress(readingProgress);
        this.progressBar.setProgressDrawable(progressDrawable);
        this.progressBar.setVisibility(readingProgressVisibility);
    }
    if ((dirtyFlags & 0x7) != 0) {
        // For example, setLoading alone leaves 0x2. The rating and progress writes are skipped,
        // but the cover is reloaded from getImageSrc with the new flag.
        BindingAdapters.loadCenteredImage(this.coverImage, imageSrc, true, this.coverImage.getResources().getDimension(fi.calvavex.lataamo.R.dimen.image_shadow_width));
    }
  }
}
