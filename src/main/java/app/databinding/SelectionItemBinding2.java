/*
 * Maps a selection row's root ConstraintLayout and four children found by id, two images and two
 * texts, into its base binding. It binds no data: it declares no variables, observes no fields,
 * and executeBindings only clears the dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SelectionItemBinding2 extends SelectionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // There is no include. Slots 1 to 4 go to the views with ids selection_icon,
        // selection_arrow, selection_name and selection_info, and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.selection_icon, 1);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.selection_arrow, 2);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.selection_name, 3);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.selection_info, 4);
    }

    public SelectionItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SelectionItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slots 2, 1, 4 and 3 in that order, so the parameter order, not the
        // slot order, decides which field holds which view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One refresh bit; hasPendingBindings reports true until executeBindings clears
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views; clearing the mask is what ends the pending
        // state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
