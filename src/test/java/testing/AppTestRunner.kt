package testing

import org.junit.runners.model.FrameworkMethod
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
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
        override fun afterTest(method: Method) {
            super.afterTest(method)
            clear("app.network.NetworkClient", "retrofit", "okHttpClient")
            clear("app.network.GsonProvider", "gson")
            clear("fi.calvavex.lataamo.notification.NotificationService", "instance")
            clear("com.squareup.picasso.Picasso", "singleton")
            call("com.google.firebase.FirebaseApp", "clearInstancesForTest")
            call("androidx.work.impl.WorkManagerImpl", "setDelegate", null)
            call("timber.log.Timber", "uprootAll")
        }

        private fun clear(className: String, vararg fields: String) {
            val type = Class.forName(className)
            for (name in fields) type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }

        private fun call(className: String, name: String, vararg args: Any?) {
            val type = Class.forName(className)
            type.declaredMethods.first { it.name == name && it.parameterCount == args.size }
                .apply { isAccessible = true }.invoke(null, *args)
        }
    }
}
