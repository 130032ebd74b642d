/*
 * Binds a layout with two buttons and a message text to a NavigationViewModel, and sends a click
 * on each of them to a different view-model event. The constructor maps the view tree, creates
 * three ClickHandler listeners with ids 1 to 3 and marks the binding fully dirty. executeBindings
 * then attaches those listeners once. onClick reads the current viewModel when the click happens,
 * so a view model replaced through setViewModel takes effect without reattaching anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.NavigationViewModel;
import app.callback.ClickHandler;

public class ActionBarBinding extends FeedbackBaseBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indexes in the array that mapBindings fills; the private constructor reads
     * indexes 4 and 5 from it.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.urbanairship.R.id.title, 4);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.description, 5);
    }
    // views
    private final ConstraintLayout mRoot;
    // listeners
    private final View.OnClickListener mCallbackTwo;
    private final View.OnClickListener mCallbackThree;
    private final View.OnClickListener mCallbackOne;

    public ActionBarBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array, covering indexes 0 to 5 read by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Bound views carry layout tags that mapBindings uses to find them; clearing the tags
        // after mapping leaves each view's tag free.
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackTwo = new ClickHandler(this, 2);
        mCallbackThree = new ClickHandler(this, 3);
        mCallbackOne = new ClickHandler(this, 1);
        // Replaces the all-ones field initializer with the single full-refresh bit and schedules
        // the first executeBindings.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings tests, so only a full invalidation reattaches
            // the listeners.
            mDirtyFlags = 0x2L;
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
        // Only variable id 30 is accepted and routed to setViewModel; any other id returns false.
        switch (variableId) {
            case 30:
                setViewModel((NavigationViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(NavigationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 triggers a rebind, but executeBindings has nothing to do for it, because the
            // click cases read viewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observables, so no field change is ever handled.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.positiveButton.setOnClickListener(mCallbackOne);

            this.negativeButton.setOnClickListener(mCallbackTwo);

            this.messageView.setOnClickListener(mCallbackThree);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int __internalId, View callbackArg_0) {
        switch(__internalId) {
            // The positive button's click fires the subscription event.
            case 1: {
                // localize variables for thread safety
                // viewModel
                NavigationViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click that arrives while no view model is set is dropped.
                if (viewModelJavaLangObjectNull) {


                    viewModel.fireSubscriptionEvent();
                }
                break;
            }
            // The negative button's click fires the login event.
            case 2: {
                // localize variables for thread safety
                // viewModel
                NavigationViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.fireLoginEvent();
                }
                break;
            }
            // A click on the message view fires the welcome event.
            case 3: {
                // localize variables for thread safety
                // viewModel
                NavigationViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.fireWelcomeEvent();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
