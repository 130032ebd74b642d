/*
 * Signs in with a voucher code reached from the settings tab, against the test backend. A wrong
 * code leaves the voucher screen open with its error shown and no user. A valid code then finishes
 * the screen with RESULT_OK and a user whose roles include 3.
 */
package fi.calvavex.lataamo.ui.voucher

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.attributes.AppState
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
class VoucherLoginActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = Backend.start()

    @Test
    fun aWrongCodeIsRefusedAndAValidOneSignsIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.bottomnav_settings)!!.performClick()
        waitUntil { Views.text(main, app.getString(R.string.drawer_voucher)) != null }
        Views.tap(main, app.getString(R.string.drawer_voucher))
        // The start request is read from the application's shadow, and the voucher screen is built
        // from that intent.
        val started = shadowOf(app).nextStartedActivity
        val voucher = Robolectric.buildActivity(VoucherLoginActivity::class.java, started).setup().get()
        val error = app.getString(R.string.voucher_login_error)

        voucher.findViewById<EditText>(R.id.voucher_code)!!.setText("EI-OLE-2030")
        Views.tap(voucher, app.getString(R.string.voucher_login_submit))
        waitUntil { Views.text(voucher, error) != null }
        // A refused code leaves the screen open, so the second code is typed into the same screen.
        assertFalse(voucher.isFinishing)
        // No user exists until a valid code has been accepted.
        assertNull(AppState.getInstance().user)

        voucher.findViewById<EditText>(R.id.voucher_code)!!.setText("LUKU-2030")
        Views.tap(voucher, app.getString(R.string.voucher_login_submit))
        waitUntil { voucher.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(voucher).resultCode)
        // The user created by the valid code is expected to hold role 3.
        assertTrue(3 in AppState.getInstance().user.roles)
    }
}
