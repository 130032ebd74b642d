/*
 * Tracks six inputs in one dirty mask: the two included bars, two LiveData values of the model,
 * the model itself and a full refresh. setViewModel and the change callbacks only set bits and
 * schedule a rebind. executeBindings takes and clears the mask under the lock and re-reads each
 * LiveData only when its own bit, the model bit or the refresh bit is set. It re-registers the
 * observer on whatever LiveData instance the model now returns, then writes only the views those
 * bits affect. Both included bindings are flushed at the end of every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.reading.ReaderViewModel;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import fi.calvavex.lataamo.ui.reading.ReadViewPager;
import fi.calvavex.lataamo.ui.util.OverlayViewWithHole;

/**
 * Binds a ReaderViewModel. Download progress and the downloading state drive the page loading bar,
 * and the model is handed on to the included top and bottom bars.
 */
public class ReaderBinding extends ReaderLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views for binding
    private final ConstraintLayout rootLayout;
    /**
     * Bit meanings are listed after the class; only the low six bits are set from outside
     * executeBindings, and after construction every access is synchronized on this.
     */
    private long mDirtyFlags = -1L;

    static {
        // Ten binding slots: 0 the root, 1 a ProgressBar, 2 and 3 the top and bottom bar includes
        // declared on the root, and 4 to 9 views found by resource id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"view_topbar_reader", "view_bottombar_reader"}, new int[]{2, 3}, new int[]{fi.calvavex.lataamo.R.layout.view_topbar_reader, fi.calvavex.lataamo.R.layout.view_bottombar_reader});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.viewpager, 4);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.reading_view_overlay_container, 5);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.speed_dial_overlay, 6);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.speedDial, 7);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.reading_view_overlay_with_hole, 8);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.content_progress, 9);
    }

    public ReaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ReaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields: 0 bottomBar, 1 topBar, 2 the download-percent LiveData, 3
        // the downloading-state LiveData. The numbers must match the onFieldChange cases and the
        // updateLiveDataRegistration indices.
        super(bindingComponent, root, 4
            , (ProgressBar) bindings[9]
            , (ProgressBar) bindings[1]
            , (FrameLayout) bindings[5]
            , (OverlayViewWithHole) bindings[8]
            , (SpeedDialView) bindings[7]
            , (SpeedDialOverlayLayout) bindings[6]
            , (TextLayoutBinding) bindings[3]
            , (ReaderNavBinding) bindings[2]
            , (ReadViewPager) bindings[4]
            );
        this.pageLoadingBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.bottomBar);
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the refresh bit 0x20. Every mask in executeBindings (0x3c, 0x34, 0x38,
                // 0x30) contains it, so each derived value is recomputed and every view is
                // rewritten.
                mDirtyFlags = 0x20L;
        }
        // The bars are invalidated too, so they rebuild their own expressions on the same pass.
        topBar.invalidateAll();
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 30 is the id setViewModel announces; any other id returns false.
            if (30 == variableId) {
                setViewModel((ReaderViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData observations follow this owner, and the same owner is given to both bars so
        // their own LiveData bindings stay live too.
        super.setLifecycleOwner(lifecycleOwner);
        this.topBar.setLifecycleOwner(lifecycleOwner);
        this.bottomBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets its own bit: slot 0 sets 0x1, slot 1 sets 0x2, slot 2 sets 0x4 and slot 3
        // sets 0x8; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeBottomBar((TextLayoutBinding) object, fieldId);
            case 1:
                return onChangeTopBar((ReaderNavBinding) object, fieldId);
            case 2:
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * In all four handlers only fieldId 0 counts as a change; returning true is what makes the
     * base class schedule a rebind.
     */
    private boolean onChangeBottomBar(TextLayoutBinding BottomBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopBar(ReaderNavBinding TopBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The model is stored but not observed itself; the 0x10 bit makes the next executeBindings
     * fetch and register its LiveData.
     */
    public void setViewModel(ReaderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderViewModel viewModel = this.viewModel;
        LiveData<Integer> viewModelProgress = null;
        int pageLoadingBarInputParagraphProgressVisibilityViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelLoading = null;
        int integer_percentDownloaded_ = 0;
        boolean viewModelLoadedGetValueAuto = false;
        Boolean viewModelLoadingGetValueAuto = null;
        Integer viewModelProgressGetValue = null;

        // 0x3c is the union of the progress bit 0x4, the loading bit 0x8, the model bit 0x10 and
        // the refresh bit 0x20; if none is set, nothing needs recomputing.
        if ((dirtyFlags & 0x3cL) != 0) {

            // 0x34 means progress, model or refresh. For example, a new percent value arrives
            // through slot 2 as dirtyFlags 0x4, so only this branch and setProgress below run.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.downloadPercent
                    viewModelProgress = viewModel.getDownloadPercent();
                }
                // Called even with null, which drops any observer left on the previous model's
                // LiveData.
                updateLiveDataRegistration(2, viewModelProgress);

                if (viewModelProgress != null) {
                    // read viewModel.downloadPercent.getValue()
                    viewModelProgressGetValue = viewModelProgress.getValue();
                }

                // safeUnbox turns a null Integer, whether from a missing model, LiveData or value,
                // into 0, so the bar then shows no progress.
                integer_percentDownloaded_ = ViewDataBinding.safeUnbox(viewModelProgressGetValue);
            }
            // 0x38 means loading, model or refresh.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.downloading
                    viewModelLoading = viewModel.getDownloading();
                }
                updateLiveDataRegistration(3, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.downloading.getValue()
                    viewModelLoadingGetValueAuto = viewModelLoading.getValue();
                }

                // A null Boolean unboxes to false, so the bar stays GONE until downloading holds
                // true.
                viewModelLoadedGetValueAuto = ViewDataBinding.safeUnbox(viewModelLoadingGetValueAuto);
                if(viewModelLoadedGetValueAuto) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // downloading ? View.VISIBLE : View.GONE
                pageLoadingBarInputParagraphProgressVisibilityViewVISIBLEViewGONE = ((viewModelLoadedGetValueAuto) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Write masks must match the read masks, or unread defaults (progress 0, visibility 0)
        // would overwrite the views.
        if ((dirtyFlags & 0x34L) != 0) {
            this.pageLoadingBar.setProgress(integer_percentDownloaded_);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.pageLoadingBar.setVisibility(pageLoadingBarInputParagraphProgressVisibilityViewVISIBLEViewGONE);
        }
        // 0x30 means model or refresh; LiveData changes alone do not push the model to the bars
        // again.
        if ((dirtyFlags & 0x30L) != 0) {
            this.bottomBar.setViewModel(viewModel);
            this.topBar.setViewModel(viewModel);
        }
        // Both bars are flushed on every pass so that changes they gathered themselves are
        // applied.
        ViewDataBinding.executeBindingsOn(this.topBar);
        ViewDataBinding.executeBindingsOn(this.bottomBar);
    }
    // flag mapping
        // flag 0 (0x1L): bottomBar
        // flag 1 (0x2L): topBar
        // flag 2 (0x4L): viewModel.downloadPercent
        // flag 3 (0x8L): viewModel.downloading
        // flag 4 (0x10L): viewModel
        // flag 5 (0x20L): null
        // flag 6 (0x40L): !viewModel.downloading.getValue()
        // flag 7 (0x80L): viewModel.downloading.getValue()
}
