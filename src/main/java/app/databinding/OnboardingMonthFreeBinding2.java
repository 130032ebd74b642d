/*
 * Binds a month-free onboarding screen to a ButtonViewModel, wiring a close button to the model's
 * onClick and passing the model to an included button container's binding. setViewModel stores the
 * model, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2 and also invalidates the
 * container binding. executeBindings applies the close listener only for 0x2 and the container
 * model for either bit, then runs the container's pending work. Clicks come back through
 * _internalCallbackOnClick, which uses the model held at click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class OnboardingMonthFreeBinding2 extends app.databinding.OnboardingBaseBinding implements app.generated.callback.OnClickListener.Listener {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        // Eight slots: 0 root, 1 the image view passed first to the base constructor, 2 the
        // included container's binding, 3 to 7 the views found by the IDs below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The container layout is included under the root, and its binding goes to slot 2.
        sIncludes.setIncludes(0, new String[] {"onboarding_month_free_fragment_container"},
            new int[] {2},
            new int[] {fi.calvavex.lataamo.R.layout.onboarding_month_free_fragment_container});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.guideline_half, 3);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.top_bg, 4);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.header_image_container, 5);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.image_bg, 6);
        sViewsWithIds.put(com.urbanairship.R.id.image, 7);
    }
    
    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x2.
     */
    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final app.databinding.ButtonContainerBinding buttonContainer;
    /**
     * One listener with source ID 1, created in the constructor and attached whenever bit 0x2 is
     * set.
     */
    private final android.view.View.OnClickListener imageClickListener;
    public  OnboardingMonthFreeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included container on the same lifecycle owner as this binding.
        buttonContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() { long dirtyFlags = 0;
        // Taking and clearing the bits under one lock keeps bits set by a concurrent setter for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.account.ButtonViewModel viewModel = this.mModel;
        // Set only by invalidateAll, so the listener is attached on the first pass and after full
        // invalidations.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(imageClickListener);
        }
        // Either a new model (0x1) or a full invalidation (0x2) resends the model, which may be
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonContainer.setViewModel(viewModel);
        }
        // Running the container's pending bindings here makes it show the new model in this pass
        // rather than a later frame.
        executeBindingsOn(buttonContainer);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        app.account.ButtonViewModel viewModel = this.mModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The source ID is ignored; with no model set, a click does nothing.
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
        // Pending work in the included container also counts as pending here.
        if (buttonContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the bits with 0x2 loses nothing, since 0x2 passes both the 0x2 and 0x3
                // checks.
                dirtyFlags = 0x2L;
        }
        buttonContainer.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private  OnboardingMonthFreeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six views are passed in slot order 1, 3, 5, 7, 6, 4, not ascending order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        this.closeButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonContainer = (app.databinding.ButtonContainerBinding) bindings[2];
        // Registers the container binding as contained by this one.
        setContainedBinding(this.buttonContainer);
        setRootTag(root);
        // listeners
        imageClickListener = new app.generated.callback.OnClickListener(this, 1);
        // Sets the first dirty bits and schedules the first pass.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable ID 30 is accepted; other IDs return false.
        if (30 == variableId) {
            setViewModel((app.account.ButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.account.ButtonViewModel viewModel) {
        // The model is stored before bit 0x1 is set, so the pass scheduled below reads it.
        this.mModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
}
