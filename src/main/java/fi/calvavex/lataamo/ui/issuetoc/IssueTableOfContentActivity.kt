/*
 * Hosts the table of contents of an issue in a fragment and routes the results of activities it
 * started. When onboarding returns RESULT_OK, it opens the reader for the returned issue, or for
 * the returned story when no issue id came back. A result code of 24323 from any other request
 * closes this screen. Choosing a bottom bar tab records the tab in StoryViewModel and navigates up
 * to MainActivity.
 */
package fi.calvavex.lataamo.ui.issuetoc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.databinding.PageBinding
import app.issue.contents.IssueViewModel
import app.reader.BottomBarActivity
import app.story.StoryViewModel
import logging.Logger
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.main.MainActivity
import fi.calvavex.lataamo.ui.onboarding.OnboardingActivity
import fi.calvavex.lataamo.ui.reading.ReaderActivity

class IssueTableOfContentActivity : BottomBarActivity<IssueViewModel, PageBinding>() {

    override val viewModelClass = IssueViewModel::class.java
    override val layoutRes = R.layout.issue_table_of_content_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The contents are shown by IssueTableOfContentFragment. It is added once; after
        // recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.toc_fragment_container, IssueTableOfContentFragment())
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
       if (requestCode == OnboardingActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Logger.log("requestCode: %s", resultCode)
                // -1 marks a missing id or start page
                val issueId = data?.getIntExtra(
                    "key_issue_id",
                    -1
                )
                    ?: -1
                val storyId = data?.getIntExtra(
                    "key_story_id",
                    -1
                )
                    ?: -1
                val startPage = data?.getIntExtra(
                    "key_start_page",
                    -1
                )
                    ?: -1

                // An issue id takes precedence over a story id. When neither extra is present, the
                // story branch runs with storyId -1, and startPage stays -1 whenever
                // key_start_page is absent.
                if (issueId != -1) {
                    ReaderActivity.launchIssueWithPaywall(this, issueId, startPage)
                } else {
                    ReaderActivity.launchStoryWithPaywall(this, storyId, startPage)
                }
            }
       } else if (resultCode == 24323) {
           // Reached for any request code other than onboarding's, as long as the result code is
           // 24323.
           finish()
       }


    }

    companion object {

        fun start(context: Context, issueId: Int, currentTab: Int) {
            // A plain start never asks for the issue to be added to favorites.
            startWithOptions(context, issueId, currentTab, false)
        }

        fun startWithOptions(context: Context, issueId: Int, currentTab: Int, addToFavorites: Boolean) {
            val intent = Intent(context, IssueTableOfContentActivity::class.java)
            intent.putExtra("issue_id", issueId)
            intent.putExtra("currentTab", currentTab)
            intent.putExtra("add_to_favorites", addToFavorites)
            context.startActivity(intent)
        }
    }

    override fun navigateToTab(selectedTabIndex: Int) {
        StoryViewModel.setPageState(selectedTabIndex)
        val mainIntent = Intent(baseContext, MainActivity::class.java)
        // navigateUpTo finishes this activity and returns to MainActivity in the task, recreating
        // it if it is not there. StoryViewModel.setPageState runs first with the chosen tab index.
        navigateUpTo(mainIntent)
    }

}
