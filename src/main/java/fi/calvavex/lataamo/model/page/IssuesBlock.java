/*
 * Models a page block of issues. It picks a layout from its sub-theme and view type, and exposes
 * the items and filters held in its IssuesContent. In list view it also offers paging. Paging
 * writes the loaded item count into the shared filter map as "offset", fetches the next batch, and
 * appends it to both the content list and the adapter so the two stay in step. The content must be
 * set before the item, filter and listener methods run, since they use it unchecked.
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

public class IssuesBlock extends Block {
    private IssuesContent content;

    /**
     * Uses the href-based endpoint when the content has an href, and the filter-only one
     * otherwise. Either way, the filters already carry the offset set by the scroll listener.
     */
    private void loadMore(final RecyclerView.Adapter adapter) {
        LataamoService lataamoService = NetworkClient.getRetrofit().create(LataamoService.class);

        (content != null && content.getHref() != null
                ? lataamoService.getIssuesContent(ViewUtils.normalizeHref(content.getHref()), getFilters())
                : lataamoService.getIssuesContent(getFilters()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ErrorHandlingObserver<IssuesContent>() {

                @Override
                public void onNext(IssuesContent result) {
                    // Growing the content list first makes the next offset, which is read from its
                    // size, include this batch.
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
        // The new-issues sub-theme takes precedence over the view type.
        if (subTheme != null && subTheme.equals("new-issues")) {
            return R.layout.block_new_issues;
        }

        if (viewType.equals("list")) {
            return R.layout.block_issues_grid;
        }

        return R.layout.block_issues;
    }

    @Override
    public boolean isLayoutSupported(int layoutId) {
        return layoutId == R.layout.block_new_issues
            || layoutId == R.layout.block_issues_grid
            || layoutId == R.layout.block_issues;
    }

    @Override
    public EndlessScrollListener getOnScrollListener() {
        // Paging is offered only while the total exceeds what is loaded: a total of 45 with 20
        // loaded gives a listener, while 45 of 45 gives null.
        if ("list".equals(viewType) && content.getTotalCount() > content.getItems().size()) {
            return new EndlessScrollListener() {

                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    getFilters().put("offset", String.valueOf(content.getItems().size()));
                    loadMore(view.getAdapter());
                }
            };
        }

        return null;
    }

    @Override
    public IssuesContent getContent() {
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

    @Override
    protected boolean hideFiltersInSearchPage() {
        return false;
    }

    public void setContent(IssuesContent content) {
        this.content = content;
    }

    @Override
    public void setFilters(Map<String, String> filters) {
        content.setFilters(filters);
    }
}
