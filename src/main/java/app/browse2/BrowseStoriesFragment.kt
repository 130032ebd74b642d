/*
 * Shows a grid of stories paged from BrowseStoriesViewModel and turns the view model's click
 * events into the character or author selection activity or the sort dialog. Each of these is
 * given a request code from 1001 to 1003. Their results come back through onActivityResult under
 * the same code and are passed to the view model's matching select method. When the view is
 * created, any author and character in the arguments are applied first, and then refresh starts
 * the first search. The adapter only exists between onViewCreated and onDestroyView.
 */
package app.browse2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import analytics.AnalyticsTracker
import analytics.ScreenProvider
import app.databinding.AbstractStoryBinding
import app.databinding.ContentLayoutBinding
import app.reader.StoryListAdapter
import app.reader.ViewModelFragment
import app.reader.createGridLayoutManager
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.selection.SelectionActivity
import sortfilter.SortFilterDialogFragment

class BrowseStoriesFragment : ViewModelFragment<BrowseStoriesViewModel, ContentLayoutBinding>(), ScreenProvider {

    override val layoutRes: Int = R.layout.browse_stories_fragment

    override val viewModelClass: Class<BrowseStoriesViewModel> = BrowseStoriesViewModel::class.java

    override val screen: ScreenProvider.Screen
        get() = ScreenProvider.Screen.READ_STORIES

    /**
     * This is null outside the view's lifetime, so every later use goes through a safe call.
     */
    private var adapter: StoryListAdapter<AbstractStoryBinding>? = null

    override fun onFirstResume() {
        AnalyticsTracker
            .trackScreen(AnalyticsTracker.PageInfo("Filteröitävät tarinat", ""))
    }

    /**
     * Only RESULT_OK results are used, so a cancelled selection leaves the view model unchanged.
     * An unknown request code is ignored. A null data intent passes null to the select method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    viewModel.selectCharacter(data?.getParcelableExtra("selection_item"))
                }
                1002 -> {
                    viewModel.selectAuthor(data?.getParcelableExtra("selection_item"))
                }
                1003 -> {
                    // Code 1003 is the one given to the sort dialog below, and its result is read
                    // under the key select_sort_option.
                    viewModel.selectSort(data?.getParcelableExtra("select_sort_option"))
                }
            }
        }
    }

    /**
     * The adapter is released together with the view. The observers tied to viewLifecycleOwner
     * stop at the same point.
     */
    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // On each resume, every bound row is rebound from the current list without starting a new
        // load.
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = StoryListAdapter<AbstractStoryBinding>(R.layout.story_grid_item)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = createGridLayoutManager(requireContext(), adapter, R.layout.story_grid_item)
        this.adapter = adapter
        // Each new paged list is handed to the adapter and replaces what it shows.
        viewModel.pagedList.observe(viewLifecycleOwner) {
            this.adapter?.submitList(it)
        }
        // Each event maps to one destination. The request codes here must match the cases in
        // onActivityResult.
        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                BrowseClick.CHARACTER_SELECTION_CLICK -> startActivityForResult(
                    SelectionActivity.createCharacterIntent(requireContext()), 1001
                )
                BrowseClick.AUTHOR_SELECTION_CLICK -> startActivityForResult(
                    SelectionActivity.createAuthorIntent(requireActivity()), 1002
                )
                BrowseClick.SORT_CLICK -> {
                    // When fragmentManager is null the click is dropped. The current selectedSort
                    // value is passed so the dialog opens on it.
                    fragmentManager?.let { manager ->
                        SortFilterDialogFragment.newStoryInstance(viewModel.selectedSort.value, 1003, this)
                            .show(manager, "sortDialog")
                    }
                }
            }
        }

        // The same secondary text colour list tints all three images.
        val color = ContextCompat.getColorStateList(requireContext(), R.color.button_text_secondary)
        ImageViewCompat.setImageTintList(binding.footerIcon, color)
        ImageViewCompat.setImageTintList(binding.badgeImage, color)
        ImageViewCompat.setImageTintList(binding.coverImage, color)

        // An empty bundle is skipped. Otherwise the author and character are applied with false as
        // the second argument, before refresh runs the first search.
        arguments?.let {
            if (!it.isEmpty)
            {
                viewModel.selectAuthor(it.getParcelable("author"), false)
                viewModel.selectCharacter(it.getParcelable("character"), false)
            }
        }

        // This runs after the presets so the first search uses them. It runs again each time the
        // view is recreated.
        refresh()
    }

    /**
     * This is the public entry point that starts a new search through the view model.
     */
    fun refresh() {
        viewModel.search()
    }
}
