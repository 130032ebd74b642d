/*
 * Binds a story list row: three text views, a click listener on the root, and an included cover
 * item binding that receives the story as its cover list item. The story is observable local field
 * 0, so both setStory and the story's own change notifications set bit 0 and request a rebind.
 * executeBindings picks the text layout according to whether the story has characters. It reads
 * the title and the first character's name only when the intermediate bits it sets call for them.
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
import fi.calvavex.lataamo.model.Story;

import java.util.ArrayList;

public class StoryItemBinding5 extends StoryBindingBase
{

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;
    private final ConstraintLayout root;
    private final CoverItemBaseBinding coverItem;
    private StoryClickHandler clickHandler;

    // bit 0: story changed, bit 2: full rebind pending
    private long dirtyFlags = -1L;

    static
    {
        // There are six slots, and the included cover layout is placed at index 5, inside the view
        // at index 1.
        INCLUDES = new IncludedLayouts(6);
        INCLUDES.setIncludes(1, new String[] {"view_cover_list_item_story"}, new int[] {5}, new int[] {fi.calvavex.lataamo.R.layout.view_cover_list_item_story});
        VIEW_ID_MAP = null;
    }

    public StoryItemBinding5(final DataBindingComponent bindingComponent, final View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
    }

    private StoryItemBinding5(final DataBindingComponent bindingComponent, final View root, final Object[] bindings)
    {
        super(bindingComponent, root, 1, (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3],
                (FrameLayout) bindings[1]);
        this.titleView.setTag(null);
        this.authorView.setTag(null);
        this.pageCountView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.coverItem = (CoverItemBaseBinding) bindings[5];
        setContainedBinding(this.coverItem);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            // 4 is bit 2, this binding's full-rebind bit, which mask 0x5 matches together with bit
            // 0.
            dirtyFlags = 4L;
        }
        coverItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (coverItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable)
    {
        if (31 == variableId)
        {
            setStory((Story) variable);
        }
        else if (9 == variableId)
        {
            setSelected((Boolean) variable);
        }
        else
        {
            return false;
        }
        return true;
    }

    public void setSelected(final boolean Selected)
    {
        this.isSelected = Selected;
    }

    public void setStory(final Story Story)
    {
        // Registering under local field 0 moves observation to the new story, so its later
        // property changes reach onStoryChanged.
        updateRegistration(0, Story);
        this.story = Story;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        this.coverItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
    {
        switch (localFieldId) {
            case 0:
                return onStoryChanged((Story) object, fieldId);
        }
        return false;
    }

    private boolean onStoryChanged(final Story Story, final int fieldId)
    {
        // Only field id 0 marks the story dirty; any other id returns false without a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Story story = this.story;
        StoryClickHandler storyClickHandler = null;
        java.lang.String pageCountText = null;
        int authorVisibility = 0;
        boolean hasCharacters = false;
        ArrayList<fi.calvavex.lataamo.model.Character> storyCharacters = null;

        // 0x5 is bit 0 or bit 2, so a story change or a full rebind recomputes every derived
        // value.
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.String storyLastReadPageString = null;
            int storyPageCount = 0;
            if (story != null) {
                storyLastReadPageString = story.getLastReadPageString();
                if (clickHandler == null) {
                    clickHandler = new StoryClickHandler();
                }
                storyClickHandler = clickHandler.bind(story);
                storyPageCount = story.getPageCount();
                storyCharacters = story.getCharacters();
            }
            // With a null story, the format receives null and 0 as its arguments, so the
            // page-count text is still produced.
            pageCountText = this.pageCountView.getResources().getString(fi.calvavex.lataamo.R.string.pagecount_format, storyLastReadPageString, storyPageCount);
            // A null character list and an empty one both count as having no characters.
            hasCharacters = (storyCharacters != null ? storyCharacters.size() : 0) > 0;
            // bits 0x20 / 0x100 request the title, bit 0x40 the first character's name
            if (hasCharacters) {
                dirtyFlags |= 0x10L | 0x40L | 0x100L;
            } else {
                dirtyFlags |= 0x8L | 0x20L | 0x80L;
            }
            // Example with one character: the flags gain 0x40 and 0x100, and the author line is
            // VISIBLE (0). With no characters: 0x20 is set but 0x40 is not, and the author line is
            // GONE (8).
            authorVisibility = hasCharacters ? 0 : 8;
        }

        java.lang.String storyTitle = null;
        // 0x120 matches either 0x100 or 0x20, so the title is read in both branches whenever a
        // recompute happens.
        if ((dirtyFlags & 0x120L) != 0 && story != null) {
            storyTitle = story.getTitle();
        }

        java.lang.String characterName = null;
        // Bit 0x40 is set only when hasCharacters is true, which guarantees that get(0) has an
        // element to return.
        if ((dirtyFlags & 0x40L) != 0) {
            fi.calvavex.lataamo.model.Character firstCharacter = storyCharacters != null ? storyCharacters.get(0) : null;
            if (firstCharacter != null) {
                characterName = firstCharacter.getName();
            }
        }

        java.lang.String primaryText = null;
        java.lang.String secondaryText = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // With characters, the first character's name leads and the title moves to the author
            // line. Without characters, the title leads and the author line's text is null.
            secondaryText = hasCharacters ? storyTitle : null;
            primaryText = hasCharacters ? characterName : storyTitle;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, primaryText);
            TextViewBindingAdapter.setText(this.authorView, secondaryText);
            this.authorView.setVisibility(authorVisibility);
            TextViewBindingAdapter.setText(this.pageCountView, pageCountText);
            // A null story gives a null handler, which clears the row's click listener.
            this.root.setOnClickListener(storyClickHandler);
            this.coverItem.setCoverListItem(story);
        }
        // The cover item's pending work runs on every pass, including the story just handed to it.
        ViewDataBinding.executeBindingsOn(this.coverItem);
    }
    public static class StoryClickHandler implements View.OnClickListener
    {
        private Story value;

        public StoryClickHandler bind(final Story value)
        {
            this.value = value;
            // Returns null for a null story, so the view gets no listener rather than one that
            // would dereference null.
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(final View view)
        {
            value.onClick(view);
        }
    }

}
