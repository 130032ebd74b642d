/*
 * Holds an API URL string as a parcelable value, along with back-stack filters and an rvState that
 * callers can store on it. Only the URL is written to a parcel.
 */
package fi.calvavex.lataamo.model

import android.os.Parcel
import android.os.Parcelable

class ApiUrl : Parcelable {

    /**
     * This is nullable because the parcel constructor fills it from readString.
     */
    var apiUrl: String?

    private var backStackFilters: List<Map<String, String>>? = null
    private var rvState: Parcelable? = null

    constructor(apiUrl: String) {
        this.apiUrl = apiUrl
    }

    /**
     * Only the URL is restored here, so filters and rvState start as null after unparcelling.
     */
    protected constructor(`in`: Parcel) {
        this.apiUrl = `in`.readString()
    }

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

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.apiUrl)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ApiUrl> = object : Parcelable.Creator<ApiUrl> {
            override fun createFromParcel(source: Parcel): ApiUrl {
                return ApiUrl(source)
            }

            override fun newArray(size: Int): Array<ApiUrl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
