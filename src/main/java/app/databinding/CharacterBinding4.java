/*
 * Binds a character to a single clickable name text view. setCharacter stores the character, sets
 * bit 0 and requests a rebind. executeBindings then snapshots and clears the flags, and writes the
 * name plus a click listener that forwards taps to the character. One CharacterClickHandler is
 * created on first use and repointed at each new character. A null character clears both the text
 * and the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CharacterBinding4 extends CharacterBinding3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;
    private CharacterClickHandler clickHandler;
    // bit 0: character changed, bit 1: full rebind pending
    private long dirtyFlags = -1L;
    private final TextView nameView;

    static {
        INCLUDES = null;
        VIEW_ID_MAP = null;
    }

    public CharacterBinding4(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects a single view, the root TextView at index 0, because this layout
        // has no includes and no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_ID_MAP));
    }

    private CharacterBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameView = (TextView) bindings[0];
        this.nameView.setTag(null);
        setRootTag(root);
        // Setting the full-rebind bit makes the first executeBindings write the view even before
        // any character is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 31 is accepted; any other id returns false, which tells the caller that the
        // variable does not belong to this layout.
        if (31 == variableId) {
            setCharacter((fi.calvavex.lataamo.model.Character) variable);
        } else  {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCharacter(fi.calvavex.lataamo.model.Character Character) {
        this.character = Character;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and zeroed under the lock, so a setCharacter arriving mid-bind
            // sets fresh bits and schedules another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        fi.calvavex.lataamo.model.Character character = this.character;
        CharacterClickHandler characterClickHandler = null;
        java.lang.String characterNameGet = null;

        // Mask 0x3 matches a character change or a full rebind. For example, after invalidateAll
        // the flags are 2, and 2 & 3 is nonzero, so the name is refreshed.
        if ((dirtyFlags & 0x3L) != 0 && character != null) {
            if (clickHandler == null) {
                clickHandler = new CharacterClickHandler();
            }
            characterClickHandler = clickHandler.setValue(character);
            characterNameGet = character.getName();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.nameView.setOnClickListener(characterClickHandler);
            TextViewBindingAdapter.setText(this.nameView, characterNameGet);
        }
    }
    public static class CharacterClickHandler implements View.OnClickListener{
        private fi.calvavex.lataamo.model.Character value;
        public CharacterClickHandler setValue(fi.calvavex.lataamo.model.Character value)  {
            this.value = value;
            // Returning null for a null character lets the binding clear the view's listener
            // instead of installing one that would dereference null.
            return this.value == null ? null : this;
        }


        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
