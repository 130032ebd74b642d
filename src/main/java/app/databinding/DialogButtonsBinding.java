/*
 * Holds the positive and negative buttons with their texts, a message text, and a LogoutViewModel
 * variable; binding that variable to the views is left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.account.LogoutViewModel;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    // variables
    protected LogoutViewModel mViewModel;
    // views
    public final Button positiveButton;
    public final TextView positiveText;
    public final Button negativeButton;
    public final TextView negativeText;
    public final TextView messageText;

    /**
     * Each view is stored exactly as the subclass passes it, in this parameter order.
     */
    protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button positiveButton
        , TextView positiveText
        , Button negativeButton
        , TextView negativeText
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.positiveText = positiveText;
        this.negativeButton = negativeButton;
        this.negativeText = negativeText;
        this.messageText = messageText;
    }

    /**
     * Each concrete subclass supplies how the given LogoutViewModel reaches these views.
     */
    public abstract void setViewModel(LogoutViewModel ViewModel);
}
