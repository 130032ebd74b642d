/*
 * Abstract binding base for a header layout bound to a NavigationViewModel held in mViewModel. The
 * constructor stores a required logo image plus an optional guideline, header view and three icon
 * images.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account.NavigationViewModel;

public abstract class HeaderImageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView logoImage;
    @Nullable
    public final Guideline guideline;
    @Nullable
    public final View headerView;

    @Nullable
    public final ImageView iconTop;
    @Nullable
    public final ImageView iconBottom;
    @Nullable
    public final ImageView iconSide;

    // variables
    @Nullable
    protected NavigationViewModel mViewModel;

    protected HeaderImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView logoImage
        , Guideline guideline
        , View headerView
        , ImageView iconTop
        , ImageView iconBottom
        , ImageView iconSide
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.guideline = guideline;
        this.headerView = headerView;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.iconSide = iconSide;
    }
}
