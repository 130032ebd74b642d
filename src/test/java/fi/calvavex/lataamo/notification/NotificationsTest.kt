/*
 * Checks how the app wires push and notifications under Robolectric. A message or a new token
 * given to the app's Firebase messaging service reaches UAirship's push manager. A login enqueues
 * a delayed reminder work whose run posts a notification on the app's channel. The settings switch
 * turns push on and off both in the push library and in NotificationService. Backend is started
 * before each test because signing in and the main screen both load from it.
 */
package fi.calvavex.lataamo.notification

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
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
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner
import testing.Backend
import testing.Screens
import testing.Views
import testing.waitUntil
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class NotificationsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the push manager is read from the shared UAirship each time it is used.
     */
    private val push get() = UAirship.shared().pushManager

    @Before
    fun startBackend() = Backend.start()

    @Test
    fun pushMessagesAndNewTokensAreHandedToThePushLibrary() {
        // What Firebase hands the app's messaging service for a message and for a new token
        val service = Robolectric.setupService(AkuAnkkaFirebaseMessagingService::class.java)
        // This intent has the action and extras of a data message delivered by Firebase; the
        // "otsikko" extra is the payload that must come out unchanged at the other end.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("google.message_id", "0:1").putExtra("from", "/topics/all").putExtra("otsikko", "Uusi lehti"))
        // single() also asserts that exactly one message reached the push library.
        assertEquals("Uusi lehti", push.receivedMessages.single()["otsikko"])

        // The NEW_TOKEN action carries the new token as its "token" extra, and each such delivery
        // must count as one refresh.
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "laite-1"))
        assertEquals(1, push.tokenRefreshCount)
    }

    @Test
    fun aLoginStartsTheWaitForTheLoginReminder() {
        Screens.signIn("lukija", "lukija1")
        // The reminder is unique work under "login_reminder"; single() asserts that the login
        // enqueued exactly one of it.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("login_reminder").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        val workManager = WorkManagerImpl.getInstance(app)
        // The spec is read on a separate thread because Room refuses database queries on the main
        // thread unless they are explicitly allowed.
        val spec = Executors.newSingleThreadExecutor().submit(Callable { workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString()) }).get()
        // The reminder is set to wait 7 days, which is 604,800,000 ms.
        assertEquals(TimeUnit.DAYS.toMillis(7), spec.initialDelay)

        // When the delay is over, the system's job scheduler has WorkManager start the work (the
        // host's scheduler runs no jobs), and the reminder is posted on the app's channel.
        workManager.startWork(work.id.toString())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The work runs asynchronously, so the test waits for the notification instead of checking
        // at once.
        waitUntil { notifications.allNotifications.isNotEmpty() }
        // single() also asserts that the reminder is the only notification posted.
        val reminder = notifications.allNotifications.single()
        assertEquals("aku_ankka_channel", reminder.channelId)
        assertEquals("Et ole kirjautunut hetkeen.", shadowOf(reminder).contentTitle)
    }

    @Test
    fun notificationsSwitchInSettingsTurnsPushOnAndOff() {
        // The channel must already exist before any screen is opened.
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("aku_ankka_channel")
        assertNotNull(channel)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.bottomnav_settings)!!.performClick()
        waitUntil { Views.all(main).any { it is SwitchCompat } }
        // The first SwitchCompat on the settings screen is taken as the notifications switch.
        val notifications = Views.all(main).filterIsInstance<SwitchCompat>().first()
        // Push starts disabled, so the first click below enables it.
        assertFalse(notifications.isChecked)

        // Each click flips both flags together, first on and then off again.
        notifications.performClick()
        assertTrue(push.userNotificationsEnabled)
        assertTrue(NotificationService.areNotificationsEnabled())
        notifications.performClick()
        assertFalse(push.userNotificationsEnabled)
        assertFalse(NotificationService.areNotificationsEnabled())
    }
}
