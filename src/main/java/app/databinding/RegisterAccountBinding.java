/*
 * Binding for a layout with a toolbar and a web view, both located by id. It accepts a
 * `PlaceholderViewModel` variable but binds nothing from it. `executeBindings` only clears the
 * dirty bits, so the views are left exactly as inflated. Both of the layout's views are exposed
 * through the parent class fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.PlaceholderViewModel;
import fi.calvavex.lataamo.R;

public class RegisterAccountBinding extends WebPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There are no tagged child views; the toolbar and web view are found by id in slots 1 and
        // 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_account_toolbar, 1);
        sViewsWithIds.put(R.id.register_account_webview, 2);
    }

    private final CoordinatorLayout rootLayout;

    /**
     * Starts with all bits set, then the constructor's `invalidateAll` leaves only 0x2, the
     * full-rebind bit.
     */
    private long dirtyFlags = -1L;

    public RegisterAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RegisterAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Toolbar) bindings[1]
                , (WebView) bindings[2]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((PlaceholderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PlaceholderViewModel viewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested, so nothing about
        // the views changes.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits is the whole pass, so `hasPendingBindings` reports false after it.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
