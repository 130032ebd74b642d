/*
 * Binds one banner item to a rounded, centered image that forwards clicks to the item.
 * setBannerItem stores the item, ORs bit 0x1 into the dirty flags and requests a rebind. Later,
 * executeBindings snapshots and clears the flags under the lock. When bit 0x1 or the
 * invalidate-all bit 0x2 is set, it wires a reused BannerClickListener and loads the item's
 * default image. The listener is created once and rebound to each new item rather than
 * reallocated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.page.BannerItem;
import fi.calvavex.lataamo.model.page.Image;

public class BannerItemBinding2 extends BannerBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = null;

  private final ConstraintLayout rootLayout;

  private final ImageView imageView;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
   * binding pass runs.
   */
  private long dirtyFlags = -1L;

  private BannerClickListener bannerClickListener;

  public BannerItemBinding2(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView,
        mapBindings(paramDataBindingComponent, paramView, 2, includes, viewIdMap));
  }

  private BannerItemBinding2(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0);
    this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    this.imageView = (ImageView)paramArrayOfObject[1];
    this.imageView.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = true;
    if (31 == paramInt) {
      setBannerItem((BannerItem)paramObject);
      return bool;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }

  public void setBannerItem(BannerItem paramBannerItem) {
    this.banner = paramBannerItem;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long l;
    synchronized (this) {
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    BannerItem bannerItem = this.banner;
    BannerClickListener bannerClickListener2 = null;
    String str2;
    // Either a new item (0x1) or a full invalidation (0x2) redoes both the listener and the image.
    // For example, flags 0x2 right after construction give l1 = 2, and a later setBannerItem alone
    // gives l1 = 1.
    long l1 = l & 0x3L;
    if (l1 != 0L) {
      Image image = null;
      // With no item, both the listener and the image URL stay null, so the image view loses its
      // click handler and is passed a null URL.
      if (bannerItem != null) {
        BannerClickListener bannerClickListener = this.bannerClickListener;
        if (bannerClickListener == null) {
          bannerClickListener = new BannerClickListener();
          this.bannerClickListener = bannerClickListener;
        }
        bannerClickListener2 = bannerClickListener.bind(bannerItem);
        image = bannerItem.getImages();
      }
      str2 = image != null ? image.getDefaultImage() : null;
    } else {
      str2 = null;
    }
    if (l1 != 0L) {
      this.imageView.setOnClickListener(bannerClickListener2);
      ImageView imageView = this.imageView;
      // getDimension returns the corner radius already converted to pixels for the current
      // display.
      BindingAdapters.loadCenteredImage(imageView, str2, true,
          imageView.getResources().getDimension(R.dimen.smallbanner_corner_radius));
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, and nothing is lost because executeBindings only tests the
      // combined mask 0x3.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  public static class BannerClickListener implements View.OnClickListener {
    private BannerItem value;

    public BannerClickListener bind(BannerItem param1BannerItem) {
      this.value = param1BannerItem;
      if (param1BannerItem == null)
        return null;
      return this;
    }

    @Override
    public void onClick(View param1View) {
      // value is non-null whenever this listener is attached, because bind returns null instead of
      // itself for a null item.
      this.value.onClick(param1View);
    }
  }
}
