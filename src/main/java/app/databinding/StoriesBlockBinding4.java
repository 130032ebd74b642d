/*
 * Binds a stories block to two included title bars. displayStoryNumberInTitle chooses which bar is
 * visible, both bars get the block, and headerView gets a title. When the block title equals the
 * stories_title string, that title is replaced by number_stories formatted with the content's
 * total count; otherwise the block title is used as is. setBlock and observable callbacks set bits
 * in mDirtyFlags. executeBindings clears them, derives the title and visibilities, and runs both
 * included bindings in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.Content;
import fi.calvavex.lataamo.model.page.StoriesBlock;
import fi.calvavex.lataamo.model.page.StoriesContent;

public class StoriesBlockBinding4 extends StoriesBlockBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0 includes block_titlebar at index 1 and block_number_titlebar at index 2 of the
        // 3-slot array.
        sIncludes.setIncludes(0, new String[] {"block_titlebar", "block_number_titlebar"}, new int[] {1, 2}, new int[] {fi.calvavex.lataamo.R.layout.block_titlebar, fi.calvavex.lataamo.R.layout.block_number_titlebar});
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout layout;

    /**
     * Dirty bits: 0x1 title bar, 0x2 content, 0x4 number title bar, 0x8 block, 0x10 full
     * invalidation. In executeBindings, the local copy also gets 0x40 when the title matches
     * stories_title.
     */
    private long mDirtyFlags = -1L;
    public StoriesBlockBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeNumberTitleBar(BlockBinding NumberTitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(BlockLayoutBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBlock(StoriesBlock Block, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(StoriesContent Content, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is the block from setBlock; slot 1 is the content registered in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((BlockLayoutBinding) object, fieldId);
            case 1 :
                return onChangeContent((StoriesContent) object, fieldId);
            case 2 :
                return onChangeNumberTitleBar((BlockBinding) object, fieldId);
            case 3 :
                return onChangeBlock((StoriesBlock) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
    }

    public void setBlock(StoriesBlock Block) {
        // Slot 3 follows the new block so its changes come back as bit 0x8.
        updateRegistration(3, Block);
        this.storiesBlock = Block;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String blockTitle = null;
        boolean blockDisplayStoryNumberInTitle = false;
        StoriesBlock blockBlock = this.storiesBlock;
        java.lang.String blockTitleText = null;
        java.lang.String stringFormatAppResourcesGetStringFmtDStories$numberStories$0blockContentTotalCount = null;
        boolean blockTitleJavaLangStringEqualsAppResourcesGetStringFmtDStories$storiesTitle$0 = false;
        int headerViewVisible = 0;
        int footerViewVisibility = 0;
        int content1TotalCount = 0;

        // Mask 0x1a covers a content change, a block change or a full invalidation, each of which
        // can change the header title.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (blockBlock != null) {
                    // read block.title
                    blockTitle = blockBlock.getTitle();
                }


                // read block.title.equals(@string/stories_title)
                blockTitleJavaLangStringEqualsAppResourcesGetStringFmtDStories$storiesTitle$0 = (blockTitle) != null ? (blockTitle).equals(getRoot().getResources().getString(fi.calvavex.lataamo.R.string.stories_title)) : false;
            // A null title never equals the resource, so it takes the plain-title branch. A match
            // sets local bit 0x40, and only that bit lets the count be read below.
            if((dirtyFlags & 0x1aL) != 0) {
                if(blockTitleJavaLangStringEqualsAppResourcesGetStringFmtDStories$storiesTitle$0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        Content content1Content = null;
        // Only for a matching title is the content looked up, observed in slot 1 and its total
        // count formatted. Example: a total count of 12 formats number_stories with 12; with no
        // content the count stays 0.
        if ((dirtyFlags & 0x40L) != 0) {


                if (blockBlock != null) {
                    // read block.content
                    content1Content = blockBlock.getContent();
                }
                updateRegistration(1, content1Content);


                if (content1Content != null) {
                    // read block.content.totalCount
                    content1TotalCount = content1Content.getTotalCount();
                }


                // read @string/number_stories
                stringFormatAppResourcesGetStringFmtDStories$numberStories$0blockContentTotalCount = getRoot().getResources().getString(fi.calvavex.lataamo.R.string.number_stories,content1TotalCount);
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                // read block.title
                blockTitleText = blockTitle;
        }
        // Mask 0x18 covers a block change or a full invalidation, since content changes do not
        // affect which bar shows. Example: displayStoryNumberInTitle true makes headerView
        // View.VISIBLE and footerView View.GONE; false or no block gives the reverse.
        if ((dirtyFlags & 0x18L) != 0) {

                if (blockBlock != null) {
                    // read block.displayStoryNumberInTitle
                    blockDisplayStoryNumberInTitle = blockBlock.isDisplayStoryNumberInTitle();
                }
            if((dirtyFlags & 0x18L) != 0) {
                if(blockDisplayStoryNumberInTitle) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read block.displayStoryNumberInTitle ? View.VISIBLE : View.GONE
                headerViewVisible = blockDisplayStoryNumberInTitle ? View.VISIBLE : View.GONE;
                // read block.displayStoryNumberInTitle ? View.GONE : View.VISIBLE
                footerViewVisibility = blockDisplayStoryNumberInTitle ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.headerView.getRoot().setVisibility(headerViewVisible);
            this.headerView.setBlock(blockBlock);
            this.footerView.getRoot().setVisibility(footerViewVisibility);
            this.footerView.setBlock(blockBlock);
        }
        // Uses the formatted count when the title matched, otherwise the raw title, which may be
        // null.
        if ((dirtyFlags & 0x1aL) != 0) {

                this.headerView.setTitle(blockTitleJavaLangStringEqualsAppResourcesGetStringFmtDStories$storiesTitle$0 ? stringFormatAppResourcesGetStringFmtDStories$numberStories$0blockContentTotalCount/*@string/number_stories*/ : blockTitleText);
        }
        // Both included bindings flush their pending updates in this pass, whether or not this
        // binding changed anything.
        executeBindingsOn(this.footerView);
        executeBindingsOn(this.headerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.footerView.hasPendingBindings()) {
            return true;
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside both 0x1a and 0x18, so the title, the visibilities and the
                // bound block are all recomputed.
                mDirtyFlags = 0x10L;
        }
        footerView.invalidateAll();
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setBlock((StoriesBlock) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private StoriesBlockBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four registration slots match the four cases of onFieldChange. The two included
        // bindings come from indexes 2 and 1.
        super(bindingComponent, root, 4
            , (app.databinding.BlockBinding) bindings[2]
            , (app.databinding.BlockLayoutBinding) bindings[1]
            );
        // Both included bindings become children of this one.
        setContainedBinding(this.headerView);
        setContainedBinding(this.footerView);
        this.layout = (android.widget.LinearLayout) bindings[0];
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
