/*
 * Binds a search screen: a ConstraintLayout root with a FrameLayout container and two included
 * layouts, a top search bar and a bottom navigation. Its single variable, the ui state set through
 * setUiState (id 1), reaches the bottom navigation binding through setModel. The search bar
 * binding only follows this binding's lifecycle owner, invalidation and pending-update checks.
 * Setters and change reports set bits in mDirtyFlags, and executeBindings applies and clears them,
 * then runs both included bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.calvavex.lataamo.R;

public class MainSearchBinding extends ContainerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    public MainSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root, 1 the view_topbar_search include, 2 the bottom_navigation
        // include and 3 the FrameLayout found by its main_container id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields, the two included bindings: 0 the search bar and 1 the
        // bottom navigation, as dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (BottomNavigationBinding) bindings[2]
            , (EditFormBinding) bindings[1]
            );
        this.rootLayout.setTag(null);
        // Both included bindings are linked to this one, so their rebind requests are routed here.
        setContainedBinding(bottomNavigation);
        setContainedBinding(footerBinding);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * True if this binding or either of the included bindings still has updates to apply.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomNavigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        bottomNavigation.setLifecycleOwner(lifecycleOwner);
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and lies in mask 0xc, so the first pass pushes the
                // ui state to the bottom navigation.
                mDirtyFlags = 0x8L;
        }
        // Each included binding is invalidated as well, so a full refresh reaches their views.
        footerBinding.invalidateAll();
        bottomNavigation.invalidateAll();
        requestRebind();
    }
    /**
     * Marks bit 0x1 or 0x2 when an included binding reports field id 0; other ids return false and
     * request no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopbarSearch((EditFormBinding) object, fieldId);
            case 1 :
                return onChangeBottomNavigation((BottomNavigationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopbarSearch(EditFormBinding TopbarSearch, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBottomNavigation(BottomNavigationBinding BottomNavigation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setUiState(@Nullable app.reader.BottomBarActivity UiState) {
        // The ui state is stored in the viewModel field, which executeBindings reads.
        this.viewModel = UiState;
        synchronized(this) {
            // 0x4 lies in mask 0xc, so the next pass hands the new state to the bottom navigation.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass trigger another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.reader.BottomBarActivity uiState = viewModel;
        if ((dirtyFlags & 0xcL) != 0) {
            this.bottomNavigation.setModel(uiState);
        }
        // The included bindings apply their own pending updates here, after the model has been set
        // above.
        androidx.databinding.ViewDataBinding.executeBindingsOn(footerBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(bottomNavigation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is handled, and its value must be a BottomBarActivity or the cast throws
        // ClassCastException; other ids return false.
        boolean variableSet = true;
        if (1 == variableId) {
            setUiState((app.reader.BottomBarActivity) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    static {
        // Four slots; the root at slot 0 includes view_topbar_search into slot 1 and
        // bottom_navigation into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_topbar_search","bottom_navigation"},
            new int[] {1,2},
            new int[] {R.layout.view_topbar_search,R.layout.bottom_navigation});
        sViewsWithIds = new android.util.SparseIntArray();
        // main_container has an id but no expressions; mapping it to slot 3 lets the constructor
        // pass the FrameLayout to the superclass.
        sViewsWithIds.put(R.id.main_container, 3);
    }
}
