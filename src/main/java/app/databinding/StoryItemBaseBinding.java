/*
 * Holds the views of one horizontal story row as public final fields and declares the story and
 * issue variables that subclasses bind, with getters that return the stored values. The static
 * inflate methods build the row from block_stories_item_horizontal and return it typed as this
 * base class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.model.Story;

/**
 * Base binding of block_stories_item_horizontal: one story row with cover, progress, badge, texts
 * and bookmark. A subclass binds the story and the issue it is read in.
 */
public abstract class StoryItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bookmark;
    @NonNull
    public final ImageView mediumBadgeView;
    @NonNull
    public final TextView characterNameView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView pagesView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final FrameLayout storyImage;
    @NonNull
    public final Barrier storyImageTextBarrier;
    @NonNull
    public final LinearLayout storyTextContainer;

    protected Story mStory;
    protected Issue mIssue;
    /**
     * No accessor is declared here for this flag; only subclasses read or write it.
     */
    protected boolean mFavorite;

    protected StoryItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout bookmark
        , ImageView mediumBadgeView
        , TextView characterNameView
        , TextView titleView
        , TextView pagesView
        , ProgressBar progressBar
        , ImageView coverImage
        , FrameLayout storyImage
        , Barrier storyImageTextBarrier
        , LinearLayout storyTextContainer
    ) {
        // Views are stored in the exact order passed, bookmark first, so subclasses must match the
        // parameter list.
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmark = bookmark;
        this.mediumBadgeView = mediumBadgeView;
        this.characterNameView = characterNameView;
        this.titleView = titleView;
        this.pagesView = pagesView;
        this.progressBar = progressBar;
        this.coverImage = coverImage;
        this.storyImage = storyImage;
        this.storyImageTextBarrier = storyImageTextBarrier;
        this.storyTextContainer = storyTextContainer;
    }

    public abstract void setStory(@Nullable Story story);

    /**
     * Returns null until a subclass has stored a story.
     */
    @Nullable
    public Story getStory() {
        return mStory;
    }

    public abstract void setIssue(@Nullable Issue issue);

    /**
     * Like getStory, this returns null until an issue has been stored.
     */
    @Nullable
    public Issue getIssue() {
        return mIssue;
    }

    @NonNull
    public static StoryItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which is null unless one was installed through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes an explicit component, typed as Object.
     */
    @NonNull
    @Deprecated
    public static StoryItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the row with the given parent and attach flag and returns its
        // binding, handing the component on unchanged.
        return ViewDataBinding.inflateInternal(inflater, fi.calvavex.lataamo.R.layout.block_stories_item_horizontal, root, attachToRoot, component);
    }
}
