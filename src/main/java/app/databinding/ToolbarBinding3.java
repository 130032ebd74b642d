package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.account.EntitlementViewModel;

/**
 * Base for the toolbar binding. It holds the toolbar view and an entitlement view model for
 * subclasses to bind.
 */
public abstract class ToolbarBinding3 extends ViewDataBinding {
  public final Toolbar toolbar;

  protected EntitlementViewModel viewModel;

  protected ToolbarBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
