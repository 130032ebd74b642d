/*
 * Binds a TextBlock to a layout holding an included title bar and a LinkTextView that shows the
 * content as text. Setting or changing the block, its content or the title bar sets bits in
 * mDirtyFlags. executeBindings takes and clears them under the lock, passes the block to the title
 * bar binding and sets the text. It always ends by flushing the title bar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.page.TextBlock;
import fi.calvavex.lataamo.model.page.TextContent;
import fi.calvavex.lataamo.ui.util.LinkTextView;

public class TextBlockBinding2 extends TextBlockBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		// Index 0, the root, holds the block_titlebar include, whose binding fills index 2; the
		// text view is index 1.
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(0, new String[] {"block_titlebar"},
				new int[] {2}, new int[] {R.layout.block_titlebar});
		sViewsWithIds = null;
	}

	/**
	 * Bits: 0x1 block, 0x2 title bar, 0x4 content, 0x8 full invalidation.
	 */
	private long mDirtyFlags = -1L;
	private final LinearLayout rootLayout;
	private final LinkTextView mboundView1;

	public TextBlockBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private TextBlockBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 3
				, (BlockLayoutBinding) bindings[2]
		);
		setContainedBinding(this.titleBar);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.mboundView1 = (LinkTextView) bindings[1];
		this.mboundView1.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Like a changed block, 0x8 refreshes both the title bar and the text.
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
			setBlock((TextBlock) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setBlock(TextBlock block) {
		// Moves the listener at local field 0 to the new block, or drops it for null.
		updateRegistration(0, block);
		this.mTextBlock = block;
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
				return onBlockChanged((TextBlock) object, fieldId);
			case 1 :
				return onTitleBarChanged((BlockLayoutBinding) object, fieldId);
			case 2 :
				return onContentChanged((TextContent) object, fieldId);
		}
		return false;
	}
	private boolean onBlockChanged(TextBlock textBlock, int fieldId) {
		// Only fieldId 0 is handled, so the content bit is set by the content's own listener, not
		// by the block.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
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
	private boolean onContentChanged(TextContent content, int fieldId) {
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
		CharSequence textBlockContentAsText = null;
		TextBlock block = mTextBlock;
		TextContent textBlockContent = null;

		// 0xd is 0x1|0x4|0x8; a content change alone gives 0x4, which re-reads the text but fails
		// the 0x9 test, leaving the title bar as it is.
		if ((dirtyFlags & 0xdL) != 0) {
			if (block != null) {
				// read block.content
				textBlockContent = block.getContent();
			}
			// Runs even for a null block, moving local field 2 off any previous content.
			updateRegistration(2, textBlockContent);


			if (textBlockContent != null) {
				// read block.content.asText
				textBlockContentAsText = textBlockContent.getAsText();
			}
		}
		if ((dirtyFlags & 0x9L) != 0) {
			this.titleBar.setBlock(block);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			// A null block or null content passes null here.
			TextViewBindingAdapter.setText(this.mboundView1, textBlockContentAsText);
		}
		// Applies the title bar's pending changes in this same pass.
		executeBindingsOn(titleBar);
	}
}
