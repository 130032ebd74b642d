/*
 * Binds one Issue to a list row: title text, cover image, freemium badge, a reading-progress bar
 * and a root click listener. setIssue stores the issue, registers it as observed field 0 and marks
 * bit 0x1; onFieldChange sets the same bit when the issue reports a whole-object change.
 * executeBindings takes and clears the flags under a lock and reads every issue value once when
 * bit 0x1 or 0x2 is set. It then pushes all of them to the views, so a null issue resets the row
 * to default values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.model.Issue;

public class IssueItemBinding5 extends IssueBinding4  {

    /**
     * With no includes and no id map, all five slots come from view tags. Slot 0 is the root
     * layout, slot 1 the name text, slots 2 and 3 the two images and slot 4 the progress bar.
     */
    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    // views
    private final ConstraintLayout rootLayout;
    // variables
    private IssueClickListener clickListener;

    /**
     * -1 sets every bit, so the row counts as pending before its first bind; invalidateAll sets
     * only 0x2.
     */
    private long dirtyFlags = -1;
    public IssueItemBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private IssueItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (ProgressBar) bindings[4]
            );
        this.freemiumBadge.setTag(null);
        this.coverImage.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIssue((Issue) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIssue(Issue issue, int fieldId) {
        // Field id 0 means the whole Issue changed. Narrower property ids return false and do not
        // trigger a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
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
        // Variable id 31 is the only id this binding accepts; any other id returns false, so the
        // caller knows nothing was set.
        if (31 == variableId) {
            setIssue((Issue) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIssue(@Nullable Issue Issue) {
        // Observing the new issue as local field 0 routes its change notifications to
        // onFieldChange and drops the registration of the previous issue.
        updateRegistration(0, Issue);
        this.issue = Issue;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and then zeroed under the lock. A setIssue that runs during the
        // bind therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String issueTitle = null;
        fi.calvavex.lataamo.model.Issue issue = this.issue;
        android.graphics.drawable.Drawable progressBarProgressDrawable = null;
        int issueLastReadPage = 0;
        int progressBarVisibility = 0;
        IssueItemBinding5.IssueClickListener issueClickListener1 = null;
        java.lang.String issueNewListItemName = null;
        fi.calvavex.lataamo.model.page.Image issueImages = null;
        boolean issueFinishedReading = false;
        java.lang.String issueImagesListing = null;
        int issueShowFreemiumBadge1 = 0;
        int issuePageCount = 0;

        // Bit 0x1 (issue set or changed) or bit 0x2 (invalidate all) triggers a full re-read. When
        // issue is null, every value keeps its default, such as a null title and a last-read page
        // of 0.
        if ((dirtyFlags & 3L) != 0) {
            // read issue
            if (issue != null) {
                // read issue.title
                issueTitle = issue.getTitle();
                // read issue.lastReadPage
                issueLastReadPage = issue.getLastReadPage();
                // read issue.onClick(View)
                if (this.clickListener == null) {
                    // The listener is created once and reused across rebinds; bind only swaps the
                    // issue it forwards to.
                    this.clickListener = new IssueItemBinding5.IssueClickListener();
                }
                issueClickListener1 = this.clickListener.bind(issue);
                // read issue.freemiumBadge
                issueShowFreemiumBadge1 = issue.showFreemiumBadge();
                // read issue.pageCount
                issuePageCount = issue.getPageCount();
                // read issue.newListItemName
                issueNewListItemName = issue.getNewListItemName();
                // read issue.images
                issueImages = issue.getImages();
                // read issue.finishedReading
                issueFinishedReading = issue.isFinishedReading();
            }
            if((dirtyFlags & 3L) != 0) {
                if(issueFinishedReading) {
                        dirtyFlags |= 8L;
                }
                else {
                        dirtyFlags |= 4L;
                }
            }


            // read (issue.lastReadPage) == (0)
            boolean issueLastReadPageInt0 = (issueLastReadPage) == (0);
            // read issue.finishedReading ? @drawable/cover_progress_bar_green : @drawable/cover_progress_bar_blue
            progressBarProgressDrawable = issueFinishedReading ? androidx.appcompat.content.res.AppCompatResources.getDrawable(progressBar.getContext(), fi.calvavex.lataamo.R.drawable.cover_progress_bar_green) : androidx.appcompat.content.res.AppCompatResources.getDrawable(progressBar.getContext(), fi.calvavex.lataamo.R.drawable.cover_progress_bar_blue);
            if((dirtyFlags & 3L) != 0) {
                if(issueLastReadPageInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read (issue.lastReadPage) == (0)
            issueLastReadPageInt0 = (issueLastReadPage) == (0);
            // read (issue.images) != (null) ? (issue.images.listing) : (null)
            issueImagesListing = issueImages != null ? issueImages.getListing() : null;
            // read (issue.lastReadPage) == (0) ? View.GONE : View.VISIBLE
            progressBarVisibility = issueLastReadPageInt0 ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 3L) != 0) {

            this.freemiumBadge.setVisibility(issueShowFreemiumBadge1);
            BindingAdapters.loadImage(this.coverImage, issueImagesListing);
            TextViewBindingAdapter.setText(this.nameText, issueNewListItemName);
            // For a null issue, issueClickListener1 stays null, which removes the click listener
            // from the row.
            this.rootLayout.setOnClickListener(issueClickListener1);
            // The bar is GONE when lastReadPage is 0 and VISIBLE otherwise. For example, pageCount
            // 40 with lastReadPage 10 shows a visible bar filled a quarter of the way.
            this.progressBar.setVisibility(progressBarVisibility);
            // Finished issues get the green progress drawable and all others the blue one; a null
            // issue counts as unfinished and gets blue.
            this.progressBar.setProgressDrawable(progressBarProgressDrawable);
            this.progressBar.setMax(issuePageCount);
            this.progressBar.setProgress(issueLastReadPage);
            // The content description is set only when the build SDK is 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.coverImage.setContentDescription(issueTitle);
            }
        }
    }
    // Listener Stub Implementations
    public static class IssueClickListener implements View.OnClickListener{
        private Issue value;
        /**
         * Returns null instead of the listener when the value is null.
         */
        public IssueClickListener bind(Issue value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the click and its view to the bound issue's onClick.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    // flag mapping
    // flag 0 (0x1L) issue
    // flag 1 (0x2L) invalidate all
    // flag 2 (0x4L) issue.finishedReading false
    // flag 3 (0x8L) issue.finishedReading true
    // flag 4 (0x10L) issue.lastReadPage != 0
    // flag 5 (0x20L) issue.lastReadPage == 0
}
