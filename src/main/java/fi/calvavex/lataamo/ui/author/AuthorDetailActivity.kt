/*
 * Shows one author's details and story list, with a description that can be collapsed or expanded.
 * start() passes the author id as an extra. onCreate wires the toolbar and story adapter, then
 * observes the view model: stories fill the list, author sets the title and decides whether the
 * description controls are needed, descriptionExpandedView switches the description layout, and
 * loadingStateView opens the story sort dialog. The author is loaded once when a valid id is
 * present, and again whenever offlineFlag turns true. A sort chosen in the dialog comes back to
 * the view model through onSortOptionSelected.
 */
package fi.calvavex.lataamo.ui.author

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.browse.AuthorStoriesViewModel
import app.databinding.AbstractHomeBinding
import app.databinding.StoryItemBaseBinding
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.SortFilterOption
import logging.Logger
import app.reader.StoryListAdapter
import app.reader.ViewModelActivity
import sortfilter.SortFilterDialogFragment
import sortfilter.SortOptionListener

class AuthorDetailActivity : ViewModelActivity<AuthorStoriesViewModel, AbstractHomeBinding>(), SortOptionListener {

    override val layoutRes: Int = R.layout.author_detail_activity
    override val viewModelClass: Class<AuthorStoriesViewModel> = AuthorStoriesViewModel::class.java

    /**
     * Created with the activity and attached to the list in onCreate; onResume rebinds it.
     */
    private val adapter = StoryListAdapter<StoryItemBaseBinding>(R.layout.block_stories_item_horizontal)

    companion object {
        fun start(context: Context, authorId: Int) {
            val intent = Intent(context, AuthorDetailActivity::class.java)
            // Read back in onCreate, with -1 as the default when the id is missing.
            intent.putExtra("author_id", authorId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.executePendingBindings()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.title = ""
            it.setDisplayHomeAsUpEnabled(true)
        }

        binding.itemList.adapter = adapter

        viewModel.stories.observe(this) {
            adapter.submitList(it)
        }

        viewModel.loadingStateView.observe(this) {
            // Each emission opens a new sort dialog, preset with the view model's current sort.
            val dialog = SortFilterDialogFragment.newStoryInstance(viewModel.selectedSort.value, 1003)
            dialog.show(supportFragmentManager, "sort_dialog")
        }

        viewModel.author.observe(this) { author ->
            supportActionBar?.title = author.name

            // Bind the text first so the description's line count is known
            binding.executePendingBindings()
            if (!author.description.isNullOrEmpty()) {
                // lineCount is 0 while the text view has no layout yet, and 0 takes the short
                // branch. For example, a four-line description keeps the show-more button, while a
                // three-line one hides it.
                val lines = binding.toolbarInclude.descriptionView.lineCount

                // Longer descriptions keep the show-more button and gradient, and the
                // descriptionExpanded observer toggles them.
                if (lines <= 3 ) { // Short description: no show-more button or gradient needed
                    Logger.i("Line count $lines <= 3, so don't show more button or gradient")
                    binding.toolbarInclude.showMoreButton.visibility = View.GONE
                    binding.toolbarInclude.descriptionGradient.visibility = View.GONE
                }

            }
            else {
                // With no description, the text and both controls are hidden.
                binding.toolbarInclude.descriptionView.visibility = View.GONE
                binding.toolbarInclude.showMoreButton.visibility = View.GONE
                binding.toolbarInclude.descriptionGradient.visibility = View.GONE
            }
        }

        viewModel.descriptionExpandedView.observe(this) {
            // Expand or collapse the description
            ConstraintSet().apply {
                val constraintLayout = binding.toolbarInclude.rootLayout
                clone(constraintLayout)

                if (it) { // Expanded state
                    // WRAP_CONTENT lets the description grow to its full text.
                    constrainHeight(R.id.author_detail_description, ConstraintSet.WRAP_CONTENT)
                    setVisibility(R.id.author_detail_description_gradient, View.GONE)
                    setVisibility(R.id.author_detail_description_show_more, View.GONE) // show only when collapsed
                    setVisibility(R.id.author_detail_description_show_less, View.VISIBLE) // show only when expanded
                } else { // Collapsed state
                    // The collapsed height is a fixed dimension, with the gradient shown over the
                    // cut-off text.
                    constrainHeight(R.id.author_detail_description, resources.getDimensionPixelSize(R.dimen.collapsed_detail_text_height))
                    setVisibility(R.id.author_detail_description_gradient, View.VISIBLE)
                    setVisibility(R.id.author_detail_description_show_more, View.VISIBLE) // show only when collapsed
                    setVisibility(R.id.author_detail_description_show_less, View.GONE) // show only when expanded
                }

                applyTo(constraintLayout)
            }
        }

        // -1 means no id was given, and then nothing is loaded.
        val id = intent.getIntExtra("author_id", -1)
        if (id != -1) {
            viewModel.loadAuthor(id)
        }

        // A true value loads the author again with the same id; false does nothing.
        viewModel.offlineFlag.observe(this, {
            if (it) {
                if (id != -1) {
                    viewModel.loadAuthor(id)
                }
            }
        })

        // Tints the thumbnail with the secondary button text colour list.
        ImageViewCompat.setImageTintList(binding.thumbnailImage,
            ContextCompat.getColorStateList(this,
                R.color.button_text_secondary
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up finishes this activity rather than navigating to a parent.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every visible story row, so item state that changed while the screen was away is
        // shown.
        adapter.notifyDataSetChanged()
    }

    override fun onSortOptionSelected(option: SortFilterOption) {
        // Passes the chosen option to the view model, which owns the sort state that the next
        // dialog reads back through selectedSort.
        viewModel.setSort(option)
    }



}
