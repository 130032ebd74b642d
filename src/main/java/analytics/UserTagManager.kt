/*
 * Manages Airship tags, the named-user identity and the tracking opt-out flag. The flag is read
 * from default shared preferences once, when the object loads, is written back by
 * setTrackingOptOut and is read by AnalyticsTracker. Purchase and feedback tags go to the
 * "user-state" group when a named-user id is set, and to the device channel otherwise.
 */
package analytics

import android.content.Context
import app.attributes.AppState
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import fi.calvavex.lataamo.LataamoApplication
import android.preference.PreferenceManager
import com.microsoft.appcenter.AppCenter
import app.util.AppPreferences
import app.util.ContentAccess

object UserTagManager {
    /** Java and older callers reach the object by this name. */
    @JvmField
    val instance = this

    /**
     * Defaults to true, so a user with no stored preference is treated as opted out.
     */
    private var trackingOptedOut: Boolean = PreferenceManager.getDefaultSharedPreferences(LataamoApplication.getAppContext()).getBoolean("pref_tracking_opt_out", true)

    val isTrackingOptedOut: Boolean
        get() = trackingOptedOut

    @JvmStatic
    fun applyPreferences() {

        applyOptOut(trackingOptedOut)
        updateTags()
    }

    /**
     * Calls AppPreferences.acknowledgeVersionUpdate, then adds the tag to the named user's group
     * whether or not an id is set.
     */
    fun onUpdatedFromPreviousVersion(context: Context) {
        AppPreferences.acknowledgeVersionUpdate(context)
        val airship = UAirship.shared()
        airship.namedUser.editTagGroups().addTag("user-state", "UpdatedFromPreviousVersion").apply()
    }

    fun tagPurchaseFlowInitiated() {
        val event = CustomEvent.Builder("purchase-flow-initiated").build()
        event.track()

        val airship = UAirship.shared()
        if (airship.namedUser.id.isNullOrEmpty()) {
            airship.channel.editTags().addTag("PurchaseFlowInitiated").apply()
        } else {
            airship.namedUser.editTagGroups().addTag("user-state", "PurchaseFlowInitiated").apply()
        }
    }

    /**
     * The channel tag is always removed, and the group tag only when the named-user id is not
     * blank, so both places are cleared when an id exists.
     */
    fun clearPurchaseFlowTags() {
        val airship = UAirship.shared()
        if (!airship.namedUser.id.isNullOrBlank()) {
            airship.namedUser.editTagGroups().removeTag("user-state", "PurchaseFlowInitiated").apply()
        }
        airship.channel.editTags().removeTag("PurchaseFlowInitiated").apply()
    }

    /**
     * Updates the in-memory flag first, persists it asynchronously with apply() and then pushes it
     * to the image cache; the tags are not refreshed.
     */
    fun setTrackingOptOut(optOut: Boolean) {
        trackingOptedOut = optOut

        PreferenceManager.getDefaultSharedPreferences(LataamoApplication.getAppContext()).edit()
            .putBoolean("pref_tracking_opt_out", optOut).apply()

        applyOptOut(optOut)
    }

    /**
     * Each branch removes the opposite tag before adding its own, so only one of
     * LoggedIn/LoggedOut and one of ContentAccessPaid/ContentAccessFreeOnly is left.
     * UpdatedFromPreviousVersion is only ever added here, never removed.
     */
    fun updateTags() {
        // Update channel tags
        UAirship.shared().channel.editTags().apply {
            if (AppState.getInstance().user != null) {
                removeTag("LoggedOut")
                addTag("LoggedIn")
            } else {
                removeTag("LoggedIn")
                addTag("LoggedOut")
            }

            apply()
        }

        // Update user tag group
        UAirship.shared().namedUser.editTagGroups().apply {
            if (ContentAccess.hasPaidAccess()) {
                removeTag("user-state", "ContentAccessFreeOnly")
                addTag("user-state", "ContentAccessPaid")
            } else {
                removeTag("user-state", "ContentAccessPaid")
                addTag("user-state", "ContentAccessFreeOnly")
            }

            if (AppPreferences.isVersionUpdated(LataamoApplication.getAppContext())) {
                addTag("user-state", "UpdatedFromPreviousVersion")
            }

            apply()
        }
    }

    fun tagFeedbackGiven() {
        val airship = UAirship.shared()
        if (airship.namedUser.id.isNullOrEmpty()) {
            airship.channel.editTags().addTag("UserHasGivenFeedback").apply()
        } else {
            airship.namedUser.editTagGroups().addTag("user-state", "UserHasGivenFeedback").apply()
        }
    }

    /**
     * updateTags runs before the id changes, and the same id is passed to both Airship and App
     * Center.
     */
    fun setUserId(id : String?) {
        updateTags()
        UAirship.shared().namedUser.id = id
        AppCenter.setUserId(id)
    }

    fun clearUserId() {
        updateTags()
        UAirship.shared().namedUser.id = null
        // App Center receives an empty string rather than null when the id is cleared.
        AppCenter.setUserId("")
    }

    private fun applyOptOut(optOut: Boolean) {
        LataamoApplication.getImageCache().setAnalyticsEnabled(!optOut)
    }

    fun trackScreen2(screen : ScreenProvider.Screen) {
        UAirship.shared().analytics.trackScreen(screen.id)
    }
}
