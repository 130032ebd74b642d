/*
 * Holds a submit button, four text fields named for first name, last name, email and phone, and an
 * AddCustomerNumberViewModel variable that a concrete subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.account.AddCustomerNumberViewModel;

public abstract class EditFieldsBinding extends ViewDataBinding {

    // views
    public final Button submitButton;
    public final EditText firstNameField;
    public final EditText lastNameField;
    public final EditText emailField;
    public final EditText phoneField;
    // variables
    protected AddCustomerNumberViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks.
     */
    protected EditFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton
        , EditText firstNameField
        , EditText lastNameField
        , EditText emailField
        , EditText phoneField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.emailField = emailField;
        this.phoneField = phoneField;
    }

    /**
     * The only public way to supply the view model; how it is bound is left to the subclass.
     */
    public abstract void setViewModel(AddCustomerNumberViewModel ViewModel);
}
