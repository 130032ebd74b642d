/*
 * Reading progress for a page; percentage defaults to 0 and issuePage to null when not given.
 */
package fi.calvavex.lataamo.model.api

import com.google.gson.annotations.SerializedName

data class History(
    @SerializedName("page")
    val page: Int,
    @SerializedName("read_percentage")
    val percentage: Float = 0f,
    @SerializedName("issue_page")
    val issuePage: Int? = null
)
