/*
 * Binds a header screen that has a back button and an included `OnboardingStartLinksBinding`. A
 * click on the back button goes through a `ClickHandler` to the view model's `fireDialogEvent`,
 * and the view model is forwarded to the included binding. Dirty bits are 0x1 for the view model
 * and 0x2 for a full rebind. `executeBindings` attaches the listener only on a full rebind,
 * forwards the model on either bit and then runs the included binding's pending work.
 * Invalidation, pending checks and the lifecycle owner also reach the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.UserLogoutViewModel;
import app.callback.ClickHandler;
import fi.calvavex.lataamo.R;

public class PrintSubscriberBinding2 extends ImageHeaderBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: root 0, back button 1, the included layout 2, and views found by id in
        // slots 3 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The binding inflated for this include is cast to `OnboardingStartLinksBinding` when the
        // fields are assigned.
        sIncludes.setIncludes(0, new String[]{"print_subscriber_fragment_container"},
                new int[]{2}, new int[]{R.layout.print_subscriber_fragment_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_half, 3);
        sViewsWithIds.put(R.id.top_bg, 4);
        sViewsWithIds.put(R.id.header_image_container, 5);
        sViewsWithIds.put(R.id.top_bg_over, 6);
        sViewsWithIds.put(com.urbanairship.R.id.image, 7);
    }

    private final ConstraintLayout rootLayout;
    private final OnboardingStartLinksBinding includedLayout;

    private final View.OnClickListener clickCallback;

    // 0x1: viewModel, 0x2: full rebind
    private long dirtyFlags = -1L;

    public PrintSubscriberBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PrintSubscriberBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why `onFieldChange` returns
        // false.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (Guideline) bindings[3]
                , (View) bindings[5]
                , (ImageView) bindings[7]
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
        );
        this.backButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedLayout = (OnboardingStartLinksBinding) bindings[2];
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        // Only one callback exists, so `onClick` does not look at the source id.
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the bits with the full-rebind bit, then invalidates the included
                // binding so both rebuild.
                dirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding keeps this binding reported as pending.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((UserLogoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(UserLogoutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner to the included binding so both observe under the same owner.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time; a click while it is null does nothing.
        UserLogoutViewModel viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.fireDialogEvent();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserLogoutViewModel viewModel = this.viewModel;

        // The listener never changes, so it is set only on a full rebind (bit 0x2).
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(clickCallback);
        }
        // Mask 0x3 covers both bits: after `setViewModel` alone the flags are 0x1, and 0x1 & 0x3 =
        // 1, so the model is forwarded without reattaching the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.includedLayout.setViewModel(viewModel);
        }
        // Runs the included binding's pending bindings now, in the same pass.
        ViewDataBinding.executeBindingsOn(includedLayout);
    }
}
