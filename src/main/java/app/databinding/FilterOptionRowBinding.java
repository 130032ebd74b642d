/*
 * Binding for a filter option row whose one bound view is optionText. Both inflate overloads end
 * in ViewDataBinding.inflateInternal with the filter_option_row layout. The shorter overload
 * supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.R;

public abstract class FilterOptionRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView optionText;

  protected FilterOptionRowBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView optionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionText = optionText;
  }

  @NonNull
  public static FilterOptionRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater.inflate rules, so a null root returns a view
    // that is not attached to any parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterOptionRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // The layout must use data binding, or this call cannot produce a FilterOptionRowBinding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.filter_option_row, root, attachToRoot, component);
  }
}
