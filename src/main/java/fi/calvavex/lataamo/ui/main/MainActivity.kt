package fi.calvavex.lataamo.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import app.attributes.AppState
import app.browse2.BrowseFragment
import app.databinding.MainSearchBinding
import app.frontpage.FrontPageFragment
import app.reader.BottomBarActivity
import app.settings.SettingsFragment
import app.story.StoryViewModel
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.activities.LoginActivity
import fi.calvavex.lataamo.model.ApiUrl
import fi.calvavex.lataamo.ui.onboarding.OnboardingActivity
import fi.calvavex.lataamo.ui.reading.ReaderActivity
import ui.page.PageFragment

/**
 * The launcher: hosts the four tabs (front page, browse, own, settings) in main_container. The tab
 * shown is the one in StoryViewModel's page state, which starts at 1 and is set by the bottom bar
 * here and by other screens before they go back to this one.
 */
class MainActivity : BottomBarActivity<StoryViewModel, MainSearchBinding>() {

    override val layoutRes = R.layout.main_activity
    override val viewModelClass = StoryViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StoryViewModel.getPageState().observe(this) { showTab(it.first) }
        // The top bar's search field: its search key or icon shows the results, its cancel icon
        // the tab again.
        val search = binding.footerBinding
        search.inputField.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
        search.rightIcon.setOnClickListener { search() }
        search.leftIcon.setOnClickListener {
            search.inputField.text.clear()
            showTab(StoryViewModel.getPageState().value?.first ?: 1)
        }
        // A shared story's link (R.string.share_url) opens the story in the reader.
        intent.data?.lastPathSegment?.let { token ->
            if (intent.dataString == getString(R.string.share_url, token)) ReaderActivity.launchSharedStory(this, token)
        }
    }

    /**
     * The paywall opened from a tab (request 9443) hands back what it was opened for: the reader
     * then opens the issue, or else the story, at the start page, as on the other content screens.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OnboardingActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val issueId = data.getIntExtra("key_issue_id", -1)
            val page = data.getIntExtra("key_start_page", -1)
            if (issueId != -1) {
                ReaderActivity.launchIssueWithPaywall(this, issueId, page)
            } else {
                ReaderActivity.launchStoryWithPaywall(this, data.getIntExtra("key_story_id", -1), page)
            }
        }
    }

    /** Shows the server's search page for the field's text; an empty field shows nothing. */
    private fun search() {
        val text = binding.footerBinding.inputField.text.toString().trim()
        if (text.isEmpty()) return
        val page = PageFragment.newInstance(ApiUrl(getString(R.string.path_search, Uri.encode(text))))
        supportFragmentManager.beginTransaction().replace(R.id.main_container, page).commit()
        // No tab is shown, so a tap on any tab shows it.
        setCurrentTab(-1)
        binding.invalidateAll()
    }

    override fun navigateToTab(tab: Int) {
        StoryViewModel.setPageState(tab)
    }

    private fun showTab(tab: Int) {
        val fragment = when (tab) {
            2 -> BrowseFragment()
            3 -> OwnFragment()
            4 -> SettingsFragment()
            else -> FrontPageFragment()
        }
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commit()
        setCurrentTab(tab)
        // The bottom bar reads getTabAlpha only when bound again.
        binding.invalidateAll()
    }

    /**
     * A 503 from the server. The app state stays disabled until a network call completes, so the
     * dialog is shown once per outage. May be called from a network thread.
     */
    fun showServiceUnavailable() {
        AppState.getInstance().isEnabled = false
        runOnUiThread {
            AlertDialog.Builder(this)
                .setTitle(R.string.service_unavailable_title)
                .setMessage(R.string.service_unavailable_message)
                .setPositiveButton(R.string.error_dialog_close, null)
                .show()
        }
    }

    fun openLogin() {
        LoginActivity.launch(this)
    }
}
