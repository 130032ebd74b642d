package fi.calvavex.lataamo.notification.services

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import logging.Logger

/**
 * Hands each FCM message and each new token to Airship as well as to the base service.
 */
class AkuAnkkaFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Called when message is received.
     *
     * @param message Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Airship handles the message synchronously, after the base class has seen it.
        AirshipFirebaseIntegration.processMessageSync(applicationContext, message)
    }

    /**
     * Called if a new token gets generated.
     *
     * @param token The new token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Re-subscribes on every new token, so the device stays on the "all" topic after the token
        // rotates.
        FirebaseMessaging.getInstance().subscribeToTopic("all")
        Logger.d("Refreshed token")
        // Airship is told about every token change so its push registration stays current.
        AirshipFirebaseIntegration.processNewToken(applicationContext)
    }
}
