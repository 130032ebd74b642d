/*
 * Binds a header layout, with an onboarding button and an included buttons layout, to a
 * LogoutViewModel. A click on the button reaches onClick through a ClickHandler with source id 1,
 * which calls fireRetryEvent on whichever view model is set at that moment. Setting the view model
 * sets bit 0x1 and schedules a rebind that passes the view model on to the included binding.
 * invalidateAll sets bit 0x2, which also attaches the click listener. No LiveData or observable
 * field is watched, so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.LogoutViewModel;
import app.callback.ClickHandler;

public class PaywallHeaderBinding extends OnboardingNotLoggedInEndBaseBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray viewIds;
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final DialogButtonsBinding mboundView2;
    private final android.view.View.OnClickListener mCallback1;

    static {
        // The root container at index 0 includes one layout, whose binding fills slot 2 of the
        // eight slots.
        includes.setIncludes(0, new String[] {"paywall_no_valid_order_fragment_container"}, new int[] {2},
                new int[] {fi.calvavex.lataamo.R.layout.paywall_no_valid_order_fragment_container});
        viewIds = new SparseIntArray();
        // Slots 3 to 7 are filled by resource id and passed up to the superclass.
        viewIds.put(fi.calvavex.lataamo.R.id.guideline_half, 3);
        viewIds.put(fi.calvavex.lataamo.R.id.top_bg, 4);
        viewIds.put(fi.calvavex.lataamo.R.id.header_image_container, 5);
        viewIds.put(fi.calvavex.lataamo.R.id.top_bg_over, 6);
        viewIds.put(com.urbanairship.R.id.image, 7);
    }

    public PaywallHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private PaywallHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches the absence of any observed field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        this.onboardingButton.setTag(null);
        this.mboundView2 = (DialogButtonsBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Source id 1 sends clicks to onClick.
        mCallback1 = new ClickHandler(this, 1);
        // The full-refresh bit set here is what first attaches mCallback1 to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 passes both masks in executeBindings, so a full refresh sets the click
                // listener and re-sends the view model.
                mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id returns false.
        if (30 == variableId) {
            setViewModel((LogoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(LogoutViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 only re-sends the view model to the included binding. The click listener
            // stays as it is, because onClick reads the field at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // The view model is read when the click happens, so a click before any view model is set
        // does nothing.
        LogoutViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.fireRetryEvent();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LogoutViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on a full refresh; the listener object is created once in the
            // constructor and never replaced.
            this.onboardingButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView2.setViewModel(viewModel);
        }
        // The included binding runs its pending work after its view model has been set above.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
