/*
 * A ContentModel with nothing added; only the type tells it apart.
 */
package models;

import content.ContentModel;

public class ItemModel extends ContentModel {
}
