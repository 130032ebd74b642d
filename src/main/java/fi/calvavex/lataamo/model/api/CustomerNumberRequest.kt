/*
 * Request body with four required strings; Gson writes each under the JSON key named in its
 * SerializedName annotation, so renaming a property leaves the key unchanged.
 */
package fi.calvavex.lataamo.model.api

import com.google.gson.annotations.SerializedName

data class CustomerNumberRequest(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("customerNumber")
    val customerNumber: String,
    @SerializedName("postalCode")
    val postalCode: String
)
