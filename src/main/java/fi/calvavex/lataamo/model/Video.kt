/*
 * Holds one video's id, title, media and description and rebuilds them from a Parcel, the only way
 * to construct it. A click logs a navigation event and opens the video's web page through
 * PageContainerActivity. As page content, it acts as a one-item list of itself that can be drawn
 * with either of two video block layouts.
 */
package fi.calvavex.lataamo.model

import analytics.AnalyticsTracker
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.page.Content
import fi.calvavex.lataamo.ui.page.PageContainerActivity
import items.ListItem
import com.google.common.collect.Lists

class Video protected constructor(parcel: Parcel) : Content(), ListItem, Parcelable {
    var id: Int = 0
    var title: String? = null
    var media: Media? = null
    var description: String? = null
    /**
     * Neither rvState nor parentName is written to the parcel, so both are null in an instance
     * recreated from one.
     */
    private var rvState: Parcelable? = null

    private var parentName: String? = null

    init {
        // The reads must keep the order used by writeToParcel (int, string, parcelable, string);
        // changing either side alone would put values into the wrong fields.
        id = parcel.readInt()
        title = parcel.readString()
        media = parcel.readParcelable(Media::class.java.classLoader)
        description = parcel.readString()
    }

    fun onClick(view: View) {
        // If setParentName was never called, the event is sent with "unknown" as the parent.
        AnalyticsTracker.sendNavEvent("block", parentName ?: "unknown", "video/$id/$title")
        val item = WebItem(view.context.getString(R.string.video_url, id.toString()))
        PageContainerActivity.startWebItem(view.context, item)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeParcelable(media, flags)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getItems(): ArrayList<out ListItem> {
        // Returns a new list holding only this video.
        return Lists.newArrayList(this)
    }

    override fun isLayoutSupported(layoutId: Int): Boolean {
        return layoutId == R.layout.block_videos_item || layoutId == R.layout.block_videos_grid_item
    }

    override fun getLayoutResId(): Int {
        // The grid layout is the default, though isLayoutSupported also accepts block_videos_item.
        return R.layout.block_videos_grid_item
    }

    fun getRvState(): Parcelable? {
        return rvState
    }

    fun setRvState(rvState: Parcelable) {
        this.rvState = rvState
    }

    fun getBackStackFilters(): List<Map<String, String>>? {
        return null
    }

    override fun setParentName(parentName: String) {
        this.parentName = parentName
    }

    fun setBackStackFilters(backStackFilters: List<Map<String, String>>?) {

    }

    fun getThumbnailPath(): String? {
        // Throws if media or its images map is null, and returns null when there is no "320x180"
        // entry.
        return media!!.images!!["320x180"]
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Video> = object : Parcelable.Creator<Video> {
            override fun createFromParcel(`in`: Parcel): Video {
                return Video(`in`)
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }
    }
}
