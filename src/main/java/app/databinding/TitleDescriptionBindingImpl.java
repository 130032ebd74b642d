/*
 * Binds a UserLogoutViewModel to a layout with two buttons, a title and a description. Each button
 * gets a listener carrying a source id, and clicks come back through onClick. onClick reads the
 * current view model and calls logout for the first button or fireRetryEvent for the second.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.account.UserLogoutViewModel;
import app.callback.ClickHandler;

public class TitleDescriptionBindingImpl extends OnboardingStartLinksBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Title and description are found by id in slots 3 and 4. The two buttons (slots 1 and 2)
        // and the root (slot 0) are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.urbanairship.R.id.title, 3);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.description, 4);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener cancelListener;
    private final View.OnClickListener okListener;

    public TitleDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TitleDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.cancelListener = new ClickHandler(this, 2);
        this.okListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when 0x2 is set by invalidateAll(). Setting a model raises 0x1 alone and
        // leaves them in place, since they read the model at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(okListener);
            this.secondButton.setOnClickListener(cancelListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x2, the only bit executeBindings tests, so the first pass
            // attaches both listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 30 is the view model. Other ids return false.
        if (30 == variableId) {
            setViewModel((UserLogoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(UserLogoutViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests 0x1. It only keeps hasPendingBindings true until the
            // next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        int viewModelIndex = sourceId;
        // 1 comes from the first button (ok) and 2 from the second (cancel). Any other id does
        // nothing.
        switch(viewModelIndex) {
            case 1: {
                // viewModel
                UserLogoutViewModel ViewModel = viewModel;


                boolean viewModelJavaLangObjectNull = false;




                // A click that arrives while no view model is set is ignored.
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    ViewModel.logout();
                }
                break;
            }
            case 2: {
                // viewModel
                UserLogoutViewModel ViewModel = viewModel;


                boolean viewModelJavaLangObjectNull = false;




                // Same null check for the cancel path, so fireRetryEvent runs only with a view
                // model present.
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    ViewModel.fireRetryEvent();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
