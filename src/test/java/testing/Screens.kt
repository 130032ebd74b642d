package testing

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attributes.AppState
import fi.calvavex.lataamo.activities.LoginActivity
import fi.calvavex.lataamo.ui.issuetoc.IssueTableOfContentActivity
import fi.calvavex.lataamo.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The phone's part in moving between the app's screens: it starts the screen the app asked for,
 * hands a finished screen's result back to the screen that asked for it, and scrolls a list.
 */
object Screens {

    /** Starts the screen the app asked for last and returns it once it is shown. */
    fun next(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: error("the app asked for no new screen")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Hands the result the finished screen set back to the screen that asked for it. */
    fun returnResult(finished: Activity, asker: Activity) {
        check(finished.isFinishing) { "${finished.javaClass.simpleName} has not finished" }
        shadowOf(asker).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
    }

    /** Opens an issue's contents from the app's first screen as a tap on the issue does (Issue.onClick). */
    fun openContents(issueId: Int): ActivityController<IssueTableOfContentActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        IssueTableOfContentActivity.start(main, issueId, 0)
        val contents = Robolectric.buildActivity(IssueTableOfContentActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // The list shows once the issue has loaded.
        waitUntil { Views.all(contents.get()).filterIsInstance<RecyclerView>().firstOrNull()?.adapter?.itemCount ?: 0 > 2 }
        return contents
    }

    /** Opens the app's login screen and signs in there, returning once the app holds the user's data. */
    fun signIn(username: String, password: String) =
        signIn(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), username, password)

    /** Signs in on this login screen, returning once it has finished and the app holds the user's data. */
    fun signIn(login: Activity, username: String, password: String) {
        waitUntil { Views.all(login).any { it is WebView } }
        check(Browser.signIn(Views.all(login).filterIsInstance<WebView>().first(), username, password)) { "$username was refused" }
        waitUntil { login.isFinishing && AppState.getInstance().userData != null }
    }

    /** The main screen's front page, its list of blocks, once the page has loaded. */
    fun frontPage(main: Activity): RecyclerView {
        waitUntil { (Views.all(main).filterIsInstance<RecyclerView>().firstOrNull()?.adapter?.itemCount ?: 0) > 0 }
        return Views.all(main).filterIsInstance<RecyclerView>().first()
    }

    /**
     * Scrolls the list to each of its rows in turn and hands on each row once it is laid out. A new
     * answer may replace the rows meanwhile (a new query's list arrives), so each step goes only up
     * to the list's end at that moment.
     */
    private fun rows(list: RecyclerView): Sequence<View> = sequence {
        var position = 0
        while (position < (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            waitUntil { position >= (list.adapter?.itemCount ?: 0) || list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)?.let { yield(it.itemView) }
            position++
        }
    }

    /** The texts of the list's rows, row by row, scrolled through to its end and back to its top. */
    fun texts(list: RecyclerView): List<String> {
        val texts = rows(list).flatMap { row -> Views.under(row).filterIsInstance<TextView>().map { it.text.toString() } }.toList()
        list.scrollToPosition(0)
        return texts
    }

    /** Scrolls the list row by row until one showing this text is on the screen, and returns that text. */
    fun scrollTo(list: RecyclerView, text: String): TextView =
        rows(list).firstNotNullOfOrNull { Views.under(list).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text } }
            ?: error("no \"$text\" in the list")
}
