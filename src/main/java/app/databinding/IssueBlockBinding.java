/*
 * Binds an IssuesBlock to a two-issue layout. The first item of the block's content list fills the
 * first cover item, the overlay frame and the extra view. The second item fills the second cover
 * item, the content frame and the footer. The block, its content and both items are observed as
 * local fields 0–3, and each change sets one bit in mDirtyFlags. executeBindings then re-walks
 * block → content → items and rewrites only the views behind the set bits, with clicks going
 * through two reusable listeners that forward to the bound Issue.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.model.page.IssuesBlock;
import fi.calvavex.lataamo.model.page.IssuesContent;

import java.util.ArrayList;

public class IssueBlockBinding extends IssuesBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots; the layout in slot 3 includes a cover item bound into slot 5, and the one in
        // slot 4 a cover item bound into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            3,
            new String[] {"view_cover_list_item"},
            new int[] {5},
            new int[] {fi.calvavex.lataamo.R.layout.view_cover_list_item});
        sIncludes.setIncludes(
            4,
            new String[] {"view_cover_list_item"},
            new int[] {6},
            new int[] {fi.calvavex.lataamo.R.layout.view_cover_list_item});
        // The guideline and barrier are found by id into slots 7 and 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.guideline, 7);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.new_issue_barrier, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout2;
    /**
     * Child binding in slot 5, fed with items[0].
     */
    private final CoverItemBindingBase firstCoverItem;
    /**
     * Child binding in slot 6, fed with items[1].
     */
    private final CoverItemBindingBase secondCoverItem;
    // listeners
    private IssueClickListener mBindingIssueClickListener;
    /**
     * This listener and the one above are created on first need and then reused; each pass only
     * swaps the Issue they forward to.
     */
    private ItemClickListener mBindingItemClickListener;

    public IssueBlockBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IssueBlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed local fields: block, content, items[1] and items[0]; the superclass slots
        // this layout does not fill are passed as null.
        super(bindingComponent, root, 4
            , (Guideline) bindings[7]
            , null
            , null
            , (FrameLayout) bindings[4]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (TextView) bindings[2]
            , (Barrier) bindings[8]
            , null
            , null
            , (FrameLayout) bindings[3]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (TextView) bindings[1]
            , null
            );
        this.contentFrame.setTag(null);
        this.footerView.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.firstCoverItem = (CoverItemBindingBase) bindings[5];
        // Makes the cover item a child binding so it is invalidated, given the lifecycle owner and
        // rebound with this one.
        setContainedBinding(this.firstCoverItem);
        this.secondCoverItem = (CoverItemBindingBase) bindings[6];
        setContainedBinding(this.secondCoverItem);
        this.overlayFrame.setTag(null);
        this.extraView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is in every mask in executeBindings, including the 0x10 branch that puts
                // both cover items into loading state.
                mDirtyFlags = 0x10L;
        }
        firstCoverItem.invalidateAll();
        secondCoverItem.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstCoverItem.hasPendingBindings()) {
            return true;
        }
        if (secondCoverItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the block variable id, the same id setBlock notifies; other ids report false.
        if (31 == variableId) {
            setBlock((IssuesBlock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstCoverItem.setLifecycleOwner(lifecycleOwner);
        secondCoverItem.setLifecycleOwner(lifecycleOwner);
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Each index matches an updateRegistration call: 0 block, 1 content, 2 items[1], 3
            // items[0].
            switch (localFieldId) {
                case 0 :
                    return onChangeBlock((IssuesBlock) object, fieldId);
                case 1 :
                    return onChangeContent((IssuesContent) object, fieldId);
                case 2 :
                    return onChangeNewIssue((Issue) object, fieldId);
                case 3 :
                    return onChangeIssue((Issue) object, fieldId);
            }
            return false;
        }
        private boolean onChangeBlock(IssuesBlock Block, int fieldId) {
            // field id 0 stands for a change of all properties
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            else if (fieldId == 3) {
                // Property id 3 on the block sets only the content bit 0x2, which both item masks
                // also test, so everything except the loading state is refreshed.
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeContent(IssuesContent Content, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeNewIssue(Issue NewIssue1, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeIssue(Issue Issue1, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }

    public void setBlock(@androidx.annotation.Nullable IssuesBlock Block) {
        // Moves the field 0 observer onto the new block before storing it, so changes to the new
        // block, and not the old one, reach onChangeBlock.
        updateRegistration(0, Block);
        this.mIssuesBlock = Block;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String newIssueName = null;
        IssueClickListener newIssueClickListener = null;
        String issueName = null;
        IssuesContent blockContent = null;
        Issue newIssue = null;
        ArrayList<Issue> blockContentItems = null;
        boolean issueIsFreeTitle = false;
        Issue issue = null;
        Drawable issueIcon = null;
        ItemClickListener issueClickListener = null;

        // Taking and clearing under the lock keeps changes that arrive during binding for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IssuesBlock block = mIssuesBlock;

        // 0x1f is every source bit; a null block or content leaves blockContentItems null and
        // every item-based value at its null default.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (block != null) {
                // read block.content
                blockContent = block.getContent();
            }
            // Re-points local field 1 at the current content so its changes reach onChangeContent.
            updateRegistration(1, blockContent);

            if (blockContent != null) {
                // read block.content.items
                blockContentItems = blockContent.getItems();
            }

            if ((dirtyFlags & 0x17L) != 0) {
                // The size check guards the index; with a one-element list newIssue stays null.
                if (blockContentItems != null && blockContentItems.size() > 1) {
                    // read block.content.items[1]
                    newIssue = blockContentItems.get(1);
                }
                updateRegistration(2, newIssue);
                // Without items[1], newIssueName and newIssueClickListener stay null, so the
                // footer text is cleared, the second cover item gets null, and both frames lose
                // their listener.
                if (newIssue != null) {
                    // read block.content.items[1].newListItemName
                    newIssueName = newIssue.getNewListItemName();
                    if (mBindingIssueClickListener == null) {
                        mBindingIssueClickListener = new IssueClickListener();
                    }
                    newIssueClickListener = mBindingIssueClickListener.setIssue(newIssue);
                }
            }

            if ((dirtyFlags & 0x1bL) != 0) {
                // isEmpty guards get(0); an empty list leaves issue, issueName and
                // issueClickListener null.
                if (blockContentItems != null && !blockContentItems.isEmpty()) {
                    // read block.content.items[0]
                    issue = blockContentItems.get(0);
                }
                updateRegistration(3, issue);
                if (issue != null) {
                    if (mBindingItemClickListener == null) {
                        mBindingItemClickListener = new ItemClickListener();
                    }
                    issueClickListener = mBindingItemClickListener.setIssue(issue);
                    // read block.content.items[0].newListItemName
                    issueName = issue.getNewListItemName();
                }
                // read block.content.items[0].newListItemName == @string/new_free_title
                issueIsFreeTitle = this.extraView.getResources().getString(fi.calvavex.lataamo.R.string.new_free_title)
                            .equals(issueName);
                // equals on the resource string returns false for a null issueName, so a missing
                // first item gets no icon; the present icon appears only on an exact match with
                // new_free_title.
                if (issueIsFreeTitle) {
                        // Branch bits are recorded only in the local copy of the flags.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                if (issueIsFreeTitle) {
                        issueIcon = AppCompatResources.getDrawable(this.extraView.getContext(), fi.calvavex.lataamo.R.drawable.ic_present);
                }
            }
        }

        // A change to the block, content or items[1], or a full invalidate, rewrites the footer,
        // content frame and second cover item.
        if ((dirtyFlags & 0x17L) != 0) {
            this.contentFrame.setOnClickListener(newIssueClickListener);
            this.footerView.setOnClickListener(newIssueClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, newIssueName);
            this.secondCoverItem.setCoverItem(newIssue);
        }
        // Only a full invalidate passes this mask, so both cover items are set loading on the
        // first bind and after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.firstCoverItem.setLoading(true);
            this.secondCoverItem.setLoading(true);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.firstCoverItem.setCoverItem(issue);
            this.overlayFrame.setOnClickListener(issueClickListener);
            // issueIcon stays null unless the name matched, so a non-matching name gets no start
            // drawable.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.extraView, issueIcon);
            this.extraView.setOnClickListener(issueClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraView, issueName);
        }
        // Child bindings run after receiving their cover item and loading state above.
        executeBindingsOn(firstCoverItem);
        executeBindingsOn(secondCoverItem);
    }
    // Listener Stub Implementations
    public static class IssueClickListener implements android.view.View.OnClickListener{
        private Issue issue;

        /**
         * Returns itself only for a non-null issue; the result goes straight to
         * setOnClickListener, so a null issue means no listener is attached.
         */
        public IssueClickListener setIssue(Issue issue) {
            this.issue = issue;
            return (issue == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the click, with its view, to the Issue last passed to setIssue.
            this.issue.onClick(view);
        }
    }
    /**
     * Same pattern as IssueClickListener; executeBindings uses it for items[0] on the overlay
     * frame and extra view.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private Issue issue;

        public ItemClickListener setIssue(Issue issue) {
            this.issue = issue;
            return (issue == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.issue.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): block
        flag 1 (0x2L): block.content
        flag 2 (0x4L): block.content.items[1]
        flag 3 (0x8L): block.content.items[0]
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): block.content.items[0].newListItemName differs from @string/new_free_title
        flag 6 (0x40L): block.content.items[0].newListItemName equals @string/new_free_title
    flag mapping end*/
}
