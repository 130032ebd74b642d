/*
 * Models a block showing a single piece of text, with no filters and no paging. It always reports
 * one item and wraps its TextContent in a one-element list for display.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Map;

import items.ListItem;

public class TextBlock extends Block {
    private TextContent content;

    @Override
    public TextContent getContent() {
        return content;
    }

    @Override
    public int getContentCount() {
        // Fixed at one, matching the single-element list from getItems.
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
        // A new list is built on each call; if the content is unset, the list holds one null.
        return Lists.newArrayList(new TextContent[]{content});
    }

    @Override
    public int getLayoutResId() {
        return R.layout.block_text;
    }

    @Override
    public EndlessScrollListener getOnScrollListener() {
        return null;
    }

    @Override
    public boolean isLayoutSupported(int layoutId) {
        return layoutId == R.layout.block_text;
    }

    public void setContent(TextContent content) {
        this.content = content;
    }

    @Override
    public void setFilters(Map<String, String> filters) {
    }
}
