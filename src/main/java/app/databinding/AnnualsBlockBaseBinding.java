/*
 * Abstract base that holds the included title bar binding and the AnnualsBlock variable for
 * block_annuals_grid.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.AnnualsBlock;

/**
 * Base binding of block_annuals_grid: the included title bar and the AnnualsBlock variable.
 */
public abstract class AnnualsBlockBaseBinding extends ViewDataBinding {
    public final BlockLayoutBinding titlebar;

    protected AnnualsBlock mBlock;

    protected AnnualsBlockBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BlockLayoutBinding titlebar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titlebar = titlebar;
    }

    /**
     * Callers can set the block through this without knowing the concrete layout class.
     */
    public abstract void setBlock(AnnualsBlock block);
}
