/*
 * Binds a feedback form whose only bound logic lives in one included layout. The constructor maps
 * the inflated views into an eight-slot array, passes the typed slots to the superclass and
 * registers the included binding as a child. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each also forward to that child, so it rebinds in the same pass as this
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FeedbackFormBinding extends FeedbackFragmentBinding  {

    /**
     * There are eight binding slots. Slot 0 is the root and slot 1 the container that holds the
     * included review layout at slot 2; slots 3 to 7 are views found by id.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(8);

    private static final SparseIntArray viewsWithIds;
    static {
        includes.setIncludes(1, new String[] {"view_custom_review"},
            new int[] {2}, new int[] {fi.calvavex.lataamo.R.layout.view_custom_review});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(fi.calvavex.lataamo.R.id.feedback_title, 3);
        viewsWithIds.put(fi.calvavex.lataamo.R.id.feedback_description, 4);
        viewsWithIds.put(fi.calvavex.lataamo.R.id.feedback_write, 5);
        viewsWithIds.put(fi.calvavex.lataamo.R.id.feedback_email, 6);
        viewsWithIds.put(fi.calvavex.lataamo.R.id.button, 7);
    }

    // views
    private final ConstraintLayout formLayout;
    private final ConstraintLayout containerLayout;

    /**
     * Starts with every bit set, so the first check reports pending work; invalidateAll then
     * narrows it to the invalidate-all bit 0x2.
     */
    private long dirtyFlags = -1;
    public FeedbackFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private FeedbackFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, which onFieldChange handles as
        // field 0.
        super(bindingComponent, root, 1
            , (Button) bindings[7]
            , (TextView) bindings[4]
            , (EditText) bindings[5]
            , (TextView) bindings[3]
            , (EditText) bindings[6]
            , (AvatarRowBinding) bindings[2]
            );
        this.formLayout = (ConstraintLayout) bindings[0];
        this.formLayout.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        // Registers the included binding, held in the superclass field viewModel, as a child of
        // this binding.
        setContainedBinding(this.viewModel);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReview((AvatarRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReview(AvatarRowBinding viewModel, int fieldId) {
        // Only field id 0, a whole-object change, marks bit 0x1. Any other field id returns false,
        // so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so the answer covers both levels.
        if (this.viewModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        viewModel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.viewModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all flags and only runs the included binding's pending work; this binding
            // sets no view values itself.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.viewModel);
    }
}
