/*
 * Abstract data binding base for the onboarding start links layout: it exposes two buttons and
 * title and description text views, and subclasses decide how a `UserLogoutViewModel` is bound.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.account.UserLogoutViewModel;

public abstract class OnboardingStartLinksBinding extends ViewDataBinding {

    protected UserLogoutViewModel viewModel;
    public final Button firstButton;
    public final Button secondButton;
    public final TextView titleText;
    public final TextView descriptionText;

    protected OnboardingStartLinksBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button firstButton
            , Button secondButton
            , TextView titleText
            , TextView descriptionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    /**
     * Parent bindings call this from their `executeBindings` to pass down their own view model.
     */
    public abstract void setViewModel(UserLogoutViewModel viewModel);

}
