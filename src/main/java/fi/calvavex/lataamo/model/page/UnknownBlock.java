/*
 * Is an empty block: it renders the block_unknown layout and reports no content, no items, no
 * filters and no paging, with a count of zero.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import java.util.ArrayList;
import java.util.Map;

import items.ListItem;

public class UnknownBlock extends Block {
    @Override
    public Content getContent() {
        return null;
    }

    @Override
    public int getContentCount() {
        // Zero matches the null content and items; callers must not iterate getItems here.
        return 0;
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
        return R.layout.block_unknown;
    }

    @Override
    public EndlessScrollListener getOnScrollListener() {
        return null;
    }

    @Override
    public boolean isLayoutSupported(int layoutId) {
        return layoutId == R.layout.block_unknown;
    }

    @Override
    public void setFilters(Map<String, String> filters) {
    }
}
