package factories;

import java.util.Collection;
import java.util.Collections;

import content.ContentModel;

import processing.ProcessedItem;

/**
 * Makes a new, empty model, and the items for the content of a model.
 */
public abstract class ModelFactory {
    public abstract ContentModel create();

    /**
     * A factory whose models list no items makes none.
     */
    public Collection<ProcessedItem> createItems(ContentModel model) {
        return Collections.emptyList();
    }
}
