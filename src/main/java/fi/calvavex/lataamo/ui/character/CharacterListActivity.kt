/*
 * Lists characters and opens the detail screen for the one tapped. onCreate sets up the toolbar
 * and builds an ItemAdapter whose click handler logs, launches CharacterDetailActivity and sends
 * two analytics calls. It then observes the view model: each item list replaces the adapter
 * contents, retryEvents open the sort dialog, and a true offlineNoticeProperty value reloads the
 * characters. A sort chosen in the dialog returns through onSortOptionSelected to the view model.
 */
package fi.calvavex.lataamo.ui.character

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import analytics.AnalyticsTracker
import characters.browse.CharacterListViewModel
import app.databinding.PageLayoutBinding
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.SortFilterOption
import app.browse.items.ItemAdapter
import app.browse.items.ListItem
import logging.Logger
import app.reader.ViewModelActivity
import sortfilter.SortFilterDialogFragment
import sortfilter.SortOptionListener

class CharacterListActivity : ViewModelActivity<CharacterListViewModel, PageLayoutBinding>(), SortOptionListener {

    companion object {
    }

    override val layoutRes = R.layout.character_list_activity

    override val viewModelClass: Class<CharacterListViewModel> = CharacterListViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setTitle(R.string.character_list_title)
            setDisplayHomeAsUpEnabled(true)
        }

        val characterAdapter = ItemAdapter(this) { character ->

            Logger.debug("User clicked on ${character.name} (${character.id})")

            // The id goes through toInt() because launch and the detail screen's "character_id"
            // extra take an Int.
            CharacterDetailActivity.launch(this, character.id.toInt())

            // startActivity does not block, so both analytics calls run right after the detail
            // screen is requested.
            AnalyticsTracker.sendNavEvent(
                    "info button",
                    "open",
                    character.name)

            // All three fields are built from the name, so a character named Hero gives pageName
            // "/characters/Hero" and categoryName "Characters/Hero".
            AnalyticsTracker.trackScreen(AnalyticsTracker.PageInfo(
                    pageType = "Character - ${character.name}",
                    pageName = "/characters/${character.name}",
                    categoryName = "Characters/${character.name}"))
        }

        binding.recyclerView.adapter = characterAdapter

        // Each emission replaces the whole adapter list through setItems rather than appending to
        // it.
        viewModel.items.observe(this) { characters ->
            submitItems(characterAdapter, characters)
        }

        viewModel.retryEvents.observe(this) {
            showSortDialog(this@CharacterListActivity, it) }

        viewModel.offlineNoticeProperty.observe(this) {
            // Only a true value calls loadCharacters; false is ignored.
            reloadIfNeeded(this, it)
        }

        val buttonTint: ColorStateList? = ContextCompat.getColorStateList(this, R.color.button_text_secondary)
        ImageViewCompat.setImageTintList(binding.footerIcon, buttonTint)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSortOptionSelected(option: SortFilterOption) {
        viewModel.setSort(option)
    }

    private fun reloadIfNeeded(self: CharacterListActivity, shouldReload: Boolean) {
        if (shouldReload) {
            self.viewModel.loadCharacters()
        }
    }

    private fun submitItems(adapter: ItemAdapter, stories: List<ListItem>) {
        adapter.setItems(stories)
    }

    private fun showSortDialog(self: CharacterListActivity, offline: Boolean) {
        // A null current sort is passed through as null; the dialog uses the character variant and
        // the tag "sortDialog".
        val selectedSort = self.viewModel.selectedSort.value as SortFilterOption?
        SortFilterDialogFragment
                .newCharacterInstance(selectedSort,
                        1003)
                .show(self.supportFragmentManager, "sortDialog")
    }
}
