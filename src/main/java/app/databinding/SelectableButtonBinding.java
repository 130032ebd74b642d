/*
 * Binds a selectable button row: a ConstraintLayout with a Button that shows the title and an
 * ImageView that is shown only when the row is selected. Two variables, title (id 25) and selected
 * (id 18), each set a dirty bit and request a rebind. executeBindings then applies those bits,
 * setting the button text, the button's activated state and the image visibility, and clears them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SelectableButtonBinding extends SortDialogItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public SelectableButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root, 1 the button passed to the superclass and 2 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectableButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.sortButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and lies inside both masks 0x6 and 0x5, so the first
                // pass sets the text, the image and the activated state.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * No observable fields: both variables are plain values set through setters, so no change
     * reports arrive here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during the pass schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        boolean selected = this.selected;
        int androidWidgetImageViewVISIBLEAndroidWidgetImageViewGONE = 0;

        // 0x6 is a selection change (0x2) or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {
            if (selected) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }

            // Worked case: selected true shows the image, and false takes it out of layout with
            // GONE.
            androidWidgetImageViewVISIBLEAndroidWidgetImageViewGONE = selected ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setVisibility(androidWidgetImageViewVISIBLEAndroidWidgetImageViewGONE);
            // Runs together with the visibility update, so the button's activated state follows
            // the same selected value as the image.
            app.reader.LayoutUtilsKt.setActivatedState(this.sortButton, selected);
        }
        // 0x5 is a title change (0x1) or a full refresh; a null title is passed to the adapter as
        // it is.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortButton, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (18 == variableId) {
            // The value for id 18 must be a non-null Boolean, because it is unboxed to call
            // setSelected(boolean) and a null throws NullPointerException.
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            // A title change redoes only the text; the visibility and the activated state are left
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 18 matches the id that setVariable routes to this setter.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    static {
        // No included layouts and no views mapped by id alone.
        sIncludes = null;
        
        sViewsWithIds = null;
    }
}
