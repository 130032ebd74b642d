/*
 * Exposes the views of the positive feedback layout (two buttons, a message, a title and an icon)
 * and inflates that layout into a binding of this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.R;

abstract public class FeedbackPositiveBinding extends ViewDataBinding {

  public final Button negativeButton;
  public final Button positiveButton;
  public final TextView messageView;
  public final TextView titleView;
  public final ImageView iconView;

  protected FeedbackPositiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    Button negativeButton, Button positiveButton, TextView messageView,
                                    TextView titleView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.messageView = messageView;
    this.titleView = titleView;
    this.iconView = iconView;
  }

  public static FeedbackPositiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set on DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackPositiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates fragment_feedback_positive and returns the binding the library
    // creates for it. The cast fails at runtime if that layout is bound to another class. With
    // attachToRoot false, root only supplies layout parameters.
    return (FeedbackPositiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback_positive, root, attachToRoot, component);
  }
}
