/*
 * Abstract binding for a sort dialog row with one button and two variables, a selected flag and a
 * title, whose setters a subclass implements. The static inflate methods create it from the
 * sort_dialog_item layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SortDialogItemBinding extends ViewDataBinding {
    @NonNull
    public final Button sortButton;

    // variables
    protected boolean selected;
    @Nullable
    protected String title;

    protected SortDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button sortButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortButton = sortButton;
    }

    
    public static SortDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, passing DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static SortDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for it.
        return ViewDataBinding.inflateInternal(inflater, fi.calvavex.lataamo.R.layout.sort_dialog_item, root, attachToRoot, component);
    }

    public abstract void setSelected(boolean selected);

    public abstract void setTitle(@Nullable String title);
}
