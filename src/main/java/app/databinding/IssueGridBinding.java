/*
 * Binds an issue grid page. A loading flag from the issue view model switches between the progress
 * bar and the recycler view, and the grid state object becomes the model of the included bottom
 * navigation binding. Setters and change callbacks only set dirty bits and request a rebind.
 * executeBindings snapshots those bits, re-registers the loading LiveData, and applies visibility
 * and the header model according to which bits are set. Local field 0 is the bottom navigation
 * binding and local field 1 is the loading LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import issuegrid.IssueGridViewModel;
import app.reader.BottomBarActivity;

public class IssueGridBinding extends ListPageBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;
    // bit 0: bottom navigation changed, bit 1: loading changed, bit 2: issue model changed,
    // bit 3: grid state changed, bit 4: full rebind pending
    private long dirtyFlags = -1L;
    private final CoordinatorLayout root;
    private final ConstraintLayout container;

    static {
        // There are seven slots: root 0, container 1, recycler view 2, progress bar 3, included
        // bottom navigation 4, app bar 5 and toolbar 6.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(1, new String[] {"bottom_navigation"}, new int[] {4},
                new int[] {fi.calvavex.lataamo.R.layout.bottom_navigation});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(fi.calvavex.lataamo.R.id.issue_grid_appbar, 5);
        VIEW_ID_MAP.put(fi.calvavex.lataamo.R.id.issue_grid_toolbar, 6);
    }

    public IssueGridBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_ID_MAP));
    }

    private IssueGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (ProgressBar) bindings[3]
                , (AppBarLayout) bindings[5]
                , (Toolbar) bindings[6]
                , (BottomNavigationBinding) bindings[4]
                , (RecyclerView) bindings[2]
        );
        this.progressBar.setTag(null);
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        // header is the bottom navigation binding from slot 4, passed to the superclass above.
        setContainedBinding(this.header);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 16 is bit 4, the full-rebind bit, which both masks in executeBindings include.
                dirtyFlags = 16L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setIssueModel((IssueGridViewModel) variable);
        } else if (1 == variableId) {
            setGridState((BottomBarActivity) variable);
        } else  {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGridState(BottomBarActivity gridState) {
        this.gridState = gridState;
        synchronized(this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setIssueModel(IssueGridViewModel issueModel) {
        this.issueModel = issueModel;
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBottomNavChanged((BottomNavigationBinding) object, fieldId);
            // Local field 1 is the loading LiveData registered in executeBindings; its change sets
            // bit 1, so the next pass recomputes visibility.
            case 1 :
                return onLoadingChanged((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onBottomNavChanged(BottomNavigationBinding object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty; any other id is ignored and returns false.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLoadingChanged(LiveData<java.lang.Boolean> loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IssueGridViewModel issueModel = this.issueModel;
        BottomBarActivity gridState = this.gridState;
        int progressVisibility = 0;
        int listVisibility = 0;

        // 0x16 is bits 1, 2 and 4 (0x2 + 0x4 + 0x10), so a loading change, a new issue model or a
        // full rebind recomputes visibility.
        if ((dirtyFlags & 0x16L) != 0) {
            LiveData<java.lang.Boolean> issueModelLoading = issueModel != null ? issueModel.getLoading() : null;
            // Registration follows the current model, so replacing the issue model moves the
            // observer to the new model's loading LiveData.
            updateLiveDataRegistration(1, issueModelLoading);
            // safeUnbox turns a missing model, a missing LiveData or a null value into false, so
            // the list is shown by default.
            boolean loading = ViewDataBinding.safeUnbox(issueModelLoading != null ? issueModelLoading.getValue() : null);
            if (loading) {
                dirtyFlags |= 0x40L | 0x100L;
            } else {
                dirtyFlags |= 0x20L | 0x80L;
            }
            // while loading the progress bar shows and the list is hidden
            progressVisibility = loading ? 0 : 8;
            // For example, loading true gives progress 0 (VISIBLE) and list 4 (INVISIBLE), so the
            // list keeps its layout space. Loading false gives progress 8 (GONE) and list 0.
            listVisibility = loading ? 4 : 0;
        }

        if ((dirtyFlags & 0x16L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
            this.recyclerView.setVisibility(listVisibility);
        }
        // 0x18 is bits 3 and 4, so a grid state change or a full rebind hands the activity to the
        // header as its model.
        if ((dirtyFlags & 0x18L) != 0) {
            this.header.setModel(gridState);
        }
        // The bottom navigation binding's pending work runs on every pass, even when only that
        // binding changed.
        ViewDataBinding.executeBindingsOn(this.header);
    }

}
