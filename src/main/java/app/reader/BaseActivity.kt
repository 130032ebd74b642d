package app.reader

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import logging.Logger
import app.util.ConnectivityMonitor
import errors.ErrorDialogs
import logout.ForcedLogoutDialog

/**
 * Base for data-bound activities. Subclasses supply layoutRes and can use binding only after
 * super.onCreate has run.
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity(), NetworkErrorHandler {
    protected lateinit var binding: B
    protected abstract val layoutRes: Int

    /**
     * Shares the "network_error_dialog" tag with showNetworkErrorDialog, so only one of the two
     * network dialogs is shown at a time.
     */
    override fun showNetworkError() {
        // Show network error dialog if not already visible
        val existingDialog = supportFragmentManager.findFragmentByTag("network_error_dialog")
        // Only a visible fragment with this tag blocks. One that is found but not yet visible does
        // not stop a second show.
        if (existingDialog?.isVisible == true) return
        
        ErrorDialogs.connectionErrorDialog()
            .show(supportFragmentManager, "network_error_dialog")
    }

    fun showNetworkErrorDialog() {
        // Show network error dialog if not already visible
        val existingDialog = supportFragmentManager.findFragmentByTag("network_error_dialog")
        if (existingDialog?.isVisible == true) return

        ErrorDialogs.networkErrorDialog()
            .show(supportFragmentManager, "network_error_dialog")
    }

    fun showForcedLogoutDialog() {
        // Show forced logout dialog if not already visible
        val existingDialog = supportFragmentManager.findFragmentByTag("forced_logout_dialog")
        if (existingDialog?.isVisible == true) return

        ForcedLogoutDialog()
            .show(supportFragmentManager, "forced_logout_dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Allow vector drawables to be loaded from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        binding = DataBindingUtil.setContentView(this, layoutRes)
        // Lets LiveData used in the layout update the views during this activity's lifecycle.
        binding.lifecycleOwner = this

        // Forced logout when there are too many sessions
        ConnectivityMonitor.connectivityState.observe(this) {
            Logger.info("Forced logout due to too many sessions")
            showForcedLogoutDialog()
        }

    }
}
