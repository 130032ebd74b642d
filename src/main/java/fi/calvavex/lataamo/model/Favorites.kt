/*
 * Keeps rvState in memory only, and parceling writes no fields. A copy rebuilt through CREATOR
 * therefore has rvState null.
 */
package fi.calvavex.lataamo.model

import android.os.Parcel
import android.os.Parcelable

class Favorites() : Parcelable {
    var rvState: Parcelable? = null

    /**
     * Always null, since the setter below ignores its argument, including null.
     */
    fun getBackStackFilters(): List<Map<String, String>>? {
        return null
    }

    fun setBackStackFilters(newFilters: List<Map<String, String>>?){
        // Back stack filters are not kept
    }



    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Favorites> {
            override fun createFromParcel(source: Parcel): Favorites {
                return Favorites(source)
            }

            override fun newArray(size: Int): Array<Favorites?> = arrayOfNulls(size)

        }

    }


    /**
     * Reads nothing, which matches the empty writeToParcel.
     */
    protected constructor(input: Parcel) : this() {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }
}
