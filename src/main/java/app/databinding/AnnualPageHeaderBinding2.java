/*
 * Binds an AnnualPageHeaderBlock to one title TextView. The title shows a formatted total count
 * only when the block is present and its count is positive. Setters and observed-field changes OR
 * bits into mDirtyFlags under the instance lock and then request a rebind. executeBindings later
 * takes and clears those bits, derives extra branch bits and writes the title. Bit 0x1 means the
 * block changed and 0x2 means a full invalidation, so the 0x3 mask selects either.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fi.calvavex.lataamo.model.page.AnnualPageHeaderBlock;

public class AnnualPageHeaderBinding2 extends app.databinding.AnnualPageHeaderBinding  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public AnnualPageHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Expects exactly two bound views: index 0 is the root layout and index 1 is the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AnnualPageHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and slot 0 holds the block.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.root.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Makes sure the first frame binds even if setBlock is never called; the title then
        // resolves to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Because 0x2 lies inside the 0x3 mask, everything is
            // recomputed anyway.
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
        // Only variable id 31 is recognised; any other id leaves the binding untouched and returns
        // false.
        if (31 == variableId) {
            setBlock((AnnualPageHeaderBlock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBlock(AnnualPageHeaderBlock block) {
        // Registering slot 0 means later property notifications from this block reach
        // onFieldChange.
        updateRegistration(0, block);
        this.mBlock = block;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBlock((AnnualPageHeaderBlock) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBlock(AnnualPageHeaderBlock block, int fieldId) {
        // Only a notification with field id 0 marks the block dirty; other property ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnnualPageHeaderBlock block = this.mBlock;
        int blockTotalCount = 0;
        boolean blockTotalCountInt0 = false;
        boolean blockNull = false;
        java.lang.String titleViewAndroidStringAnnualNumberFormatBlockGetTotalCount = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // read block != null
            blockNull = (block) != (null) ;
            if((dirtyFlags & 0x3L) != 0) {
                if(blockNull) {
                    // blockNull holds true for a non-null block; 0x20 marks that case and 0x10
                    // marks a null block.
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (block != null) {
                // read block.totalCount
                blockTotalCount = block.getTotalCount();
            }
            // read (block.totalCount > 0)
            blockTotalCountInt0 = blockTotalCount > 0;
            if((dirtyFlags & 0x20L) != 0) {
                // 0x8 is set only for a positive count, so a count of 0 or less takes 0x4 and the
                // formatted string is never built.
                if(blockTotalCountInt0) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // Example: a block with totalCount 12 gives flags 0x1|0x20|0x8, and the title becomes
        // annual_number_format filled with 12.
        if ((dirtyFlags & 0x8L) != 0) {
            // read titleView.getResources().getString(R.string.annual_number_format, block.totalCount)
            titleViewAndroidStringAnnualNumberFormatBlockGetTotalCount = titleView.getResources().getString(fi.calvavex.lataamo.R.string.annual_number_format, Integer.valueOf(blockTotalCount));
        }
        java.lang.String titleText = null;

        // A null block or a non-positive count yields null, which is still passed to setText, so
        // the title text is cleared rather than left as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            // read block != null && block.totalCount > 0 ? (number) : (null)
            titleText = blockNull && (dirtyFlags & 0x20L) != 0 && blockTotalCountInt0 ? titleViewAndroidStringAnnualNumberFormatBlockGetTotalCount : null;
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }
}
