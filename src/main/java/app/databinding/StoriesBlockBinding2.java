/*
 * Binds a StoriesBlock to a layout that holds an included title bar and a RecyclerView of stories.
 * The block is observed at local id 0, the title bar binding at 1 and the block's content at 2;
 * onFieldChange maps each change to a dirty bit. executeBindings reads the content items and
 * re-registers the content, so the observed object follows the current block. It then hands the
 * block to the title bar, refills the list with block_stories_item rows and runs the title bar's
 * own bindings in the same pass.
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
import fi.calvavex.lataamo.model.Story;
import fi.calvavex.lataamo.model.page.StoriesBlock;
import fi.calvavex.lataamo.model.page.StoriesContent;

import java.util.ArrayList;

public class StoriesBlockBinding2 extends StoriesBlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // block_titlebar is included at slot 2, where mapBindings places its BlockLayoutBinding.
        includes.setIncludes(0, new String[]{"block_titlebar"}, new int[]{2}, new int[]{R.layout.block_titlebar});
        viewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final RecyclerView storiesList;

    // data binding
    private long dirtyFlags = -1L;

    public StoriesBlockBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the container at 0, the list at 1 and the title bar binding at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private StoriesBlockBinding2(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // The parent is told about three observable field slots, matching local ids 0 to 2 used
        // below.
        super(bindingComponent, root, 3, (BlockLayoutBinding) bindings[2]);
        // Registering the title bar binding as contained ties its rebinds to this binding.
        setContainedBinding(this.storiesView);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.storiesList = (RecyclerView) bindings[1];
        this.storiesList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 appears in both masks 0x9 and 0xd, so a full invalidation updates both the
            // title bar and the list.
            dirtyFlags = 0x8L;
        }
        this.storiesView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The title bar's pending work counts here because executeBindings runs it.
        if (this.storiesView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setBlock((StoriesBlock) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the block registered in setBlock, and id 2 is its content
                // registered in executeBindings; this class makes no updateRegistration call for
                // id 1.
                return onChangeBlock((StoriesBlock) object, fieldId);
            case 1:
                return onChangeTitleBar((BlockLayoutBinding) object, fieldId);
            case 2:
                return onChangeContent((StoriesContent) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBlock(StoriesBlock block2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property id 3 of the block sets only bit 0x4, so the list is rebuilt from the
            // content while the title bar is not handed the block again.
            case 3: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitleBar(BlockLayoutBinding titleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2 lies outside both masks in executeBindings, so a title bar change
                    // only reaches the executeBindingsOn call at the end of the pass.
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeContent(StoriesContent content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A content change sets bit 0x4, which is in mask 0xd, so the list is refilled
                    // from the current items.
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so that the title bar can observe LiveData.
        this.storiesView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setBlock(@Nullable StoriesBlock block2) {
        // The new block is registered before it is stored, which also drops the observer on the
        // previous block.
        updateRegistration(0, block2);
        this.block = block2;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoriesContent blockContent = null;
        StoriesBlock block2 = this.block;
        ArrayList<Story> contentItems = null;

        if ((dirtyFlags & 0xdL) != 0) {

            if (block2 != null) {
                // read block.content
                blockContent = block2.getContent();
            }
            // Registering the current content, or null, replaces the previous content observer, so
            // a new block stops updates from the old block's content.
            updateRegistration(2, blockContent);

            // A null block or null content passes null items to setRecyclerItems.
            if (blockContent != null) {
                // read block.content.getItems()
                contentItems = blockContent.getItems();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // Mask 0x9 covers the block bit and full invalidation only, so a content-only change
            // skips this call.
            this.storiesView.setBlock(block2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Mask 0xd covers block, content and invalidation changes; each refill uses
            // block_stories_item for the rows.
            BindingAdapters.setRecyclerItems(this.storiesList, contentItems, 0, 0, R.layout.block_stories_item);
        }
        // This runs on every pass, so the title bar's own pending bindings are applied together
        // with this binding's.
        ViewDataBinding.executeBindingsOn(this.storiesView);
    }
}
