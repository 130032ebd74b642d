/*
 * Abstract binding for the table-of-contents header layout that exposes its title TextView and
 * offers static inflate helpers that return the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.R;

public abstract class IssueTocHeaderBinding extends ViewDataBinding {
	public final TextView titleView;

	protected IssueTocHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
			, TextView titleView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleView = titleView;
	}

	public static IssueTocHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// Delegates with whatever default binding component DataBindingUtil currently holds.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static IssueTocHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
		// Inflates issue_table_of_content_header_title and casts the result, so that layout must
		// bind to this class or the cast fails.
		return (IssueTocHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.issue_table_of_content_header_title, root, attachToRoot, _bindingComponent);
	}
}
