/*
 * Models a block that shows a web view for a URI given at construction or set later. It has no
 * content, no items, no filters and no paging, and it reports one entry.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import java.util.ArrayList;
import java.util.Map;

import items.ListItem;

public class WebBlock extends Block {
    private String uri;

    public WebBlock(String uri) {
        this.uri = uri;
    }

    @Override
    public Content getContent() {
        return null;
    }

    @Override
    public int getContentCount() {
        // Counts one entry, the web view itself, even though getItems returns null.
        return 1;
    }

    @Override
    public Map<String, String> getFilters() {
        return null;
    }

    @Override
    public int getIcon() {
        // Returns 0, unlike the -1 or -2 the other blocks return.
        return 0;
    }

    @Override
    public ArrayList<? extends ListItem> getItems() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.block_webview;
    }

    @Override
    public EndlessScrollListener getOnScrollListener() {
        return null;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public boolean isLayoutSupported(int layoutId) {
        return layoutId == R.layout.block_webview;
    }

    @Override
    public void setFilters(Map<String, String> filters) {
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
