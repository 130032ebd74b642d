package processing;

import java.util.Map;

import items.ListItemModel;

public class ItemOptionsApplier {
    /**
     * Copies the given options onto the item; an option already there is replaced.
     */
    public static void apply(Map<String, String> options, ListItemModel item) {
        item.getOptions().putAll(options);
    }
}
