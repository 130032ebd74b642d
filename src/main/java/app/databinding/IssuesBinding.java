/*
 * Abstract base binding whose layout wraps an included block layout binding, exposed as
 * includedBinding, plus a protected issues block field for subclasses to hold and bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.IssuesBlock;

public abstract class IssuesBinding extends ViewDataBinding {

    @NonNull
    public final BlockLayoutBinding includedBinding;
    protected IssuesBlock issues;

    protected IssuesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BlockLayoutBinding includedBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBinding = includedBinding;
    }
}
