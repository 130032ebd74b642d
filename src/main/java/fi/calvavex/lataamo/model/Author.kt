/*
 * Models an author as both a list entry and a Parcelable, so it can be shown in author grids or
 * lists and passed between screens. Fields are written to and read from a Parcel in one fixed
 * order, and the companion CREATOR rebuilds instances through the parcel constructor. A click
 * opens the full author listing for the placeholder entry with id -1, or the author's detail
 * screen otherwise, and then reports navigation and screen analytics.
 */
package fi.calvavex.lataamo.model

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.google.common.collect.Lists
import fi.calvavex.lataamo.LataamoApplication
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.author.AuthorDetailActivity
import fi.calvavex.lataamo.ui.author.AuthorListActivity
import java.util.Locale
import items.ListItem
import app.util.ViewUtils

class Author : ListItem, Parcelable {
    var id = 0
    var name: String? = null
    var description: String? = null
    var slug: String? = null
    var storyCount = 0
    var images: fi.calvavex.lataamo.model.page.Image? = null

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Author> {
            override fun createFromParcel(source: Parcel): Author = Author(source)
            override fun newArray(size: Int): Array<Author?> = arrayOfNulls(size)
        }

        //Placeholder data for the entry that opens the all authors listing
        const val ALL_AUTHORS_LISTING_IMAGE = "all_authors_listing"
        const val ALL_AUTHORS_LISTING_ID = -1
    }

    override fun getLayoutResId() = R.layout.block_authors_grid_item

    /**
     * Returns a one-element list holding this author itself.
     */
    override fun getItems(): ArrayList<out ListItem> {
        return Lists.newArrayList(this)
    }

    override fun isLayoutSupported(layoutId: Int) = when (layoutId) {
        R.layout.block_authors_grid_item, R.layout.block_authors_item -> true
        else -> false
    }

    override fun setParentName(parentName: String) {
        //no op
    }

    /**
     * Takes the first letter of the first and last space-separated words, uppercased in the
     * default locale: "ada byron king" gives "AK", "ada" gives "A", a null name gives "", and "ada
     * " gives "A" because its last token is empty.
     */
    fun getInitials(): String {
        val tokens = name?.split(" ") ?: listOf()

        return (if (tokens.isNotEmpty()) tokens.first().take(1).uppercase(Locale.getDefault()) else "") +
               (if (tokens.size > 1) tokens.last().take(1).uppercase(Locale.getDefault()) else "")
    }

    /**
     * Reads fields in the same order writeToParcel writes them: id, name, description, slug,
     * storyCount, images. Changing one side without the other shifts every later field.
     */
    protected constructor(parcel: Parcel) {
        id = parcel.readInt()
        name = parcel.readString()
        description = parcel.readString()
        slug = parcel.readString()
        storyCount = parcel.readInt()
        images = parcel.readParcelable(fi.calvavex.lataamo.model.page.Image::class.java.classLoader)
    }

    constructor()

    fun onClick(view: View) {
        // An id of 0 skips navigation, but the analytics calls below still run for every click.
        if (id != 0) {
            val activity = ViewUtils.getActivity(view)
            activity?.let {
                if (id == ALL_AUTHORS_LISTING_ID) {
                    //The placeholder entry opens the all authors listing
                    it.startActivity(Intent(it, AuthorListActivity::class.java))
                } else {
                    AuthorDetailActivity.start(it, this.id)
                }
            }
        }
        AnalyticsTracker.sendNavEvent("info button", "open", name)
        // A null name becomes an empty segment, so the path ends in "/artists/".
        val path = "/artists/${name.orEmpty()}"
        val category = "Artists/${name.orEmpty()}"
        AnalyticsTracker.trackScreen(AnalyticsTracker.PageInfo("Artist Screen", path, category))
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeString(description)
        writeString(slug)
        writeInt(storyCount)
        writeParcelable(images, flags)
    }

    override fun describeContents() = 0
    val apiUrl : String
    get(){
        // Formats the author_url string resource with the id, so the application context must be
        // available when this is read.
        val c = LataamoApplication.getAppContext()
        return c.getString(R.string.author_url, id)

    }
}
