package testing

import java.io.File
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import kotlin.concurrent.thread

/**
 * The backend stand-in (stubs/backend/server.py) on the port the app's base_url names, started once
 * for the test run when nothing answers there yet, and stopped when the run ends.
 */
object Backend {
    private const val PORT = 8765

    @Synchronized
    fun start() {
        if (answers()) return
        val server = ProcessBuilder("python3", "stubs/backend/server.py", "--port", PORT.toString())
            .directory(File(System.getProperty("user.dir")))
            .redirectErrorStream(true)
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        val log = server.inputStream.bufferedReader()
        log.readLine()
        // its request log is read on, else the full pipe stops the stand-in after some 800 requests
        thread(isDaemon = true) { log.forEachLine { } }
        check(answers()) { "the backend stand-in did not start" }
    }

    /** Posts a form to a path of the stand-in, without following its redirect, and answers with the status code. */
    fun post(path: String, form: String): Int {
        val connection = URL("http://localhost:$PORT/$path").openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
        return connection.responseCode
    }

    /** The stand-in's answer to api/v2/authenticate for a session's cookies. */
    fun authenticate(cookies: String?): String {
        val connection = URL("http://localhost:$PORT/api/v2/authenticate").openConnection()
        connection.setRequestProperty("Cookie", cookies)
        return connection.getInputStream().bufferedReader().readText()
    }

    private fun answers(): Boolean = runCatching { Socket("localhost", PORT).close() }.isSuccess
}
