/*
 * Provides screen layout helpers. The grid helper gives several item layouts one shared span
 * count, so each layout can fill a row with its own column count. Column counts come from image
 * widths measured against the screen width. Other helpers run an action only when a link opens,
 * the network is up or navigation is at the expected destination, and otherwise show a feedback
 * toast.
 */
package app.reader

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.navigation.NavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToastBinding
import app.util.ConnectivityMonitor
import app.util.UrlLauncher
import fi.calvavex.lataamo.R
import logging.Logger

/**
 * A layout with c columns gets span size spanCount / c. spanCount is the lcm of all the counts, so
 * every division comes out exact. For example, counts 2 and 3 give spanCount 6 and span sizes 3
 * and 2. The lookup matches adapter view types against the given layout ids, and any unlisted type
 * spans the whole row.
 */
fun createGridLayoutManager(context: Context, adapter: RecyclerView.Adapter<*>,
        vararg layouts: Int): RecyclerView.LayoutManager {
    val alignedColumnCounts = layouts
            .associateWith { getColumnSpan(context.resources, it) }

    val spanCount = alignedColumnCounts
            .values
            .toIntArray()
            .lcmOf()

    val spanSizes = alignedColumnCounts
            .mapValues { it.value.let { spanCount / it } }

    return GridLayoutManager(context, spanCount).apply {
        spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter.getItemViewType(position)

                // View type 0 always takes a single span
                return if (viewType == 0) 1
                    else spanSizes[viewType] ?: spanCount
            }
        }
    }
}

@SuppressLint("SwitchIntDef")
@Suppress("MagicNumber")
fun getColumnSpan(resources: Resources, @LayoutRes layoutId: Int): Int {
    val screenLayout = resources.configuration.screenLayout
    val isTablet = screenLayout.and(Configuration.SCREENLAYOUT_SIZE_MASK).let {
        it == Configuration.SCREENLAYOUT_SIZE_LARGE ||
        it == Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    // Item width is an image width plus padding_s on both sides. The character, author, stories
    // and themes grids tile only on large or xlarge screens and otherwise use one column, as does
    // any unlisted layout.
    return when (layoutId) {
        R.layout.block_articles_grid_item -> {
            val imageWidth = resources.getDimension(R.dimen.article_item_image_width) +
                    2 * resources.getDimension(R.dimen.padding_s)

            imageWidth.let { resources.columnCount(it) }
        }
        R.layout.block_characters_grid_item,
        R.layout.block_authors_grid_item -> {
            if (isTablet) {
                val imageWidth = resources.getDimension(R.dimen.artist_grid_item_image_width) +
                        2 * resources.getDimension(R.dimen.padding_s)

                imageWidth.let { resources.columnCount(it) }
            } else 1
        }
        R.layout.block_videos_grid_item -> {
            val imageWidth = resources.getDimension(R.dimen.story_item_image_width) +
                    2 * resources.getDimension(R.dimen.padding_s)

            imageWidth.let { resources.columnCount(it) }
        }
        R.layout.block_issues_grid_item,
        R.layout.story_grid_item -> {
            val imageWidth = resources.getDimension(R.dimen.issue_cover_width) +
                    2 * resources.getDimension(R.dimen.padding_s)

            imageWidth.let { resources.columnCount(it) }
        }
        R.layout.block_stories_grid_item -> {
            if (isTablet) {
                val imageWidth = resources.getDimension(R.dimen.story_item_grid_image_width) +
                        2 * resources.getDimension(R.dimen.padding_s)

                imageWidth.let { resources.columnCount(it) }
            } else 1
        }
        R.layout.block_themes_grid_item -> {
            if (isTablet) {
                val imageWidth = resources.getDimension(R.dimen.themes_grid_item_image_width) +
                        2 * resources.getDimension(R.dimen.padding_s)

                imageWidth.let { resources.columnCount(it) }
            } else 1
        }
        else -> 1
    }
}

/**
 * Usable width is the screen width in pixels minus the content padding on both sides, and the
 * result is floored. For example, 1080 minus 2×24 gives 1032, and an item width of 300 gives 3.44,
 * so 3 columns.
 */
private fun Resources.columnCount(itemWidth: Float): Int {
    val screenWidth = displayMetrics.widthPixels -
            2 * getDimension(R.dimen.layout_content_padding)

    return Math.floor((screenWidth / itemWidth).toDouble()).toInt()
}

/**
 * Folds a pairwise lcm across the array starting from index 0, so it needs at least one element;
 * an empty array throws.
 */
private fun IntArray.lcmOf(): Int {
    // Uses Euclid's algorithm. For example, gcd(4, 6) moves (a, b) through (4, 6), (2, 4) and (0,
    // 2), then returns 2.
    fun gcd(x: Int, y: Int): Int {
        var a = x
        var b = y

        while (a > 0) {
            val tmp = a
            a = b % a
            b = tmp
        }

        return b
    }

    // Divides before multiplying to keep the intermediate value smaller: lcm(4, 6) = 4 × (6 / 2) =
    // 12.
    fun lcm(x: Int, y: Int) = x * (y / gcd(x, y))

    var result = this[0]

    for (i in 1 until size) {
        result = lcm(result, this[i])
    }

    return result
}

/**
 * Runs block only when UrlLauncher reports that it opened the url; otherwise it shows the
 * no_web_link_intent_handler toast.
 */
inline fun openLink(context: Context, url: String, block: () -> Unit = {}) {
    if (UrlLauncher.openExternalUrl(url, context)) {
        block.invoke()
    } else {
        context.showFeedbackToast(R.drawable.ic_feedback,
                R.string.no_web_link_intent_handler)
    }
}

/**
 * Runs block only while the current destination's id equals id, so an action written for one
 * destination is not run from another. A mismatch, including having no current destination, is
 * only logged.
 */
fun NavController.navigateIfAt(@IdRes id: Int, block: NavController.() -> Unit) {
    val destination = currentDestination?.id

    if (destination == id) {
        block()
    } else {
        Logger.log("Cannot navigate, current destination check failed: $destination != $id")
    }
}

/**
 * Runs block only when ConnectivityMonitor reports a connection; otherwise it shows the
 * network_connection_required toast.
 */
inline fun Context.ifNetworkAvailable(block: () -> Unit) {
    if (ConnectivityMonitor.isNetworkConnected(this)) {
        block.invoke()
    } else {
        showFeedbackToast(R.drawable.ic_feedback, R.string.network_connection_required)
    }
}

/**
 * Passing false leaves the current frequency unchanged, and below API 23 nothing is set.
 */
fun TextView.enableHyphenation(enable: Boolean) {
    if (enable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL)
    }
}

/**
 * Inflates ToastBinding with the given icon and title resources and shows it as a custom-view
 * toast of long duration.
 */
fun Context.showFeedbackToast(@DrawableRes icon: Int, @StringRes id: Int) {
    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val binding: ToastBinding = ToastBinding.inflate(inflater)

    binding.apply {
        setIconRes(icon)
        setTitleRes(id)
    }

    val toast = Toast(this)
    toast.duration = Toast.LENGTH_LONG
    toast.view = binding.root
    toast.show()
}

fun View.setActivatedState(activated: Boolean) {
    setActivated(activated)
}
