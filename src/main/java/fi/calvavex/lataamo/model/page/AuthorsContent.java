/*
 * Holds the fetched authors. getItems copies them into a new list of list items on every call, so
 * changes to that list do not reach the stored authors, while addItems grows the stored list
 * itself.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.model.Author;

import java.util.ArrayList;

import items.ListItem;

public class AuthorsContent extends Content {

    private ArrayList<Author> items;

    @Override
    public ArrayList<ListItem> getItems() {
        ArrayList<ListItem> result = new ArrayList<>();
        for (Author author : items) {
            result.add(author);
        }
        return result;
    }

    public void setItems(ArrayList<Author> items) {
        this.items = items;
    }

    /**
     * Appends the authors of a further page to the stored ones.
     */
    public void addItems(AuthorsContent more) {
        items.addAll(more.items);
    }
}
