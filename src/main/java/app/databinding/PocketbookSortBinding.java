/*
 * Binds the pocketbook sort header and list area to a BrowseStoriesViewModel2. Two LiveData slots
 * are observed: slot 0 holds the progress state, which toggles the progress bar and the list, and
 * slot 1 holds the sort label shown in the title. Tapping the sort row calls onSortFilterClicked.
 * Changes arrive as dirty bits (0x1 progress, 0x2 label, 0x4 view model, 0x8 invalidate-all), and
 * executeBindings uses the masks 0xD and 0xE to redo only the part each bit affects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.browse2.BrowseStoriesViewModel2;
import app.browse2.LoadState;
import app.callback.ClickHandler;
import fi.calvavex.lataamo.R;

public class PocketbookSortBinding extends ListBaseBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.browse_pocketbook_sort_icon, 5);
  }

  private final ConstraintLayout rootLayout;

  private final View.OnClickListener clickListener;

  private long dirtyFlags = -1L;

  public PocketbookSortBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView,
        mapBindings(paramDataBindingComponent, paramView, 6, includes, viewIdMap));
  }

  private PocketbookSortBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The 2 passed to the superclass is the count of observed local fields and matches the two
    // slots used by updateLiveDataRegistration.
    super(paramDataBindingComponent, paramView, 2, (ProgressBar)paramArrayOfObject[4], (RecyclerView)paramArrayOfObject[3], (ConstraintLayout)paramArrayOfObject[1], (ImageView)paramArrayOfObject[5], (TextView)paramArrayOfObject[2]);
    this.progressBar.setTag(null);
    this.recyclerView.setTag(null);
    // super.rootLayout is the clickable sort row from slot 1, while the field of the same name in
    // this class is the outer layout from slot 0.
    super.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    setRootTag(paramView);
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = true;
    if (30 == paramInt) {
      setViewModel((BrowseStoriesViewModel2)paramObject);
      return bool;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Local field 1 is the sort label and 0 the progress LiveData, matching the slot numbers given
    // to updateLiveDataRegistration. Any other slot causes no rebind.
    switch (paramInt1) {
      default:
        return false;
      case 1:
        return onChangeTitle((LiveData)paramObject, paramInt2);
      case 0:
        break;
    }
    return onChangeSortState((LiveData)paramObject, paramInt2);
  }

  private boolean onChangeSortState(LiveData<LoadState> paramLiveData, int paramInt) {
    // Only field id 0 marks the binding dirty; any other id returns false and triggers nothing,
    // and onChangeTitle below follows the same rule.
    if (paramInt == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeTitle(LiveData<String> paramLiveData, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  public void setViewModel(BrowseStoriesViewModel2 paramBrowseStoriesViewModel2) {
    this.viewModel = paramBrowseStoriesViewModel2;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public final void onClick(int paramInt, View paramView) {
    boolean bool = false;
    BrowseStoriesViewModel2 browseStoriesViewModel2 = this.viewModel;
    if (browseStoriesViewModel2 != null)
      bool = true;
    if (!bool)
      return;
    browseStoriesViewModel2.onSortFilterClicked();
  }

  @Override
  protected void executeBindings() {
    long l;
    synchronized (this) {
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    BrowseStoriesViewModel2 browseStoriesViewModel2 = this.viewModel;
    String sortLabel = null;
    int progressVisibility = View.VISIBLE;
    int listVisibility;
    // Worked case: a label-only change gives l = 0x2, so 0xD & l is 0 and the visibility block is
    // skipped, while 0xE & l is non-zero and only the text is refreshed.
    if ((0xFL & l) != 0L) {
      long l1 = l & 0xDL;
      if (l1 != 0L) {
        LiveData<LoadState> progressData;
        if (browseStoriesViewModel2 != null) {
          progressData = browseStoriesViewModel2.getProgress();
        } else {
          progressData = null;
        }
        // Re-registering on each pass follows a replaced view model, and registering a null
        // LiveData clears slot 0.
        updateLiveDataRegistration(0, progressData);
        // A null LiveData or null value counts as not loading, so the list shows and the progress
        // bar is gone.
        boolean loading = (progressData != null ? progressData.getValue() : null) == LoadState.LOADING;
        if (l1 != 0L) {
          if (loading) {
            l = l | 0x20L | 0x80L;
          } else {
            l = l | 0x10L | 0x40L;
          }
        }
        // The progress bar shows while loading and the list is hidden meanwhile
        progressVisibility = loading ? View.VISIBLE : View.GONE;
        listVisibility = loading ? View.INVISIBLE : View.VISIBLE;
      } else {
        listVisibility = View.VISIBLE;
      }
      if ((l & 0xEL) != 0L) {
        LiveData<String> labelData;
        if (browseStoriesViewModel2 != null) {
          labelData = browseStoriesViewModel2.getSortLabel();
        } else {
          labelData = null;
        }
        updateLiveDataRegistration(1, labelData);
        if (labelData != null) {
          sortLabel = labelData.getValue();
        }
      }
    } else {
      listVisibility = View.VISIBLE;
    }
    if ((0xDL & l) != 0L) {
      this.progressBar.setVisibility(progressVisibility);
      this.recyclerView.setVisibility(listVisibility);
    }
    // The row listener is attached only on full invalidation, because onClick reads the view model
    // when tapped.
    if ((0x8L & l) != 0L) {
      super.rootLayout.setOnClickListener(this.clickListener);
    }
    if ((l & 0xEL) != 0L) {
      // A null label, coming from a null model, LiveData or value, is passed through to the text
      // adapter as is.
      TextViewBindingAdapter.setText(this.titleView, sortLabel);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 alone satisfies every mask tested in executeBindings (0xF, 0xD, 0xE, 0x8), so the
      // whole layout is rebound.
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }
}
