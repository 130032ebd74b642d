/*
 * A block that shows articles from its ArticlesContent in the block_articles layout; its count and
 * items come from that content.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import java.util.ArrayList;
import java.util.Map;

import items.ListItem;

public class ArticlesBlock extends Block {
    private ArticlesContent content;

    @Override
    public Content getContent() {
        return content;
    }

    @Override
    public int getContentCount() {
        // Counts every article, with no cap.
        return content.getItems().size();
    }

    @Override
    public Map<String, String> getFilters() {
        // Reports no filters even though the content may carry some, and setFilters below ignores
        // its argument.
        return null;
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
        return R.layout.block_articles;
    }

    @Override
    public EndlessScrollListener getOnScrollListener() {
        return null;
    }

    @Override
    public boolean isLayoutSupported(int layoutResId) {
        return layoutResId == R.layout.block_articles;
    }

    @Override
    public void setFilters(Map<String, String> filters) {
    }
}
