/*
 * Binds a ThemesBlock to a linear layout that includes a block_number_titlebar layout as a nested
 * BlockBinding. Both the block and its ThemesContent are observed, so a change to either, or a new
 * block from setBlock, sets bits and requests a rebind. executeBindings builds a title from the
 * content's total count, passes the title and the block to the nested binding, and then always
 * executes the nested binding's pending work. Invalidation, pending checks and the lifecycle owner
 * are also forwarded to the nested binding, so the pair behaves as one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.page.ThemesBlock;
import fi.calvavex.lataamo.model.page.ThemesContent;

public class ThemesBlockBindingImpl extends ThemesBlockBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout root;

    /**
     * Bit 0x1 means the block changed, 0x2 the content changed, 0x4 the title bar changed and 0x8
     * a full invalidate.
     */
    private long dirtyFlags = -1L;
    public ThemesBlockBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    static {
        ViewDataBinding.IncludedLayouts includes
                = new ViewDataBinding.IncludedLayouts(2);
        // The included title bar sits inside root slot 0 and is placed in slot 1 of the two-slot
        // array that mapBindings fills.
        includes.setIncludes(0, new String[] {"block_number_titlebar"}, new int[] {1}, new int[] {R.layout.block_number_titlebar});
        sIncludes = includes;
        sViewsWithIds = null;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBlock((ThemesBlock) object, fieldId);
            case 1 :
                return onChangeContent((ThemesContent) object, fieldId);
            case 2 :
                // Field 2 stands for the nested title bar. Its change sets bit 0x4, which updates
                // none of this binding's own values; it only leads to the nested binding being
                // executed.
                return onChangeTitleBar((BlockBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBlock(ThemesBlock Block, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeContent(ThemesContent Content, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleBar(BlockBinding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded because super applies the owner only to this binding, not to the included one.
        themesLayout.setLifecycleOwner(lifecycleOwner);
    }

    public void setBlock(ThemesBlock block) {
        updateRegistration(0, block);
        this.themesBlock = block;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemesBlock block = this.themesBlock;
        int totalCount = 0;
        String title = null;
        ThemesContent content = null;
        // Mask 0xB covers block, content and invalidate, any of which can change the count, so the
        // title is rebuilt. For example, content with a total count of 12 formats number_themes
        // with 12, while a null block or content gives 0.
        long z = dirtyFlags & 0xBL;
        if (z != 0) {
            if(block != null) {
                content = block.getContent();
            }
            // Re-registering the content on each pass follows the block to its current content; a
            // null content removes the observer for slot 1.
            updateRegistration(1, content);
            if(content !=null) {
                totalCount = content.getTotalCount();
            }
            title = this.getRoot().getResources().getString(R.string.number_themes, totalCount);
        }

        if (z != 0) {
            this.themesLayout.setTitle(title);
        }
        // Mask 0x9 leaves out the content bit, because a content change only alters the count, not
        // the block handed down.
        if ((dirtyFlags & 0x9L) != 0) {
            this.themesLayout.setBlock(block);
        }
        // Runs on every pass, so the nested binding applies the values set above immediately,
        // along with its own pending changes.
        ViewDataBinding.executeBindingsOn(themesLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (themesLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
            synchronized(this) {
                    dirtyFlags = 0x8L;
            }
            themesLayout.invalidateAll();
            requestRebind();
    }
    private ThemesBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved: the block, the content and the title bar. Slot 1 of the
        // mapped array is the included binding.
        super(bindingComponent, root, 3
            , (BlockBinding) bindings[1]
        );

        setContainedBinding(this.themesLayout);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setBlock((ThemesBlock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
