/*
 * Holds one batch of stories and a name for a stories block. StoriesBlock exposes this item list
 * and appends later pages to it.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.model.Story;

import java.util.ArrayList;

public class StoriesContent extends Content {

    private ArrayList<Story> items;
    private String name;

    @Override
    public ArrayList<Story> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public void setItems(ArrayList<Story> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }
}
