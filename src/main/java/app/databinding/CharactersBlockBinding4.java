/*
 * Binds a characters block to an included title bar: it passes the CharactersBlock through and
 * computes the title shown there. When the block's title equals the characters_title string
 * resource, the shown title becomes the number_characters string formatted with the content's
 * total count. Any other title passes through unchanged. The block (slot 0) and, in the matching
 * case, its content (slot 1) are observed, so a change in either marks the binding dirty and
 * recomputes the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fi.calvavex.lataamo.model.page.CharactersBlock;
import fi.calvavex.lataamo.model.page.CharactersContent;
import fi.calvavex.lataamo.model.page.Content;

public class CharactersBlockBinding4 extends CharactersBlockBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title bar layout is included inside index 0, the root, at slot 1, which matches the
        // size 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"block_number_titlebar"}, new int[] {1}, new int[] {fi.calvavex.lataamo.R.layout.block_number_titlebar});
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mRoot;

    public CharactersBlockBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CharactersBlockBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: the block, its content and the title bar, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (BlockBinding) bindings[1]
            );
        setContainedBinding(this.blockHeader);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit; it is in both masks 0xb and 0x9, so every value is
            // recomputed.
            mDirtyFlags = 0x8L;
        }
        this.blockHeader.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.blockHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 31 is accepted, routed to setBlock; any other id returns false.
            case 31:
                setBlock((CharactersBlock) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.blockHeader.setLifecycleOwner(lifecycleOwner);
    }

    public void setBlock(CharactersBlock Block) {
        // Registering slot 0 first means property changes on the new block reach onChangeBlock and
        // set 0x1.
        updateRegistration(0, Block);
        this.mCharactersBlock = Block;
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
                return onChangeBlock((CharactersBlock) object, fieldId);
            case 1 :
                return onChangeStoryContent((CharactersContent) object, fieldId);
            case 2 :
                return onChangeTitleBar((BlockBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBlock(CharactersBlock Block, int fieldId) {
        // Only field id 0 marks the block dirty; any other id returns false and schedules no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoryContent(CharactersContent StoryContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(BlockBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // charactersCount
        String charactersCount = null;
        // title
        String title = null;
        // block
        CharactersBlock block = mCharactersBlock;
        // block?.getTitle()
        String blockGetTitle = null;
        // block?.getTitle() equals resources.getString(R.string.characters_title)
        boolean blockGetTitleResourcesGetString = false;


        // 0xb is the full-refresh, content and block bits; the title bar's bit 0x4 is left out, so
        // a change from the header alone recomputes nothing here.
        if ((dirtyFlags & 0xbL) != 0) {


            if (block != null) {
                // read block?.getTitle()
                blockGetTitle = block.getTitle();
            }


            // A null title never matches, so the title passed on is null.
            if (blockGetTitle != null) {
                // read block?.getTitle() equals resources.getString(R.string.characters_title)
                blockGetTitleResourcesGetString = blockGetTitle.equals(getRoot().getResources().getString(fi.calvavex.lataamo.R.string.characters_title));
            }
            // The match result is kept as local bit 0x20, so the count below is computed and its
            // content observed only when the title matches.
            if ((dirtyFlags & 0xbL) != 0) {
                if (blockGetTitleResourcesGetString) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // read block?.getContent()
            Content storyContent = null;
            if (block != null) {
                storyContent = block.getContent();
            }
            // Slot 1 is registered only in the matching case, so content changes recompute the
            // title only while the count is being shown.
            updateRegistration(1, storyContent);


            // read storyContent?.getTotalCount()
            int storyContentTotalCount = storyContent != null ? storyContent.getTotalCount() : 0;
            // A block with no content gives a total count of 0.
            charactersCount = getRoot().getResources().getString(fi.calvavex.lataamo.R.string.number_characters, Integer.valueOf(storyContentTotalCount));
        }
        // Example: a matching title with content totalling 12 shows number_characters formatted
        // with 12; a title that differs from the resource is shown as it is.
        if ((dirtyFlags & 0xbL) != 0) {
            // read block?.getTitle() equals resources.getString(R.string.characters_title) ? resources.getString(R.string.number_characters, storyContent?.getTotalCount()) : block?.getTitle()
            title = blockGetTitleResourcesGetString ? charactersCount : blockGetTitle;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.blockHeader.setTitle(title);
        }
        // 0x9 is a new block or a full refresh; a content-only change does not pass the block
        // again.
        if ((dirtyFlags & 0x9L) != 0) {
            this.blockHeader.setBlock(block);
        }
        // Flushes the title bar, so the title and block set above appear in this same pass.
        executeBindingsOn(this.blockHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
