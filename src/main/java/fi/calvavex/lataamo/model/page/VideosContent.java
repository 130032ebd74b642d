/*
 * Page content whose items are videos; getItems may return null, since the field has no initial
 * value.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.model.Video;

import java.util.ArrayList;

/**
 * Content holding videos.
 */
public class VideosContent extends Content {

    private ArrayList<Video> items;

    @Override
    public ArrayList<Video> getItems() {
        return items;
    }
}
