/*
 * Open base response with nullable message, status and code; ShareResponse extends it.
 */
package fi.calvavex.lataamo.model.api

open class GenericNetworkResponse {
    var message: String? = null
    var status: String? = null
    var code: String? = null
}
