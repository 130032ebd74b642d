/*
 * A WorkManager worker that, on each run, posts one local notification asking the user to log in;
 * tapping it opens LoginActivity. It builds the tap intent, wraps it in a PendingIntent, builds
 * the notification on a fixed channel id, posts it and reports success.
 */
package fi.calvavex.lataamo.notification.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.activities.LoginActivity
import java.util.Calendar
import java.util.Date
import kotlin.random.Random

class NotificationScheduler(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val intent = Intent(context, LoginActivity::class.java)
        // CLEAR_TASK with NEW_TASK makes the login screen the only activity in a fresh task;
        // NEW_TASK is also needed because a worker context is not an activity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // From Android 12 a PendingIntent must state whether it is mutable; this one never changes.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val cal = Calendar.getInstance()
        val dates7Thursdays = Date(cal.timeInMillis)

        var txt_head = "Et ole kirjautunut hetkeen."              // "You haven't logged in for a while."
        var txt_body = "Kirjaudu sisään, tai latauksesi voivat mennä lukkoon."
        // On Android 8 and later the notification is shown only if a channel with this id has
        // already been created.
        val mBuilder = NotificationCompat.Builder(context, "aku_ankka_channel")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(txt_head)
            .setContentText(txt_body)
            .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        NotificationManagerCompat.from(context).apply {
            // A random id means each run adds a separate notification instead of replacing the
            // previous one.
            notify(Random.nextInt(), mBuilder.build())
        }

        // Success is returned even if the notification could not be shown, so WorkManager does not
        // retry.
        return Result.success()
    }
}
