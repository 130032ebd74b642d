/*
 * Binds an onboarding screen header: a ConstraintLayout root with an icon, a guideline, a header
 * image container, two images and an included layout whose DialogBaseBinding receives the session
 * view model. One click listener is built once in the constructor and attached to the icon on a
 * full refresh. It leads to onClick, which fires logout on whatever view model is current at click
 * time. The view model (id 30) is the only variable; setting it marks a dirty bit, and
 * executeBindings passes it to the included binding and then runs that binding's pending updates.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.ClickHandler;
import fi.calvavex.lataamo.R;

public class OnboardingNotificationsBinding2 extends ItemBaseBinding implements app.callback.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final DialogBaseBinding mboundView21;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public OnboardingNotificationsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 the root, 1 the icon, 2 the included binding, and 3 to 6 the guideline,
        // top background, header image container and image found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }
    private OnboardingNotificationsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never has a field to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView21 = (DialogBaseBinding) bindings[2];
        // Links the included binding so that its rebind requests are routed through this one.
        setContainedBinding(this.mboundView21);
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
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and both the listener attach (mask 0x2) and the
                // view model push (mask 0x3) run on it.
                mDirtyFlags = 0x2L;
        }
        mboundView21.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public void setViewModel(@Nullable app.account.SessionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 triggers only the view model push on the next pass; the click listener stays as
            // attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.account.SessionViewModel viewModel = this.viewModel;
        // Only a full refresh re-attaches the listener, because the same final listener object
        // serves the binding for its whole life.
        if ((dirtyFlags & 0x2L) != 0) {
            this.iconView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model is passed to the included binding unchanged.
            this.mboundView21.setViewModel(viewModel);
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView21);
    }
    /**
     * The view model is read when the click happens rather than when it was bound, so the latest
     * one set is used; with none set, the click does nothing.
     */
    @Override
    public final void onClick(int id, android.view.View view) {
            app.account.SessionViewModel viewModel = this.viewModel;
            boolean viewModelFireLogout = (viewModel != null);
            if (viewModelFireLogout) {
                viewModel.fireLogout();
            }
    }
        
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 30 is handled, and its value must be a SessionViewModel or the cast throws
        // ClassCastException; other ids return false.
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((app.account.SessionViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    static {
        // Seven slots; the root at slot 0 includes onboarding_notifications_fragment_container
        // into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"onboarding_notifications_fragment_container"},
            new int[] {2},
            new int[] {R.layout.onboarding_notifications_fragment_container});
        // Views that have ids but no expressions are mapped to slots 3 to 6; the image id comes
        // from a library's resource class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_half, 3);
        sViewsWithIds.put(R.id.top_bg, 4);
        sViewsWithIds.put(R.id.header_image_container, 5);
        sViewsWithIds.put(com.urbanairship.R.id.image, 6);
    }
}
