/*
 * Binds a title-and-list screen to a ConfirmViewModel; the button's only role is to call
 * fireCancel on the current model. The title and list views are located by id rather than by
 * binding tag. No observable fields are watched, so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.account.ConfirmViewModel;

public class TitleListBinding5 extends BaseTitleListBinding implements app.callback.ClickHandler.ClickCallback {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Views found by id are the title at index 2 and the list container at index 3. The root
        // (0) and the button (1) are found by their binding tags.
        viewIds.put(com.urbanairship.R.id.title, 2);
        viewIds.put(fi.calvavex.lataamo.R.id.list, 3);
    }

    private final ConstraintLayout root;

    private final View.OnClickListener clickListener;

    /**
     * 0x1 marks a new view model, 0x2 a full invalidate.
     */
    private long dirtyFlags = -1L;

    public TitleListBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    @Override
    public void setViewModel(ConfirmViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(30);
        super.requestRebind();

    }

    @Override
    public final void onClick(int flag, View view) {
        ConfirmViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {

            viewModel.fireCancel();
        }
    }

    @Override
    protected void executeBindings() {
        long bindingDirtyFlags;
        synchronized (this) {
            bindingDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        // Only the invalidate bit attaches the listener. A new view model (0x1) needs no view
        // update, because onClick reads the model directly.
        if ((bindingDirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((ConfirmViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private TitleListBinding5(DataBindingComponent bindingComponent, View root, Object[] buffer) {
        // Zero local fields, since nothing is observed.
        super(bindingComponent, root, 0, (Button) buffer[1], (LinearLayout) buffer[3], (TextView) buffer[2]);
        this.button.setTag(null);
        this.root = (ConstraintLayout) buffer[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }
}
