/*
 * Holds the view references and the NavigationViewModel slot shared by feedback layouts with two
 * buttons, a footer, a message and a title. Subclasses supply the views and implement
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.account.NavigationViewModel;

public abstract class FeedbackBaseBinding extends ViewDataBinding {

    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView footerView;
    public final TextView messageView;
    public final TextView titleView;
    protected NavigationViewModel viewModel;

    /**
     * The two buttons share a type, as do the three text views, so passing them in the wrong order
     * still compiles but wires the wrong views.
     */
    protected FeedbackBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button negativeButton, Button positiveButton, TextView footerView, TextView messageView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.footerView = footerView;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(NavigationViewModel viewModel);
}
