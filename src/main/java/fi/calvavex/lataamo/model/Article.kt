/*
 * Represents an article list row. Helpers wrap its title and pre-title in h2 and h5 tags and turn
 * them into styled text through ViewUtils. A click sends a navigation event tagged with the parent
 * name, then opens the article URL, formatted from the id, as a WebItem in PageContainerActivity.
 */
package fi.calvavex.lataamo.model

import android.view.View
import analytics.AnalyticsTracker
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.page.Image
import fi.calvavex.lataamo.ui.page.PageContainerActivity
import com.google.common.collect.Lists
import app.util.ViewUtils
import items.ListItem

class Article : ListItem {

    var id: Int = 0

    var preTitle: String? = null

    var title: String? = null

    var text: String? = null

    var images: Image? = null

    private var parentName: String? = null

    fun getParentName(): String? {
        return parentName
    }

    override fun setParentName(parentName: String) {
        this.parentName = parentName
    }

    fun getTitleAsText(): CharSequence {

        // The title is put into the string as it is, so a null title shows as the word null inside
        // the heading.
        val txt: String? = "<h2>$title</h2>"

        return ViewUtils.getTextFromHtml(txt)
    }

    fun getPreTitleAsText(): CharSequence {

        val txt: String? = "<h5>${preTitle}</h5>"

        return ViewUtils.getTextFromHtml(txt)
    }

    fun getAsText(): CharSequence {

        return ViewUtils.getTextFromHtml(text)
    }

    fun onClick(v: View) {

        // The label falls back to unknown when setParentName was never called.
        AnalyticsTracker.sendNavEvent("block", parentName ?: "unknown", "article/$id/$title")

        PageContainerActivity.startWebItem(v.context, WebItem(v.context.getString(R.string.article_url, id)))
    }

    override fun getItems(): ArrayList<out ListItem> {
        return Lists.newArrayList<ListItem>(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.block_articles_grid_item
    }

    /**
     * Two layouts are accepted, list and grid, even though getLayoutResId returns only the grid
     * one.
     */
    override fun isLayoutSupported(layoutResId: Int): Boolean {
        return R.layout.block_articles_item == layoutResId || R.layout.block_articles_grid_item == layoutResId
    }
}
