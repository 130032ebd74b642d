/*
 * Shows a page of blocks in a grid. The fragment gets an ApiUrl through its arguments, asks
 * PageViewModel to load it once the view exists, and renders each emitted Page through a
 * BlockAdapter. The adapter reference is held only between onViewCreated and onDestroyView.
 */
package ui.page

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ProgressListBinding
import app.reader.BlockAdapter
import app.reader.ViewModelFragment
import app.reader.createGridLayoutManager
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.ApiUrl
import fi.calvavex.lataamo.model.page.Page

class PageFragment : ViewModelFragment<PageViewModel, ProgressListBinding>() {

    companion object {
        val ARG_API_URL = "api_url"

        /**
         * Puts the ApiUrl in the arguments bundle, where onViewCreated reads it back, instead of
         * passing it through a constructor.
         */
        fun newInstance(apiUrl: ApiUrl): PageFragment {
            return PageFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable(ARG_API_URL, apiUrl)
                }
            }
        }
    }

    override val layoutRes = R.layout.search_fragment

    override val viewModelClass = PageViewModel::class.java

    private lateinit var apiUrl: ApiUrl
    private var adapter: BlockAdapter? = null

    override fun onDestroyView() {
        // Cleared before the view goes away, so a later observePage call finds null and skips
        // setItems.
        adapter = null
        super.onDestroyView()
    }

    @Suppress("NestedBlockDepth")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = BlockAdapter()
        val recyclerView = binding.list

        recyclerView.adapter = adapter
        recyclerView.layoutManager = createGridLayoutManager(
            requireContext(), adapter,
            R.layout.block_stories_grid_item,
            R.layout.block_characters_grid_item,
            R.layout.block_authors_grid_item
        )

        this.adapter = adapter

        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed, even though
        // the fragment lives on.
        viewModel.page.observe(
            viewLifecycleOwner,
            ::observePage
        )

        (arguments?.getParcelable<Parcelable>(ARG_API_URL) as? ApiUrl)?.let {
            apiUrl = it

            // A null apiUrl inside the ApiUrl is sent as an empty string rather than skipping the
            // load.
            viewModel.loadPage(apiUrl.apiUrl ?: "", requireContext())
        }
    }

    private fun observePage(page: Page) {
        adapter?.setItems(page.items)

        // Only pages that carry a scroll listener attach one. It gets the grid layout manager
        // first, if the list uses a GridLayoutManager.
        page.onScrollListener?.let { onScrollListener ->

            (binding.list.layoutManager as? GridLayoutManager)?.let {
                onScrollListener.setLayoutManager(it)
            }

            // Each emitted Page that has a listener adds it to the list again.
            binding.list.addOnScrollListener(onScrollListener)
        }
    }
}
