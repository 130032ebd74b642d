/*
 * Fills the banner RecyclerView from the bound BannerBlock. It watches two observable slots: the
 * block itself and its content object. A change to either, or a full invalidate, sets dirty bits.
 * The next executeBindings then reads the block's content banners and hands them to
 * BindingAdapters.setRecyclerItems.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.attributes.BindingAdapters;

/**
 * Binds the default banner block (block_banner): the banners of the block's content fill the
 * recycler list, one block_banner_item each.
 */
public class BlockBannerBinding extends BannerBlockBinding9  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @androidx.annotation.NonNull
  private final androidx.recyclerview.widget.RecyclerView bannerList;

  public BlockBannerBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // mapBindings with 1 collects one view, the root RecyclerView, into slot 0. No includes or id
    // table are used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private BlockBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: 0 the block, 1 the block's content.
    super(bindingComponent, root, 2
        );
    this.bannerList = (androidx.recyclerview.widget.RecyclerView) bindings[0];
    this.bannerList.setTag(null);
    setRootTag(root);
    // This sets the full-rebind bit, so the first pass sets the list even when no block was ever
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field id 0 means the whole observed object changed. Changes reported for other property ids
    // are ignored.
    if ((localFieldId == 0 || localFieldId == 1) && fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    if (31 == variableId) {
      setBannerBlock((fi.calvavex.lataamo.model.page.BannerBlock) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  public void setBannerBlock(@androidx.annotation.Nullable fi.calvavex.lataamo.model.page.BannerBlock BannerBlock) {
    // Slot 0 follows the new block, so the old block's changes no longer trigger rebinding.
    updateRegistration(0, BannerBlock);
    this.bannerBlock = BannerBlock;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // 31 is the same variable id that setVariable accepts.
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
    java.util.ArrayList<fi.calvavex.lataamo.model.page.BannerItem> blockContentBanners = null;
    fi.calvavex.lataamo.model.page.BannerBlock block = bannerBlock;
    fi.calvavex.lataamo.model.page.BannerContent blockContent = null;

    // 0x7 covers the block, the content and the full rebind.
    if ((dirtyFlags & 0x7L) != 0) {
        if (block != null) {
            blockContent = block.getContent();
        }
        // Slot 1 is registered again on each pass, so a replaced content object is observed
        // instead of the old one. A null content stops observing.
        updateRegistration(1, blockContent);
        if (blockContent != null) {
            blockContentBanners = blockContent.getBanners();
        }
        // A null block or null content sends a null banners list here. Example: block set to null
        // gives content null, then banners null.
        BindingAdapters.setRecyclerItems(this.bannerList, blockContentBanners, 0, 0, fi.calvavex.lataamo.R.layout.block_banner_item);
    }
  }
  // dirty flag: 0x1 block, 0x2 block.content, 0x4 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
