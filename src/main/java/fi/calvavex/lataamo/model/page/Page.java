/*
 * Models a page made of blocks and derives from them what the screen and the API need: a flattened
 * display list, the first paging listener, and query strings built from block filters and sort
 * orders. Blocks and href must be set before the URL, listener and search methods are called.
 */
package fi.calvavex.lataamo.model.page;

import androidx.databinding.BaseObservable;

import logging.Logger;

import fi.calvavex.lataamo.ui.util.EndlessScrollListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import items.ListItem;

public class Page extends BaseObservable {

    private ArrayList<Block> blocks;
    private String href;
    private String name;
    private String slug;
    private String title;

    /**
     * Rebuilds the href with one parameter per filtered block. Each block's filters, minus offset,
     * are joined as key=value pairs with & and then URL-encoded as a single value. For example,
     * href "/p?x=1" and block 5 with order=new and offset=20 give "/p?block-5=order%3Dnew".
     */
    public String getApiUrl() {
        String path = href;
        // Any existing query is dropped, because the block parameters replace it.
        if (path.contains("?")) {
            path = href.substring(0, href.indexOf("?"));
        }
        StringBuilder url = new StringBuilder(path);
        // The ? is always added, so a page with no filtered blocks yields the bare path plus "?".
        url.append("?");
        StringBuilder block;

        // loop all blocks
        for (int i = 0; i < blocks.size(); i++) {
            block = new StringBuilder();

            // loop all filters for block
            if (blocks.get(i).hasFilter() && blocks.get(i).getFilters() != null) {
                int c = 0;

                for (Map.Entry<String, String> f : blocks.get(i).getFilters().entrySet()) {
                    // do not add offset filter when generating url
                    if (!"offset".equals(f.getKey())) {
                        if (c > 0) {
                            block.append("&");
                        }
                        block.append(f.getKey());
                        block.append("=");
                        block.append(f.getValue());
                        c++;
                    }
                }

                // A block whose only filter was offset ends up empty and adds no parameter.
                if (block.length() > 0) {
                    if (url.charAt(url.length() - 1) != '?') {
                        url.append("&");
                    }
                    try {
                        url.append("block-");
                        url.append(blocks.get(i).getId());
                        url.append("=");
                        // Encoding the joined string keeps its inner & and = from being read as
                        // top-level parameters.
                        url.append(URLEncoder.encode(block.toString(), "utf-8"));
                    } catch (Exception e) {
                        Logger.e(e, "Unable to encode filter");
                    }
                }
            }
        }

        return url.toString();
    }

    /**
     * A list-view block is followed by its content items, so the block acts as a header row; other
     * blocks appear as a single entry. A null block list gives an empty list.
     */
    public ArrayList<ListItem> getItems() {
        ArrayList<ListItem> items = new ArrayList<>();
        if (blocks != null) {
            for (Block block : blocks) {
                if (block.getViewType() != null && block.getViewType().equals("list")) {
                    items.add(block);
                    items.addAll(block.getContent().getItems());
                } else {
                    items.add(block);
                }
            }
        }
        return items;
    }

    public EndlessScrollListener getOnScrollListener() {
        // check first block that has load more functionality
        for (Block b : blocks) {
            if (b.getOnScrollListener() != null) {
                return b.getOnScrollListener();
            }
        }

        return null;
    }

    /**
     * Each parameter starts with &. For example, an issues block with order "date" adds
     * "&issues-order=date". Blocks of other content types hit continue and are skipped.
     */
    public String getSearchParameters() {
        StringBuilder sort = new StringBuilder();
        String prefix;
        String sorting;

        for (int i = 0; i < blocks.size(); i++) {
            switch (blocks.get(i).getContentType()) {

                case ISSUES:
                    prefix = "&issues-";
                    break;

                case STORIES:
                    prefix = "&stories-";
                    break;

                case CHARACTERS:
                    prefix = "&characters-";
                    break;

                case AUTHORS:
                    prefix = "&authors-";
                    break;

                default:
                    continue;
            }

            // only blocks with a sort order get a parameter
            sorting = blocks.get(i).getFilters().get("order");
            if (sorting != null && sorting.length() > 0) {
                sort.append(prefix);
                sort.append("order=");
                sort.append(sorting);
            }
        }

        return sort.toString();
    }


    public ArrayList<Block> getBlocks() {
        return blocks;
    }

    public String getHref() {
        return href;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public void setBlocks(ArrayList<Block> blocks) {
        this.blocks = blocks;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
