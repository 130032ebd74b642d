/*
 * Binds a Character and an index to a card made of a root layout, an image and a name label. Each
 * setter stores its value, raises a dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and updates only the views whose inputs changed. The index
 * affects only the image background, which comes from the character's drawable resource for that
 * index. The name, default image string and click handler follow the character alone.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.model.page.Image;

public class CharacterBindingImpl extends AbstractImageBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views located by id,
     * so mapBindings finds the three views through their binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    private final TextView nameView;
    // listeners
    private CharacterClickListener listener;

    public CharacterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the image handed to the superclass, 2 the name
        // label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CharacterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // Each mapped view's binding tag is cleared once it has been found. setRootTag then ties
        // the root view to this binding.
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        // Sets the single 0x4 bit, which passes every mask in executeBindings, so the first pass
        // fills every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter that runs during the pass
        // therefore adds its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        fi.calvavex.lataamo.model.Character character = mCharacter;
        boolean characterJavaLangObjectNull = false;
        String characterName = null;
        Image characterImages = null;
        String imagesDefaultImage = null;
        CharacterClickListener characterClickListener = null;
        Drawable characterBackgroundDrawable = null;
        Drawable imageDrawable = null;

        // 0x7 covers index, character and a full invalidate. Example: setIndex(2) alone raises
        // 0x1. That passes this mask but not 0x6, so only the background is recomputed from
        // getBackground(2), and the name, image and listener stay as they were.
        if ((dirtyFlags & 0x7L) != 0) {

                // character != null
                characterJavaLangObjectNull = (character) != (null);
            // 0x10 marks the non-null case that needs the background drawable. 0x8 is set for a
            // null character and is read nowhere below.
            if ((dirtyFlags & 0x7L) != 0) {
                if (characterJavaLangObjectNull) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // Name, default image and listener depend only on the character, so a change to the
            // index alone skips this block.
            if ((dirtyFlags & 0x6L) != 0) {

                if (character != null) {
                    // One listener object is created lazily and reused. bind stores the character
                    // and, since it is non-null here, returns the listener itself.
                    characterClickListener = ((listener == null) ? (listener = new CharacterClickListener()) : listener).bind(character);
                    // read character.getImages()
                    characterImages = character.getImages();
                    // read character.getName()
                    characterName = character.getName();
                }

                // A character whose images are null leaves the default image null for loadImage.
                if (characterImages != null) {
                    // read character.getImages().getDefaultImage()
                    imagesDefaultImage = characterImages.getDefaultImage();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                int characterBackground = 0;

                if (character != null) {
                    // read character.getBackground(index)
                    characterBackground = character.getBackground(index);
                }

                // Looks up the resource id returned by getBackground(index) through the root
                // view's resources each time 0x10 is set.
                characterBackgroundDrawable = getRoot().getContext().getResources().getDrawable(characterBackground);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null character clears the image background instead of loading a resource.
            imageDrawable = characterJavaLangObjectNull ? characterBackgroundDrawable : null;
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.image, imageDrawable);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The check compares against level 4, so the content description is set on every build
            // level from 4 up.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.image.setContentDescription(characterName);
            }
            BindingAdapters.loadImage(this.image, imagesDefaultImage);
            // With a null character the listener variable stays null, so any earlier click handler
            // is removed.
            this.rootLayout.setOnClickListener(characterClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, characterName);
        }
    }
    // Listener Stub Implementations
    public static class CharacterClickListener implements View.OnClickListener{
        private fi.calvavex.lataamo.model.Character value;
        /**
         * Returns null for a null value so the caller installs no click handler. Otherwise it
         * returns this same object.
         */
        public CharacterClickListener bind(fi.calvavex.lataamo.model.Character value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click and the clicked view to the bound character.
            this.value.onClick(arg0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setIndex((Integer) variable);
        }
        else if (31 == variableId) {
            setCharacter((fi.calvavex.lataamo.model.Character) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setCharacter(fi.calvavex.lataamo.model.Character Character) {
        this.mCharacter = Character;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): character
        flag 2 (0x4L): null
        flag 3 (0x8L): character != null ? background drawable of character.getBackground(index) : null
        flag 4 (0x10L): character != null ? background drawable of character.getBackground(index) : null
    flag mapping end*/
}
