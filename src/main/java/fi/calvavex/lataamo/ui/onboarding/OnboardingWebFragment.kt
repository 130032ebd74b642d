/*
 * Shows an order web page inside onboarding and turns what the page does into navigation.
 * onViewCreated resolves the url and title, tracks the page and sets up the WebView with an
 * OrderWebClient. The client's callbacks write this fragment's state: confirmOnExit,
 * trackingEnabled, the loading bar and the back callback's enabled flag. After that it restores a
 * saved page or loads the url. A refresh event from the view model either asks for confirmation
 * through ExitDialogFragment, whose answer comes back in onActivityResult, or navigates up.
 * Stories reach the reader through the view model, and cookies are cleared on pause once the page
 * has stored them.
 */
package fi.calvavex.lataamo.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import analytics.AnalyticsTracker
import app.account.StoryViewModel
import account.WebFragmentArgs
import app.databinding.WebViewBinding2
import logging.Logger
import app.login.web.OrderWebChromeClient
import app.util.UrlLauncher
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.fragments.LoginFragment
import fi.calvavex.lataamo.model.Story
import fi.calvavex.lataamo.ui.reading.ReaderActivity
import fi.calvavex.lataamo.ui.webviews.ExitDialogFragment
import fi.calvavex.lataamo.ui.webviews.OrderWebClient

class OnboardingWebFragment : BaseOnboardingFragment<StoryViewModel, WebViewBinding2>() {

    /**
     * Only onStoreCookies sets this, and nothing here resets it, so every later onPause clears
     * cookies.
     */
    private var trackingEnabled: Boolean = false

    override val layoutRes: Int get() = layoutId

    /**
     * This mirrors the client's onOrderFlowChanged value and decides whether a refresh event asks
     * for confirmation before leaving.
     */
    private var confirmOnExit: Boolean = false

    private val layoutId = R.layout.onboarding_web_fragment

    override val rootViewId: Int get() = viewId

    override val viewModelClass: Class<StoryViewModel> = StoryViewModel::class.java

    private lateinit var backPressedCallback: OnBackPressedCallback

    private fun setupWebView() {
        val webSettings: WebSettings = binding.webView.settings
        // JavaScript has to be on for the page to call the client through the "android" bridge
        // added below.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setSupportMultipleWindows(true)
        webSettings.userAgentString = getString(
            R.string.user_agent, 255, System.getProperty("http.agent")
        )

        // A login started after an order always leaves this fragment: success goes to the
        // logged-in end screen, while closing or failure goes to the not-logged-in end screen.
        val loginListener: LoginFragment.LoginListener = object : LoginFragment.LoginListener {
            override fun onLoginSuccess() {
                Logger.log("Login after order succeeded")
                navigate { nav ->
                    nav.navigate(R.id.action_onboarding_month_free_to_onboarding_logged_in_end)
                }
            }

            override fun onLoginClosed() {
                Logger.log("Login after order failed or cancelled")
                navigate { nav -> nav.navigate(R.id.action_order_to_onboarding_not_logged_in_end) }
            }
        }

        // onOrderSucceeded acts only on false, which sends the user to login; a true value does
        // nothing here.
        val orderWebClient = OrderWebClient(
            requireActivity(),
            loginListener,
            storyCallback = { viewModel.loadStory(it) },
            onOrderFlowChanged = { confirmOnExit = it },
            onOrderSucceeded = { success ->
                if (!success) navigate { nav ->
                    nav.navigate(R.id.action_order_to_onboarding_login)
                }
            },
            onLoadingChanged = { show ->
                try {
                    // The client can still call back after the view is released, and then binding
                    // throws, so the change is logged and dropped.
                    binding.loadingBar.visibility = if (show) View.VISIBLE else View.GONE
                } catch (e: Exception) {
                    Logger.log("Accessing binding after it has been released")
                }
            },
            onStoreCookies = { trackingEnabled = true },
            onPageFinished = {
                // Back presses go to the web view only while it has history
                backPressedCallback.isEnabled = try {
                    // If canGoBack throws, that counts as no history and disables the callback.
                    binding.webView.canGoBack()
                } catch (e: Exception) {
                    false
                }
            }
        )
        binding.webView.webViewClient = orderWebClient
        // The same client object is exposed to page scripts under the name "android".
        binding.webView.addJavascriptInterface(orderWebClient, "android")
        binding.webView.webChromeClient = OrderWebChromeClient()
    }

