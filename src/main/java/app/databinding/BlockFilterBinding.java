/*
 * Binds a Block and a title string to a filter header. titleView2 shows the title, and the
 * inherited titleView shows the block's visible-filters string. The inherited description view
 * becomes a clickable filter control only when the block has a filter. Setters store the value,
 * set a dirty bit and request a rebind. executeBindings later takes and clears the bits under the
 * lock and rewrites only the views whose inputs changed. A Block registered as an observable
 * reports whole-object changes through onFieldChange, which sets the same bit as setBlock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import fi.calvavex.lataamo.model.page.Block;

public class BlockFilterBinding extends BlockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView2;
    private FilterClickListener filterListener;
    /**
     * Bit 0x1 marks the block dirty, 0x2 the title and 0x4 a full invalidation. Starting at -1
     * keeps hasPendingBindings true until the constructor's invalidateAll narrows the flags to
     * 0x4.
     */
    private long dirtyFlags = -1L;
    public BlockFilterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of views mapped from the layout, so bindings holds indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BlockFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.titleView2 = (TextView) bindings[1];
        this.titleView2.setTag(null);
        this.titleView.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Block block = this.mBlock;
        String title = this.mTitle;
        int descriptionViewVisibility = View.GONE;
        String blockVisibleFiltersString = null;
        int titleViewVisibility = View.VISIBLE;
        FilterClickListener blockOnFilterClick;
        // Mask 0x5 means a block change or a full invalidation. A block with hasFilter true and a
        // non-null filters string leaves description and titleView both VISIBLE. A null block
        // makes both GONE and removes the click listener.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean blockHasFilter;
            if (block != null) {
                // read block.getVisibleFiltersString()
                blockVisibleFiltersString = block.getVisibleFiltersString();
                // read block.hasFilter()
                blockHasFilter = block.hasFilter();
                // One listener instance is created lazily and rebound to each new block, so later
                // passes do not allocate.
                if (filterListener == null) {
                    filterListener = new FilterClickListener();
                }
                blockOnFilterClick = filterListener.bind(block);
            } else {
                blockOnFilterClick = null;
                blockHasFilter = false;
            }

            // these flag bits only record which branch was taken
            if ((dirtyFlags & 0x5L) != 0) {
                if (blockHasFilter) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            descriptionViewVisibility = blockHasFilter ? View.VISIBLE : View.GONE;

            // read blockVisibleFiltersString != null
            boolean blockVisibleFiltersStringNotNull = blockVisibleFiltersString != null;
            if ((dirtyFlags & 0x5L) != 0) {
                if (blockVisibleFiltersStringNotNull) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!blockVisibleFiltersStringNotNull) {
                titleViewVisibility = View.GONE;
            }
        } else {
            blockOnFilterClick = null;
            descriptionViewVisibility = View.VISIBLE;
        }
        // Mask 0x6 means a title change or a full invalidation, so a block-only change leaves
        // titleView2 untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView2, title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, blockVisibleFiltersString);
            this.titleView.setVisibility(titleViewVisibility);
            this.description.setOnClickListener(blockOnFilterClick);
            this.description.setVisibility(descriptionViewVisibility);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 and 25 are the same ids the setters pass to notifyPropertyChanged. Any other id is
        // not handled and is reported as false.
        if (31 == variableId) {
            setBlock((Block) variable);
        }
        else if (25 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBlock(@Nullable Block Block) {
        // Registers the block as observed local field 0, so its change notifications reach
        // onFieldChange.
        updateRegistration(0, Block);
        super.mBlock = Block;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        super.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBlockChanged((Block) object, fieldId);
        }
        return false;
    }
    private boolean onBlockChanged(Block Block, int fieldId) {
        // Only fieldId 0, the all-properties id, marks the block dirty. Any other property id
        // returns false, so this change requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // Listener Stub Implementations
    public static class FilterClickListener implements android.view.View.OnClickListener{
        private Block value;
        /**
         * A null block yields a null listener, so the view is left without a click handler. Clicks
         * on a bound view are forwarded to the block's onFilterClick with the clicked view.
         */
        public FilterClickListener bind(Block value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFilterClick(arg0);
        }
    }
}
