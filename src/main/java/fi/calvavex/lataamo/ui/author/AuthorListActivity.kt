/*
 * Lists authors, with a sort dialog and a reload when the connection returns. onCreate sets up the
 * toolbar and builds an item adapter. A click on an item opens AuthorDetailActivity for that
 * author and sends analytics. onCreate also observes the view model: items fill the adapter,
 * retryFlagView opens the author sort dialog, and a true emptyStateFlag reloads the authors. A
 * sort chosen in the dialog reaches the view model through onSortOptionSelected.
 */
package fi.calvavex.lataamo.ui.author

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import analytics.AnalyticsTracker
import app.browse.AuthorListViewModel
import app.databinding.ToolbarRecyclerBinding
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.SortFilterOption
import app.browse.items.ItemAdapter
import logging.Logger
import app.reader.ViewModelActivity
import sortfilter.SortFilterDialogFragment
import sortfilter.SortOptionListener

class AuthorListActivity : ViewModelActivity<AuthorListViewModel, ToolbarRecyclerBinding>(),
    SortOptionListener {

    override val layoutRes: Int = R.layout.author_list_activity
    override val viewModelClass: Class<AuthorListViewModel> = AuthorListViewModel::class.java


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setTitle(R.string.author_list_title)
            it.setDisplayHomeAsUpEnabled(true)
        }

        val adapter = ItemAdapter(this) { selectedItem ->
            Logger.d("User clicked on ${selectedItem.name} (${selectedItem.id})")
            // The id is converted with toInt() to match the Int that AuthorDetailActivity.start()
            // takes; navigation starts before the analytics calls.
            AuthorDetailActivity.start(this, selectedItem.id.toInt())

            // A navigation event and then a screen view are reported, both keyed by the author's
            // name.
            AnalyticsTracker.sendNavEvent("info button", "open", selectedItem.name)
            AnalyticsTracker.trackScreen(
                AnalyticsTracker.PageInfo(
                    "Artist Screen",
                    "/artists/${selectedItem.name}",
                    "Artists/${selectedItem.name}"
                )
            )
        }
        with(binding) {
            recyclerView.adapter = adapter
        }

        // Each emission replaces the adapter's items with the new list.
        viewModel.items.observe(this) { items ->
            adapter.setItems(items)
        }

        viewModel.retryFlagView.observe(this, {
            // Each tap on the sort bar (reload) opens the author sort dialog preset with the
            // current selection.
            val dialog = SortFilterDialogFragment.newAuthorInstance(viewModel.selectedSort.value, 1003)
            dialog.show(supportFragmentManager, "sortDialog")
        })

        viewModel.emptyStateFlag.observe(this, {
            // A regained connection (true) reloads; false is ignored.
            if (it) {
                viewModel.loadAuthors()
            }
        })

        // Tints the overlay image with the secondary button text colour list.
        ImageViewCompat.setImageTintList(binding.overlayImage,
            ContextCompat.getColorStateList(this,
                R.color.button_text_secondary
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up finishes this activity.
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSortOptionSelected(option: SortFilterOption) {
        // The view model keeps the selected sort, which the next dialog reads through
        // selectedSort.
        viewModel.setSort(option)
    }

    companion object {
    }

}