    private val viewId = R.id.order

    // Request code 1001 is the exit confirmation dialog
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result from the dialog leaves the page; any other result keeps the user where
        // they are.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK)
            NavHostFragment.findNavController(this).navigateUp()
    }

    override val toolbar: Toolbar? get() = binding.toolbar

    /**
     * A title argument wins. Otherwise the url is matched by substring, first against the order
     * url and then the advent calendar url, and anything else gets an empty title. For example,
     * with no title argument, a url that contains the order_url string shows order_url_title.
     */
    private fun resolveTitle(url: String): String {
        val title = arguments?.let { WebFragmentArgs.fromBundle(it).title }
        return title ?: when {
            url.contains(getString(R.string.order_url)) -> getString(R.string.order_url_title)
            url.contains(getString(R.string.advent_calendar_url)) -> getString(R.string.advent_calendar_title)
            else -> ""
        }
    }

    /**
     * Falls back to an empty string when there is no arguments bundle or no url in it.
     */
    private fun getUrlArgument(): String = (arguments?.let { WebFragmentArgs.fromBundle(it).url }
        ?: "")

    override val screenOrientation: Int get() {
        // Locks orientation while attached to an activity and otherwise uses the base value.
        return if (activity != null) ActivityInfo.SCREEN_ORIENTATION_LOCKED else super.screenOrientation
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        try {
            val navController = NavHostFragment.findNavController(this)
            val destination = navController.currentDestination
            // When the current destination is one of these three, this fragment slides out to the
            // left. Any other transition, or a failure to find the nav controller, uses the
            // default animation.
            if (!enter && destination != null && (destination.id == R.id.onboarding_logged_in_end || destination.id == R.id.onboarding_not_logged_in_end || destination.id == R.id.onboarding_login))
                return AnimationUtils.loadAnimation(requireContext(), R.anim.translate_to_left)
        } catch (ignored: Exception) {
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            val args = WebFragmentArgs.fromBundle(it)
            val title = args.title
            val url = args.url
        }
        val url1 = getUrlArgument()
        val title1 = resolveTitle(url1)

        binding.titleView.setText(title1)

        // The action text carries the url, and the screen view uses it as the page path.
        AnalyticsTracker.trackEvent(
            category = "internal-web-view", action = "opened url: $url1"
        )

        AnalyticsTracker.trackScreen(
            AnalyticsTracker.PageInfo("Web näkymä", url1)
        )

        // The client and bridge have to be installed before the loads at the end of this method.
        setupWebView()

        Logger.log("WebActivity initialized (title: %s, url: %s)", title1, url1)

        // Stories loaded through the client's storyCallback arrive here and open in the reader.
        viewModel.story.observe(viewLifecycleOwner, ::openStory)

        // Must be assigned before any page loads below, because onPageFinished reads this lateinit
        // field.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) binding.webView.goBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // Starts disabled, so back leaves the fragment until onPageFinished sees web history.
        backPressedCallback.isEnabled = false
        // Confirmation is asked only when the order flow is active and the web view has history;
        // otherwise the fragment navigates up at once.
        viewModel.refreshEvents.observe(viewLifecycleOwner) {
            if (confirmOnExit && binding.webView.canGoBack()) {
                val fragment = ExitDialogFragment().apply {
                    // Setting the target fragment routes the dialog's result back to
                    // onActivityResult above.
                    setTargetFragment(this@OnboardingWebFragment, 1001)
                }
                fragment.show(parentFragmentManager, "confirm_dialog")
            } else {
                NavHostFragment.findNavController(this).navigateUp()
            }
        }

        // A restored page is reloaded. When there is no saved bundle or restoreState returns null,
        // the url argument is loaded fresh.
        if (savedInstanceState != null && binding.webView.restoreState(savedInstanceState) != null) {
            binding.webView.reload()
        } else {
            binding.webView.loadUrl(url1)
        }
    }

    private fun openStory(story: Story) {
        ReaderActivity.launchStory(requireActivity(), story, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved after the view is gone, so binding is touched only while a view
        // exists.
        if (view != null) binding.webView.saveState(outState)
    }

    override fun onPause() {
        super.onPause()
        // This runs on every pause, not only when leaving the fragment.
        if (trackingEnabled) {
            UrlLauncher.clearCookies()
        }
    }
}
