/*
 * Abstract base binding for a list screen with a progress bar, an empty-state view and a recycler
 * view, all set once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.page.PageViewModel;

public abstract class ProgressListBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView list;
    /**
     * Protected page view model for subclasses to store and bind; nothing here reads it.
     */
    protected PageViewModel viewModel;

    protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar, View emptyView, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.list = list;
    }
}
