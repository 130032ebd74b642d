/*
 * Placeholder block that fills one row with the block_empty layout and a message string resource;
 * it has no items, filters, content or scrolling.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import items.ListItem;

import java.util.ArrayList;
import java.util.Map;

public class EmptyBlock extends Block {

    private int text;

    public int getText() {
        // Zero means no text was set, so the downloads_empty_stories message is used.
        return text != 0 ? text : R.string.downloads_empty_stories;
    }

    public void setText(int text) {
        this.text = text;
    }

    @Override
    public int getIcon() {
        return -1;
    }

    @Override
    public Map<String, String> getFilters() {
        return null;
    }

    @Override
    public void setFilters(Map<String, String> filters) {

    }

    @Override
    public int getContentCount() {
        // A single row, so hasFilter in the base class stays false, since it needs more than one
        // item.
        return 1;
    }

    @Override
    public ArrayList<? extends ListItem> getItems() {
        return null;
    }

    @Override
    public EndlessScrollListener getOnScrollListener() {
        return null;
    }

    @Override
    public boolean isLayoutSupported(int layoutId) {
        return layoutId == R.layout.block_empty;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.block_empty;
    }

    @Override
    public Content getContent() {
        return null;
    }
}
