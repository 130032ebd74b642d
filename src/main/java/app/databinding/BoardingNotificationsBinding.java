/*
 * Binds a dialog layout to a SessionViewModel: the message text switches between a logged-in and a
 * not-logged-in string according to the model's isLoggedIn LiveData, and two click listeners call
 * markLoggedIn or markLoggedOut. Changes are tracked as bits in mDirtyFlags: 0x1 when the observed
 * LiveData changes, 0x2 when a new view model is set and 0x4 for a full invalidate. Setters and
 * change callbacks only set bits and request a rebind. executeBindings later takes and clears the
 * bits under the lock and pushes the derived values into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.account.SessionViewModel;
import app.callback.ClickHandler;
import fi.calvavex.lataamo.R;

public class BoardingNotificationsBinding extends DialogBaseBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.urbanairship.R.id.title, 4);
    }
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mandroidViewViewOnClickListener;
    private final View.OnClickListener mandroidViewViewOnClickListener1;
    /**
     * Starts fully set, but the constructor's invalidateAll replaces it with 0x4 before any bind
     * runs.
     */
    private long mDirtyFlags = -1L;

    public BoardingNotificationsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BoardingNotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (Button) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        titleView.setTag(null);
        actionButton.setTag(null);
        messageView.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is attached to the action button and leads to markLoggedIn in onClick. Id 2
        // is attached to the title view and leads to markLoggedOut. One listener object is kept
        // per id.
        mandroidViewViewOnClickListener = new ClickHandler(this, 1);
        mandroidViewViewOnClickListener1 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags. 0x4 alone still falls inside the 0x7 mask, so a
            // full invalidate rebinds the message and also reattaches the click listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((SessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SessionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings reread isLoggedIn from the new model and move
            // the LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoggedIn((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoggedIn(LiveData<Boolean> ViewModelIsLoggedIn, int fieldId) {
        // Only field id 0 marks the LiveData dirty. Any other id returns false, so no rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear happen in one locked step, so a change that arrives while views are
            // being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsLoggedInGetValue = null;
        LiveData<java.lang.Boolean> viewModelIsLoggedIn = null;
        boolean viewModelIsLoggedInSafeUnbox = false;
        int messageId = 0;
        java.lang.String message = null;
        SessionViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoggedIn
                    viewModelIsLoggedIn = viewModel.isLoggedIn();
                }
                // Registering slot 0 with null drops any observer left on a previous model's
                // LiveData. With a value, it makes onChangeViewModelIsLoggedIn fire on later
                // emissions.
                updateLiveDataRegistration(0, viewModelIsLoggedIn);

                if (viewModelIsLoggedIn != null) {
                    // read viewModel.isLoggedIn.getValue()
                    viewModelIsLoggedInGetValue = viewModelIsLoggedIn.getValue();
                }

                // A null view model, a null LiveData or a LiveData with no value yet all unbox to
                // false, so the not-logged-in message is shown until true is emitted.
                viewModelIsLoggedInSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsLoggedInGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoggedInSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                messageId = viewModelIsLoggedInSafeUnbox ? R.string.boarding_notifications_message_logged_in : R.string.boarding_notifications_message_not_logged;
                message = messageView.getResources().getString(messageId);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.titleView.setOnClickListener(this.mandroidViewViewOnClickListener1);
            this.actionButton.setOnClickListener(this.mandroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.messageView, message);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelNull = false;
        switch(sourceId) {
            case 1: {
                SessionViewModel viewModel = this.viewModel;
                // Despite its name, the flag is true when a view model is present. With no model,
                // the click does nothing.
                viewModelNull = viewModel != null;
                if (viewModelNull) {
                    viewModel.markLoggedIn();
                }
                break;
            }
            case 2: {
                SessionViewModel viewModel = this.viewModel;
                viewModelNull = viewModel != null;
                if (viewModelNull) {
                    viewModel.markLoggedOut();
                }
                break;
            }
        }
    }
}
