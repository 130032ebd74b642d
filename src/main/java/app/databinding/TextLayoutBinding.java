/*
 * Abstract data binding base for a text layout with a title view and a `LinearLayout` container.
 * Subclasses implement how a `ReaderViewModel` is bound to these views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.reading.ReaderViewModel;

public abstract class TextLayoutBinding extends ViewDataBinding {

    public final TextView titleView;
    protected ReaderViewModel viewModel;
    public final LinearLayout container;

    protected TextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView
            , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.container = container;
    }

    /**
     * Implementations take the reader view model and are responsible for refreshing the title and
     * the container from it.
     */
    public abstract void setViewModel(ReaderViewModel viewModel);

}
