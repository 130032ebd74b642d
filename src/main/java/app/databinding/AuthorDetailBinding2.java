/*
 * Binds an author screen to an AuthorStoriesViewModel. It observes five LiveData values (sort
 * label, empty state, load state, author and network-missing) and turns each into text, a
 * visibility or an avatar image, and it hands the view model to an included header layout. Each
 * LiveData change sets its own dirty bit through onFieldChange, and executeBindings re-reads only
 * the values whose bit, the view-model bit or the full-refresh bit is set. Two included bindings,
 * the header and a network-missing panel, share the lifecycle owner, report their pending work
 * through hasPendingBindings and are flushed at the end of every executeBindings. A click on the
 * list container asks the view model to refresh.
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

import app.attributes.BindingAdapters;
import app.browse.AuthorStoriesViewModel;
import app.browse2.LoadState2;
import app.callback.ClickHandler;
import fi.calvavex.lataamo.model.Author;
import fi.calvavex.lataamo.model.page.Image;

public class AuthorDetailBinding2 extends AbstractHomeBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 17 matches the bindings array. The network layout is included inside index 0,
        // the root, at slot 12, and the header is included inside index 1, the container, at slot
        // 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[] {"network_connection_missing_full"}, new int[] {12}, new int[] {fi.calvavex.lataamo.R.layout.network_connection_missing_full});
        sIncludes.setIncludes(1, new String[] {"author_detail_header"}, new int[] {11}, new int[] {fi.calvavex.lataamo.R.layout.author_detail_header});
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no bound expressions, placed at indexes 13 to 16 so the base class
        // can receive them.
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.author_detail_appbar, 13);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.author_detail_toolbar, 14);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.author_detail_guideline_half, 15);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.author_detail_sort_icon, 16);
    }
    // views
    private final CoordinatorLayout mRootLayout;
    private final ContentBinding mNetworkInclude;
    private final ConstraintLayout mContainer;
    private final ImageView mAvatarView;
    // listeners
    private final View.OnClickListener mCallback;

    public AuthorDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AuthorDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, 0 to 5, that onFieldChange switches on.
        super(bindingComponent, root, 6
            , (AppBarLayout) bindings[13]
            , null
            , (Guideline) bindings[15]
            , null
            , (ItemDetailBinding) bindings[11]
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
        // Makes the header include a child of this binding; hasPendingBindings, invalidateAll and
        // executeBindings also drive it explicitly.
        setContainedBinding(this.toolbarInclude);
        this.contentContainer.setTag(null);
        this.loadingProgress.setTag(null);
        this.divider.setTag(null);
        this.itemList.setTag(null);
        this.listContainer.setTag(null);
        this.titleText.setTag(null);
        this.footerProgress.setTag(null);
        this.footerDivider.setTag(null);
        this.mRootLayout = (CoordinatorLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mNetworkInclude = (ContentBinding) bindings[12];
        // The network include is kept privately, because only this binding toggles its root's
        // visibility.
        setContainedBinding(this.mNetworkInclude);
        this.mContainer = (ConstraintLayout) bindings[1];
        this.mContainer.setTag(null);
        this.mAvatarView = (ImageView) bindings[3];
        this.mAvatarView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask executeBindings tests, so a full refresh recomputes and
            // rewrites every view and attaches the click listener.
            mDirtyFlags = 0x80L;
        }
        // The includes are invalidated too, so they also fully rebind when executeBindingsOn runs
        // them.
        toolbarInclude.invalidateAll();
        mNetworkInclude.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or either include still has unapplied changes.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (mNetworkInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 30 is accepted, routed to setViewModel; any other id returns false.
        switch (variableId) {
            case 30:
                setViewModel((AuthorStoriesViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the includes observe their own LiveData under the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
        mNetworkInclude.setLifecycleOwner(lifecycleOwner);
    }

    public void setViewModel(AuthorStoriesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every value mask (0xc1, 0xc4, 0xc8, 0xd0 and 0xe0), so a new view model
            // makes every LiveData be re-read and its slot re-registered.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each case sets that
        // slot's dirty bit: 0 sort label, 1 the included header, 2 empty state, 3 progress,
        // 4 author, 5 network missing.
        switch (localFieldId) {
            case 0 :
                return onChangeName((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeInclude((ItemDetailBinding) object, fieldId);
            case 2 :
                return onChangeEmptyState((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeLoadState((LiveData<LoadState2>) object, fieldId);
            case 4 :
                return onChangeAuthor((LiveData<Author>) object, fieldId);
            case 5 :
                return onChangeNetworkMissing((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(LiveData<String> LiveData, int fieldId) {
        // Only field id 0 marks the slot dirty; any other id returns false and schedules no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 belongs to the header include; bit 0x2 is left out of mask 0xfd, so this bit alone
     * causes no re-read here.
     */
    private boolean onChangeInclude(ItemDetailBinding ItemDetailBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadState(LiveData<LoadState2> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthor(LiveData<Author> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetworkMissing(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // The flags are cleared while the lock is held, so changes made during this pass set
            // bits for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        AuthorStoriesViewModel viewModel = mViewModel;
        // viewModel.getSortLabel().getValue()
        String viewModelNameValue;
        // author.getImages().getDefaultImage()
        String authorImagesDefaultImage;
        // emptyStateFlag ? View.GONE : View.VISIBLE
        int contentVisibility;
        // emptyStateFlag ? View.VISIBLE : View.GONE
        int progressVisibility;
        // loading ? View.INVISIBLE : View.VISIBLE
        int listVisibility;
        // loading ? View.VISIBLE : View.GONE
        int topProgressVisibility;
        // TextUtils.isEmpty(authorImagesDefaultImage) ? View.GONE : View.VISIBLE
        int avatarVisibility;
        // networkMissing ? View.VISIBLE : View.GONE
        int networkVisibility;


        // 0xfd is every bit except 0x2, so a change reported only by the header include skips all
        // reads and reaches only the executeBindingsOn calls at the end.
        if ((dirtyFlags & 0xfdL) != 0) {


            // 0xc1 covers a full refresh, a new view model or a changed sort label.
            if ((dirtyFlags & 0xc1L) != 0) {

                // read viewModel.getSortLabel()
                LiveData<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.getSortLabel();
                }
                // Re-registering slot 0 on each pass keeps the observer on whichever LiveData the
                // current view model returns.
                updateLiveDataRegistration(0, viewModelName);


                // With no view model, or no label LiveData, the title text is set to null.
                if (viewModelName != null) {
                    // read viewModel.getSortLabel().getValue()
                    viewModelNameValue = viewModelName.getValue();
                } else {
                    viewModelNameValue = null;
                }
            } else {
                viewModelNameValue = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                // read viewModel.getEmptyStateView()
                LiveData<Boolean> viewModelEmptyStateFlag = null;
                if (viewModel != null) {
                    viewModelEmptyStateFlag = viewModel.getEmptyStateView();
                }
                updateLiveDataRegistration(2, viewModelEmptyStateFlag);


                // safeUnbox turns a null Boolean into false, so a missing LiveData or an unset
                // value shows the content and hides the progress.
                boolean emptyStateFlag = ViewDataBinding.safeUnbox(viewModelEmptyStateFlag != null ? viewModelEmptyStateFlag.getValue() : null);
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (emptyStateFlag) {
                            dirtyFlags |= 0x2000L | 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L | 0x4000L;
                    }
                }
                // Example: true makes loadingProgress and divider VISIBLE and contentContainer
                // GONE; false does the reverse.
                progressVisibility = emptyStateFlag ? View.VISIBLE : View.GONE;
                contentVisibility = emptyStateFlag ? View.GONE : View.VISIBLE;
            } else {
                // These zeros are never applied: each visibility is written only under the same
                // mask that computes it above.
                contentVisibility = 0;
                progressVisibility = 0;
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                // read viewModel.getProgress()
                LiveData<LoadState2> viewModelLoadState = null;
                if (viewModel != null) {
                    viewModelLoadState = viewModel.getProgress();
                }
                // A null LiveData or a null value compares unequal to LOADING, so the list stays
                // visible and the footer progress is hidden.
                updateLiveDataRegistration(3, viewModelLoadState);


                // viewModel.getProgress().getValue() == LoadState2.LOADING
                boolean viewModelLoadStateLoading = (viewModelLoadState != null ? viewModelLoadState.getValue() : null) == LoadState2.LOADING;
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModelLoadStateLoading) {
                            dirtyFlags |= 0x800L | 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L | 0x10000L;
                    }
                }
                // INVISIBLE keeps the list's layout space while loading, whereas GONE would
                // collapse it.
                listVisibility = viewModelLoadStateLoading ? View.INVISIBLE : View.VISIBLE;
                topProgressVisibility = viewModelLoadStateLoading ? View.VISIBLE : View.GONE;
            } else {
                topProgressVisibility = 0;
                listVisibility = 0;
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                // read viewModel.getAuthor()
                LiveData<Author> viewModelAuthor = null;
                if (viewModel != null) {
                    viewModelAuthor = viewModel.getAuthor();
                }
                updateLiveDataRegistration(4, viewModelAuthor);


                // Walks from the author to its images to the default image; a null at any step
                // gives a null URL.
                Author author = null;
                if (viewModelAuthor != null) {
                    // read viewModel.getAuthor().getValue()
                    author = viewModelAuthor.getValue();
                }
                Image authorImages = null;
                if (author != null) {
                    // read author.getImages()
                    authorImages = author.getImages();
                }
                if (authorImages != null) {
                    // read author.getImages().getDefaultImage()
                    authorImagesDefaultImage = authorImages.getDefaultImage();
                } else {
                    authorImagesDefaultImage = null;
                }
                // A null or zero-length URL hides the avatar.
                boolean authorImagesDefaultImageIsEmpty = TextUtils.isEmpty(authorImagesDefaultImage);
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (authorImagesDefaultImageIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                avatarVisibility = authorImagesDefaultImageIsEmpty ? View.GONE : View.VISIBLE;
            } else {
                authorImagesDefaultImage = null;
                avatarVisibility = 0;
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                // read viewModel.getNetworkMissing()
                LiveData<Boolean> viewModelNetworkMissing = null;
                if (viewModel != null) {
                    viewModelNetworkMissing = viewModel.getNetworkMissing();
                }
                updateLiveDataRegistration(5, viewModelNetworkMissing);


                // As with the empty state, a null value counts as false, so the network panel is
                // hidden.
                boolean networkMissing = ViewDataBinding.safeUnbox(viewModelNetworkMissing != null ? viewModelNetworkMissing.getValue() : null);
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (networkMissing) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                networkVisibility = networkMissing ? View.VISIBLE : View.GONE;
            } else {
                networkVisibility = 0;
            }
        } else {
            // Nothing was read, and no view write below runs without a bit that would have made
            // its value computed, so these defaults are never applied.
            viewModelNameValue = null;
            authorImagesDefaultImage = null;
            progressVisibility = 0;
            networkVisibility = 0;
            contentVisibility = 0;
            avatarVisibility = 0;
            topProgressVisibility = 0;
            listVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {
            // 0xc0 means a full refresh or a new view model; the header include receives the same
            // view model object.
            this.toolbarInclude.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The empty-state flag drives three views together; progressVisibility is shared by
            // the loading spinner and the divider.
            this.contentContainer.setVisibility(contentVisibility);
            this.loadingProgress.setVisibility(progressVisibility);
            this.divider.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The load state drives the list and the footer pair; topProgressVisibility feeds both
            // footer views.
            this.itemList.setVisibility(listVisibility);
            this.footerProgress.setVisibility(topProgressVisibility);
            this.footerDivider.setVisibility(topProgressVisibility);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listener is attached only on a full refresh, because it reads the view model at
            // click time.
            this.listContainer.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelNameValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.mNetworkInclude.getRoot().setVisibility(networkVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // loadImage runs even when the URL is null, at the same time as the avatar is hidden.
            BindingAdapters.loadImage(this.mAvatarView, authorImagesDefaultImage);
            this.mAvatarView.setVisibility(avatarVisibility);
        }
        // Flushing the includes here applies their pending changes in the same pass as this
        // binding's own.
        executeBindingsOn(this.toolbarInclude);
        executeBindingsOn(this.mNetworkInclude);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int __internalId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        AuthorStoriesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no view model set does nothing; otherwise the view model refreshes.
        if (viewModelJavaLangObjectNull) {


            viewModel.refresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getSortLabel()
        flag 1 (0x2L): header
        flag 2 (0x4L): viewModel.getEmptyStateView()
        flag 3 (0x8L): viewModel.getProgress()
        flag 4 (0x10L): viewModel.getAuthor()
        flag 5 (0x20L): viewModel.getNetworkMissing()
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
