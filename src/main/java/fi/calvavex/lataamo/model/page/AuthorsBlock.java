/*
 * A block that shows up to ten authors from an AuthorsContent, followed by a see-all entry. When
 * the view type is "list" and the reported total exceeds the loaded authors, it supplies an
 * endless scroll listener. That listener writes the current count as the offset filter, fetches
 * the next page and appends the result both to the content and to the adapter. Tapping the items
 * grid opens the author list activity.
 */
package fi.calvavex.lataamo.model.page;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fi.calvavex.lataamo.LataamoApplication;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Author;
import fi.calvavex.lataamo.network.LataamoService;
import fi.calvavex.lataamo.ui.author.AuthorListActivity;
import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import app.network.ErrorHandlingObserver;
import app.network.NetworkClient;

import app.reader.BlockAdapter;

import app.util.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Map;

import items.ListItem;

public class AuthorsBlock extends Block {
    /**
     * Upper bound on shown entries including the trailing see-all entry, so at most ten authors
     * appear.
     */
    private static final int ITEM_COUNT = 11;
    private AuthorsContent content;

    private void loadMore(RecyclerView.Adapter adapter) {
        NetworkClient.getRetrofit().create(LataamoService.class).getAuthorsContent(getFilters())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingObserver<AuthorsContent>() {
                    @Override
                    public void onNext(AuthorsContent content) {
                        // The content is extended first so the next offset, taken from its size,
                        // counts these authors too.
                        getContent().addItems(content);
                        ((BlockAdapter) adapter).addItems(content.getItems());
                    }
                });
    }

    @Override
    public AuthorsContent getContent() {
        return content;
    }

    @Override
    public int getContentCount() {
        // Matches getItems: with 3 authors it is 3 + 1 = 4, and with 15 authors it is capped at
        // 11, ten authors plus the see-all entry.
        return Math.min(content.getItems().size() + 1, ITEM_COUNT);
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
        ArrayList<ListItem> result = new ArrayList<>();
        for (ListItem item : content.getItems()) {
            result.add(item);
            // Stops once ten authors are in the list, leaving the eleventh place for the see-all
            // entry.
            if (result.size() + 1 >= ITEM_COUNT) {
                break;
            }
        }
        // Trailing entry that leads to the full author listing
        Author seeAllAuthors = new Author();
        // This entry is added even when there are no authors, so the returned list is never empty.
        seeAllAuthors.setId(-1);
        seeAllAuthors.setName(LataamoApplication.getAppContext().getString(R.string.selection_all_authors));
        seeAllAuthors.setImages(new Image("all_authors_listing", null, null, null, null, null, null));
        result.add(seeAllAuthors);
        return result;
    }

    @Override
    public int getLayoutResId() {
        return viewType.equals("list") ? R.layout.block_authors_grid : R.layout.block_authors;
    }

    @Override
    public EndlessScrollListener getOnScrollListener() {
        if (viewType.equals("list") && content.getTotalCount() > content.getItems().size()) {
            return new EndlessScrollListener() {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // The offset must be written before loadMore, which reads the filters again to
                    // build its request; with 20 authors loaded, the offset becomes "20".
                    getFilters().put("offset", String.valueOf(content.getItems().size()));
                    loadMore(view.getAdapter());
                }
            };
        }
        return null;
    }

    @Override
    public boolean isLayoutSupported(int layoutResId) {
        return layoutResId == R.layout.block_authors_grid || layoutResId == R.layout.block_authors;
    }

    @Override
    public void setFilters(Map<String, String> filters) {
        content.setFilters(filters);
    }

    public void setContent(AuthorsContent content) {
        this.content = content;
    }

    @Override
    public void showItemsGrid(View view) {
        Activity activity = ViewUtils.getActivity(view);
        activity.startActivity(new Intent(activity, AuthorListActivity.class));
    }
}
