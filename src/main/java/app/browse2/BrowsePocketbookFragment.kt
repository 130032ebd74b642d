/*
 * Shows pocketbook issues in a grid that follows the view model's paged list, and opens a sort
 * dialog when the view model emits a sort click. The adapter is built in onViewCreated, kept in
 * listAdapter and dropped in onDestroyView, so list submissions and resume refreshes only reach it
 * while the view exists. The sort dialog reports back through onActivityResult with request code
 * 1003, and a chosen option is handed to the view model's selectSort.
 */
package app.browse2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import analytics.ScreenProvider
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.paging.PagedList
import app.databinding.IssueItemBinding
import app.databinding.ListBaseBinding
import app.reader.IssueListAdapter
import app.reader.ListItem
import app.reader.ViewModelFragment
import app.reader.createGridLayoutManager
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.SortFilterOption
import sortfilter.SortFilterDialogFragment

class BrowsePocketbookFragment : ViewModelFragment<BrowseStoriesViewModel2, ListBaseBinding>(), ScreenProvider {

    private val layoutId = R.layout.browse_pocketbook_fragment
    private val modelClass = BrowseStoriesViewModel2::class.java

    override val layoutRes: Int
        get() = layoutId

    override val viewModelClass: Class<BrowseStoriesViewModel2>
        get() = modelClass

    override val screen: ScreenProvider.Screen
        get() = ScreenProvider.Screen.READ_POCKETBOOKS

    /**
     * Null before onViewCreated and after onDestroyView, and every use goes through a safe call,
     * so calls made in between do nothing.
     */
    private var listAdapter: IssueListAdapter<IssueItemBinding>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, dataIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, dataIntent)
        // 1003 must match the request code given to the sort dialog below; a result without the
        // extra changes nothing.
        if (Activity.RESULT_OK == resultCode && requestCode == 1003) {
            dataIntent?.getParcelableExtra<SortFilterOption>("select_sort_option")?.let { viewModel.selectSort(it) }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no adapter tied to a destroyed view; a new
        // one is made when the view is recreated.
        listAdapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on each resume; does nothing while no view exists.
        listAdapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = IssueListAdapter<IssueItemBinding>(R.layout.block_issues_grid_item)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = createGridLayoutManager(requireContext(), adapter, R.layout.block_issues_grid_item)
        listAdapter = adapter

        // Both observers are tied to the view lifecycle, so they stop with the view and are
        // registered again on each onViewCreated.
        viewModel.pagedList.observe(viewLifecycleOwner) { submitPagedList(it) }
        viewModel.events.observe(viewLifecycleOwner) { showSortDialog(it) }

        val color = ContextCompat.getColorStateList(requireContext(), R.color.button_text_secondary)
        ImageViewCompat.setImageTintList(binding.imageView, color)
    }

    private fun submitPagedList(pagedList: PagedList<ListItem>) {
        listAdapter?.submitList(pagedList)
    }

    private fun showSortDialog(event: BrowseStoriesEvent?) {
        // Only SORT_CLICK opens the dialog; null and any other event are ignored.
        if (event === BrowseStoriesEvent.SORT_CLICK) {
            fragmentManager?.let {
                // The dialog gets this fragment as its result target, the current sort as its
                // preselection and 1003, the code onActivityResult checks; with no fragment
                // manager nothing is shown.
                SortFilterDialogFragment.newPocketbookInstance(
                    this,
                    viewModel.selectedSort.value,
                    1003
                ).show(it, "sortDialog")
            }
        }
    }

    override fun onFirstResume() {
        AnalyticsTracker.instance.trackScreen(AnalyticsTracker.PageInfo("Taskarit", "/taskarit"))
    }

    fun restoreSort() {
        viewModel.refreshSort()
    }
}
