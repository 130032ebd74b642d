/*
 * Abstract binding base for a screen shell bound to a BottomBarActivity. The constructor stores a
 * root ConstraintLayout, an optional FrameLayout container, an optional nested bottom-navigation
 * binding and a required nested footer binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.reader.BottomBarActivity;

public abstract class ContainerBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final FrameLayout container;

    @Nullable
    public final BottomNavigationBinding bottomNavigation;

    @NonNull
    public final EditFormBinding footerBinding;

    // variables
    @Nullable
    protected BottomBarActivity viewModel;

    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , FrameLayout container
        , BottomNavigationBinding bottomNavigation
        , EditFormBinding footerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.container = container;
        this.bottomNavigation = bottomNavigation;
        this.footerBinding = footerBinding;
    }
}
