package fi.calvavex.lataamo.model

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.page.Image
import items.ListItem
import logging.Logger

/**
 * Story page model holding an image, a flag for showing the flat image, and an optional list of
 * panels. These are parcelled in the order images, flag, panels, with panels rebuilt through
 * Panel.CREATOR. It is also a list item for the story pages grid layout, and its click handler
 * only logs.
 */
class StoryPage() : Parcelable, ListItem {
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryPage> {
            override fun createFromParcel(source: Parcel): StoryPage = StoryPage(source)
            override fun newArray(size: Int): Array<StoryPage?> = arrayOfNulls(size)
        }
    }

    var images: Image? = null
    var useFlatImage = false
    var panels: ArrayList<Panel>? = null

    /**
     * images must be set before this is called, because the !! throws when it is null.
     */
    fun isUseFlatImage(): Boolean {
        return useFlatImage || images!!.txt == ""
    }

    protected constructor(parcel: Parcel) : this() {
        images = parcel.readParcelable(Image::class.java.classLoader)
        // The flag travels as a byte, 1 for true and 0 for false, matching the writeByte call in
        // writeToParcel.
        useFlatImage = parcel.readByte() != 0.toByte()
        panels = parcel.createTypedArrayList(Panel.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(images, flags)
            writeByte(if (useFlatImage) 1.toByte() else 0)
            writeTypedList(panels)
        }
    }

    override fun describeContents() = 0

    override fun getLayoutResId(): Int {
        return R.layout.block_story_pages_grid_item
    }

    override fun getItems(): ArrayList<out ListItem> {
        TODO("not implemented")
    }

    override fun isLayoutSupported(layoutId: Int) = when (layoutId) {
        R.layout.block_story_pages_grid_item -> true
        else -> false
    }

    override fun setParentName(parentName: String) {
        TODO("not implemented")
    }

    fun onClick(view: View) {
        Logger.d("story page click")
    }
}
