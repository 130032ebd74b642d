/*
 * Loads a page through a Retrofit service and rewrites it in PageRequest's transform override of
 * NetworkResource. transform clears each block's search flag, relabels the first two issues of a
 * new-issues block, drops version blocks whose season is unsupported, and sets a parent name on
 * each item from its block and the page title.
 */
package app.account2

import android.content.Context
import app.util.AppPreferences
import app.util.ContentAccess
import app.util.ViewUtils
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.page.Block
import fi.calvavex.lataamo.model.page.IssuesContent
import fi.calvavex.lataamo.model.page.Page
import fi.calvavex.lataamo.network.LataamoService
import app.network.NetworkClient
import io.reactivex.Observable

object PageRepository {
    @JvmField val instance = this
    private val service = NetworkClient.getRetrofit().create(LataamoService::class.java)

    fun fetchPage(
        apiUrl: String,
        context: Context
    ): Observable<Resource<Page>> =
        PageRequest(apiUrl, context).result

    private class PageRequest(
        private val apiUrl: String,
        private val context: Context
    ) : NetworkResource<Page>() {
        override fun createCall(): Observable<Page> =
            service.getPage(apiUrl)

        override fun transform(page: Page): Page {
            val blocksToRemove = ArrayList<Block>()

            page.blocks.forEachIndexed { index, block ->
                block.isInSearchPage = false

                // Everything below except the search flag happens only for blocks whose items are
                // non-null.
                block.items?.let { itemList ->
                    if (block.subTheme != null && block.subTheme == "new-issues") {
                        // The cast requires a new-issues block to carry IssuesContent; any other
                        // content type throws ClassCastException.
                        val issuesContent = block.content as IssuesContent
                        val firstTwoItemList =
                            issuesContent.items
                        val issueSecondRow = AppPreferences.getContinueIssue(context)

                        issueSecondRow?.let {
                            if (it.imageCanBeLoaded()) {
                                // The saved continue issue replaces slot 1 only if its image can
                                // be loaded. The list needs at least two items, or this index and
                                // the loop below throw.
                                firstTwoItemList[1] = it
                                issuesContent.items = firstTwoItemList
                            }
                        }

                        // Slot 0 gets the free or the regular new title, depending on
                        // ContentAccess.isFreeAccess(). Slot 1 gets the continue title, whether it
                        // holds the server's issue or the saved one.
                        for (i in 0 until 2) {
                            val issue = firstTwoItemList[i]

                            if (i == 0) {
                                if (ContentAccess.isFreeAccess()) {
                                    issue.newListItemName = context.getString(R.string.new_free_title)
                                } else {
                                    issue.newListItemName = context.getString(R.string.new_title)
                                }
                            } else {
                                issue.newListItemName = context.getString(R.string.continue_title)
                            }
                        }
                    } else if (block.subTheme?.contains("version") == true) {
                        // Takes the text between the first hyphen and the next space. For example,
                        // "version-3 extra" splits into "3 extra", which gives "3".
                        val blockSeasonNumber = block.subTheme.split("-")[1].split(" ")[0]

                        if (!ViewUtils.isVersionSupported(blockSeasonNumber))
                            blocksToRemove.add(block)
                    }

                    itemList.forEach {
                        it.setParentName(block.buildParentName(page.title))
                    }
                }
            }
            // Removal waits until after the loop, because removing from page.blocks while
            // iterating over it would break the iteration.
            page.blocks.removeAll(blocksToRemove)

            return page
        }
    }
}
