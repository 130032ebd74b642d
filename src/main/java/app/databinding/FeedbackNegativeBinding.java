/*
 * Abstract binding for the negative feedback layout that exposes its send button, title, message
 * and icon views. Both inflate methods reach ViewDataBinding.inflateInternal with the
 * fragment_feedback_negative layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FeedbackNegativeBinding extends ViewDataBinding {

	public final Button sendButton;
	public final TextView titleView;
	public final TextView messageView;
	public final ImageView iconView;

	protected FeedbackNegativeBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, Button sendButton, TextView titleView, TextView messageView, ImageView iconView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.sendButton = sendButton;
		this.titleView = titleView;
		this.messageView = messageView;
		this.iconView = iconView;
	}

	public static FeedbackNegativeBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot) {
		// Delegates to the four-argument form with the default binding component from
		// DataBindingUtil.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}


	@Deprecated
	public static FeedbackNegativeBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot, Object component) {
		// The cast holds only if the binding created for that layout is a subclass of this class.
		return (FeedbackNegativeBinding) ViewDataBinding.inflateInternal(inflater, fi.calvavex.lataamo.R.layout.fragment_feedback_negative, root, attachToRoot, component);
	}

}
