/*
 * Models an annual, which is both page content and a one-element list row, with links to its
 * previous and next annuals. A click opens AnnualGridActivity on a URL built from string resources
 * and the id, then sends a navigation event and a screen view. Only id, name, images, previous and
 * next go through the parcel. Back-stack filters and rvState are kept in memory only, so an
 * instance rebuilt from a parcel has both as null.
 */
package fi.calvavex.lataamo.model

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import analytics.AnalyticsTracker
import fi.calvavex.lataamo.LataamoApplication
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.page.Content
import fi.calvavex.lataamo.model.page.Image
import fi.calvavex.lataamo.ui.annual.AnnualGridActivity
import com.google.common.collect.Lists
import app.util.ViewUtils
import items.ListItem

class Annual : Content, ListItem, Parcelable {

    var id: Int = 0

    var name: String? = null

    var images: Image? = null

    /**
     * Neighbours are parcelled whole, nested inside this annual's parcel, and each brings its own
     * previous and next with it.
     */
    var previous: Annual? = null

    var next: Annual? = null

    private var backStackFilters: List<Map<String, String>>? = null
    private var rvState: Parcelable? = null

    /**
     * The URL is rebuilt on every read by formatting annual_url with the id and appending
     * annual_parameters. It needs the application context to be available.
     */
    val apiUrl: String
        get() = LataamoApplication.getAppContext().getString(R.string.annual_url, id) + LataamoApplication.getAppContext().getString(R.string.annual_parameters)

    fun getBackStackFilters(): List<Map<String, String>>? {
        return backStackFilters
    }

    fun setBackStackFilters(filters: List<Map<String, String>>) {
        backStackFilters = filters
    }

    fun getRvState(): Parcelable? {
        return rvState
    }

    fun setRvState(rvState: Parcelable) {
        this.rvState = rvState
    }

    override fun setParentName(parentName: String) {
        // not used
    }

    fun onClick(v: View) {

        val activity = ViewUtils.getActivity(v)
        // A leading slash is added to the URL. The activity lookup is asserted non-null, so a view
        // with no activity throws before any analytics are sent.
        AnnualGridActivity.start(activity!!, "/${apiUrl}", 2)

        AnalyticsTracker.sendNavEvent("info button", "open", name)

        AnalyticsTracker.trackScreen(AnalyticsTracker.PageInfo("Annual Issues Screen", "/annuals/${id}", "Annuals/${id}"))
    }

    /**
     * The write order (int, string, image, previous, next) must match the read order in the Parcel
     * constructor, or fields are read from the wrong offsets.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.name)
        dest.writeParcelable(this.images, flags)
        dest.writeParcelable(this.previous, flags)
        dest.writeParcelable(this.next, flags)
    }

    constructor()

    protected constructor(`in`: Parcel) {
        this.id = `in`.readInt()
        this.name = `in`.readString()
        this.images = `in`.readParcelable(Image::class.java.classLoader)
        this.previous = `in`.readParcelable(Annual::class.java.classLoader)
        this.next = `in`.readParcelable(Annual::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getItems(): ArrayList<out ListItem> {
        return Lists.newArrayList<ListItem>(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.block_annuals_item
    }

    /**
     * Only block_annuals_item is accepted, which is the same layout getLayoutResId returns.
     */
    override fun isLayoutSupported(layoutResId: Int): Boolean {
        return R.layout.block_annuals_item == layoutResId
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Annual> = object : Parcelable.Creator<Annual> {
            override fun createFromParcel(source: Parcel): Annual {
                return Annual(source)
            }

            override fun newArray(size: Int): Array<Annual?> {
                return arrayOfNulls(size)
            }
        }
    }
}
