/*
 * Abstract data-binding base for a page header layout. It exposes the root constraint layout and
 * the title text view, and keeps the header block for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.AnnualPageHeaderBlock;

public abstract class AnnualPageHeaderBinding extends ViewDataBinding {
    public final ConstraintLayout root;

    public final TextView titleView;

    /**
     * This field is protected so concrete subclasses can set and read the bound block; nothing in
     * this class assigns it.
     */
    protected AnnualPageHeaderBlock mBlock;

    protected AnnualPageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout root, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleView = titleView;
    }
}
