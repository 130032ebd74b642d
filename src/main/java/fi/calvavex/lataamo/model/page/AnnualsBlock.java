/*
 * A block that lists annuals by handing items, count and filters to an AnnualsContent, which must
 * be set before any of these are called. Its layout depends on the block's view type.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import java.util.ArrayList;
import java.util.Map;

import items.ListItem;

public class AnnualsBlock extends Block {
    private AnnualsContent content;

    @Override
    public AnnualsContent getContent() {
        return content;
    }

    @Override
    public int getContentCount() {
        return content.getItems().size();
    }

    @Override
    public Map<String, String> getFilters() {
        return content.getFilters();
    }

    @Override
    public int getIcon() {
        return -1;
    }

    @Override
    public ArrayList<? extends ListItem> getItems() {
        return content.getItems();
    }

    @Override
    public int getLayoutResId() {
        // A view type of "list" selects the grid layout and any other value selects the plain
        // annuals layout; viewType must not be null here.
        return viewType.equals("list") ? R.layout.block_annuals_grid : R.layout.block_annuals;
    }

    @Override
    public EndlessScrollListener getOnScrollListener() {
        return null;
    }

    @Override
    public boolean isLayoutSupported(int layoutResId) {
        return layoutResId == R.layout.block_annuals_grid || layoutResId == R.layout.block_annuals;
    }

    @Override
    public void setFilters(Map<String, String> filters) {
        // Filters are stored on the content object, so getFilters later returns them from there.
        content.setFilters(filters);
    }

    public void setContent(AnnualsContent content) {
        this.content = content;
    }
}
