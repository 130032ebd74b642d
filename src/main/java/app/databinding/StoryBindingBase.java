package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Story;

/**
 * Base for a story item with title, author, subtitle and a container. story and isSelected are
 * held for the subclass to bind.
 */
public abstract class StoryBindingBase extends ViewDataBinding {
  public final TextView titleView;

  public final TextView authorView;

  public final TextView pageCountView;

  public final FrameLayout container;

  protected Story story;

  protected boolean isSelected;

  protected StoryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView authorView, TextView pageCountView, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.authorView = authorView;
    this.pageCountView = pageCountView;
    this.container = container;
  }
}
