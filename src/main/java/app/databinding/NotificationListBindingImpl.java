/*
 * Binds a FrontPageViewModel's two LiveData booleans to the visibility of a notification list
 * screen. executeBindings reads networkMissing and loading and registers each as local field 0 or
 * 1, so a new value comes back through onFieldChange as a dirty bit. It then shows or hides the
 * included network-missing layout, the progress bar and the list. The included layout is a child
 * binding that receives invalidation, pending checks, the lifecycle owner and execution from this
 * one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import fi.calvavex.lataamo.ui.util.CircleImageView;
import app.frontpage.FrontPageViewModel;

public class NotificationListBindingImpl extends NotificationListBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // views
  private final ConstraintLayout rootLayout4;

  private final ContentBinding networkMissingBinding;

  static {
    // Ten slots. The root (slot 0) includes network_connection_missing_full, whose binding lands
    // in slot 3. The ids listed below fill slots 4 to 9, which leaves slots 1 and 2 to views found
    // by binding tag.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] {"network_connection_missing_full"}, new int[] {3}, new int[] {fi.calvavex.lataamo.R.layout.network_connection_missing_full});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(fi.calvavex.lataamo.R.id.top_notificate_view, 4);
    sViewsWithIds.put(fi.calvavex.lataamo.R.id.circle, 5);
    sViewsWithIds.put(fi.calvavex.lataamo.R.id.notification_icon, 6);
    sViewsWithIds.put(fi.calvavex.lataamo.R.id.notification_message, 7);
    sViewsWithIds.put(fi.calvavex.lataamo.R.id.notification_ok, 8);
    sViewsWithIds.put(fi.calvavex.lataamo.R.id.notification_cancel, 9);
  }

  public NotificationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private NotificationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields, matching ids 0 and 1 used in executeBindings() and A.
    super(bindingComponent, root, 2
        , (ImageView) bindings[5]
        , (ProgressBar) bindings[2]
        , (TextView) bindings[9]
        , (CircleImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (RecyclerView) bindings[1]
        , (ConstraintLayout) bindings[4]
        );
    this.progressBar.setTag(null);
    this.rootLayout4 = (ConstraintLayout) bindings[0];
    this.rootLayout4.setTag(null);
    // The included layout's binding is registered as contained in this one. It is executed at the
    // end of every pass here.
    this.networkMissingBinding = (ContentBinding) bindings[3];
    setContainedBinding(this.networkMissingBinding);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FrontPageViewModel vm = mVm;
    // Starts at 0 only so the variable is assigned. It is applied only under mask 0xe, where it is
    // always recomputed first.
    int progressBarVisibility = 0;
    int networkMissingVisibility;
    int recyclerViewVisibility;

    // 0xd is networkMissing, vm or the initial pass. 0xe is loading, vm or the initial
    // pass. A new vm therefore refreshes both.
    if ((dirtyFlags & 0xfL) != 0) {

      if ((dirtyFlags & 0xdL) != 0) {
        LiveData<Boolean> networkMissing = null;

        if (vm != null) {
          // read vm.getNetworkMissing()
          networkMissing = vm.getNetworkMissing();
        }

        // Registers the LiveData as local field 0, replacing any earlier one. A null vm passes
        // null, so nothing is observed in that slot.
        this.updateLiveDataRegistration(0, networkMissing);

        // read ViewDataBinding.safeUnbox(vm.getNetworkMissing().getValue())
        boolean networkMissingValue = ViewDataBinding.safeUnbox(networkMissing != null ? networkMissing.getValue() : null);

        if ((dirtyFlags & 0xdL) != 0) {
          // 0x80 and 0x40 only record which branch was taken. Nothing below reads them.
          if (networkMissingValue) {
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x40L;
          }
        }

        // read ViewDataBinding.safeUnbox(vm.getNetworkMissing().getValue()) ? View.VISIBLE : View.GONE
        networkMissingVisibility = networkMissingValue ? 0 : 8;
      }
      else {
        // Assigned only for definite assignment. With 0xd clear the network-missing visibility is
        // not applied.
        networkMissingVisibility = 0;
      }
      // Example: loading emits true and onLoadingChanged raises 0x2. 0x2 & 0xe passes, so the
      // progress bar becomes VISIBLE (0) and the list INVISIBLE (4). Since 0x2 & 0xd is 0, the
      // network-missing view is not touched. False or null gives progress GONE (8) and the list
      // VISIBLE (0).
      if ((dirtyFlags & 0xeL) != 0) {
        LiveData<Boolean> loading = null;

        if (vm != null) {
          // read vm.getLoading()
          loading = vm.getLoading();
        }

        // Slot 1 is the local field id that onFieldChange maps to onLoadingChanged.
        this.updateLiveDataRegistration(1, loading);

        // read ViewDataBinding.safeUnbox(vm.getLoading().getValue())
        boolean loadingValue = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);

        if ((dirtyFlags & 0xeL) != 0) {
          if (loadingValue) {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x200L;
          }
          else {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x100L;
          }
        }

        // read ViewDataBinding.safeUnbox(vm.getLoading().getValue()) ? View.VISIBLE : View.GONE
        progressBarVisibility = loadingValue ? 0 : 8;
        // read ViewDataBinding.safeUnbox(vm.getLoading().getValue()) ? View.INVISIBLE : View.VISIBLE
        recyclerViewVisibility = loadingValue ? 4 : 0;
      }
      else {
        recyclerViewVisibility = 0;
      }
    }
    else {
      // Defaults that satisfy definite assignment. With no bit in 0xf, neither visibility setter
      // below runs.
      networkMissingVisibility = 0;
      recyclerViewVisibility = 0;
    }
    if ((dirtyFlags & 0xeL) != 0) {
      this.progressBar.setVisibility(progressBarVisibility);
      this.recyclerView.setVisibility(recyclerViewVisibility);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.networkMissingBinding.getRoot().setVisibility(networkMissingVisibility);
    }
    // Runs the included layout's pending bindings on every pass, whether or not this binding's own
    // bits were set.
    ViewDataBinding.executeBindingsOn(this.networkMissingBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also reports pending work while the included layout has changes not yet applied.
    if (this.networkMissingBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 alone passes both 0xd and 0xe, so the first pass registers both LiveData and sets all
      // three visibilities. The child is invalidated too so it also rebinds fully.
      mDirtyFlags = 0x8L;
    }
    this.networkMissingBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // LiveData registered by data binding is observed against the lifecycle owner, so the included
    // binding receives the same owner as this one.
    super.setLifecycleOwner(lifecycleOwner);
    this.networkMissingBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id is the slot given to updateLiveDataRegistration: 0 for networkMissing, 1
    // for loading. Any other id is reported as unhandled.
    switch (localFieldId) {
      case 0: {
        return onNetworkMissingChanged((LiveData<Boolean>) object, fieldId);
      }
      case 1: {
        return onLoadingChanged((LiveData<Boolean>) object, fieldId);
      }
    }
    return false;
  }
  private boolean onLoadingChanged(LiveData<Boolean> Loading, int fieldId) {
    // fieldId 0 is the only change treated as handled. Returning true lets the superclass schedule
    // a rebind with 0x2 raised.
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onNetworkMissingChanged(LiveData<Boolean> NetworkMissing, int fieldId) {
    // Raises 0x1, which is only in mask 0xd, so only the network-missing view is refreshed.
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 30 is the view model. Any other id returns false.
    if (30 == variableId) {
      setViewModel((FrontPageViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(FrontPageViewModel Vm) {
    this.mVm = Vm;
    synchronized (this) {
      // 0x4 is in both 0xd and 0xe, so a new view model re-registers both LiveData and refreshes
      // every visibility.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.getNetworkMissing()
      flag 1 (0x2L): vm.getLoading()
      flag 2 (0x4L): vm
      flag 3 (0x8L): null
      flag 4 (0x10L): ViewDataBinding.safeUnbox(vm.getLoading().getValue()) ? View.VISIBLE : View.GONE
      flag 5 (0x20L): ViewDataBinding.safeUnbox(vm.getLoading().getValue()) ? View.VISIBLE : View.GONE
      flag 6 (0x40L): ViewDataBinding.safeUnbox(vm.getNetworkMissing().getValue()) ? View.VISIBLE : View.GONE
      flag 7 (0x80L): ViewDataBinding.safeUnbox(vm.getNetworkMissing().getValue()) ? View.VISIBLE : View.GONE
      flag 8 (0x100L): ViewDataBinding.safeUnbox(vm.getLoading().getValue()) ? View.INVISIBLE : View.VISIBLE
      flag 9 (0x200L): ViewDataBinding.safeUnbox(vm.getLoading().getValue()) ? View.INVISIBLE : View.VISIBLE
  flag mapping end*/
}
