/*
 * Binds an issue detail screen to one Issue and three content blocks, turning model changes into
 * view updates. Each setter and each change callback ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits, recomputes only the values whose
 * inputs changed, and pushes them to the views and to three included block bindings. The Issue's
 * rating, publication id, favorite state and entry in its download-percentage map decide
 * visibilities, icons, texts and click handlers. Three small listener classes hold the current
 * Issue and pass clicks on to its download and favorite methods.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.model.Story;
import fi.calvavex.lataamo.model.offline.OfflineData;
import fi.calvavex.lataamo.model.page.IssuesBlock;
import fi.calvavex.lataamo.model.page.IssuesContent;
import fi.calvavex.lataamo.model.page.StoriesBlock;
import fi.calvavex.lataamo.model.page.StoriesContent;
import fi.calvavex.lataamo.ui.util.CustomAkuRatingBar;

import java.util.ArrayList;

/**
 * Views are reached through an array of 20 slots filled by mapBindings. Slots 0–9 hold bound
 * layout views, 10–12 the included block bindings, and 13–19 the id-only views listed in
 * sViewsWithIds.
 */
public class IssueDetailBinding extends IssuePageBinding {

    /**
     * Describes the three layouts included inside the view at slot 2, and the slots they fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no bindings to their slots, so the superclass constructor can still
     * receive these views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding of the issues-block include; it gets the issues block, and its root is hidden when
     * that block has no items.
     */
    private final IssuesBlockBaseBinding mboundView1;
    /**
     * Stories include fed by setRelatedStoriesBlock through the storiesBlock field, not by
     * setStoriesBlock.
     */
    private final StoriesBlockBinding mboundView2;
    /**
     * Stories include fed by setStoriesBlock through the secondaryStoriesBlock field.
     */
    private final StoriesBlockBinding mboundView3;
    /**
     * These listener instances are created on first need, then pointed at the current Issue on
     * each pass instead of being allocated again.
     */
    private FavoriteClickListener mIssueAddToFavoritesAndroidViewViewOnClickListener;
    private RemoveFavoriteClickListener mIssueRemoveFromFavoritesAndroidViewViewOnClickListener;
    private DownloadClickListener mIssueDownloadAndroidViewViewOnClickListener;
    /**
     * Pending-change bits. Bits 0x1–0x100 come from observed objects (see onFieldChange), and
     * 0x200 is set by invalidateAll. Higher bits appear only on the local copy inside
     * executeBindings, where they record which branch each derived value took.
     */
    private long mDirtyFlags;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView11;

    static {
        // 20 is the total slot count and must equal the count passed to mapBindings in the public
        // constructor.
        sIncludes = new IncludedLayouts(20);
        // The three includes sit inside slot 2's view and land in slots 10, 11 and 12, which the
        // private constructor casts to block bindings. Both block_stories entries use one layout
        // but get separate bindings.
        sIncludes.setIncludes(2, new String[]{ "block_issues", "block_stories", "block_stories" }, new int[]{ 10, 11, 12 }, new int[]{ R.layout.block_issues, R.layout.block_stories, R.layout.block_stories });
        (sViewsWithIds = new SparseIntArray()).put(com.urbanairship.R.id.scrollView, 13);
        IssueDetailBinding.sViewsWithIds.put(R.id.top_bg, 14);
        IssueDetailBinding.sViewsWithIds.put(R.id.textView3, 15);
        IssueDetailBinding.sViewsWithIds.put(R.id.textView4, 16);
        IssueDetailBinding.sViewsWithIds.put(R.id.read_end_issue_header_end, 17);
        IssueDetailBinding.sViewsWithIds.put(R.id.linearLayout, 18);
        IssueDetailBinding.sViewsWithIds.put(R.id.button_close, 19);
    }

