/*
 * Binds a sort dialog's close button to a SortFilterViewModel. mapBindings fills three view slots.
 * The container and close button come by tag, and the recycler comes by id and is handed to the
 * superclass. A full rebind attaches a single ClickHandler to the close button, and onClick
 * forwards to onCloseClick on whatever view model is set at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;
import sortfilter.SortFilterViewModel;

public class SortDialogBinding extends SortDialogFragmentBinding implements ClickHandler.Listener {


    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler has an id rather than a binding tag, so mapBindings stores it at slot 2,
        // which the constructor passes to the superclass. This class binds nothing to it.
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.sort_dialog_recycler, 2);
    }

    private final LinearLayout container;
    private final ImageView closeButton;
    private final View.OnClickListener closeClickListener;
    private long dirtyFlags;

    public SortDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SortDialogBinding(DataBindingComponent component, View root, Object[] array) {
        // A local field count of 0 means nothing is observed, so onFieldChange has no changes to
        // handle.
        super(component, root, 0, (RecyclerView) array[2]);
        dirtyFlags = -1L;
        container = (LinearLayout) array[0];
        container.setTag(null);
        closeButton = (ImageView) array[1];
        closeButton.setTag(null);

        super.setRootTag(root);
        closeClickListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings tests. This also replaces the -1 set in the
            // constructor.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handledCheck = true;
        if (30 == variableId) {
            setViewModel((SortFilterViewModel) variable);
        } else {
            handledCheck = false;
        }
        return handledCheck;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {

        final long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The listener is set once per full rebind. Because onClick reads mViewModel when clicked,
        // setViewModel does not need to reattach it.
        if ((dirtyFlags & 2) != 0) {
            closeButton.setOnClickListener(closeClickListener);
        }
    }

    @Override
    public void setViewModel(SortFilterViewModel viewModel) {
        this.mViewModel = viewModel;

        synchronized (this) {
            // Bit 1 only keeps hasPendingBindings true until the next pass clears it; no view
            // reads the model.
            dirtyFlags |= 1;
        }

        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        final SortFilterViewModel viewModel = this.mViewModel;
        // With no view model set, a close click does nothing.
        boolean recompute = (viewModel != null);

        if (recompute) {
            viewModel.onCloseClick();
        }
    }
}
