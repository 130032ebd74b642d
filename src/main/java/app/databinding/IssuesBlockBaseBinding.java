package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.IssuesBlock;

/**
 * Wraps an issues block (block_issues). titlebar is the binding of the included block_titlebar
 * layout, not a plain view.
 */
public abstract class IssuesBlockBaseBinding extends ViewDataBinding {
    @NonNull
    public final BlockLayoutBinding titlebar;
    protected IssuesBlock mBlock;

    protected IssuesBlockBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BlockLayoutBinding titlebar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titlebar = titlebar;
    }

    public abstract void setBlock(@Nullable IssuesBlock block);

}
