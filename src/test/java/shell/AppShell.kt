package shell

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testing.AppTestRunner
import testing.Browser
import testing.Network
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Runs the app in its host here, Robolectric, and lets a person use it from a terminal. It does
 * the phone's part and no more: it starts the manifest's launcher activity, prints the visible
 * screen as text, and reads commands on standard input, printing the screen again after each:
 *
 *   tap <id or text>      click a view, found by its id name or its text
 *   type <id> <text>      type text into a field
 *   back                  press back
 *   open <url>            open a link, as another app would
 *   login <user> <password>  sign in on the screen's web page (the browser's part, testing.Browser)
 *   swipe left|right      swipe the screen's pager with a touch gesture
 *   swipe up|down         swipe the scrolling list at the screen's middle with a touch gesture
 *   png <file>            save a picture of the screen
 *   screen                print the screen again
 *   quit
 *
 * Started by tools/run.sh, which builds the app and starts the backend stand-in first.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppShell {

    private class Screen(val controller: ActivityController<out Activity>, val requestCode: Int, val intent: Intent) {
        val activity: Activity get() = controller.get()
    }

    private val stack = ArrayList<Screen>()
    private val top: Activity get() = stack.last().activity

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // A phone that runs the app has a network, so work that waits for one (downloads) runs.
        Network.online()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        start(launch, -1)
        settle()
        printScreen()
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val command = line.substringBefore(' ')
            val argument = line.substringAfter(' ', "").trim()
            try {
                when (command) {
                    "quit", "exit" -> break
                    "tap" -> tap(argument)
                    "type" -> type(argument.substringBefore(' '), argument.substringAfter(' ', ""))
                    "back" -> dialog()?.onBackPressed() ?: top.onBackPressed()
                    "open" -> start(Intent(Intent.ACTION_VIEW, Uri.parse(argument)), -1)
                    "login" -> login(argument.substringBefore(' '), argument.substringAfter(' ', ""))
                    "swipe" -> swipe(argument)
                    "png" -> png(argument)
                    "screen" -> {}
                    else -> println("commands: tap <id|text>, type <id> <text>, back, open <url>, login <user> <password>, swipe left|right|up|down, png <file>, screen, quit")
                }
            } catch (e: Exception) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
            settle()
            if (stack.isEmpty()) {
                println("(the app has closed)")
                break
            }
            printScreen()
        }
    }

    private fun start(intent: Intent, requestCode: Int) {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: run { println("! no activity of the app opens $intent"); return }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<Activity>
        stack.lastOrNull()?.controller?.pause()
        val controller = Robolectric.buildActivity(type, intent.setClassName(app, info.name)).setup()
        stack.add(Screen(controller, requestCode, intent))
    }

    /** Runs the main thread until the app is quiet: posted work, network answers, new screens. */
    private fun settle() {
        var quiet = 0
        while (quiet < 5) {
            shadowOf(Looper.getMainLooper()).idle()
            var changed = false
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivityForResult
            if (started != null) {
                start(started.intent, started.requestCode)
                changed = true
            }
            val current = stack.lastOrNull()
            if (current != null && current.activity.isFinishing) {
                finish(current)
                changed = true
            }
            if (changed) quiet = 0 else quiet++
            Thread.sleep(200)
            // The main thread's clock moves on as a phone's does, so delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    private fun finish(screen: Screen) {
        val shadow = shadowOf(screen.activity)
        screen.controller.pause().stop().destroy()
        stack.remove(screen)
        val previous = stack.lastOrNull() ?: return
        if (screen.requestCode >= 0) {
            shadowOf(previous.activity).receiveResult(screen.intent, shadow.resultCode, shadow.resultIntent)
        }
        previous.controller.resume()
    }

    private fun findView(key: String): View? {
        // A dialog that is showing lies over the screen, so it is searched first.
        val dialog = dialog()?.window?.decorView
        if (dialog != null) findView(dialog, key)?.let { return it }
        return findView(top.window.decorView, key)
    }

    private fun findView(root: View, key: String): View? {
        val id = top.resources.getIdentifier(key, "id", top.packageName)
        if (id != 0) root.findViewById<View>(id)?.let { return it }
        return visible(root).firstOrNull { (it as? TextView)?.text?.toString()?.trim() == key }
            ?: visible(root).firstOrNull { (it as? TextView)?.text?.toString()?.contains(key, true) == true }
    }

    private fun tap(key: String) {
        val view = findView(key) ?: throw IllegalArgumentException("no view \"$key\" on the screen")
        var target: View? = view
        while (target != null && !target.isClickable) {
            // A row of a list view is tapped through its list, as a touch on it is.
            val list = target.parent as? AdapterView<*>
            if (list != null) {
                val position = list.getPositionForView(target)
                list.performItemClick(target, position, list.getItemIdAtPosition(position))
                return
            }
            target = target.parent as? View
        }
        // A finger on a control that is not enabled does nothing.
        check((target ?: view).isEnabled) { "\"$key\" is not enabled, nothing clicked" }
        (target ?: view).performClick()
    }

    /** The dialog showing over the screen on top; one of a screen below it, or of a closed one, is not seen. */
    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && owner(it.context) === top }

    private fun owner(context: Context): Context =
        if (context is ContextWrapper && context !is Activity) owner(context.baseContext) else context

    private fun type(key: String, text: String) {
        val field = findView(key) as? EditText ?: throw IllegalArgumentException("no field \"$key\" on the screen")
        field.setText(text)
    }

    private fun login(username: String, password: String) {
        val webView = visible(top.window.decorView).filterIsInstance<WebView>().firstOrNull()
            ?: throw IllegalArgumentException("no web page on the screen")
        if (!Browser.signIn(webView, username, password)) println("! the sign-in page refused $username")
    }

    /**
     * A finger drawn across the screen's pager (left, right) or up or down across the scrolling
     * list at the screen's middle, through the window as a touch goes.
     */
    private fun swipe(direction: String) {
        val vertical = direction == "up" || direction == "down"
        val root = top.window.decorView
        fun origin(view: View) = IntArray(2).also { view.getLocationInWindow(it) }
        val area = if (vertical) {
            // The window's root view starts at the window's corner, so its middle is the screen's.
            visible(root).lastOrNull { view ->
                val (x, y) = origin(view)
                (view.canScrollVertically(1) || view.canScrollVertically(-1)) &&
                    root.width / 2 in x until x + view.width && root.height / 2 in y until y + view.height
            } ?: throw IllegalArgumentException("no scrolling list at the screen's middle")
        } else {
            visible(root).filterIsInstance<ViewPager>().lastOrNull() ?: throw IllegalArgumentException("no pager on the screen")
        }
        val (from, to) = when (direction) {
            "left" -> 0.9f to 0.1f
            "right" -> 0.1f to 0.9f
            // Across nearly the whole list, so it moves by about a screen.
            "up" -> 0.98f to 0.02f
            "down" -> 0.02f to 0.98f
            else -> throw IllegalArgumentException("swipe left, right, up or down")
        }
        val corner = origin(area)
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int, time: Long = down + step * 10L) {
            val along = from + (to - from) * step / 10
            val x = corner[0] + area.width * (if (vertical) 0.5f else along)
            val y = corner[1] + area.height * (if (vertical) along else 0.5f)
            val event = MotionEvent.obtain(down, time, action, x, y, 0)
            top.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, step)
        // A list's finger rests before it lifts, so the list moves by the drag and does not fling on.
        if (vertical) touch(MotionEvent.ACTION_MOVE, 10, down + 500)
        touch(MotionEvent.ACTION_UP, 10, if (vertical) down + 500 else down + 100)
    }

    private fun png(path: String) {
        val root = top.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File(path)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved $path (${bitmap.width}x${bitmap.height})")
    }

    private fun visible(view: View): Sequence<View> = sequence {
        if (view.visibility != View.VISIBLE) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(visible(view.getChildAt(i)))
    }

    private fun printScreen() {
        val activity = top
        println("== ${activity.javaClass.simpleName}")
        for (view in visible(activity.window.decorView)) {
            val id = if (view.id > 0) runCatching { "#" + activity.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
            val text = (view as? TextView)?.text?.toString()?.replace('\n', ' ')?.take(80)
            val size = when (view) {
                is RecyclerView -> "[${view.adapter?.itemCount ?: 0} items]"
                is ViewPager -> "[${view.adapter?.count ?: 0} pages, on ${view.currentItem + 1}]"
                else -> ""
            }
            if (id.isEmpty() && text.isNullOrBlank() && size.isEmpty()) continue
            val field = if (view is EditText) " (field)" else if (view is CompoundButton) (if (view.isChecked) " (on)" else " (off)") else ""
            println(listOf(view.javaClass.simpleName + field, id, text?.let { "\"$it\"" } ?: "", size)
                .filter { it.isNotEmpty() }.joinToString(" "))
        }
        dialog()?.let { dialog ->
            println("-- dialog")
            dialog.window?.decorView?.let { d -> visible(d).mapNotNull { (it as? TextView)?.text?.toString() }.filter { it.isNotBlank() }.forEach { println("\"$it\"") } }
        }
        ShadowToast.getTextOfLatestToast()?.let { println("-- toast \"$it\"") }
            ?: ShadowToast.getLatestToast()?.view?.let { v ->
                // A toast's own view is bound once shown; here it is never attached to a window.
                DataBindingUtil.getBinding<ViewDataBinding>(v)?.executePendingBindings()
                visible(v).mapNotNull { (it as? TextView)?.text?.toString() }.filter { it.isNotBlank() }.forEach { println("-- toast \"$it\"") } }
        ShadowToast.reset()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(AppShell::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
