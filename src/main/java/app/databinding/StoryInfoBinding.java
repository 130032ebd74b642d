/*
 * Binds a story to an info layout. It fills the page count text, the description, the title and
 * four optional rows (issue, characters, drawers, writers); each row has text and a container
 * whose visibility comes from a null check. A click on the image goes to a `StoryPresenter`
 * through a reusable listener. The story sits in observer slot 0, so a change to the whole story
 * marks it dirty. `executeBindings` takes a snapshot of the bits and clears them. It then computes
 * story values under mask 0x5 (story or full rebind) and the listener under mask 0x6 (handler or
 * full rebind), and applies each group only when its mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.presenter.StoryPresenter;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Story;

public class StoryInfoBinding extends StoryItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Guidelines and the reading container are found by id only, in slots 13 to 17; the tagged
        // views use slots 0 to 12.
        sViewsWithIds.put(R.id.guide_vertical_15, 13);
        sViewsWithIds.put(R.id.guide_vertical_85, 14);
        sViewsWithIds.put(R.id.guide_horizontal_10, 15);
        sViewsWithIds.put(R.id.guide_horizontal_90, 16);
        sViewsWithIds.put(R.id.reading_story_info_container, 17);
    }

    private final ConstraintLayout rootLayout;
    private final TextView issueText;
    private final LinearLayout issueContainer;
    private final TextView charactersText;
    private final LinearLayout charactersContainer;
    private final TextView drawersText;
    private final LinearLayout drawersContainer;
    private final TextView writersText;
    private final LinearLayout writersContainer;

    /**
     * Created the first time a non-null handler is bound and reused afterwards, with only its
     * target swapped.
     */
    private StoryClickListener storyClickListener;

    // 0x1: story, 0x2: handler, 0x4: full rebind
    private long dirtyFlags = -1L;

    public StoryInfoBinding(DataBindingComponent bindingComponent, View root) {
        // `mapBindings` fills 18 slots, covering the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private StoryInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the story registered in
        // `setStory`.
        super(bindingComponent, root, 1
                , (Guideline) bindings[15]
                , (Guideline) bindings[16]
                , (Guideline) bindings[13]
                , (Guideline) bindings[14]
                , (AppCompatImageView) bindings[1]
                , (ConstraintLayout) bindings[17]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.issueText = (TextView) bindings[10];
        this.issueText.setTag(null);
        this.issueContainer = (LinearLayout) bindings[11];
        this.issueContainer.setTag(null);
        this.charactersText = (TextView) bindings[12];
        this.charactersText.setTag(null);
        this.charactersContainer = (LinearLayout) bindings[5];
        this.charactersContainer.setTag(null);
        this.drawersText = (TextView) bindings[6];
        this.drawersText.setTag(null);
        this.drawersContainer = (LinearLayout) bindings[7];
        this.drawersContainer.setTag(null);
        this.writersText = (TextView) bindings[8];
        this.writersText.setTag(null);
        this.writersContainer = (LinearLayout) bindings[9];
        this.writersContainer.setTag(null);
        // These views are fields of the parent class, and their tags are cleared the same way as
        // this class's own views.
        this.image.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit 0x4, which both masks in
            // `executeBindings` include.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The handler and story variable ids are routed to their setters; any other id returns
        // false.
        if (8 == variableId) {
            setHandler((StoryPresenter) variable);
        }
        else if (21 == variableId) {
            setStory((Story) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(StoryPresenter handler) {
        // The handler is only stored, not observed, so later changes inside it do not trigger a
        // rebind.
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setStory(Story story) {
        // Moves observer slot 0 to the new story before the field is replaced, so property changes
        // on the old story stop marking this binding dirty.
        updateRegistration(0, story);
        this.story = story;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStoryFieldChange((Story) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is acted on: it sets the story bit and returns true so the library schedules
     * a rebind. Changes to single properties return false and are ignored.
     */
    private boolean onStoryFieldChange(Story story, int fieldId) {
        // field id 0 means every property of the story changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoryPresenter handler = this.handler;
        Story storyData = this.story;
        StoryClickListener handlerOnClickJavaViewViewOnClickListener = null;
        // The listener is rebuilt only when the handler or everything changed and a handler
        // exists. With a null handler it stays null, and the image's click listener is cleared
        // below.
        if ((dirtyFlags & 0x6L) != 0 && handler != null) {
            if (storyClickListener == null) {
                storyClickListener = new StoryClickListener();
            }
            handlerOnClickJavaViewViewOnClickListener = storyClickListener.bind(handler);
        }
        String storyCharactersFirstName = null;
        String storyWritersFirstName = null;
        String storyTitle = null;
        String storyPublishedInIssuesFirstTitle = null;
        String storyDrawersFirstName = null;
        String storyDescription = null;
        String storyPageCountText = null;
        int storyPageCount = 0;
        int storyCharactersFirstNameVisibility = 0;
        int storyWritersFirstNameVisibility = 0;
        int storyPublishedInIssuesFirstTitleVisibility = 0;
        int storyDrawersFirstNameVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null story every string stays null and the page count stays 0, so all four
            // containers become `GONE` and the page text is formatted with 0.
            if (storyData != null) {
                storyCharactersFirstName = storyData.getCharactersFirstName();
                storyPageCount = storyData.getPageCount();
                storyWritersFirstName = storyData.getWritersFirstName();
                storyTitle = storyData.getTitle();
                storyPublishedInIssuesFirstTitle = storyData.getPublishedInIssuesFirstTitle();
                storyDrawersFirstName = storyData.getDrawersFirstName();
                storyDescription = storyData.getDescription();
            }

            // Formats the `number_pages` string resource with the page count through
            // `String.format`; a count of 24 places 24 into that format.
            storyPageCountText = String.format(this.titleText.getResources().getString(R.string.number_pages),
                    Integer.valueOf(storyPageCount));

            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= (storyCharactersFirstName) != (null) ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= (storyWritersFirstName) != (null) ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= (storyPublishedInIssuesFirstTitle) != (null) ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= (storyDrawersFirstName) != (null) ? 0x40L : 0x20L;
            }

            // Only null hides a row: any non-null string, whatever its content, gives `VISIBLE`.
            storyCharactersFirstNameVisibility = (storyCharactersFirstName) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            storyWritersFirstNameVisibility = (storyWritersFirstName) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            storyPublishedInIssuesFirstTitleVisibility = (storyPublishedInIssuesFirstTitle) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            storyDrawersFirstNameVisibility = (storyDrawersFirstName) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // The values are written as a group whenever the story or everything changed; the text
        // setters accept null and then clear the text.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.issueText, storyPublishedInIssuesFirstTitle);
            this.issueContainer.setVisibility(storyCharactersFirstNameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.charactersText, storyCharactersFirstName);
            this.charactersContainer.setVisibility(storyDrawersFirstNameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.drawersText, storyDrawersFirstName);
            this.drawersContainer.setVisibility(storyWritersFirstNameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.writersText, storyWritersFirstName);
            this.writersContainer.setVisibility(storyPublishedInIssuesFirstTitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, storyPageCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, storyDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, storyTitle);
        }
        // Setting the listener under mask 0x6 also clears it when the handler became null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.image.setOnClickListener(handlerOnClickJavaViewViewOnClickListener);
        }
    }

    /**
     * Adapter from `View.OnClickListener` to the presenter: `bind` stores the target and returns
     * itself, or null for a null target, and `onClick` passes the clicked view to the presenter's
     * `onClick`.
     */
    public static class StoryClickListener implements android.view.View.OnClickListener{
        private StoryPresenter value;
        public StoryClickListener bind(StoryPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
