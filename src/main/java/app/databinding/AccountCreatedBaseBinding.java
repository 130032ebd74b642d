/*
 * Holds the view references and the AccountModel variable shared by both account_created_fragment
 * layouts. A concrete binding passes the views into the constructor and manages the model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account.AccountModel;

/**
 * Base binding of account_created_fragment (both variants): the close button, the header images
 * and the AccountModel variable. The guideline exists only in the sw720dp-land variant.
 */
public abstract class AccountCreatedBaseBinding extends ViewDataBinding {
    public final AppCompatImageView closeButton;
    public final Guideline guidelineHalf;
    public final View headerImageContainer;
    public final ImageView image;
    public final ImageView topBg;
    public final ImageView topBgOver;

    /**
     * No setter is declared here. Subclasses assign and bind it.
     */
    protected AccountModel mModel;

    protected AccountCreatedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView closeButton, Guideline guidelineHalf, View headerImageContainer,
        ImageView image, ImageView topBg, ImageView topBgOver) {
        // _localFieldCount is the number of observable slots the concrete binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so they keep the views handed over at construction.
        this.closeButton = closeButton;
        this.guidelineHalf = guidelineHalf;
        this.headerImageContainer = headerImageContainer;
        this.image = image;
        this.topBg = topBg;
        this.topBgOver = topBgOver;
    }
}
