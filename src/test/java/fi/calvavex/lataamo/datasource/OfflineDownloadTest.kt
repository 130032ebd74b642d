/*
 * Covers downloading issues for offline reading, against the backend, with Network set online
 * before each test. Downloads are started from an issue's table-of-contents menu. They are
 * confirmed by OfflineRepository and by the files under offline/issues. The tests read a
 * downloaded issue with the network off, fill the downloads to ten and free a place with a second
 * tap, and check that a free account is sent to onboarding instead.
 */
package fi.calvavex.lataamo.datasource

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.attributes.AppState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.issuetoc.IssueTableOfContentActivity
import fi.calvavex.lataamo.ui.main.MainActivity
import fi.calvavex.lataamo.ui.onboarding.OnboardingActivity
import fi.calvavex.lataamo.ui.page.PageContainerActivity
import fi.calvavex.lataamo.ui.reading.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.AppTestRunner
import testing.Backend
import testing.Network
import testing.Screens
import testing.Views
import testing.waitUntil
import java.io.File

@RunWith(AppTestRunner::class)
class OfflineDownloadTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        Backend.start()
        // Tests switch the network off, so each one starts online again.
        Network.online()
    }

    @Test
    fun downloadedIssueIsListedInDownloadsAndReadOffline() {
        Screens.signIn("tilaaja", "tilaaja1")
        download(2)

        // From here on, the list, the contents and the pages must come from the offline copy.
        Network.offline()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.bottomnav_own)!!.performClick()
        waitUntil { Views.text(main, app.getString(R.string.downloads)) != null }
        val own = Views.all(main).filterIsInstance<ListView>().first()
        // Position 1 of the own-tab list is expected to open the downloads page, and
        // performItemClick delivers the click as a tap would.
        own.performItemClick(own.getChildAt(1), 1, own.getItemIdAtPosition(1))
        val downloads = Screens.next() as PageContainerActivity
        waitUntil { Views.text(downloads, "Lehti 2/2023") != null }

        Views.tap(downloads, "Lehti 2/2023")
        val contents = Screens.next() as IssueTableOfContentActivity
        val read = listOf(app.getString(R.string.read), app.getString(R.string.info_continue_reading))
        // The button shows either read or continue reading depending on saved progress, so both
        // labels are accepted.
        waitUntil { Views.all(contents).any { it is Button && it.text in read } }
        Views.all(contents).first { it is Button && it.text in read }.performClick()
        val reader = Screens.next() as ReaderActivity
        waitUntil { Views.text(reader, "Tohtori Tikan keksintö") != null }
        val page = Views.all(reader).filterIsInstance<SubsamplingScaleImageView>().first()
        // With the network off, the page image has to decode from the downloaded files.
        waitUntil { page.hasImage() }
    }

    @Test
    fun tenIssuesFillTheDownloadsUntilOneIsDeletedWithASecondTap() {
        // Nine magazines kept from earlier use; the app counts them when it reads its offline
        // folder, as it does when the settings tab comes back after signing in
        val issues = File(app.filesDir, "offline/issues").apply { mkdirs() }
        // Each id from 901 to 909 gets its own JSON file, giving the count of 9 waited for below.
        for (id in 901..909) File(issues, "$id.json").writeText("""{"id": $id, "publication_id": 1, "stories": []}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<View>(R.id.bottomnav_settings)!!.performClick()
        waitUntil { Views.text(main.get(), app.getString(R.string.drawer_login)) != null }
        Views.tap(main.get(), app.getString(R.string.drawer_login))
        val login = Screens.next()
        Screens.signIn(login, "tilaaja", "tilaaja1")
        // Hands the login result back to MainActivity, as returning from the login screen would.
        Screens.returnResult(login, main.get())
        main.pause().resume()
        // Nine stored issues plus download(1) make ten, so the next download must be refused.
        waitUntil { AppState.getInstance().offlineData.issueCount() == 9 }

        download(1)
        val second = contents(2)
        shadowOf(second).clickMenuItem(R.id.menu_download)
        assertEquals(app.getString(R.string.downloads_full_issues), ShadowToast.getTextOfLatestToast())
        // A refused download must not start, so issue 2 gets no progress entry.
        assertFalse(2 in AppState.getInstance().offlineData.issueDownloadPercent)

        // A second tap on a downloaded issue deletes it, and the freed place takes the next one
        shadowOf(contents(1)).clickMenuItem(R.id.menu_download)
        // Deleting clears both the downloaded mark and the issue's folder.
        assertFalse(OfflineRepository.isIssueDownloaded(1))
        assertFalse(File(issues, "1").exists())
        shadowOf(second).clickMenuItem(R.id.menu_download)
        // Issue 2 now takes the place freed by issue 1, using the same 30_000 limit as download.
        waitUntil(30_000) { OfflineRepository.isIssueDownloaded(2) }
    }

    @Test
    fun paidIssueOpensThePaywallInsteadOfDownloadingForAFreeAccount() {
        Screens.signIn("lukija", "lukija1")
        // For this free account, the download menu on issue 2 starts OnboardingActivity and no
        // download.
        shadowOf(contents(2)).clickMenuItem(R.id.menu_download)
        assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(2 in AppState.getInstance().offlineData.issueDownloadPercent)
    }

    /** Opens the issue's contents, as a tap on the issue does, and downloads it from the menu. */
    private fun download(issueId: Int) {
        shadowOf(contents(issueId)).clickMenuItem(R.id.menu_download)
        // The download runs in the background. The wait ends when the repository reports it, and
        // the issue folder must then hold at least one file.
        waitUntil(30_000) { OfflineRepository.isIssueDownloaded(issueId) }
        assertTrue(File(app.filesDir, "offline/issues/$issueId").list()!!.isNotEmpty())
    }

    private fun contents(issueId: Int): Activity {
        // issue_id selects the issue, and each call builds a new activity, so two calls give two
        // separate screens.
        val intent = Intent(app, IssueTableOfContentActivity::class.java).putExtra("issue_id", issueId)
        val contents = Robolectric.buildActivity(IssueTableOfContentActivity::class.java, intent).setup().get()
        // Waits until the list has rows, so the menu acts on a loaded issue.
        waitUntil { Views.all(contents).any { it is RecyclerView && it.adapter!!.itemCount > 0 } }
        return contents
    }

}
