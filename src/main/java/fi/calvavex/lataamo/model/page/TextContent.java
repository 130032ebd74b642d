/*
 * Holds a block's HTML text and serves as its own list item, using the same text layout as
 * TextBlock.
 */
package fi.calvavex.lataamo.model.page;

import fi.calvavex.lataamo.R;

import app.util.ViewUtils;

import java.util.ArrayList;

import items.ListItem;

public class TextContent extends Content implements ListItem {
    private String content;

    /**
     * Converts the stored HTML into displayable text through ViewUtils on every call, with no
     * caching.
     */
    public CharSequence getAsText() {
        return ViewUtils.getTextFromHtml(content);
    }

    public String getContent() {
        return content;
    }

    @Override
    public void setParentName(String s) {
    }

    @Override
    public ArrayList<? extends ListItem> getItems() {
        // Has no child items, so callers get null rather than an empty list.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.block_text;
    }

    @Override
    public boolean isLayoutSupported(int layoutId) {
        return layoutId == R.layout.block_text;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
