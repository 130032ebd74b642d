/*
 * Models a block of videos backed by VideosContent, shown in one fixed layout without paging.
 * Items, count and filters are read from and written to the content, so it must be set first.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import java.util.ArrayList;
import java.util.Map;

import items.ListItem;

public class VideosBlock extends Block {
    private VideosContent content;

    @Override
    public Content getContent() {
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
        return R.layout.block_videos;
    }

    @Override
    public EndlessScrollListener getOnScrollListener() {
        return null;
    }

    @Override
    public boolean isLayoutSupported(int layoutId) {
        return layoutId == R.layout.block_videos;
    }

    public void setContent(VideosContent content) {
        this.content = content;
    }

    @Override
    public void setFilters(Map<String, String> filters) {
        content.setFilters(filters);
    }
}
