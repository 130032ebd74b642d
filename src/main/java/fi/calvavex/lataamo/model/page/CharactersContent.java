/*
 * Characters payload of a block: getItems returns a new list typed as ListItem over the stored
 * characters, and addItems appends a further page to the backing list.
 */
package fi.calvavex.lataamo.model.page;

import java.util.ArrayList;

import fi.calvavex.lataamo.model.Character;

import items.ListItem;

public class CharactersContent extends Content {
    private ArrayList<Character> items;

    @Override
    public ArrayList<ListItem> getItems() {
        ArrayList<ListItem> listItems = new ArrayList<>();
        for(ListItem listItem : items) {
            listItems.add(listItem);
        }
        return listItems;
    }

    public void setItems(ArrayList<Character> items) {
        this.items = items;
    }

    /**
     * Appends the characters of a further page to the stored ones.
     */
    public void addItems(CharactersContent more) {
        // Both lists must be non-null; the characters of the new page are appended after the
        // existing ones, keeping their order.
        items.addAll(more.items);
    }
}
