/*
 * Binds a NavigationViewModel to a paywall header layout whose root includes
 * paywall_not_logged_in_fragment_container. The model itself is not observed: setViewModel stores
 * it, sets flag 0x1 and requests a rebind, and executeBindings hands it to the included
 * FeedbackBaseBinding. A ClickHandler built with source id 1 is attached to the logo image when
 * the binding is invalidated. Each click comes back to onClick here, which reads the current model
 * and fires its policy event when a model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.NavigationViewModel;
import app.callback.ClickHandler;

public class PaywallBinding extends HeaderImageBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root at 0, the logo at 1, the include at 2, and views located by id at
        // 3 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"paywall_not_logged_in_fragment_container"},
            new int[] {2},
            new int[] {fi.calvavex.lataamo.R.layout.paywall_not_logged_in_fragment_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.guideline_half, 3);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.top_bg, 4);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.header_image_container, 5);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.top_bg_over, 6);
        // This id comes from the com.urbanairship R class rather than the app's own.
        sViewsWithIds.put(com.urbanairship.R.id.image, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final FeedbackBaseBinding paywallInclude;
    // listeners
    private final View.OnClickListener clickListener;

    public PaywallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PaywallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange handles no fields.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (Guideline) bindings[3]
            , (View) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            );
        this.logoImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.paywallInclude = (FeedbackBaseBinding) bindings[2];
        setContainedBinding(this.paywallInclude);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks an invalidate. It attaches the click listener and, through mask 0x3,
                // also passes the model to the include.
                mDirtyFlags = 0x2L;
        }
        paywallInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included paywall binding counts as well.
        if (paywallInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 30 is the only id accepted and goes to setViewModel; others return false.
        if (30 == variableId) {
            setViewModel((NavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        paywallInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change notification is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    public void setViewModel(@Nullable NavigationViewModel ViewModel) {
        // Only this setter marks 0x1. Since the model is not observed, changes inside it do not
        // trigger a rebind here.
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        NavigationViewModel viewModel = mViewModel;
        // The listener never changes, so it is attached only when the binding is invalidated.
        if ((dirtyFlags & 0x2L) != 0) {
            this.logoImage.setOnClickListener(clickListener);
        }
        // 0x3 covers a model change (0x1) or an invalidate (0x2); the include then receives the
        // model, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.paywallInclude.setViewModel(viewModel);
        }
        // Runs every pass, so the include's own pending work is applied with this binding.
        executeBindingsOn(paywallInclude);
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int sourceVal, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        NavigationViewModel viewModel = mViewModel;

        // The model is read at click time, so a click before setViewModel, or after it is set to
        // null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.firePolicyEvent();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
