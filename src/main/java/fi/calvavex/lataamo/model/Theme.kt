/*
 * Models a theme as a list entry and Parcelable for the themes grid and list layouts. Fields are
 * parcelled in the order id, title, slug, description, storyCount, images. A click opens a page
 * container on the theme's apiUrl, built from the theme_url resource and the id, and then sends
 * navigation and screen analytics keyed by title.
 */
package fi.calvavex.lataamo.model

import analytics.AnalyticsTracker
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import fi.calvavex.lataamo.LataamoApplication
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.page.Image
import fi.calvavex.lataamo.ui.page.PageContainerActivity
import items.ListItem

class Theme : ListItem, Parcelable {
    var id = 0
    var title: String? = null
    var slug: String? = null
    var description: String? = null
    var storyCount = 0
    var images: fi.calvavex.lataamo.model.page.Image? = null


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Theme> = object : Parcelable.Creator<Theme> {
            override fun createFromParcel(source: Parcel): Theme {
                return Theme(source)
            }

            override fun newArray(size: Int): Array<Theme?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun getLayoutResId() = R.layout.block_themes_grid_item

    /**
     * Returns null, while the author and character models return a list holding themselves.
     */
    override fun getItems(): ArrayList<out ListItem>? {
        return null
    }

    override fun isLayoutSupported(layoutId: Int): Boolean {
        return when (layoutId) {
            R.layout.block_themes_grid_item, R.layout.block_themes_item -> true
            else -> false
        }
    }

    override fun setParentName(parentName: String) {
        //no op
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    protected constructor(source: Parcel) {
        id = source.readInt()
        title = source.readString()
        slug = source.readString()
        description = source.readString()
        storyCount = source.readInt()
        images = source.readParcelable(Image::class.java.classLoader)
    }

    fun onClick(view: View) {
        // title must be non-null before a click: the !! below throws after the page has already
        // been started and the navigation event sent.
        PageContainerActivity.startUrlPath(view.context, apiUrl)
        AnalyticsTracker.sendNavEvent("info button", "open", title)
        val path = "/themes/${title!!}"
        val name = "Themes/${title!!}"
        AnalyticsTracker.trackScreen(AnalyticsTracker.PageInfo("Theme Screen", path, name))

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(slug)
        dest.writeString(description)
        dest.writeInt(storyCount)
        dest.writeParcelable(images, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor() {}



    val apiUrl : String
        get(){
            // Needs the application context to format theme_url with the id.
            val c = LataamoApplication.getAppContext()
            return c.getString(R.string.theme_url, id)

        }
}
