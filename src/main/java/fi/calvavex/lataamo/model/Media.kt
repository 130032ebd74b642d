package fi.calvavex.lataamo.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable wrapper around a string-to-string map of images. The map is written with writeMap and
 * read back into a new HashMap.
 */
class Media : Parcelable {

    var images: Map<String, String>?

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Media> {
            override fun createFromParcel(parcel: Parcel) = Media(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Media>(size)
        }
    }

    protected constructor(parcel: Parcel) {
        // The field is set to a HashMap first, so the cast on the next line holds and readMap has
        // a map to fill.
        images = HashMap<String, String>()
        parcel.readMap(images as HashMap<String, String>, String::class.java.classLoader)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeMap(images)
    }
}
