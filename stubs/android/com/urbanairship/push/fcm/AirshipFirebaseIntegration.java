/* Part of the push-library stand-in (see UAirship): Firebase messages and tokens handed over. */
package com.urbanairship.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.UAirship;

public final class AirshipFirebaseIntegration {

    private AirshipFirebaseIntegration() {
    }

    public static void processMessageSync(Context context, RemoteMessage message) {
        UAirship.shared().getPushManager().onPushReceived(message.getData());
    }

    public static void processNewToken(Context context) {
        UAirship.shared().getPushManager().onTokenRefreshed();
    }
}
