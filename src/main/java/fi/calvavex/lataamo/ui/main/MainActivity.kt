package fi.calvavex.lataamo.ui.main

import android.os.Bundle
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
