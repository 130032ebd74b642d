/*
 * Turns per-activity lifecycle callbacks into app-wide events by counting the activities that
 * exist and the ones that are visible. The listener fires only when a count leaves or reaches
 * zero.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts created and started activities and tells the listener when the app is opened, comes to
 * the foreground and leaves it.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    private final ForegroundListener listener;
    private int created;
    private int started;

    public ActivityCallbacks(ForegroundListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Post-increment, so only the 0→1 step fires; once every activity is destroyed, the next
        // creation counts as opening again.
        if (created++ == 0) {
            listener.onAppOpened();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            listener.onAppStarted();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Fires only on the 1→0 step; a new activity started before the old one stops keeps the
        // count above zero, so nothing fires.
        if (--started == 0) {
            listener.onAppStopped();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        created--;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
