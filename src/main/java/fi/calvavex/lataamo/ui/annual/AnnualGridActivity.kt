/*
 * Shows the issues of one annual as a grid, loading its page from a URL passed in the launch
 * intent. start() puts the URL and a tab index into extras. onCreate reads the URL, sets up the
 * toolbar and a grid RecyclerView, observes the view model's page and then asks it to load. Each
 * page emission may set the title from the first AnnualBlock and fills the grid from the first
 * IssuesBlock. onResume asks the view model to refresh.
 */
package fi.calvavex.lataamo.ui.annual

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import annual.AnnualViewModel
import app.databinding.IssueItemBinding
import app.databinding.ListScreenBinding
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.page.AnnualBlock
import fi.calvavex.lataamo.model.page.IssuesBlock
import app.reader.BottomBarActivity
import app.reader.IssueAdapter
import app.reader.createGridLayoutManager

class AnnualGridActivity : BottomBarActivity<AnnualViewModel, ListScreenBinding>() {

    /**
     * Set from the intent in onCreate, before load() reads it.
     */
    private var apiUrl: String = ""
    override val layoutRes: Int = R.layout.annual_grid_activity
    override val viewModelClass: Class<AnnualViewModel> = AnnualViewModel::class.java

    companion object {
        fun start(context: Context, apiUrl: String, currentTab: Int) {
            val starter = Intent(context, AnnualGridActivity::class.java)
            starter.putExtra("apiUrl", apiUrl)
            starter.putExtra("currentTab", currentTab)
            context.startActivity(starter)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            apiUrl = it.getStringExtra("apiUrl").toString()
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            // The title starts blank and is filled in only when a loaded page contains an
            // AnnualBlock.
            it.title = ""
            it.setDisplayHomeAsUpEnabled(true)
        }

        val itemAdapter = IssueAdapter<IssueItemBinding>(R.layout.block_issues_grid_item)
        binding.recyclerView!!.apply {
            adapter = itemAdapter
            // The layout manager is built from the same adapter and item layout that the grid
            // uses.
            layoutManager = createGridLayoutManager(this@AnnualGridActivity, itemAdapter, R.layout.block_issues_grid_item)
        }

        // The observer is registered before load(), so the first page delivered is handled. A page
        // without the matching blocks leaves the title and grid unchanged.
        viewModel.page.observe(this) {
            val annualBlock = it.blocks.firstOrNull { it is AnnualBlock }
            if (annualBlock != null) {  // if it can be looked up, set activity title
                supportActionBar?.let {
                    it.title = annualBlock.title
                }
            }

            // The safe cast gives null when no IssuesBlock exists, and the grid then keeps its
            // previous items.
            val issuesBlock = it.blocks.firstOrNull { it is IssuesBlock } as? IssuesBlock
            if (issuesBlock != null) {
                itemAdapter.setIssues(issuesBlock.content.items)
            }
        }

        viewModel.load(apiUrl, this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow behaves like the back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, including the first resume right after
        // onCreate.
        viewModel.refresh()
    }
}
