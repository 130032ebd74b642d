/*
 * Binds an IssuesBlock to a layout with two cover-item groups. The issue at items[1] of the
 * block's content fills one set of text, icon and button views plus the cover include at slot 24.
 * The issue at items[0] fills a second set plus the cover include at slot 23. setBlock stores and
 * observes the block; executeBindings then walks from block to content to items, re-registering
 * observation on the content and on both issues. It derives texts, visibilities and click
 * listeners from each issue and writes them only to the group whose dirty mask matched. Both
 * included cover bindings are invalidated, given the lifecycle owner and executed with this
 * binding.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.model.page.IssuesBlock;
import fi.calvavex.lataamo.model.page.IssuesContent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.ArrayList;

public class IssuesBlockBinding4 extends IssuesBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 29 slots in all. The layouts at slots 3 and 13 each include view_cover_list_item, and
        // those included bindings land in slots 23 and 24.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(3, 
            new String[] {"view_cover_list_item"},
            new int[] {23},
            new int[] {fi.calvavex.lataamo.R.layout.view_cover_list_item});
        sIncludes.setIncludes(13, 
            new String[] {"view_cover_list_item"},
            new int[] {24},
            new int[] {fi.calvavex.lataamo.R.layout.view_cover_list_item});
        // Views reached by their ids fill slots 25 to 28.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.new_issues_guideline_half, 25);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.new_issue_barrier, 26);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.new_issue_container, 27);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.last_read_issue_container, 28);
    }
    // views
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final CoverItemBindingBase newIssueInclude;
    @NonNull
    private final CoverItemBindingBase lastReadInclude;
    // listeners
    private IssuesBlockBinding4.NewIssueClickListener newIssueListener;
    private IssuesBlockBinding4.LastReadIssueClickListener lastReadListener;

    public IssuesBlockBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private IssuesBlockBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches the four observed objects: block (0), content (1), items[1]
        // (2) and items[0] (3). The superclass's first view argument is passed as null.
        super(bindingComponent, root, 4
            , null
            ,(ConstraintLayout) bindings[28]
            ,(TextView) bindings[2]
            ,(FrameLayout) bindings[13]
            ,(Button) bindings[22]
            ,(TextView) bindings[17]
            ,(TextView) bindings[21]
            ,(ImageView) bindings[20]
            ,(TextView) bindings[19]
            ,(ImageView) bindings[18]
            ,(ImageView) bindings[16]
            ,(TextView) bindings[15]
            ,(TextView) bindings[14]
            ,(Barrier) bindings[26]
            ,(ConstraintLayout) bindings[27]
            ,(TextView) bindings[1]
            ,(FrameLayout) bindings[3]
            ,(Button) bindings[12]
            ,(TextView) bindings[7]
            ,(ImageView) bindings[6]
            ,(TextView) bindings[11]
            ,(ImageView) bindings[10]
            ,(TextView) bindings[9]
            ,(ImageView) bindings[8]
            ,(TextView) bindings[5]
            ,(TextView) bindings[4]
            ,(Guideline) bindings[25]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.titleView.setTag(null);
        this.contentFrame.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.thumbnailView.setTag(null);
        this.countView.setTag(null);
        this.iconView.setTag(null);
        this.badgeView.setTag(null);
        this.summaryView.setTag(null);
        this.footerView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // Slot 24 is the include inside slot 13 and receives items[1]; slot 23 is the include
        // inside slot 3 and receives items[0].
        this.newIssueInclude = (CoverItemBindingBase) bindings[24];
        // Registers the include as a child binding of this one, like the include below.
        setContainedBinding(this.newIssueInclude);
        this.lastReadInclude = (CoverItemBindingBase) bindings[23];
        setContainedBinding(this.lastReadInclude);
        this.priceView.setTag(null);
        this.overlayFrame.setTag(null);
        this.retryButton.setTag(null);
        this.errorView.setTag(null);
        this.errorIcon.setTag(null);
        this.statusView.setTag(null);
        this.statusIcon.setTag(null);
        this.captionView.setTag(null);
        this.arrowIcon.setTag(null);
        this.hintView.setTag(null);
        this.extraView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x10, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Among the flag writes, only this one sets 0x10. That bit is part of every mask
                // tested in executeBindings (0x1f, 0x17, 0x1b, 0x10). A full invalidate therefore
                // rebinds both issue groups and puts both covers back in the loading state.
                mDirtyFlags = 0x10L;
        }
        lastReadInclude.invalidateAll();
        newIssueInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in this binding's flags or in either included cover binding counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lastReadInclude.hasPendingBindings()) {
            return true;
        }
        if (newIssueInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 31 is the only id accepted and goes to setBlock; other ids return false.
        if (31 == variableId) {
            setBlock((IssuesBlock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lastReadInclude.setLifecycleOwner(lifecycleOwner);
        newIssueInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed slot has its own flag: 0 block gives 0x1 or 0x2, 1 content gives 0x2, 2
        // items[1] gives 0x4, and 3 items[0] gives 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeIssuesBlock((IssuesBlock) object, fieldId);
            case 1 :
                return onChangeContent((IssuesContent) object, fieldId);
            case 2 :
                return onChangeLastReadIssue((Issue) object, fieldId);
            case 3 :
                return onChangeNewIssue((Issue) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIssuesBlock(IssuesBlock object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(IssuesContent object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastReadIssue(Issue object, int fieldId) {
        // Slot 2 holds items[1], so this sets 0x4. Of the group masks, only 0x17 (the items[1]
        // group) contains it, and 0x1b does not.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewIssue(Issue object, int fieldId) {
        // Slot 3 holds items[0]; 0x8 falls in mask 0x1b but not in 0x17, so only the items[0]
        // group rebinds.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public void setBlock(@Nullable IssuesBlock Block) {
        // Switches observation to the new block, so the old block no longer triggers rebinds.
        updateRegistration(0, Block);
        this.mIssuesBlock = Block;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during binding sets
        // fresh flags and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The null, 0 and false defaults below are the values written to views when the block,
        // content or an issue is missing.
        IssuesBlock issuesBlock = mIssuesBlock;
        Issue newIssue = null;
        String newIssueRating = null;
        String newIssuePagesText = null;
        String newIssueProgressText = null;
        String newIssueListItemName = null;
        String newIssueLongDisplayName = null;
        int newIssuePagesVisibility = 0;
        int newIssueRatingVisibility = 0;
        int newIssueProgressVisibility = 0;
        IssuesBlockBinding4.NewIssueClickListener newIssueOnClick = null;
        Issue lastReadIssue = null;
        String lastReadIssueRating = null;
        String lastReadIssuePagesText = null;
        String lastReadIssueProgressText = null;
        String lastReadIssueListItemName = null;
        String lastReadIssueLongDisplayName = null;
        int lastReadIssuePagesVisibility = 0;
        int lastReadIssueRatingVisibility = 0;
        int lastReadIssueProgressVisibility = 0;
        Drawable lastReadIssueFreeDrawable = null;
        IssuesBlockBinding4.LastReadIssueClickListener lastReadIssueOnClick = null;

        // 0x1f matches any of the five flags. Content and its items are resolved once here and
        // shared by both issue groups.
        if ((dirtyFlags & 0x1fL) != 0) {
            IssuesContent issuesBlockContent = null;
            ArrayList<Issue> issuesBlockContentItems = null;

            if (issuesBlock != null) {
                // read block.content
                issuesBlockContent = issuesBlock.getContent();
            }
            // Called even when the content is null, which drops observation of any previous
            // content object.
            updateRegistration(1, issuesBlockContent);
            if (issuesBlockContent != null) {
                // read block.content.items
                issuesBlockContentItems = issuesBlockContent.getItems();
            }

            // Mask 0x17 means block, content, items[1] or invalidate. For example, if only
            // items[0] changed, dirtyFlags is 0x8 and 0x8 & 0x17 is 0. This group is then skipped,
            // and its views keep their current values.
            if ((dirtyFlags & 0x17L) != 0) {
                float newIssueAverageRating = 0f;
                int newIssueReadingProgress = 0;
                boolean newIssueAverageRatingVisible = false;
                int newIssuePageCount = 0;
                boolean newIssueReadingProgressVisible = false;

                // A list holding fewer than two issues leaves items[1] null, since get(1) on a
                // shorter ArrayList throws IndexOutOfBoundsException.
                if (issuesBlockContentItems != null && issuesBlockContentItems.size() > 1) {
                    // read block.content.items[1]
                    newIssue = issuesBlockContentItems.get(1);
                }
                // Observes items[1], or clears that observation when the list has fewer than two
                // issues.
                updateRegistration(2, newIssue);
                if (newIssue != null) {
                    newIssueAverageRating = newIssue.getAverageRating();
                    newIssueListItemName = newIssue.getNewListItemName();
                    newIssueReadingProgress = newIssue.getReadingProgress();
                    newIssueAverageRatingVisible = newIssue.getAverageRatingVisible();
                    // The listener is created lazily and then reused; setValue swaps the issue it
                    // forwards to.
                    if (newIssueListener == null) {
                        newIssueListener = new IssuesBlockBinding4.NewIssueClickListener();
                    }
                    // Inside this branch the issue is non-null, so setValue returns the listener
                    // itself.
                    newIssueOnClick = newIssueListener.setValue(newIssue);
                    newIssuePageCount = newIssue.getPageCount();
                    newIssueLongDisplayName = newIssue.getLongDisplayName();
                    newIssueReadingProgressVisible = newIssue.getReadingProgressVisible();
                }
                if ((dirtyFlags & 0x17L) != 0) {
                    if (newIssueAverageRatingVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x17L) != 0) {
                    if (newIssueReadingProgressVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // A rating of 4.5f becomes "4.5"; with no issue the default 0f becomes "0.0".
                newIssueRating = String.valueOf(newIssueAverageRating);
                // The number_read_progress resource is used as a format pattern, with the reading
                // progress as its one argument, or 0 when there is no issue.
                newIssueProgressText = String.format(dateView.getResources().getString(fi.calvavex.lataamo.R.string.number_read_progress), Integer.valueOf(newIssueReadingProgress));
                newIssueRatingVisibility = newIssueAverageRatingVisible ? View.VISIBLE : View.GONE;
                // The page count decides visibility: 12 pages shows the pages text and badge,
                // while 0 or a negative count hides both with GONE.
                boolean newIssueHasPages = newIssuePageCount > 0;
                // The page count fills the number_pages pattern, even when that text ends up
                // hidden.
                newIssuePagesText = String.format(subtitleView.getResources().getString(fi.calvavex.lataamo.R.string.number_pages), Integer.valueOf(newIssuePageCount));
                newIssueProgressVisibility = newIssueReadingProgressVisible ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x17L) != 0) {
                    if (newIssueHasPages) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                newIssuePagesVisibility = newIssueHasPages ? View.VISIBLE : View.GONE;
            }

            // Mask 0x1b means block, content, items[0] or invalidate; a change on items[1] alone
            // (0x4) leaves this group untouched.
            if ((dirtyFlags & 0x1bL) != 0) {
                float lastReadIssueAverageRating = 0f;
                int lastReadIssueReadingProgress = 0;
                boolean lastReadIssueAverageRatingVisible = false;
                int lastReadIssuePageCount = 0;
                boolean lastReadIssueReadingProgressVisible = false;

                // A non-empty list is enough here. A null or empty list leaves the issue null, and
                // this group's views get the defaults.
                if (issuesBlockContentItems != null && !issuesBlockContentItems.isEmpty()) {
                    // read block.content.items[0]
                    lastReadIssue = issuesBlockContentItems.get(0);
                }
                // Observes items[0], or clears that observation when there is none.
                updateRegistration(3, lastReadIssue);
                if (lastReadIssue != null) {
                    lastReadIssueReadingProgress = lastReadIssue.getReadingProgress();
                    if (lastReadListener == null) {
                        lastReadListener = new IssuesBlockBinding4.LastReadIssueClickListener();
                    }
                    // The issue is non-null here, so the listener itself is returned and later
                    // installed on three views.
                    lastReadIssueOnClick = lastReadListener.setValue(lastReadIssue);
                    lastReadIssueLongDisplayName = lastReadIssue.getLongDisplayName();
                    lastReadIssueAverageRatingVisible = lastReadIssue.getAverageRatingVisible();
                    lastReadIssueAverageRating = lastReadIssue.getAverageRating();
                    lastReadIssueListItemName = lastReadIssue.getNewListItemName();
                    lastReadIssueReadingProgressVisible = lastReadIssue.getReadingProgressVisible();
                    lastReadIssuePageCount = lastReadIssue.getPageCount();
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (lastReadIssueAverageRatingVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (lastReadIssueReadingProgressVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // The same patterns as the items[1] group: progress and page count are filled into
                // number_read_progress and number_pages, with 0 when no issue is present.
                lastReadIssueProgressText = String.format(statusView.getResources().getString(fi.calvavex.lataamo.R.string.number_read_progress), Integer.valueOf(lastReadIssueReadingProgress));
                lastReadIssueRatingVisibility = lastReadIssueAverageRatingVisible ? View.VISIBLE : View.GONE;
                lastReadIssueRating = String.valueOf(lastReadIssueAverageRating);
                // a list item name equal to the free title marks a free issue
                boolean lastReadIssueIsFree = TextUtils.equals(lastReadIssueListItemName, priceView.getResources().getString(fi.calvavex.lataamo.R.string.new_free_title));
                lastReadIssueProgressVisibility = lastReadIssueReadingProgressVisible ? View.VISIBLE : View.GONE;
                boolean lastReadIssueHasPages = lastReadIssuePageCount > 0;
                lastReadIssuePagesText = String.format(errorView.getResources().getString(fi.calvavex.lataamo.R.string.number_pages), Integer.valueOf(lastReadIssuePageCount));
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (lastReadIssueIsFree) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (lastReadIssueHasPages) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // Only a free issue gets the ic_present drawable; otherwise null clears any
                // drawable left on priceView by an earlier issue.
                lastReadIssueFreeDrawable = lastReadIssueIsFree
                        ? AppCompatResources.getDrawable(priceView.getContext(), fi.calvavex.lataamo.R.drawable.ic_present)
                        : null;
                lastReadIssuePagesVisibility = lastReadIssueHasPages ? View.VISIBLE : View.GONE;
            }
        }

        // The items[1] views are written under the same 0x17 mask their values were computed
        // under, so a skipped computation never overwrites them with defaults.
        if ((dirtyFlags & 0x17L) != 0) {
            // When items[1] is missing, the listener is null, which removes click handling from
            // these three views.
            this.titleView.setOnClickListener(newIssueOnClick);
            TextViewBindingAdapter.setText(this.titleView, newIssueListItemName);
            this.contentFrame.setOnClickListener(newIssueOnClick);
            this.actionButton.setOnClickListener(newIssueOnClick);
            TextViewBindingAdapter.setText(this.subtitleView, newIssuePagesText);
            this.subtitleView.setVisibility(newIssuePagesVisibility);
            TextViewBindingAdapter.setText(this.dateView, newIssueProgressText);
            this.dateView.setVisibility(newIssueProgressVisibility);
            this.thumbnailView.setVisibility(newIssueProgressVisibility);
            TextViewBindingAdapter.setText(this.countView, newIssueRating);
            this.countView.setVisibility(newIssueRatingVisibility);
            this.iconView.setVisibility(newIssueRatingVisibility);
            this.badgeView.setVisibility(newIssuePagesVisibility);
            TextViewBindingAdapter.setText(this.summaryView, newIssueLongDisplayName);
            TextViewBindingAdapter.setText(this.footerView, newIssueListItemName);
            // The include at slot 24 receives the same items[1] issue, or null.
            this.newIssueInclude.setCoverItem(newIssue);
        }
        // Only an invalidate sets 0x10, so the loading state is applied at creation and after
        // invalidateAll, not on ordinary data changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.newIssueInclude.setLoading(true);
            this.lastReadInclude.setLoading(true);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.lastReadInclude.setCoverItem(lastReadIssue);
            // priceView shows the list item name and, for a free issue, the present icon at its
            // start.
            TextViewBindingAdapter.setDrawableStart(this.priceView, lastReadIssueFreeDrawable);
            // A null listener from a missing items[0] removes click handling from priceView,
            // overlayFrame and retryButton.
            this.priceView.setOnClickListener(lastReadIssueOnClick);
            TextViewBindingAdapter.setText(this.priceView, lastReadIssueListItemName);
            this.overlayFrame.setOnClickListener(lastReadIssueOnClick);
            this.retryButton.setOnClickListener(lastReadIssueOnClick);
            TextViewBindingAdapter.setText(this.errorView, lastReadIssuePagesText);
            this.errorView.setVisibility(lastReadIssuePagesVisibility);
            this.errorIcon.setVisibility(lastReadIssuePagesVisibility);
            TextViewBindingAdapter.setText(this.statusView, lastReadIssueProgressText);
            this.statusView.setVisibility(lastReadIssueProgressVisibility);
            this.statusIcon.setVisibility(lastReadIssueProgressVisibility);
            TextViewBindingAdapter.setText(this.captionView, lastReadIssueRating);
            this.captionView.setVisibility(lastReadIssueRatingVisibility);
            this.arrowIcon.setVisibility(lastReadIssueRatingVisibility);
            TextViewBindingAdapter.setText(this.hintView, lastReadIssueLongDisplayName);
            TextViewBindingAdapter.setText(this.extraView, lastReadIssueListItemName);
        }
        // Included bindings run on every pass, so their own pending changes apply even when no
        // flag here is set.
        executeBindingsOn(lastReadInclude);
        executeBindingsOn(newIssueInclude);
    }
    // Listener Stub Implementations
    public static class NewIssueClickListener implements View.OnClickListener {
        /**
         * The issue that clicks are forwarded to. It is replaced on each bind, so every view
         * sharing this listener follows the latest items[1].
         */
        private Issue value;
        /**
         * Returns null for a null issue so no listener gets installed; onClick relies on this,
         * because it calls the issue without a null check.
         */
        public NewIssueClickListener setValue(Issue value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
    /**
     * Does the same forwarding as NewIssueClickListener, but for the items[0] group on priceView,
     * overlayFrame and retryButton.
     */
    public static class LastReadIssueClickListener implements View.OnClickListener {
        private Issue value;
        public LastReadIssueClickListener setValue(Issue value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): block
        flag 1 (0x2L): block.content
        flag 2 (0x4L): block.content.items[1]
        flag 3 (0x8L): block.content.items[0]
        flag 4 (0x10L): null
    flag mapping end*/
}
