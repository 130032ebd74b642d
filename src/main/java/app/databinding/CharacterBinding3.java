/*
 * Abstract binding base that keeps a protected Character variable for subclasses and passes its
 * constructor arguments on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CharacterBinding3 extends ViewDataBinding {
  protected fi.calvavex.lataamo.model.Character character;

  protected CharacterBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
