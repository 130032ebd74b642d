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
 * mIssue.
 */
public abstract class IssueItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @Bindable
  protected Issue mIssue;

  /**
   * Both text views are TextView, so swapping subtitle and title still compiles.
   */
  protected IssueItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.subtitle = subtitle;
    this.title = title;
  }
}
