/*
 * Opens a classpath resource as a stream, falling back to the system loader when this class has
 * none; otherwise the resource URL is opened through a Firebase-instrumented connection.
 */
package resourceloader

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.net.URLConnection

class ResourceLoader {
    fun getResourceStream(path: String): InputStream? {
        val loader = javaClass.classLoader ?: return ClassLoader.getSystemResourceAsStream(path)
        // A missing resource returns null instead of throwing.
        val resource = loader.getResource(path) ?: return null

        val connection = FirebasePerfUrlConnection.instrument(resource.openConnection()) as URLConnection
        connection.useCaches = false

        return connection.inputStream
    }
}
