/*
 * Binds a feedback layout that has no data variables. The constructor maps the root and five
 * id-only views (an image, title and description texts, and two buttons) into slots and hands them
 * to FeedbackPositiveBinding. executeBindings only clears the dirty flag, so after the first pass
 * hasPendingBindings reports false until invalidateAll sets it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.R;

public class FeedbackBinding2 extends FeedbackPositiveBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 5 are filled by view id, one of them the library's image id, and slot 0 is the
     * root found through its binding tag.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.urbanairship.R.id.image, 1);
        viewIds.put(R.id.feedback_title, 2);
        viewIds.put(R.id.feedback_description, 3);
        viewIds.put(R.id.button2, 4);
        viewIds.put(R.id.button, 5);
    }

    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public FeedbackBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private FeedbackBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the slots in reverse order of the map: button, button2,
        // description, title, then image.
        super(bindingComponent, root, 0, (Button) bindings[5], (Button) bindings[4],
                (TextView) bindings[3], (TextView) bindings[2], (ImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id and value are accepted and reported as set without being stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single bit marks the binding pending until the next executeBindings
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
