/*
 * Binds a SelectionViewModel to a search screen. A loading flag switches a progress bar against
 * the list and the search box, one text view shows the search query, and the search box is two-way
 * bound to the query input. The observed LiveData values and the view model set bits in
 * mDirtyFlags; executeBindings takes and clears them, registers observers on the current LiveData
 * and updates only the affected views. Text typed into the box flows back into the view model
 * through searchInputandroidTextAttrChanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.browse.items.SelectionViewModel;

import com.google.android.material.appbar.AppBarLayout;

public class SelectionBinding extends ListToolbarBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		// The app bar (5) and the toolbar (6) are found by id rather than by binding tag.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(fi.calvavex.lataamo.R.id.selection_appbar, 5);
		sViewsWithIds.put(fi.calvavex.lataamo.R.id.selection_toolbar, 6);
	}

	private final TextView mboundView1;
	/**
	 * Bits: 0x1 loading state, 0x2 search query input, 0x4 search query, 0x8 view model set, 0x10
	 * full invalidation.
	 */
	private long mDirtyFlags = -1L;
	/**
	 * Runs when the search box text changes; a missing view model or a missing input LiveData
	 * makes it do nothing.
	 */
	private InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of: viewModel.searchQueryInput
			String selectionViewandroidTextInput = TextViewBindingAdapter.getTextString(searchToolbarText);
			// localize variables for thread safety
			SelectionViewModel viewModel = SelectionBinding.this.mViewModel;
			androidx.lifecycle.MutableLiveData<String> viewModelSearchQueryInput = null;
			boolean viewModelJavaLangObjectNull = false;
			boolean viewModelSearchQueryInputJavaLangObjectNull = false;

			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {
				viewModelSearchQueryInput = viewModel.getSearchQueryInput();

				viewModelSearchQueryInputJavaLangObjectNull = (viewModelSearchQueryInput) != (null);
				if (viewModelSearchQueryInputJavaLangObjectNull) {
					// Setting the input LiveData can trigger local field 1 and rebind the box with
					// the same text; TextViewBindingAdapter.setText skips text that has not
					// changed, so the edit does not loop.
					viewModelSearchQueryInput.setValue(((String) (selectionViewandroidTextInput)));
				}
			}
		}
	};

	public SelectionBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private SelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Three local fields, one per observed LiveData: loading state, query input and query.
		super(bindingComponent, root, 3
				, (AppBarLayout) bindings[5]
				, (CoordinatorLayout) bindings[0]
				, (ProgressBar) bindings[4]
				, (RecyclerView) bindings[3]
				, (EditText) bindings[2]
				, (Toolbar) bindings[6]
		);
		this.mboundView1 = (TextView) bindings[1];
		this.mboundView1.setTag(null);
		this.coordinator.setTag(null);
		this.listProgressBar.setTag(null);
		this.listView.setTag(null);
		this.searchToolbarText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x10 makes every part of executeBindings run, including the text watcher install.
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		if (30 == variableId) {
			setViewModel((SelectionViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(SelectionViewModel viewModel) {
		// No registration here: the view model's LiveData are registered in executeBindings once
		// the 0x8 bit is seen.
		this.mViewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(30);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onVisibleChanged((LiveData<Boolean>) object
						, fieldId);
			case 1 :
				return onTitleChanged((LiveData<String>) object
						, fieldId);
			case 2 :
				return onSubtitleChanged((LiveData<String>) object
						, fieldId);
		}
		return false;
	}
	/**
	 * Local field 0 holds the loading-state LiveData, so a change sets the bit that recomputes
	 * visibility.
	 */
	private boolean onVisibleChanged(LiveData<Boolean> mediaBlockViewModelVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Local field 1 holds the search query input LiveData.
	 */
	private boolean onTitleChanged(LiveData<String> mediaBlockViewModelTitle, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Local field 2 holds the search query LiveData.
	 */
	private boolean onSubtitleChanged(LiveData<String> mediaBlockViewModelSubtitle, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		SelectionViewModel viewModel = this.mViewModel;
		// visibility of the progress bar
		int loadingVisibility = 0;
		// visibility of the list and the search input
		int contentVisibility = 0;
		String viewModelSearchQueryInputValue = null;
		String viewModelSearchQueryValue = null;

		if ((dirtyFlags & 0x1fL) != 0) {
			// 0x19 is 0x1|0x8|0x10: a new loading value, a new view model or a full invalidation.
			if ((dirtyFlags & 0x19L) != 0) {
				// read viewModel.loadingState
				LiveData<Boolean> viewModelLoadingState = (viewModel != null) ? viewModel.getLoadingStateLive() : null;
				// Keeps local field 0 on the current LiveData, dropping it when there is no view
				// model.
				updateLiveDataRegistration(0, viewModelLoadingState);
				// A null view model or a null value unboxes to false, so the list and box show and
				// the progress bar hides. Example: true gives the progress bar VISIBLE and the
				// list and box GONE.
				boolean loading = ViewDataBinding.safeUnbox((viewModelLoadingState != null) ? viewModelLoadingState.getValue() : null);
				if ((dirtyFlags & 0x19L) != 0) {
					if (loading) {
						dirtyFlags |= 0x40L;
						dirtyFlags |= 0x100L;
					}
					else {
						dirtyFlags |= 0x20L;
						dirtyFlags |= 0x80L;
					}
				}
				contentVisibility = (loading) ? (View.GONE) : (View.VISIBLE);
				loadingVisibility = (loading) ? (View.VISIBLE) : (View.GONE);
			}
			// 0x1a is 0x2|0x8|0x10; likewise 0x1c below uses 0x4 in place of 0x2.
			if ((dirtyFlags & 0x1aL) != 0) {
				// read viewModel.searchQueryInput
				LiveData<String> viewModelSearchQueryInput = (viewModel != null) ? viewModel.getSearchQueryInput() : null;
				updateLiveDataRegistration(1, viewModelSearchQueryInput);
				if (viewModelSearchQueryInput != null) {
					viewModelSearchQueryInputValue = viewModelSearchQueryInput.getValue();
				}
			}
			if ((dirtyFlags & 0x1cL) != 0) {
				// read viewModel.searchQuery
				LiveData<String> viewModelSearchQuery = (viewModel != null) ? viewModel.getSearchQuery() : null;
				updateLiveDataRegistration(2, viewModelSearchQuery);
				if (viewModelSearchQuery != null) {
					viewModelSearchQueryValue = viewModelSearchQuery.getValue();
				}
			}
		}
		if ((dirtyFlags & 0x1cL) != 0) {
			TextViewBindingAdapter.setText(this.mboundView1, viewModelSearchQueryValue);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			this.listProgressBar.setVisibility(loadingVisibility);
			this.listView.setVisibility(contentVisibility);
			this.searchToolbarText.setVisibility(contentVisibility);
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			TextViewBindingAdapter.setText(this.searchToolbarText, viewModelSearchQueryInputValue);
		}
		// Installs the watcher only when 0x10 is set, as at construction; only the after-change
		// callback is given.
		if ((dirtyFlags & 0x10L) != 0) {
			TextViewBindingAdapter.setTextWatcher(this.searchToolbarText, null,
					null,
					null,
					searchInputandroidTextAttrChanged);
		}
	}
}
