/*
 * Shows an author's name and description from an AuthorStoriesViewModel and hides the whole root
 * layout when the view model reports no network. setViewModel stores the model and requests a
 * rebind. executeBindings then reads the author and networkMissing LiveData and registers them, so
 * that later value changes mark their own dirty bit; it updates only the views whose inputs
 * changed. Two ClickHandler listeners route show-more and show-less clicks back into onClick,
 * which calls the view model's expand or collapse method. LiveData values only arrive once a
 * lifecycle owner is set on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.browse.AuthorStoriesViewModel;
import app.callback.ClickHandler;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Author;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds an AuthorStoriesViewModel to the author detail views. Dirty bits: 0x1 is the author
 * LiveData, 0x2 the networkMissing LiveData, 0x4 a new view model and 0x8 a full invalidation.
 */
public class AuthorDetailBinding3 extends ItemDetailBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The description gradient has an id but no binding tag, so it is found by id and stored
        // at slot 5.
        viewsWithIds.put(R.id.author_detail_description_gradient, 5);
    }

    /**
     * Both callbacks are created once in the constructor and attached only during a full
     * invalidation, so swapping the view model needs no new listeners.
     */
    @Nullable
    private final View.OnClickListener callback1;
    @Nullable
    private final View.OnClickListener callback2;

    // data binding
    private long dirtyFlags = -1L;

    public AuthorDetailBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the tagged views at 0 to 4 and the gradient at 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private AuthorDetailBinding3(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // 2 observed fields, matching the local ids in onFieldChange: 0 for author and 1 for
        // networkMissing.
        super(bindingComponent, root, 2, (TextView) bindings[2],
                (ImageView) bindings[5],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[3],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[1]);
        // The binding tags are cleared once the views have been mapped.
        this.descriptionView.setTag(null);
        this.showLessButton.setTag(null);
        this.showMoreButton.setTag(null);
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);

        // listeners
        this.callback1 = new ClickHandler(this, 1);
        // Each ClickHandler carries a source id that onClick switches on, so these ids must match
        // the cases there.
        this.callback2 = new ClickHandler(this, 2);
        // invalidateAll runs after the callbacks exist because the first binding pass attaches
        // them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone is enough for a full pass: it appears in both masks 0xd and 0xe, and
            // it is the only bit that attaches the button listeners.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id returns false, so the caller knows this
        // binding has no such variable.
        if (30 == variableId) {
            setViewModel((AuthorStoriesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The local id decides the cast, because executeBindings registers slot 0 only
                // with the author LiveData and slot 1 only with the networkMissing LiveData.
                return onChangeAuthor((LiveData<Author>) object, fieldId);
            case 1:
                return onChangeNetworkMissing((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAuthor(LiveData<Author> viewModelAuthor, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole object changed, which is what a LiveData value update
            // reports; any other id is ignored and returns false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeNetworkMissing(LiveData<Boolean> viewModelNetworkMissing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AuthorStoriesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in both masks, so a new view model makes the pass re-read and re-register
            // both LiveData objects.
            dirtyFlags |= 0x4L;
        }
        // Announces that variable 30 of this binding changed to anything observing it.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot is taken under the lock so changes that arrive during the pass schedule
            // a new one.
            this.dirtyFlags = 0;
        }
        String viewModelAuthorName = null;
        int rootLayoutVisibility = 0;
        LiveData<Author> viewModelAuthor = null;
        LiveData<Boolean> viewModelNetworkMissing = null;
        String viewModelAuthorDescription = null;
        AuthorStoriesViewModel viewModel = this.viewModel;
        boolean safeUnboxNetworkMissing = false;
        Author viewModelAuthorGetValue = null;
        Boolean viewModelNetworkMissingGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = author (0x1) | view model (0x4) | invalidate (0x8). A networkMissing change
            // alone does not re-read the author.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.author
                    viewModelAuthor = viewModel.getAuthor();
                }
                // Registering a null LiveData drops the observer on the previous one, so replacing
                // or clearing the view model stops updates from the old author.
                updateLiveDataRegistration(0, viewModelAuthor);

                if (viewModelAuthor != null) {
                    // read viewModel.author.getValue()
                    viewModelAuthorGetValue = viewModelAuthor.getValue();
                }

                // A LiveData that holds no value yet leaves the name and description null, which
                // clears both texts.
                if (viewModelAuthorGetValue != null) {
                    // read viewModel.author.getValue().getDescription()
                    viewModelAuthorDescription = viewModelAuthorGetValue.getDescription();
                    // read viewModel.author.getValue().getName()
                    viewModelAuthorName = viewModelAuthorGetValue.getName();
                }
            }
            // 0xe = networkMissing (0x2) | view model (0x4) | invalidate (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.networkMissing
                    viewModelNetworkMissing = viewModel.getNetworkMissing();
                }
                // Slot 1 is re-registered the same way, so the observed networkMissing always
                // belongs to the current view model.
                updateLiveDataRegistration(1, viewModelNetworkMissing);

                // A missing LiveData or a null value unboxes to false, so the root layout stays
                // VISIBLE until the view model reports true, which sets it GONE.
                if (viewModelNetworkMissing != null) {
                    // read viewModel.networkMissing.getValue()
                    viewModelNetworkMissingGetValue = viewModelNetworkMissing.getValue();
                }
                // read ViewDataBinding.safeUnbox(viewModel.networkMissing.getValue())
                safeUnboxNetworkMissing = ViewDataBinding.safeUnbox(viewModelNetworkMissingGetValue);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (safeUnboxNetworkMissing) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // read ViewDataBinding.safeUnbox(viewModel.networkMissing.getValue()) ? View.GONE : View.VISIBLE
                rootLayoutVisibility = safeUnboxNetworkMissing ? View.GONE : View.VISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // Texts are set only when bits in 0xd are set; a networkMissing change alone, with
            // just bit 0x2, leaves them untouched.
            TextViewBindingAdapter.setText(this.descriptionView, viewModelAuthorDescription);
            TextViewBindingAdapter.setText(this.nameView, viewModelAuthorName);
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // callback2 (id 2) calls collapseDescription from the show-less button. callback1
            // (id 1) calls expandDescription from the show-more button.
            this.showLessButton.setOnClickListener(this.callback2);
            this.showMoreButton.setOnClickListener(this.callback1);
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // Visibility changes only when bits in 0xe are set, so an author change alone does not
            // alter it.
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The view model is read at click time, so clicks reach whichever model is
                // current; with none set, the click does nothing.
                AuthorStoriesViewModel viewModel = this.viewModel;

                boolean viewModelNotNull = false;
                viewModelNotNull = (viewModel != null) ? true : false;
                // viewModel != null
                if (viewModelNotNull) {

                    // viewModel.expandDescription()
                    viewModel.expandDescription();
                }
                break;
            }
            // Case 2 mirrors case 1 but collapses the description; any other source id is ignored.
            case 2: {
                AuthorStoriesViewModel viewModel = this.viewModel;

                boolean viewModelNotNull = false;
                viewModelNotNull = (viewModel != null) ? true : false;
                // viewModel != null
                if (viewModelNotNull) {

                    // viewModel.collapseDescription()
                    viewModel.collapseDescription();
                }
                break;
            }
        }
    }
}
