package testing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.runners.model.FrameworkMethod
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.TestLifecycle
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Runs a test in the app's host as a phone runs the app: the manifest's content providers (the
 * libraries' initializers) are created before the Application, and the process-wide state that
 * the Application's start leaves behind is cleared after each test, as a new process would be.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = NewProcess::class.java

    class NewProcess : DefaultTestLifecycle() {
        private val screens = ArrayList<Activity>()

        override fun beforeTest(method: Method) {
            super.beforeTest(method)
            // UserSessionManager (a Kotlin object) keeps, in a final field, the AppState of the
            // first start that used it: it gets this start's, as in a new process.
            val appState = Class.forName("app.attributes.AppState").getMethod("getInstance").invoke(null)
            val field = Class.forName("app.account2.UserSessionManager").getDeclaredField("sessionStore")
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
            unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), appState)
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, state: Bundle?) { screens.add(activity) }
                override fun onActivityDestroyed(activity: Activity) { screens.remove(activity) }
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            })
        }

        override fun afterTest(method: Method) {
            // The test's screens end with it: left open, they would go on observing process-wide
            // state (the tab shown, a forced logout) in the tests after it.
            val instrumentation = InstrumentationRegistry.getInstrumentation()
            for (activity in screens.reversed()) runCatching {
                val state = (activity as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.RESUMED
                if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(activity)
                if (state.isAtLeast(Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(activity)
                instrumentation.callActivityOnDestroy(activity)
            }
            screens.clear()
            super.afterTest(method)
            clear("app.network.NetworkClient", "retrofit", "okHttpClient")
            clear("app.network.GsonProvider", "gson")
            clear("fi.calvavex.lataamo.notification.NotificationService", "instance")
            clear("com.squareup.picasso.Picasso", "singleton")
            // The view model factory keeps the Application it was first made with.
            clear("androidx.lifecycle.ViewModelProvider\$AndroidViewModelFactory", "sInstance")
            // The signed-in user's data, which the front page's banners read.
            clear("app.account2.UserSessionManager", "userData")
            // The tab the main screen shows starts again at the first.
            Class.forName("app.story.StoryViewModel").getField("Companion").get(null).let {
                it.javaClass.getMethod("setPageState", Int::class.javaPrimitiveType, Class.forName("android.os.Bundle")).invoke(it, 1, null)
            }
            // Offline downloads: the progress OfflineData keeps for all its instances, and the queue.
            empty("fi.calvavex.lataamo.model.offline.OfflineData", "storyDownloadPercent", "issueDownloadPercent")
            empty("fi.calvavex.lataamo.datasource.OfflineRepository", "downloadQueue")
            // The tracking opt-out as UserTagManager reads it when nothing is stored yet.
            Class.forName("analytics.UserTagManager").getDeclaredField("trackingOptedOut").apply { isAccessible = true }.setBoolean(null, true)
            call("com.google.firebase.FirebaseApp", "clearInstancesForTest")
            call("androidx.work.impl.WorkManagerImpl", "setDelegate", null)
            call("timber.log.Timber", "uprootAll")
        }

        private fun clear(className: String, vararg fields: String) {
            val type = Class.forName(className)
            for (name in fields) type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }

        private fun empty(className: String, vararg fields: String) {
            val type = Class.forName(className)
            for (name in fields) type.getDeclaredField(name).apply { isAccessible = true }.get(null).let { it.javaClass.getMethod("clear").invoke(it) }
        }

        private fun call(className: String, name: String, vararg args: Any?) {
            val type = Class.forName(className)
            type.declaredMethods.first { it.name == name && it.parameterCount == args.size }
                .apply { isAccessible = true }.invoke(null, *args)
        }
    }
}
