/*
 * Binds a character to a list item: its name, listing image, image content description, formatted
 * story count and a click listener that forwards clicks to the character. Each setter records a
 * dirty bit under the binding's lock and requests a rebind. `executeBindings` then takes a
 * snapshot of the bits, clears them and pushes fresh values to the views. `setCharacterId` only
 * stores `position`; it sets no dirty bit, so it never causes a rebind by itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.page.Image;

public class CharacterItemBinding extends CharacterBinding {

    /**
     * Both tables stay null because this layout has no included layouts and no views that are
     * found only by id; every view comes from the tagged bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    private final TextView storyCountText;

    /**
     * Created lazily the first time a non-null character is bound, then reused: each rebind only
     * retargets it with `bind`.
     */
    private CharacterClickListener clickListener;
    // 0x1: character, 0x4: full rebind
    private long dirtyFlags = -1L;

    public CharacterItemBinding(DataBindingComponent bindingComponent, View root) {
        // `mapBindings` collects four views: slot 0 is the root layout, 1 the image, 2 the name
        // and 3 the story count text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CharacterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Clearing the tags drops the markers the inflated layout used to locate these views, so
        // the tags are free for other use.
        this.imageView.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.storyCountText = (TextView) bindings[3];
        this.storyCountText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass binds every view, even before any character
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: the full-rebind bit 0x4 is inside every mask
            // `executeBindings` tests, so other pending bits are redundant.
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
        // Only the two generated variable ids handled here return true; any other id returns false
        // so the caller knows this layout does not use it.
        if (31 == variableId) {
            setCharacter((fi.calvavex.lataamo.model.Character) variable);
        }
        else if (17 == variableId) {
            // The `Integer` is unboxed for `setCharacterId`, so a null value for this id throws
            // `NullPointerException`.
            setCharacterId((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCharacter(fi.calvavex.lataamo.model.Character character) {
        this.character = character;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there are no field changes
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets bits
        // for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        fi.calvavex.lataamo.model.Character character = this.character;
        int characterStoryCount = 0;
        String characterStoryCountJavaLangObjectToString = null;
        CharacterClickListener characterOnClickJavaViewViewOnClickListener = null;
        Image characterImages = null;
        String characterImageUrl = null;
        String characterName = null;

        boolean characterJavaLangObjectNull = false;

        // Mask 0x5 covers the character bit 0x1 and the full-rebind bit 0x4; after only
        // `setCharacter`, the flags are 0x1 and 0x1 & 0x5 = 1, so the views are refreshed.
        if ((dirtyFlags & 0x5L) != 0) {
            characterJavaLangObjectNull = (character) != (null);
            // With a null character the name, image URL and listener stay null and the count stays
            // 0, so the views are cleared and the count text is still formatted with 0.
            if (characterJavaLangObjectNull) {
                if (clickListener == null) {
                    clickListener = new CharacterClickListener();
                }
                characterOnClickJavaViewViewOnClickListener = clickListener.bind(character);

                characterImages = character.getImages();
                characterName = character.getName();
                characterStoryCount = character.getStoryCount();
            }
            if (characterImages != null) {
                characterImageUrl = characterImages.getListing();
            }

            // The count is formatted through the `storycount_format` string resource; for a count
            // of 3 the formatted text carries 3.
            characterStoryCountJavaLangObjectToString = this.storyCountText.getResources()
                    .getString(R.string.storycount_format, Integer.valueOf(characterStoryCount));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Setting the content description is guarded by a build SDK check of at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(characterName);
            }
            BindingAdapters.setCharacterListing(this.imageView, characterImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, characterName);
            // A null listener removes click handling from the root when no character is bound.
            this.rootLayout.setOnClickListener(characterOnClickJavaViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storyCountText, characterStoryCountJavaLangObjectToString);
        }
    }

    public void setCharacterId(int characterId) {
        this.position = characterId;
    }

    /**
     * Adapter from `View.OnClickListener` to the bound character: `bind` stores the target and
     * returns itself, or null for a null target, and `onClick` hands the clicked view to that
     * character's `onClick`.
     */
    public static class CharacterClickListener implements android.view.View.OnClickListener{
        private fi.calvavex.lataamo.model.Character value;
        public CharacterClickListener bind(fi.calvavex.lataamo.model.Character value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
