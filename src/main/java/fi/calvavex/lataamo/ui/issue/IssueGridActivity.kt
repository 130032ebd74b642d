/*
 * Shows a grid of issues that come either as a parcelled list in the launching intent or from a
 * URL that the view model loads. Both sources end in showIssues, which wraps the issues in a Page
 * with a trailing text block and hands the page's items to the shared BlockAdapter. onCreate picks
 * the source and sets the toolbar title from the intent. It then attaches the adapter with a grid
 * layout manager and observes the view model's content, so each loaded result refreshes the grid.
 * The two static starters write the extras that onCreate reads.
 */
package fi.calvavex.lataamo.ui.issue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ListPageBinding
import app.reader.BlockAdapter
import app.reader.BottomBarActivity
import app.reader.createGridLayoutManager
import logging.Logger
import fi.calvavex.lataamo.LataamoApplication
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.Issue
import fi.calvavex.lataamo.model.page.Block
import fi.calvavex.lataamo.model.page.IssuesBlock
import fi.calvavex.lataamo.model.page.IssuesContent
import fi.calvavex.lataamo.model.page.Page
import fi.calvavex.lataamo.model.page.TextBlock
import fi.calvavex.lataamo.model.page.TextContent
import issuegrid.IssueGridViewModel

class IssueGridActivity : BottomBarActivity<IssueGridViewModel, ListPageBinding>() {

    override val layoutRes = R.layout.issue_grid_activity
    override val viewModelClass = IssueGridViewModel::class.java
    private val adapter: BlockAdapter = BlockAdapter()
    private var title: String = ""

    /**
     * Builds an issues block followed by a "more reading" text block. A null list gives an empty
     * issues content, so the page still lists its blocks.
     */
    private fun buildPage(items: ArrayList<Issue>?): Page {
        val page = Page()
        val blocks = ArrayList<Block>()
        val issuesBlock = IssuesBlock()
        val issuesContent = IssuesContent()
        issuesContent.items = items ?: ArrayList()
        issuesBlock.viewType = "list"
        issuesBlock.content = issuesContent
        blocks.add(issuesBlock)
        val moreReadingText = TextBlock()
        val headingTextContent = TextContent()
        headingTextContent.content =
            LataamoApplication.getAppContext().getString(R.string.more_reading_content)
        moreReadingText.content = headingTextContent
        blocks.add(moreReadingText)
        page.blocks = blocks
        return page
    }

    private fun showIssues(items: ArrayList<Issue>) {
        val page = buildPage(items)
        adapter.setItems(page.items)

        val onScrollListener = page.onScrollListener
        if (onScrollListener != null) {
            //check type of layout manager
            val layoutManager = binding.recyclerView.layoutManager
            // The scroll listener gets a layout manager only when a GridLayoutManager is attached.
            // When none is attached yet, the as? cast yields null and only the listener itself is
            // added.
            val gridLayoutManager = (layoutManager as? GridLayoutManager)
            if (gridLayoutManager != null) {
                onScrollListener.setLayoutManager(gridLayoutManager)
            }
            binding.recyclerView.addOnScrollListener(onScrollListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Load from the intent issue list or the url
        val loadedItems = intent.getParcelableArrayListExtra<Issue>("issue_list")

        // The intent list wins when it is present. When neither extra is set, nothing is loaded
        // and the grid stays empty.
        if (loadedItems == null) {
            val url = intent.getStringExtra("issue_api_url")
            if (url != null) {
                viewModel.loadIssues(url)
            }
        } else {
            showIssues(loadedItems)
        }

        title = intent.getStringExtra("issue_list_title") ?: ""

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            // Qualified with this@IssueGridActivity because inside apply a bare title would
            // resolve to the action bar's title property rather than this field.
            setTitle(this@IssueGridActivity.title)
            setDisplayHomeAsUpEnabled(true)
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            createGridLayoutManager(
                this,
                adapter,
                R.layout.block_issues_grid_item
            )

        // Each emission rebuilds the page from it.items, so a URL load replaces whatever the
        // adapter held.
        viewModel.getContent().observe(this) {
            showIssues(it.items)
        }
    }

    companion object {

        @JvmStatic
        fun startFromUrl(
            context: Context,
            imageUrl: String?,
            title: String?
        ) {

            val intent = Intent(context, IssueGridActivity::class.java)
            // The imageUrl argument becomes the issue_api_url extra, which onCreate passes to
            // loadIssues.
            intent.putExtra("issue_api_url", imageUrl)
            intent.putExtra("issue_list_title", title)
            context.startActivity(intent)
        }


        @JvmStatic
        fun startWithIssues(
            context: Context,
            items: ArrayList<Issue>,
            title: String?
        ) {
            val intent = Intent(
                context,
                IssueGridActivity::class.java
            )
            // When this branch skips the list, the intent carries only the title. onCreate then
            // finds neither issue_list nor issue_api_url and shows an empty grid, so 401 issues,
            // for example, open an empty screen.
            if (items.size > 400) {
                // Over 400 items make the bundle too large to pass to an activity
                Logger.log("Too many items activity will crash, bundle will be to large to pass to an activity ")
            } else {
                intent.putParcelableArrayListExtra("issue_list", items)
            }
            intent.putExtra("issue_list_title", title)
            context.startActivity(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
