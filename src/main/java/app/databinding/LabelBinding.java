/*
 * Abstract binding base exposing one label TextView and a LabelViewModel field for subclasses to
 * bind, passing its construction arguments up unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.label.LabelViewModel;

public abstract class LabelBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final android.widget.TextView label;
  protected LabelViewModel viewModel;

  protected LabelBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

}
