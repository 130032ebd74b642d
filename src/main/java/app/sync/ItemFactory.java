/*
 * Model factory whose create() returns a new, empty ItemModel on each call.
 */
package app.sync;

import factories.ModelFactory;

import models.ItemModel;

public class ItemFactory extends ModelFactory {
    @Override
    public ItemModel create() {
        return new ItemModel();
    }
}
