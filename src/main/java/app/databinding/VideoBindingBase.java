/*
 * Abstract data binding base holding a Video for a subclass to bind. The constructor passes its
 * arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Video;

public abstract class VideoBindingBase extends ViewDataBinding {
  protected Video mVideo;

  protected VideoBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
