package fi.calvavex.lataamo.notification

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.urbanairship.UAirship
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.notification.services.AkuAnkkaFirebaseMessagingService
import fi.calvavex.lataamo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import testing.AppTestRunner
import testing.Backend
import testing.Views
import testing.waitUntil

@RunWith(AppTestRunner::class)
class NotificationsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val push get() = UAirship.shared().pushManager

    @Before
    fun startBackend() = Backend.start()

    @Test
    fun pushMessagesAndNewTokensAreHandedToThePushLibrary() {
        // What Firebase hands the app's messaging service for a message and for a new token
        val service = Robolectric.setupService(AkuAnkkaFirebaseMessagingService::class.java)
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("google.message_id", "0:1").putExtra("from", "/topics/all").putExtra("otsikko", "Uusi lehti"))
        assertEquals("Uusi lehti", push.receivedMessages.single()["otsikko"])

        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "laite-1"))
        assertEquals(1, push.tokenRefreshCount)
    }

    @Test
    fun notificationsSwitchInSettingsTurnsPushOnAndOff() {
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("aku_ankka_channel")
        assertNotNull(channel)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.bottomnav_settings)!!.performClick()
        waitUntil { Views.all(main).any { it is SwitchCompat } }
        val notifications = Views.all(main).filterIsInstance<SwitchCompat>().first()
        assertFalse(notifications.isChecked)

        notifications.performClick()
        assertTrue(push.userNotificationsEnabled)
        assertTrue(NotificationService.areNotificationsEnabled())
        notifications.performClick()
        assertFalse(push.userNotificationsEnabled)
        assertFalse(NotificationService.areNotificationsEnabled())
    }
}
