/*
 * Models a character as a list entry and Parcelable, much like the author model but with its own
 * parcel field order and destinations. The CREATOR rebuilds instances through the parcel
 * constructor, which must read fields in the order writeToParcel writes them. A click opens the
 * full character listing for the placeholder id -1, or the character detail screen otherwise, and
 * then sends navigation and screen analytics named after the character.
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
import fi.calvavex.lataamo.ui.character.CharacterDetailActivity
import fi.calvavex.lataamo.ui.character.CharacterListActivity
import items.ListItem
import app.util.ViewUtils

class Character : ListItem, Parcelable {

    var id = 0
    var name: String? = null
    var slug: String? = null
    var description: String? = null
    var storyCount = 0
    var images: fi.calvavex.lataamo.model.page.Image? = null

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Character> {
            override fun createFromParcel(source: Parcel): Character = Character(source)
            override fun newArray(size: Int): Array<Character?> = arrayOfNulls(size)
        }

        /**
         * Placeholder image key and id for the entry that opens the all characters listing instead
         * of a single character.
         */
        const val ALL_CHARACTERS_LISTING_IMAGE = "all_characters_listing"
        const val ALL_CHARACTERS_LISTING_ID = -1
    }

    /**
     * Reads id, name, slug, description, storyCount, images, matching writeToParcel. Slug comes
     * before description here, unlike the author model.
     */
    protected constructor(parcel: Parcel) {
        id = parcel.readInt()
        name = parcel.readString()
        slug = parcel.readString()
        description = parcel.readString()
        storyCount = parcel.readInt()
        images = parcel.readParcelable(fi.calvavex.lataamo.model.page.Image::class.java.classLoader)
    }

    constructor();

    fun onClick(view: View) {
        // The author click handler checks for id 0, but this one does not, so any id other than
        // -1, including 0, goes to the detail screen.
        val activity = ViewUtils.getActivity(view)
        activity?.let {
            if (id == ALL_CHARACTERS_LISTING_ID) {
                //The placeholder entry opens the all characters listing
                it.startActivity(Intent(it, CharacterListActivity::class.java))
            } else {
                CharacterDetailActivity.launch(it, this.id)
            }
        }
        AnalyticsTracker.sendNavEvent("info button", "open", name)
        // A null name yields "Character - " as the screen name.
        val screenName = "Character - ${name ?: ""}"
        val path = "/characters/${name ?: ""}"
        val category = "Characters/${name ?: ""}"
        AnalyticsTracker.trackScreen(AnalyticsTracker.PageInfo(screenName, path, category))
    }

    /**
     * Returns the same gradient drawable whatever position is passed.
     */
    fun getBackground(position: Int) = R.drawable.background_circle_yellow_gradient

    override fun getLayoutResId() = R.layout.block_characters_grid_item

    override fun getItems(): ArrayList<out ListItem> = Lists.newArrayList(this)

    override fun isLayoutSupported(layoutId: Int) = when (layoutId) {
        R.layout.block_characters_grid_item, R.layout.block_characters_item -> true
        else -> false
    }

    override fun setParentName(parentName: String) {
        //no op
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(slug)
        dest.writeString(description)
        dest.writeInt(storyCount)
        dest.writeParcelable(images, flags)
    }

    override fun describeContents() = 0
    val apiUrl : String
        get(){
            val c = LataamoApplication.getAppContext()
            return c.getString(R.string.character_url, id)

        }
}
