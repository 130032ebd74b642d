/*
 * Reports each started fragment that implements ScreenProvider as an Airship screen view and
 * ignores every other fragment.
 */
package analytics

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentLifecycleObserver : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        if (f is ScreenProvider) UserTagManager.trackScreen2((f as ScreenProvider).screen)
    }
}
