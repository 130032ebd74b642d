package models;

import java.util.HashMap;
import java.util.Map;

import content.ContentModel;

/**
 * A page listing items: the properties and the options each of its items gets.
 */
public class ListPageModel extends ContentModel {
    private final Map<String, String> itemProperties = new HashMap<>();
    private final Map<String, String> itemOptions = new HashMap<>();

    public Map<String, String> getItemProperties() {
        return itemProperties;
    }

    public Map<String, String> getItemOptions() {
        return itemOptions;
    }
}
