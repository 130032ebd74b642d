package fi.calvavex.lataamo.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.fragment.NavHostFragment
import app.account.BooleanStateViewModel
import app.databinding.FragmentContainerBinding
import app.reader.BaseActivity
import app.reader.navigateIfAt
import app.util.ContentAccess
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.fragments.LoginFragment

/**
 * Hosts the onboarding and paywall screens (R.xml.onboarding_navigation). Started with a story or
 * an issue, it answers request 9443: RESULT_OK with the ids and start page it was given once the
 * flow reaches the logged-in end, RESULT_CANCELED when it reaches the other end.
 */
class OnboardingActivity : BaseActivity<FragmentContainerBinding>(), LoginFragment.LoginListener {

    override val layoutRes: Int = R.layout.onboarding_activity

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val host = supportFragmentManager.findFragmentById(R.id.onboarding_nav_host_fragment) as NavHostFragment
        navController = host.navController

        val graph = navController.navInflater.inflate(R.xml.onboarding_navigation)
        graph.startDestination = intent.getIntExtra(KEY_START_DESTINATION, R.id.onboarding_start)
        // A string argument's default cannot name a resource in the graph, so the order page's URL
        // is set here.
        graph.findNode(R.id.order)?.addArgument(
            "url",
            NavArgument.Builder().setType(NavType.StringType).setIsNullable(true)
                .setDefaultValue(getString(R.string.order_url)).build()
        )
        navController.graph = graph

        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.onboarding_logged_in_end -> finishWithResult(Activity.RESULT_OK)
                R.id.onboarding_not_logged_in_end -> finishWithResult(Activity.RESULT_CANCELED)
            }
        }
    }

    private fun finishWithResult(resultCode: Int) {
        val data = Intent()
        data.putExtra(KEY_ISSUE_ID, intent.getIntExtra(KEY_ISSUE_ID, -1))
        data.putExtra(KEY_STORY_ID, intent.getIntExtra(KEY_STORY_ID, -1))
        data.putExtra(KEY_START_PAGE, intent.getIntExtra(KEY_START_PAGE, -1))
        setResult(resultCode, data)
        finish()
    }

    /**
     * A new account goes on to add its customer number; otherwise a user with paid access is done
     * and one without is shown the paywall.
     */
    override fun onLoginSuccess() = runOnUiThread {
        val accountCreated = ViewModelProvider(this).get(BooleanStateViewModel::class.java).enabled
        navController.navigateIfAt(R.id.onboarding_login) {
            when {
                accountCreated -> navigate(R.id.action_onboarding_login_to_paywall_add_entitlement)
                ContentAccess.hasPaidAccess() -> navigate(R.id.action_onboarding_login_to_onboarding_logged_in_end)
                else -> navigate(R.id.action_onboarding_login_to_paywall_no_valid_order)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A voucher login opened from the login page (request 11000) signs the user in as well.
        if (requestCode == 11000 && resultCode == Activity.RESULT_OK) {
            onLoginSuccess()
        }
    }

    override fun onLoginClosed() = runOnUiThread {
        if (!navController.popBackStack()) {
            finish()
        }
    }

    companion object {
        const val REQUEST_CODE = 9443
        private const val KEY_START_DESTINATION = "key_start_destination"
        const val KEY_ISSUE_ID = "key_issue_id"
        const val KEY_STORY_ID = "key_story_id"
        const val KEY_START_PAGE = "key_start_page"

        private fun intent(activity: Activity, startDestination: Int) =
            Intent(activity, OnboardingActivity::class.java).putExtra(KEY_START_DESTINATION, startDestination)

        /** A signed-in user without access is offered an order; others first a login. */
        private fun paywall() =
            if (ContentAccess.isLoggedIn()) R.id.paywall_no_valid_order else R.id.paywall_not_logged_in

        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(intent(activity, R.id.onboarding_start))
        }

        @JvmStatic
        fun start(activity: Activity, issueId: Int, startPage: Int) {
            activity.startActivityForResult(
                intent(activity, R.id.onboarding_start)
                    .putExtra(KEY_ISSUE_ID, issueId)
                    .putExtra(KEY_START_PAGE, startPage),
                REQUEST_CODE
            )
        }

        @JvmStatic
        fun startWithStory(activity: Activity, storyId: Int, startPage: Int) {
            activity.startActivityForResult(
                intent(activity, paywall())
                    .putExtra(KEY_STORY_ID, storyId)
                    .putExtra(KEY_START_PAGE, startPage),
                REQUEST_CODE
            )
        }

        @JvmStatic
        fun startWithIssue(activity: Activity, issueId: Int, startPage: Int) {
            activity.startActivityForResult(
                intent(activity, paywall())
                    .putExtra(KEY_ISSUE_ID, issueId)
                    .putExtra(KEY_START_PAGE, startPage),
                REQUEST_CODE
            )
        }

        @JvmStatic
        fun openPaywall(activity: Activity) {
            activity.startActivity(intent(activity, paywall()))
        }
    }
}
