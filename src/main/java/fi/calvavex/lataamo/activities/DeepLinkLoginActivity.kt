/*
 * Shows a login fragment for a link opened with a VIEW intent and passes it the link's data
 * string. Whether login succeeds or is closed, it then goes to MainActivity. Both listener
 * callbacks start MainActivity and then finish this activity, so the login screen is left behind.
 */
package fi.calvavex.lataamo.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.fragments.LoginFragment
import fi.calvavex.lataamo.ui.main.MainActivity

class DeepLinkLoginActivity : AppCompatActivity(), LoginFragment.LoginListener {

    override fun onLoginSuccess() {

        val intent = Intent(this, MainActivity::class.java)

        startActivity(intent)
        // Finishing after the start means the back button in MainActivity does not return to this
        // login screen.
        finish()
    }

    override fun onLoginClosed() {

        val intent = Intent(this, MainActivity::class.java)

        startActivity(intent)
        finish()
    }

    /** Called when the activity is first created.  */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deeplink_login)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // This stays null unless the intent's action is ACTION_VIEW and it carries a data string,
        // so a plain launch gives the fragment null.
        var data: String? = null

        // Get request data
        val intent = intent
        if (intent != null) {
          val action = intent.action
          if (Intent.ACTION_VIEW == action) {
            val dataString = intent.dataString ?: null
            if (dataString != null) {
              data = dataString
            }
          }
        }

        val fragment = LoginFragment.newInstance(false, data)
        // The replace is committed without adding to the back stack, so back leaves the activity
        // rather than removing the fragment.
        supportFragmentManager.beginTransaction().let {
            it.replace(R.id.fragment, fragment)
            it.commit()
        }

        setSupportActionBar(toolbar)
    }
}
