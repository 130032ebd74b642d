/*
 * Binds an AccountModel to a row with a title, a description and an action button. The button gets
 * one listener, a ClickHandler built with this binding as its callback, and onClick looks up the
 * current view model only when the click happens. Because of that, setViewModel needs no view
 * refresh, and executeBindings sets the listener only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.AccountModel;
import app.callback.ClickHandler;

public class TitleButtonBinding extends SimpleActionBinding implements ClickHandler.ClickCallback {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		// The title (2) and the description (3) are found by id; the button is index 1 and the
		// root is index 0.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(com.urbanairship.R.id.title, 2);
		sViewsWithIds.put(fi.calvavex.lataamo.R.id.description, 3);
	}

	/**
	 * Bits: 0x1 view model set, 0x2 full invalidation.
	 */
	private long mDirtyFlags = -1L;
	private final ConstraintLayout mboundView0;
	private final View.OnClickListener mCallback1;

	/**
	 * sourceId is not read, and with no view model the click does nothing.
	 */
	@Override
	public final void onClick(int sourceId, View callbackArg_0) {
		// localize variables for thread safety
		AccountModel viewModel = this.viewModel;
		boolean viewModelJavaLangObjectNull = false;

		viewModelJavaLangObjectNull = (viewModel) != (null);

		if (viewModelJavaLangObjectNull) {
			viewModel.requestPermission();
		}
	}

	public TitleButtonBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private TitleButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (Button) bindings[1]
				, (TextView) bindings[3]
				, (TextView) bindings[2]
		);
		this.buttonAction.setTag(null);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Built before invalidateAll, so the rebind it requests finds the listener ready.
		mCallback1 = new ClickHandler(this, 1);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		if (30 == variableId) {
			setViewModel((AccountModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(AccountModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(30);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// 0x1 alone skips this: the callback reads the view model at click time, so setting a new
		// one leaves the listener as it is.
		if ((dirtyFlags & 0x2L) != 0) {
			this.buttonAction.setOnClickListener(mCallback1);
		}
	}
}
