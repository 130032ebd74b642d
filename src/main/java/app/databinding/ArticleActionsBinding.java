/*
 * Binds an IconViewModel to a layout with one button and four view groups. The view model's
 * visibilityData LiveData decides which pair of groups is shown, and a button click calls the view
 * model's onButtonClick. Setters and LiveData callbacks do not touch views: they only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and applies
 * what they mark: 0x1 for a LiveData change, 0x2 for a new option and 0x4 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.account.IconViewModel;
import app.callback.ClickHandler;

public class ArticleActionsBinding  extends TitleListItemBindingBase implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title and list ids to binding slots 6 and 7, so mapBindings puts those untagged
     * views into the array that the private constructor casts from.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.urbanairship.R.id.title, 6);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.list, 7);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final LinearLayout firstGroup;
    private final LinearLayout secondGroup;
    private final LinearLayout thirdGroup;
    private final LinearLayout fourthGroup;
    private final View.OnClickListener clickListener;

    public ArticleActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 8 slots, indexes 0 to 7, and the private constructor reads
        // it by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ArticleActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field slot: the visibilityData LiveData, which executeBindings
        // registers as local id 0.
        super(bindingComponent, root, 1
            , (Button) bindings[5]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[6]
            );
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstGroup = (LinearLayout) bindings[1];
        this.firstGroup.setTag(null);
        this.secondGroup = (LinearLayout) bindings[2];
        this.secondGroup.setTag(null);
        this.thirdGroup = (LinearLayout) bindings[3];
        this.thirdGroup.setTag(null);
        this.fourthGroup = (LinearLayout) bindings[4];
        this.fourthGroup.setTag(null);
        setRootTag(root);
        // One listener serves the button; its source id 1 reaches onClick, which does not branch
        // on it.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not OR-ed, so other pending bits are dropped. Because 0x4
                // lies inside the 0x7 mask, the pass still re-reads visibilityData and sets every
                // view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any setter or LiveData change until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (30 == variableId) {
            setOption((IconViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOption(IconViewModel Option) {
        // option itself is not observed; only its visibilityData LiveData is registered, in
        // executeBindings. Bit 0x2 is therefore what makes a new option's LiveData get read.
        this.option = Option;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisibilityData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true, which requests a rebind; any other field id
     * returns false and causes no pass.
     */
    private boolean onChangeVisibilityData(LiveData<Boolean> VisibilityData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change that arrives while
            // views are being updated sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibilityDataViewVISIBLEViewGONE = 0;
        LiveData<Boolean> visibilityData = null;
        int visibilityDataViewGONEViewVISIBLE = 0;
        boolean visibilityDataValue = false;
        IconViewModel option = this.option;


        if ((dirtyFlags & 0x7L) != 0) {


                if (option != null) {
                    // read option.visibilityData
                    visibilityData = option.getVisibilityData();
                }
                // Registering on each matching pass moves the observer to the current option's
                // LiveData; a null option registers null.
                updateLiveDataRegistration(0, visibilityData);


                // read option.visibilityData.getValue(), unboxed safely
                visibilityDataValue = ViewDataBinding.safeUnbox(visibilityData != null ? visibilityData.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(visibilityDataValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // Example: true gives 0 (VISIBLE) to the third and fourth groups and 8 (GONE) to the
            // first and second. false gives the reverse, and so do a null option or a null value,
            // because safeUnbox turns null into false.
            if(visibilityDataValue) {
                    visibilityDataViewVISIBLEViewGONE = 0;
            }
            else {
                    visibilityDataViewVISIBLEViewGONE = 8;
            }
            if(visibilityDataValue) {
                    visibilityDataViewGONEViewVISIBLE = 8;
            }
            else {
                    visibilityDataViewGONEViewVISIBLE = 0;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full pass. It reads this.option at click time, so
            // a later setOption needs no re-attach.
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.firstGroup.setVisibility(visibilityDataViewGONEViewVISIBLE);
            this.secondGroup.setVisibility(visibilityDataViewGONEViewVISIBLE);
            this.thirdGroup.setVisibility(visibilityDataViewVISIBLEViewGONE);
            this.fourthGroup.setVisibility(visibilityDataViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {

        IconViewModel option = this.option;
        // option != null
        boolean optionJavaLangObjectNull = false;


        // A click while no option is set does nothing.
        optionJavaLangObjectNull = (option) != (null);
        if (optionJavaLangObjectNull) {


            option.onButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
