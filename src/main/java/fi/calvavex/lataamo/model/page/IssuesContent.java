/*
 * Holds one batch of issues and a name for an issues block. Its item list is the one IssuesBlock
 * exposes and appends later pages to.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.model.Issue;

import java.util.ArrayList;

public class IssuesContent extends Content {

    private ArrayList<Issue> items;
    private String name;

    @Override
    public ArrayList<Issue> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public void setItems(ArrayList<Issue> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }
}
