/*
 * Abstract data binding base exposing a title, a description and a button container as public
 * final fields. It holds an OnboardingViewModel that subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.account.OnboardingViewModel;

public abstract class ViewModelBindingBase extends ViewDataBinding {
  public final TextView titleView;

  public final TextView descriptionView;

  public final LinearLayout buttonContainer;

  protected OnboardingViewModel mViewModel;

  protected ViewModelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView descriptionView, LinearLayout buttonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.buttonContainer = buttonContainer;
  }

  /**
   * Implementations store the given model in mViewModel, where their bindings and click handling
   * read it.
   */
  public abstract void setViewModel(OnboardingViewModel viewModel);
}
