/*
 * Binds two resource ids to a root layout holding an icon and a title. setIconRes and setTitleRes
 * store an id, raise their own dirty bit and request a rebind, and executeBindings applies only
 * the views whose bit is set. There are no observable fields or listeners, so the setters and
 * invalidateAll are the only triggers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class IconTitleBindingImpl extends ToastBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both tables are null, so mapBindings finds the root, icon and title (slots 0 to 2) by their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final ImageView iconView;
    private final TextView titleView;

    public IconTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IconTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps any setter call made during the pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int iconRes = mIconRes;
        int titleRes = mTitleRes;
        // 0x5 is the icon bit plus the full-invalidate bit, and 0x6 is the title bit plus that
        // bit. Example: after setTitleRes alone the flags are 0x2. Since 0x2 & 0x5 is 0, only
        // setText runs, with the id read as a string resource.
        if ((dirtyFlags & 0x5L) != 0) {
            this.iconView.setImageResource(iconRes);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleView.setText(titleRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True between any setter or invalidateAll and the next executeBindings.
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
            // 0x4 alone satisfies both masks in executeBindings(), so the first pass applies both icon and
            // title.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 23 sets the title and 11 the icon. Any other id returns false.
        boolean variableSet = true;
        if (23 == variableId) {
            setTitleRes((Integer) variable);
        }
        else if (11 == variableId) {
            setIconRes((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleRes(int TitleRes) {
        this.mTitleRes = TitleRes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setIconRes(int IconRes) {
        this.mIconRes = IconRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iconRes
        flag 1 (0x2L): titleRes
        flag 2 (0x4L): null
    flag mapping end*/
}
