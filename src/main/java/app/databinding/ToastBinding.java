/*
 * Abstract base binding for the custom_toast layout. It holds a title resource id and an icon
 * resource id that subclasses apply through the two abstract setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ToastBinding extends ViewDataBinding {

    // variables
    protected int mTitleRes;
    protected int mIconRes;

    protected ToastBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitleRes(int titleRes);

    public abstract void setIconRes(int iconRes);

    @Deprecated
    public static ToastBinding inflate(LayoutInflater inflater, Object component) {
        return (ToastBinding)inflateInternal(inflater, fi.calvavex.lataamo.R.layout.custom_toast, null, false, component);
    }

    /**
     * Inflates custom_toast with no parent and without attaching it, using the default binding
     * component.
     */
    public static ToastBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}
