/*
 * Exposes the RecyclerView of the sort_dialog_fragment layout and a SortFilterViewModel variable,
 * and its static methods inflate that layout through data binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fi.calvavex.lataamo.R;

import sortfilter.SortFilterViewModel;

public abstract class SortDialogFragmentBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    // variables
    protected SortFilterViewModel mViewModel;

    protected SortDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * A concrete subclass decides how the view model is bound to the list.
     */
    public abstract void setViewModel(SortFilterViewModel ViewModel);

    public static SortDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SortDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only when the binding created for sort_dialog_fragment is a
        // SortDialogFragmentBinding.
        return (SortDialogFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sort_dialog_fragment, root, attachToRoot, component);
    }
}
