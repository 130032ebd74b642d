/*
 * Builds the page for a downloads screen and exposes it through LiveData. The page comes from one
 * of three sources: offline stories and issues assembled locally, a fetch from an API URL, or a
 * single web address. All three replace the same page value. Only loadPage toggles the loading
 * flag, and it keeps its subscription in a CompositeDisposable that is disposed when the view
 * model is cleared. showDownloads and showWebPage assign LiveData values directly, so they must
 * run on the main thread.
 */
package app.downloads

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account2.PageRepository
import app.account2.Resource
import logging.Logger
import fi.calvavex.lataamo.LataamoApplication
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.datasource.OfflineRepository
import fi.calvavex.lataamo.model.page.Block
import fi.calvavex.lataamo.model.page.EmptyBlock
import fi.calvavex.lataamo.model.page.IssuesBlock
import fi.calvavex.lataamo.model.page.IssuesContent
import fi.calvavex.lataamo.model.page.Page
import fi.calvavex.lataamo.model.page.StoriesBlock
import fi.calvavex.lataamo.model.page.StoriesContent
import fi.calvavex.lataamo.model.page.TextBlock
import fi.calvavex.lataamo.model.page.TextContent
import fi.calvavex.lataamo.model.page.WebBlock
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DownloadsViewModel(application: Application) : AndroidViewModel(application) {
    private val pageData = MutableLiveData<Page>()
    val page: LiveData<Page> = pageData

    /**
     * Starts false, and only loadPage sets it to true. A Loaded result, a Failure or a stream
     * error resets it, while a Loading result leaves it true.
     */
    private val loadingState = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = loadingState

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposing cancels any fetch still running, so its callbacks cannot write to the LiveData
        // after the view model is gone.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Always produces three blocks in this order: the text, then stories or a placeholder, then
     * issues or a placeholder. For example, no stories and two issues gives TextBlock, EmptyBlock,
     * IssuesBlock. Both repository loads run synchronously on the calling thread.
     */
    fun showDownloads() {
        val page = Page()

        val pageBlocks = arrayListOf<Block>()

        // General text content
        val textContent = TextContent()
        textContent.content = getApplication<LataamoApplication>().getString(R.string.downloads_limit_text)
        pageBlocks.add(TextBlock().apply { content = textContent })

        // Load stories and add content
        OfflineRepository.loadAllStories().let {
            // An empty list picks an EmptyBlock with the same title, so the section header still
            // appears.
            if (it.size > 0) {
                val n = StoriesContent()
                n.items = it

                val storiesBlock = StoriesBlock()
                storiesBlock.isDisplayStoryNumberInTitle = false
                storiesBlock.title = getApplication<LataamoApplication>().getString(R.string.downloads_stories)
                storiesBlock.content = n
                storiesBlock.viewType = "list-single-row"
                pageBlocks.add(storiesBlock)
            } else {
                val emptyBlock = EmptyBlock()
                // The placeholder text is a string resource id, while the title is already a
                // resolved string.
                emptyBlock.text = R.string.downloads_empty_stories
                emptyBlock.title = getApplication<LataamoApplication>().getString(R.string.downloads_stories)
                pageBlocks.add(emptyBlock)
            }
        }


        // Load issues and add content
        val issues = OfflineRepository.loadAllIssues()
        if (issues.size > 0) {
            val n = IssuesContent()
            n.items = issues

            val issuesBlock = IssuesBlock()
            issuesBlock.title = getApplication<LataamoApplication>().getString(R.string.title_magazines_pocketbooks)
            issuesBlock.content = n
            issuesBlock.viewType = "list-single-row"
            pageBlocks.add(issuesBlock)
        } else {
            val emptyBlock = EmptyBlock()
            emptyBlock.text = R.string.downloads_empty_issues
            emptyBlock.title = getApplication<LataamoApplication>().getString(R.string.title_magazines_pocketbooks)
            pageBlocks.add(emptyBlock)
        }


        page.setBlocks(pageBlocks)
        page.setTitle(getApplication<LataamoApplication>().getString(R.string.downloads))
        // Assigned last, so observers only ever see a fully built page.
        pageData.value = page
    }

    /**
     * The flag is set on the caller's thread before subscribing. The fetch runs on the io
     * scheduler, and results are delivered on the main thread, where LiveData values may be set.
     */
    fun loadPage(apiUrl: String, context: Context) {
        loadingState.value = true
        disposables.add(
            PageRepository.fetchPage(apiUrl, context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ page: Resource<Page> ->
                    when (page) {
                        is Resource.Loading -> {
                        }
                        is Resource.Loaded -> {
                            // Only a Loaded result replaces the page.
                            // A Loading result changes nothing.
                            pageData.value = page.data
                            loadingState.value = false
                        }
                        is Resource.Failure -> {
                            // A failure is logged and clears the loading flag. The previously shown page stays in place.
                            Logger.e(page.throwable, "Failed to load page $apiUrl")
                            loadingState.value = false
                        }
                    }
                }, { throwable ->
                    Logger.e(throwable, "Failed to load page $apiUrl")
                    // Handles errors raised by the stream itself, as opposed to a Failure
                    // delivered as a value. Either way the current page is kept.
                    loadingState.value = false
                })
        )
    }

    /**
     * A null url only logs, leaving the page and the loading flag unchanged. A non-null url gives
     * a page holding one WebBlock and no title.
     */
    fun showWebPage(url: String?) {
        url?.also {
            val page = Page()
            val items: ArrayList<Block> = ArrayList()
            items.add(WebBlock(it))
            page.setBlocks(items)
            pageData.value = page
        } ?: run {
            Logger.log("Cannot load web item page, uri is null")
        }
    }
}
