/*
 * Binds an AnnualBlock variable to a layout with one root view and no other bound views. Dirty
 * bits are kept in a long that is guarded by this object's monitor. invalidateAll sets the
 * invalidate bit and schedules a rebind. A change notification with field id 0 sets bit 0x1.
 * executeBindings only clears the bits and writes no view property.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.AnnualBlock;

public class AnnualBlockBinding extends AnnualBlockBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final View rootView;

  /**
   * Starts at -1, which sets every bit, so hasPendingBindings reports true at once. The
   * constructor's invalidateAll then replaces the value with 0x2.
   */
  private long dirtyFlags = -1;

  public AnnualBlockBinding(DataBindingComponent bindingComponent, View root) {
    // With a count of 1, mapBindings returns a one-slot array, and the private constructor reads
    // the root view from slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private AnnualBlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.rootView = (View) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a first pass straight after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit; any nonzero value makes hasPendingBindings true.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 31 is accepted. Any other id returns false, so the caller can tell the variable was
    // not consumed.
    if (31 == variableId) {
      setAnnualBlock((AnnualBlock) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAnnualBlock(AnnualBlock AnnualBlock) {
    // Only stores the reference; no dirty bit is set and no rebind is requested here.
    this.mAnnualBlock = AnnualBlock;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAnnualBlock((AnnualBlock) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAnnualBlock(AnnualBlock AnnualBlock, int fieldId) {
    boolean variable = true;
    // Only field id 0 marks bit 0x1 and reports the change as handled; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
      variable = false;
    }
    return variable;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the bits inside the lock makes hasPendingBindings return false until the next
      // setter or invalidation.
      this.dirtyFlags = 0;
    }
  }
}
