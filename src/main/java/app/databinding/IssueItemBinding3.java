/*
 * Binds an Issue to a list row made of a title, a display-name subtitle, an included cover item
 * and a click handler on the whole row. setIssue observes the issue and sets a dirty bit.
 * executeBindings then reads the title and display name, derives the title text and visibility,
 * hands the issue to the cover binding and flushes that binding. One IssueClickListener instance
 * is kept and re-pointed at each new issue.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Issue;

public class IssueItemBinding3 extends IssueItemBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		// Five bound views: the container at index 1 holds the view_cover_list_item include, whose
		// binding fills index 4.
		sIncludes = new ViewDataBinding.IncludedLayouts(5);
		sIncludes.setIncludes(1, new String[] {"view_cover_list_item"},
				new int[] {4}, new int[] {R.layout.view_cover_list_item});
		sViewsWithIds = null;
	}

	private IssueClickListener issueClickListener;
	/**
	 * Bits: 0x1 issue, 0x2 full invalidation; the constructor's invalidateAll replaces the
	 * all-ones start value.
	 */
	private long mDirtyFlags = -1L;
	private final ConstraintLayout rootLayout;
	private final CoverItemBindingBase mboundView1;

	/**
	 * Forwards a click to the stored Issue's onClick, so the row's listener stays one object while
	 * the issue it targets changes.
	 */
	public static class IssueClickListener implements View.OnClickListener {
		private Issue value;
		public IssueClickListener setValue(Issue value) {
			this.value = value;
			// Returning null for a null issue lets the caller clear the row's click listener
			// instead of attaching one.
			return value == null ? null : this;
		}
		@Override
		public void onClick(View arg0) {
			this.value.onClick(arg0);
		}
	}

	public IssueItemBinding3(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private IssueItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Only the issue is observed, so there is a single local field.
		super(bindingComponent, root, 1
				, (FrameLayout) bindings[1]
				, (TextView) bindings[3]
				, (TextView) bindings[2]
		);
		this.container.setTag(null);
		this.titleText.setTag(null);
		this.subtitleView.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.mboundView1 = (CoverItemBindingBase) bindings[4];
		// Links the cover binding to this one as its container.
		setContainedBinding(this.mboundView1);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x2L;
		}
		mboundView1.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (mboundView1.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		if (31 == variableId) {
			setIssue((Issue) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setIssue(Issue issue) {
		// Moves the listener at local field 0 to the new issue, or drops it for null.
		updateRegistration(0, issue);
		this.issue = issue;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(31);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		mboundView1.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onIssueChanged((Issue) object, fieldId);
		}
		return false;
	}
	private boolean onIssueChanged(Issue issue, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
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
		Issue issue = this.issue;
		String issueTitle = null;
		String issueDisplayName = null;
		boolean issueTitleStartsWithHash = false;
		int titleVisibility = 0;
		IssueClickListener issueClickListenerValue = null;

		// 0x3 is 0x1|0x2, so both a new issue and a full invalidation redo every value below.
		if ((dirtyFlags & 0x3L) != 0) {
			// Without an issue, the listener, title and display name all stay null.
			if (issue != null) {
				// read issue::onClick
				issueClickListenerValue = (((issueClickListener == null) ? (issueClickListener = new IssueClickListener()) : issueClickListener)).setValue(issue);
				// read issue.title
				issueTitle = issue.getTitle();
				// read issue.displayName
				issueDisplayName = issue.getDisplayName();
			}

			if (issueTitle != null) {
				// read issue.title.startsWith("#")
				issueTitleStartsWithHash = issueTitle.startsWith("#");
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (issueTitleStartsWithHash) {
					dirtyFlags |= 0x20L;
				}
				else {
					dirtyFlags |= 0x10L;
				}
			}

			// read issue.displayName.length() > 4
			boolean issueDisplayNameLengthGreaterThan4 = ((issueDisplayName != null) ? issueDisplayName.length() : 0) > 4;
			if ((dirtyFlags & 0x3L) != 0) {
				if (issueDisplayNameLengthGreaterThan4) {
					dirtyFlags |= 0x8L;
				}
				else {
					dirtyFlags |= 0x4L;
				}
			}

			// read issue.displayName.length() > 4 ? View.GONE : View.VISIBLE
			titleVisibility = ((issueDisplayNameLengthGreaterThan4) ? (View.GONE) : (View.VISIBLE));
		}
		// Example: title "#12" with display name "Spring" sets null text and, because 6 > 4, hides
		// the title; title "News" with "Vol1" shows "News", since 4 is not above 4. A null display
		// name counts as length 0 and keeps the title visible.
		if ((dirtyFlags & 0x3L) != 0) {
			// titles starting with "#" are not shown
			String issueTitleOrJavaLangObjectNull = null;
			if (!issueTitleStartsWithHash) {
				issueTitleOrJavaLangObjectNull = issueTitle;
			}
			TextViewBindingAdapter.setText(this.titleText, issueTitleOrJavaLangObjectNull);
			this.titleText.setVisibility(titleVisibility);
			TextViewBindingAdapter.setText(this.subtitleView, issueDisplayName);
			// A null listener here, which comes from a missing issue, removes any earlier click
			// handler.
			this.rootLayout.setOnClickListener(issueClickListenerValue);
			// Pushes the issue to the cover binding; the call below applies it right away.
			this.mboundView1.setCoverItem(issue);
		}
		executeBindingsOn(mboundView1);
	}
}
