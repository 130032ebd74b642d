package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account.ClickableItemViewModel;

/**
 * Views of the rating overlay layout, assigned once in the constructor. The mModel variable is
 * not set here and stays null until a subclass assigns it.
 */
public abstract class RatingOverlayBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageCenter;

    @NonNull
    public final ImageView imageRight;

    protected ClickableItemViewModel mModel;

    protected RatingOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView logoImage, Guideline guideline, View divider, ImageView imageLeft, ImageView imageCenter, ImageView imageRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.guideline = guideline;
        this.divider = divider;
        this.imageLeft = imageLeft;
        this.imageCenter = imageCenter;
        this.imageRight = imageRight;
    }
}
