package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.reader.BottomBarActivity;

/**
 * Base binding of favorites_activity: the app bar, the toolbar and the included bottom navigation,
 * plus the BottomBarActivity model handed on to the navigation.
 */
public abstract class FavoritesBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final BottomNavigationBinding navigationView;

    protected BottomBarActivity mModel;

    protected FavoritesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, Toolbar toolbar, BottomNavigationBinding navigationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.navigationView = navigationView;
    }

    public abstract void setModel(BottomBarActivity model);
}
