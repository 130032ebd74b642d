/*
 * Binds a layout of five rating images in a LinearLayout root that has no data variables, so each
 * binding pass only clears the dirty flag. The image views are found through sViewsWithIds and
 * handed to AvatarRowBinding as CircleImageViews.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import de.hdodenhof.circleimageview.CircleImageView;

import fi.calvavex.lataamo.R;

public class RatingBarBinding extends AvatarRowBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags;

    public RatingBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root, and slots 1 to 5 are the rating images found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RatingBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which is why
        // onFieldChange below simply returns false.
        super(bindingComponent, root, 0, (CircleImageView) bindings[1], (CircleImageView) bindings[2], (CircleImageView) bindings[3], (CircleImageView) bindings[4], (CircleImageView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.rating_img1, 1);
        sViewsWithIds.put(R.id.rating_img2, 2);
        sViewsWithIds.put(R.id.rating_img3, 3);
        sViewsWithIds.put(R.id.rating_img4, 4);
        sViewsWithIds.put(R.id.rating_img5, 5);
    }

    @Override
    protected void executeBindings() {
        // With no variables to bind, executing bindings only marks the binding clean.
        // hasPendingBindings then returns false until invalidateAll sets the flag again.
        synchronized (this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set without storing anything.
        return true;
    }
}
