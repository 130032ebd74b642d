/*
 * Binds the account-created screen. It wires the close button to the current account model's click
 * handler and hands that model to the included fragment-container binding, which renders the rest.
 * setModel sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings consumes the bits on the
 * next rebind: it updates the listener only on 0x2 and the include on either bit. Lifecycle owner,
 * invalidation and pending-binding checks are forwarded to the include so both bindings stay in
 * step.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AccountCreatedBinding extends AccountCreatedBaseBinding implements app.callback.ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots. The layout at slot 1 contains the include, whose binding lands in
        // slot 3, and slots 4 to 7 hold views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] { "account_created_fragment_container" },
                new int[] { 3 },
                new int[] { fi.calvavex.lataamo.R.layout.account_created_fragment_container });
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.top_bg, 4);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.header_image_container, 5);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.top_bg_over, 6);
        sViewsWithIds.put(com.urbanairship.R.id.image, 7);
    }

    @NonNull
    private final android.widget.ScrollView mboundView0;
    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final app.databinding.SimpleActionBinding mboundView3;

    public AccountCreatedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AccountCreatedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , null
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (app.databinding.SimpleActionBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        // One click handler with id 1 serves the close button. It and mboundView3 must be assigned
        // before invalidateAll, which calls into the include and queues the first rebind that
        // installs the handler.
        mCallback1 = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any earlier bits are replaced by the
                // full-refresh bit 0x2, which covers both the listener and the include.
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
        // Only variable id 30 is accepted. Any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        if (30 == variableId) {
            setModel((app.account.AccountModel) variable);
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

    public void setModel(@Nullable app.account.AccountModel Model) {
        this.mModel = Model;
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
        app.account.AccountModel model = mModel;

        if ((dirtyFlags & 0x2L) != 0) {

            // The handler instance never changes, so it is set only on a full refresh, not when
            // only the model changes.
            this.closeButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setModel alone leaves 0x1, and 0x1 & 0x3 is nonzero, so the include gets
            // the new model while the listener step is skipped.
            this.mboundView3.setViewModel(model);
        }
        // This runs on every pass, even when no bit here was set, so pending changes inside the
        // include are flushed too.
        executeBindingsOn(mboundView3);
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read at click time, so a click goes to whichever model is bound then, and
        // with no model the click is ignored. sourceId is not checked because only one handler
        // exists.
        app.account.AccountModel model = mModel;
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            model.onClick();
        }
    }
    // bits of pending changes; all set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    private final android.view.View.OnClickListener mCallback1;
}
