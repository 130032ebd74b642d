/*
 * Abstract base binding that keeps a LoginViewModel in mViewModel for a subclass to assign and
 * bind from.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

public abstract class TitleBarBaseBinding extends ViewDataBinding {
	protected LoginViewModel mViewModel;

	protected TitleBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
	) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
