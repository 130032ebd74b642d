/*
 * Checks work done when the application starts under AppTestRunner. The network client's Retrofit
 * base URL must equal the base_url string. Starting and stopping one plain activity must raise the
 * stored open count to 1.
 */
package fi.calvavex.lataamo

import android.app.Activity
import app.network.NetworkClient
import app.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testing.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class LataamoApplicationTest {

    @Test
    fun startPointsTheNetworkClientAtTheConfiguredServer() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.base_url), NetworkClient.getRetrofit().baseUrl().toString())
    }

    @Test
    fun openingTheAppCountsOneMoreOpen() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(Activity::class.java).create().start().stop()
        assertEquals(1, AppPreferences.getOpenCount(app))
    }
}
