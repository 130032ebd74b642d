/*
 * Wires a dialog's three clickable views to a LogoutViewModel. mapBindings fills a six-slot view
 * array, and the constructor takes the views from it and creates three ClickHandlers. A full
 * rebind then attaches those handlers as click listeners. Each click comes back through onClick
 * with its handler's id and calls the matching view model method, reading mViewModel at that
 * moment. Nothing is observed: setViewModel only stores the model and sets a dirty bit that no
 * binding step tests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.LogoutViewModel;
import app.callback.ClickHandler;

public class DialogButtonsBinding2 extends DialogButtonsBinding implements ClickHandler.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Title and description are found by id rather than by binding tag, so mapBindings stores
        // them at slots 4 and 5, where the constructor reads them.
        sViewsWithIds.put(com.urbanairship.R.id.title, 4);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.description, 5);
    }

    private final ConstraintLayout container;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private long dirtyFlags;

    public DialogButtonsBinding2(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogButtonsBinding2(DataBindingComponent bindingComponent, View root, Object[] array) {
        // Array order is 0 container, 1 positiveButton, 2 negativeButton, 3 negativeText, 4 title, 5
        // description.
        super(bindingComponent, root, 0, (Button) array[1], (TextView) array[5], (Button) array[2], (TextView) array[3], (TextView) array[4]);
        dirtyFlags = -1;
        positiveButton.setTag(null);
        container = (ConstraintLayout) array[0];
        container.setTag(null);
        negativeButton.setTag(null);
        negativeText.setTag(null);
        super.setRootTag(root);
        // Each handler carries a source id that onClick switches on: 1 for positiveButton, 2 for
        // negativeButton and 3 for negativeText, as attached in executeBindings.
        secondClickListener = new ClickHandler(this, 2);
        thirdClickListener = new ClickHandler(this, 3);
        firstClickListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int fieldId) {
        // The binding has zero local fields, so no observable is registered and no change can
        // arrive here.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit and the only bit executeBindings tests. This also
            // replaces the -1 set in the constructor.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (30 == variableId) {
            setViewModel((LogoutViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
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

        // Listeners are attached only on a full rebind. They read mViewModel on each click, so
        // swapping the view model later needs no rebind of the views.
        if ((dirtyFlags & 2) != 0) {
            positiveButton.setOnClickListener(firstClickListener);
            negativeButton.setOnClickListener(secondClickListener);
            negativeText.setOnClickListener(thirdClickListener);
        }
    }

    @Override
    public void setViewModel(LogoutViewModel viewModel) {
        this.mViewModel = viewModel;


        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true until the next executeBindings clears it,
            // although no view depends on the model.
            dirtyFlags |= 1;

        }


        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean recompute = true;
        switch (sourceId) {
            case 1: {
                LogoutViewModel viewModel1 = mViewModel;
                // With a null view model every click returns without effect. The same check guards
                // cases 2 and 3.
                recompute = (viewModel1 != null ? true : false);


                if (!recompute) {
                    return;
                }
                viewModel1.fireDialogEvent();
                return;
            }
            case 2: {
                LogoutViewModel viewModel2 = mViewModel;
                recompute = (viewModel2 != null ? true : false);


                if (!recompute) {
                    return;
                }
                viewModel2.logout();
                return;
            }
            case 3: {
                LogoutViewModel viewModel3 = mViewModel;
                recompute = (viewModel3 != null ? true : false);


                if (!recompute) {
                    return;
                }
                viewModel3.fireRefreshEvent();
                return;
            }
        }
    }
}
