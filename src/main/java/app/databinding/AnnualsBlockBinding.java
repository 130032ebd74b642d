/*
 * Binds an AnnualsBlock model into a LinearLayout root that includes a block_titlebar layout,
 * whose own binding is held as titlebar. Setting the block, or a change reported by the registered
 * block, sets a bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and
 * clears those bits, passes the block down to the titlebar binding when the block or
 * invalidate-all bit is set, and then runs the titlebar's pending bindings. invalidateAll and
 * setLifecycleOwner are forwarded to the titlebar so the included layout is refreshed together
 * with this one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.page.AnnualsBlock;

public class AnnualsBlockBinding extends AnnualsBlockBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two binding slots: slot 0 is the root LinearLayout, which holds the include, and slot 1
        // receives the included block_titlebar binding; no views are looked up by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"block_titlebar"},
            new int[] {1},
            new int[] {R.layout.block_titlebar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AnnualsBlockBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AnnualsBlockBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the ids used in onFieldChange: 0 for the block registered in
        // setBlock, 1 for the titlebar.
        super(bindingComponent, root, 2
            , (BlockLayoutBinding) bindings[1]
            );
        setContainedBinding(this.titlebar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with only the invalidate-all bit, which the 0x5 mask
                // in executeBindings picks up, so the next pass re-sends the block to the
                // titlebar.
                mDirtyFlags = 0x4L;
        }
        titlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setBlock((AnnualsBlock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBlock(@Nullable AnnualsBlock block) {
        // Registers the block as observable local field 0 so its property changes reach
        // onChangeBlock through onFieldChange.
        updateRegistration(0, block);
        this.mBlock = block;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBlock((AnnualsBlock) object, fieldId);
            case 1 :
                return onChangeTitlebar((BlockLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBlock(AnnualsBlock Block, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitlebar(BlockLayoutBinding Titlebar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnnualsBlock block = mBlock;

        // 0x5 is block plus invalidate-all; a change reported only by the titlebar (0x2) skips
        // setBlock and only flushes the titlebar below.
        if ((dirtyFlags & 0x5L) != 0) {
            this.titlebar.setBlock(block);
        }
        // Runs after setBlock so the titlebar binds its freshly set value in the same pass.
        executeBindingsOn(titlebar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: block
        0x2L: titlebar
        0x4L: invalidate all
    */
}
