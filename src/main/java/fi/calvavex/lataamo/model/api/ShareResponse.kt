/*
 * Adds a nullable token to the fields inherited from GenericNetworkResponse.
 */
package fi.calvavex.lataamo.model.api

class ShareResponse : GenericNetworkResponse() {
    var token: String? = null
}
