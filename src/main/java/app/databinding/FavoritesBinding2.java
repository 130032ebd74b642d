/*
 * Drives the visibility of a favorites screen from three LiveData values of a FavoritesViewModel:
 * a stories list, an issues list and a loading flag. A change to any of them, arriving through
 * onFieldChange, or a new view model passed to setDataModel, sets bits in dirtyFlags and requests
 * a rebind. executeBindings takes and clears the bits and re-registers and reads only the LiveData
 * those bits touch. It then works out which of the progress bar, the group, the two lists and the
 * two empty-state texts should show, and sets visibility only on views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import favorites.FavoritesViewModel;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.model.Story;

import java.util.List;

public class FavoritesBinding2 extends RecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding expression are found by id and given fixed slots 7, 8 and 9 in the
     * ten-slot array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    private final Group favoritesGroup;
    private final NestedScrollView scrollView;


    /**
     * Bit 0x1 means stories changed, 0x2 issues changed, 0x4 the loading flag changed, 0x8 the
     * view model was replaced and 0x10 a full invalidate. Only executeBindings writes bits higher
     * than these five.
     */
    private long dirtyFlags = -1L;
    public FavoritesBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favorites_stories_title, 7);
        sViewsWithIds.put(R.id.favorites_stories_barrier, 8);
        sViewsWithIds.put(R.id.favorites_issues_title, 9);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the slots used by updateLiveDataRegistration in executeBindings:
        // 0 for stories, 1 for issues and 2 for the loading flag.
        switch (localFieldId) {
            case 0 :
                return onChangeStories((LiveData<List<Story>>) object, fieldId);
            case 1 :
                return onChangeIssues((LiveData<List<Issue>>) object, fieldId);
            case 2 :
                return onChangeFlag((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStories(LiveData<List<Story>> Stories, int fieldId) {
        // Only field id 0 marks the binding dirty; any other id is ignored and reported as
        // unhandled.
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
    private boolean onChangeIssues(LiveData<List<Issue>> Issues, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFlag(LiveData<Boolean> Flag, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDataModel(FavoritesViewModel dataModel) {
        this.dataModel = dataModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FavoritesViewModel dataModel = this.dataModel;
        Boolean dataModelFlagGetValue = null;
        LiveData<Boolean> dataModelFlag = null;
        boolean hasStories;
        boolean hasIssues;
        int progressBarVisibility;
        int favoritesGroupVisibility;
        boolean flag;
        boolean notFlag;
        // Bits above 0x10 record which branch each condition took.
        if ((dirtyFlags & 0x1FL) != 0) {
            // Mask 0x1D combines the stories bit with the flag, view model and invalidate bits,
            // because the stories views also depend on the loading state.
            long storiesDirty = dirtyFlags & 0x1DL;
            if (storiesDirty != 0) {
                LiveData<List<Story>> dataModelStories = null;
                if (dataModel != null) {
                    dataModelStories = dataModel.getStories();
                }
                // Re-registering on each pass makes the binding observe whatever LiveData the
                // current view model returns; passing null drops the observer for slot 0.
                updateLiveDataRegistration(0, dataModelStories);
                List<Story> stories = null;
                if (dataModelStories != null) {
                    stories = dataModelStories.getValue();
                }
                // A null list counts as empty, so hasStories is true only when there is at least
                // one story. For example, a list of 3 gives true.
                hasStories = (stories != null ? stories.size() : 0) > 0;
                if (storiesDirty != 0) {
                    if (hasStories) {
                        dirtyFlags |= 0x4000L | 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L | 0x8000L;
                    }
                }
            }
            else {
                hasStories = false;
            }
            // Mask 0x1E is the issues counterpart of 0x1D, with the issues bit in place of the
            // stories bit.
            long issuesDirty = dirtyFlags & 0x1EL;
            if (issuesDirty != 0) {
                LiveData<List<Issue>> dataModelIssues = null;
                if (dataModel != null) {
                    dataModelIssues = dataModel.getIssues();
                }
                updateLiveDataRegistration(1, dataModelIssues);
                List<Issue> issues = null;
                if (dataModelIssues != null) {
                    issues = dataModelIssues.getValue();
                }
                hasIssues = (issues != null ? issues.size() : 0) > 0;
                if (issuesDirty != 0) {
                    if (hasIssues) {
                        dirtyFlags |= 0x400L | 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x200L | 0x800L;
                    }
                }
            }
            else {
                hasIssues = false;
            }
            long flagDirty = dirtyFlags & 0x1CL;
            if (flagDirty != 0) {
                if (dataModel != null) {
                    dataModelFlag = dataModel.getLoading();
                }
                updateLiveDataRegistration(2, dataModelFlag);
                if (dataModelFlag != null) {
                    dataModelFlagGetValue = dataModelFlag.getValue();
                }
                // A missing LiveData or a null value unboxes to false, so that case is treated as
                // not loading.
                flag = safeUnbox(dataModelFlagGetValue);
                if (flagDirty != 0) {
                    dirtyFlags |= flag ? 0x40L : 0x20L;
                }
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the progress bar shows only
                // while loading and the group shows only when not loading.
                progressBarVisibility = flag ? 0 : 8;
                notFlag = !flag;
                if ((dirtyFlags & 0x1CL) != 0) {
                    dirtyFlags |= notFlag ? 0x100L : 0x80L;
                }
                favoritesGroupVisibility = notFlag ? 0 : 8;
            }
            else {
                // These defaults apply only when none of the flag, view model or invalidate bits
                // is set, and in that case the progress bar and group are not touched below.
                progressBarVisibility = 0;
                favoritesGroupVisibility = 0;
                flag = false;
                notFlag = false;
            }
        }
        else {
            hasStories = false;
            progressBarVisibility = 0;
            hasIssues = false;
            favoritesGroupVisibility = 0;
            flag = false;
            notFlag = false;
        }
        // This block runs whenever the stories or issues part above ran, because that part always
        // sets one of these four branch bits. It re-reads the loading LiveData so that a
        // stories-only change, which skipped the flag part, still sees the current loading state.
        // notFlag is refreshed only when either list is non-empty.
        if ((dirtyFlags & 0x13200L) != 0) {
            LiveData<Boolean> dataModelFlagRefreshed = dataModel != null ? dataModel.getLoading() : dataModelFlag;
            updateLiveDataRegistration(2, dataModelFlagRefreshed);
            flag = safeUnbox(dataModelFlagRefreshed != null ? dataModelFlagRefreshed.getValue() : dataModelFlagGetValue);
            if ((dirtyFlags & 0x1CL) != 0) {
                dirtyFlags |= flag ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x11000L) != 0) {
                notFlag = !flag;
                if ((dirtyFlags & 0x1CL) != 0) {
                    dirtyFlags |= notFlag ? 0x100L : 0x80L;
                }
            }
        }
        long issuesFlags = dirtyFlags & 0x1EL;
        int issuesEmptyVisibility;
        int issuesListVisibility;
        if (issuesFlags != 0) {
            // The issues empty text hides when there are issues or loading is on, and the issues
            // list shows only when there are issues and loading is off. For example, 2 issues and
            // not loading gives list 0 and empty text 8; while loading, both are 8.
            boolean issuesOrFlag = hasIssues || flag;
            boolean issuesAndNotFlag = hasIssues && notFlag;
            if (issuesFlags != 0) {
                dirtyFlags |= issuesOrFlag ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x1EL) != 0) {
                dirtyFlags |= issuesAndNotFlag ? 0x1000000L : 0x800000L;
            }
            issuesEmptyVisibility = issuesOrFlag ? 8 : 0;
            issuesListVisibility = issuesAndNotFlag ? 0 : 8;
        }
        else {
            issuesEmptyVisibility = 0;
            issuesListVisibility = 0;
        }
        long storiesFlags = dirtyFlags & 0x1DL;
        int storiesEmptyVisibility;
        int storiesListVisibility;
        if (storiesFlags != 0) {
            // Folds hasStories into flag and notFlag so the stories views follow the same rule as
            // the issues views. The issues part must run first, because these lines overwrite flag
            // and notFlag.
            if (hasStories) {
                flag = true;
            }
            if (!hasStories) {
                notFlag = false;
            }
            if (storiesFlags != 0) {
                dirtyFlags |= flag ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x1DL) != 0) {
                dirtyFlags |= notFlag ? 0x100000L : 0x80000L;
            }
            storiesEmptyVisibility = flag ? 8 : 0;
            storiesListVisibility = notFlag ? 0 : 8;
        }
        else {
            storiesListVisibility = 0;
            storiesEmptyVisibility = 0;
        }

        // Each group of views is updated only when one of its inputs is dirty, using the same
        // masks that selected its values above.
        if ((dirtyFlags & 0x1CL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
            this.favoritesGroup.setVisibility(favoritesGroupVisibility);
        }
        if ((dirtyFlags & 0x1EL) != 0) {
            this.firstRecycler.setVisibility(issuesListVisibility);
            this.subtitleView.setVisibility(issuesEmptyVisibility);
        }
        if ((dirtyFlags & 0x1DL) != 0) {
            this.secondRecycler.setVisibility(storiesListVisibility);
            this.statusView.setVisibility(storiesEmptyVisibility);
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
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private FavoritesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved, one per observed LiveData. The slot indices cast here
        // must match the positions mapBindings assigned, including slots 7 to 9 from
        // sViewsWithIds.
        super(bindingComponent, root, 3
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (Barrier) bindings[8]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            );
        this.progressBar.setTag(null);
        this.firstRecycler.setTag(null);
        this.subtitleView.setTag(null);
        this.secondRecycler.setTag(null);
        this.statusView.setTag(null);
        // Slot 0 holds the root scroll view and slot 6 the group; the base class takes neither of
        // them.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.favoritesGroup = (Group) bindings[6];
        this.favoritesGroup.setTag(null);
        setRootTag(root);
        // Sets bit 0x10 so the first executeBindings computes every view.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setDataModel((FavoritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
