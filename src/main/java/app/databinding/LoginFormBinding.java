/*
 * Two-way binds four EditTexts to four MutableLiveData<String> from an AddCustomerNumberViewModel
 * and sends submit clicks to it. executeBindings fetches each LiveData, registers it in a local
 * slot (0 to 3) and writes its value into the matching field. A later LiveData change comes back
 * through onFieldChange as a dirty bit, and only that field is rewritten. The other way, a text
 * watcher per field copies typed text into the same LiveData. Dirty bits: 1 last name, 2 customer
 * number, 4 postal code, 8 first name, 16 view model, 32 full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.account.AddCustomerNumberViewModel;
import app.callback.ClickHandler;

public class LoginFormBinding extends EditFieldsBinding implements ClickHandler.Listener {

    private static final IncludedLayouts sIncludes = null;
    private final LinearLayout rootLayout;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Runs on each text change in phoneField and copies the text into the customer number
     * LiveData. With a null view model or null LiveData the text stays only in the view. The three
     * watchers below follow the same steps for their own field.
     */
    private InverseBindingListener secondFieldWatcher = new InverseBindingListener() {

        @Override
        @SuppressWarnings("ConstantConditions")
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(phoneField);
            AddCustomerNumberViewModel viewModel = LoginFormBinding.this.mViewModel;
            boolean recompute = viewModel != null;
            MutableLiveData<String> customerNumber = null;


            if (recompute) {
                customerNumber = viewModel.getCustomerNumber();
                recompute = customerNumber != null;
            }


            if (recompute) {
                customerNumber.setValue(textString);
            }

        }
    };


    /**
     * Copies firstNameField text into getFirstName, the LiveData that slot 3 observes.
     */
    private InverseBindingListener fourthFieldWatcher = new InverseBindingListener() {
        @Override
        @SuppressWarnings("ConstantConditions")
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(firstNameField);
            AddCustomerNumberViewModel viewModel = LoginFormBinding.this.mViewModel;
            boolean recompute = viewModel != null;
            MutableLiveData<String> firstName = null;


            if (recompute) {
                firstName = viewModel.getFirstName();
                recompute = firstName != null;
            }


            if (recompute) {
                firstName.setValue(textString);
            }

        }
    };
    /**
     * Copies lastNameField text into getLastName, the LiveData that slot 0 observes.
     */
    private InverseBindingListener thirdFieldWatcher = new InverseBindingListener() {
        @Override
        @SuppressWarnings("ConstantConditions")
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(lastNameField);
            AddCustomerNumberViewModel viewModel = LoginFormBinding.this.mViewModel;
            boolean recompute = viewModel != null;
            MutableLiveData<String> lastName = null;


            if (recompute) {
                lastName = viewModel.getLastName();
                recompute = lastName != null;
            }


            if (recompute) {
                lastName.setValue(textString);
            }

        }
    };
    /**
     * Copies emailField text into getPostalCode. That is the same LiveData that slot 2 observes
     * and that executeBindings writes back into emailField.
     */
    private InverseBindingListener firstFieldWatcher = new InverseBindingListener() {

        @Override
        @SuppressWarnings("ConstantConditions")
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(emailField);
            AddCustomerNumberViewModel viewModel = LoginFormBinding.this.mViewModel;
            boolean recompute = viewModel != null;
            MutableLiveData<String> first = null;


            if (recompute) {
                first = viewModel.getPostalCode();
                recompute = first != null;
            }


            if (recompute) {
                first.setValue(textString);
            }

        }
    };

    static {
        sViewsWithIds = null;
    }

    public LoginFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] array) {
        // A local field count of 4 gives the LiveData slots 0 to 3 used in executeBindings. The
        // casts take the submit button from slot 5 and the four EditTexts from slots 1 to 4 of the
        // mapBindings array, and slot 0 is the root LinearLayout.
        super(bindingComponent, root, 4,
                (Button) array[5],
                (EditText) array[3],
                (EditText) array[1],
                (EditText) array[2],
                (EditText) array[4]);
        dirtyFlags = -1;
        submitButton.setTag(null);
        phoneField.setTag(null);
        firstNameField.setTag(null);
        lastNameField.setTag(null);
        emailField.setTag(null);
        rootLayout = (LinearLayout) array[0];
        rootLayout.setTag(null);
        super.setRootTag(root);
        // One ClickHandler with id 1 serves only the submit button, so onClick ignores sourceId.
        clickListener = new ClickHandler(this, 1);

        invalidateAll();
    }

    /**
     * Slot 1 (customer number) sets bit 2. Only masks 63 and 50 include that bit, so just
     * phoneField is rewritten.
     */
    private boolean onChangeViewModelCustomerNumber(MutableLiveData<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            dirtyFlags |= 2;
            return true;
        }
    }

    /**
     * Slot 3 (first name) sets bit 8, which is matched by mask 56 and so rewrites firstNameField.
     */
    private boolean onChangeViewModelFirstName(MutableLiveData<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            dirtyFlags |= 8;
            return true;
        }
    }

    /**
     * Slot 0 (last name) sets bit 1, which is matched by mask 49 and so rewrites lastNameField.
     */
    private boolean onChangeViewModelLastName(MutableLiveData<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            dirtyFlags |= 1;
            return true;
        }
    }

    /**
     * Slot 2 holds the getPostalCode LiveData. Its change sets bit 4, which is matched by mask 52
     * and so rewrites emailField.
     */
    private boolean onChangeViewModelEmail(MutableLiveData<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            dirtyFlags |= 4;
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldIndex) {
        // The switch value is the registration slot from executeBindings. The third argument is
        // the changed property id, and each handler only marks its bit when that id is 0.
        switch (fieldId) {
            case 0:
                return onChangeViewModelLastName((MutableLiveData<String>) object, fieldIndex);
            case 1:
                return onChangeViewModelCustomerNumber((MutableLiveData<String>) object, fieldIndex);
            case 2:
                return onChangeViewModelEmail((MutableLiveData<String>) object, fieldIndex);
            case 3:
                return onChangeViewModelFirstName((MutableLiveData<String>) object, fieldIndex);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is in every mask below. One pass after this therefore fetches and registers all
            // four LiveData, fills all fields and attaches the listeners. It also replaces the -1
            // set in the constructor.
            dirtyFlags = 32;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handledCheck = true;
        if (30 == variableId) {
            setViewModel((AddCustomerNumberViewModel) variable);
        } else {
            handledCheck = false;
        }
        return handledCheck;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String viewModelLastNameGet = null;
        final AddCustomerNumberViewModel viewModel = this.mViewModel;
        String viewModelCustomerNumberGet = null;
        MutableLiveData<String> viewModelEmailLiveData = null;
        String viewModelEmailGet = null;
        String viewModelFirstNameGet = null;
        MutableLiveData<String> viewModelLastNameLiveData = null;
        MutableLiveData<String> viewModelFirstNameLiveData = null;
        MutableLiveData<String> viewModelCustomerNumberLiveData = null;

        // Each mask is 32|16 plus one LiveData bit: 49 last name, 50 customer number, 52 postal
        // code, 56 first name. A new view model (16) or a full rebind (32) refetches all four. A
        // lone change with dirtyFlags 2 matches only 50, because 2&49, 2&52 and 2&56 are all 0.
        if ((dirtyFlags & 63) != 0) {
            // Observables.
            if ((dirtyFlags & 49) != 0) {
                viewModelLastNameLiveData = (viewModel != null) ? viewModel.getLastName() : null;
                // Registering again moves slot 0's observer onto the current view model's LiveData
                // and drops the previous one. A null LiveData leaves the slot unregistered and the
                // field gets null text.
                updateLiveDataRegistration(0, viewModelLastNameLiveData);

                viewModelLastNameGet = (viewModelLastNameLiveData != null) ? viewModelLastNameLiveData.getValue() : null;
            }
            if ((dirtyFlags & 50) != 0) {
                viewModelCustomerNumberLiveData = (viewModel != null) ? viewModel.getCustomerNumber() : null;
                updateLiveDataRegistration(1, viewModelCustomerNumberLiveData);

                viewModelCustomerNumberGet = (viewModelCustomerNumberLiveData != null)
                        ? viewModelCustomerNumberLiveData.getValue() : null;
            }
            if ((dirtyFlags & 52) != 0) {
                viewModelEmailLiveData = (viewModel != null) ? viewModel.getPostalCode() : null;
                updateLiveDataRegistration(2, viewModelEmailLiveData);

                viewModelEmailGet = (viewModelEmailLiveData != null) ? viewModelEmailLiveData.getValue() : null;
            }
            if ((dirtyFlags & 56) != 0) {
                viewModelFirstNameLiveData = (viewModel != null) ? viewModel.getFirstName() : null;
                updateLiveDataRegistration(3, viewModelFirstNameLiveData);

                viewModelFirstNameGet = (viewModelFirstNameLiveData != null) ? viewModelFirstNameLiveData.getValue() : null;
            }
        }
        // Click listener and inverse binding event handlers
        if ((dirtyFlags & 32) != 0) {
            submitButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneField, null, null, null, secondFieldWatcher);
            TextViewBindingAdapter.setTextWatcher(this.firstNameField, null, null, null, fourthFieldWatcher);
            TextViewBindingAdapter.setTextWatcher(this.lastNameField, null, null, null, thirdFieldWatcher);
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, firstFieldWatcher);
        }
        if ((dirtyFlags & 50) != 0) {
            // When the value echoes text the watcher just pushed, TextViewBindingAdapter.setText
            // sees no change and leaves the field untouched. This keeps typing from looping
            // through the LiveData.
            TextViewBindingAdapter.setText(this.phoneField, viewModelCustomerNumberGet);
        }
        if ((dirtyFlags & 56) != 0) {
            TextViewBindingAdapter.setText(this.firstNameField, viewModelFirstNameGet);
        }
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.lastNameField, viewModelLastNameGet);
        }
        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(this.emailField, viewModelEmailGet);
        }
    }

    @Override
    public void setViewModel(AddCustomerNumberViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The view model itself is never registered, so this bit is the only route by which a
            // new model gets its four LiveData fetched and re-registered.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        final AddCustomerNumberViewModel viewModel = this.mViewModel;
        // A null view model makes the submit click a no-op.
        boolean recompute = (viewModel != null);
        if (recompute) {
            viewModel.fireConfirmEvent();
        }
    }
}
