/*
 * Shows the magazines page's blocks in a vertical list, loaded through PageViewModel from a path
 * kept in string resources.
 */
package app.browse2

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ProgressRecyclerBinding
import app.reader.BlockAdapter
import app.reader.ViewModelFragment
import fi.calvavex.lataamo.R

/**
 * The magazines page of the browse tab: the blocks of the magazines page from the server.
 */
class BrowseMagazinesFragment : ViewModelFragment<PageViewModel, ProgressRecyclerBinding>() {

    override val layoutRes = R.layout.browse_magazines_fragment
    override val viewModelClass = PageViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = BlockAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Each emitted page replaces all adapter items with its items list.
        viewModel.page.observe(viewLifecycleOwner) { adapter.setItems(it.items) }
        // This runs on every view creation, so the page loads again each time the view is rebuilt.
        viewModel.loadPage(getString(R.string.path_magazines), requireContext())
    }
}
