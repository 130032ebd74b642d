/*
 * Shows a grid of content blocks for one of several screen kinds, chosen by the "view_model_type"
 * intent extra that the companion builders write. onCreate reads the extras, attaches the
 * BlockAdapter and grid layout manager to the recycler, observes the view model's page and then
 * asks DownloadsViewModel to load the content for that kind. Every page emission goes through
 * applyPage, which swaps the items, title and scroll listener. onActivityResult opens the reader
 * after onboarding, reloads the page with a new order after filtering, and closes the screen on
 * result code 24323 from any other request.
 */
package fi.calvavex.lataamo.ui.page

import logging.Logger
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ActivityListBinding
import app.downloads.DownloadsViewModel
import app.reader.BlockAdapter
import app.reader.BottomBarActivity
import app.reader.createGridLayoutManager
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.SortFilterOption
import fi.calvavex.lataamo.model.WebItem
import fi.calvavex.lataamo.model.page.Page
import fi.calvavex.lataamo.ui.onboarding.OnboardingActivity
import fi.calvavex.lataamo.ui.reading.ReaderActivity

class PageContainerActivity : BottomBarActivity<DownloadsViewModel, ActivityListBinding>() {

    /**
     * Sent through the intent as a Serializable; FAVORITES has no branch in onCreate, so it falls
     * into the logged "unrecognized" case and loads nothing.
     */
    enum class ViewModelType {
        FAVORITES,
        DOWNLOADED,
        HISTORY,
        URL,
        WEBITEM
    }

    override val layoutRes = R.layout.page_container_activity
    override val viewModelClass = DownloadsViewModel::class.java

    private val adapter = BlockAdapter()

    /**
     * Stays null when the extra is missing or is not a ViewModelType; then onCreate only logs an
     * error and onResume does nothing.
     */
    private var viewModelType: ViewModelType? = null
    /**
     * Defaults to -1 when the launching intent has no "issue" extra.
     */
    private var issue = -1

