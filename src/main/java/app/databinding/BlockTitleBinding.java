/*
 * Binds a Block to a title bar. The bar has a clickable content row with the block title and an
 * optional present icon, a more-arrow, a filters string and a filter control. setBlock or an
 * observed whole-block change sets bit 0x1, and invalidateAll sets 0x2. executeBindings recomputes
 * every view whenever either bit is present, since all values come from the one block. Two
 * reusable listener stubs forward clicks to the block's showItemsGrid and onFilterClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import fi.calvavex.lataamo.model.page.Block;

public class BlockTitleBinding extends BlockLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives the view with id block_titlebar_options binding index 6, which the constructor
        // passes to the superclass as a RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.block_titlebar_options, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout3;
    @NonNull
    private final AppCompatImageView arrowView;
    /**
     * Shadows the superclass titleView. Here this.titleView shows the block title, and code that
     * means the inherited view, which shows the filters string, must write super.titleView.
     */
    @NonNull
    private final TextView titleView;
    private ItemsGridClickListener itemsGridListener;
    private FilterClickListener filterListener;
    /**
     * Starts all-ones so hasPendingBindings is true before the constructor's invalidateAll sets it
     * to 0x2.
     */
    private long dirtyFlags = -1L;
    public BlockTitleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped, at indices 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BlockTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[6]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.contentLayout.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.arrowView = (AppCompatImageView) bindings[3];
        this.arrowView.setTag(null);
        super.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock, so a setter racing with this pass schedules
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Block block = this.mBlock;
        String blockTitle;
        boolean blockHasFilter;
        ItemsGridClickListener blockShowItemsGrid;
        int contentLayoutVisibility;
        int arrowViewVisibility;
        FilterClickListener blockOnFilterClick;
        Drawable currentDrawable;
        String blockVisibleFiltersString;
        int subtitleViewVisibility;
        // Mask 0x3 covers a new or changed block and a full invalidation. With a null block every
        // derived value falls back to null, false or GONE. The row, arrow, filters text and filter
        // control are then all hidden and their listeners removed.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean blockHasTitle;
            boolean blockShowMoreArrow;
            String blockSubTheme;
            if (block != null) {
                // read block.getTitle()
                blockTitle = block.getTitle();
                // read block.hasFilter()
                blockHasFilter = block.hasFilter();
                // Listeners are created once and rebound to each block, so repeated passes do not
                // allocate new ones.
                if (itemsGridListener == null) {
                    itemsGridListener = new ItemsGridClickListener();
                }
                blockShowItemsGrid = itemsGridListener.bind(block);
                // read block.getSubTheme()
                blockSubTheme = block.getSubTheme();
                if (filterListener == null) {
                    filterListener = new FilterClickListener();
                }
                blockOnFilterClick = filterListener.bind(block);
                // read block.hasTitle()
                blockHasTitle = block.hasTitle();
                // read block.getVisibleFiltersString()
                blockVisibleFiltersString = block.getVisibleFiltersString();
                // read block.showMoreArrow()
                blockShowMoreArrow = block.showMoreArrow();
            } else {
                blockShowMoreArrow = false;
                blockTitle = null;
                blockHasFilter = false;
                blockShowItemsGrid = null;
                blockOnFilterClick = null;
                blockSubTheme = null;
                blockHasTitle = false;
                blockVisibleFiltersString = null;
            }

            // these flag bits only record which branch was taken
            if ((dirtyFlags & 0x3L) != 0) {
                if (blockHasFilter) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (blockHasTitle) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (blockShowMoreArrow) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            contentLayoutVisibility = blockHasTitle ? View.VISIBLE : View.GONE;
            arrowViewVisibility = blockShowMoreArrow ? View.VISIBLE : View.GONE;

            // read block.getSubTheme().contains("present_icon")
            boolean blockSubThemeContainsPresentIcon;
            // A null subtheme counts as not containing present_icon. A subtheme "dark
            // present_icon" puts the ic_present drawable at the start of the title. A subtheme
            // "dark" yields null, which clears any drawable left from an earlier block.
            if (blockSubTheme != null) {
                blockSubThemeContainsPresentIcon = blockSubTheme.contains("present_icon");
            } else {
                blockSubThemeContainsPresentIcon = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (blockSubThemeContainsPresentIcon) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // The drawable is loaded with the context of this.titleView, the shadowing field, on
            // every pass where the icon applies.
            currentDrawable = blockSubThemeContainsPresentIcon
                    ? AppCompatResources.getDrawable(titleView.getContext(),
                    fi.calvavex.lataamo.R.drawable.ic_present) : null;
            subtitleViewVisibility = blockHasFilter ? View.VISIBLE : View.GONE;
        } else {
            arrowViewVisibility = 0;
            blockTitle = null;
            blockHasFilter = false;
            currentDrawable = null;
            blockOnFilterClick = null;
            blockShowItemsGrid = null;
            blockVisibleFiltersString = null;
            subtitleViewVisibility = 0;
            contentLayoutVisibility = 0;
        }
        // Bit 0x8 is set above exactly when hasFilter was true in this pass. So this value is true
        // only for hasFilter plus a non-null filters string, and outside mask 0x3 it is false.
        boolean blockVisibleFiltersStringNotNull = (dirtyFlags & 0x8L) != 0 && blockVisibleFiltersString != null;
        int filtersViewVisibility;
        if ((dirtyFlags & 0x3L) != 0) {
            // With hasFilter true and a filters string "x", the filters text is shown. With
            // hasFilter false and the same string, or hasFilter true and a null string, it is
            // hidden.
            boolean blockHasVisibleFilters = blockHasFilter && blockVisibleFiltersStringNotNull;
            if ((dirtyFlags & 0x3L) != 0) {
                if (blockHasVisibleFilters) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            filtersViewVisibility = blockHasVisibleFilters ? View.VISIBLE : View.GONE;
        } else {
            filtersViewVisibility = 0;
        }
        // All views are written together under mask 0x3. Passing a null listener to
        // setOnClickListener removes the handler of the previous block.
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentLayout.setOnClickListener(blockShowItemsGrid);
            this.contentLayout.setVisibility(contentLayoutVisibility);
            TextViewBindingAdapter.setDrawableStart(this.titleView, currentDrawable);
            TextViewBindingAdapter.setText(this.titleView, blockTitle);
            this.arrowView.setVisibility(arrowViewVisibility);
            TextViewBindingAdapter.setText(super.titleView, blockVisibleFiltersString);
            super.titleView.setVisibility(filtersViewVisibility);
            this.subtitleView.setOnClickListener(blockOnFilterClick);
            this.subtitleView.setVisibility(subtitleViewVisibility);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        // Only 31, the id that setBlock notifies with, is accepted; every other id returns false.
        if (31 == variableId) {
            setBlock((Block) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBlock(@Nullable Block Block) {
        // Observes the block as local field 0, so its change callbacks reach onFieldChange and set
        // bit 0x1.
        updateRegistration(0, Block);
        super.mBlock = Block;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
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
        // Only the all-properties id 0 marks the block dirty. Individual property ids are ignored
        // and report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // Listener Stub Implementations
    public static class ItemsGridClickListener implements android.view.View.OnClickListener{
        private Block value;
        /**
         * A null block yields a null listener, so contentLayout is left without a click handler.
         */
        public ItemsGridClickListener bind(Block value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the bound block's showItemsGrid.
            this.value.showItemsGrid(arg0);
        }
    }
    public static class FilterClickListener implements android.view.View.OnClickListener{
        private Block value;
        /**
         * Follows the same null rule as ItemsGridClickListener: with no block, subtitleView gets
         * no listener.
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
