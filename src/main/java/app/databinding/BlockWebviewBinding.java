/*
 * Loads the bound WebBlock's uri into the root web view. It observes no fields, so only
 * setWebBlock or invalidateAll marks it dirty. executeBindings then calls loadUrl when the uri is
 * not null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import fi.calvavex.lataamo.model.page.WebBlock;
import fi.calvavex.lataamo.ui.util.LataamoWebView;

/**
 * Binds a web block (block_webview): the web view, which is the root, loads the block's uri.
 */
public class BlockWebviewBinding extends WebBlockBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = null;

  public BlockWebviewBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private BlockWebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means changes inside the WebBlock never trigger a rebind. Only a
    // new setWebBlock call does.
    super(bindingComponent, root, 0
        , (LataamoWebView) bindings[0]
        );
    this.webView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit. With no block set, the pass it causes loads nothing.
        mDirtyFlags = 0x2L;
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
    // No fields are registered, so no change is ever handled here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    if (31 == variableId) {
      setWebBlock((WebBlock) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  public void setWebBlock(@androidx.annotation.Nullable WebBlock WebBlock) {
    // Unlike the banner binding, the block is stored without any registration.
    this.webBlock = WebBlock;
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    WebBlock block = webBlock;
    String blockUri = null;

    // 0x3 covers a new webBlock or a full rebind.
    if ((dirtyFlags & 0x3L) != 0) {
        if (block != null) {
            blockUri = block.getUri();
        }
        // A null block or null uri leaves the web view showing whatever it had.
        if (blockUri != null) {
            // Every qualifying pass calls loadUrl, so invalidateAll or setting the same block
            // again reloads the page.
            this.webView.loadUrl(blockUri);
        }
    }
  }
  // dirty flag: 0x1 webBlock, 0x2 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
