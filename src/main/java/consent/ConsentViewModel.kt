package consent

import android.app.Activity
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import com.sourcepoint.gdpr_cmplibrary.d0_2
import logging.Logger

/**
 * Applies the user's consent choice once the consent library reports it.
 */
class ConsentViewModel : ViewModel() {

    /**
     * The choice goes to analytics as a user property: 1 accepted, 0 rejected.
     */
    fun onConsentReady(consent: d0_2, activity: Activity) {
        Logger.info("Consent ready: %s", consent)
        AnalyticsTracker.setConsents(mapOf("user_consent" to if (consent.isAccepted) 1 else 0))
    }
}
