package items;

import java.util.HashMap;
import java.util.Map;

import processing.ProcessedItem;

/**
 * One item of a list page: the content it shows, its properties and options, and its section.
 */
public class ListItemModel implements ProcessedItem {
    private final Map<String, String> properties = new HashMap<>();
    private final Map<String, String> options = new HashMap<>();
    private String contentId;
    private String section;

    public Map<String, String> getProperties() {
        return properties;
    }

    public Map<String, String> getOptions() {
        return options;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
