/*
 * Wraps one URI string so it can travel in a Parcel; the parcel constructor reads the single
 * string that writeToParcel writes. The back-stack filter and rv state accessors keep nothing:
 * getters return null and setters ignore their argument.
 */
package fi.calvavex.lataamo.model

import android.os.Parcel
import android.os.Parcelable

class WebItem(var uri: String?) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uri)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getBackStackFilters(): List<Map<String, String>>? {
        return null
    }

    fun setBackStackFilters(backStackFilters: List<Map<String, String>>?) {

    }

    fun getRvState(): Parcelable? {
        return null
    }

    fun setRvState(rvState: Parcelable) {

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebItem> = object : Parcelable.Creator<WebItem> {
            override fun createFromParcel(parcel: Parcel): WebItem {
                return WebItem(parcel)
            }

            override fun newArray(size: Int): Array<WebItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
