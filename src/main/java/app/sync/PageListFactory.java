/*
 * Factory for list pages: create() gives an empty ListPageModel, and createItems() turns each item
 * id of a list page into a configured ListItemModel.
 */
package app.sync;

import java.util.Collection;
import java.util.LinkedList;

import content.ContentModel;

import factories.ModelFactory;

import items.ListItemModel;

import models.ListPageModel;

import processing.ItemBinder;
import processing.ItemOptionsApplier;
import processing.ProcessedItem;

public class PageListFactory extends ModelFactory {
    @Override
    public Collection<ProcessedItem> createItems(ContentModel model) {

        Collection<ProcessedItem> items = new LinkedList<>();

        // One item per id, in id order. Each gets the page's shared properties, then its
        // id-specific binding, then the page's item options, and finally the page section. The
        // model must be a ListPageModel whenever it has any ids.
        for (String contentId : model.getItemIds()) {
            ListItemModel item = new ListItemModel();
            ListPageModel listPage = (ListPageModel) model;
            ItemBinder.applyProperties(item, listPage.getItemProperties());
            ItemBinder.bind(model, item, contentId);
            ItemOptionsApplier.apply(listPage.getItemOptions(), item);
            items.add(item);
            item.setSection(model.getSection());
        }
        return items;
    }

    @Override
    public ListPageModel create() {
        return new ListPageModel();
    }
}
