/*
 * Abstract data-binding base that holds five circular avatar image views. All of them are supplied
 * once through the constructor and kept final, so subclasses and callers address them directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarRowBinding extends ViewDataBinding {

  public final CircleImageView avatar1;

  public final CircleImageView avatar2;

  public final CircleImageView avatar3;

  public final CircleImageView avatar4;

  public final CircleImageView avatar5;

  /**
   * Each avatar argument is stored as passed, in the same order.
   */
  protected AvatarRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar1, CircleImageView avatar2, CircleImageView avatar3,
      CircleImageView avatar4, CircleImageView avatar5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
  }

}
