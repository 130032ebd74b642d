/*
 * Binds a banner block to one RecyclerView. Setting the block marks it dirty and requests a
 * rebind. executeBindings then reads block.getContent().getBanners() and hands that list to a
 * binding adapter along with the small banner item layout. The block and its content are observed
 * as local fields 0 and 1, so a change notification from either one sets its dirty bit through
 * onFieldChange. Dirty-flag access is guarded by the binding's own monitor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.attributes.BindingAdapters;

public class BannerBlockBinding3 extends BannerBlockBinding2  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @androidx.annotation.NonNull
  private final androidx.recyclerview.widget.RecyclerView bannerList;

  public BannerBlockBinding3(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // The root holds one bound view, so mapBindings returns a one-element array whose slot 0 is
    // the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private BannerBlockBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        );
    this.bannerList = (androidx.recyclerview.widget.RecyclerView) bindings[0];
    // Clearing the tag drops the placeholder tag that mapBindings used to find this view.
    this.bannerList.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit is set here, because executeBindings treats all three low bits
        // the same way and any of them rebuilds the list.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeBlock((fi.calvavex.lataamo.model.page.BannerBlock) object, fieldId);
        case 1 :
            return onChangeBlockContent((fi.calvavex.lataamo.model.page.BannerContent) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBlock(fi.calvavex.lataamo.model.page.BannerBlock Block, int fieldId) {
    // Only field id 0 marks the block dirty; any other property id returns false and schedules no
    // rebind.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeBlockContent(fi.calvavex.lataamo.model.page.BannerContent BlockContent, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    if (31 == variableId) {
      setBlock((fi.calvavex.lataamo.model.page.BannerBlock) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  public void setBlock(@androidx.annotation.Nullable fi.calvavex.lataamo.model.page.BannerBlock Block) {
    // Registering the block as local field 0 moves the observer from any previous block to this
    // one, and a null block just drops the observation.
    updateRegistration(0, Block);
    this.mBlock = Block;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // blockContent.banners
    java.util.ArrayList<fi.calvavex.lataamo.model.page.BannerItem> blockContentBanners = null;
    // block
    fi.calvavex.lataamo.model.page.BannerBlock block = mBlock;
    // blockContent
    fi.calvavex.lataamo.model.page.BannerContent blockContent = null;

    if ((dirtyFlags & 0x7L) != 0) {


        if (block != null) {
            // read block.getContent()
            blockContent = block.getContent();
        }
        // Local field 1 is re-registered on every pass because the content object may have
        // changed; when block is null, this clears the registration.
        updateRegistration(1, blockContent);


        if (blockContent != null) {
            // read blockContent.banners
            blockContentBanners = blockContent.getBanners();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // With a null block or null content, blockContentBanners stays null, and that null is what
        // the adapter receives.
        BindingAdapters.setRecyclerItems(this.bannerList, blockContentBanners, 0, 0, fi.calvavex.lataamo.R.layout.block_banner_small_item);
    }
  }
  // dirty flag: 0x1 block, 0x2 block.content, 0x4 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
