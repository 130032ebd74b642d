/*
 * Sets the visibility of a reading bottom bar's container from a ReaderViewModel's icon
 * visibility. Setting the view model marks bit 1 and a full invalidation marks bit 2;
 * executeBindings applies the value when either is set. Nothing is observed, so the bar changes
 * only when the view model is set again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.reading.ReaderViewModel;

public class ReadingBottomBarBinding extends TextLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        // The title view is at index 1 of the 2-slot array; the root container is index 0.
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.bottombar_reading_title, 1);
    }

    private long mDirtyFlags = -1L;
    public ReadingBottomBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(ReaderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // 1 is the same variable id that setVariable maps to the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSystemUiVisibility = 0;
        ReaderViewModel viewModel = this.viewModel;

        // With no view model the visibility stays 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelSystemUiVisibility = viewModel.getIconVisibility();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.container.setVisibility(viewModelSystemUiVisibility);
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
            // Assigns 2 rather than ORing it; both bits fall under mask 0x3, so either one
            // triggers the same update.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The binding has no registration slots (0 is passed to super), so there is nothing to
        // route.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((ReaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private ReadingBottomBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
