package app.account

import android.os.Bundle
import androidx.navigation.NavDirections
import account.WebFragmentArgs
import fi.calvavex.lataamo.R

/**
 * Builds directions to the in-app web page (OnboardingWebFragment) for a URL and its title.
 */
object ExternalUrlHelper {

    @JvmField
    val builder = Builder()

    class Builder {
        fun build(url: String, title: String): NavDirections = object : NavDirections {
            override fun getActionId(): Int = R.id.action_global_order

            override fun getArguments(): Bundle = WebFragmentArgs(title, url).toBundle()
        }
    }
}
