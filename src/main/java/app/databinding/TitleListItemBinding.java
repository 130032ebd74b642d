/*
 * Binds one single-line row (an icon, a title and their container) to a TitleListOption. It copies
 * the option's title into the text and its isEnabled flag onto both the icon and the title.
 * setTitleListOption sets bit 0x1 and invalidateAll sets bit 0x2; either bit passes the 0x3 mask,
 * so every pass re-applies all three values. The row has no included or id-mapped views and
 * observes nothing, so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleListItemBinding extends TitleListBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    public TitleListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are filled from the layout: the container in 0, the title in 1 and the icon
        // in 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private TitleListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass applies the title and the enabled state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted; any other id returns false.
        if (15 == variableId) {
            setTitleListOption((fi.calvavex.lataamo.model.TitleListOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleListOption(fi.calvavex.lataamo.model.TitleListOption TitleListOption) {
        this.titleListOption = TitleListOption;
        synchronized(this) {
            // Bit 0x1 schedules a pass that re-applies the title and the enabled state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean jAVA_LANG_BOOLEANTitleListOptionISENABLED = false;
        java.lang.String titleListOptionTITLE = null;
        fi.calvavex.lataamo.model.TitleListOption titleListOption = this.titleListOption;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null option keeps the defaults, so both views become disabled and the title
                // text is set to null. For example, an option with isEnabled true and a title
                // enables both views and shows that title.
                if (titleListOption != null) {
                    // read titleListOption.isEnabled
                    jAVA_LANG_BOOLEANTitleListOptionISENABLED = titleListOption.isEnabled;
                    // read titleListOption.title
                    titleListOptionTITLE = titleListOption.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon and the title always share the same enabled state.
            this.iconView.setEnabled(jAVA_LANG_BOOLEANTitleListOptionISENABLED);
            this.titleView.setEnabled(jAVA_LANG_BOOLEANTitleListOptionISENABLED);
            TextViewBindingAdapter.setText(this.titleView, titleListOptionTITLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleListOption
        flag 1 (0x2L): null
    flag mapping end*/
}
