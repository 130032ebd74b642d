package fi.calvavex.lataamo.model.api

/**
 * Body of the voucher login: the code the user typed.
 */
class Voucher(var code: String)
