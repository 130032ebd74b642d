/*
 * Declares the views and the two bindable values, a LoginViewModel and a title string, that a
 * concrete toolbar layout binding fills in and writes setters for.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

/**
* Base class of the layout's binding; it stores all views with IDs.
*/
public abstract class ToolbarBindingBase extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final Toolbar toolbar;
    public final TextView subtitleView;
    public final TextView summaryView;
    public final TextView titleView;
    /**
     * Protected, so a subclass's binding code can read the values after its setters store them.
     */
    protected LoginViewModel viewModel;
    protected String title;

    /**
     * localFieldCount is handed to ViewDataBinding as the number of observable slots the subclass
     * registers.
     */
    protected ToolbarBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView titleView
        , TextView subtitleView
        , TextView summaryView
        , Toolbar toolbar
        , ConstraintLayout contentLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.summaryView = summaryView;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
    }
    public abstract void setViewModel(LoginViewModel ViewModel);
    public abstract void setTitle(String Title);

}
