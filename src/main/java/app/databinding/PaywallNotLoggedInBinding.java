/*
 * Binds a paywall screen for a user who is not logged in: a ScrollView root around a
 * ConstraintLayout that holds a logo image, header views and an included layout whose
 * FeedbackBaseBinding receives the navigation view model. A click listener is created once in the
 * constructor and attached to the logo on a full refresh. It leads to onClick, which fires the
 * view model's policy event if one is set. The view model (id 30) is the only variable;
 * executeBindings pushes it into the included binding and then runs that binding's pending
 * updates.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.ClickHandler;
import fi.calvavex.lataamo.R;

public class PaywallNotLoggedInBinding extends HeaderImageBinding implements app.callback.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mContainingLayout;
    @NonNull
    private final FeedbackBaseBinding mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PaywallNotLoggedInBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 the ScrollView, 1 the ConstraintLayout, 2 the logo, 3 the included
        // binding, and 4 to 7 views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }
    private PaywallNotLoggedInBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields, so onFieldChange has nothing to dispatch; the second view
        // argument is passed as null, so the superclass gets no view for that position.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , null
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        this.logoImage.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mContainingLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mContainingLayout.setTag(null);
        this.mboundView2 = (FeedbackBaseBinding) bindings[3];
        // Links the included binding so that its rebinds are driven from this one.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it satisfies both the listener mask 0x2 and the
                // view model mask 0x3.
                mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public void setViewModel(@Nullable app.account.NavigationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 only sends the view model to the included binding again; the listener stays
            // attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes raised during the pass schedule another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.account.NavigationViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            this.logoImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model is handed to the included binding as it is.
            this.mboundView2.setViewModel(viewModel);
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView2);
    }
    /**
     * Reads the current view model at click time. A click with no view model set does nothing;
     * otherwise it fires the policy event.
     */
    @Override
    public final void onClick(int id, android.view.View view) {
            app.account.NavigationViewModel viewModel = mViewModel;
            boolean viewModelFirePolicyEvent = (viewModel != null);
            if (viewModelFirePolicyEvent) {
                viewModel.firePolicyEvent();
            }
    }
        
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 30 is handled; a value that is not a NavigationViewModel fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((app.account.NavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    static {
        // Eight slots; the ConstraintLayout at slot 1 includes
        // paywall_not_logged_in_fragment_container, whose binding goes into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"paywall_not_logged_in_fragment_container"},
            new int[] {3},
            new int[] {R.layout.paywall_not_logged_in_fragment_container});
        // Views that have ids but no expressions are mapped to slots 4 to 7; the image id comes
        // from a library's resource class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bg, 4);
        sViewsWithIds.put(R.id.header_image_container, 5);
        sViewsWithIds.put(R.id.top_bg_over, 6);
        sViewsWithIds.put(com.urbanairship.R.id.image, 7);
    }
}
