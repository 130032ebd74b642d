/*
 * Holds a single root view for an UnknownBlock and updates nothing on it. setBlock only stores the
 * block, and executeBindings only clears the dirty flags, so the block changes no view. One
 * observable field slot is reserved, and onFieldChange maps a whole-object change on slot 0 to bit
 * 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.UnknownBlock;

public class UnknownBlockBinding2 extends UnknownBlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final View contentView;

    // data binding
    private long dirtyFlags = -1L;

    public UnknownBlockBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private UnknownBlockBinding2(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // The parent reserves one observable field slot, the local id 0 handled in onFieldChange.
        super(bindingComponent, root, 1);
        this.contentView = (View) bindings[0];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 makes hasPendingBindings true until the next pass clears it.
            dirtyFlags = 0x2L;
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
        if (31 == variableId) {
            setBlock((UnknownBlock) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBlock((UnknownBlock) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBlock(UnknownBlock block2, int fieldId) {
        switch (fieldId) {
            // A whole-object change, field id 0, sets bit 0x1; any other field id is ignored and
            // returns false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setBlock(@Nullable UnknownBlock block2) {
        // This makes no updateRegistration call, sets no dirty bit and requests no rebind, so
        // setting a block schedules no pass.
        this.block = block2;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // All bits are cleared without touching any view, which ends the pending state.
            this.dirtyFlags = 0;
        }
    }
}
