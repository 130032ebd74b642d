/*
 * Binds a SessionViewModel to a screen made of a scroll view, a content layout, an icon and one
 * included layout. The view model is pushed down to the included binding rather than read here.
 * The icon gets a ClickHandler listener, and onClick calls fireLogout on the current view model.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on the
 * included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.SessionViewModel;
import app.callback.ClickHandler;

public class OnboardingNotificationsBinding extends ItemBaseBinding implements ClickHandler.ClickCallback {

    /**
     * There are seven slots. Slot 0 is the scroll view root, slot 1 the content layout holding the
     * included layout at slot 3, slot 2 the icon, and slots 4 to 6 are views found by id.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(7);

    private static final SparseIntArray viewsWithIds;
    static {
        includes.setIncludes(1, new String[] {"onboarding_notifications_fragment_container"},
            new int[] {3}, new int[] {fi.calvavex.lataamo.R.layout.onboarding_notifications_fragment_container});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(fi.calvavex.lataamo.R.id.top_bg, 4);
        viewsWithIds.put(fi.calvavex.lataamo.R.id.header_image_container, 5);
        viewsWithIds.put(com.urbanairship.R.id.image, 6);
    }

    // views
    private final ConstraintLayout contentLayout;
    private final DialogBaseBinding includedLayout;
    private final ScrollView scrollView;
    // listeners
    private final View.OnClickListener clickCallback;

    private long dirtyFlags = -1;
    public OnboardingNotificationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private OnboardingNotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so only setViewModel or
        // invalidateAll cause a rebind. The second view argument is passed as null.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , null
            , (View) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            );
        this.iconView.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.includedLayout = (DialogBaseBinding) bindings[3];
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        // listeners
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // With no observed fields, every change notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((SessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The view model is not registered for observation, so changes inside it do not rebind this
     * screen; only assigning a new one sets bit 0x1.
     */
    public void setViewModel(@Nullable SessionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SessionViewModel viewModel = this.viewModel;

        // The click listener never changes, so it is attached only on a full invalidation (bit
        // 0x2), not on every view model change.
        if ((dirtyFlags & 2L) != 0) {

            this.iconView.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 3L) != 0) {

            // Bit 0x1 or 0x2 hands the current view model, possibly null, to the included binding.
            this.includedLayout.setViewModel(viewModel);
        }
        // Runs the included binding's pending work in this same pass, whether or not this binding
        // had dirty bits.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        // viewModel
        SessionViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The field was read once into a local above, so a concurrent setViewModel cannot make it
        // null between the check and the call. With no view model, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.fireLogout();
        }
    }
    // dirty flag
    // flag mapping
    // flag 0 (0x1L) viewModel
    // flag 1 (0x2L) invalidate all
}
