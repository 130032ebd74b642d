/*
 * Binds one story list item: the title, a subtitle with the first character's name, the title
 * padding, a click listener on the root, and an included cover layout that receives the same
 * Story. The Story is registered as an observed object in slot 0, so its change notifications set
 * dirty bit 0x1 just as setStory does. Bit 0x2 marks a full invalidate. executeBindings clears the
 * bits, derives the values, writes them to the views and then runs the included cover binding's
 * own pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.reader.LayoutUtilsKt;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Story;

import java.util.ArrayList;

public class StoryItemBinding2 extends AbstractStoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The cover layout is included inside the view at index 1 (the container frame) and gets
        // binding slot 4, which the constructor reads back as a CoverItemBaseBinding.
        sIncludes.setIncludes(1
                , new String[]{"view_cover_list_item_story"}
                , new int[]{4}
                , new int[]{R.layout.view_cover_list_item_story});
        sViewsWithIds = null;
    }

    private final ConstraintLayout mboundView0;
    private final CoverItemBaseBinding mboundView1;
    /**
     * Kept across binds, so each rebind reuses one listener and only swaps the story it forwards
     * to.
     */
    private StoryItemBinding2.StoryClickListener mstoryStoryClickListenerOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public StoryItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (FrameLayout) bindings[1]
        );
        subtitleView.setTag(null);
        titleView.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (CoverItemBaseBinding) bindings[4];
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(mboundView1);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated along with the parent, and the 0x2 bit makes executeBindings
        // set its high-res flag again.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included cover binding counts too, so a parent with no dirty
        // bits can still report true.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setStory((Story) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStory(Story story) {
        // Moves the slot-0 observer from any previous story to this one, so later property changes
        // on it reach onChangeStory.
        updateRegistration(0, story);
        this.mStory = story;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStory((Story) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStory(Story Story, int fieldId) {
        // Only field id 0 marks the story dirty. Notifications for other ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Story story = this.mStory;
        StoryItemBinding2.StoryClickListener storyStoryClickListenerOnClickAndroidViewViewOnClickListener = null;
        java.lang.String storyTitle = null;
        ArrayList<fi.calvavex.lataamo.model.Character> storyCharacters = null;
        boolean storyHasCharacters = false;
        int characterNameVisibility = 0;
        float titlePadding = 0f;
        fi.calvavex.lataamo.model.Character storyCharactersGetIndex0 = null;
        java.lang.String storyCharactersGetIndex0Name = null;
        java.lang.String characterName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (story != null) {
                    // withStory returns the shared listener only for a non-null story. With a null
                    // story the local stays null, so the root's click listener is cleared.
                    storyStoryClickListenerOnClickAndroidViewViewOnClickListener = ((mstoryStoryClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mstoryStoryClickListenerOnClickAndroidViewViewOnClickListener = new StoryItemBinding2.StoryClickListener()) : mstoryStoryClickListenerOnClickAndroidViewViewOnClickListener).withStory(story);
                    // read story.title
                    storyTitle = story.getTitle();
                    // read story.characters
                    storyCharacters = story.getCharacters();
                }

                // read story.characters.size() > 0
                storyHasCharacters = (storyCharacters != null ? storyCharacters.size() : 0) > 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(storyHasCharacters) {
                        // Bit 0x80 is set only when the character list is non-empty. It gates the
                        // get(0) read below, so an empty or null list is never indexed.
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                characterNameVisibility = storyHasCharacters ? android.view.View.VISIBLE : android.view.View.GONE;
                // Example: a story with two characters gives VISIBLE and padding_empty. A story
                // with an empty or null character list gives GONE and padding_xxs, and its
                // subtitle text is then null.
                titlePadding = storyHasCharacters ? titleView.getResources().getDimension(R.dimen.padding_empty) : titleView.getResources().getDimension(R.dimen.padding_xxs);
        }
        // the first character's name is only needed when the story has characters
        if ((dirtyFlags & 0x80L) != 0) {
            if (storyCharacters != null) {
                // read story.characters.get(0)
                storyCharactersGetIndex0 = storyCharacters.get(0);
            }
            // A null first element leaves the name null, so the subtitle is shown with no text.
            if (storyCharactersGetIndex0 != null) {
                // read story.characters.get(0).getName()
                storyCharactersGetIndex0Name = storyCharactersGetIndex0.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            characterName = storyHasCharacters ? storyCharactersGetIndex0Name : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, characterName);
            this.subtitleView.setVisibility(characterNameVisibility);
            ViewBindingAdapter.setPadding(this.titleView, titlePadding);
            TextViewBindingAdapter.setText(this.titleView, storyTitle);
            this.mboundView0.setOnClickListener(storyStoryClickListenerOnClickAndroidViewViewOnClickListener);
            this.mboundView1.setCoverListItem(story);
        }
        // These run only on a full invalidate, since nothing they set depends on the story.
        if ((dirtyFlags & 0x2L) != 0) {

            LayoutUtilsKt.enableHyphenation(this.subtitleView, true);
            LayoutUtilsKt.enableHyphenation(this.titleView, true);
            this.mboundView1.setHighRes(true);
        }
        // Runs the include's bindings now, after setCoverListItem, so the cover matches the story
        // in the same pass.
        ViewDataBinding.executeBindingsOn(mboundView1);
    }

    public static class StoryClickListener implements android.view.View.OnClickListener {
        private Story value;

        public StoryClickListener withStory(Story value) {
            this.value = value;
            // Returning null for a null story lets the caller clear the click listener instead of
            // installing one that would dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

}
