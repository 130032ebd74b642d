/*
 * Binds a banner block to a layout with a root view and one image. It shows the block's large
 * banner image and makes the whole root clickable, passing taps on to the first banner item of the
 * block's content. setBlock and observed changes to the block or its content set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views that the set bits affect. The block is observed as local field 1, and its content
 * as local field 0, which is registered again on each binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attributes.BindingAdapters;

import fi.calvavex.lataamo.model.page.BannerBlock;
import fi.calvavex.lataamo.model.page.BannerContent;
import fi.calvavex.lataamo.model.page.BannerItem;

import java.util.ArrayList;

public class BannerBinding3 extends BannerBaseBinding2 {

	private static final ViewDataBinding.IncludedLayouts sIncludes =
			null;
	private static final android.util.SparseIntArray sViewsWithIds = null;

	private BannerClickListener bannerClickListener;

	public BannerBinding3(DataBindingComponent bindingComponent, View root) {
		// mapBindings fills an array of 2 slots, with the root layout at index 0 and the image at
		// index 1, and the private constructor casts them in that order.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private BannerBinding3(DataBindingComponent bindingComponent,
                           View root, Object[] bindings) {
		super(bindingComponent, root, 2
                        , (ConstraintLayout) bindings[0]
                        , (ImageView) bindings[1]
                );

		this.bannerImage.setTag(null);
		this.root.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x4 means rebind everything; it lies inside both masks, 0x7 and 0x6, tested in
			// executeBindings, so both the click listener and the image are recomputed.
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only variable id 31 is accepted; any other id returns false, so the caller can tell the
		// value was not applied.
		if (31 == variableId) {
			setBlock((BannerBlock) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setBlock(BannerBlock Block) {

		// Registering the block as local field 1 sends its later change notifications to
		// onChangeBlock.
		updateRegistration(1, Block);
		this.banner = Block;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(31);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeContent((BannerContent) object, fieldId);
			case 1 :
				return onChangeBlock((BannerBlock) object, fieldId);
		}
		return false;
	}
	private boolean onChangeContent(BannerContent Content, int fieldId) {
		// Only a notification with field id 0 sets bit 0x1; any other property id leaves the flags
		// as they are and returns false.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeBlock(BannerBlock Block, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The flags are copied and cleared under the same lock the setters use, so a change that
		// arrives during binding sets a fresh bit for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		BannerBlock Block = this.banner;

		String BlockLargeBannerImage = null;
		String BannerImageUrl = null;
		BannerClickListener ContentBannersBannerOnClick = null;
		ArrayList<BannerItem> ContentBanners = null;
		BannerContent Content = null;
		BannerItem ContentBannersBanner = null;
		boolean BlockIsNotNull = false;

		// Mask 0x7 means the content, the block or everything changed. Bits 0x8 and 0x10 record
		// whether the block is null, and 0x20 and 0x40 do the same only when the block or
		// everything changed. For example, a content-only change (0x1) with a block set adds 0x10
		// but not 0x40, so the listener is rebuilt while the image is not reloaded.
		if ((dirtyFlags & 0x7L) != 0) {

			BlockIsNotNull = Block != null;
			if (BlockIsNotNull) {
				dirtyFlags |= 0x10L;
			} else {
				dirtyFlags |= 0x8L;
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if (BlockIsNotNull) {
					dirtyFlags |= 0x40L;
				} else {
					dirtyFlags |= 0x20L;
				}
			}
		}

		if ((dirtyFlags & 0x40L) != 0) {

			if (Block != null) {
				BlockLargeBannerImage = Block.getLargeBannerImage();
			}
		}
		if ((dirtyFlags & 0x10L) != 0) {

			if (Block != null) {
				Content = Block.getContent();
			}
			// Registering the current content, which may be null, keeps local field 0 pointed at
			// the content now in use, so its changes reach onChangeContent.
			updateRegistration(0, Content);

			if (Content != null) {
				ContentBanners = Content.getBanners();
			}

			if (ContentBanners != null && !ContentBanners.isEmpty()) {
				// The first item is read only from a non-empty list, because get(0) on an empty
				// list throws.
				ContentBannersBanner = ContentBanners.get(0);
			}

			if (ContentBannersBanner != null) {
				// One listener instance is created lazily and reused; each pass only swaps the
				// item it forwards to.
				if (bannerClickListener == null) {
					bannerClickListener = new BannerClickListener();
				}
				ContentBannersBannerOnClick = bannerClickListener.setValue(ContentBannersBanner);
			}
		}
		// without a block there is no click handler and no image
		if ((dirtyFlags & 0x7L) == 0 || !BlockIsNotNull) {
			ContentBannersBannerOnClick = null;
		}
		if ((dirtyFlags & 0x6L) != 0 && BlockIsNotNull) {
			BannerImageUrl = BlockLargeBannerImage;
		}
		if ((dirtyFlags & 0x7L) != 0) {

			this.root.setOnClickListener(ContentBannersBannerOnClick);
		}
		if ((dirtyFlags & 0x6L) != 0) {

			// With no block the URL stays null and the image is still reloaded with it; the shadow
			// width is read from the image_shadow_width dimension resource.
			BindingAdapters.loadCenteredImage(this.bannerImage, BannerImageUrl, true, this.bannerImage.getResources().getDimension(fi.calvavex.lataamo.R.dimen.image_shadow_width));
		}
	}
	/**
	 * Holds one banner item and passes each click on to that item's onClick; setValue returns null
	 * for a null item, so the caller gets no listener in that case.
	 */
	public static class BannerClickListener implements  android.view.View.OnClickListener{
		private BannerItem value;
		public BannerClickListener setValue(BannerItem value) {
			this.value = value;
			if (value == null) {
				return null;
			}
			return this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			this.value.onClick(arg0);
		}
	}
	// dirty flag
	private long dirtyFlags = -1L;
}
