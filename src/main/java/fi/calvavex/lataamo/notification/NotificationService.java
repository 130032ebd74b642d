/*
 * Handles notification setup and the user's on or off choice. A one-time init stores the singleton
 * and registers the notification channel with a custom sound. The static helpers write the enabled
 * flag both to the app preferences and to the UAirship push manager, while reads come from the
 * preferences alone. The channel is created only on Android O and later.
 */
package fi.calvavex.lataamo.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.urbanairship.UAirship;

import app.util.AppPreferences;

import fi.calvavex.lataamo.LataamoApplication;
import fi.calvavex.lataamo.R;

import java.util.HashSet;
import java.util.Set;

public class NotificationService {
    /** Singleton instance of this service. */
    private static NotificationService instance;

    /**
     * Kept for the singleton's lifetime; init receives it as appContext.
     */
    private final Context appContext;
    private final Set<Integer> notificationIds = new HashSet<>();

    private NotificationService(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Returns null below Android O, where channels do not exist. Above it, the channel is created
     * with a fixed id, default importance and a sound taken from the app's raw resources.
     */
    static NotificationChannel createChannel(Context context, NotificationManager notificationManager) {

        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.notification_channel_title);
            String description = context.getString(R.string.notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            channel = new NotificationChannel("aku_ankka_channel", name, importance);
            channel.setDescription(description);
            // Builds an android.resource URI from the package name and the raw resource id so the
            // system can play the bundled sound.
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            // The sound is set before registration because a channel's sound cannot be changed by
            // the app once the channel exists.
            channel.setSound(uri, audioAttributes);
            // Register the channel with the system

            notificationManager.createNotificationChannel(channel);
        }

        return channel;
    }

    /**
     * Must be called exactly once. A second call throws rather than replacing the instance. Also
     * registers the notification channel that notifications are posted to.
     */
    public static void init(Context appContext) {
        // Guards the singleton so a repeated call fails instead of silently replacing the
        // instance.
        if (instance != null) {
            throw new IllegalStateException("NotificationService has already been initialized!");
        }
        instance = new NotificationService(appContext);
        // Channel creation runs on every successful init; registering an id that already exists
        // leaves its existing settings mostly in place.
        createChannel(appContext, (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    public static void setNotificationsEnabled(boolean enabled) {
        AppPreferences.setNotificationsEnabled(LataamoApplication.getAppContext(),enabled);
        // Writing the preference first means areNotificationsEnabled reflects the new value even
        // if the push manager call throws.
        UAirship.shared().getPushManager().setUserNotificationsEnabled(enabled);
    }

    public static boolean areNotificationsEnabled() {
        // Uses the application context, so it can be called without a Context at hand.
        return checkNotificationsEnabled(LataamoApplication.getAppContext());
    }

    public static boolean checkNotificationsEnabled(Context context) {
        return AppPreferences.getNotificationsEnabled(context);
    }




}
