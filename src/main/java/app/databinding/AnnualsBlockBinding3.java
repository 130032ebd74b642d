/*
 * Binds an AnnualsBlock to a layout made of a LinearLayout root, a RecyclerView of annuals and an
 * included title-bar binding. setBlock stores the block and marks it dirty. Property changes on
 * the block, the included title bar or the block's content each set their own bit in mDirtyFlags
 * through onFieldChange. executeBindings reads and clears those bits under the object lock and
 * pushes only the affected values: the title bar gets the whole block, and the list gets the
 * content's items shown with the block_annuals_item layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.attributes.BindingAdapters;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Annual;
import fi.calvavex.lataamo.model.page.AnnualsBlock;
import fi.calvavex.lataamo.model.page.AnnualsContent;

import java.util.ArrayList;

public class AnnualsBlockBinding3 extends AnnualsBlockBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final RecyclerView annualsList;

    /**
     * Bit set of pending work: 0x1 block, 0x2 title bar, 0x4 content, 0x8 full rebind. After
     * construction it is only read or written inside synchronized(this).
     */
    private long mDirtyFlags;

    public AnnualsBlockBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root LinearLayout, slot 1 the
        // RecyclerView and slot 2 the included title-bar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AnnualsBlockBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (BlockLayoutBinding) bindings[2]);
        this.mDirtyFlags = -1L;
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.annualsList = (RecyclerView) bindings[1];
        this.annualsList.setTag(null);
        setRootTag(root);

        // The -1 above marks everything dirty until invalidateAll replaces it with the single 0x8
        // bit. That bit matches both masks in executeBindings, so the first pass binds both the
        // title bar and the list.
        invalidateAll();
    }

    static {
        // One include sits inside the root view (index 0): the block_titlebar layout, whose
        // binding is placed in slot 2 of the mapped array.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(
                0,
                new String[]{"block_titlebar"},
                new int[]{2},
                new int[]{R.layout.block_titlebar});
        sViewsWithIds = null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot used with updateRegistration: 0 block, 1 title
        // bar, 2 content. Each handler reacts only to fieldId 0, sets its own dirty bit and
        // returns true.
        switch (localFieldId) {

            case 0: {
                return onChangeBlock((AnnualsBlock) object, fieldId);

            }

            case 1: {
                return onChangeTitlebar((BlockLayoutBinding) object, fieldId);

            }

            case 2: {
                return onChangeContent((AnnualsContent) object, fieldId);

            }

        }

        return false;

    }

    private boolean onChangeTitlebar(BlockLayoutBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;

    }

    private boolean onChangeBlock(AnnualsBlock Block, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;

    }

    private boolean onChangeContent(AnnualsContent Content, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }

            return true;
        }

        return false;

    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        this.titleBar.setLifecycleOwner(lifecycleOwner);

    }

    public void setBlock(@Nullable AnnualsBlock Block) {
        updateRegistration(0, Block);

        this.annualsBlock = Block;

        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        // Reports variable id 31, the same id setVariable accepts, as changed before a rebind is
        // scheduled.
        notifyPropertyChanged(31);

        super.requestRebind();

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        AnnualsBlock block = this.annualsBlock;

        ArrayList<Annual> blockContentItems = null;

        AnnualsContent blockContent = null;

        // 0xd covers the block, content and full-rebind bits. A title-bar change alone (0x2) skips
        // this block and only re-runs the title bar's own bindings at the end. A null block leaves
        // both content and items null, and the list then receives null items.
        if ((dirtyFlags & 0xdL) != 0) {

            if (block != null) {

                blockContent = block.getContent();

            }

            // Re-registered on each matching pass so slot 2 follows whichever content object the
            // current block holds. A later change on that content sets 0x4.
            updateRegistration(2, blockContent);

            if (blockContent != null) {

                blockContentItems = blockContent.getItems();

            }
        }

        // 0x9 leaves out the content bit. After a content-only change (0x4), the title bar keeps
        // its block and only the list below is refreshed.
        if ((dirtyFlags & 0x9L) != 0) {

            this.titleBar.setBlock(block);

        }

        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setRecyclerItems(this.annualsList, blockContentItems, 0, 0, R.layout.block_annuals_item);

        }

        // Runs even when this binding had nothing dirty, so pending changes inside the title bar
        // are applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.titleBar);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included title bar also counts as pending for this binding.
        if (titleBar.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }

        // The title bar is invalidated as well, because its bindings are tracked by its own flags.
        this.titleBar.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Only variable id 31 is handled here; any other id is reported as not set.
        if (31 == variableId) {

            setBlock((AnnualsBlock) variable);

        } else {
            variableSet = false;

        }

        return variableSet;

    }

}
