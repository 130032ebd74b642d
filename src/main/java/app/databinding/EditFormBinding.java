/*
 * Holds the views of an editable form field as final non-null fields set once in the constructor:
 * a group, an outer container, an input row with left and right icons, the text input and a
 * message view, next to a separate icon. It declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding extends ViewDataBinding {
  @NonNull
  public final Group group;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView messageView;

  /**
   * Each view argument is stored in the field at the same position, so passing two views of the
   * same type in swapped order compiles but fills the wrong fields.
   */
  protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group group, ConstraintLayout container, AppCompatImageView icon,
      ConstraintLayout inputLayout, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
      EditText inputField, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.container = container;
    this.icon = icon;
    this.inputLayout = inputLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.inputField = inputField;
    this.messageView = messageView;
  }
}
