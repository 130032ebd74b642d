/*
 * Binds a screen of two texts and action controls to an EntitlementViewModel. Three LiveData
 * integers supply string resource ids for the two texts and a button label, and three click
 * listeners route to the model's try-again, customer-service and quit actions. executeBindings
 * reads only the values whose dirty bits are set and re-registers each LiveData under its own
 * local field id. Later emissions therefore come back through onFieldChange. Clicks read the
 * current viewModel when they happen, so with a null model they do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.account.EntitlementViewModel;

public class CountersBinding extends ViewModelBinding implements app.callback.ClickHandler.ClickCallback {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    private final LinearLayout container;

    private final TextView firstCountText;

    private final TextView secondCountText;

    private final Button firstButton;

    private final Button secondButton;

    private final TextView thirdCountText;

    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;

    /**
     * Bits 0x1, 0x2 and 0x4 mark the title, description and button-text LiveData changing, 0x8
     * marks a new view model and 0x10 a full invalidate. The constructor's invalidateAll replaces
     * the initial -1 with 0x10.
     */
    private long dirtyFlags = -1L;

    public CountersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    @Override
    public void setViewModel(EntitlementViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(30);
        super.requestRebind();

    }

    /**
     * The flag matches the number given to each ClickHandler in the constructor: 1 calls
     * onTryAgainClicked, 2 contacts customer service and 3 quits. Any other flag does nothing.
     */
    @Override
    public final void onClick(int flag, View view) {
        EntitlementViewModel viewModel;
        boolean viewModelNotNull;

        switch (flag) {
            case 1: {
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {

                    viewModel.onTryAgainClicked();
                }
                break;
            }

            case 2: {
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {

                    viewModel.contactCustomerService();
                }
                break;
            }

            case 3: {
                viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {

                    viewModel.quit();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long bindingDirtyFlags;
        synchronized (this) {
            bindingDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        EntitlementViewModel model = viewModel;

        int firstTextModelTitleRes = 0;
        int secondTextModelDescriptionRes = 0;
        int firstButtonTextModelButtonTextRes = 0;

        // 0x1f covers every bit, so any pending change enters this block, and each inner mask
        // pairs one LiveData bit with 0x8 and 0x10. Example: setViewModel sets only 0x8, which
        // passes 0x19, 0x1a and 0x1c, so all three values are re-read. A title emission sets only
        // 0x1, which passes 0x19 alone.
        if ((bindingDirtyFlags & 0x1fL) != 0) {
            if ((bindingDirtyFlags & 0x19L) != 0) {
                LiveData<Integer> textModelTitleRes = null;
                if (model != null) {
                    textModelTitleRes = model.getTitleRes();
                }
                // Registering under local field 0 replaces any earlier title observation,
                // including with null when no model is set.
                updateLiveDataRegistration(0, textModelTitleRes);


                Integer unboxed = textModelTitleRes != null ? textModelTitleRes.getValue() : null;
                // safeUnbox yields 0 when the LiveData is null or holds no value.
                firstTextModelTitleRes = safeUnbox(unboxed);
            }
            if ((bindingDirtyFlags & 0x1aL) != 0) {
                LiveData<Integer> textModelDescriptionRes = null;
                if (model != null) {
                    textModelDescriptionRes = model.getDescriptionRes();
                }
                updateLiveDataRegistration(1, textModelDescriptionRes);


                Integer unboxed = textModelDescriptionRes != null ? textModelDescriptionRes.getValue() : null;
                secondTextModelDescriptionRes = safeUnbox(unboxed);
            }
            if ((bindingDirtyFlags & 0x1cL) != 0) {
                LiveData<Integer> buttonTextModelButtonTextRes = null;
                if (model != null) {
                    buttonTextModelButtonTextRes = model.getButtonTextRes();
                }
                updateLiveDataRegistration(2, buttonTextModelButtonTextRes);


                Integer unboxed = buttonTextModelButtonTextRes != null ? buttonTextModelButtonTextRes.getValue() : null;
                firstButtonTextModelButtonTextRes = safeUnbox(unboxed);
            }
        }
        if ((bindingDirtyFlags & 0x19L) != 0) {
            this.firstCountText.setText(firstTextModelTitleRes);
        }
        if ((bindingDirtyFlags & 0x1aL) != 0) {
            this.secondCountText.setText(secondTextModelDescriptionRes);
        }
        // Listeners are attached only on a full invalidate, because they depend on no variable.
        // firstButton gets flag 1 (try again), secondButton flag 2 (customer service) and
        // thirdCountText flag 3 (quit).
        if ((bindingDirtyFlags & 0x10L) != 0) {
            this.firstButton.setOnClickListener(thirdClickListener);
            this.secondButton.setOnClickListener(firstClickListener);
            this.thirdCountText.setOnClickListener(secondClickListener);
        }
        if ((bindingDirtyFlags & 0x1cL) != 0) {
            this.firstButton.setText(firstButtonTextModelButtonTextRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Local field ids 0, 1 and 2 are the title, description and button-text LiveData registered in
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFirstCountChanged((LiveData<Integer>) object, fieldId);
            case 1:
                return onSecondCountChanged((LiveData<Integer>) object, fieldId);
            case 2:
                return onThirdCountChanged((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable does not belong to this
        // binding.
        if (30 == variableId) {
            setViewModel((EntitlementViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private CountersBinding(DataBindingComponent bindingComponent, View root, Object[] buffer) {
        // Three local fields for the three observed LiveData. The six views come from mapBindings
        // by index, and each view's binding tag is cleared after it is read.
        super(bindingComponent, root, 3);
        this.container = (LinearLayout) buffer[0];
        this.container.setTag(null);
        this.firstCountText = (TextView) buffer[1];
        this.firstCountText.setTag(null);
        this.secondCountText = (TextView) buffer[2];
        this.secondCountText.setTag(null);
        this.firstButton = (Button) buffer[3];
        this.firstButton.setTag(null);
        this.secondButton = (Button) buffer[4];
        this.secondButton.setTag(null);
        this.thirdCountText = (TextView) buffer[5];
        this.thirdCountText.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new app.callback.ClickHandler(this, 2);
        secondClickListener = new app.callback.ClickHandler(this, 3);
        thirdClickListener = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Only fieldId 0 sets the button-text bit 0x4; any other id returns false and schedules
     * nothing.
     */
    private boolean onThirdCountChanged(LiveData<Integer> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSecondCountChanged(LiveData<Integer> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFirstCountChanged(LiveData<Integer> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
