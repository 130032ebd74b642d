/*
 * Binds an onboarding start screen: two buttons call the view model's `login` and
 * `onNoSubscription` through `ClickHandler` callbacks, and an included links layout gets the same
 * view model. Dirty bits track the included binding, the view model and a full rebind.
 * `executeBindings` attaches the listeners on a full rebind and forwards the view model when it or
 * everything changed. It then runs the included binding's pending work in the same pass.
 * Invalidation, pending checks and the lifecycle owner are passed down to the included binding as
 * well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.OnboardingViewModel;
import app.callback.ClickHandler;
import fi.calvavex.lataamo.R;

public class OnboardingStartBinding3 extends ButtonBarBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots: root 0, buttons 1 and 2, the included layout 3, then title 4 and
        // description 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The layout included under the root (index 0) is inflated from `onboarding_start_links`
        // and its binding lands in slot 3.
        sIncludes.setIncludes(0, new String[]{"onboarding_start_links"},
                new int[]{3}, new int[]{R.layout.onboarding_start_links});
        sViewsWithIds = new SparseIntArray();
        // The title and description are located by id rather than by tag; the title id is taken
        // from another library's `R` class.
        sViewsWithIds.put(com.urbanairship.R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Both callbacks are built once in the constructor; the ids they carry (1 and 2) select the
     * branch in `onClick`.
     */
    private final View.OnClickListener secondCallback;
    private final View.OnClickListener firstCallback;

    // 0x1: included links binding, 0x2: viewModel, 0x4: full rebind
    private long dirtyFlags = -1L;

    public OnboardingStartBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OnboardingStartBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which `onFieldChange` treats as the
        // included binding.
        super(bindingComponent, root, 1
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (TextView) bindings[5]
                , (ViewModelBindingBase) bindings[3]
                , (TextView) bindings[4]
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.innerBinding);
        setRootTag(root);
        // Id 2 goes to the secondary button and id 1 to the primary button, as wired in
        // `executeBindings`.
        secondCallback = new ClickHandler(this, 2);
        firstCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // After replacing the bits with the full-rebind bit, the included binding is
                // invalidated too, so both rebuild together.
                dirtyFlags = 0x4L;
        }
        innerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so callers waiting for a settled view
        // check both levels.
        if (innerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((OnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OnboardingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe with the same lifecycle as this
        // one.
        innerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLinksChanged((ViewModelBindingBase) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 (a change to everything) is acted on; it sets bit 0x1 and returns true so
     * the library schedules a rebind. Other field ids return false.
     */
    private boolean onLinksChanged(ViewModelBindingBase links, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each branch reads the current view model at click time and ignores the click when it is
        // null.
        switch(sourceId) {
            case 1: {
                OnboardingViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.login();
                }
                break;
            }
            case 2: {
                OnboardingViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNoSubscription();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnboardingViewModel viewModel = this.viewModel;

        // The listeners never change, so they are attached only on a full rebind (bit 0x4).
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(firstCallback);
            this.secondaryButton.setOnClickListener(secondCallback);
        }
        // Mask 0x6 covers the view model bit 0x2 and the full-rebind bit 0x4; after `setViewModel`
        // alone, 0x2 & 0x6 = 2, so the included binding gets the new model.
        if ((dirtyFlags & 0x6L) != 0) {
            this.innerBinding.setViewModel(viewModel);
        }
        // Runs the included binding's pending bindings right away, so it is updated in the same
        // pass as this one.
        ViewDataBinding.executeBindingsOn(innerBinding);
    }
}
