/*
 * Binds a character-detail screen to a CharacterStoriesViewModel. Its sort label, loading flag,
 * network state, offline flag and character LiveData drive a text, an image and the visibility of
 * progress bars, the story list and an offline include. Each LiveData change or setter sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, re-reads
 * and re-observes only the sources whose bits are set, and writes only the affected views. Both
 * included layouts are child bindings that are invalidated, given the lifecycle owner and rebound
 * with this one.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import fi.calvavex.lataamo.model.page.Image;

import app.attributes.BindingAdapters;
import app.browse2.LoadState2;
import app.generated.callback.OnClickListener;
import characters.browse.CharacterStoriesViewModel;

/**
 * Implements the callback interface so the OnClickListener built in the constructor routes clicks
 * back to _internalCallbackOnClick.
 */
public class CharacterDetailBinding2 extends ToolbarListBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots, matching the count passed to mapBindings; slots 0–16 are filled from
        // layout tags, the two includes and the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The layout in slot 0 includes the network-missing layout, whose binding lands in slot
        // 12.
        sIncludes.setIncludes(
            0,
            new String[] {"network_connection_missing_full"},
            new int[] {12},
            new int[] {fi.calvavex.lataamo.R.layout.network_connection_missing_full});
        // The layout in slot 1 includes the header layout, whose binding lands in slot 11.
        sIncludes.setIncludes(
            1,
            new String[] {"character_detail_header"},
            new int[] {11},
            new int[] {fi.calvavex.lataamo.R.layout.character_detail_header});
        // Views found by resource id rather than by binding tag go into slots 13–16, which the
        // constructor casts to the app bar, toolbar, guideline and sort icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.character_detail_appbar, 13);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.character_detail_toolbar, 14);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.character_detail_guideline_half, 15);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.character_detail_sort_icon, 16);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Child binding from slot 12; its root's visibility follows the offline flag.
     */
    private final ContentBinding networkMissingInclude;
    @androidx.annotation.NonNull
    private final ImageView characterImage;
    @androidx.annotation.NonNull
    private final View.OnClickListener clickListener;

    /**
     * Maps the inflated view tree into 17 slots using the include and id tables, then hands the
     * array to the private constructor.
     */
    public CharacterDetailBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CharacterDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, matching localFieldId 0–5 in
        // onFieldChange; nulls are passed for superclass views this binding does not supply.
        super(bindingComponent, root, 6
            , (AppBarLayout) bindings[13]
            , null
            , (Guideline) bindings[15]
            , null
            , (ItemBaseBinding2) bindings[11]
            , null
            , (ConstraintLayout) bindings[2]
            , (ProgressBar) bindings[10]
            , (View) bindings[9]
            , (RecyclerView) bindings[6]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[16]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[8]
            , (View) bindings[7]
            , (Toolbar) bindings[14]
            );
        // Makes the slot 11 binding a child of this one so it takes part in invalidation and
        // rebinding.
        setContainedBinding(this.toolbarInclude);
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.bottomLayout.setTag(null);
        this.loadingProgress.setTag(null);
        this.divider.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyLayout.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.separator.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.networkMissingInclude = (ContentBinding) bindings[12];
        setContainedBinding(this.networkMissingInclude);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.characterImage = (ImageView) bindings[3];
        this.characterImage.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // Leaves the binding fully dirty so the first executeBindings sets every view and attaches
        // the retry listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 7 is set, yet every mask tested in executeBindings includes 0x80, so
                // this still rebinds every value; it also drops any pending header bit.
                mDirtyFlags = 0x80L;
        }
        // Child bindings keep their own dirty flags, so they must be invalidated separately.
        toolbarInclude.invalidateAll();
        networkMissingInclude.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, because executeBindings rebinds them too.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (networkMissingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the view model's variable id, the same id setViewModel notifies; any other id is
        // reported as not set.
        if (30 == variableId) {
            setViewModel((CharacterStoriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both includes so their LiveData is observed under the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
        networkMissingInclude.setLifecycleOwner(lifecycleOwner);
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // localFieldId is the index given to updateLiveDataRegistration in executeBindings (0
            // sort label, 2 loading, 3 network, 4 offline, 5 character); each handler sets its
            // dirty bit and returns true so a rebind follows.
            switch (localFieldId) {
                case 0 :
                    return onChangeSortLabel((LiveData<String>) object, fieldId);
                case 1 :
                    return onChangeHeader((ItemBaseBinding2) object, fieldId);
                case 2 :
                    return onChangeLoadingState((LiveData<Boolean>) object, fieldId);
                case 3 :
                    return onChangeNetworkState((LiveData<LoadState2>) object, fieldId);
                case 4 :
                    return onChangeOffline((LiveData<Boolean>) object, fieldId);
                case 5 :
                    return onChangeCharacter((LiveData<fi.calvavex.lataamo.model.Character>) object, fieldId);
            }
            return false;
        }
        private boolean onChangeSortLabel(LiveData<String> SortLabel, int fieldId) {
            // field id 0 stands for a change of all properties
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        /**
         * Bit 0x2 is in no mask tested by executeBindings, so a header change alone rewrites no
         * view here; the header include still rebinds itself through executeBindingsOn.
         */
        private boolean onChangeHeader(ItemBaseBinding2 Header, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeLoadingState(LiveData<Boolean> LoadingState, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeNetworkState(LiveData<LoadState2> NetworkState, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeOffline(LiveData<Boolean> Offline, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeCharacter(LiveData<fi.calvavex.lataamo.model.Character> Character, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
        }

    /**
     * Every value mask includes 0x40, so a new view model makes the next pass re-read and
     * re-observe all five LiveData sources and pass the view model to the toolbar include.
     */
    public void setViewModel(@androidx.annotation.Nullable CharacterStoriesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Defaults for branches that do not run; each value is written to views only under the
        // same mask that computes it, so a default never overwrites a view by accident.
        long dirtyFlags = 0;
        String sortLabel = null;
        int bottomLayoutVisibility = 0;
        int loadingVisibility = 0;
        int storiesListVisibility = 0;
        int networkProgressVisibility = 0;
        int offlineVisibility = 0;
        String defaultImage = null;
        int characterImageVisibility = 0;

        // Taking and clearing the flags under the lock means a change that arrives during binding
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every branch sees the same view model even if setViewModel runs meanwhile.
        CharacterStoriesViewModel viewModel = this.viewModel;

        // 0xfd covers every source bit except header bit 1. Example: an offline change sets 0x10,
        // which passes here and then only the 0xd0 branch, so only the offline include's
        // visibility is rewritten.
        if ((dirtyFlags & 0xfdL) != 0) {

                if ((dirtyFlags & 0xc1L) != 0) {
                        LiveData<String> viewModelSortLabel = null;
                        if (viewModel != null) {
                            // read sortLabel
                            viewModelSortLabel = viewModel.getSortLabel();
                        }
                        // Moves the field 0 observer onto the current LiveData so later value
                        // changes reach onChangeSortLabel; the other branches do the same for
                        // fields 2–5.
                        updateLiveDataRegistration(0, viewModelSortLabel);

                        // With no view model or no LiveData, the title text is set to null.
                        if (viewModelSortLabel != null) {
                            // read sortLabel.getValue()
                            sortLabel = viewModelSortLabel.getValue();
                        }
                }

                if ((dirtyFlags & 0xc4L) != 0) {
                    LiveData<Boolean> viewModelLoadingState = null;
                    if (viewModel != null) {
                        // read loadingState
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                    updateLiveDataRegistration(2, viewModelLoadingState);

                    // read loadingState.getValue().booleanValue()
                    boolean loadingState = ViewDataBinding.safeUnbox(viewModelLoadingState != null ? viewModelLoadingState.getValue() : null);
                    // safeUnbox turns a null LiveData or null value into false, so with no data
                    // the loading progress and divider are GONE and the bottom layout VISIBLE.
                    if(loadingState) {
                            // These branch bits go only into the local copy; mDirtyFlags was
                            // already cleared above.
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }

                    // read loadingState.getValue().booleanValue() ? View.VISIBLE : View.GONE
                    loadingVisibility = ((loadingState) ? (View.VISIBLE) : (View.GONE));
                    // read loadingState.getValue().booleanValue() ? View.GONE : View.VISIBLE
                    bottomLayoutVisibility = ((loadingState) ? (View.GONE) : (View.VISIBLE));
                }

                if ((dirtyFlags & 0xc8L) != 0) {
                    LiveData<LoadState2> viewModelNetworkState = null;
                    if (viewModel != null) {
                        // read networkState
                        viewModelNetworkState = viewModel.getNetworkState();
                    }
                    updateLiveDataRegistration(3, viewModelNetworkState);

                    // read networkState.getValue() == LOADING
                    boolean networkLoading = (viewModelNetworkState != null ? viewModelNetworkState.getValue() : null) == LoadState2.LOADING;
                    // A null state is not equal to LOADING, so the list shows and the progress bar
                    // and separator are GONE; while LOADING the list is INVISIBLE, keeping its
                    // space, and the progress views show.
                    if(networkLoading) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }

                    // read networkState.getValue() == LOADING ? View.INVISIBLE : View.VISIBLE
                    storiesListVisibility = ((networkLoading) ? (View.INVISIBLE) : (View.VISIBLE));
                    // read networkState.getValue() == LOADING ? View.VISIBLE : View.GONE
                    networkProgressVisibility = ((networkLoading) ? (View.VISIBLE) : (View.GONE));
                }

                if ((dirtyFlags & 0xd0L) != 0) {
                    LiveData<Boolean> viewModelOffline = null;
                    if (viewModel != null) {
                        // read offline
                        viewModelOffline = viewModel.getOffline();
                    }
                    updateLiveDataRegistration(4, viewModelOffline);

                    // read offline.getValue().booleanValue()
                    boolean offline = ViewDataBinding.safeUnbox(viewModelOffline != null ? viewModelOffline.getValue() : null);
                    // A null offline value unboxes to false, which hides the network-missing
                    // include.
                    if(offline) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }

                    // read offline.getValue().booleanValue() ? View.VISIBLE : View.GONE
                    offlineVisibility = ((offline) ? (View.VISIBLE) : (View.GONE));
                }

                if ((dirtyFlags & 0xe0L) != 0) {
                    LiveData<fi.calvavex.lataamo.model.Character> viewModelCharacter = null;
                    if (viewModel != null) {
                        // read character
                        viewModelCharacter = viewModel.getCharacter();
                    }
                    updateLiveDataRegistration(5, viewModelCharacter);

                    // Each link of character, images and default image is null-checked, so any
                    // missing link leaves defaultImage null.
                    fi.calvavex.lataamo.model.Character character = null;
                    if (viewModelCharacter != null) {
                        // read character.getValue()
                        character = viewModelCharacter.getValue();
                    }

                    Image characterImages = null;
                    if (character != null) {
                        // read character.getValue().images
                        characterImages = character.getImages();
                    }

                    if (characterImages != null) {
                        // read character.getValue().images.defaultImage
                        defaultImage = characterImages.getDefaultImage();
                    }

                    // read TextUtils.isEmpty(character.getValue().images.defaultImage)
                    boolean defaultImageEmpty = TextUtils.isEmpty(defaultImage);
                    // TextUtils.isEmpty treats null and "" alike; for example, a character whose
                    // images is null gives an empty default image and a GONE image view.
                    if(defaultImageEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }

                    // read TextUtils.isEmpty(character.getValue().images.defaultImage) ? View.GONE : View.VISIBLE
                    characterImageVisibility = ((defaultImageEmpty) ? (View.GONE) : (View.VISIBLE));
                }
        }
            // Only a new view model or a full invalidate passes the view model on to the toolbar
            // include.
            if ((dirtyFlags & 0xc0L) != 0) {
                        this.toolbarInclude.setViewModel(viewModel);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                        this.bottomLayout.setVisibility(bottomLayoutVisibility);
                this.loadingProgress.setVisibility(loadingVisibility);
                        // The divider shares the loading progress visibility.
                        this.divider.setVisibility(loadingVisibility);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                        this.recyclerView.setVisibility(storiesListVisibility);
                this.progressBar.setVisibility(networkProgressVisibility);
                this.separator.setVisibility(networkProgressVisibility);
            }
            // Bit 7 alone gates this, so the retry listener is attached on a full invalidate,
            // which the constructor always triggers once.
            if ((dirtyFlags & 0x80L) != 0) {
                        this.emptyLayout.setOnClickListener(clickListener);
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, sortLabel);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                        this.networkMissingInclude.getRoot().setVisibility(offlineVisibility);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                        // loadImage receives null when there is no default image; the next line
                        // then hides the view.
                        BindingAdapters.loadImage(this.characterImage, defaultImage);
                this.characterImage.setVisibility(characterImageVisibility);
            }
        // Child bindings run after this binding's values are set, so the toolbar include sees the
        // view model assigned above.
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(networkMissingInclude);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // Only one listener, with source id 1, exists, so sourceId is not inspected.
        CharacterStoriesViewModel viewModel = this.viewModel;

        // With no view model bound, the retry click does nothing.
        if (viewModel != null) {
            viewModel.retry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sortLabel
        flag 1 (0x2L): header
        flag 2 (0x4L): loadingState
        flag 3 (0x8L): networkState
        flag 4 (0x10L): offline
        flag 5 (0x20L): character
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): character image present
        flag 9 (0x200L): character image empty
        flag 10 (0x400L): networkState not LOADING
        flag 11 (0x800L): networkState LOADING
        flag 12 (0x1000L): loadingState false
        flag 13 (0x2000L): loadingState true
        flag 14 (0x4000L): loadingState false
        flag 15 (0x8000L): loadingState true
        flag 16 (0x10000L): networkState not LOADING
        flag 17 (0x20000L): networkState LOADING
        flag 18 (0x40000L): offline false
        flag 19 (0x80000L): offline true
    flag mapping end*/
}
