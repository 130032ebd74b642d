/*
 * Holds one batch of themes for a themes block, together with an update timestamp kept as the
 * received string, unparsed.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.model.Theme;

import java.util.ArrayList;

public class ThemesContent extends Content {

    private ArrayList<Theme> items;
    private String updatedAt;

    @Override
    public ArrayList<Theme> getItems() {
        return items;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setItems(ArrayList<Theme> items) {
        this.items = items;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
