/*
 * Abstract binding that exposes one title TextView and a protected FeedbackViewModel field for
 * subclasses; the constructor only stores the view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.ui.feedback.FeedbackViewModel;

public abstract class TitleBaseBinding extends ViewDataBinding {
  public final TextView titleView;

  protected FeedbackViewModel viewModel;

  protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

 }
