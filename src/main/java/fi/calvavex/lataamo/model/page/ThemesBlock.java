/*
 * Models a page block of themes, choosing a grid or plain layout from the view type and exposing
 * its ThemesContent's items and filters. In list view it pages in more themes by putting the
 * loaded count into the filters as "offset", fetching the next batch, and adding it to both the
 * content list and the adapter.
 */
package fi.calvavex.lataamo.model.page;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ErrorHandlingObserver;
import app.network.NetworkClient;
import app.reader.BlockAdapter;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.network.LataamoService;
import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Map;

import items.ListItem;

public class ThemesBlock extends Block {
    private ThemesContent content;

    private void loadMore(final RecyclerView.Adapter adapter) {
        LataamoService lataamoService = NetworkClient.getRetrofit().create(LataamoService.class);
        // Always uses the filter-only themes endpoint; the offset placed in the filters by the
        // scroll listener selects the next batch.
        lataamoService.getThemesContent(getFilters())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingObserver<ThemesContent>() {

                    @Override
                    public void onNext(ThemesContent result) {
                        // Growing the content list first makes the next offset include this batch.
                        getContent().getItems().addAll(result.getItems());

                        // Assumes the RecyclerView's adapter is a BlockAdapter.
                        BlockAdapter blockAdapter = (BlockAdapter) adapter;
                        blockAdapter.addItems(result.getItems());
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        if (viewType.equals("list")) {
            return R.layout.block_themes_grid;
        }

        return R.layout.block_themes;
    }

    @Override
    public boolean isLayoutSupported(int layoutId) {
        return layoutId == R.layout.block_themes_grid
                || layoutId == R.layout.block_themes;
    }

    @Override
    public EndlessScrollListener getOnScrollListener() {
        // Paging is offered only while more themes exist than are loaded, for example a total of
        // 50 with 25 loaded.
        if (viewType.equals("list")
                && content.getTotalCount() > content.getItems().size()) {

            return new EndlessScrollListener() {

                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // For example, 25 loaded themes send offset "25".
                    getFilters().put("offset", String.valueOf(content.getItems().size()));
                    loadMore(view.getAdapter());
                }
            };
        }

        return null;
    }

    @Override
    public ThemesContent getContent() {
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

    public void setContent(ThemesContent content) {
        this.content = content;
    }

    @Override
    public void setFilters(Map<String, String> filters) {
        content.setFilters(filters);
    }
}
