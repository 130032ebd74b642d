/*
 * Shows the table of contents for one issue, whose id comes from the hosting activity's intent,
 * and runs a toolbar with bookmark and offline-download actions. onViewCreated reads the intent
 * and builds the story adapter. It also registers observers on the view model's issue, display
 * name, bookmark state and download-percent LiveData. Most of these observers end by invalidating
 * the options menu, and onPrepareOptionsMenu then rebuilds the icons from AppState. Downloads and
 * bookmark toggles work on the view model's current issue value, so they do nothing until an issue
 * has loaded.
 */
package fi.calvavex.lataamo.ui.issuetoc

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.attributes.AppState
import app.databinding.FragmentIssueTocBinding
import app.issue.contents.BookmarkState
import app.issue.contents.IssueContentsAdapter
import app.issue.contents.IssueViewModel
import app.reader.ViewModelFragment
import app.reader.ifNetworkAvailable
import app.reader.showFeedbackToast
import app.util.ConnectivityMonitor
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.activities.LoginActivity
import fi.calvavex.lataamo.datasource.OfflineRepository
import fi.calvavex.lataamo.model.Issue
import fi.calvavex.lataamo.ui.onboarding.OnboardingActivity

class IssueTableOfContentFragment :
    ViewModelFragment<IssueViewModel, FragmentIssueTocBinding>() {

    /**
     * Stays -1 until onViewCreated reads the "issue_id" extra, and stays -1 if that extra is
     * missing, so lookups then use the key -1 or "-1".
     */
    private var issueId: Int = -1

    /**
     * Assigned in onViewCreated before the issue observer is registered, so handleIssueChanged
     * always finds it initialized.
     */
    private lateinit var storyAdapter: IssueContentsAdapter

    override val viewModelClass: Class<IssueViewModel>
        get() = IssueViewModel::class.java

    override val toolbar: Toolbar
        get() = binding.tocToolbar

    override val layoutRes: Int = R.layout.issue_table_of_content_fragment

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toc, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_download -> {
                downloadIssue()
                return true
            }
            R.id.menu_bookmark -> {
                toggleBookmark()
                true
            }
            android.R.id.home -> {
                requireActivity().finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.menu_bookmark)
        if (item != null) {
            // Bookmarked means the user's favorites map holds the id as a string, so "42" for
            // issue 42; a null userData or a null map counts as not bookmarked.
            val isFavorite = AppState.getInstance().userData?.let {
                it.issueFavorites?.containsKey(issueId.toString()) == true
            } ?: false
            val drawable = if (isFavorite) {
                R.drawable.ic_bookmarked
            } else {
                R.drawable.ic_bookmark
            }
            item.setIcon(drawable)
            // The item stays hidden until the issue LiveData holds a value; handleIssueChanged
            // invalidates the menu when it arrives, which runs this again.
            item.isVisible = viewModel.getIssueLiveData().value != null
        }

        val downloadItem = menu.findItem(R.id.menu_download)
        if (downloadItem != null) {
            val offlineData = AppState.getInstance().offlineData
            val percent = offlineData.issueDownloadPercent[issueId]
            // The state comes from the stored percent: null or -1 gives an enabled download icon,
            // 100 gives an enabled close icon, and any other value, such as 42 while downloading,
            // gives a disabled grey download icon.
            val (icon, enabled, colorId) = when {
                percent == null -> Triple(R.drawable.ic_download, true, R.color.colorPrimary)
                percent == -1 -> Triple(R.drawable.ic_download, true, R.color.colorPrimary)
                percent == 100 -> Triple(R.drawable.ic_close, true, R.color.colorPrimary)
                else -> Triple(R.drawable.ic_download, false, R.color.grey30)
            }
            downloadItem.setIcon(icon)
            downloadItem.isEnabled = enabled
            // The tint is set after setIcon so that it reaches the new drawable rather than the
            // previous one.
            downloadItem.icon?.setColorFilter(
                ContextCompat.getColor(requireContext(), colorId),
                PorterDuff.Mode.SRC_IN
            )
            downloadItem.isVisible = viewModel.getIssueLiveData().value != null
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // The issue is reloaded on resume only when IssueTableOfContentActivity hosts this
        // fragment; other hosts skip it.
        if (requireActivity() is IssueTableOfContentActivity) {
            viewModel.getIssueLiveData(issueId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as? AppCompatActivity
        activity?.supportActionBar?.run {
            title = ""
            setDisplayHomeAsUpEnabled(true)
        }
        val intent = requireActivity().intent
        issueId = intent.getIntExtra("issue_id", -1)
        val bookmark = intent.getBooleanExtra("add_to_favorites", false)
        // Only the first view creation adds the bookmark; a view restored from saved state keeps
        // whatever the user has changed since.
        if (bookmark && savedInstanceState == null) {
            viewModel.addBookmark(issueId)
        }
        // The emitted value is an issue id, which onDownloadPercentChanged compares against this
        // fragment's issue.
        viewModel.getOfflineData().issueDownloadPercentChangedLiveData.observe(viewLifecycleOwner, Observer {
            this.onDownloadPercentChanged(it)
        })

        viewModel.getState().observe(viewLifecycleOwner, Observer {
            handleViewEvent(it)
        })

        // The flag is true only when the inflated layout variant shows the header beside the list,
        // since the generated header binding is null otherwise.
        storyAdapter = IssueContentsAdapter(viewModel, viewLifecycleOwner, binding.headerBinding != null)
        binding.storiesView.adapter = storyAdapter

        viewModel.getIssueLiveData().observe(viewLifecycleOwner, Observer {
            handleIssueChanged(it)
        })

        viewModel.getDisplayName().observe(viewLifecycleOwner, Observer {
            updateTitle(it)
        })
        // Enables onCreateOptionsMenu and onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true)
    }

    private fun handleIssueChanged(issue: Issue?) {
        // A null issue is ignored, so the list and the menu keep their last state.
        if (issue != null) {
            requireActivity().invalidateOptionsMenu()
            storyAdapter.setStories(issue.stories, issue)
            binding.invalidateAll()
            requireActivity().invalidateOptionsMenu()
        }
    }

    private fun handleViewEvent(event: BookmarkState) {
        // UnauthorizedState opens onboarding, RemovedState opens login, and
        // StartOfflineDownloadState starts the same download as the toolbar item.
        if (event is BookmarkState.UnauthorizedState) {
            OnboardingActivity.start(requireActivity())
        } else if (event is BookmarkState.RemovedState) {
            LoginActivity.launch(requireActivity())
        } else if (event is BookmarkState.Bookmark) {
            // Bookmark events marked initialEvent only report the existing state, so they neither
            // show a toast nor refresh the menu.
            if (!event.initialEvent) {
                if (event.enabled) {
                    Toast.makeText(requireContext(), R.string.added_to_read_list, Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(requireContext(), R.string.removed_from_read_list, Toast.LENGTH_LONG).show()
                }
                requireActivity().invalidateOptionsMenu()
            }
        } else if (event is BookmarkState.StartOfflineDownloadState) {
            downloadIssue()
        }
    }

    private fun onDownloadPercentChanged(issueId: Int?) {
        // Progress for other issues, or a null id, leaves the menu alone.
        if (issueId != null && issueId == this.issueId) {
            requireActivity().invalidateOptionsMenu()
        }
    }

    private fun updateTitle(title: String?) {
        val activity = activity as? AppCompatActivity
        activity?.supportActionBar?.title = title
    }

    private fun downloadIssue() {
        viewModel.getIssueLiveData().value?.let {
            // A connection is only needed when the issue is not available offline
            if (!OfflineRepository.isIssueDownloaded(it.id) && !ConnectivityMonitor.isNetworkConnected(requireContext())) {
                val msgId = R.string.network_connection_required
                requireContext().showFeedbackToast(R.drawable.ic_feedback, msgId)
            } else {
                it.download(binding.root)
            }
        }
    }

    private fun toggleBookmark() {
        // The toggle runs inside the block passed to ifNetworkAvailable, and the add or remove
        // choice comes from issue.isFavorite(); the toast and the menu refresh follow when
        // handleViewEvent receives a Bookmark event.
        requireContext().ifNetworkAvailable {
            viewModel.getIssueLiveData().value?.let { issue ->
                if (issue.isFavorite()) {
                    viewModel.removeBookmark(issueId)
                } else {
                    viewModel.addBookmark(issueId)
                }
            }
        }
    }
}
