/*
 * Abstract binding base exposing a frame, an optional display-name TextView and a title TextView,
 * plus an Issue variable for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Issue;

public abstract class IssueBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout frame;
  /**
   * This field is marked nullable, so code using displayNameView must check it before touching the
   * view.
   */
  @androidx.annotation.Nullable
  public final android.widget.TextView displayNameView;
  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;
  protected Issue issue;

  protected IssueBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout frame, TextView displayNameView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.displayNameView = displayNameView;
    this.titleView = titleView;
  }

}
