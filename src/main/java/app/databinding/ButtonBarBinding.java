/*
 * Holds the views of a layout with a title, a message, two buttons and a nested
 * ViewModelBindingBase, plus the OnboardingViewModel that a concrete subclass binds through
 * setViewModel. The subclass constructor hands in the views once, and they are exposed as final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.account.OnboardingViewModel;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView messageView;
    public final ViewModelBindingBase innerBinding;
    public final TextView titleView;
    protected OnboardingViewModel viewModel;
    protected ButtonBarBinding(Object bindingComponent, View root_view, int intElements, Button primaryButton,
            Button secondaryButton, TextView messageView, ViewModelBindingBase innerBinding,
            TextView titleView) {
        // intElements is passed to ViewDataBinding as the number of observable field slots that
        // the subclass may register.
        super(bindingComponent, root_view, intElements);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageView = messageView;
        this.innerBinding = innerBinding;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);
}
