/*
 * Abstract binding base for an issue page. It exposes final references to its buttons, rating bar,
 * icons, texts, layouts, divider, scroll view and logo. It also keeps protected variables for an
 * Issue, an IssuesBlock and two StoriesBlocks. Callers supply those variables only through the
 * abstract setters, and a subclass decides how each one reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.model.page.IssuesBlock;
import fi.calvavex.lataamo.model.page.StoriesBlock;
import fi.calvavex.lataamo.ui.util.CustomAkuRatingBar;

public abstract class IssuePageBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the argument of the same name.
   */
  public final Button actionButton;

  public final CustomAkuRatingBar ratingBar;

  public final AppCompatImageView iconImage;

  public final TextView titleText;

  public final AppCompatImageView arrowImage;

  public final TextView subtitleText;

  public final LinearLayout infoLayout;

  public final LinearLayout contentLayout;

  public final TextView pageCountText;

  public final TextView dateText;

  public final View divider;

  public final ScrollView scrollView;

  public final TextView authorText;

  public final TextView descriptionText;

  public final ImageView logoImage;

  protected StoriesBlock storiesBlock;

  protected StoriesBlock secondaryStoriesBlock;

  protected IssuesBlock issuesBlock;

  protected Issue issue;

  /**
   * The argument order must match the order a subclass passes its mapped views in; a mismatch
   * would store views under the wrong fields.
   */
  protected IssuePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, CustomAkuRatingBar ratingBar, AppCompatImageView iconImage,
      TextView titleText, AppCompatImageView arrowImage, TextView subtitleText,
      LinearLayout infoLayout, LinearLayout contentLayout, TextView pageCountText, TextView dateText,
      View divider, ScrollView scrollView, TextView authorText, TextView descriptionText,
      ImageView logoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.ratingBar = ratingBar;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.arrowImage = arrowImage;
    this.subtitleText = subtitleText;
    this.infoLayout = infoLayout;
    this.contentLayout = contentLayout;
    this.pageCountText = pageCountText;
    this.dateText = dateText;
    this.divider = divider;
    this.scrollView = scrollView;
    this.authorText = authorText;
    this.descriptionText = descriptionText;
    this.logoImage = logoImage;
  }

  /**
   * Two setters take a StoriesBlock and two fields share that type, so callers must call the
   * setter for the block they mean.
   */
  public abstract void setStoriesBlock(StoriesBlock secondaryStoriesBlock);

  public abstract void setIssuesBlock(IssuesBlock issuesBlock);

  public abstract void setRelatedStoriesBlock(StoriesBlock storiesBlock);

  public abstract void setIssue(Issue issue);
}
