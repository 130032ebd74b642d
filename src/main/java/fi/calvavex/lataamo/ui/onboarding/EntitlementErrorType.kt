/*
 * Lists the error kinds passed to the entitlement error screen: a general failure or a number
 * already in use.
 */
package fi.calvavex.lataamo.ui.onboarding

import androidx.annotation.Keep

@Keep
enum class EntitlementErrorType {
    GENERIC, IN_USE
}
