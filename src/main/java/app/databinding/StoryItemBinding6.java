/*
 * Binds a Story to a list row: title and subtitle texts, a page-count line, a row click listener
 * and an included cover binding. When a story is set or everything is invalidated, executeBindings
 * chooses between two arrangements of the texts. With at least one character, the first
 * character's name becomes the title and the story title moves to a visible subtitle. With none,
 * the story title is the title and the subtitle is hidden. The included cover binding receives the
 * same story and is kept in step for lifecycle, invalidation and pending checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import fi.calvavex.lataamo.model.Story;

import java.util.ArrayList;

public class StoryItemBinding6 extends StoryHeaderBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = new IncludedLayouts(6);
        // The cover layout is included inside the view at index 1, and its binding is mapped to
        // index 5.
        includes.setIncludes(1, new String[]{"view_cover_list_item_story"}, new int[]{5}, new int[]{fi.calvavex.lataamo.R.layout.view_cover_list_item_story});
        viewIds = null;
    }

    private final ConstraintLayout rootLayout;

    private final CoverItemBaseBinding storyCover;

    /**
     * Created on first use and then reused, rebound to each new story.
     */
    private StoryClickListener storyClickListener;

    /**
     * Bits are 0x1 for the story set or changed and 0x2 for a full invalidate. 0x4/0x10/0x40 and
     * 0x8/0x20/0x80 are added inside executeBindings for the no-character and has-character cases.
     */
    private long dirtyFlags = -1L;

    public StoryItemBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStoryChanged((Story) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        storyCover.setLifecycleOwner(lifecycleOwner);
    }

    public void setStory(Story story) {
        updateRegistration(0, story);
        this.mStory = story;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(31);
        super.requestRebind();

    }

    @Override
    protected void executeBindings() {
        long bindingDirtyFlags;
        synchronized (this) {
            bindingDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        Story story = mStory;

        StoryClickListener storyStoryClick = null;
        String lastReadPageString = null;
        int pageCount = 0;
        boolean hasCharacter = false;
        String characterListEntityName = null;
        int characterListEntityVisible = 0;
        String storyCharacterName = null;
        String pageCountTextAndroidStringPagecountFormatLastReadPageStringPageCount = null;
        ArrayList<fi.calvavex.lataamo.model.Character> characterListEntity = null;
        fi.calvavex.lataamo.model.Character storyCharacterNameCharactersGetZero = null;
        String storyTitle = null;

        if ((bindingDirtyFlags & 0x3L) != 0) {
            if (story != null) {
                lastReadPageString = story.getLastReadPageString();

                if (storyClickListener == null) {
                    storyClickListener = new StoryClickListener();
                }
                storyStoryClick = storyClickListener.bindStory(story);
                pageCount = story.getPageCount();
                characterListEntity = story.getCharacters();
            }
            // Formatted even for a null story, in which case it uses a null last-read string and
            // page count 0.
            pageCountTextAndroidStringPagecountFormatLastReadPageStringPageCount = this.extraText.getResources().getString(fi.calvavex.lataamo.R.string.pagecount_format, lastReadPageString, pageCount);

            int characterListEntitySize = 0;
            if (characterListEntity != null) {
                characterListEntitySize = characterListEntity.size();
            }

            hasCharacter = characterListEntitySize > 0;
            // In either case one of 0x10 or 0x80 is added, so the 0x90 check below reads the title
            // whenever the story is non-null.
            if ((bindingDirtyFlags & 0x3L) != 0) {
                if (hasCharacter) {
                    bindingDirtyFlags |= 0x8L;
                    bindingDirtyFlags |= 0x20L;
                    bindingDirtyFlags |= 0x80L;
                } else {
                    bindingDirtyFlags |= 0x4L;
                    bindingDirtyFlags |= 0x10L;
                    bindingDirtyFlags |= 0x40L;
                }
            }
            characterListEntityVisible = hasCharacter ? View.VISIBLE : View.GONE;
        }

        // get story.title
        if ((bindingDirtyFlags & 0x90L) != 0 && story != null) {
            storyTitle = story.getTitle();
        }

        // 0x20 is added only when the list has at least one entry, so get(0) stays in range.
        if ((bindingDirtyFlags & 0x20L) != 0) {
            if (characterListEntity != null) {
                storyCharacterNameCharactersGetZero = characterListEntity.get(0);
            }

            storyCharacterName = storyCharacterNameCharactersGetZero != null ? storyCharacterNameCharactersGetZero.getName() : null;
        }

        // Example: a first character named "C1" and title "T" give title text "C1" and visible
        // subtitle "T". No characters give title "T" and a null, hidden subtitle.
        if ((bindingDirtyFlags & 0x3L) != 0) {
            characterListEntityName = hasCharacter ? storyTitle : null;
            storyTitle = hasCharacter ? storyCharacterName : storyTitle;
        }
        if ((bindingDirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, storyTitle);
            TextViewBindingAdapter.setText(this.subtitleText, characterListEntityName);
            this.subtitleText.setVisibility(characterListEntityVisible);
            TextViewBindingAdapter.setText(this.extraText, pageCountTextAndroidStringPagecountFormatLastReadPageStringPageCount);
            // A null story gets a null listener from bindStory, which removes the row's click
            // listener.
            this.rootLayout.setOnClickListener(storyStoryClick);
            this.storyCover.setCoverListItem(story);
        }
        // Only a full invalidate puts the cover into its loading state; setting a story alone does
        // not.
        if ((bindingDirtyFlags & 0x2L) != 0) {
            this.storyCover.setLoading(true);
        }
        executeBindingsOn(storyCover);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (storyCover.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every pending bit with 0x2, the invalidate bit.
            dirtyFlags = 0x2L;
        }
        storyCover.invalidateAll();
        requestRebind();
    }

    private StoryItemBinding6(DataBindingComponent bindingComponent, View root, Object[] buffer) {
        super(bindingComponent, root, 1, (TextView) buffer[2], (TextView) buffer[4], (TextView) buffer[3], (FrameLayout) buffer[1]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.extraText.setTag(null);
        this.rootLayout = (ConstraintLayout) buffer[0];
        this.rootLayout.setTag(null);
        this.storyCover = (CoverItemBaseBinding) buffer[5];
        // Marks the cover binding as contained by this one, so its rebind requests go through this
        // binding.
        this.setContainedBinding(this.storyCover);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setStory((Story) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onStoryChanged(Story object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Holds one story and forwards row clicks to that story's onClick with the clicked view.
     */
    public static class StoryClickListener implements View.OnClickListener {
        private Story value;

        /**
         * Returns null for a null story, so no listener is set; otherwise returns this instance.
         */
        public StoryClickListener bindStory(Story value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
