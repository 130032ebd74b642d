/*
 * Abstract binding holder that wraps a nested BlockLayoutBinding for a stories block. It keeps a
 * protected StoriesBlock field and declares setBlock for a concrete subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.StoriesBlock;

public abstract class StoriesBlockBinding extends ViewDataBinding {
    @NonNull
    public final BlockLayoutBinding storiesView;
    protected StoriesBlock block;

    protected StoriesBlockBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BlockLayoutBinding storiesView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.storiesView = storiesView;
    }

    public abstract void setBlock(@Nullable StoriesBlock block);

}
