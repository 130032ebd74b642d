/*
 * Abstract base for a binding that holds an EntitlementViewModel and requires each subclass to
 * implement setViewModel to store and bind it.
 */
package app.databinding;

import android.view.View;

import app.account.EntitlementViewModel;

public abstract class ViewModelBinding extends androidx.databinding.ViewDataBinding {
    protected EntitlementViewModel viewModel;

    protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(EntitlementViewModel viewModel);
}
