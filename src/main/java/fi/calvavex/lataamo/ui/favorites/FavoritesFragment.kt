/*
 * Shows favorite issues and stories in two grids that share one FavoritesViewModel. onViewCreated
 * builds each adapter, attaches it with a grid layout manager derived from its item layout, stores
 * it in a field, and then observes the matching list with the view lifecycle. Observer callbacks
 * reach the adapters only through those fields. onDestroyView clears them, and onResume asks the
 * view model to refresh on every return to the screen.
 */
package fi.calvavex.lataamo.ui.favorites

import android.os.Bundle
import android.view.View
import app.databinding.IssueItemBinding
import app.databinding.RecyclerListBinding
import app.databinding.StoryBindingBase
import favorites.FavoritesViewModel
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.Issue
import fi.calvavex.lataamo.model.Story
import logging.Logger
import app.reader.IssueAdapter
import app.reader.StoryAdapter
import app.reader.ViewModelFragment
import app.reader.createGridLayoutManager

/**
 * Fragment for the favorites page.
 */
class FavoritesFragment : ViewModelFragment<FavoritesViewModel, RecyclerListBinding>() {

    private var storiesAdapter: StoryAdapter<StoryBindingBase>? = null
    private var issuesAdapter: IssueAdapter<IssueItemBinding>? = null

    /**
     * Returns reloadEnabled, which starts true and is not reassigned in this class, so the base
     * class always sees true here.
     */
    override val isActivityScoped: Boolean
        get() = reloadEnabled

    private var reloadEnabled: Boolean = true

    override val layoutRes: Int = R.layout.fragment_favorites
    override val viewModelClass: Class<FavoritesViewModel> = FavoritesViewModel::class.java

    override fun onDestroyView() {
        // Both fields are dropped with the view; showStories and showIssues use ?. so a call after
        // this point does nothing.
        storiesAdapter = null
        issuesAdapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, after the view and its observers exist.
        viewModel.refresh(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layout = R.layout.block_stories_grid_item
        val storiesAdapter = StoryAdapter<StoryBindingBase>(layout).apply {
            // Nested scrolling is off so the grid moves with the enclosing page instead of
            // scrolling on its own.
            binding.secondRecycler.isNestedScrollingEnabled = false
            binding.secondRecycler.setAdapter(this)
            binding.secondRecycler.layoutManager =
                    createGridLayoutManager(requireContext(),
                            this, layout)
            // The local val shadows the field, so the field is set explicitly for showStories to
            // reach later.
            this@FavoritesFragment.storiesAdapter = this
        }

        viewModel.stories.observe(viewLifecycleOwner) { stories ->
            showStories(this, stories)
        }

        val issueLayout = R.layout.block_issues_grid_item
        val issuesAdapter = IssueAdapter<IssueItemBinding>(issueLayout).apply {
            binding.firstRecycler.isNestedScrollingEnabled = false
            binding.firstRecycler.adapter = this
            binding.firstRecycler.layoutManager =
                    createGridLayoutManager(requireContext(),
                            this, issueLayout)
            // Stored like the story adapter so showIssues can reach it through the field.
            this@FavoritesFragment.issuesAdapter = this
        }

        viewModel.issues.observe(viewLifecycleOwner) { issues ->
            showIssues(this, issues)
        }

        // Gives the layout's data binding expressions direct access to the view model.
        binding.setDataModel(viewModel)
    }

    private fun showStories(self: FavoritesFragment, stories: List<Story>) {
        Logger.debug("Story count ${stories.size}")
        // replaceStories swaps in the whole list each time; an empty list logs a count of 0 and is
        // still passed on.
        self.storiesAdapter?.replaceStories(stories)
    }

    private fun showIssues(self: FavoritesFragment, issues: List<Issue>) {
        Logger.debug("Issue count ${issues.size}")
        self.issuesAdapter?.setIssues(issues)
    }
}
