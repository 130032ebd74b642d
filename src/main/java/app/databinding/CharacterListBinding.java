/*
 * Binds a character list view model's LiveData to a page layout. The loading state swaps the list
 * for a progress bar and divider, an offline flag swaps the content area for an included
 * network-missing layout, and a sort label fills the footer text. Setters and LiveData callbacks
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes a snapshot of
 * those bits, re-reads only the LiveData whose bits are set, re-registers observers and applies
 * the results. Footer clicks come back through ClickHandler into onClick, which asks the view
 * model to retry.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.callback.ClickHandler;
import characters.browse.CharacterListViewModel;
import fi.calvavex.lataamo.R;

public class CharacterListBinding extends PageLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen view slots; the include inside slot 0 lands at index 7, which the constructor
        // later reads as mboundView0.
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        INCLUDES.setIncludes(0, new String[]{"network_connection_missing_full"}, new int[]{7}, new int[]{R.layout.network_connection_missing_full});
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding expressions get slots 8 to 12, so mapBindings can place
        // them in the array handed to the superclass constructor.
        sViewsWithIds.put(R.id.character_list_appbar, 8);
        sViewsWithIds.put(R.id.character_list_image, 9);
        sViewsWithIds.put(R.id.character_list_title, 10);
        sViewsWithIds.put(R.id.character_list_toolbar, 11);
        sViewsWithIds.put(R.id.character_list_sort_icon, 12);
    }

    private final ContentBinding mboundView0;
    private final CoordinatorLayout mboundView1;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags;

    public CharacterListBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns an array indexed by the slot numbers
        // set up in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, sViewsWithIds));
    }

    private CharacterListBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: loading (0), sort label (1) and offline (2),
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3, (AppBarLayout)bindings[8], (ConstraintLayout)bindings[1], (ImageView)bindings[9], (RecyclerView)bindings[2], (ConstraintLayout)bindings[3], (ImageView)bindings[12], (TextView)bindings[4], (ProgressBar)bindings[6], (View)bindings[5], (TextView)bindings[10], (Toolbar)bindings[11]);
        // Starts fully dirty; invalidateAll at the end of the constructor narrows this to bit 16,
        // which still passes every mask tested in executeBindings.
        this.mDirtyFlags = -1;
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.footerLayout.setTag(null);
        this.footerText.setTag(null);
        this.progressBar.setTag(null);
        this.dividerView.setTag(null);
        this.mboundView1 = (CoordinatorLayout)bindings[0];
        this.mboundView1.setTag(null);
        // The included network layout is registered as a child binding so that invalidation and
        // pending-binding checks reach it.
        this.mboundView0 = (ContentBinding)bindings[7];
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        // Source id 1; onClick ignores the id because this binding has only this one click
        // callback.
        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Called for local field 2, which executeBindings registers to the view model's offline
     * LiveData; only fieldId 0 sets bit 4, and any other id returns false and marks nothing.
     */
    private boolean onChangeIsEmpty(LiveData<Boolean> vmIsEmpty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Loading change sets bit 1, which together with bits 8 and 16 forms mask 25 in
     * executeBindings.
     */
    private boolean onChangeIsLoading(LiveData<Boolean> vmIsLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Sort label change sets bit 2, part of mask 26 that refreshes the footer text.
     */
    private boolean onChangeTitle(LiveData<String> vmTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Routes a LiveData callback by the slot it was registered in through
     * updateLiveDataRegistration; returning true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((LiveData)object, fieldId);
            case 1:
                return onChangeTitle((LiveData)object, fieldId);
            case 2:
                return onChangeIsEmpty((LiveData)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Passes the owner to the included binding too, so its LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called through mCallback1 when the footer is clicked; the view model is read at click time,
     * so a click before setViewModel does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        if (this.viewModel != null) {
            this.viewModel.retry();
        }
    }

    /**
     * Bit 8 is in all three masks (25, 26, 28), so a new view model makes every LiveData be
     * fetched and re-registered from it.
     */
    public void setViewModel(@Nullable CharacterListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int networkMissingVisibility;
        int isOfflineGone;
        int isLoadingGone;
        int isLoadingVisible;
        String title;
        // Snapshot and clear under the lock: changes that arrive while views are updated set fresh
        // bits and are handled in a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CharacterListViewModel viewModel = this.viewModel;
        // 31 is the union of bits 1, 2, 4, 8 and 16; if none of them is set, no LiveData is read.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                // With no view model the slot is registered with null, and safeUnbox turns the
                // missing value into false.
                LiveData<Boolean> mLoadingState = viewModel != null ? viewModel.getLoadingState() : null;
                updateLiveDataRegistration(0, mLoadingState);
                boolean isLoading = ViewDataBinding.safeUnbox(mLoadingState != null ? mLoadingState.getValue() : null);
                if ((dirtyFlags & 25) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 64 | 4096;
                    } else {
                        dirtyFlags |= 32 | 2048;
                    }
                }
                // Example: loading true gives the list 8 (GONE) and the progress bar and divider 0
                // (VISIBLE); loading false reverses them.
                isLoadingGone = isLoading ? 8 : 0;
                isLoadingVisible = isLoading ? 0 : 8;
            } else {
                // These zeros are never applied, because the same mask 25 guards the setVisibility
                // calls below.
                isLoadingVisible = 0;
                isLoadingGone = 0;
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData<String> mTitle = viewModel != null ? viewModel.getSortLabel() : null;
                updateLiveDataRegistration(1, mTitle);
                title = mTitle != null ? mTitle.getValue() : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData<Boolean> mOffline = viewModel != null ? viewModel.getOffline() : null;
                updateLiveDataRegistration(2, mOffline);
                boolean isOffline = ViewDataBinding.safeUnbox(mOffline != null ? mOffline.getValue() : null);
                if ((dirtyFlags & 28) != 0) {
                    if (isOffline) {
                        dirtyFlags |= 256 | 1024;
                    } else {
                        dirtyFlags |= 128 | 512;
                    }
                }
                // Offline true hides contentLayout (8) and shows the included network layout (0);
                // offline false does the opposite.
                networkMissingVisibility = isOffline ? 0 : 8;
                isOfflineGone = isOffline ? 8 : 0;
            } else {
                networkMissingVisibility = 0;
                isOfflineGone = 0;
            }
        } else {
            networkMissingVisibility = 0;
            isLoadingVisible = 0;
            isLoadingGone = 0;
            title = null;
            isOfflineGone = 0;
        }
        // Views are written only for groups whose bits were set; for example, a title-only change
        // (bit 2) leaves all visibilities untouched.
        if ((dirtyFlags & 28) != 0) {
            this.contentLayout.setVisibility(isOfflineGone);
            this.mboundView0.getRoot().setVisibility(networkMissingVisibility);
        }
        if ((dirtyFlags & 25) != 0) {
            this.recyclerView.setVisibility(isLoadingGone);
            this.progressBar.setVisibility(isLoadingVisible);
            this.dividerView.setVisibility(isLoadingVisible);
        }
        // The footer listener never changes, so it is attached only on a full invalidate (bit 16),
        // after construction or invalidateAll.
        if ((16 & dirtyFlags) != 0) {
            this.footerLayout.setOnClickListener(this.mCallback1);
        }
        // title is null when there is no view model or the LiveData holds no value; it is passed
        // to setText as is.
        if ((26 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, title);
        }
        // Flushes the included binding's own pending work in the same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView0);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.mboundView0.hasPendingBindings();
    }

    /**
     * Sets only bit 16, which every mask in executeBindings includes, then invalidates the include
     * and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((CharacterListViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
