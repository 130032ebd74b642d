/*
 * Holds a list of annuals and an update time kept as the raw string it was given; getItems returns
 * the list as stored.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.model.Annual;

import java.util.ArrayList;

public class AnnualsContent extends Content {
    private ArrayList<Annual> items;
    private String updatedAt;

    @Override
    public ArrayList<Annual> getItems() {
        return items;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setItems(ArrayList<Annual> items) {
        this.items = items;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
