/*
 * Abstract binding for the selection_item layout, exposing an icon, a badge, a title TextView and
 * a subtitle TextView, with static factories that inflate the layout through the data binding
 * library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SelectionItemBinding extends ViewDataBinding {
  public final ImageView icon;
  public final ImageView badge;
  public final TextView title;
  public final TextView subtitle;

  protected SelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView icon, ImageView badge, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.badge = badge;
    this.title = title;
    this.subtitle = subtitle;
  }

  @androidx.annotation.NonNull
  public static SelectionItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component currently set in DataBindingUtil, which may be null.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @androidx.annotation.NonNull
  public static SelectionItemBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    // Inflates selection_item into root when attachToRoot is true (otherwise root only supplies
    // layout parameters) and casts the resulting binding; a binding of any other type would throw
    // ClassCastException.
    return (SelectionItemBinding) ViewDataBinding.inflateInternal(inflater, fi.calvavex.lataamo.R.layout.selection_item, root,
                                              attachToRoot, bindingComponent);
  }
}
