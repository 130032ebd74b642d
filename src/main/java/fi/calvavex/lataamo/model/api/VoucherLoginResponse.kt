package fi.calvavex.lataamo.model.api

import fi.calvavex.lataamo.model.authentication.User

/**
 * Reply of the voucher login: the user the voucher signed in, null when it signed in no one.
 */
class VoucherLoginResponse {
    var user: User? = null
}
