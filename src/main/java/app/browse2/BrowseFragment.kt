/*
 * Builds the browse tab's pager of three fixed child pages, with tab labels from pageTitles. It
 * observes the NetworkStatusViewModel's offlineEvent and tells the pages that are already created
 * to reload.
 */
package app.browse2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.databinding.BrowseBaseBinding
import app.reader.ViewModelFragment
import fi.calvavex.lataamo.R

/**
 * The browse tab: tabs over a pager of stories, pocketbooks and magazines. When the connection
 * comes back, the stories and pocketbooks lists are loaded again.
 */
class BrowseFragment : ViewModelFragment<NetworkStatusViewModel, BrowseBaseBinding>() {

    override val layoutRes = R.layout.browse_fragment
    override val viewModelClass = NetworkStatusViewModel::class.java

    /**
     * The order matches getItem: 0 stories, 1 pocketbooks, 2 magazines. getCount is its size.
     */
    private val pageTitles = intArrayOf(R.string.browse_tab_stories, R.string.browse_tab_pocketbooks,
        R.string.browse_tab_magazines)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // childFragmentManager makes the pages children of this fragment. With this behaviour only
        // the visible page reaches the resumed state.
        binding.browseViewpager.adapter = object : FragmentPagerAdapter(childFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pageTitles.size

            // Any position above 1 gives the magazines page.
            override fun getItem(position: Int): Fragment = when (position) {
                0 -> BrowseStoriesFragment()
                1 -> BrowsePocketbookFragment()
                else -> BrowseMagazinesFragment()
            }

            override fun getPageTitle(position: Int): CharSequence = getString(pageTitles[position])
        }
        // setupWithViewPager takes the tab labels from getPageTitle, so the adapter must be set
        // first.
        binding.browseTabs.setupWithViewPager(binding.browseViewpager)

        viewModel.offlineEvent.observe(viewLifecycleOwner) {
            // Only pages the adapter has already created appear here. A magazines page gets no
            // call.
            childFragmentManager.fragments.forEach { page ->
                when (page) {
                    is BrowseStoriesFragment -> page.refresh()
                    is BrowsePocketbookFragment -> page.restoreSort()
                }
            }
        }
    }
}
