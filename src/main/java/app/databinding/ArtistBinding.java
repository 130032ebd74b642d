/*
 * Binds one Author to a row: a loaded avatar image, an initials text, a name text and a click
 * target on the root layout. setAuthor stores the author and marks dirty bit 0x1, invalidateAll
 * sets bit 0x2, and each requests a rebind. executeBindings later copies and clears those bits
 * and, when either is set, reads the author and pushes every value to the views in one pass. The
 * author's id decides whether the avatar or the initials are shown. A single ArtistClickListener
 * is kept and rebound to each new author so that clicks reach Author.onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Author;
import fi.calvavex.lataamo.model.page.Image;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ArtistBinding extends AuthorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The artist_container view has an id but no binding tag, so it is found by id and stored
        // at slot 4 of the bindings array.
        viewsWithIds.put(R.id.artist_container, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout artistContainer;

    private ArtistClickListener listener;

    // data binding
    private long dirtyFlags = -1L;

    public ArtistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a five-entry array: tagged views at
        // slots 0 to 3 and the id-only view at slot 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ArtistBinding(DataBindingComponent bindingComponent,
                          View root,
                          Object[] bindings) {
        // Slot 4 goes to the parent as a FrameLayout, while slot 0, the ConstraintLayout, stays in
        // this class and later receives the click listener.
        super(bindingComponent, root, 0, (FrameLayout) bindings[4],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        // The binding tags are cleared once the views have been mapped.
        this.avatarImage.setTag(null);
        this.nameView.setTag(null);
        this.roleView.setTag(null);
        this.artistContainer = (ConstraintLayout) bindings[0];
        this.artistContainer.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything; executeBindings treats it like an author change
            // because both bits fall in mask 0x3.
            dirtyFlags = 0x2L;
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
        if (31 == variableId) {
            setAuthor((Author) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setAuthor(@Nullable Author author) {
        this.author = author;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so an author set during a pass is picked up by the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing the flags under the lock means that changes arriving while
        // views are updated set fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean authorIdMissing = false;
        int avatarImageVisibility = 0;
        int authorId = 0;
        Image imagesNames = null;
        String authorGetInitials = null;
        String authorName = null;
        int initialsViewVisibility = 0;
        String authorDefaultImage = null;
        Author author = this.author;
        ArtistClickListener authorClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null author every value keeps its default: the id is 0, so not missing, which
            // shows the initials view with null text, hides the avatar and sets a null click
            // listener.
            if (author != null) {
                // one listener instance is reused across rebinds
                if (this.listener == null) {
                    this.listener = new ArtistClickListener();
                }
                authorClickListener = this.listener.bind(author);
                // read author.getId()
                authorId = author.getId();
                // read author.getImages()
                imagesNames = author.getImages();
                // read author.getInitials()
                authorGetInitials = author.getInitials();
                // read author.getName()
                authorName = author.getName();
            }

            // read (author.getId()) == (-1)
            authorIdMissing = authorId == -1;
            if ((dirtyFlags & 0x3L) != 0) {
                if (authorIdMissing) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }

            // An author without images leaves the image URL null for loadImage.
            if (imagesNames != null) {
                // read author.getImages().getDefaultImage()
                authorDefaultImage = imagesNames.getDefaultImage();
            }

            // read (author.getId()) == (-1) ? View.GONE : View.VISIBLE
            initialsViewVisibility = authorIdMissing ? View.GONE : View.VISIBLE;

            // read (author.getId()) == (-1) ? View.VISIBLE : View.GONE
            avatarImageVisibility = authorIdMissing ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // setContentDescription is only called on API level 4 or later.
            if (getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(authorName);
                this.nameView.setContentDescription(authorName);
            }
            BindingAdapters.loadImage(this.avatarImage, authorDefaultImage);
            // An id of -1 makes the avatar VISIBLE and the initials view GONE; any other id, for
            // example 42, does the reverse.
            this.avatarImage.setVisibility(avatarImageVisibility);

            // nameView shows the initials, while roleView shows the full name, which is also the
            // content description set above.
            TextViewBindingAdapter.setText(this.nameView, authorGetInitials);
            this.nameView.setVisibility(initialsViewVisibility);
            TextViewBindingAdapter.setText(this.roleView, authorName);

            // A null listener here removes any click handler left from a previous author.
            this.artistContainer.setOnClickListener(authorClickListener);
        }
    }

    public static class ArtistClickListener implements android.view.View.OnClickListener{
        private Author value;
        public ArtistClickListener bind(Author value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener to clear clicks.
            return (this.value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The call goes to the author bound last, so a reused row forwards clicks to its
            // current author.
            this.value.onClick(arg0);
        }
    }
}
