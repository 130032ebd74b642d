/*
 * Abstract binding holder for an image header: a back button, cover, logo and share images, a
 * guideline and a spacer view. It also keeps a protected UserLogoutViewModel field for subclasses
 * and declares no setter of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account.UserLogoutViewModel;

public abstract class ImageHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final View spacerView;
    @NonNull
    public final ImageView shareImage;


    protected UserLogoutViewModel viewModel;

    /**
     * The argument order differs from the field order. A subclass must pass back button,
     * guideline, spacer, logo, cover and share in exactly this sequence, since the three ImageView
     * arguments could be swapped without a compile error.
     */
    protected ImageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView backButton, Guideline guideline, View spacerView
        , ImageView logoImage, ImageView coverImage, ImageView shareImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.guideline = guideline;
        this.spacerView = spacerView;
        this.logoImage = logoImage;
        this.coverImage = coverImage;
        this.shareImage = shareImage;
    }

}
