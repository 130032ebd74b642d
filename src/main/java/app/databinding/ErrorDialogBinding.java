/*
 * Wires the error dialog's image, button and text to a LabelViewModel held by the superclass.
 * Three ClickHandler listeners are built with this binding as callback and ids 1, 2 and 3, which
 * are the ids onClick switches on. onClick looks up the current view model at tap time and calls
 * its primary or secondary action. Because the model is read on each click, setViewModel only
 * records it and marks bit 0x1, while executeBindings attaches the listeners solely when the
 * invalidate-all bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.label.LabelViewModel;
import fi.calvavex.lataamo.R;

public class ErrorDialogBinding extends LabelBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The dialog title is found by id rather than by binding tag and lands in slot 4 of the mapped
    // array, which the constructor hands to the superclass.
    viewIdMap.put(R.id.network_error_dialog_title, 4);
  }

  private final LinearLayout rootLayout;

  private final ImageView imageView;

  private final TextView textView;

  private final View.OnClickListener clickListener;

  private final Button button;

  private final View.OnClickListener buttonClickListener;

  private final View.OnClickListener textClickListener;

  private long dirtyFlags = -1L;

  public ErrorDialogBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView,
        mapBindings(paramDataBindingComponent, paramView, 5, includes, viewIdMap));
  }

  private ErrorDialogBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Slot order from mapBindings is 0 root layout, 1 image, 2 button, 3 text, and 4 the title
    // passed to LabelBinding.
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[4]);
    this.rootLayout = (LinearLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    this.imageView = (ImageView)paramArrayOfObject[1];
    this.imageView.setTag(null);
    this.textView = (TextView) paramArrayOfObject[3];
    this.textView.setTag(null);
    this.button = (Button) paramArrayOfObject[2];
    this.button.setTag(null);
    setRootTag(paramView);
    this.clickListener = new ClickHandler(this, 1);
    this.buttonClickListener = new ClickHandler(this, 2);
    this.textClickListener = new ClickHandler(this, 3);
    invalidateAll();
  }

  public void setViewModel(LabelViewModel paramErrorDialogViewModel) {
    this.viewModel = paramErrorDialogViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }

  @Override
  public final void onClick(int paramInt, View paramView) {
    LabelViewModel errorDialogViewModel;
    boolean bool;
    // Ids 1 (image) and 3 (text) both call onPrimaryClick, and id 2 (button) calls
    // onSecondaryClick. Any other id, or a null view model, does nothing.
    switch (paramInt) {
      default:
        return;
      case 3:
        errorDialogViewModel = this.viewModel;
        bool = false;
        if (errorDialogViewModel != null)
          bool = true;
        if (!bool)
          return;
        errorDialogViewModel.onPrimaryClick();
        return;
      case 2:
        errorDialogViewModel = this.viewModel;
        bool = false;
        if (errorDialogViewModel != null)
          bool = true;
        if (!bool)
          return;
        errorDialogViewModel.onSecondaryClick();
        return;
      case 1:
        break;
    }
    errorDialogViewModel = this.viewModel;
    bool = false;
    if (errorDialogViewModel != null)
      bool = true;
    if (!bool)
      return;
    errorDialogViewModel.onPrimaryClick();
  }

  @Override
  protected void executeBindings() {
    long l;
    synchronized (this) {
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // A view-model change alone (l = 0x1) skips this block, since the listeners read the model at
    // click time. For example, after construction l = 0x2 and the three listeners are attached
    // once.
    if ((l & 0x2L) != 0L) {
      this.imageView.setOnClickListener(this.clickListener);
      this.button.setOnClickListener(this.buttonClickListener);
      this.textView.setOnClickListener(this.textClickListener);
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
      // Sets only the invalidate bit, which is the only bit executeBindings tests.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = true;
    if (30 == paramInt) {
      setViewModel((LabelViewModel)paramObject);
      return bool;
    }
    return false;
  }
}
