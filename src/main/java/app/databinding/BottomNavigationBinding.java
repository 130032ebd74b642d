/*
 * Abstract base binding for the bottom navigation layout: a concrete subclass passes in the five
 * LinearLayout item containers, which stay fixed for the binding's life, and must implement
 * setModel to bind a BottomBarActivity into mModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BottomNavigationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout firstLayout;
    @NonNull
    public final android.widget.LinearLayout secondLayout;
    @NonNull
    public final android.widget.LinearLayout thirdLayout;
    @NonNull
    public final android.widget.LinearLayout fourthLayout;
    @NonNull
    public final android.widget.LinearLayout fifthLayout;
    protected app.reader.BottomBarActivity mModel;

    protected BottomNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout firstLayout
        , android.widget.LinearLayout secondLayout
        , android.widget.LinearLayout thirdLayout
        , android.widget.LinearLayout fourthLayout
        , android.widget.LinearLayout fifthLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
    }
    /**
     * Included copies such as FavoritesBinding's navigationView receive their model through this
     * method during the parent's executeBindings.
     */
    public abstract void setModel(@Nullable app.reader.BottomBarActivity Model);
}
