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

/**
 * Abstract binding for issue_table_of_content_header. A subclass implements the setters for the
 * view model and the expanded state, and it binds the views.
 */
public abstract class IssueTableOfContentHeaderBinding extends ViewDataBinding {
  @Bindable
  protected IssueViewModel mViewModel;

  /**
   * A boxed Boolean, so null is a possible value distinct from false.
   */
  @Bindable
  protected Boolean mExpanded;

  @NonNull
  public final ImageView arrowIconImage;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Button issueActionButton;

  @NonNull
  public final Button issueSecondaryActionButton;

  @NonNull
  public final TextView issueDateText;

  @NonNull
  public final ImageView base64Image;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView smallImage;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView issuePageText;

  @NonNull
  public final Barrier titleEndBarrier;

  @NonNull
  public final TextView issueTitleText;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView issueSubtitleText;

  @NonNull
  public final ImageView headerImage;

  /**
   * The argument order must match what the subclass passes. There are four Guidelines, two
   * Barriers and several ImageViews and TextViews, so a swapped pair still compiles but wires the
   * wrong view.
   */
  protected IssueTableOfContentHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowIconImage, Guideline guidelineBottom,
      Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineTop,
      Button issueActionButton, Button issueSecondaryActionButton, TextView issueDateText,
      ImageView base64Image, Barrier barrier, ImageView smallImage, ConstraintLayout bottomLayout,
      TextView issuePageText, Barrier titleEndBarrier, TextView issueTitleText,
      ImageView titleImage, TextView issueSubtitleText, ImageView headerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIconImage = arrowIconImage;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.issueActionButton = issueActionButton;
    this.issueSecondaryActionButton = issueSecondaryActionButton;
    this.issueDateText = issueDateText;
    this.base64Image = base64Image;
    this.barrier = barrier;
    this.smallImage = smallImage;
    this.bottomLayout = bottomLayout;
    this.issuePageText = issuePageText;
    this.titleEndBarrier = titleEndBarrier;
    this.issueTitleText = issueTitleText;
    this.titleImage = titleImage;
    this.issueSubtitleText = issueSubtitleText;
    this.headerImage = headerImage;
  }

  /**
   * Uses whatever DataBindingComponent is set as the default in DataBindingUtil.
   */
  @NonNull
  public static IssueTableOfContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static IssueTableOfContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params and the caller adds the view.
    return (IssueTableOfContentHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.issue_table_of_content_header, root, attachToRoot, component);
  }

  /**
   * Null is accepted.
   */
  public abstract void setExpanded(@Nullable Boolean expanded);

  /**
   * Null is accepted.
   */
  public abstract void setViewModel(@Nullable IssueViewModel viewModel);
}