    private fun applyPage(page: Page) {
        // Each emission replaces the scroll listener, so a page loaded again (a filter applied)
        // does not keep loading more for the blocks it replaced. The grid layout manager is handed
        // to it only when the recycler actually uses a GridLayoutManager.
        adapter.setItems(page.items)
        binding.recyclerView.clearOnScrollListeners()
        // Replaces any title set in onCreate once a page arrives, so DOWNLOADED and HISTORY show
        // the page's own title from then on.
        supportActionBar?.title = page.title
        page.onScrollListener?.let { listener ->
            (binding.recyclerView.layoutManager as? GridLayoutManager)?.let { layoutManager ->
                listener?.let {
                    it.setLayoutManager(layoutManager)
                }
            }
            // The listener is attached even when the layout manager is not a GridLayoutManager; it
            // then simply never receives a layout manager.
            binding.recyclerView.addOnScrollListener(listener)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Checked in this order: onboarding, then the filter request, then result code 24323 for
        // any other request.
        if(requestCode == OnboardingActivity.REQUEST_CODE){
            if(resultCode == Activity.RESULT_OK) {
                Logger.debug("requestCode: %s", resultCode)
                data?.let { intent ->
                    val storyId = intent.getIntExtra("key_story_id", -1)
                    val issueId = intent.getIntExtra("key_issue_id", -1)
                    val page = intent.getIntExtra("key_start_page", -1)
                    if (issueId != -1) {
                        ReaderActivity.launchIssueWithPaywall(this, issueId, page)
                    } else {
                        ReaderActivity.launchStoryWithPaywall(this, storyId, page)
                    }
                }
            }
        }
        else if (requestCode == 4177) {
            // The filter screen does not know which block asked, so the chosen order goes to each
            // block of the page that offers filtering, and the page is loaded again with it.
            if (resultCode == Activity.RESULT_OK) {
                val option = data?.getParcelableExtra<SortFilterOption>("filter_result")
                val page = viewModel.page.value
                if (option != null && page != null) {
                    // Only the "order" key is overwritten; other filters on these blocks and all
                    // blocks without a filter are left as they were.
                    page.blocks.filter { it.hasFilter() }.forEach { it.filters["order"] = option.name }
                    // The reloaded page comes back through the page observer, so applyPage
                    // replaces the items and scroll listener.
                    viewModel.loadPage(page.apiUrl, this)
                }
            }
        }
        else if (resultCode == 24323)
            // Closes this screen whatever the request was, as long as it was neither the
            // onboarding nor the filter request.
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelTypeName = this.intent.getSerializableExtra("view_model_type")
        // The safe cast turns a missing or foreign value into null instead of throwing.
        this.viewModelType = viewModelTypeName as? ViewModelType

        val urlPath = this.intent.getStringExtra("url_path")

        // Null when the extra is absent or is a Parcelable of another type; WEBITEM then passes a
        // null uri.
        val webItem = this.intent.getParcelableExtra<Parcelable>("webitem") as? WebItem

        issue = this.intent.getIntExtra("issue", -1)

        binding.recyclerView.let {
            it.adapter = adapter
            it.layoutManager = createGridLayoutManager(this, adapter,
                R.layout.block_issues_grid_item,
                R.layout.block_stories_grid_item,
                R.layout.block_characters_grid_item,
                R.layout.block_authors_grid_item,
                R.layout.block_themes_grid_item,
                R.layout.block_videos_grid_item,
                R.layout.block_articles_grid_item)
        }

        // Registered before any load is requested, so every page produced by the branches below
        // reaches applyPage.
        viewModel.page.observe(this, Observer { applyPage(it) })

        // Stays empty for WEBITEM and URL; those screens get their title only from applyPage.
        var title = "" as String
        when (viewModelType) {
            ViewModelType.WEBITEM -> {
                viewModel.showWebPage(webItem?.uri)
            }
            ViewModelType.URL -> {
                // Without a path the screen stays empty and only the error is logged.
                if (urlPath !== null)
                    viewModel.loadPage(urlPath, this)
                else
                    Logger.error("Cannot load url, api path is null")
            }
            ViewModelType.DOWNLOADED -> {
                AnalyticsTracker.instance.let {
                    it.sendNavEvent("user menu", "avaa lataukset")
                    it.trackScreen(AnalyticsTracker.PageInfo("Kategoria - Lataus n\u00e4kym\u00e4", ""))
                }
                title = getString(R.string.downloads)
                viewModel.showDownloads()
            }
            ViewModelType.HISTORY -> {
                AnalyticsTracker.instance.let {
                    it.sendNavEvent("user menu", "avaa lukuhistoria")
                    it.trackScreen(AnalyticsTracker.PageInfo("Kategoria - Historia n\u00e4kym\u00e4", "/history", "History"))
                }
                title = getString(R.string.drawer_history)
                viewModel.loadPage(getString(R.string.path_history), this)
            }
            else -> {
                Logger.error("Unrecognized view model type: $viewModelType")
            }
        }

        // The title chosen above can be applied only after the toolbar has become the support
        // action bar.
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            this.title = title
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes this activity rather than navigating to a parent screen.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the downloads list on every resume; other screen types keep their page.
        if (viewModelType == ViewModelType.DOWNLOADED) viewModel.showDownloads()
    }

    companion object {

        @JvmStatic
        fun startType(context: Context, type: ViewModelType?, currentTab: Int) {
            val intent = Intent(context, PageContainerActivity::class.java)
            intent.putExtra("view_model_type", type)
            intent.putExtra("currentTab", currentTab)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openUrl(context: Context, url: String?) {
            // Uses no tab, so no "currentTab" extra is written.
            startUrlPath(context, url)
        }

        fun startWebItem(context: Context, webItem: WebItem?) {
            val intent = Intent(context, PageContainerActivity::class.java)
            intent.putExtra("view_model_type", ViewModelType.WEBITEM)
            intent.putExtra("webitem", webItem)
            context.startActivity(intent)
        }

        fun startUrlPath(context: Context, apiPath: String?, currentTab: Int? = null) {
            val intent = Intent(context, PageContainerActivity::class.java)
            intent.putExtra("view_model_type", ViewModelType.URL)
            intent.putExtra("url_path", apiPath)
            // The tab extra is added only when a tab is given.
            if (currentTab !== null)
                intent.putExtra("currentTab", currentTab)
            context.startActivity(intent)
        }
    }
}
