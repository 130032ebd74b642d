/*
 * Shows one character's header and a paged list of their stories, for a character id passed in the
 * intent extras. onCreate sets up the toolbar and attaches the story adapter, then observes the
 * view model's live data. Story lists go to the adapter, and the character fills the title and
 * hides the description extras. One boolean opens the sort dialog, another reloads the character,
 * and another switches the description between its collapsed and expanded layout. A sort picked in
 * the dialog returns through onSortOptionSelected to the view model.
 */
package fi.calvavex.lataamo.ui.character

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.paging.PagedList
import app.reader.ListItem
import characters.browse.CharacterStoriesViewModel
import app.databinding.StoryItemBaseBinding
import app.databinding.ToolbarListBinding
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.Character
import fi.calvavex.lataamo.model.SortFilterOption
import fi.calvavex.lataamo.model.Story
import logging.Logger
import app.reader.StoryListAdapter
import app.reader.ViewModelActivity
import sortfilter.SortFilterDialogFragment
import sortfilter.SortOptionListener

class CharacterDetailActivity : ViewModelActivity<CharacterStoriesViewModel, ToolbarListBinding>(), SortOptionListener {

    companion object Launcher {

        /**
         * Stores the id under "character_id", the key onCreate reads back with -1 as the absent
         * default, so callers should not pass -1 as a real id.
         */
        fun launch(context: Context, characterId: Int) {
            val intent = Intent(context, CharacterDetailActivity::class.java)
            intent.putExtra("character_id", characterId)
            context.startActivity(intent)
        }
    }

    /**
     * Lives as long as the activity, receives each PagedList from the stories observer, and is
     * redrawn in onResume.
     */
    private val storiesAdapter: StoryListAdapter<StoryItemBaseBinding> =
            StoryListAdapter(R.layout.block_stories_item_horizontal)

    override val layoutRes: Int = R.layout.character_detail_activity
    override val viewModelClass: Class<CharacterStoriesViewModel> = CharacterStoriesViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.executePendingBindings()
        setSupportActionBar(binding.toolbar)

        supportActionBar?.run {
            title = ""
            setDisplayHomeAsUpEnabled(true)
        }

        binding.recyclerView!!.adapter = storiesAdapter

        viewModel.stories.observe(this) { stories ->
            submitStories(this, stories)
        }

        viewModel.retryTriggerLive.observe(this) { expand ->
            showSortDialog(this, expand)
        }

        viewModel.character.observe(this) { character ->
            bindCharacter(this, character)
        }

        // -1 means the extra was missing; then no load happens here, and loadCharacterIfExpanded
        // also skips it because it gets the same value.
        val characterId = intent.getIntExtra("character_id", -1)
        if (characterId != -1) {
            viewModel.loadCharacter(characterId)
        }

        // Registered after the first load, so every true value asks for the same character again;
        // false values do nothing.
        viewModel.offlineNoticeProperty.observe(this) { connected ->
            loadCharacterIfExpanded(characterId, this@CharacterDetailActivity, connected)
        }

        viewModel.progressVisible.observe(this) { show ->
            applyExpandState(this@CharacterDetailActivity, show)
        }

        val buttonTint: ColorStateList? = ContextCompat.getColorStateList(this, R.color.button_text_secondary)
        ImageViewCompat.setImageTintList(binding.placeholderImage!!, buttonTint)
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

    override fun onResume() {
        super.onResume()
        // Rebinds every visible row so anything that changed while the screen was paused is drawn
        // again.
        storiesAdapter.notifyDataSetChanged()
    }

    /**
     * Applies the expanded or collapsed description state to the header.
     */
    private fun applyExpandState(self: CharacterDetailActivity, showMore: Boolean) {
        val constraintLayout = self.binding.toolbarInclude!!.rootLayout
        // Copies the current constraints of the header layout so only the description height and
        // three visibilities change, and applyTo writes them back at the end. For example,
        // showMore false fixes the description to collapsed_detail_text_height pixels, shows the
        // gradient and the show-more view, and hides show-less; true lets the text wrap and
        // inverts those three.
        val constraints = ConstraintSet()
        constraints.clone(constraintLayout)

        if (showMore) {
            constraints.apply {
                constrainHeight(R.id.character_detail_description, ConstraintSet.WRAP_CONTENT)
                setVisibility(R.id.character_detail_description_gradient, View.GONE)
                setVisibility(R.id.character_detail_description_show_more, View.GONE)
                setVisibility(R.id.character_detail_description_show_less, View.VISIBLE)
            }
        } else {
            constraints.apply {
                constrainHeight(R.id.character_detail_description,
                        self.resources.getDimensionPixelSize(R.dimen.collapsed_detail_text_height))
                setVisibility(R.id.character_detail_description_gradient, View.VISIBLE)
                setVisibility(R.id.character_detail_description_show_more, View.VISIBLE)
                setVisibility(R.id.character_detail_description_show_less, View.GONE)
            }
        }

        constraints.applyTo(constraintLayout)
    }

    private fun bindCharacter(self: CharacterDetailActivity, character: Character) {
        self.supportActionBar?.run {
            title = character.name
        }

        // Flushes pending bindings so the bound description is in the views before
        // countView.lineCount is read below.
        self.binding.executePendingBindings()

        // If there is no description, don't show more button or gradient
        when {
            // With no description, the count view, footer and cover are all hidden.
            character.description.isNullOrEmpty() -> {
                self.binding.toolbarInclude!!.apply {
                    countView.visibility = View.GONE
                    footerLayout.visibility = View.GONE
                    coverImage.visibility = View.GONE
                }
            }

            // Only reached when a description exists: three lines or fewer hides the footer and
            // cover but keeps countView, while four or more (say 5) matches no branch and leaves
            // all visibilities as they were.
            self.binding.toolbarInclude!!.countView.lineCount <= 3 -> {

                val lineCount = self.binding.toolbarInclude!!.countView.lineCount
                Logger.info("Line count $lineCount <= 3, so don't show more button or gradient")

                self.binding.toolbarInclude!!.apply {
                    footerLayout.visibility = View.GONE
                    coverImage.visibility = View.GONE
                }
            }
        }
    }

    private fun submitStories(self: CharacterDetailActivity, stories: PagedList<ListItem>) {
        self.storiesAdapter.submitList(stories)
    }

    private fun loadCharacterIfExpanded(characterId: Int, self: CharacterDetailActivity, offlineNotice: Boolean) {
        // Both conditions must hold: a true notice value and an id that came from the intent.
        if (offlineNotice && characterId != -1) {
            self.viewModel.loadCharacter(characterId)
        }
    }

    private fun showSortDialog(self: CharacterDetailActivity, offlineNotice: Boolean) {
        // A null current value passes on as null to the dialog, which then opens with no selection
        // given.
        val selectedSort = self.viewModel.selectedSort.value as SortFilterOption?
        SortFilterDialogFragment
                .newStoryInstance(selectedSort,
                        1003)
                .show(self.supportFragmentManager, "sort_dialog")
    }

    /**
     * Called with the option picked in the dialog opened by showSortDialog, and hands it to the
     * view model.
     */
    override fun onSortOptionSelected(option: SortFilterOption) {
        viewModel.setSort(option)
    }
}
