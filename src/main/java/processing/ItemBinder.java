package processing;

import java.util.Map;

import content.ContentModel;

import items.ListItemModel;

public class ItemBinder {
    /**
     * Copies the given properties onto the item; a property already there is replaced.
     */
    public static void applyProperties(ListItemModel item, Map<String, String> properties) {
        item.getProperties().putAll(properties);
    }

    /**
     * Binds the item to one content id of the model.
     */
    public static void bind(ContentModel model, ListItemModel item, String contentId) {
        item.setContentId(contentId);
    }
}
