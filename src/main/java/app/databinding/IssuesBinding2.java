/*
 * Abstract base binding for an issues layout. It holds final references to the layout's views,
 * from guidelines and a barrier to text, image and button views, plus a protected IssuesBlock
 * field for subclasses. The constructor passes the binding component, root and local field count
 * to ViewDataBinding, then stores each view in parameter order. Nothing in this class reads the
 * views or assigns the block.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.IssuesBlock;

public abstract class IssuesBinding2 extends ViewDataBinding {

	public final Guideline topGuideline;
	public final ConstraintLayout rootLayout;
	public final TextView titleView;
	public final FrameLayout contentFrame;
	public final Button actionButton;
	public final TextView subtitleView;
	public final TextView dateView;
	public final ImageView thumbnailView;
	public final TextView countView;
	public final ImageView iconView;
	public final ImageView badgeView;
	public final TextView summaryView;
	public final TextView footerView;
	public final Barrier bottomBarrier;
	public final ConstraintLayout footerLayout;
	public final TextView priceView;
	public final FrameLayout overlayFrame;
	public final Button retryButton;
	public final TextView errorView;
	public final ImageView errorIcon;
	public final TextView statusView;
	public final ImageView statusIcon;
	public final TextView captionView;
	public final ImageView arrowIcon;
	public final TextView hintView;
	public final TextView extraView;
	public final Guideline endGuideline;

	/**
	 * Not assigned in this class, so it stays null until a subclass sets it.
	 */
	protected IssuesBlock mIssuesBlock;

	/**
	 * Views are matched to fields only by argument position, so a subclass has to pass them in
	 * exactly this order. The local field count sizes ViewDataBinding's table of observed objects.
	 */
	protected IssuesBinding2(Object _bindingComponent, View _root,
                             int _localFieldCount, Guideline topGuideline, ConstraintLayout rootLayout, TextView titleView, FrameLayout contentFrame, Button actionButton, TextView subtitleView, TextView dateView, ImageView thumbnailView, TextView countView, ImageView iconView, ImageView badgeView, TextView summaryView, TextView footerView, Barrier bottomBarrier, ConstraintLayout footerLayout, TextView priceView, FrameLayout overlayFrame, Button retryButton, TextView errorView, ImageView errorIcon, TextView statusView, ImageView statusIcon, TextView captionView, ImageView arrowIcon, TextView hintView, TextView extraView, Guideline endGuideline) {
		super(_bindingComponent, _root, _localFieldCount);
		this.topGuideline = topGuideline;
		this.rootLayout = rootLayout;
		this.titleView = titleView;
		this.contentFrame = contentFrame;
		this.actionButton = actionButton;
		this.subtitleView = subtitleView;
		this.dateView = dateView;
		this.thumbnailView = thumbnailView;
		this.countView = countView;
		this.iconView = iconView;
		this.badgeView = badgeView;
		this.summaryView = summaryView;
		this.footerView = footerView;
		this.bottomBarrier = bottomBarrier;
		this.footerLayout = footerLayout;
		this.priceView = priceView;
		this.overlayFrame = overlayFrame;
		this.retryButton = retryButton;
		this.errorView = errorView;
		this.errorIcon = errorIcon;
		this.statusView = statusView;
		this.statusIcon = statusIcon;
		this.captionView = captionView;
		this.arrowIcon = arrowIcon;
		this.hintView = hintView;
		this.extraView = extraView;
		this.endGuideline = endGuideline;
	}
}
