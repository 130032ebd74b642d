/*
 * Binds one author row. setAuthor stores the Author, marks bit 0x1 and requests a rebind, and
 * executeBindings then fills the avatar, name, formatted story count and row click listener from
 * it. No LiveData is observed, so updates come only through setAuthor, setVariable or
 * invalidateAll. Row clicks go through a reused AuthorClickListener that forwards them to the
 * bound Author's onClick.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Author;
import fi.calvavex.lataamo.model.page.Image;

public class AuthorItemBinding extends AbstractAuthorBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView storyCountView;
    private AuthorItemBinding.AuthorClickListener mAuthorClickListener;
    /**
     * Bits: 0x1 author changed, 0x2 full rebind. It starts at all ones until the constructor's
     * invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public AuthorItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                             @NonNull View root) {
        // Four slots (root layout, avatar, name, story count), all found through binding tags,
        // since there are no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AuthorItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[2]);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.storyCountView = (android.widget.TextView) bindings[3];
        this.storyCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to handle.
        return false;
    }

    @Override
    public void setAuthor(@Nullable Author Author) {
        this.mAuthor = Author;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 31 is the only id setVariable accepts; it is notified so observers see the new author.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Author author = mAuthor;
        String name = null;
        AuthorItemBinding.AuthorClickListener authorClickListener;
        String storyCountText;
        String listingImage;
        if ((dirtyFlags & 0x3L) != 0) {
            Image images;
            int storyCount;
            if (author != null) {
                // The listener object is created once and re-pointed at each new author, so
                // rebinding a recycled row allocates no new listener.
                AuthorItemBinding.AuthorClickListener listener = mAuthorClickListener;
                if (listener == null) {
                    listener = new AuthorItemBinding.AuthorClickListener();
                    mAuthorClickListener = listener;
                }
                authorClickListener = listener.bindAuthor(author);
                images = author.getImages();
                name = author.getName();
                storyCount = author.getStoryCount();
            } else {
                authorClickListener = null;
                images = null;
                // With no author the count falls back to 0 and the click listener is cleared; for
                // example, a null author shows the story count format filled with 0 and a null
                // name.
                storyCount = 0;
            }
            listingImage = images != null ? images.getListing() : null;
            // The count is formatted through the storycount_format string resource, using the
            // story count view's resources.
            storyCountText = this.storyCountView.getResources()
                    .getString(R.string.storycount_format, Integer.valueOf(storyCount));
        } else {
            storyCountText = null;
            authorClickListener = null;
            listingImage = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is set only when the build SDK reports 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(name);
            }
            android.widget.ImageView view = this.avatarImage;
            // The shadow width is the image_shadow_width dimension, resolved to pixels by
            // getDimension.
            BindingAdapters.loadImageWithShadow(view, listingImage, true,
                    view.getResources().getDimension(R.dimen.image_shadow_width));
            TextViewBindingAdapter.setText(this.nameText, name);
            // A null listener removes click handling from the row when no author is bound.
            this.rootLayout.setOnClickListener(authorClickListener);
            TextViewBindingAdapter.setText(this.storyCountView, storyCountText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setAuthor((Author) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Shared click adapter: bindAuthor returns itself for a non-null author and null otherwise, so
     * its result can go straight to setOnClickListener.
     */
    public static class AuthorClickListener implements android.view.View.OnClickListener {
        private Author value;

        public AuthorItemBinding.AuthorClickListener bindAuthor(Author value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards to the author last given to bindAuthor; in this file it is attached only
            // after a non-null author was bound.
            this.value.onClick(view);
        }
    }

}
