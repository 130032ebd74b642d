/*
 * Connects the order-from-site layout to a ClickableItemViewModel: mapBindings locates the views
 * once into an eight-slot array, then executeBindings wires the logo's click listener and passes
 * the model to the included action-button binding. A dirty-flag word records what changed:
 * setModel sets bit 0x1, invalidateAll sets 0x2, and each rebind reads and clears the word under a
 * lock before applying it. Logo clicks come back through onClick, which forwards them to whichever
 * model is current at tap time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the order-from-site overlay (layout/ variant: scrolling, no guideline). Logo clicks go to
 * the model, and the included action button gets the same model.
 */
public class OrderFromSiteFragmentBinding extends RatingOverlayBinding implements app.callback.ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight slots. The ConstraintLayout in slot 1 includes the container layout, whose binding
        // sits in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] { "order_from_site_fragment_container" },
                new int[] { 3 },
                new int[] { fi.calvavex.lataamo.R.layout.order_from_site_fragment_container });
        // These views have ids but no expressions and take slots 4 to 7; slots 0 to 3 hold the
        // root ScrollView, the ConstraintLayout, an image view and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.top_bg, 4);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.header_image_container, 5);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.image_bg, 6);
        sViewsWithIds.put(com.urbanairship.R.id.image, 7);
    }

    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final app.databinding.ActionButtonBinding mboundView3;

    public OrderFromSiteFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the slot count; mapBindings fills the array at the slot numbers declared above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OrderFromSiteFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields. The null argument is the guideline this layout lacks.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , null
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        this.logoImage.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (app.databinding.ActionButtonBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        mCallback1 = new app.callback.ClickHandler(this, 1);
        // Replaces the all-ones initial flags with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 from setModel is dropped, yet the
                // model is still pushed: flags 0x1 become 0x2, and 0x2 & 0x3 is nonzero in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the model's variable id; any other id leaves everything untouched and returns
        // false.
        if (30 == variableId) {
            setModel((app.account.ClickableItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    public void setModel(@Nullable app.account.ClickableItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Only bit 0x1, so the next rebind passes the model on without setting the logo
            // listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setModel arriving during binding marks a
        // fresh change for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.account.ClickableItemViewModel model = mModel;

        if ((dirtyFlags & 0x2L) != 0) {
            this.logoImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView3.setViewModel(model);
        }
        // Runs the include's own pending bindings right after its model was set, so both update in
        // the same pass.
        executeBindingsOn(mboundView3);
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read at click time; with no model the tap does nothing, and sourceId goes
        // unused since mCallback1 is the only callback here.
        app.account.ClickableItemViewModel model = mModel;
        if (model != null) {
            model.onClick();
        }
    }
    // bits of pending changes; all set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    private final android.view.View.OnClickListener mCallback1;
}
