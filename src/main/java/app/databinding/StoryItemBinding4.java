/*
 * Binds a Story to a list row: title, author and page-count texts, a click on the whole row, and
 * an included cover layout driven by a nested CoverItemBaseBinding. The story is registered as
 * observable local field 0, so a whole-object change marks it dirty like setStory does.
 * executeBindings builds the texts in one of two ways, depending on whether the story has
 * characters. It then hands the story to the nested binding and runs that binding in the same
 * pass. invalidateAll, hasPendingBindings and setLifecycleOwner also pass through to the nested
 * binding.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fi.calvavex.lataamo.model.Story;

import java.util.ArrayList;

public class StoryItemBinding4 extends StoryBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Six binding slots. The include inside slot 1, the container FrameLayout, puts the included
    // cover layout's binding into slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, 
        new String[] {"view_cover_list_item_story"},
        new int[] {5},
        new int[] { fi.calvavex.lataamo.R.layout.view_cover_list_item_story});
  }
  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout rootLayout;

  private final CoverItemBaseBinding summaryBinding;

  private StoryClickListener clickListener;

  private long dirtyFlags = -1;

  public StoryItemBinding4(DataBindingComponent bindingComponent, View root) {
    // Slots: root 0, container 1, title 2, page count 3, author 4, nested cover binding 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private StoryItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (FrameLayout) bindings[1]
        );
    this.titleView.setTag(null);
    this.authorView.setTag(null);
    this.pageCountView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.summaryBinding = (CoverItemBaseBinding) bindings[5];
    // Registers the nested binding as a child of this one, so it is driven from this binding's
    // passes.
    setContainedBinding(this.summaryBinding);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    // The nested binding is invalidated too, so both refresh on the next pass.
    summaryBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work while either this binding or its nested binding is dirty.
    if (summaryBinding.hasPendingBindings()) {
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
    else if (9 == variableId) {
      // The value is cast to Boolean and unboxed, so id 9 needs a non-null Boolean.
      setSelectedFlag((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setStory(Story Story) {
    // Swaps the observed object in slot 0, so notifications from a previously set story stop
    // reaching this binding.
    updateRegistration(0, Story);
    this.story = Story;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  public void setSelectedFlag(boolean SelectedFlag) {
    this.isSelected = SelectedFlag;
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
    boolean variable = true;
    // Field id 0 is the whole-object notification; only that id sets the story bit.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
      variable = false;
    }
    return variable;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    summaryBinding.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final Story currentStory = story;
    // 0x5 combines the story bit 0x1 and the invalidate bit 0x4.
    final long storyFlags = dirtyFlags & 0x5L;
    StoryClickListener listener;
    boolean hasCharacters;
    String pageCountString;
    int authorVisibility;
    ArrayList<fi.calvavex.lataamo.model.Character> characters;

    if (storyFlags != 0) {
        String lastReadPageString;
        int pageCount;
        if (currentStory != null) {
            lastReadPageString = currentStory.getLastReadPageString();
            if (clickListener == null) {
                clickListener = new StoryClickListener();
            }
            listener = clickListener.withValue(currentStory);
            pageCount = currentStory.getPageCount();
            characters = currentStory.getCharacters();
        } else {
            lastReadPageString = null;
            listener = null;
            pageCount = 0;
            characters = null;
        }
        Resources resources = pageCountView.getResources();
        // The text is built from the pagecount_format resource with the last-read page string and
        // the page count; a null story gives a null string and 0.
        pageCountString = resources.getString(fi.calvavex.lataamo.R.string.pagecount_format, new Object[] { lastReadPageString, Integer.valueOf(pageCount) });
        // A null or empty character list gives false. The branch then ORs in either
        // 0x10/0x40/0x100 or 0x8/0x20/0x80, and the masks below test those bits.
        hasCharacters = (characters != null ? characters.size() : 0) > 0;
        if (hasCharacters) {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
        }
        // 8 is View.GONE, so with no characters the author row takes no space.
        authorVisibility = hasCharacters ? 0 : 8;
    } else {
        pageCountString = null;
        authorVisibility = 0;
        characters = null;
        listener = null;
        hasCharacters = false;
    }
    String storyTitle;
    // One of 0x20 (no characters) and 0x100 (characters) is always set when the story block ran,
    // so the title is read whenever the story is non-null.
    if ((dirtyFlags & 0x120L) != 0 && currentStory != null) {
        storyTitle = currentStory.getTitle();
    } else {
        storyTitle = null;
    }
    String characterName;
    // 0x40 is set only when the list has at least one entry, so get(0) cannot be reached on an
    // empty list.
    if ((dirtyFlags & 0x40L) != 0) {
        fi.calvavex.lataamo.model.Character firstCharacter;
        if (characters != null) {
            firstCharacter = characters.get(0);
        } else {
            firstCharacter = null;
        }
        if (firstCharacter != null) {
            characterName = firstCharacter.getName();
        } else {
            characterName = null;
        }
    } else {
        characterName = null;
    }
    // with characters: the character's name is the title and the story title goes below it
    String authorText;
    String titleText;
    if ((dirtyFlags & 0x5L) != 0) {
        // For example, with one character named "Hero" and title "Tale", the title view shows
        // "Hero" and the author view shows "Tale". With no characters, the title view shows "Tale"
        // and the author view is empty and gone.
        authorText = hasCharacters ? storyTitle : null;
        titleText = hasCharacters ? characterName : storyTitle;
    } else {
        authorText = null;
        titleText = null;
    }
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorView, authorText);
        this.authorView.setVisibility(authorVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageCountView, pageCountString);
        this.rootLayout.setOnClickListener(listener);
        // The Story is passed to the nested binding as its CoverListItem.
        this.summaryBinding.setCoverListItem(currentStory);
    }
    // Runs any pending work in the nested binding on every pass, even when this binding's own bits
    // were clear.
    executeBindingsOn(summaryBinding);
  }

  public static class StoryClickListener implements android.view.View.OnClickListener{
    private Story value;
    public StoryClickListener withValue(Story value) {
      this.value = value;
      // Returns null for a null story, so setOnClickListener clears the row's handler.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View view) {
      this.value.onClick(view);
    }
  }
}
