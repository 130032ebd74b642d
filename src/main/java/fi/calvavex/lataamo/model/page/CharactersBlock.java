/*
 * Block that lists characters. It shows at most ten loaded characters followed by a synthetic "all
 * characters" entry. In list view, scrolling fetches further pages by putting the count of loaded
 * characters into the shared "offset" filter. Each new page is appended both to the content and to
 * the adapter. A tap always opens CharacterListActivity, whatever the link or items.
 */
package fi.calvavex.lataamo.model.page;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ErrorHandlingObserver;
import app.network.NetworkClient;
import app.reader.BlockAdapter;
import app.util.ViewUtils;

import fi.calvavex.lataamo.LataamoApplication;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Character;
import fi.calvavex.lataamo.network.LataamoService;
import fi.calvavex.lataamo.ui.character.CharacterListActivity;
import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Map;

import items.ListItem;

public class CharactersBlock extends Block {

    /**
     * Counts the synthetic "all characters" entry, so at most 10 real characters appear.
     */
    private final static int ITEM_COUNT = 11;

    private CharactersContent content;

    /**
     * Requests the next page with the current filters, whose "offset" the scroll listener sets
     * first. The result is delivered on the main thread, where it is appended to the content
     * before the adapter; the adapter must be a BlockAdapter for the cast.
     */
    private void loadMore(final RecyclerView.Adapter adapter) {
        NetworkClient.getRetrofit().create(LataamoService.class).getCharactersContent(getFilters())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandlingObserver<CharactersContent>() {
            @Override
            public void onNext(CharactersContent moreContent) {
                CharactersBlock.this.getContent().addItems(moreContent);
                ((BlockAdapter) adapter).addItems(moreContent.getItems());
            }
        });
    }


    @Override
    public ArrayList<? extends ListItem> getItems() {
        ArrayList<ListItem> items = new ArrayList<>();
        for(ListItem li : content.getItems()) {
            items.add(li);
            // Stops once 10 characters are in, keeping the last slot for the entry added below.
            // For example, 25 characters give 10 plus the entry, and 3 characters give 4 items.
            if(items.size() + 1 >= ITEM_COUNT) {
                break;
            }
        }
        // Id -1 and the image key "all_characters_listing" mark the synthetic entry; it is rebuilt
        // on every call.
        Character all_items = new Character();
        all_items.setId(-1);
        all_items.setName(LataamoApplication.getAppContext().getString(R.string.selection_all_characters));
        all_items.setImages(new Image("all_characters_listing", null,null,null,null,null, null));
        items.add(all_items);
        return items;
    }

    @Override
    public EndlessScrollListener getOnScrollListener() {
        // Only list view scrolls endlessly, and only while the server total exceeds the loaded
        // count.
        if(viewType.equals("list") && content.getTotalCount() > content.getItems().size()) {
            return new EndlessScrollListener() {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Writes into the same map the content holds. For example, with 20 characters
                    // loaded the next request uses offset "20".
                    getFilters().put("offset", String.valueOf(content.getItems().size()));
                    loadMore(view.getAdapter());
                }
            };
        }
        return null;
    }

    @Override
    public void showItemsGrid(View v){
        Activity context = ViewUtils.getActivity(v);
        Intent intent = new Intent(context, CharacterListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean isLayoutSupported(int layoutId) {
        return layoutId == R.layout.block_characters_grid || layoutId == R.layout.block_characters;
    }

    @Override
    public int getLayoutResId() {
        return viewType.equals("list") ? R.layout.block_characters_grid : R.layout.block_characters;
    }

    @Override
    public int getContentCount() {
        // Matches the size of getItems: min(n + 1, 11), for example 4 when 3 characters are
        // loaded.
        return Math.min(content.getItems().size() + 1, ITEM_COUNT);
    }

    @Override
    public Map<String, String> getFilters() {
        return content.getFilters();
    }

    @Override
    public void setFilters(Map<String, String> filters) {
        content.setFilters(filters);
    }

    @Override
    public CharactersContent getContent() {
        return content;
    }

    public void setContent(CharactersContent content) {
        this.content = content;
    }

    @Override
    public int getIcon() {
        return -1;
    }
}
