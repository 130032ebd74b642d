/*
 * Binds an onboarding end screen. Its close button calls fireConfirm on a ConfirmViewModel, and
 * its included list layout receives the same model. The included binding is kept in
 * mContainerBinding, and each call that touches pending state is mirrored onto it: invalidateAll,
 * hasPendingBindings and setLifecycleOwner all forward to it, and executeBindings ends by flushing
 * it. Bit 0x1 marks a new model and 0x2 marks a full invalidation. Only a full invalidation
 * attaches the click listener, because that listener is created once.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.callback.ClickHandler;

public class OnboardingLoggedInEndBinding extends CoverOverlayBindingBase implements ClickHandler.ClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight bound views: index 2 is the included list layout nested under root index 0, and
        // ids 3 to 7 are plain views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"onboarding_logged_in_end_fragment_container"}, new int[] {2},
            new int[] {fi.calvavex.lataamo.R.layout.onboarding_logged_in_end_fragment_container});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.guideline_half, 3);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.top_bg, 4);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.header_image_container, 5);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.image_bg, 6);
        sViewsWithIds.put(com.urbanairship.R.id.image, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final BaseTitleListBinding mContainerBinding;
    private long mDirtyFlags = -1;

    public OnboardingLoggedInEndBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same lifecycle owner as this one.
        mContainerBinding.setLifecycleOwner(lifecycleOwner);
    }

    private OnboardingLoggedInEndBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, hence the 0. bindings[1] is the close button, and the other
        // views come from the id table.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        this.closeButton.setTag(null);
        this.mContainerBinding = (BaseTitleListBinding) bindings[2];
        setContainedBinding(mContainerBinding);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        // invalidate target to trigger first data binding execution
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind of this screen also rebinds the included
        // list.
        mContainerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as well, so this returns true until both are settled.
        if (mContainerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 30 is accepted, and the value must be a ConfirmViewModel or the cast throws.
        if (30 == variableId) {
            setModel((app.account.ConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(app.account.ConfirmViewModel model) {
        this.mViewModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.account.ConfirmViewModel model = this.mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            // Set only on a full invalidation, because mCallback is assigned once in the
            // constructor and never replaced.
            this.closeButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the model on either a model change or a full invalidation; a null model is
            // passed as null.
            mContainerBinding.setViewModel(model);
        }
        // Runs the child's pending bindings now, so it updates in the same pass as this screen.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mContainerBinding);
    }
    /**
     * Assigned in the constructor before invalidateAll, so the first pass has a listener to
     * attach.
     */
    private final android.view.View.OnClickListener mCallback;

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.account.ConfirmViewModel viewModel = this.mViewModel;
        // sourceId is not checked, since only one callback is created, with id 1. With no model
        // set, the click does nothing.
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.fireConfirm();
        }
    }
}
