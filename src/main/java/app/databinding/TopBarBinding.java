/*
 * Binds a top bar: a title string is shown in summaryView, and a click on titleView asks a login
 * view model to go back. Bit 1 marks the title, bit 2 the view model and bit 4 a full invalidate.
 * executeBindings writes the text when bit 1 or 4 is set and attaches the click listener only on
 * bit 4. The click handler reads the view model when clicked, so the view model bit needs no view
 * work. No observable fields are registered, so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import fi.calvavex.lataamo.R;
import app.login.LoginViewModel;

public class TopBarBinding extends ToolbarBindingBase implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 3 and 4; slots 0 to 2 are the toolbar and the two text views
        // with bindings.
        sViewsWithIds.put(R.id.topbarlayout, 3);
        sViewsWithIds.put(R.id.toolbar_icon, 4);
    }

    private final View.OnClickListener mCallback3;
    private long mDirtyFlags;

    public TopBarBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));
    }

    private TopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is passed as a TextView; only slots 1 and 2 and the toolbar at slot 0 get their
        // tags cleared.
        super(bindingComponent, root, 0, (TextView)bindings[1], (TextView)bindings[4], (TextView)bindings[2], (Toolbar)bindings[0], (ConstraintLayout)bindings[3]);
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.summaryView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Source id 1; onClick does not inspect it.
        this.mCallback3 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 25 maps to setTitle and id 30 to setViewModel; other ids return false.
        if (25 == variableId) {
            setTitle((String)variable);
        } else if (30 == variableId) {
            setViewModel((LoginViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // A null view model at click time makes the click do nothing.
        LoginViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onBackClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.title;
        String titleTextViewAndroidTextEmpty = null;
        int titleNull = 0;
        // Mask 5 is bits 1 and 4: a new title or a full invalidate.
        if ((dirtyFlags & 5) != 0) {
            titleNull = title == null ? 1 : 0;
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= titleNull != 0 ? 16 : 8;
            }
        }
        // Example: setTitle(null) gives titleNull 1, so an empty string is set instead of null; a
        // non-null title is passed through unchanged.
        if ((dirtyFlags & 5) != 0) {
            titleTextViewAndroidTextEmpty = title;
            if (titleNull != 0) {
                titleTextViewAndroidTextEmpty = "";
            }
        }
        // The listener never changes, so it is attached only on a full invalidate.
        if ((4 & dirtyFlags) != 0) {
            this.titleView.setOnClickListener(this.mCallback3);
        }
        if ((5 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, titleTextViewAndroidTextEmpty);
        }
    }

    /**
     * Bit 1 triggers only the text update and leaves the click listener alone.
     */
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 passes both masks, so the text and the listener are both applied on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
