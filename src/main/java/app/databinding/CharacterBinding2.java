/*
 * Binds one Character to a list row: a listing image, the name, a formatted story count and a
 * click listener on the container. setCharacter stores the character, marks bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x4. executeBindings reads a snapshot of the flags and,
 * when either bit is set, recomputes every value and applies it in one pass. A single
 * CharacterClickListener is reused and pointed at the current character so that clicks reach
 * Character.onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.page.Image;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CharacterBinding2 extends CharacterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout container;
    @Nullable
    private final TextView storyCountView;

    private CharacterClickListener listener;

    // data binding
    private long dirtyFlags = -1L;

    public CharacterBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the container at 0, the image at 1, the name at 2 and the story count at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private CharacterBinding2(DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1],
                (TextView) bindings[2]);
        this.imageView.setTag(null);
        this.nameView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.storyCountView = (TextView) bindings[3];
        this.storyCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 forces a full rebind; mask 0x5 in executeBindings covers it together with
            // the character bit 0x1.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 31 sets the character and id 17 the position; any other id returns false.
        if (31 == variableId) {
            setCharacter((fi.calvavex.lataamo.model.Character) variable);
        } else if (17 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the parent gets 0), so no field change marks
        // anything dirty.
        return false;
    }

    public void setCharacter(@Nullable fi.calvavex.lataamo.model.Character character) {
        this.character = character;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setPosition(int position) {
        // Stores the value only; it sets no dirty bit and schedules no rebind.
        this.position = position;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken under the lock so a character set during the pass schedules
            // another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String characterStoryCountView = null;
        int characterStoryCount = 0;
        fi.calvavex.lataamo.model.Character character = this.character;
        CharacterClickListener characterClickListener = null;
        String characterName = null;
        String characterGetImagesListing = null;
        Image imagesListing = null;

        if ((dirtyFlags & 0x5L) != 0) {

            // A null character leaves the name and image null, the count at 0 and the click
            // listener null.
            if (character != null) {
                // one listener instance is reused across rebinds
                if (this.listener == null) {
                    this.listener = new CharacterClickListener();
                }
                characterClickListener = this.listener.bind(character);
                imagesListing = character.getImages();
                characterName = character.getName();
                characterStoryCount = character.getStoryCount();
            }
            // A character without images passes a null URL to loadImage.
            if (imagesListing != null) {
                // read character.getImages().getListing()
                characterGetImagesListing = imagesListing.getListing();
            }
            // read @string/storycount_format
            characterStoryCountView = this.storyCountView.getResources().getString(R.string.storycount_format, characterStoryCount);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // setContentDescription is only called on API level 4 or later.
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(characterName);
            }
            BindingAdapters.loadImage(this.imageView, characterGetImagesListing);

            TextViewBindingAdapter.setText(this.nameView, characterName);
            // A null listener removes any click handler left from a previously bound character.
            this.container.setOnClickListener(characterClickListener);
            // The text comes from the storycount_format resource formatted with the integer count,
            // for example getString(storycount_format, 12); a null character formats 0.
            TextViewBindingAdapter.setText(this.storyCountView, characterStoryCountView);
        }
    }

    public static class CharacterClickListener implements android.view.View.OnClickListener{
        private fi.calvavex.lataamo.model.Character value;
        public CharacterClickListener bind(fi.calvavex.lataamo.model.Character value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener to clear clicks.
            return (this.value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the character bound last, so a reused row reports its current character.
            this.value.onClick(arg0);
        }
    }
}
