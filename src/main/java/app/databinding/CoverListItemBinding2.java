/*
 * Binds a CoverListItem and two boolean flags to a cover cell spread over several root views: the
 * cover and background images, a rating icon and text, and a reading progress bar. Each of the
 * three setters stores its value, ORs a bit under the instance lock and requests a rebind. The
 * item sets 0x1, loading sets 0x2 and high-res sets 0x4, while invalidateAll sets 0x8.
 * executeBindings recomputes the item-derived views only for 0x1 or 0x8 (mask 0x9), but chooses
 * the cover URL on any bit (mask 0xf). Nothing is observed, so a change inside an item shows only
 * after setCoverListItem is called again.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.model.interfaces.CoverListItem;

public class CoverListItemBinding2 extends app.databinding.CoverItemBaseBinding  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The rating icon, the rating text and the progress container have no public fields. The
     * container's tag is cleared, but it is not otherwise bound.
     */
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.LinearLayout progressLayout;
    private long mDirtyFlags = -1;

    public CoverListItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Six bound views across the roots: 0 cover, 1 background, 2 progress container, 3 rating
        // icon, 4 rating text, 5 progress bar.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private CoverListItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding root, and no fields are observed, hence the count of 0.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            );
        this.coverImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.progressLayout = (android.widget.LinearLayout) bindings[2];
        this.progressLayout.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies inside both the 0x9 and 0xf masks, so the first pass binds every view.
            mDirtyFlags = 0x8L;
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
        // Ids 31, 27 and 28 map to the item, loading and high-res. The two flags are cast to
        // Boolean and unboxed, so a null value for either throws NullPointerException.
        if (31 == variableId) {
            setCoverListItem((CoverListItem) variable);
        }
        else if (27 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (28 == variableId) {
            setHighRes((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean loading) {
        // The loading flag is kept in the inherited field visible, where it later decides which
        // cover URL is used.
        this.visible = loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setCoverListItem(CoverListItem coverListItem) {
        this.coverListItem = coverListItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setHighRes(boolean highRes) {
        // High-res is kept in the inherited field selected and matters only when loading is false.
        this.selected = highRes;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are observed, so every notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoverListItem coverListItem = this.coverListItem;
        float ratingAve = 0.0f;
        boolean visible = this.visible;
        boolean highRes = this.selected;
        int readingProgressIntValue = 0;
        int ratingVisibility = 0;
        int progressVisibility = 0;
        int featuredVisibility = 0;
        java.lang.String contentDescription = null;
        java.lang.String ratingText = null;
        Drawable progressBarProgressDrawable = null;

        // Runs for a new item or a full invalidation. A hidden rating or progress bar uses
        // INVISIBLE, so it keeps its space in the layout. The rating is formatted with
        // float_one_decimal even when hidden. The progress drawable is green for a finished item
        // and blue otherwise.
        if ((dirtyFlags & 0x9L) != 0) {
            boolean ratingVisible = false;
            boolean finished = false;
            boolean readingProgressVisible = false;
            // With a null item every value keeps its default: progress 0, rating 0.0, no
            // description and featured visibility 0.
            if(coverListItem != null) {
                // read coverListItem.readingProgress
                readingProgressIntValue = coverListItem.getReadingProgress();
                // read coverListItem.averageRatingVisible
                ratingVisible = coverListItem.getAverageRatingVisible();
                // read coverListItem.averageRating
                ratingAve = coverListItem.getAverageRating();
                // read coverListItem.showFreemiumBadge()
                featuredVisibility = coverListItem.showFreemiumBadge();
                // read coverListItem.isFinishedReading()
                finished = coverListItem.isFinishedReading();
                // read coverListItem.readingProgressVisible
                readingProgressVisible = coverListItem.getReadingProgressVisible();
                // read coverListItem.getContentDescription()
                contentDescription = coverListItem.getContentDescription();
            }
            // Bits 0x100/0x200, 0x40/0x80 and 0x400/0x800 record the false/true branch for rating,
            // finished and progress visibility. Only the local copy of the flags receives them.
            if((dirtyFlags & 0x9L) != 0) {
                if(ratingVisible) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(finished) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(readingProgressVisible) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // read ratingVisible ? View.VISIBLE : View.INVISIBLE
            ratingVisibility = ratingVisible ? View.VISIBLE : View.INVISIBLE;
            // read String.format(mboundView4.getResources().getString(R.string.float_one_decimal), averageRating)
            ratingText = String.format(mboundView4.getResources().getString(fi.calvavex.lataamo.R.string.float_one_decimal), Float.valueOf(ratingAve));
            // read finished ? cover_progress_bar_green : cover_progress_bar_blue
            progressBarProgressDrawable = AppCompatResources.getDrawable(progressBar.getContext(),
                    finished ? fi.calvavex.lataamo.R.drawable.cover_progress_bar_green
                    : fi.calvavex.lataamo.R.drawable.cover_progress_bar_blue);
            // read readingProgressVisible ? View.VISIBLE : View.INVISIBLE
            progressVisibility = readingProgressVisible ? View.VISIBLE : View.INVISIBLE;
        }
        // Every pass takes exactly one of these branches, 0x20 when loading and 0x10 otherwise, so
        // only one URL candidate is read.
        if ((dirtyFlags & 0xfL) != 0) {
            if(visible) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
        }
        java.lang.String coverImageUrlCoverListItemGetDefaultImage = null;
        java.lang.String coverImageUrlCoverListItemGetImageSrcHighRes = null;
        // Example: loading true with a non-null item yields getDefaultImage(); loading false with
        // high-res true yields getImageSrc(true).
        if ((dirtyFlags & 0x20L) != 0 && coverListItem != null) {
            // read coverListItem.getDefaultImage()
            coverImageUrlCoverListItemGetDefaultImage = coverListItem.getDefaultImage();
        }
        if ((dirtyFlags & 0x10L) != 0 && coverListItem != null) {
            // read coverListItem.getImageSrc(highRes)
            coverImageUrlCoverListItemGetImageSrcHighRes = coverListItem.getImageSrc(highRes);
        }
        java.lang.String coverImageUrl = null;
        // A null item leaves both candidates null, so the cover is loaded with a null URL.
        if ((dirtyFlags & 0xfL) != 0) {
            // read visible ? coverListItem.getDefaultImage() : coverListItem.getImageSrc(highRes)
            coverImageUrl = visible ? coverImageUrlCoverListItemGetDefaultImage : coverImageUrlCoverListItemGetImageSrcHighRes;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // The content description is applied only when getBuildSdkInt() reports 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.coverImage.setContentDescription(contentDescription);
            }
            // showFreemiumBadge returns a visibility int that is passed straight through. Its
            // default of 0 for a null item equals View.VISIBLE.
            this.backgroundImage.setVisibility(featuredVisibility);
            // The icon and the text share one visibility value, so they appear and hide together.
            this.mboundView3.setVisibility(ratingVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, ratingText);
            this.mboundView4.setVisibility(ratingVisibility);
            // Progress value, drawable and visibility are set together, so a reused cell picks up
            // the colour for its current item.
            this.progressBar.setProgress(readingProgressIntValue);
            this.progressBar.setProgressDrawable(progressBarProgressDrawable);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Runs on any bit, so the cover reloads even when only loading or high-res changed.
            // The image_shadow_width dimension is passed in as a float.
            BindingAdapters.loadCenteredImage(this.coverImage, coverImageUrl, true,
                    this.coverImage.getResources().getDimension(fi.calvavex.lataamo.R.dimen.image_shadow_width));
        }
    }
}
