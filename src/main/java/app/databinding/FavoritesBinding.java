/*
 * Binds the favorites screen: a CoordinatorLayout root, an app bar and toolbar found by id, and a
 * ConstraintLayout that includes the bottom_navigation layout as navigationView. setModel stores a
 * BottomBarActivity and requests a rebind; executeBindings then hands that model to navigationView
 * and flushes its pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * also cover navigationView, so the included navigation binding is refreshed, reported and given
 * the lifecycle together with this one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.calvavex.lataamo.R;

public class FavoritesBinding extends FavoritesBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 the root, 1 contentLayout holding the include, 2 the bottom_navigation
        // binding, and 3 and 4 the app bar and toolbar mapped by view id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"bottom_navigation"},
            new int[] {2},
            new int[] {R.layout.bottom_navigation});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.favorites_appbar, 3);
        sViewsWithIds.put(R.id.favorites_toolbar, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FavoritesBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FavoritesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field (id 0), the contained navigationView; the model is never registered as
        // an observable, so it only changes through setModel.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (app.databinding.BottomNavigationBinding) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setContainedBinding(this.navigationView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, which the 0x6 mask in executeBindings picks
                // up, so the model is re-sent to navigationView on the next pass.
                mDirtyFlags = 0x4L;
        }
        navigationView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigationView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this layout accepts; any other id returns false so the
        // caller can tell it was not applied.
        if (1 == variableId) {
            setModel((app.reader.BottomBarActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable app.reader.BottomBarActivity model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigationView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationView((app.databinding.BottomNavigationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationView(app.databinding.BottomNavigationBinding NavigationView, int fieldId) {
        // Bit 0x1 is not tested in executeBindings; it keeps hasPendingBindings true until the
        // next pass clears the word.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        app.reader.BottomBarActivity model = mModel;

        // 0x6 is model plus invalidate-all; a change coming only from navigationView skips
        // setModel but still reaches executeBindingsOn below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.navigationView.setModel(model);
        }
        executeBindingsOn(navigationView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: navigationView
        0x2L: model
        0x4L: invalidate all
    */
}
