/*
 * Binds a toolbar to a title string and a LoginViewModel. The title, with null shown as empty,
 * goes into summaryView. A click on titleView calls the view model's onToolbarClick. Setters
 * record dirty bits and request a rebind. executeBindings rewrites the text when the title or a
 * full invalidation is pending, and attaches the fixed click listener only on a full invalidation.
 * The view model is never written to a view; it is read when a click arrives, so a new model is
 * used by the next click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listener.ClickHandler;
import app.login.LoginViewModel;

public class ToolbarBinding2 extends ToolbarBindingBase implements ClickHandler.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two views with ids but no bindings get indices 3 and 4, so the constructor can pass them
        // to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.topbarlayout, 3);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.toolbar_icon, 4);
    }
    /**
     * Built once in the constructor and kept, so executeBindings attaches the same instance on
     * each full invalidation.
     */
    private final android.view.View.OnClickListener navigationClickListener;
    /**
     * 0x1 marks the title dirty, 0x2 the view model and 0x4 a full invalidation. Starting at -1
     * keeps pending true until the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    public ToolbarBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (Toolbar) bindings[0]
            , (ConstraintLayout) bindings[3]
            );
        this.titleView.setTag(null);
        this.summaryView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.navigationClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleOrEmpty = null;
        java.lang.String title = this.title;
        boolean titleIsNull = false;
        // Mask 0x5 means a title change or a full invalidation. A null title binds "", while
        // "Home" binds "Home".
        if ((dirtyFlags & 0x5L) != 0) {
            // read title == null
            titleIsNull = title == null;
            if ((dirtyFlags & 0x5L) != 0) {
                if (titleIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // read title == null ? "" : title
            titleOrEmpty = titleIsNull ? "" : title;
        }
        // Only a full invalidation reattaches the listener; title or view model changes leave it
        // in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleView.setOnClickListener(navigationClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The title text goes into summaryView; titleView carries the back click.
            TextViewBindingAdapter.setText(this.summaryView, titleOrEmpty);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 and 30 are the ids that setTitle and setViewModel notify with; other ids return
        // false.
        if (25 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (30 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        super.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Bit 0x2 is not tested by executeBindings, so the rebind this requests changes no view.
        // The new model takes effect on the next click.
        super.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onNavigationClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        LoginViewModel viewModel = this.viewModel;
        // With no view model set, the click does nothing.
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.onToolbarClick();
        }
    }

}
