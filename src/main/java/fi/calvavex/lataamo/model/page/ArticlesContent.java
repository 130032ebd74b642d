/*
 * Holds the articles of an articles block and exposes them as list items; as a ListItem itself it
 * reports layout 0, supports no layout and ignores the parent name.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.model.Article;

import java.util.ArrayList;

import items.ListItem;

public class ArticlesContent extends Content implements ListItem {
    private ArrayList<Article> items;

    @Override
    public ArrayList<? extends ListItem> getItems() {
        return items;
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public boolean isLayoutSupported(int layoutResId) {
        return false;
    }

    public void setArticles(ArrayList<Article> items) {
        this.items = items;
    }

    @Override
    public void setParentName(String parentName) {
    }
}
