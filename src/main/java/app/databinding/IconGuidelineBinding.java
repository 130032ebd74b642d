/*
 * Abstract base binding that holds final references to an icon view, a layout guideline, an icon
 * container and start, end and close icons, all handed in once by the subclass constructor, plus
 * an IconViewModel field for the subclass to bind from.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account.IconViewModel;

public abstract class IconGuidelineBinding extends ViewDataBinding {
	/**
	 * Left for subclasses to assign and read; this class never touches it.
	 */
	protected IconViewModel viewModel;
    public final AppCompatImageView iconView;
    public final Guideline guideline;
    public final View iconContainer;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final ImageView closeIcon;

	protected IconGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconView, Guideline guideline,
                                   View iconContainer, ImageView startIcon, ImageView endIcon, ImageView closeIcon) {
		super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.guideline = guideline;
        this.iconContainer = iconContainer;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.closeIcon = closeIcon;
    }
}
