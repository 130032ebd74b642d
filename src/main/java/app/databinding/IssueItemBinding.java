package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Issue;

/**
 * Abstract binding for one Issue in a container with a title and a subtitle. A subclass binds
 * issue.
 */
public abstract class IssueItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected Issue issue;

  protected IssueItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView titleText, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.subtitleView = subtitleView;
    this.titleText = titleText;
  }
}
