package testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Finds views on an activity's screen as a user sees them, and taps them. */
object Views {

    fun all(activity: Activity): Sequence<View> = under(activity.window.decorView)

    fun under(view: View): Sequence<View> = sequence {
        if (view.visibility != View.VISIBLE) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(under(view.getChildAt(i)))
    }

    /** The visible text view showing exactly this text, or null. */
    fun text(activity: Activity, text: String): TextView? =
        all(activity).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

    /** Clicks the view showing this text, or the nearest clickable view around it. */
    fun tap(activity: Activity, text: String) {
        val view = text(activity, text) ?: error("no \"$text\" on the screen")
        generateSequence(view as View) { it.parent as? View }.first { it.isClickable }.performClick()
    }
}
