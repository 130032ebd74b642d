/*
 * Adds nothing to ContentModel; the type alone marks a page.
 */
package models;

import content.ContentModel;

public class PageModel extends ContentModel {
}
