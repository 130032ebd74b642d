/*
 * Binds an onboarding start screen whose only variable, an OnboardingViewModel, is passed down to
 * an included ButtonBarBinding. The parent keeps its own dirty bits. It forwards the lifecycle
 * owner, invalidation and the view model to the included binding, and counts that binding's
 * pending work as its own. executeBindings pushes a changed model into the include and then always
 * runs the include's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.OnboardingViewModel;

public class OnboardingStartBinding extends GuidelineImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six views are mapped. The include sits in the view at index 1, and its ButtonBarBinding
        // takes index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
            , new String[] {"onboarding_start_fragment_container"}
            , new int[] {2}
            , new int[] {fi.calvavex.lataamo.R.layout.onboarding_start_fragment_container});
        // These three views have ids but no bindings. They get indices 3 to 5 so that the
        // constructor can hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.top_bg, 3);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.header_image_container, 4);
        sViewsWithIds.put(com.urbanairship.R.id.image, 5);
    }
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ButtonBarBinding startFragmentContainer;
    /**
     * 0x1 marks the view model dirty and 0x2 a full invalidation. The -1 start keeps pending true
     * until invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    public OnboardingStartBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OnboardingStartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing here is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0, null
            , (View) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.startFragmentContainer = (ButtonBarBinding) bindings[2];
        // Links the included binding to this one as its parent binding.
        setContainedBinding(startFragmentContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is a separate ViewDataBinding with its own owner setting, so it
        // must be given the owner explicitly.
        startFragmentContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnboardingViewModel viewModel = this.mViewModel;
        // Mask 0x3 covers a new model and a full invalidation. The model may be null and is passed
        // on as is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.startFragmentContainer.setViewModel(viewModel);
        }
        // Runs on every pass, not only when 0x3 is set, so changes pending inside the include are
        // flushed together with the parent.
        ViewDataBinding.executeBindingsOn(startFragmentContainer);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidating the include as well makes a full refresh rebind its views too, not only
        // this binding's.
        startFragmentContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The include's own dirty state counts, so the parent reports pending work while the
        // include is still stale.
        if (startFragmentContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the id that setViewModel notifies with; any other id returns false.
        if (30 == variableId) {
            setViewModel((OnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OnboardingViewModel ViewModel) {
        super.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
