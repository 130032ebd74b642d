/*
 * Builds the fragment's arguments from a navigation Bundle, reading errorType and falling back to
 * GENERIC when the key is missing.
 */
package app.account

import android.os.Bundle
import android.os.Parcelable
import fi.calvavex.lataamo.ui.onboarding.EntitlementErrorType
import java.io.Serializable

data class EntitlementErrorFragmentArgs(
  val errorType: EntitlementErrorType = EntitlementErrorType.GENERIC
) {
  companion object {
    fun fromBundle(bundle: Bundle): EntitlementErrorFragmentArgs {
      // The bundle needs this class loader to unpack the stored EntitlementErrorType value.
      bundle.classLoader = EntitlementErrorFragmentArgs::class.java.classLoader
      val __errorType : EntitlementErrorType?
      if (bundle.containsKey("errorType")) {
        if (Parcelable::class.java.isAssignableFrom(EntitlementErrorType::class.java) ||
            Serializable::class.java.isAssignableFrom(EntitlementErrorType::class.java)) {
          // A key that is present but holds null throws instead of taking the default; only a
          // missing key yields GENERIC.
          __errorType = bundle.get("errorType") as EntitlementErrorType?
          if (__errorType == null) {
              throw IllegalArgumentException("Argument \"errorType\" is marked as non-null but was passed a null value.")
          }
        } else {
          // Reached only when the type is neither Parcelable nor Serializable, so it cannot be
          // read from a Bundle.
          throw UnsupportedOperationException(EntitlementErrorType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __errorType = EntitlementErrorType.GENERIC
      }
      return EntitlementErrorFragmentArgs(__errorType)
    }
  }
}
