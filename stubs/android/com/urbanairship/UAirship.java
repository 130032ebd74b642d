/*
 * Stand-in for the push-notification library (com.urbanairship), which no registry here serves.
 * Only the members the app calls: it keeps in memory what the app tells it (named user, tags,
 * screens, events, the push flag, received messages) and lets the app read it back. It sends
 * nothing anywhere.
 */
package com.urbanairship;

import android.app.Application;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.push.PushManager;

public class UAirship {

    private static UAirship shared;

    private final Application application;
    private final PushManager pushManager = new PushManager();
    private final NamedUser namedUser = new NamedUser();
    private final Channel channel = new Channel();
    private final Analytics analytics = new Analytics();

    private UAirship(Application application) {
        this.application = application;
    }

    /** Starts the library; shared() answers from then on. */
    public static synchronized void takeOff(Application application) {
        shared = new UAirship(application);
    }

    public static synchronized UAirship shared() {
        if (shared == null) {
            throw new IllegalStateException("UAirship.takeOff() has not been called");
        }
        return shared;
    }

    public Application getApplication() {
        return application;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public NamedUser getNamedUser() {
        return namedUser;
    }

    public Channel getChannel() {
        return channel;
    }

    public Analytics getAnalytics() {
        return analytics;
    }
}
