/*
 * Setters and observable callbacks on the story and issue only set bits in mDirtyFlags and request
 * a rebind. executeBindings snapshots those bits, derives every displayed value from the story,
 * and writes views per bit group: story or invalidate-all for text, progress and cover, and
 * additionally the story's favorite-state bit for the bookmark. The bookmark listener is one of
 * two cached listener objects, picked by story.isFavorite(), while the root click reads mStory and
 * mIssue only at click time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.attributes.BindingAdapters;
import app.callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.model.Story;

import java.util.ArrayList;

/**
 * Binds one story row: cover, progress bar, badge, character name, title, page count and bookmark
 * toggle. Clicks on the root go through ClickHandler to onClick.
 */
public class StoryItemBinding extends StoryItemBaseBinding implements ClickHandler.ClickCallback  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 11 are found by view id; the lower slots come from binding tags in the
        // layout, which the constructor clears with setTag(null), for 12 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.story_image, 8);
        sViewsWithIds.put(R.id.story_text_container, 9);
        sViewsWithIds.put(R.id.bookmark, 10);
        sViewsWithIds.put(R.id.story_image_text_barrier, 11);
    }
    @NonNull
    private final AppCompatImageView bookmarkButton;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Both cached listeners are created on first use and then rebound to the current story on
     * later passes instead of being allocated again.
     */
    @Nullable
    private StoryItemBinding.AddToFavoritesListener mRudderlessMarkFavoriteAndroidViewViewOnClickListener;
    @Nullable
    private StoryItemBinding.RemoveFromFavoritesListener mRudderlessUnmarkFavoriteAndroidViewViewOnClickListener;
    private final View.OnClickListener mRootClickCallback;

    public StoryItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private StoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for the story and 1 for the issue, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mediumBadgeView.setTag(null);
        this.characterNameView.setTag(null);
        this.titleView.setTag(null);
        this.pagesView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bookmarkButton = (AppCompatImageView) bindings[7];
        this.bookmarkButton.setTag(null);
        this.progressBar.setTag(null);
        this.coverImage.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to onClick, which ignores it; the listener is attached to the
        // root only on a pass with the invalidate-all bit.
        mRootClickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set; it is in both the 0x11 and 0x19 masks, so the next pass
                // rewrites every view and reattaches the root click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so pending work is just a non-zero flag word.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setStory((Story) variable);
        }
        else if (29 == variableId) {
            setIssue((Issue) variable);
        }
        else if (10 == variableId) {
            setFavorite((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only: no dirty bit is set and no rebind requested, and executeBindings
     * takes the favorite state from story.isFavorite() rather than from this field.
     */
    public void setFavorite(boolean Favorite) {
        this.mFavorite = Favorite;
    }
    @Override
    public void setIssue(@Nullable Issue Issue) {
        // Registers the issue as local field 1 so its changes reach onChangeIssue; executeBindings
        // never reads the issue, only onClick does.
        updateRegistration(1, Issue);
        this.mIssue = Issue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setStory(@Nullable Story Story) {
        // Registers the story as local field 0; bit 0x1 makes the next pass re-derive all story
        // values.
        updateRegistration(0, Story);
        this.mStory = Story;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStory((Story) object, fieldId);
            case 1 :
                return onChangeIssue((Issue) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStory(Story Story, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIssue(Issue Issue, int fieldId) {
        // Bit 0x2 is in none of the masks executeBindings tests, so an issue change runs a pass
        // that writes no views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @UiThread
    public static class AddToFavoritesListener implements View.OnClickListener {
        private Story value;
        public StoryItemBinding.AddToFavoritesListener bind(Story value) {
            this.value = value;
            // Returning null for a null story leaves the button with no listener when there is no
            // story to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.addToFavorites(view);
        }
    }

    @UiThread
    public static class RemoveFromFavoritesListener implements View.OnClickListener {
        private Story value;
        public StoryItemBinding.RemoveFromFavoritesListener bind(Story value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.removeFromFavorites(view);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot then clear under the lock, so bits set by setters while views are being written
        // stay in the word for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Story story = mStory;
        String characterName = null;
        String imageSrc;
        boolean readingProgressVisible;
        Drawable progressDrawable;
        String pagesText;
        boolean hasTitle;
        boolean hasCharacters;
        boolean favorite;
        Drawable bookmarkDrawable;
        int charactersVisibility;
        String title;
        int readingProgress;
        int showFreemiumBadge;
        ArrayList<fi.calvavex.lataamo.model.Character> characters;
        // 0x19 covers story, story favorite state and invalidate-all; with none of these, every
        // derived value falls back to null, zero or false and the bookmark is not written.
        if ((dirtyFlags & 0x19L) != 0L) {
            // 0x11 (story or invalidate-all) gates the story-derived values; a favorite-only
            // change takes the default branch, and those defaults are never written because the
            // view block below also tests 0x11.
            long storyFlags = dirtyFlags & 0x11L;
            if (storyFlags != 0L) {
                boolean finishedReading;
                int pageCount;
                if (story != null) {
                    imageSrc = story.getImageSrc(false);
                    finishedReading = story.isFinishedReading();
                    pageCount = story.getPageCount();
                    title = story.getTitle();
                    readingProgress = story.getReadingProgress();
                    showFreemiumBadge = story.showFreemiumBadge();
                    readingProgressVisible = story.getReadingProgressVisible();
                    characters = story.getCharacters();
                } else {
                    // A null story binds as no cover or title, a page count of 0 and a hidden
                    // progress bar.
                    imageSrc = null;
                    title = null;
                    characters = null;
                    finishedReading = false;
                    pageCount = 0;
                    readingProgress = 0;
                    showFreemiumBadge = 0;
                    readingProgressVisible = false;
                }
                if (storyFlags != 0L) {
                    // Example: a finished story sets 0x40 and gets the green progress drawable, an
                    // unfinished one sets 0x20 and gets blue.
                    dirtyFlags |= finishedReading ? 0x40L : 0x20L;
                }
                progressDrawable = finishedReading
                        ? AppCompatResources.getDrawable(this.progressBar.getContext(), R.drawable.cover_progress_bar_green)
                        : AppCompatResources.getDrawable(this.progressBar.getContext(), R.drawable.cover_progress_bar_blue);
                // pageCount is the single format argument of the number_pages string; a null story
                // formats 0.
                pagesText = String.format(this.pagesView.getResources().getString(R.string.number_pages),
                        Integer.valueOf(pageCount));
                hasTitle = title != null;
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (hasTitle) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // Example: a story with two characters sets 0x100 and 0x1000 and shows the name
                // view; an empty or null list sets 0x80 and 0x800 and hides it with GONE.
                hasCharacters = (characters != null ? characters.size() : 0) > 0;
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (hasCharacters) {
                        dirtyFlags |= 0x100L | 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L | 0x800L;
                    }
                }
                charactersVisibility = hasCharacters ? View.VISIBLE : View.GONE;
            } else {
                progressDrawable = null;
                pagesText = null;
                imageSrc = null;
                title = null;
                characters = null;
                hasTitle = false;
                hasCharacters = false;
                charactersVisibility = 0;
                readingProgress = 0;
                showFreemiumBadge = 0;
                readingProgressVisible = false;
            }
            if (story != null) {
                // Read outside the 0x11 branch so a favorite-only change still picks up the new
                // state for the icon and listener.
                favorite = story.isFavorite();
            } else {
                favorite = false;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                if (favorite) {
                    // 0x400 selects the remove listener and 0x200 the add listener below; the icon
                    // is ic_bookmarked when favorite and ic_bookmark otherwise.
                    dirtyFlags |= 0x400L | 0x10000L;
                } else {
                    dirtyFlags |= 0x200L | 0x8000L;
                }
            }
            bookmarkDrawable = AppCompatResources.getDrawable(this.bookmarkButton.getContext(),
                    favorite ? R.drawable.ic_bookmarked : R.drawable.ic_bookmark);
        } else {
            progressDrawable = null;
            pagesText = null;
            imageSrc = null;
            bookmarkDrawable = null;
            title = null;
            characters = null;
            hasTitle = false;
            readingProgress = 0;
            charactersVisibility = 0;
            hasCharacters = false;
            readingProgressVisible = false;
            favorite = false;
            showFreemiumBadge = 0;
        }
        View.OnClickListener bookmarkListener;
        // Each listener is bound only when its branch bit was set and a story exists.
        if ((dirtyFlags & 0x200L) != 0L && story != null) {
            StoryItemBinding.AddToFavoritesListener addListener = mRudderlessMarkFavoriteAndroidViewViewOnClickListener;
            if (addListener == null) {
                addListener = new StoryItemBinding.AddToFavoritesListener();
                mRudderlessMarkFavoriteAndroidViewViewOnClickListener = addListener;
            }
            bookmarkListener = addListener.bind(story);
        } else {
            bookmarkListener = null;
        }
        StoryItemBinding.RemoveFromFavoritesListener removeListener;
        if ((dirtyFlags & 0x400L) != 0L && story != null) {
            StoryItemBinding.RemoveFromFavoritesListener cachedRemoveListener = mRudderlessUnmarkFavoriteAndroidViewViewOnClickListener;
            if (cachedRemoveListener == null) {
                cachedRemoveListener = new StoryItemBinding.RemoveFromFavoritesListener();
                mRudderlessUnmarkFavoriteAndroidViewViewOnClickListener = cachedRemoveListener;
            }
            removeListener = cachedRemoveListener.bind(story);
        } else {
            removeListener = null;
        }
        // The title shows only when non-null and non-empty: a title of "" has hasTitle true but
        // length 0, so titleNotEmpty stays false and the view is GONE.
        boolean titleNotEmpty = (dirtyFlags & 0x40000L) != 0L && (title != null ? title.length() : 0) > 0;
        int titleVisibility;
        String firstCharacterName;
        // Bit 0x1000 is set above only when the list holds at least one character, which guards
        // the get(0) call.
        if ((dirtyFlags & 0x1000L) != 0L) {
            titleVisibility = 0;
            fi.calvavex.lataamo.model.Character character;
            if (characters != null) {
                character = characters.get(0);
            } else {
                character = null;
            }
            if (character != null) {
                firstCharacterName = character.getName();
            } else {
                firstCharacterName = null;
            }
        } else {
            titleVisibility = 0;
            firstCharacterName = null;
        }
        // Favorite stories switch to the remove listener, others keep the add listener. Example:
        // isFavorite() true sets 0x400, removeListener is bound, and a tap calls
        // story.removeFromFavorites.
        if ((dirtyFlags & 0x19L) != 0L) {
            if (favorite) {
                bookmarkListener = removeListener;
            }
        } else {
            bookmarkListener = null;
        }
        long storyFlags = dirtyFlags & 0x11L;
        if (storyFlags != 0L) {
            if (hasCharacters) {
                characterName = firstCharacterName;
            }
            if (!hasTitle) {
                titleNotEmpty = false;
            }
            if (storyFlags != 0L) {
                dirtyFlags |= titleNotEmpty ? 0x4000L : 0x2000L;
            }
            titleVisibility = titleNotEmpty ? View.VISIBLE : View.GONE;
        }
        // Text, visibility, progress and cover are written only on story or invalidate-all passes;
        // the badge visibility is the int returned by showFreemiumBadge.
        if ((dirtyFlags & 0x11L) != 0L) {
            this.mediumBadgeView.setVisibility(showFreemiumBadge);
            TextViewBindingAdapter.setText(this.characterNameView, characterName);
            this.characterNameView.setVisibility(charactersVisibility);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.pagesView, pagesText);
            this.progressBar.setProgress(readingProgress);
            this.progressBar.setProgressDrawable(progressDrawable);
            BindingAdapters.setVisible(this.progressBar, readingProgressVisible);
            ImageView coverView = this.coverImage;
            // The cover goes through the loadCenteredImage adapter with the image_shadow_width
            // dimension as its last argument.
            BindingAdapters.loadCenteredImage(coverView, imageSrc, true,
                    coverView.getResources().getDimension(R.dimen.image_shadow_width));
        }
        // The ClickHandler instance lives as long as the binding, so it only needs attaching on
        // invalidate-all passes rather than on each story change.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.mboundView0.setOnClickListener(mRootClickCallback);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.bookmarkButton.setOnClickListener(bookmarkListener);
            this.bookmarkButton.setImageDrawable(bookmarkDrawable);
        }
    }

    @Override
    public final void onClick(int sourceId , View view) {
        // localize variables for thread safety
        Story story = mStory;
        // A null story makes the click do nothing; the issue may be null and is passed to
        // story.onClick together with story.getStartPage().
        Issue issue = mIssue;
        if (story != null) {
            story.onClick(view, issue, story.getStartPage());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: story
        0x2L: issue
        0x8L: story favorite state
        0x10L: invalidate all
        higher bits: branch selections within executeBindings
    */
}
