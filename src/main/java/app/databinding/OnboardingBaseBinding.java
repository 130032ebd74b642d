/*
 * Stores the onboarding screen's views as public final fields that a subclass supplies once
 * through the constructor, alongside the ButtonViewModel it binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account.ButtonViewModel;

/**
 * Base binding of onboarding_month_free_fragment (both variants): the close button, the header
 * images and the ButtonViewModel variable. The guideline exists only in the sw720dp-land variant.
 */
public abstract class OnboardingBaseBinding extends ViewDataBinding {
    public final AppCompatImageView closeButton;
    /**
     * Unlike the other views, this may be null in a layout without the guideline, though it
     * carries no annotation.
     */
    public final Guideline guidelineHalf;
    public final View headerImageContainer;
    public final ImageView image;
    public final ImageView imageBg;
    public final ImageView topBg;

    /**
     * No accessor is declared here, so only subclasses read or replace it.
     */
    protected ButtonViewModel mModel;

    /**
     * Arguments after the first three must arrive in field order.
     */
    protected OnboardingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView closeButton, Guideline guidelineHalf, View headerImageContainer,
        ImageView image, ImageView imageBg, ImageView topBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.guidelineHalf = guidelineHalf;
        this.headerImageContainer = headerImageContainer;
        this.image = image;
        this.imageBg = imageBg;
        this.topBg = topBg;
    }
}
