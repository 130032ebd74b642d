/*
 * Abstract base binding that exposes a progress bar and a RecyclerView passed in by the subclass
 * constructor, with a PageViewModel field for subclasses to assign and bind from.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browse2.PageViewModel;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {
	public final ProgressBar progressBar;
	public final RecyclerView recyclerView;
	protected PageViewModel viewModel;

	protected ProgressRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
			, ProgressBar progressBar, RecyclerView recyclerView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.progressBar = progressBar;
		this.recyclerView = recyclerView;
	}
}
