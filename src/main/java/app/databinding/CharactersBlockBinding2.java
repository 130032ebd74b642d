/*
 * Binds a CharactersBlock to a layout made of a root LinearLayout, an included title bar and a
 * RecyclerView. setBlock stores the block, starts observing it, sets dirty flag 0x1 and asks for a
 * rebind. executeBindings then passes the block to the title-bar binding and the block's items to
 * the recycler through BindingAdapters.setRecyclerItems. The dirty flags are read and cleared
 * under the instance lock. The included title-bar binding is invalidated, checked for pending
 * work, given the lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.attributes.BindingAdapters;

import fi.calvavex.lataamo.model.page.CharactersBlock;

import java.util.ArrayList;

public class CharactersBlockBinding2 extends CharactersBlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: slot 0 is the root, which includes block_titlebar; mapBindings puts that
        // include's binding in slot 2. Slot 1 holds the RecyclerView.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"block_titlebar"},
            new int[] {2},
            new int[] {fi.calvavex.lataamo.R.layout.block_titlebar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RecyclerView itemList;

    public CharactersBlockBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CharactersBlockBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the two observed slots handled in onFieldChange: the block
        // (0) and the title bar (1).
        super(bindingComponent, root, 2
            , (BlockLayoutBinding) bindings[2]
            );
        setContainedBinding(this.mTitlebar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemList = (RecyclerView) bindings[1];
        this.itemList.setTag(null);
        setRootTag(root);
        // Starts with a full bind, so the views reflect the initial null block at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Among the flag writes, only this one sets 0x4. It falls inside the 0x5 test in
                // executeBindings, so a full invalidate always rebinds the block views.
                mDirtyFlags = 0x4L;
        }
        mTitlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included title bar counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mTitlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 31 is the only id accepted and goes to setBlock; any other id is reported as
        // not set.
        if (31 == variableId) {
            setBlock((CharactersBlock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mTitlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBlock((CharactersBlock) object, fieldId);
            case 1 :
                return onChangeTitlebar((BlockLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBlock(CharactersBlock object, int fieldId) {
        // Only property id 0 on the block marks it dirty; other property ids return false and
        // change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitlebar(BlockLayoutBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setBlock(@Nullable CharactersBlock Block) {
        // Moves observation from the previous block to this one, so changes on the old block no
        // longer mark this binding dirty.
        updateRegistration(0, Block);
        this.mBlock = Block;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharactersBlock block = mBlock;
        ArrayList blockItems = null;

        // 0x5 is a new block (0x1) or invalidateAll (0x4). A title-bar change alone (0x2) skips
        // this branch and only re-runs the included binding below.
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null block, blockItems stays null and the title bar also receives null.
            if (block != null) {
                // read block.items
                blockItems = block.getItems();
            }
            this.mTitlebar.setBlock(block);
            BindingAdapters.setRecyclerItems(this.itemList, blockItems, 0, 0, fi.calvavex.lataamo.R.layout.block_characters_item);
        }
        // Runs whatever the flags are, so the title bar's own pending changes are applied in the
        // same pass.
        executeBindingsOn(mTitlebar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): block
        flag 1 (0x2L): titlebar
        flag 2 (0x4L): null
    flag mapping end*/
}
