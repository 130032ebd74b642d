/*
 * Binds an author detail screen to an AuthorStoriesViewModel. setViewModel stores the model and
 * marks it dirty, and executeBindings later reads five LiveData values from it (sort label,
 * empty-state flag, load state, author, network-missing flag), re-registers each one for
 * observation, and turns them into text, an image load and view visibilities. Each source owns one
 * bit of mDirtyFlags; a LiveData change arrives through onFieldChange, sets that bit and asks for
 * a rebind, so only the views tied to dirty bits are written. The retry listener routes clicks to
 * onClick, which calls refresh on the current model. Two included child bindings share the
 * lifecycle owner and are invalidated and executed together with this one.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.attributes.BindingAdapters;
import app.browse.AuthorStoriesViewModel;
import app.browse2.LoadState2;
import app.callback.ClickHandler;
import fi.calvavex.lataamo.BR;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Author;
import fi.calvavex.lataamo.model.page.Image;

public class AuthorDetailBinding extends AbstractHomeBinding implements ClickHandler.ClickCallback {
    /**
     * Describes the two included layouts: the network-missing layout inside slot 0 lands in slot
     * 11, and the header layout inside slot 1 lands in slot 10, out of 16 binding slots.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final ContentBinding networkMissingBinding;
    /**
     * Bit set of what must be rebound: 0x1 sort label, 0x2 included header, 0x4 empty-state flag,
     * 0x8 load state, 0x10 author, 0x20 network-missing flag, 0x40 view model, 0x80 full rebind.
     * It starts at all ones until the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"network_connection_missing_full"}, new int[]{11},
                new int[]{R.layout.network_connection_missing_full});
        sIncludes.setIncludes(1, new String[]{"author_detail_header"}, new int[]{10},
                new int[]{R.layout.author_detail_header});
        // Views that have no binding expression are found by id and placed into slots 12 to 15, so
        // the constructor can hand them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.author_detail_appbar, 12);
        sViewsWithIds.put(R.id.author_detail_background_image, 13);
        sViewsWithIds.put(R.id.author_detail_toolbar, 14);
        sViewsWithIds.put(R.id.author_detail_sort_icon, 15);
    }

    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final android.view.View.OnClickListener mRetryClickListener;

    public AuthorDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 16-slot array whose indexes match
        // the ones read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private AuthorDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The 6 is the number of observed local fields, matching localFieldId 0 to 5 in
        // onFieldChange; views the layout does not supply are passed as null.
        super(bindingComponent, root, 6, (com.google.android.material.appbar.AppBarLayout) bindings[12],
                (android.widget.ImageView) bindings[13], null,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (ItemDetailBinding) bindings[10], (android.widget.ImageView) bindings[2], null,
                (android.widget.ProgressBar) bindings[7], (android.view.View) bindings[6],
                (androidx.recyclerview.widget.RecyclerView) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (android.widget.ImageView) bindings[15], (android.widget.TextView) bindings[5],
                (android.widget.ProgressBar) bindings[9], (android.view.View) bindings[8],
                (androidx.appcompat.widget.Toolbar) bindings[14]);
        // mapBindings has already used these views' tags to find them, so the tags are cleared
        // here to leave no leftover value on the views.
        this.headerContainer.setTag(null);
        // Registering each included binding as contained makes its rebind requests go through this
        // binding.
        setContainedBinding(this.toolbarInclude);
        this.shareImage.setTag(null);
        this.footerProgress.setTag(null);
        this.footerDivider.setTag(null);
        this.itemList.setTag(null);
        this.listContainer.setTag(null);
        this.titleText.setTag(null);
        this.loadingProgress.setTag(null);
        this.divider.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.networkMissingBinding = (ContentBinding) bindings[11];
        setContainedBinding(this.networkMissingBinding);
        setRootTag(root);
        // This is the only click source this binding creates, with id 1, so onClick does not check
        // sourceId.
        mRetryClickListener = new ClickHandler(this, 1);
        // Schedules the first full rebind; the retry listener must already exist, because that
        // pass attaches it.
        invalidateAll();
    }

    /**
     * Each onChange helper reacts only to the whole-value id BR._all: it sets its source's bit and
     * returns true so a rebind is requested, while any other field id returns false and changes
     * nothing.
     */
    private boolean onChangeInclude(ItemDetailBinding Include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 drives both the cover image load and the cover image's visibility.
     */
    private boolean onChangeAuthor(@Nullable LiveData<Author> author, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 is registered with the model's empty-state LiveData, so bit 0x4 feeds the
     * footer visibility.
     */
    private boolean onChangeLoading(@Nullable LiveData<Boolean> loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5 is registered with the model's network-missing LiveData; bit 0x20 feeds the
     * header and network-missing visibility.
     */
    private boolean onChangeLoaded(@Nullable LiveData<Boolean> loaded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is the sort label LiveData shown in the title text.
     */
    private boolean onChangeTitle(@Nullable LiveData<String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 is the load state; bit 0x8 feeds the list and progress visibility.
     */
    private boolean onChangeState(@Nullable LiveData<LoadState2> state, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field id, as passed to updateLiveDataRegistration in executeBindings, to
        // its helper; an unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1:
                return onChangeInclude((ItemDetailBinding) object, fieldId);
            case 2:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeState((LiveData<LoadState2>) object, fieldId);
            case 4:
                return onChangeAuthor((LiveData<Author>) object, fieldId);
            case 5:
                return onChangeLoaded((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both included bindings so their own LiveData observers follow
        // the same lifecycle as this one's.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
        networkMissingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        AuthorStoriesViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // With no view model set the click does nothing; otherwise the model is asked to refresh.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refresh();
        }
    }

    public void setViewModel(@Nullable AuthorStoriesViewModel ViewModel) {
        // Setting bit 0x40 makes the next executeBindings re-read and re-register every LiveData,
        // because every section's mask contains 0x40.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // 30 is the only variable id setVariable accepts; it is notified so observers of this
        // binding see the new model.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthorStoriesViewModel viewModel = mViewModel;
        int emptyStateVisibility;
        int listVisibility;
        int coverImageVisibility;
        String coverImageUrl;
        int progressVisibility;
        int contentVisibility;
        String title;
        int networkMissingVisibility;
        // 0xfd covers every bit except 0x2. When only the included header changed, every value
        // keeps its default, and since no later mask contains 0x2, only the included bindings are
        // executed.
        if ((dirtyFlags & 0xfdL) != 0) {
            // 0xc1 means full rebind, view model or sort label; the label LiveData is fetched
            // again so that a replaced model's LiveData is the one observed.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<String> viewModelTitle = viewModel != null ? viewModel.getSortLabel() : null;
                // Passing null here, when there is no model, removes any earlier observer for
                // field 0.
                updateLiveDataRegistration(0, viewModelTitle);
                title = viewModelTitle != null ? viewModelTitle.getValue() : null;
            } else {
                title = null;
            }
            long emptyStateDirty = dirtyFlags & 0xc4L;
            if (emptyStateDirty != 0) {
                LiveData<Boolean> viewModelShowEmptyState = viewModel != null ? viewModel.getEmptyStateView() : null;
                updateLiveDataRegistration(2, viewModelShowEmptyState);
                // safeUnbox turns a null Boolean into false, so an unset flag hides the footer
                // views.
                boolean showEmptyState = ViewDataBinding.safeUnbox(
                        viewModelShowEmptyState != null ? viewModelShowEmptyState.getValue() : null);
                if (emptyStateDirty != 0) {
                    dirtyFlags |= showEmptyState ? 0x2000L : 0x1000L;
                }
                emptyStateVisibility = showEmptyState ? View.VISIBLE : View.GONE;
            } else {
                emptyStateVisibility = 0;
            }
            long stateDirty = dirtyFlags & 0xc8L;
            if (stateDirty != 0) {
                LiveData<LoadState2> viewModelLoadState = viewModel != null ? viewModel.getProgress() : null;
                updateLiveDataRegistration(3, viewModelLoadState);
                // The value is compared by identity with LOADING; null or any other state counts
                // as not loading.
                boolean loading = (viewModelLoadState != null ? viewModelLoadState.getValue() : null)
                        == LoadState2.LOADING;
                if (stateDirty != 0) {
                    if (loading) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                    }
                }
                // INVISIBLE keeps the list's layout space while loading, whereas the idle progress
                // views are removed with GONE. For example, LOADING gives list INVISIBLE and
                // progress VISIBLE, and any other state gives list VISIBLE and progress GONE.
                listVisibility = loading ? View.INVISIBLE : View.VISIBLE;
                progressVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                progressVisibility = 0;
                listVisibility = 0;
            }
            long authorDirty = dirtyFlags & 0xd0L;
            if (authorDirty != 0) {
                LiveData<Author> viewModelAuthor = viewModel != null ? viewModel.getAuthor() : null;
                updateLiveDataRegistration(4, viewModelAuthor);
                // Each step tolerates null: no model, no author value or no images all end with a
                // null URL.
                Author author = viewModelAuthor != null ? viewModelAuthor.getValue() : null;
                Image images = author != null ? author.getImages() : null;
                coverImageUrl = images != null ? images.getDefaultImage() : null;
                // TextUtils.isEmpty treats null and the empty string alike, so either one hides
                // the cover image; an author without images gives GONE.
                boolean coverImageEmpty = TextUtils.isEmpty(coverImageUrl);
                if (authorDirty != 0) {
                    dirtyFlags |= coverImageEmpty ? 0x200L : 0x100L;
                }
                coverImageVisibility = coverImageEmpty ? View.GONE : View.VISIBLE;
            } else {
                coverImageUrl = null;
                coverImageVisibility = 0;
            }
            long offlineDirty = dirtyFlags & 0xe0L;
            if (offlineDirty != 0) {
                LiveData<Boolean> viewModelOffline = viewModel != null ? viewModel.getNetworkMissing() : null;
                updateLiveDataRegistration(5, viewModelOffline);
                boolean offline = ViewDataBinding.safeUnbox(
                        viewModelOffline != null ? viewModelOffline.getValue() : null);
                if (offlineDirty != 0) {
                    if (offline) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                    }
                }
                // offline: hide the content and show the network-missing layout instead
                contentVisibility = offline ? View.GONE : View.VISIBLE;
                networkMissingVisibility = offline ? View.VISIBLE : View.GONE;
            } else {
                networkMissingVisibility = 0;
                contentVisibility = 0;
            }
        } else {
            coverImageUrl = null;
            title = null;
            networkMissingVisibility = 0;
            emptyStateVisibility = 0;
            progressVisibility = 0;
            coverImageVisibility = 0;
            contentVisibility = 0;
            listVisibility = 0;
        }
        // Each apply step uses the same mask as the section that computed its values, so a view is
        // written only when its inputs were recomputed.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.headerContainer.setVisibility(contentVisibility);
            this.networkMissingBinding.getRoot().setVisibility(networkMissingVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The header receives the model whenever the model is replaced, and on a full rebind.
            this.toolbarInclude.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The URL is passed on even when null; the visibility set next hides the view in that
            // case.
            BindingAdapters.loadImage(this.shareImage, coverImageUrl);
            this.shareImage.setVisibility(coverImageVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.footerProgress.setVisibility(emptyStateVisibility);
            this.footerDivider.setVisibility(emptyStateVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.itemList.setVisibility(listVisibility);
            this.loadingProgress.setVisibility(progressVisibility);
            this.divider.setVisibility(progressVisibility);
        }
        // Only a full rebind (0x80), such as the constructor's invalidateAll, attaches the retry
        // listener, because the listener does not depend on any data.
        if ((dirtyFlags & 0x80L) != 0) {
            this.listContainer.setOnClickListener(mRetryClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Included bindings are executed on every pass, even when none of this binding's own bits
        // were set.
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(networkMissingBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending if this binding or either included binding still has dirty bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (networkMissingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced with 0x80 rather than ORed, and every apply mask contains
            // 0x80, so all views are rewritten; both included bindings are invalidated as well.
            mDirtyFlags = 0x80L;
        }
        toolbarInclude.invalidateAll();
        networkMissingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (30 == variableId) {
            setViewModel((AuthorStoriesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
