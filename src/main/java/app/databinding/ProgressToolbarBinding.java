/*
 * Base binding holding a progress bar, a divider view and a toolbar, plus a protected
 * AddCustomerNumberViewModel slot named toolbarModel. The constructor only stores the three views,
 * and no setter is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.account.AddCustomerNumberViewModel;

public abstract class ProgressToolbarBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final View divider;

  public final Toolbar toolbar;

  protected AddCustomerNumberViewModel toolbarModel;

  protected ProgressToolbarBinding(Object paramObject, View paramView, int paramInt, ProgressBar paramProgressBar, View paramView1, Toolbar paramToolbar) {
    super(paramObject, paramView, paramInt);
    this.progressBar = paramProgressBar;
    this.divider = paramView1;
    this.toolbar = paramToolbar;
  }
}
