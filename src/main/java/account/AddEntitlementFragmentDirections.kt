package account

import android.os.Bundle
import androidx.navigation.NavDirections
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.onboarding.EntitlementErrorType

/**
 * Navigation directions from the add-entitlement screen, in the form Safe Args generates.
 */
class AddEntitlementFragmentDirections private constructor() {

  private data class ActionToEntitlementError(
    val errorType: EntitlementErrorType = EntitlementErrorType.GENERIC
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_entitlement_error

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Read back by EntitlementErrorFragmentArgs.fromBundle under the same key.
      result.putSerializable("errorType", errorType)
      return result
    }
  }

  companion object {
    fun actionToEntitlementError(errorType: EntitlementErrorType = EntitlementErrorType.GENERIC): NavDirections =
        ActionToEntitlementError(errorType)
  }
}
