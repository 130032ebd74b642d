/*
 * Binds an onboarding screen that has a close button and an included logged-in-end layout.
 * setViewModel stores the confirm view model, and executeBindings forwards it to the included
 * binding and then runs that binding's own pass. A tap on the close button arrives through
 * onClick, which calls fireConfirm on whichever view model is current at tap time. Invalidation,
 * pending checks and lifecycle owner changes cascade to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.ConfirmViewModel;
import app.callback.ClickHandler;

public class OnboardingBinding extends CoverOverlayBindingBase implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;
    private final BaseTitleListBinding loggedInEndBinding;
    private final ScrollView scrollView;
    private final View.OnClickListener clickListener;
    private final ConstraintLayout constraintLayout;
    // bit 0: view model changed, bit 1: full rebind pending
    private long dirtyFlags = -1L;

    static {
        // There are eight slots: scroll view 0, constraint layout 1, close button 2, the included
        // layout 3, and the four views found by id at 4 to 7.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(1, new String[] {"onboarding_logged_in_end_fragment_container"}, new int[] {3},
                new int[] {fi.calvavex.lataamo.R.layout.onboarding_logged_in_end_fragment_container});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(fi.calvavex.lataamo.R.id.top_bg, 4);
        VIEW_ID_MAP.put(fi.calvavex.lataamo.R.id.header_image_container, 5);
        VIEW_ID_MAP.put(fi.calvavex.lataamo.R.id.image_bg, 6);
        VIEW_ID_MAP.put(com.urbanairship.R.id.image, 7);
    }

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No view is supplied for the second view argument of the superclass constructor.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , null
                , (View) bindings[5]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
        );
        this.closeButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.loggedInEndBinding = (BaseTitleListBinding) bindings[3];
        setContainedBinding(this.loggedInEndBinding);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2L;
        }
        loggedInEndBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (loggedInEndBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((ConfirmViewModel) variable);
        } else  {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ConfirmViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loggedInEndBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final void onClick(int sourceId, View view) {
        // The field is read at tap time, so a view model set after binding is still the one that
        // gets notified.
        ConfirmViewModel vm = mViewModel;
        // ORing with false leaves only the null check, so a tap before any view model is set does
        // nothing.
        boolean variableSet =  false  | vm!=null;
        if (variableSet) {
            vm.fireConfirm();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.account.ConfirmViewModel vm = mViewModel;

        // The listener depends on no variable, so it is attached only on a full rebind (bit 1),
        // not when the view model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(this.clickListener);
        }
        // 0x3 matches a view model change or a full rebind; the current view model, possibly null,
        // goes to the included binding.
        if ((dirtyFlags & 0x3L) != 0) {
            this.loggedInEndBinding.setViewModel(vm);
        }
        // This always runs, so changes made inside the included binding are applied in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.loggedInEndBinding);
    }
}
