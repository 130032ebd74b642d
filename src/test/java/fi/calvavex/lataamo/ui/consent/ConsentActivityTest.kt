/*
 * Opens the privacy screen from the settings tab and checks that accepting there is remembered.
 * After the tap, a first ConsentActivity is accepted and finishes, and a second one built from the
 * same intent shows the accepted state.
 */
package fi.calvavex.lataamo.ui.consent

import android.view.View
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner
import testing.Backend
import testing.Views
import testing.waitUntil

@RunWith(AppTestRunner::class)
class ConsentActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = Backend.start()

    @Test
    fun theChoiceMadeFromSettingsIsKeptAndShownNextTime() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.bottomnav_settings)!!.performClick()
        // The settings content loads after the tab click, so the test waits for the privacy entry
        // before tapping it.
        waitUntil { Views.text(main, app.getString(R.string.drawer_privacy)) != null }
        Views.tap(main, app.getString(R.string.drawer_privacy))
        // Robolectric records started activities instead of launching them, so the intent is taken
        // here and the activity is built from it by hand.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ConsentActivity::class.java.name, started.component!!.className)

        val first = Robolectric.buildActivity(ConsentActivity::class.java, started).setup().get()
        Views.tap(first, "Hyväksy")
        // Accepting finishes the screen; the test waits for that before building the next one.
        waitUntil { first.isFinishing }

        // This is a new instance built from the same intent, so the accepted text can only come
        // from the stored choice, not from the first instance's state.
        val again = Robolectric.buildActivity(ConsentActivity::class.java, started).setup().get()
        assertNotNull(Views.text(again, "Tietosuoja-asetukset. Olet hyväksynyt."))
    }
}
