/*
 * Binding for a row whose root LinearLayout holds one title TextView, found by id at index 1. No
 * variable or observable is bound, so dirty tracking only records that a rebind was requested, and
 * executeBindings just clears that record.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleTextBinding extends FilterOptionRowBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(com.urbanairship.R.id.title, 1);
	}

	private long mDirtyFlags = -1L;
	private final LinearLayout rootLayout;

	public TitleTextBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero local fields: nothing is observed, which is why onFieldChange always returns false.
		super(bindingComponent, root, 0
				, (TextView) bindings[1]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// The single bit exists only so that hasPendingBindings reports true until the next
			// executeBindings.
			mDirtyFlags = 0x1L;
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
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// Nothing to bind; clearing the flags ends the pending state.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
