/*
 * Base activity for screens with a bottom navigation bar. A bar click maps the view id to tab
 * numbers 1 to 4. Unless that tab is already current, it records analytics, hands the tab to
 * StoryViewModel and finishes this activity. The current tab comes from the launching intent and
 * sets each tab's alpha through data binding.
 */
package app.reader

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import app.story.StoryViewModel
import logging.Logger
import fi.calvavex.lataamo.R

abstract class BottomBarActivity<M : ViewModel, B: ViewDataBinding>: ViewModelActivity<M, B>() {

    /**
     * Stays -1 when the intent has no currentTab extra. That value matches no tab, so every click
     * navigates.
     */
    private var currentTab = -1

    companion object {

    }

    fun bottomBarClick(view: View) {
        Logger.debug("BottomBarActivity bottomBarClick")
        when (view.id) {
            R.id.bottomnav_home -> {
                if (currentTab != 1) {
                    navigateToTab(1)
                    AnalyticsTracker.trackEventWithLabel("ui action", "alavalikko", "avaa etusivu")
                    AnalyticsTracker.trackScreen(AnalyticsTracker.PageInfo("Etusivu", "/etusivu"))
                }
            }
            R.id.bottomnav_browse -> {
                if (currentTab != 2) {
                    navigateToTab(2)
                    AnalyticsTracker.trackEventWithLabel("ui action", "alavalikko", "avaa selaa näkymä")
                }
            }
            R.id.bottomnav_own -> {
                if (currentTab != 3) {
                    navigateToTab(3)
                    AnalyticsTracker.trackEventWithLabel("ui action", "alavalikko", "avaa oma näkymä")
                    AnalyticsTracker.trackScreen(AnalyticsTracker.PageInfo("Oma näkymä", ""))
                }
            }
            R.id.bottomnav_settings -> {
                if (currentTab != 4) {
                    navigateToTab(4)
                    AnalyticsTracker.trackEventWithLabel("ui action", "alavalikko", "avaa asetukset")
                    AnalyticsTracker.trackScreen(AnalyticsTracker.PageInfo("Asetukset", ""))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding variable id 1 receives this activity
        binding.setVariable(1, this)

        // Restore current selected tab
        intent?.let {
            currentTab = intent.getIntExtra("currentTab", -1)
        }
    }

    /**
     * Subclasses may override this; the default records the tab in StoryViewModel and closes this
     * activity.
     */
    protected open fun navigateToTab(tab: Int) {
        StoryViewModel.setPageState(tab)
        finish()
    }

    /**
     * For example, with currentTab 3, tab 3 gets 1.0 and tab 2 gets 0.5; with -1 every tab gets
     * 0.5.
     */
    fun getTabAlpha(tab: Int): Float {
        return if (tab == currentTab) 1.0f else 0.5f
    }

    /**
     * Lets subclasses mark a tab current without navigating.
     */
    protected fun setCurrentTab(tab: Int) {
        currentTab = tab
    }

}
