/*
 * Abstract base for a page binding. It holds the BottomNavigationBinding passed to the constructor
 * and declares an IssueViewModel and a BottomBarActivity field for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import app.issue.contents.IssueViewModel;
import app.reader.BottomBarActivity;

public abstract class PageBinding extends androidx.databinding.ViewDataBinding {
    public final BottomNavigationBinding mHeaderBinding;
    protected IssueViewModel issueViewModel;
    protected BottomBarActivity mStateModel;

    protected PageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BottomNavigationBinding mHeaderBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mHeaderBinding = mHeaderBinding;
    }
}
