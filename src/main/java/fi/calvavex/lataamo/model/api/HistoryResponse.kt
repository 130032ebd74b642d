/*
 * History response in which only issueReadPercentage may be null.
 */
package fi.calvavex.lataamo.model.api

data class HistoryResponse(
    val href: String,
    val message: String,
    val readPercentage: Float,
    val issueReadPercentage: Float?
)
