/*
 * Adds only a protected Issue model slot to ViewDataBinding, with no views and no setter declared.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Issue;

public abstract class IssueBinding2 extends ViewDataBinding {
  protected Issue issue;

  protected IssueBinding2(Object paramObject, View paramView, int paramInt) {
    super(paramObject, paramView, paramInt);
  }
}
