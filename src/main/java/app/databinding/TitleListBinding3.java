/*
 * Shows a TitleListOption in a row of icon and title text. setOption stores the option and sets
 * dirty bit 1. executeBindings then copies the option's title into the text view and its isEnabled
 * flag onto both views. The option is not observed, so later edits to its fields only show after
 * another setOption or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.TitleListOption;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleListBinding3 extends TitleListOptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
    sIncludes = null;
    sViewsWithIds = null;
}

    public TitleListBinding3(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, TitleListBinding3.sIncludes, TitleListBinding3.sViewsWithIds));
    }

    private TitleListBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // By the casts, slot 0 is the LinearLayout container, slot 1 the title TextView and slot 2
        // the icon. A local field count of 0 means nothing is registered.
        super(bindingComponent, root, 0, (AppCompatImageView)array[2], (LinearLayout)array[0], (TextView)array[1]);
        this.dirtyFlags = -1L;
        this.iconView.setTag((Object)null);
        this.container.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setOption(final TitleListOption option) {
        this.option = option;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 15 is the same variable id that setVariable accepts for the option.
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit. Together with bit 1 from setOption it forms the mask 3
            // tested in executeBindings.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (15 == n) {
            this.setOption((TitleListOption)o);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String text = null;
        boolean enabled = false;
        final TitleListOption option = this.option;
        // Both bits lead to the same work. For example, after setOption only, 1 & 3 = 1, and after
        // invalidateAll only, 2 & 3 = 2; either way the views are refreshed.
        final long n = dirtyFlags & 0x3L;
        // A null option leaves text null and enabled false, so the row shows no title and both
        // views are disabled.
        if (n != 0L && option != null) {
            enabled = option.isEnabled;
            text = option.title;
        }
        if (n != 0L) {
            this.iconView.setEnabled(enabled);
            TextViewBindingAdapter.setText(this.titleText, text);
            this.titleText.setEnabled(enabled);
        }
    }
}
