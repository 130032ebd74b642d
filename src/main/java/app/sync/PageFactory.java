/*
 * Model factory whose create() returns a new, empty PageModel on each call.
 */
package app.sync;

import factories.ModelFactory;

import models.PageModel;

public class PageFactory extends ModelFactory {
    @Override
    public PageModel create() {
        return new PageModel();
    }
}
