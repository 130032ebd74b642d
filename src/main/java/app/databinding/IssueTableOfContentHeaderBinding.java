/*
 * Abstract binding base for an issue's table-of-contents header. It holds the header's eighteen
 * views, an IssueViewModel and an expanded flag, and leaves both setters to a subclass. The static
 * inflate methods inflate the issue_table_of_content_header layout through the data binding
 * runtime and return its binding, so callers get the views and variables from one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.issue.contents.IssueViewModel;
import fi.calvavex.lataamo.R;

public abstract class IssueTableOfContentHeaderBinding extends ViewDataBinding {
  @Bindable
  protected IssueViewModel viewModel;

  /**
   * This is a boxed Boolean, so null is a possible value distinct from false.
   */
  @Bindable
  protected Boolean expanded;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView smallImage;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final Barrier titleEndBarrier;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView icon;

  /**
   * Each parameter is stored in the field of the same name.
   */
  protected IssueTableOfContentHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowIcon, Guideline guidelineBottom,
      Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineTop,
      Button primaryButton, Button secondaryButton, TextView dateText,
      ImageView thumbnail, Barrier barrier, ImageView smallImage, ConstraintLayout bottomLayout,
      TextView pageText, Barrier titleEndBarrier, TextView titleText,
      ImageView titleImage, TextView subtitleText, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.dateText = dateText;
    this.thumbnail = thumbnail;
    this.barrier = barrier;
    this.smallImage = smallImage;
    this.bottomLayout = bottomLayout;
    this.pageText = pageText;
    this.titleEndBarrier = titleEndBarrier;
    this.titleText = titleText;
    this.titleImage = titleImage;
    this.subtitleText = subtitleText;
    this.icon = icon;
  }

  @NonNull
  public static IssueTableOfContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IssueTableOfContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. The cast throws
    // ClassCastException if that layout yields a binding of another type, and with attachToRoot
    // true the inflated view is added to root.
    return (IssueTableOfContentHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.issue_table_of_content_header, root, attachToRoot, component);
  }

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setViewModel(@Nullable IssueViewModel viewModel);

  @Nullable
  public IssueViewModel getViewModel() {
    // Returns the stored model, or null if none has been set.
    return viewModel;
  }
}
