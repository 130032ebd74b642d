/*
 * Exposes the views of the fragment_feedback layout: a send button, a title, message and email
 * inputs, and a message label. It also holds an included AvatarRowBinding, stored in a field named
 * viewModel. Its static methods inflate that layout through data binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FeedbackFragmentBinding extends ViewDataBinding {

    // views
    public final Button sendButton;
    public final TextView titleText;
    public final EditText messageInput;
    public final TextView messageLabel;
    public final EditText emailInput;
    // included layout
    public final AvatarRowBinding viewModel;

    protected FeedbackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button sendButton
        , TextView titleText
        , EditText messageInput
        , TextView messageLabel
        , EditText emailInput
        , AvatarRowBinding viewModel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendButton = sendButton;
        this.titleText = titleText;
        this.messageInput = messageInput;
        this.messageLabel = messageLabel;
        this.emailInput = emailInput;
        this.viewModel = viewModel;
    }

    /**
     * Delegates using the default component set on DataBindingUtil.
     */
    public static FeedbackFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FeedbackFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates fragment_feedback and returns the binding created for it. The
        // cast holds only when that binding is a FeedbackFragmentBinding.
        return (FeedbackFragmentBinding) ViewDataBinding.inflateInternal(inflater, fi.calvavex.lataamo.R.layout.fragment_feedback, root, attachToRoot, component);
    }
}
