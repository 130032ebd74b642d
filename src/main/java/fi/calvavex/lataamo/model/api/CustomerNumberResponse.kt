/*
 * Customer number response whose fields are all nullable and stay null when missing.
 */
package fi.calvavex.lataamo.model.api

class CustomerNumberResponse {
    var success: Boolean? = null
    var subscription: String? = null
    var message: String? = null
    var status: String? = null
    var code: String? = null
}
