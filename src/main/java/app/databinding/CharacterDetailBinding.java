/*
 * Binds a character detail screen to a CharacterStoriesViewModel: a title, a banner image from the
 * character's default image, loading indicators, a list, an offline panel, and a retry click on
 * the empty layout. setViewModel and changes in the view model's LiveData set bits in dirtyFlags.
 * executeBindings then reads each LiveData, registers it under its own local field id, computes
 * visibilities, and applies only the groups whose bits are set. The toolbar include and the
 * network include are invalidated, given the lifecycle owner, and executed along with this
 * binding. The bits are: 0x1 title, 0x2 the ItemBaseBinding2 include, 0x4 loading state, 0x8
 * network state, 0x10 offline, 0x20 character, 0x40 view model, and 0x80 everything.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.attributes.BindingAdapters;
import app.browse2.LoadState2;

import app.callback.ClickHandler;

import characters.browse.CharacterStoriesViewModel;

import fi.calvavex.lataamo.model.page.Image;

public class CharacterDetailBinding extends ToolbarListBinding implements ClickHandler.ClickCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final android.util.SparseIntArray sViewsWithIds;

	private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
	private final ContentBinding networkBinding;

	public CharacterDetailBinding(DataBindingComponent bindingComponent, View root) {
		// The array has 16 slots, indexes 0 to 15. They hold the tagged views, the two includes at
		// 10 and 11 declared in sIncludes, and the id-only views at 12 to 15 from sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}

	private CharacterDetailBinding(DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
		// The local field count of 6 matches ids 0 to 5, the ids handled in onFieldChange.
		super(bindingComponent, root, 6
                        , (com.google.android.material.appbar.AppBarLayout) bindings[12]
                        , (android.widget.ImageView) bindings[13]
                        , null
                        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                        , (ItemBaseBinding2) bindings[10]
                        , (android.widget.ImageView) bindings[2]
                        , null
                        , (android.widget.ProgressBar) bindings[7]
                        , (android.view.View) bindings[6]
                        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                        , (android.widget.ImageView) bindings[15]
                        , (android.widget.TextView) bindings[5]
                        , (android.widget.ProgressBar) bindings[9]
                        , (android.view.View) bindings[8]
                        , (androidx.appcompat.widget.Toolbar) bindings[14]
                );
		this.contentLayout.setTag(null);
          // Marks this binding as the container of the toolbar include's binding.
          setContainedBinding(this.toolbarInclude);
		this.bannerImage.setTag(null);
		this.progressBar.setTag(null);
		this.divider.setTag(null);
		this.recyclerView.setTag(null);
		this.emptyLayout.setTag(null);
		this.titleText.setTag(null);
		this.loadingProgress.setTag(null);
		this.separator.setTag(null);
		// The root coordinator layout and the network include are not fields of the base class, so
		// they are kept here, taken from the same bindings array.
		this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.networkBinding = (ContentBinding) bindings[11];
          setContainedBinding(this.networkBinding);

		setRootTag(root);
		// listeners
		this.clickCallback = new ClickHandler(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x80 is part of every mask tested in executeBindings, so a full pass rebinds
			// every view; it is also the only bit that sets the empty layout's click listener.
			dirtyFlags = 0x80L;
		}
          // Each include keeps its own dirty flags, so a full invalidation has to reach each one
          // explicitly.
          toolbarInclude.invalidateAll();
		this.networkBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
          // Pending work in either include counts as pending work for this binding.
          if (toolbarInclude.hasPendingBindings()) {
			return true;
		}
		if (this.networkBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

     @Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);

          // Passed on so that each include can observe its LiveData with the same owner.
          toolbarInclude.setLifecycleOwner(lifecycleOwner);
		this.networkBinding.setLifecycleOwner(lifecycleOwner);
	}


	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Variable id 30 is the view model; any other id returns false.
		if (30 == variableId) {
			setViewModel((characters.browse.CharacterStoriesViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(characters.browse.CharacterStoriesViewModel ViewModel) {

		// The view model itself is not registered. Its LiveData are registered in executeBindings,
		// and bit 0x40 forces all of them to be read again.
		this.viewModel = ViewModel;
		synchronized (this) {
			dirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(30);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
			case 1 :
				return onChangeHeader((ItemBaseBinding2) object, fieldId);
			case 2 :
				return onChangeShowContent((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
			case 3 :
				return onChangeLoadState((androidx.lifecycle.LiveData<app.browse2.LoadState2>) object, fieldId);
			case 4 :
				return onChangeShowError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
			case 5 :
				return onChangeCharacter((androidx.lifecycle.LiveData<fi.calvavex.lataamo.model.Character>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
		// As in the other change handlers, only field id 0 sets a bit; any other id returns false
		// and leaves the flags unchanged.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeHeader(ItemBaseBinding2 Header, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeShowContent(androidx.lifecycle.LiveData<java.lang.Boolean> ShowContent, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeShowError(androidx.lifecycle.LiveData<java.lang.Boolean> ShowError, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeCharacter(androidx.lifecycle.LiveData<fi.calvavex.lataamo.model.Character> Character, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeLoadState(androidx.lifecycle.LiveData<app.browse2.LoadState2> LoadState, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

     @Override
     public final void onClick(int sourceId, View callbackArg_0) {

          // viewModel
          characters.browse.CharacterStoriesViewModel viewModel = this.viewModel;
          boolean viewModelJavaLangObjectNull = false;
          // viewModel != null
          viewModelJavaLangObjectNull = (viewModel) != (null);
          // A click that comes before a view model is set does nothing.
          if (viewModelJavaLangObjectNull) {
               viewModel.retry();
          }
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Taken and cleared under the lock, so a change that arrives during binding is kept
			// for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		characters.browse.CharacterStoriesViewModel ViewModel = this.viewModel;

		String CharacterImagesDefaultImage = null;
		int progressBarVisibility;
		int recyclerViewVisibility;
		int networkBindingVisibility;
		String ViewModelTitleValue;
		int bannerImageVisibility;
		int contentLayoutVisibility;
		int loadingProgressVisibility;

		// Mask 0xfd covers every bit except 0x2. A change to the header include alone therefore
		// skips all value reads, and the include is still executed at the end.
		if ((dirtyFlags & 0xfdL) != 0) {
			if ((dirtyFlags & 0xc1L) != 0) {
				LiveData<String> ViewModelTitle = null;
				if (ViewModel != null) {
					// The title text comes from getSortLabel. It is read when the title, the view
					// model or everything changed.
					ViewModelTitle = ViewModel.getSortLabel();
				}
				// Registering under id 0 routes later changes to this LiveData to onChangeTitle.
				updateLiveDataRegistration(0, ViewModelTitle);

				if (ViewModelTitle != null) {
					ViewModelTitleValue = ViewModelTitle.getValue();
				} else {
					ViewModelTitleValue = null;
				}
			} else {
				ViewModelTitleValue = null;
			}
			if ((dirtyFlags & 0xc4L) != 0) {
				LiveData<Boolean> ViewModelShowContent = null;
				if (ViewModel != null) {
					ViewModelShowContent = ViewModel.getLoadingState();
				}
				updateLiveDataRegistration(2, ViewModelShowContent);

				// safeUnbox turns a null value into false, so a missing or unset loading value
				// hides the progress bar and the divider (8 is View.GONE, 0 is View.VISIBLE).
				boolean ShowContent = ViewDataBinding.safeUnbox(ViewModelShowContent != null ? ViewModelShowContent.getValue() : null);
				if ((dirtyFlags & 0xc4L) != 0) {
					dirtyFlags |= ShowContent ? 8192L : 4096L;
				}
				if (!ShowContent) {
					progressBarVisibility = 8;
				} else {
					progressBarVisibility = 0;
				}
			} else {
				progressBarVisibility = 0;
			}
			if ((dirtyFlags & 0xc8L) != 0) {
				LiveData<LoadState2> ViewModelNetworkState = null;
				if (ViewModel != null) {
					ViewModelNetworkState = ViewModel.getNetworkState();
				}
				updateLiveDataRegistration(3, ViewModelNetworkState);

				// A null network state counts as not loading. While loading, the list is 4
				// (View.INVISIBLE, which keeps its space) and the loading progress and separator
				// are visible; otherwise the list is visible and both of them are gone.
				boolean Loading = (ViewModelNetworkState != null ? ViewModelNetworkState.getValue() : null) == LoadState2.LOADING;
				if ((dirtyFlags & 0xc8L) != 0) {
					if (Loading) {
						dirtyFlags = dirtyFlags | 0x800L | 131072L;
					} else {
						dirtyFlags = dirtyFlags | 0x400L | 65536L;
					}
				}
				recyclerViewVisibility = Loading ? 4 : 0;
				loadingProgressVisibility = Loading ? 0 : 8;
			} else {
				loadingProgressVisibility = 0;
				recyclerViewVisibility = 0;
			}
			if ((dirtyFlags & 0xd0L) != 0) {
				LiveData<Boolean> ViewModelOffline = null;
				if (ViewModel != null) {
					ViewModelOffline = ViewModel.getOffline();
				}
				updateLiveDataRegistration(4, ViewModelOffline);

				// Example: offline true gives the content layout 8 (gone) and the network panel 0
				// (visible); false or null swaps the two.
				boolean Offline = ViewDataBinding.safeUnbox(ViewModelOffline != null ? ViewModelOffline.getValue() : null);
				if ((dirtyFlags & 0xd0L) != 0) {
					if (Offline) {
						dirtyFlags = dirtyFlags | 0x8000L | 524288L;
					} else {
						dirtyFlags = dirtyFlags | 0x4000L | 262144L;
					}
				}
				contentLayoutVisibility = Offline ? 8 : 0;
				networkBindingVisibility = Offline ? 0 : 8;
			} else {
				networkBindingVisibility = 0;
				contentLayoutVisibility = 0;
			}
			if ((dirtyFlags & 0xe0L) != 0) {
				LiveData<fi.calvavex.lataamo.model.Character> ViewModelCharacter = null;
				if (ViewModel != null) {
					ViewModelCharacter = ViewModel.getCharacter();
				}
				updateLiveDataRegistration(5, ViewModelCharacter);

				fi.calvavex.lataamo.model.Character ViewModelCharacterValue = null;
				if (ViewModelCharacter != null) {
					ViewModelCharacterValue = ViewModelCharacter.getValue();
				}
				// Any null along the chain from character to images to default image leaves the
				// URL null.
				Image CharacterImages = null;
				if (ViewModelCharacterValue != null) {
					CharacterImages = ViewModelCharacterValue.getImages();
				}
				if (CharacterImages != null) {
					CharacterImagesDefaultImage = CharacterImages.getDefaultImage();
				}
				// isEmpty is true for null or an empty string, so a character without a default
				// image hides the banner (8), while loadImage is still called with that value.
				boolean DefaultImageEmpty = TextUtils.isEmpty(CharacterImagesDefaultImage);
				if ((dirtyFlags & 0xe0L) != 0) {
					dirtyFlags |= DefaultImageEmpty ? 512L : 256L;
				}
				bannerImageVisibility = DefaultImageEmpty ? 8 : 0;
			} else {
				CharacterImagesDefaultImage = null;
				bannerImageVisibility = 0;
			}
		} else {
			CharacterImagesDefaultImage = null;
			ViewModelTitleValue = null;
			bannerImageVisibility = 0;
			progressBarVisibility = 0;
			networkBindingVisibility = 0;
			loadingProgressVisibility = 0;
			contentLayoutVisibility = 0;
			recyclerViewVisibility = 0;
		}
		if ((dirtyFlags & 0xd0L) != 0) {

			this.contentLayout.setVisibility(contentLayoutVisibility);

			// The network panel is the include's root view, so its visibility is set on that root.
			this.networkBinding.getRoot().setVisibility(networkBindingVisibility);
		}
		if ((0xc0L & dirtyFlags) != 0) {

			this.toolbarInclude.setViewModel(ViewModel);
		}
		if ((0xe0L & dirtyFlags) != 0) {

			BindingAdapters.loadImage(this.bannerImage, CharacterImagesDefaultImage);

			this.bannerImage.setVisibility(bannerImageVisibility);
		}
		if ((0xc4L & dirtyFlags) != 0) {

			this.progressBar.setVisibility(progressBarVisibility);

			// The divider shares the progress bar's visibility.
			this.divider.setVisibility(progressBarVisibility);
		}
		if ((0xc8L & dirtyFlags) != 0) {

			this.recyclerView.setVisibility(recyclerViewVisibility);

			this.loadingProgress.setVisibility(loadingProgressVisibility);

			this.separator.setVisibility(loadingProgressVisibility);
		}
		if ((0x80L & dirtyFlags) != 0) {

			// This runs only on a full pass, which the constructor triggers; the listener object
			// never changes afterwards.
			this.emptyLayout.setOnClickListener(clickCallback);
		}
		if ((dirtyFlags & 0xc1L) != 0) {

			TextViewBindingAdapter.setText(this.titleText, ViewModelTitleValue);
		}
		// The includes run after this binding, so the toolbar include already holds the view model
		// pushed to it above.
		ViewDataBinding.executeBindingsOn(this.toolbarInclude);
		ViewDataBinding.executeBindingsOn(this.networkBinding);
	}
	// dirty flag
	private long dirtyFlags = -1L;
	    static {
	        // The 16 slots match mapBindings. The network include is recorded at index 11 under
	        // view 0, and the header include at index 10 under view 1.
	        sIncludes = new ViewDataBinding.IncludedLayouts(16);
	        sIncludes.setIncludes(0, new String[] {"network_connection_missing_full"}, new int[] {11}, new int[] {fi.calvavex.lataamo.R.layout.network_connection_missing_full});
	        sIncludes.setIncludes(1, new String[] {"character_detail_header"}, new int[] {10}, new int[] {fi.calvavex.lataamo.R.layout.character_detail_header});
	    }

    private final View.OnClickListener clickCallback;
    static {
        // These views have ids but no binding tags, so they are found by id and stored at indexes
        // 12 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.character_detail_appbar, 12);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.character_detail_background_image, 13);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.character_detail_toolbar, 14);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.character_detail_sort_icon, 15);
    }
}
