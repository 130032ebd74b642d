/*
 * Binds an author list screen to an AuthorListViewModel. Three LiveData values drive the views: a
 * loading flag, a sort label used as the title, and a network-missing flag. Together they set the
 * visibility of the list, the progress views, the content area and an included offline layout, and
 * they set the title text. Setters and LiveData callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the same lock and
 * updates only the views whose bits are set. Clicking the top container calls reload on the view
 * model. The included offline binding shares this binding's lifecycle owner, invalidation, pending
 * state and binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.browse.AuthorListViewModel;
import app.callback.ClickHandler;

public class AuthorListBinding extends ToolbarRecyclerBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Slot 0, the root, includes network_connection_missing_full. Its binding lands at index 7
        // of the 13-slot array that the public constructor asks mapBindings for.
        sIncludes.setIncludes(0, new String[] {"network_connection_missing_full"}, new int[] {7}, new int[] {fi.calvavex.lataamo.R.layout.network_connection_missing_full});
        // Views found by id rather than by tag are stored at indexes 8 to 12 of the same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.author_list_appbar, 8);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.author_list_image, 9);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.author_list_title, 10);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.author_list_toolbar, 11);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.author_list_sort_icon, 12);
    }

    // views
    private final CoordinatorLayout coordinatorLayout;
    private final ContentBinding networkConnectionMissing;
    private final View.OnClickListener mClickCallback;

    /**
     * Dirty bits: 0x1 loading LiveData, 0x2 title LiveData, 0x4 network LiveData, 0x8 view model
     * replaced, 0x10 full invalidation. The field starts as -1L, but the constructor's
     * invalidateAll replaces it with 0x10. Every mask in executeBindings includes 0x10, so the
     * first pass updates every view.
     */
    private long mDirtyFlags = -1L;
    public AuthorListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 stands for the whole LiveData changing. Any other id is ignored and reported as
     * no change.
     */
    private boolean onChangeIsLoading(androidx.lifecycle.LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetworkMissing(androidx.lifecycle.LiveData<Boolean> ViewModelNetworkMissing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a change from one of the three registration slots filled in executeBindings (0
     * loading, 1 title, 2 network) to the handler that sets its dirty bit. An unknown slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 2 :
                return onChangeNetworkMissing((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the included offline binding so both follow the same lifecycle.
        this.networkConnectionMissing.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onClick(int _internalCallbackId, View sourceView) {
        // callback for clickHandler
        final  AuthorListViewModel viewModel = this.viewModel;
        // A click that arrives before a view model is set does nothing. The callback id is not
        // checked because the constructor builds only one listener, with id 1.
        final boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.reload();
        }
    }

    public void setViewModel(AuthorListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in the 0x19, 0x1a and 0x1c masks, so all three LiveData values are
            // re-read and re-registered from the new view model.
            mDirtyFlags |= 0x8L;
        }
        // 30 is the same variable id that setVariable maps to the view model.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // updated then sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        androidx.lifecycle.LiveData<Boolean> viewModelIsLoading = null;
        boolean viewModelIsLoadingValue = false;
        int viewModelIsLoadingIntVisibility = 0;
        int viewModelIsNotLoadingViewGoneViewVisible = 0;
        java.lang.String viewModelTitleText = null;
        AuthorListViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<Boolean> viewModelNetworkMissing = null;
        boolean viewModelNetworkMissingValue = false;
        int viewModelNetworkMissingIntVisibility = 0;
        int viewModelNetworkMissingNotViewGoneViewVisible = 0;
        androidx.lifecycle.LiveData<String> viewModelTitle = null;

        // 0x1f is the union of all five bits. If none is set, no view model value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 covers a loading change, a new view model or a full invalidation.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelIsLoading = viewModel.getLoadingStateView();
                    }
                    // Points registration slot 0 at the current LiveData, which is null when there
                    // is no view model, so later changes come back through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelIsLoading);


                    // safeUnbox turns a null value into false, so a LiveData with no value counts
                    // as not loading.
                    if (viewModelIsLoading != null) {
                        // read viewModel.loadingState.getValue()
                        viewModelIsLoadingValue = ViewDataBinding.safeUnbox(viewModelIsLoading.getValue());
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsLoadingValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // list hidden while loading
                    viewModelIsLoadingIntVisibility = viewModelIsLoadingValue
                    ? 8
                    : 0;
                    // progress shown only while loading
                    viewModelIsNotLoadingViewGoneViewVisible = viewModelIsLoadingValue
                    ? 0
                    : 8;
            }
            // Mask 0x1a covers a title change, a new view model or a full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.sortLabel
                        viewModelTitle = viewModel.getSortLabel();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);


                    // With no view model or no value, the title text stays null.
                    if (viewModelTitle != null) {
                        // read viewModel.sortLabel.getValue()
                        viewModelTitleText = viewModelTitle.getValue();
                    }
            }
            // Mask 0x1c covers a network change, a new view model or a full invalidation. Example:
            // networkMissing true gives contentLayout View.GONE and the included offline root
            // View.VISIBLE; false or null gives the reverse.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.networkMissing
                        viewModelNetworkMissing = viewModel.getNetworkMissing();
                    }
                    updateLiveDataRegistration(2, viewModelNetworkMissing);


                    if (viewModelNetworkMissing != null) {
                        // read viewModel.networkMissing.getValue()
                        viewModelNetworkMissingValue = ViewDataBinding.safeUnbox(viewModelNetworkMissing.getValue());
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelNetworkMissingValue) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.networkMissing.getValue() ? View.VISIBLE : View.GONE
                    viewModelNetworkMissingIntVisibility = viewModelNetworkMissingValue ? View.VISIBLE : View.GONE;
                    // read viewModel.networkMissing.getValue() ? View.GONE : View.VISIBLE
                    viewModelNetworkMissingNotViewGoneViewVisible = viewModelNetworkMissingValue ? View.GONE : View.VISIBLE;
            }
        }
        // Each group of views is touched only under the same mask that computed its values, so the
        // zero defaults above never reach a view whose group was skipped.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.contentLayout.setVisibility(viewModelNetworkMissingNotViewGoneViewVisible);
            this.networkConnectionMissing.getRoot().setVisibility(viewModelNetworkMissingIntVisibility);
        }
        // Example: loading true sets the RecyclerView to 8 (View.GONE) and the progress bar and
        // contentView to 0 (View.VISIBLE); loading false swaps them.
        if ((dirtyFlags & 0x19L) != 0) {

            this.recyclerView.setVisibility(viewModelIsLoadingIntVisibility);
            this.progressBar.setVisibility(viewModelIsNotLoadingViewGoneViewVisible);
            this.contentView.setVisibility(viewModelIsNotLoadingViewGoneViewVisible);
        }
        // The listener object does not change, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.topContainer.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        // Runs the included binding's own pending updates as part of this pass.
        executeBindingsOn(networkConnectionMissing);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding also counts as pending while the included offline binding has work left.
        if (this.networkConnectionMissing.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone is enough: every mask checks it.
                mDirtyFlags = 0x10L;
        }
        networkConnectionMissing.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is known. Any other id returns false, so the caller can tell the
        // value was not applied.
        if (30 == variableId) {
            setViewModel((AuthorListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Takes the views from the array filled by mapBindings: index 0 is the root, 1 to 6 are tagged
     * views, 7 is the included binding and 8 to 12 are views found by id. The 3 passed to super is
     * the number of registration slots that onFieldChange handles.
     */
    private AuthorListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            );
        // Clearing the tags removes the binding markers that were used to locate these views.
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.topContainer.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.contentView.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.networkConnectionMissing = (app.databinding.ContentBinding) bindings[7];
        // Registers the included binding as a child of this one.
        setContainedBinding(networkConnectionMissing);
        setRootTag(root);
        // listeners
        mClickCallback = new ClickHandler(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

}