    /**
     * Looks up all views once through mapBindings and hands the array to the private constructor,
     * which picks them out by slot index.
     */
    public IssueDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, IssueDetailBinding.sIncludes, IssueDetailBinding.sViewsWithIds));
    }

    private IssueDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The 8 is the number of observable slots, matching registration ids 0–7 handled in
        // onFieldChange. Each slot index here must agree with the layout mapping, or the casts
        // fail at runtime.
        super(bindingComponent, root, 8, (Button) bindings[19], (CustomAkuRatingBar) bindings[1], (AppCompatImageView) bindings[7], (TextView) bindings[8], (AppCompatImageView) bindings[3], (TextView) bindings[5], (LinearLayout) bindings[18], (LinearLayout) bindings[6], (TextView) bindings[9], (TextView) bindings[4], (View) bindings[17], (ScrollView) bindings[13], (TextView) bindings[15], (TextView) bindings[16], (ImageView) bindings[14]);
        // Starts with every bit set; invalidateAll at the end replaces this with 0x200 before any
        // pass can read it.
        this.mDirtyFlags = -1L;
        this.ratingBar.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.arrowImage.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[2];
        this.mboundView11.setTag(null);
        this.mboundView1 = (IssuesBlockBaseBinding) bindings[10];
        // Registers each include as a child of this binding. setLifecycleOwner, invalidateAll,
        // hasPendingBindings and executeBindings below also call each include directly.
        this.setContainedBinding(this.mboundView1);
        this.mboundView2 = (StoriesBlockBinding) bindings[11];
        this.setContainedBinding(this.mboundView2);
        this.mboundView3 = (StoriesBlockBinding) bindings[12];
        this.setContainedBinding(this.mboundView3);
        this.pageCountText.setTag(null);
        this.dateText.setTag(null);
        this.setRootTag(root);
        // Schedules a first pass that refreshes every view.
        this.invalidateAll();
    }

    /**
     * Callback for the block registered at slot 2 (secondaryStoriesBlock). A fieldId of 0 (whole
     * object) sets 0x4, which covers both setBlock and visibility. Field 3 sets only 0x10, which
     * lies in the visibility mask 0x214 but not the setBlock mask 0x204. Returning true means a
     * rebind is needed; other fields are ignored.
     */
    private boolean onChangeStoriesBlock(final StoriesBlock storiesBlock, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Item holder of the stories block, registered at slot 4 during executeBindings. A change to
     * it only re-evaluates the include's visibility through 0x10.
     */
    private boolean onChangeStoriesBlockItems(final StoriesContent storiesContent, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * A full Issue change sets 0x80, which every Issue-derived mask contains. Field 7 sets 0x100,
     * which only the 0x3c0 and 0x380 masks contain. So field 7 refreshes the favorite texts, icon
     * and listeners, but not the rating, visibilities or download texts.
     */
    private boolean onChangeIssue(final Issue issue, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 7) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The download-percentage map sits at slot 6. Any change sets 0x40, which is inside 0x2c0, so
     * the icon and download texts are recomputed while rating and visibilities (0x280) are left
     * alone.
     */
    private boolean onChangeIssueDownloadPercent(final ObservableMap<Integer, Integer> observableMap, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Issues block at slot 0. A full change sets 0x1, which reaches both the block rebind (0x201)
     * and visibility (0x203). Field 3 sets 0x2, which reaches visibility only.
     */
    private boolean onChangeIssuesBlock(final IssuesBlock issuesBlock, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The issues content at slot 1 only affects the include's visibility, through 0x2.
     */
    private boolean onChangeIssuesBlockItems(final IssuesContent issuesContent, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Related stories block at slot 5. A full change sets 0x20, which covers setBlock (0x220) and
     * visibility (0x228). Field 3 sets 0x8, which covers visibility only.
     */
    private boolean onChangeRelatedStoriesBlock(final StoriesBlock storiesBlock, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Related stories content at slot 3, feeding only the visibility mask 0x228.
     */
    private boolean onChangeRelatedStoriesBlockItems(final StoriesContent storiesContent, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0: {
                return this.onChangeIssuesBlock((IssuesBlock) o, n2);
            }
            case 1: {
                return this.onChangeIssuesBlockItems((IssuesContent) o, n2);
            }
            case 2: {
                return this.onChangeStoriesBlock((StoriesBlock) o, n2);
            }
            case 3: {
                return this.onChangeRelatedStoriesBlockItems((StoriesContent) o, n2);
            }
            case 4: {
                return this.onChangeStoriesBlockItems((StoriesContent) o, n2);
            }
            case 5: {
                return this.onChangeRelatedStoriesBlock((StoriesBlock) o, n2);
            }
            case 6: {
                return this.onChangeIssueDownloadPercent((ObservableMap<Integer, Integer>) o, n2);
            }
            case 7: {
                return this.onChangeIssue((Issue) o, n2);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int bindingVariable, @Nullable final Object o) {
        boolean b = true;
        if (13 == bindingVariable) {
            this.setIssuesBlock((IssuesBlock) o);
        } else if (2 == bindingVariable) {
            this.setStoriesBlock((StoriesBlock) o);
        } else if (24 == bindingVariable) {
            this.setRelatedStoriesBlock((StoriesBlock) o);
        } else if (12 == bindingVariable) {
            this.setIssue((Issue) o);
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public void setStoriesBlock(@Nullable final StoriesBlock secondaryStoriesBlock) {
        this.updateRegistration(2, secondaryStoriesBlock);
        this.secondaryStoriesBlock = secondaryStoriesBlock;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setIssuesBlock(@Nullable final IssuesBlock issuesBlock) {
        this.updateRegistration(0, issuesBlock);
        this.issuesBlock = issuesBlock;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setRelatedStoriesBlock(@Nullable final StoriesBlock storiesBlock) {
        this.updateRegistration(5, storiesBlock);
        this.storiesBlock = storiesBlock;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each field is read once, so the whole pass works from one consistent set of inputs.
        final IssuesBlock mIssuesBlock = this.issuesBlock;
        final StoriesBlock mStoriesBlock = this.secondaryStoriesBlock;
        final StoriesBlock mRelatedStoriesBlock = this.storiesBlock;
        final Issue mIssue = this.issue;
        int issuesVisibility = 0;
        // 0x203 means invalidate-all, a new issues block, or its items changed. A null block, null
        // content and null list all count as zero items.
        if ((mDirtyFlags & 0x203L) != 0x0L) {
            final IssuesContent mIssuesBlockContent = (mIssuesBlock != null) ? mIssuesBlock.getContent() : null;
            // Registers slot 1 on the current content object, so observation follows when the
            // block's content object is swapped.
            this.updateRegistration(1, mIssuesBlockContent);
            ArrayList<Issue> mIssuesBlockContentGetItems;
            if (mIssuesBlockContent != null) {
                mIssuesBlockContentGetItems = mIssuesBlockContent.getItems();
            } else {
                mIssuesBlockContentGetItems = null;
            }
            final int itemCount = (mIssuesBlockContentGetItems != null) ? mIssuesBlockContentGetItems.size() : 0;
            final boolean empty = itemCount == 0;
            if ((mDirtyFlags & 0x203L) != 0x0L) {
                if (empty) {
                    mDirtyFlags |= 0x8000000000L;
                }
                else {
                    mDirtyFlags |= 0x4000000000L;
                }
            }
            // 8 and 0 are View.GONE and View.VISIBLE. For example, 3 issues give 0 and the include
            // shows; none give 8 and it is hidden.
            issuesVisibility = (empty ? 8 : 0);
        }
        int storiesVisibility = 0;
        // Same counting for the stories block under mask 0x214, with its content observed at slot
        // 4.
        if ((mDirtyFlags & 0x214L) != 0x0L) {
            final StoriesContent mStoriesBlockContent = (mStoriesBlock != null) ? mStoriesBlock.getContent() : null;
            this.updateRegistration(4, mStoriesBlockContent);
            ArrayList<Story> mStoriesBlockContentGetItems;
            if (mStoriesBlockContent != null) {
                mStoriesBlockContentGetItems = mStoriesBlockContent.getItems();
            } else {
                mStoriesBlockContentGetItems = null;
            }
            final int mStoriesBlockContentGetItemsSize = (mStoriesBlockContentGetItems != null) ? mStoriesBlockContentGetItems.size() : 0;
            final boolean empty = mStoriesBlockContentGetItemsSize == 0;
            if ((mDirtyFlags & 0x214L) != 0x0L) {
                if (empty) {
                    mDirtyFlags |= 0x2000000L;
                }
                else {
                    mDirtyFlags |= 0x1000000L;
                }
            }
            storiesVisibility = (empty ? 8 : 0);
        }
        int relatedStoriesVisibility = 0;
        // Same counting for the related block under mask 0x228, with its content observed at slot
        // 3.
        if ((mDirtyFlags & 0x228L) != 0x0L) {
            final StoriesContent mRelatedStoriesBlockContent = (mRelatedStoriesBlock != null) ? mRelatedStoriesBlock.getContent() : null;
            this.updateRegistration(3, mRelatedStoriesBlockContent);
            ArrayList<Story> mRelatedStoriesBlockContentGetItems;
            if (mRelatedStoriesBlockContent != null) {
                mRelatedStoriesBlockContentGetItems = mRelatedStoriesBlockContent.getItems();
            } else {
                mRelatedStoriesBlockContentGetItems = null;
            }
            final int mRelatedStoriesBlockContentGetItemsSize = (mRelatedStoriesBlockContentGetItems != null) ? mRelatedStoriesBlockContentGetItems.size() : 0;
            final boolean empty = mRelatedStoriesBlockContentGetItemsSize == 0;
            if ((mDirtyFlags & 0x228L) != 0x0L) {
                if (empty) {
                    mDirtyFlags |= 0x200000000L;
                }
                else {
                    mDirtyFlags |= 0x100000000L;
                }
            }
            relatedStoriesVisibility = (empty ? 8 : 0);
        }
        boolean favorite = false;
        boolean downloadPercentIsNull = false;
        boolean downloaded = false;
        int pocketbookVisibility = 0;
        int rating = 0;
        int issueDownloadVisibility = 0;
        int issueFavoriteVisibility = 0;
        Drawable downloadIcon = null;
        DownloadClickListener downloadClickListener = null;
        ObservableMap<Integer, Integer> percentageMap = null;
        int downloadPercent = 0;
        int mIssueId = 0;
        OfflineData offlineData = null;
        Integer downloadPercentValue = null;
        String favoritePocketbookText = null;
        String favoriteIssueText = null;
        Drawable favoriteIcon = null;
        // 0x3c0 covers any Issue-side input: invalidate-all, a new issue, issue field 7, or the
        // download map.
        if ((mDirtyFlags & 0x3c0L) != 0x0L) {
            // 0x280 fires only on a full Issue change or invalidate-all, not on map or field-7
            // changes.
            if ((mDirtyFlags & 0x280L) != 0x0L) {
                int mIssueGetPublicationId = 0;
                // With a null Issue, rating and publication id stay 0 and downloadClickListener
                // stays null, so the content layout loses its click handler.
                if (mIssue != null) {
                    rating = mIssue.getRating();
                    mIssueGetPublicationId = mIssue.getPublicationId();
                    DownloadClickListener mIssueDownloadAndroidViewViewOnClickListener2 = this.mIssueDownloadAndroidViewViewOnClickListener;
                    if (mIssueDownloadAndroidViewViewOnClickListener2 == null) {
                        mIssueDownloadAndroidViewViewOnClickListener2 = new DownloadClickListener();
                        this.mIssueDownloadAndroidViewViewOnClickListener = mIssueDownloadAndroidViewViewOnClickListener2;
                    }
                    downloadClickListener = mIssueDownloadAndroidViewViewOnClickListener2.setValue(mIssue);
                }
                // Publication 4 shows the pocket book texts, every other publication the issue texts
                final boolean mIssueIsPublicationIdFour = mIssueGetPublicationId == 4;
                final boolean mIssueIsOtherPublication = mIssueGetPublicationId != 4;
                if ((mDirtyFlags & 0x280L) != 0x0L) {
                    if (mIssueIsPublicationIdFour) {
                        mDirtyFlags |= 0x200000L;
                        mDirtyFlags |= 0x8000000L;
                    }
                    else {
                        mDirtyFlags |= 0x100000L;
                        mDirtyFlags |= 0x4000000L;
                    }
                }
                if ((mDirtyFlags & 0x280L) != 0x0L) {
                    if (mIssueIsOtherPublication) {
                        mDirtyFlags |= 0x80000000L;
                    }
                    else {
                        mDirtyFlags |= 0x40000000L;
                    }
                }
                // Example: publication 4 hides the subtitle and title and shows both pocketbook
                // texts. Publication 2, or a null Issue with id 0, does the reverse.
                issueFavoriteVisibility = (mIssueIsPublicationIdFour ? 8 : 0);
                pocketbookVisibility = (mIssueIsPublicationIdFour ? 0 : 8);
                issueDownloadVisibility = (mIssueIsOtherPublication ? 0 : 8);
            }
            // Adding the map bit in 0x2c0 lets a percentage change refresh the icon and texts
            // without touching rating or visibilities.
            if ((mDirtyFlags & 0x2c0L) != 0x0L) {
                if (mIssue != null) {
                    mIssueId = mIssue.getId();
                    offlineData = mIssue.offlineData;
                }
                if (offlineData != null) {
                    percentageMap = offlineData.getIssueDownloadPercent();
                }
                // Observes the map of this Issue's offline data, or nothing when it is null, so
                // map updates reach onChangeIssueDownloadPercent.
                this.updateRegistration(6, percentageMap);
                if (percentageMap != null) {
                    downloadPercentValue = percentageMap.get(mIssueId);
                }
                // safeUnbox turns a missing entry into 0. downloadPercentIsNull keeps "no entry"
                // apart from a stored 0.
                downloadPercent = ViewDataBinding.safeUnbox(downloadPercentValue);
                downloadPercentIsNull = downloadPercentValue == null;
                if ((mDirtyFlags & 0x2c0L) != 0x0L) {
                    if (downloadPercentIsNull) {
                        mDirtyFlags |= 0x800L;
                        mDirtyFlags |= 0x8000L;
                    }
                    else {
                        mDirtyFlags |= 0x400L;
                        mDirtyFlags |= 0x4000L;
                    }
                }
                // Example: 100 counts as downloaded; 40, 0 or a missing entry do not.
                downloaded = downloadPercent == 100;
                // Early in a pass, 0x1000 and 0x40000000000 are not yet set, because they are
                // added further down. The same choice is recorded again after they are.
                if ((mDirtyFlags & 0x1000L) != 0x0L) {
                    if (downloaded) {
                        mDirtyFlags |= 0x20000L;
                    }
                    else {
                        mDirtyFlags |= 0x10000L;
                    }
                }
                if ((mDirtyFlags & 0x2c0L) != 0x0L) {
                    if (downloaded) {
                        mDirtyFlags |= 0x800000000L;
                    }
                    else {
                        mDirtyFlags |= 0x400000000L;
                    }
                }
                if ((mDirtyFlags & 0x40000000000L) != 0x0L) {
                    if (downloaded) {
                        mDirtyFlags |= 0x2000000000L;
                    }
                    else {
                        mDirtyFlags |= 0x1000000000L;
                    }
                }
                // The icon is ic_close only at 100; any other value, including a missing entry,
                // shows ic_download.
                downloadIcon = AppCompatResources.getDrawable(this.iconImage.getContext(), downloaded ? R.drawable.ic_close : R.drawable.ic_download);
            }
            if ((mDirtyFlags & 0x380L) != 0x0L) {
                // A null Issue counts as not favorite.
                favorite = mIssue != null && mIssue.isFavorite();
                if ((mDirtyFlags & 0x380L) != 0x0L) {
                    if (favorite) {
                        mDirtyFlags |= 0x80000L;
                        mDirtyFlags |= 0x800000L;
                        mDirtyFlags |= 0x20000000L;
                        mDirtyFlags |= 0x20000000000L;
                    }
                    else {
                        mDirtyFlags |= 0x40000L;
                        mDirtyFlags |= 0x400000L;
                        mDirtyFlags |= 0x10000000L;
                        mDirtyFlags |= 0x10000000000L;
                    }
                }
                // A favorite gets the "remove from" text, otherwise the "add to" text, each with
                // the singular pocketbook quantity word.
                if (favorite) {
                    favoritePocketbookText = String.format(this.dateText.getResources().getString(R.string.readlist_remove_from_var), this.dateText.getResources().getQuantityString(R.plurals.quantity_pocketbooks, 1));
                }
                else {
                    favoritePocketbookText = String.format(this.dateText.getResources().getString(R.string.readlist_add_to_var), this.dateText.getResources().getQuantityString(R.plurals.quantity_pocketbooks, 1));
                }
                // The bookmarked icon means favorite, the plain bookmark icon means not favorite.
                favoriteIcon = AppCompatResources.getDrawable(this.arrowImage.getContext(), favorite ? R.drawable.ic_bookmarked : R.drawable.ic_bookmark);
                if (favorite) {
                    favoriteIssueText = String.format(this.subtitleText.getResources().getString(R.string.readlist_remove_from_var), this.subtitleText.getResources().getQuantityString(R.plurals.quantity_issues, 1));
                }
                else {
                    favoriteIssueText = String.format(this.subtitleText.getResources().getString(R.string.readlist_add_to_var), this.subtitleText.getResources().getQuantityString(R.plurals.quantity_issues, 1));
                }
            }
        }
        boolean notDownloaded = false;
        FavoriteClickListener favoriteClickListener = null;
        RemoveFavoriteClickListener removeFavoriteClickListener = null;
        // The bits in 0x30004400 exist only if the branches above ran in this pass: 0x10000000 not
        // favorite, 0x20000000 favorite, and 0x400 or 0x4000 a present percentage.
        if ((mDirtyFlags & 0x30004400L) != 0x0L) {
            // The add listener is prepared only for a non-favorite, non-null Issue.
            if ((mDirtyFlags & 0x10000000L) != 0x0L && mIssue != null) {
                FavoriteClickListener mIssueAddToFavoritesAndroidViewViewOnClickListener2 = this.mIssueAddToFavoritesAndroidViewViewOnClickListener;
                if (mIssueAddToFavoritesAndroidViewViewOnClickListener2 == null) {
                    mIssueAddToFavoritesAndroidViewViewOnClickListener2 = new FavoriteClickListener();
                    this.mIssueAddToFavoritesAndroidViewViewOnClickListener = mIssueAddToFavoritesAndroidViewViewOnClickListener2;
                }
                favoriteClickListener = mIssueAddToFavoritesAndroidViewViewOnClickListener2.setValue(mIssue);
            }
            // Re-reads the entry when a percentage exists, to spot -1, which marks the issue as
            // not downloaded.
            if ((mDirtyFlags & 0x4400L) != 0x0L) {
                if (mIssue != null) {
                    mIssueId = mIssue.getId();
                    offlineData = mIssue.offlineData;
                }
                if (offlineData != null) {
                    percentageMap = offlineData.getIssueDownloadPercent();
                }
                this.updateRegistration(6, percentageMap);
                if (percentageMap != null) {
                    downloadPercentValue = percentageMap.get(mIssueId);
                }
                downloadPercent = ViewDataBinding.safeUnbox(downloadPercentValue);
                // Example: -1 sets 0x2000 and 0x80000000000. 40 or 100 set 0x1000 and
                // 0x40000000000 instead, which sends them to the check for 100 below.
                notDownloaded = downloadPercent == -1;
                if ((mDirtyFlags & 0x400L) != 0x0L) {
                    if (notDownloaded) {
                        mDirtyFlags |= 0x2000L;
                    }
                    else {
                        mDirtyFlags |= 0x1000L;
                    }
                }
                if ((mDirtyFlags & 0x4000L) != 0x0L) {
                    if (notDownloaded) {
                        mDirtyFlags |= 0x80000000000L;
                    }
                    else {
                        mDirtyFlags |= 0x40000000000L;
                    }
                }
            }
            // The remove listener is prepared only for a favorite, non-null Issue.
            if ((mDirtyFlags & 0x20000000L) != 0x0L && mIssue != null) {
                RemoveFavoriteClickListener mIssueRemoveFromFavoritesAndroidViewViewOnClickListener2 = this.mIssueRemoveFromFavoritesAndroidViewViewOnClickListener;
                if (mIssueRemoveFromFavoritesAndroidViewViewOnClickListener2 == null) {
                    mIssueRemoveFromFavoritesAndroidViewViewOnClickListener2 = new RemoveFavoriteClickListener();
                    this.mIssueRemoveFromFavoritesAndroidViewViewOnClickListener = mIssueRemoveFromFavoritesAndroidViewViewOnClickListener2;
                }
                removeFavoriteClickListener = mIssueRemoveFromFavoritesAndroidViewViewOnClickListener2.setValue(mIssue);
            }
        }
        View.OnClickListener onClickListener = null;
        // One listener serves the arrow icon, subtitle and date text: add when not favorite,
        // remove when favorite. With a null Issue it is null, so those views lose their handlers.
        if ((mDirtyFlags & 0x380L) != 0x0L) {
            if (!favorite) {
                onClickListener = favoriteClickListener;
            }
            else {
                onClickListener = removeFavoriteClickListener;
            }
        }
        // Runs only for a present value other than -1. It records 0x10000 or 0x20000 for the issue
        // text and 0x1000000000 or 0x2000000000 for the pocketbook text, so the blocks below know
        // which string to build.
        if ((mDirtyFlags & 0x40000001000L) != 0x0L) {
            downloaded = downloadPercent == 100;
            if ((mDirtyFlags & 0x1000L) != 0x0L) {
                if (downloaded) {
                    mDirtyFlags |= 0x20000L;
                }
                else {
                    mDirtyFlags |= 0x10000L;
                }
            }
            if ((mDirtyFlags & 0x2c0L) != 0x0L) {
                if (downloaded) {
                    mDirtyFlags |= 0x800000000L;
                }
                else {
                    mDirtyFlags |= 0x400000000L;
                }
            }
            if ((mDirtyFlags & 0x40000000000L) != 0x0L) {
                if (downloaded) {
                    mDirtyFlags |= 0x2000000000L;
                }
                else {
                    mDirtyFlags |= 0x1000000000L;
                }
            }
        }
        String pocketbookDownloadText;
        String issueDownloadText;
        // Example: 40 yields 0x1000 and 0x40000000000, then not downloaded adds 0x10000 and
        // 0x1000000000. Both texts are then built from download_percent with 40.
        if ((mDirtyFlags & 0x1000010000L) != 0x0L) {
            if (mIssue != null) {
                mIssueId = mIssue.getId();
                offlineData = mIssue.offlineData;
            }
            // Without offline data, falls back to the map found earlier in this pass, if any.
            final ObservableMap<Integer, Integer> observableMap = (offlineData != null) ? offlineData.getIssueDownloadPercent() : percentageMap;
            this.updateRegistration(6, observableMap);
            if (observableMap != null) {
                downloadPercentValue = observableMap.get(mIssueId);
            }
            if ((mDirtyFlags & 0x1000000000L) != 0x0L) {
                pocketbookDownloadText = this.pageCountText.getResources().getString(R.string.download_percent, downloadPercentValue);
            }
            else {
                pocketbookDownloadText = null;
            }
            if ((mDirtyFlags & 0x10000L) != 0x0L) {
                issueDownloadText = this.titleText.getResources().getString(R.string.download_percent, downloadPercentValue);
            }
            else {
                issueDownloadText = null;
            }
        }
        else {
            issueDownloadText = null;
            pocketbookDownloadText = null;
        }
        // Each of the next four blocks sets, keeps or clears one text, so later blocks win and
        // their order matters. For 100, only the 0x1000 and 0x40000000000 blocks set text, giving
        // both the remove string.
        if ((mDirtyFlags & 0x1000L) != 0x0L) {
            if (downloaded) {
                issueDownloadText = String.format(this.titleText.getResources().getString(R.string.download_remove_unit), this.titleText.getResources().getQuantityString(R.plurals.quantity_issues, 1));
            }
        }
        else {
            issueDownloadText = null;
        }
        if ((mDirtyFlags & 0x40000000000L) != 0x0L) {
            if (downloaded) {
                pocketbookDownloadText = String.format(this.pageCountText.getResources().getString(R.string.download_remove_unit), this.pageCountText.getResources().getQuantityString(R.plurals.quantity_pocketbooks, 1));
            }
        }
        else {
            pocketbookDownloadText = null;
        }
        // Example: -1 reaches here with 0x400 and 0x4000 set but without 0x1000. The issue text
        // was cleared above and now becomes the plain download string.
        if ((mDirtyFlags & 0x400L) != 0x0L) {
            if (notDownloaded) {
                issueDownloadText = String.format(this.titleText.getResources().getString(R.string.download_unit), this.titleText.getResources().getQuantityString(R.plurals.quantity_issues, 1));
            }
        }
        else {
            issueDownloadText = null;
        }
        if ((mDirtyFlags & 0x4000L) != 0x0L) {
            if (notDownloaded) {
                pocketbookDownloadText = String.format(this.pageCountText.getResources().getString(R.string.download_unit), this.pageCountText.getResources().getQuantityString(R.plurals.quantity_pocketbooks, 1));
            }
        }
        else {
            pocketbookDownloadText = null;
        }
        // For a missing entry, every block above cleared the texts, and here both become the plain
        // download string. The same mask gates the view writes below, so the nulls assigned
        // otherwise are never applied.
        final boolean downloadChanged = (mDirtyFlags & 0x2c0L) != 0x0L;
        if (downloadChanged) {
            if (downloadPercentIsNull) {
                issueDownloadText = String.format(this.titleText.getResources().getString(R.string.download_unit), this.titleText.getResources().getQuantityString(R.plurals.quantity_issues, 1));
            }
            if (downloadPercentIsNull) {
                pocketbookDownloadText = String.format(this.pageCountText.getResources().getString(R.string.download_unit), this.pageCountText.getResources().getQuantityString(R.plurals.quantity_pocketbooks, 1));
            }
        }
        else {
            issueDownloadText = null;
            pocketbookDownloadText = null;
        }
        // Rating, visibilities and the download handler change only on a full Issue change or
        // invalidate-all.
        if ((mDirtyFlags & 0x280L) != 0x0L) {
            this.ratingBar.setRating(rating);
            this.titleText.setVisibility(issueDownloadVisibility);
            this.subtitleText.setVisibility(issueFavoriteVisibility);
            this.contentLayout.setOnClickListener(downloadClickListener);
            this.pageCountText.setVisibility(pocketbookVisibility);
            this.dateText.setVisibility(pocketbookVisibility);
        }
        // Icon and download texts are written only when the Issue, its map or invalidate-all
        // changed.
        if (downloadChanged) {
            this.iconImage.setImageDrawable(downloadIcon);
            TextViewBindingAdapter.setText(this.titleText, issueDownloadText);
            TextViewBindingAdapter.setText(this.pageCountText, pocketbookDownloadText);
        }
        // Favorite icon, texts and the shared listener follow favorite-state changes, including
        // issue field 7.
        if ((mDirtyFlags & 0x380L) != 0x0L) {
            this.arrowImage.setOnClickListener(onClickListener);
            this.arrowImage.setImageDrawable(favoriteIcon);
            this.subtitleText.setOnClickListener(onClickListener);
            TextViewBindingAdapter.setText(this.subtitleText, favoriteIssueText);
            this.dateText.setOnClickListener(onClickListener);
            TextViewBindingAdapter.setText(this.dateText, favoritePocketbookText);
        }
        // Visibility follows item changes (0x203), while setBlock runs only when the block object
        // itself changed (0x201). The same split applies to both stories includes below.
        if ((mDirtyFlags & 0x203L) != 0x0L) {
            this.mboundView1.getRoot().setVisibility(issuesVisibility);
        }
        if ((mDirtyFlags & 0x201L) != 0x0L) {
            this.mboundView1.setBlock(mIssuesBlock);
        }
        if ((mDirtyFlags & 0x228L) != 0x0L) {
            this.mboundView2.getRoot().setVisibility(relatedStoriesVisibility);
        }
        if ((mDirtyFlags & 0x220L) != 0x0L) {
            this.mboundView2.setBlock(mRelatedStoriesBlock);
        }
        if ((mDirtyFlags & 0x214L) != 0x0L) {
            this.mboundView3.getRoot().setVisibility(storiesVisibility);
        }
        if ((mDirtyFlags & 0x204L) != 0x0L) {
            this.mboundView3.setBlock(mStoriesBlock);
        }
        // Runs the includes' pending bindings now, so they update in the same pass as this layout.
        executeBindingsOn(this.mboundView1);
        executeBindingsOn(this.mboundView2);
        executeBindingsOn(this.mboundView3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512L;
        }
        this.mboundView1.invalidateAll();
        this.mboundView2.invalidateAll();
        this.mboundView3.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setIssue(@Nullable final Issue issue) {
        this.updateRegistration(7, issue);
        this.issue = issue;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Holds the Issue whose download method a click calls. setValue returns null for a null Issue,
     * so its result can go straight into setOnClickListener and clear the handler.
     */
    public static class DownloadClickListener implements View.OnClickListener
    {
        private Issue value;

        public DownloadClickListener setValue(final Issue value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            this.value.download(view);
        }
    }

    /**
     * Holds the Issue that a click adds to favorites; setValue returns itself or null like the
     * download listener.
     */
    public static class FavoriteClickListener implements View.OnClickListener
    {
        private Issue value;

        public FavoriteClickListener setValue(final Issue value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            this.value.addToFavorites(view);
        }
    }

    /**
     * Holds the Issue that a click removes from favorites; it is used only when the Issue is
     * currently a favorite.
     */
    public static class RemoveFavoriteClickListener implements View.OnClickListener
    {
        private Issue value;

        public RemoveFavoriteClickListener setValue(final Issue value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            this.value.removeFromFavorites(view);
        }
    }
}
