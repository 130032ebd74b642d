/*
 * Maps the reader page layout into a nine-slot array by view id, with the root FrameLayout in slot
 * 0, and hands slots 1 to 8 to the parent constructor in its parameter order. The layout has no
 * variables, includes or observed fields, so the dirty flag only tracks whether the first rebind
 * has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Binds read_page_fragment: the page image, its progress bar and the four panel masks. Nothing in
 * the layout is bound to a variable, so every view is found by id.
 */
public class ReadPageFragmentBinding extends PageViewBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers double as indexes into the array built in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.read_page_image, 1);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.read_page_progress, 2);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.read_page_layout_top, 3);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.read_page_layout_bottom, 4);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.read_page_overlay_top, 5);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.read_page_overlay_middle, 6);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.read_page_overlay_bottom, 7);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.read_page_overlay_extra, 8);
    }

    @NonNull
    private final FrameLayout rootLayout;

    public ReadPageFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ReadPageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order differs from the slot order: the progress bar in slot 2 comes before the
        // image in slot 1, matching the parent's parameters.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (SubsamplingScaleImageView) bindings[1]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , (View) bindings[8]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices, since the only pending state is the rebind after invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until executeBindings first runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a rebind only clears the flag, and hasPendingBindings returns false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bits of pending changes; all set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
