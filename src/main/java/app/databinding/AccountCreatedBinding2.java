/*
 * Binds an account-created screen to an AccountModel, wiring a close button to the model's onClick
 * and handing the model to the binding of an included container layout. setViewModel stores the
 * model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 and also
 * invalidates the included binding. executeBindings takes and clears the dirty bits under the
 * lock, then applies only the steps those bits select. Clicks come back from the generated
 * OnClickListener into _internalCallbackOnClick, which reads whatever model is held at click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class AccountCreatedBinding2 extends app.databinding.AccountCreatedBaseBinding implements app.generated.callback.OnClickListener.Listener {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        // Eight binding slots: 0 is the root, 1 the AppCompatImageView passed first to the base
        // constructor, 2 the included container's binding, and 3 to 7 the views found by the IDs
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The root (slot 0) includes the container layout, and its binding is placed in slot 2.
        sIncludes.setIncludes(0, new String[] {"account_created_fragment_container"},
            new int[] {2},
            new int[] {fi.calvavex.lataamo.R.layout.account_created_fragment_container});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.guideline_half, 3);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.top_bg, 4);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.header_image_container, 5);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.top_bg_over, 6);
        sViewsWithIds.put(com.urbanairship.R.id.image, 7);
    }
    
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass runs.
     */
    private long dirtyFlags = -1;
    private final app.databinding.SimpleActionBinding actionBinding;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with source ID 1, and attached to the close button only on
     * passes where bit 0x2 is set.
     */
    private final android.view.View.OnClickListener imageClickListener;
    public  AccountCreatedBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes under the same lifecycle as this one.
        actionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() { long dirtyFlags = 0;
        // Copying and clearing together under the lock means a setter that runs during this pass
        // sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.account.AccountModel viewModel = this.mModel;
        // Only invalidateAll sets 0x2, so the listener is attached on the first pass and after
        // full invalidations, not on each model change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(imageClickListener);
        }
        // 0x3 matches either a new model (0x1) or a full invalidation (0x2); a null model is
        // passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionBinding.setViewModel(viewModel);
        }
        // Runs the included binding's pending work now, so it shows the model just handed to it
        // within this same pass.
        executeBindingsOn(actionBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        app.account.AccountModel viewModel = this.mModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not consulted: every click routed here calls onClick on the current model,
        // and a click while no model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onClick();
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports work still pending in the included layout, so callers waiting on bindings
        // wait for the child too.
        if (actionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, drops any pending 0x1, which is harmless because 0x2 alone
                // passes both checks in executeBindings.
                dirtyFlags = 0x2L;
        }
        actionBinding.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private  AccountCreatedBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        this.closeButton.setTag(null);
        this.actionBinding = (app.databinding.SimpleActionBinding) bindings[2];
        // Registers the included binding as contained by this one.
        setContainedBinding(this.actionBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        imageClickListener = new app.generated.callback.OnClickListener(this, 1);
        // Sets the initial dirty bits and schedules the first pass.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable ID 30 is accepted; any other ID returns false and changes nothing.
        if (30 == variableId) {
            setViewModel((app.account.AccountModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.account.AccountModel viewModel) {
        // Stored before the bit is set, so the next executeBindings reads the new model.
        this.mModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
}
