/*
 * Binds a print subscriber screen, made of an included links layout and a back button, to a logout
 * view model. setViewModel stores the model and sets bit 1. executeBindings passes the model down
 * to the included binding on bit 1 or 2, and attaches the back button listener only on bit 2, the
 * full invalidate. A back button click reaches onClick through ClickHandler and asks the view
 * model to fire its dialog event. Nothing is observed directly, so onFieldChange always returns
 * false.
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

import app.account.UserLogoutViewModel;
import app.callback.ClickHandler;
import fi.calvavex.lataamo.R;

public class PrintSubscriberBinding extends ImageHeaderBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots; the include sits inside slot 1 (the ConstraintLayout), and its binding
        // lands at index 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(1, new String[]{"print_subscriber_fragment_container"}, new int[]{3}, new int[]{R.layout.print_subscriber_fragment_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bg, 4);
        sViewsWithIds.put(R.id.header_image_container, 5);
        sViewsWithIds.put(R.id.top_bg_over, 6);
        sViewsWithIds.put(com.urbanairship.R.id.image, 7);
    }

    private final OnboardingStartLinksBinding mboundView3;
    private final ScrollView mboundView0;
    @NonNull
    private final ConstraintLayout root;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags;

    public PrintSubscriberBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, sViewsWithIds));
    }

    private PrintSubscriberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0; slot 2 becomes the back button, and one view argument is passed as
        // null because no slot supplies it.
        super(bindingComponent, root, 0, (AppCompatImageView)bindings[2], null, (View)bindings[5], (ImageView)bindings[7], (ImageView)bindings[4], (ImageView)bindings[6]);
        this.mDirtyFlags = -1;
        this.backButton.setTag(null);
        // The ScrollView at slot 0 is the outer view; the ConstraintLayout at slot 1 is stored as
        // this.root, which is distinct from the root parameter used by setRootTag.
        this.mboundView0 = (ScrollView)bindings[0];
        this.mboundView0.setTag(null);
        this.root = (ConstraintLayout)bindings[1];
        this.root.setTag(null);
        this.mboundView3 = (OnboardingStartLinksBinding)bindings[3];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        // Source id 1; onClick does not check it because the back button is the only callback.
        this.mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Does not touch the include directly; the model reaches it on the next executeBindings pass
     * through mask 3.
     */
    public void setViewModel(@Nullable UserLogoutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Reads the view model at click time; with no view model the click is ignored.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        if (this.viewModel != null) {
            this.viewModel.fireDialogEvent();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserLogoutViewModel viewModel = this.viewModel;
        // Mask 3 is bits 1 and 2: a new view model or a full invalidate pushes the current model,
        // possibly null, into the include.
        if ((dirtyFlags & 3) != 0) {
            this.mboundView3.setViewModel(viewModel);
        }
        // The listener object never changes, so it is set only on a full invalidate.
        if ((dirtyFlags & 2) != 0) {
            this.backButton.setOnClickListener(this.mCallback2);
        }
        ViewDataBinding.executeBindingsOn(this.mboundView3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has dirty bits or the included links binding does.
        return this.mboundView3.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((UserLogoutViewModel)variable);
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
