/*
 * Binds an observable Issue to a single text view that is also the layout root. setIssue registers
 * the issue as local field 0, so its change notifications come back through onFieldChange; it then
 * sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings takes and
 * clears those bits, then applies the issue's text and a reusable click listener that forwards
 * taps to Issue.onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fi.calvavex.lataamo.model.Issue;

public class IssueBindingImpl extends IssueBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView textView;
    /**
     * Created on the first bind with a non-null issue and then reused, with only its target
     * changed.
     */
    private IssueClickListener listener;

    private long dirtyFlags = -1L;
    public IssueBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIssue((Issue) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIssue(Issue Issue, int fieldId) {
        // Only field id 0 marks the issue dirty; any other id leaves the binding untouched.
        switch (fieldId) {
            case 0 :
                {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setIssue(Issue issue) {
        // Registering under local field 0 replaces the observer of any earlier issue, so only
        // changes to the current issue trigger rebinds.
        updateRegistration(0, issue);
        this.issue = issue;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Issue issue = this.issue;
        String text = null;
        IssueClickListener articleOnClickAndroidViewViewOnClickListener = null;
        // Mask 3 covers the issue bit and the invalidate bit. With a null issue, both the text and
        // the click listener are cleared.
        long z = dirtyFlags & 3L;
        if (z != 0) {
            if(issue != null) {
                if (listener == null) {
                    listener = new IssueClickListener();
                }
                articleOnClickAndroidViewViewOnClickListener = listener.setValue(issue);
                text = issue.getText();
            }
        }

        if (z != 0) {
            this.textView.setOnClickListener(articleOnClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
            synchronized(this) {
                    dirtyFlags = 0x2L;
            }
            requestRebind();
    }
    private IssueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the observed Issue. The layout has a single view, so
        // slot 0 is both the root and the text view.
        super(bindingComponent, root, 1
        );
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setIssue((Issue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public static class IssueClickListener implements android.view.View.OnClickListener{
        private Issue value;
        public IssueClickListener setValue(Issue value) {
            this.value = value;
            // A null issue yields a null listener, so the view ends up with no click handler
            // rather than one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
