/*
 * A page block that shows one Annual with the block_annual layout; it has no filters, returns -1
 * for the icon and offers no endless scrolling.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Annual;
import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import com.google.common.collect.Lists;

import items.ListItem;

import java.util.ArrayList;
import java.util.Map;

public class AnnualBlock extends Block {
    private Annual content;

    @Override
    public Annual getContent() {
        return content;
    }

    @Override
    public int getContentCount() {
        // Fixed at 1 because the block holds one annual, even before any content is set.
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
        // Wraps the single annual in a one-element list; if setContent was never called, the list
        // holds one null entry.
        return Lists.newArrayList(new Annual[]{content});
    }

    @Override
    public int getLayoutResId() {
        return R.layout.block_annual;
    }

    @Override
    public EndlessScrollListener getOnScrollListener() {
        return null;
    }

    @Override
    public boolean isLayoutSupported(int layoutResId) {
        return layoutResId == R.layout.block_annual;
    }

    @Override
    public void setFilters(Map<String, String> filters) {
    }

    public void setContent(Annual content) {
        this.content = content;
    }
}
