/*
 * Binds an Issue to a list item: its title text and title visibility, its display name, a click
 * listener on the root layout, and an included cover layout. The issue is registered as observable
 * slot 0, so a property change inside it sets the same dirty bit as setIssue and schedules a
 * rebind. executeBindings clears the dirty bits under the lock and reads every value from the
 * issue in one block. It then writes those values to the views, hands the issue to the cover
 * binding and flushes that binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import fi.calvavex.lataamo.model.Issue;

public class IssueItemBinding4 extends IssueBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * A single IssueClickListener is kept here and retargeted to the current issue on each rebind
     * instead of being recreated.
     */
    private IssueItemBinding4.IssueClickListener mOldLatmaViewmodelOnClickAppFragmentIssueItemBindingImpl;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final CoverItemBindingBase coverItemBinding;

    static {
        // Five binding slots; slot 1 is the FrameLayout that declares the view_cover_list_item
        // include, which fills slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"view_cover_list_item"}, new int[]{4}, new int[]{fi.calvavex.lataamo.R.layout.view_cover_list_item});
        sViewsWithIds = null;
    }

    public IssueItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IssueItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the one observable slot used for the issue.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.frame.setTag(null);
        this.titleView.setTag(null);
        this.displayNameView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverItemBinding = (CoverItemBindingBase) bindings[4];
        setContainedBinding(this.coverItemBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the refresh bit; the 0x3 mask in executeBindings treats it like a new issue.
            mDirtyFlags = 0x2L;
        }
        coverItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (coverItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setIssue((Issue) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.coverItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed. Changes reported with fieldId 0 set the issue bit; any other
        // field id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeIssue((Issue) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIssue(Issue Issue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    public void setIssue(Issue issue) {
        // Moves the observer from the previous issue to this one before storing it, so later
        // changes from the new issue reach onChangeIssue.
        updateRegistration(0, issue);
        this.issue = issue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IssueClickListener issueOnClickAppFragmentIssueItemBindingImplCom = null;
        Issue issue = this.issue;
        int issueTitleVisibility = 0;
        String issueTitle = null;
        String issueDisplayNameTextStringParamDisplayValue = null;

        // 0x3 means a new or changed issue or a full refresh. With a null issue every value keeps
        // its default: null texts, visibility 0 (VISIBLE) and no click listener.
        if ((dirtyFlags & 0x3L) != 0) {

            // The cached listener is created on first use; setValue returns it because the issue
            // is known to be non-null here.
            if (issue != null) {
                // click listener is reused between bindings
                issueOnClickAppFragmentIssueItemBindingImplCom = (((mOldLatmaViewmodelOnClickAppFragmentIssueItemBindingImpl == null) ? (mOldLatmaViewmodelOnClickAppFragmentIssueItemBindingImpl = new IssueClickListener()) : mOldLatmaViewmodelOnClickAppFragmentIssueItemBindingImpl).setValue(issue));
                // read issue.titleForVisibility
                issueTitleVisibility = issue.getTitleForVisibility();
                // read issue.displayName
                issueDisplayNameTextStringParamDisplayValue = issue.getDisplayName();
                // read issue.titleFor
                issueTitle = issue.getTitleFor();
            }
        }


        // Uses the same mask as the read block, so views are written only when their values were
        // just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, issueTitle);
            this.titleView.setVisibility(issueTitleVisibility);
            TextViewBindingAdapter.setText(this.displayNameView, issueDisplayNameTextStringParamDisplayValue);
            this.rootLayout.setOnClickListener(issueOnClickAppFragmentIssueItemBindingImplCom);
            // The cover binding gets the issue object itself, null included.
            this.coverItemBinding.setCoverItem(issue);
        }
        ViewDataBinding.executeBindingsOn(this.coverItemBinding);
    }

    /**
     * Forwards clicks to the Issue it was last given; setValue returns null for a null issue, so
     * callers can install no listener in that case.
     */
    public static class IssueClickListener implements View.OnClickListener {
        private Issue value;

        public IssueClickListener setValue(Issue value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onClick(arg0);
        }
    }
    // flag mapping
    // flag 0 (0x1L): issue
    // flag 1 (0x2L): null
}
