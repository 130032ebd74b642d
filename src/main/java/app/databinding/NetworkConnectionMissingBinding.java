/*
 * Inflates the network_connection_missing layout and returns the binding that
 * ViewDataBinding.inflateInternal creates for it, cast to this abstract type; both inflate methods
 * reach that one call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.R;

public abstract class NetworkConnectionMissingBinding extends ViewDataBinding {

    protected NetworkConnectionMissingBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static NetworkConnectionMissingBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which is null unless one has been set.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NetworkConnectionMissingBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root, as with LayoutInflater,
        // so root must be non-null when attaching.
        return (NetworkConnectionMissingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.network_connection_missing, root, attachToRoot, bindingComponent);
    }

}
