/*
 * A header block for the annual page that carries only a total count for the
 * block_annualpage_header layout. It has no content object and no item list, since getItems
 * returns null. It has no filters and no scroll listener, yet it reports a content count of 1.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import java.util.ArrayList;
import java.util.Map;

import items.ListItem;

public class AnnualPageHeaderBlock extends Block {

    /**
     * Set by the caller through setTotalCount and only read back here; it stays 0 until set.
     */
    private int totalCount;

    @Override
    public Content getContent() {
        return null;
    }

    @Override
    public int getContentCount() {
        return 1;
    }

    @Override
    public Map<String, String> getFilters() {
        return null;
    }

    @Override
    public int getIcon() {
        return -1;
    }

    @Override
    public ArrayList<? extends ListItem> getItems() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.block_annualpage_header;
    }

    @Override
    public EndlessScrollListener getOnScrollListener() {
        return null;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public boolean isLayoutSupported(int layoutResId) {
        return layoutResId == R.layout.block_annualpage_header;
    }

    @Override
    public void setFilters(Map<String, String> filters) {

    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
