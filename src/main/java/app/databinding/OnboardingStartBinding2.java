/*
 * Binds an onboarding start screen whose only dynamic part is an included button bar. setViewModel
 * stores the view model, and executeBindings later hands it down to that include. Bit 1 marks a
 * new view model and bit 2 a full invalidate; both pass mask 3. No LiveData or observable fields
 * are watched, so onFieldChange always returns false, and updates arrive only through setViewModel
 * or setVariable with id 30.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.OnboardingViewModel;
import fi.calvavex.lataamo.R;

public class OnboardingStartBinding2 extends GuidelineImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six view slots; the include inside slot 0 lands at index 1, and the id-only views take
        // slots 2 to 5.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0, new String[]{"onboarding_start_fragment_container"}, new int[]{1}, new int[]{R.layout.onboarding_start_fragment_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_half, 2);
        sViewsWithIds.put(R.id.top_bg, 3);
        sViewsWithIds.put(R.id.header_image_container, 4);
        sViewsWithIds.put(com.urbanairship.R.id.image, 5);
    }

    private final ButtonBarBinding mboundView0;
    @NonNull
    private final ConstraintLayout root;
    private long mDirtyFlags;

    public OnboardingStartBinding2(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));
    }

    private OnboardingStartBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding registers no observers of its own.
        super(bindingComponent, root, 0, (Guideline)bindings[2], (View)bindings[4], (ImageView)bindings[5], (ImageView)bindings[3]);
        this.mDirtyFlags = -1;
        // this.root is the ConstraintLayout at slot 0, while setRootTag below uses the root
        // parameter passed in.
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag(null);
        // Registered as a child binding so that invalidation and pending checks reach the button
        // bar.
        this.mboundView0 = (ButtonBarBinding)bindings[1];
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets bit 1 and schedules a rebind; the view model reaches the include only during
     * executeBindings, not here.
     */
    public void setViewModel(@Nullable OnboardingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnboardingViewModel viewModel = this.mViewModel;
        // Mask 3 covers bits 1 and 2, so after construction or invalidateAll the include gets the
        // current view model even when it is null.
        if ((dirtyFlags & 3) != 0) {
            this.mboundView0.setViewModel(viewModel);
        }
        // Flushes the include on every pass, even when this binding had no bits of its own.
        ViewDataBinding.executeBindingsOn(this.mboundView0);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.mboundView0.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((OnboardingViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
