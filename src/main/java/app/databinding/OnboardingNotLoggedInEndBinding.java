/*
 * Binds an IconViewModel to a scroll layout whose inner ConstraintLayout holds one include. The
 * icon view gets a single click listener, set only on a full refresh, which calls onIconClick on
 * whichever model is current at the moment of the click. The model is also passed to the included
 * binding as its option. The model is not observed, because the local field count is 0 and
 * onFieldChange returns false, so only setViewModel or invalidateAll lead to a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.IconViewModel;
import app.callback.ClickHandler;

public class OnboardingNotLoggedInEndBinding extends IconGuidelineBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView scrollView;
    // views for binding
    private final ConstraintLayout constraintLayout;
    private final TitleListItemBindingBase includedBinding;

    private long mDirtyFlags = -1L;

    /**
     * Built once in the constructor as a ClickHandler that takes this binding as its callback and
     * uses source id 1; executeBindings attaches it to the icon view.
     */
    private final View.OnClickListener clickListener;

    static {
        // Eight binding slots: 0 the scroll view, 1 the constraint layout that declares the
        // include filling slot 3, and 2 an AppCompatImageView.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"onboarding_not_logged_in_end_fragment_container"}, new int[]{3}, new int[]{fi.calvavex.lataamo.R.layout.onboarding_not_logged_in_end_fragment_container});
        // Maps each resource id to the binding slot its view fills during mapBindings, covering
        // slots 4 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.top_bg, 4);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.header_image_container, 5);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.image_bg, 6);
        sViewsWithIds.put(com.urbanairship.R.id.image, 7);
    }

    public OnboardingNotLoggedInEndBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OnboardingNotLoggedInEndBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , null
            , (View) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            );
        this.iconView.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.includedBinding = (TitleListItemBindingBase) bindings[3];
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Runs after the listener exists, because the rebind it requests reaches executeBindings,
        // which attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the refresh bit 0x2 reattaches the click listener.
                mDirtyFlags = 0x2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 30 matches the id setViewModel announces; any other id returns false.
            if (30 == variableId) {
                setViewModel((IconViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    public void setViewModel(IconViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IconViewModel viewModel = this.viewModel;
        // The listener object never changes, so it is set only on a full refresh. After
        // setViewModel alone, dirtyFlags is 0x1, and 0x1 & 0x2 = 0 leaves the existing listener in
        // place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.iconView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // 0x3 forwards the model, possibly null, on either a model change or a full refresh.
            this.includedBinding.setOption(viewModel);
        }
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        IconViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onIconClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
