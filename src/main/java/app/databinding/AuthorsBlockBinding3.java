/*
 * Binds the header of an authors block: a LinearLayout root that includes a titlebar layout, whose
 * binding receives the block and a title. setBlock observes the block, and executeBindings chooses
 * the title. When the block's title equals the artist_title string resource, the header shows the
 * number_authors string formatted with the content's total count, and that content object is
 * observed too. Changes to the block, its content or the titlebar only set bits in mDirtyFlags and
 * request a rebind, which executeBindings applies and clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.calvavex.lataamo.R;

public class AuthorsBlockBinding3 extends AuthorsHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AuthorsBlockBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the LinearLayout root and 1 the included titlebar binding, as laid out in
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AuthorsBlockBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields: 0 the block, 1 its content and 2 the included titlebar.
        super(bindingComponent, root, 3
            , (BlockBinding) bindings[1]
            );
        // Links the titlebar binding to this one so that its rebind requests are routed here.
        setContainedBinding(authorsHeader);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-refresh bit 0x8 and schedules the
        // first bind.
        invalidateAll();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (authorsHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        authorsHeader.setLifecycleOwner(lifecycleOwner);
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xb and 0x9, so a full refresh recomputes the title and
                // sends the block again.
                mDirtyFlags = 0x8L;
        }
        authorsHeader.invalidateAll();
        requestRebind();
    }
    /**
     * Sends change reports from observed objects to the handler for that local field id; each
     * handler marks its bit only for field id 0 and returns true to request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBlock((fi.calvavex.lataamo.model.page.AuthorsBlock) object, fieldId);
            case 1 :
                return onChangeContent((fi.calvavex.lataamo.model.page.AuthorsContent) object, fieldId);
            case 2 :
                return onChangeTitlebar((BlockBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitlebar(BlockBinding Titlebar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBlock(fi.calvavex.lataamo.model.page.AuthorsBlock object, int fieldId) {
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
    private boolean onChangeContent(fi.calvavex.lataamo.model.page.AuthorsContent object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setBlock(@Nullable fi.calvavex.lataamo.model.page.AuthorsBlock Block) {
        // Moves the local field 0 observer from the old block to this one, or removes it for null,
        // so that later property changes on the block reach onChangeBlock.
        updateRegistration(0, Block);
        this.authorsBlock = Block;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setBlock((fi.calvavex.lataamo.model.page.AuthorsBlock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags atomically, so changes raised during this pass schedule
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fi.calvavex.lataamo.model.page.AuthorsBlock block = authorsBlock;
        java.lang.String blockTitle = null;
        fi.calvavex.lataamo.model.page.Content blockContent = null;
        java.lang.String builderToStringResourcesGetStringRString = null;
        int authorsContentGetTotalCount = 0;
        java.lang.String blockTitle2 = null;
        boolean juTitle = false;

        // 0xb covers a new block (0x1), a content change (0x2) and a full refresh (0x8).
        if ((dirtyFlags & 0xbL) != 0) {


                if (block != null) {
                    blockTitle = block.getTitle();
                }


                // the artist title is replaced by the number of authors
                if (blockTitle != null) {
                    // The comparison uses the resource string for the current configuration, so it
                    // matches only a title equal to that localized text; a null title leaves
                    // juTitle false.
                    juTitle = (blockTitle).equals(getRoot().getResources().getString(R.string.artist_title));
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(juTitle) {
                        // 0x20 is set only on the local copy and gates the content lookup below,
                        // so the content is read and observed only when the title matched.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if (block != null) {
                    blockContent = block.getContent();
                }
                // Registers the current content as local field 1, so a change in it marks 0x2 and
                // the count is recomputed on the next pass; a null content drops the registration.
                updateRegistration(1, blockContent);


                if (blockContent != null) {
                    // A null block or a null content leaves the count at 0.
                    authorsContentGetTotalCount = blockContent.getTotalCount();
                }

                builderToStringResourcesGetStringRString = getRoot().getResources().getString(R.string.number_authors, authorsContentGetTotalCount);
        }
        // Worked case: a title equal to artist_title with a count of 12 gives number_authors
        // formatted with 12; any other title, null included, reaches the header unchanged.
        if ((dirtyFlags & 0xbL) != 0) {

            if(juTitle) {
                blockTitle2 = builderToStringResourcesGetStringRString;
            }
            else {
                blockTitle2 = blockTitle;
            }
            this.authorsHeader.setTitle(blockTitle2);
        }
        // 0x9 is a new block or a full refresh; a change to the content alone leaves the header's
        // block as it is.
        if ((dirtyFlags & 0x9L) != 0) {
            this.authorsHeader.setBlock(block);
        }
        // Applies the titlebar binding's pending updates after its title and block were set above.
        androidx.databinding.ViewDataBinding.executeBindingsOn(authorsHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    static {
        // Two slots; the root at slot 0 includes block_number_titlebar, whose binding goes into
        // slot 1. No views are mapped by id alone.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"block_number_titlebar"},
            new int[] {1},
            new int[] {R.layout.block_number_titlebar});
        sViewsWithIds = null;
    }
}
