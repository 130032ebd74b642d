/*
 * Connects app-wide activity lifecycle events to screen tracking and tag refresh; only creation
 * and start do any work, and the other callbacks are empty.
 */
package analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

object ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(FragmentLifecycleObserver, true)
    }

    override fun onActivityStarted(activity: Activity) {
        // The screen is reported before the tags are refreshed, and updateTags runs on every start
        // whether or not the activity is a ScreenProvider.
        if (activity is ScreenProvider) UserTagManager.trackScreen2((activity as ScreenProvider).screen)
        UserTagManager.updateTags()
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
