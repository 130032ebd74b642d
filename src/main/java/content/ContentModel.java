package content;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of content: the ids of the items it lists and the section it belongs to.
 */
public class ContentModel {
    private final List<String> itemIds = new ArrayList<>();
    private String section;

    public List<String> getItemIds() {
        return itemIds;
    }

    public String getSection() {
        return section;
    }
}
