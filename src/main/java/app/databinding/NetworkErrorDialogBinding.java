/*
 * Binds a network error dialog so that tapping either its icon or its action button calls dismiss
 * on the FeedbackViewModel. Nothing in the model is observed, because the listeners read viewModel
 * only when clicked. executeBindings therefore only has to attach them, which it does when the
 * full-invalidate bit 0x2 is set. Setting a model sets bit 0x1 and requests a rebind, but no view
 * depends on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.ui.feedback.FeedbackViewModel;

public class NetworkErrorDialogBinding extends TitleBaseBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title view is found by its id and stored at slot 3, which the constructor passes to
        // the superclass.
        sViewsWithIds.put(R.id.network_error_dialog_title, 3);
    }
    private final LinearLayout mboundView0;
    private final ImageView iconView;
    private final Button actionButton;
    private final View.OnClickListener mandroidViewViewOnClickListener;
    private final View.OnClickListener mandroidViewViewOnClickListener1;
    private long mDirtyFlags = -1L;

    public NetworkErrorDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NetworkErrorDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no LiveData or observable object is registered, so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
        );
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        iconView = (ImageView) bindings[1];
        iconView.setTag(null);
        actionButton = (Button) bindings[2];
        actionButton.setTag(null);
        setRootTag(root);
        // Both ids end in the same dismiss call in onClick. The icon gets id 1 and the action
        // button id 2.
        mandroidViewViewOnClickListener = new ClickHandler(this, 1);
        mandroidViewViewOnClickListener1 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FeedbackViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        // Because executeBindings ignores bit 0x1, this pass changes no view. A model set after
        // the first bind is still used, as onClick reads the field at click time.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a concurrent setter's bit is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.iconView.setOnClickListener(this.mandroidViewViewOnClickListener);
            this.actionButton.setOnClickListener(this.mandroidViewViewOnClickListener1);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelNull = false;
        switch(sourceId) {
            case 1: {
                FeedbackViewModel viewModel = this.viewModel;
                viewModelNull = viewModel != null;
                // The flag is true when a model is present, so a click before setViewModel is
                // ignored.
                if (viewModelNull) {
                    viewModel.dismiss();
                }
                break;
            }
            case 2: {
                FeedbackViewModel viewModel = this.viewModel;
                viewModelNull = viewModel != null;
                if (viewModelNull) {
                    viewModel.dismiss();
                }
                break;
            }
        }
    }
}
