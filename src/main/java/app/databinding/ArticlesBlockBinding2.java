/*
 * Binds an ArticlesBlock to a layout holding an included title bar and a RecyclerView of articles.
 * Setting or changing the block, its content or the title bar sets bits in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, then refreshes only the views those
 * bits cover. The block goes to the title bar binding and the content's items go to the list, and
 * each pass ends by flushing the title bar's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.attributes.BindingAdapters;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.page.ArticlesBlock;
import fi.calvavex.lataamo.model.page.Content;

import java.util.ArrayList;

public class ArticlesBlockBinding2 extends ArticlesBlockBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		// Index 0, the root, contains the block_titlebar include, whose binding fills index 2; the
		// list is index 1.
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(0, new String[] {"block_titlebar"},
				new int[] {2}, new int[] {R.layout.block_titlebar});
		sViewsWithIds = null;
	}

	/**
	 * Bits: 0x1 block, 0x2 title bar, 0x4 content, 0x8 full invalidation; the constructor's
	 * invalidateAll replaces the all-ones start value with 0x8.
	 */
	private long mDirtyFlags = -1L;
	private final LinearLayout rootLayout;
	private final RecyclerView articlesList;

	public ArticlesBlockBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ArticlesBlockBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 3
				, (BlockLayoutBinding) bindings[2]
		);
		setContainedBinding(this.titleBar);
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the tag that mapBindings used to find this view.
		this.rootLayout.setTag(null);
		this.articlesList = (RecyclerView) bindings[1];
		this.articlesList.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// executeBindings treats 0x8 like a changed block, so the title bar and the list are
			// both refreshed.
			mDirtyFlags = 0x8L;
		}
		titleBar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (titleBar.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		if (31 == variableId) {
			setBlock((ArticlesBlock) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setBlock(ArticlesBlock block) {
		// Moves the listener at local field 0 to the new block, or drops it when the block is
		// null.
		updateRegistration(0, block);
		this.mArticlesBlock = block;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(31);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		titleBar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onBlockChanged((ArticlesBlock) object, fieldId);
			case 1 :
				return onTitleBarChanged((BlockLayoutBinding) object, fieldId);
			case 2 :
				return onContentChanged((Content) object, fieldId);
		}
		return false;
	}
	private boolean onBlockChanged(ArticlesBlock articlesBlock, int fieldId) {
		// fieldId 0 dirties the whole block, while fieldId 3 only sets the content bit, which
		// refreshes the list but not the title bar.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 3) {
			// the block's content changed
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onTitleBarChanged(BlockLayoutBinding titleBar, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onContentChanged(Content content, int fieldId) {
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
		ArticlesBlock block = mArticlesBlock;
		ArrayList articlesBlockContentItems = null;
		Content articlesBlockContent = null;

		// 0xd is 0x1|0x4|0x8. Example: a content change alone gives 0x4; 0x4 & 0xd is nonzero so
		// the items are re-read, while 0x4 & 0x9 is zero so the title bar is skipped.
		if ((dirtyFlags & 0xdL) != 0) {
			if (block != null) {
				// read block.content
				articlesBlockContent = block.getContent();
			}
			// Runs even for a null block, moving local field 2 off any previous content.
			updateRegistration(2, articlesBlockContent);


			if (articlesBlockContent != null) {
				// read block.content.items
				articlesBlockContentItems = articlesBlockContent.getItems();
			}
		}
		if ((dirtyFlags & 0x9L) != 0) {
			this.titleBar.setBlock(block);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			BindingAdapters.setRecyclerItems(this.articlesList, articlesBlockContentItems, 0, 0, R.layout.block_articles_item);
		}
		// Applies the title bar's pending changes in this same pass.
		executeBindingsOn(titleBar);
	}
}
