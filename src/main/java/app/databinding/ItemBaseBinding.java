/*
 * Abstract base binding for an item row. It stores five views (icon, guideline, content view,
 * start and end images) as public final fields and holds a protected SessionViewModel for
 * subclasses. The constructor forwards component, root and local field count to ViewDataBinding
 * and then keeps the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account.SessionViewModel;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    public final Guideline guideline;
    public final View contentView;
    public final ImageView startImage;

    protected SessionViewModel viewModel;

    public final ImageView endImage;

    protected ItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                              final AppCompatImageView iconView, final Guideline guideline, final View contentView,
                              final ImageView startImage, final ImageView endImage) {
        super(bindingComponent, root, localFieldCount);

        this.iconView = iconView;
        this.guideline = guideline;
        this.contentView = contentView;
        this.startImage = startImage;
        this.endImage = endImage;

    }
}
