/*
 * Binds a two-link onboarding block whose title and description views act as buttons that forward
 * taps to the onboarding view model. Both listeners are created once in the constructor and
 * attached on the first full rebind. They dispatch through onClick by source id, and onClick reads
 * the view model at tap time. Setting the view model only sets bit 0 and requests a rebind; no
 * view reads the model during executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.OnboardingViewModel;
import app.callback.ClickHandler;

public class TwoButtonBinding extends ViewModelBindingBase implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    // bit 0: view model changed, bit 1: full rebind pending
    private long dirtyFlags = -1L;

    static {
        INCLUDES = null;
        VIEW_ID_MAP = null;
    }

    public TwoButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are collected, all from the root layout, because there are no includes and
        // no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    private TwoButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.buttonContainer.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ClickHandler(this, 2);
        this.secondClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((OnboardingViewModel) variable);
        } else  {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OnboardingViewModel viewModel) {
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
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            // Title taps (id 2) go to onPrivacyPolicy and description taps (id 1) go to
            // onTermsOfUse; either tap does nothing while no view model is set.
            case 2:
                {
                    OnboardingViewModel vm = mViewModel;

                    boolean hasViewModel = (vm != null);
                    if (hasViewModel) {
                        vm.onPrivacyPolicy();
                    }
                }
                break;
            case 1:
                {
                    OnboardingViewModel vm = mViewModel;

                    boolean hasViewModel = (vm != null);
                    if (hasViewModel) {
                        vm.onTermsOfUse();
                    }
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The listeners depend on no variable, so only the full-rebind bit 1 attaches them; a view
        // model change on its own writes nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleView.setOnClickListener(this.firstClickListener);
            this.descriptionView.setOnClickListener(this.secondClickListener);
        }
    }
}
