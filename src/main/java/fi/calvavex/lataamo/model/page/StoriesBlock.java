/*
 * Models a page block of stories. It picks a grid or plain layout from the view type, and exposes
 * its StoriesContent's items and filters. In list view it pages in more stories: it puts the
 * loaded count into the shared filter map as "offset", fetches the next batch, and adds it to both
 * the content list and the adapter. The content must be set before the item, filter and listener
 * methods run.
 */
package fi.calvavex.lataamo.model.page;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ErrorHandlingObserver;
import app.network.NetworkClient;
import app.reader.BlockAdapter;
import app.util.ViewUtils;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.network.LataamoService;
import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Map;

import items.ListItem;

public class StoriesBlock extends Block {
    private StoriesContent content;
    /**
     * True by default, so story numbers show in titles unless the flag is cleared.
     */
    private boolean displayStoryNumberInTitle = true;

    /**
     * Picks the href-based endpoint when the content has an href, and the filter-only one
     * otherwise; the filters already carry the offset.
     */
    private void loadMore(final RecyclerView.Adapter adapter) {
        LataamoService lataamoService = NetworkClient.getRetrofit().create(LataamoService.class);

        (content != null && content.getHref() != null
                ? lataamoService.getStoriesContent(ViewUtils.normalizeHref(content.getHref()), getFilters())
                : lataamoService.getStoriesContent(getFilters()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ErrorHandlingObserver<StoriesContent>() {

                @Override
                public void onNext(StoriesContent result) {
                    // Updating the content list first lets the next offset, taken from its size,
                    // count this batch.
                    getContent().getItems().addAll(result.getItems());

                    // Assumes the RecyclerView's adapter is a BlockAdapter; any other adapter type
                    // fails this cast.
                    BlockAdapter blockAdapter = (BlockAdapter) adapter;
                    blockAdapter.addItems(result.getItems());
                }
            });
    }

    @Override
    public int getLayoutResId() {
        if (viewType.equals("list")) {
            return R.layout.block_stories_grid;
        }

        return R.layout.block_stories;
    }

    @Override
    public boolean isLayoutSupported(int layoutId) {
        return layoutId == R.layout.block_stories_grid
                || layoutId == R.layout.block_stories;
    }

    @Override
    public EndlessScrollListener getOnScrollListener() {
        // Here a null view type simply yields no listener. Paging is offered only while the total
        // exceeds what is loaded, for example 30 total with 10 loaded.
        if (viewType != null && viewType.equals("list")
            && content.getTotalCount() > content.getItems().size()) {

            return new EndlessScrollListener() {

                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // For example, 10 loaded stories send offset "10".
                    getFilters().put("offset", String.valueOf(content.getItems().size()));
                    loadMore(view.getAdapter());
                }
            };
        }

        return null;
    }

    @Override
    public StoriesContent getContent() {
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
        if (subTheme != null && subTheme.contains("treasure-icon")) {
            return -1;
        }

        return -2;
    }

    @Override
    public ArrayList<? extends ListItem> getItems() {
        return content.getItems();
    }

    public boolean isDisplayStoryNumberInTitle() {
        return displayStoryNumberInTitle;
    }

    @Override
    protected boolean hideFiltersInSearchPage() {
        return false;
    }

    public void setContent(StoriesContent content) {
        this.content = content;
    }

    public void setDisplayStoryNumberInTitle(boolean displayStoryNumberInTitle) {
        this.displayStoryNumberInTitle = displayStoryNumberInTitle;
    }

    @Override
    public void setFilters(Map<String, String> filters) {
        content.setFilters(filters);
    }
}
