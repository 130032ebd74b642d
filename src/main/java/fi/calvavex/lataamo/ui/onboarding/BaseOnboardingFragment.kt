/*
 * Fixes the screen orientation on every resume, and gives onboarding screens a navigate helper
 * that routes through navigateIfAt. The helper is tied to each subclass's rootViewId.
 */
package fi.calvavex.lataamo.ui.onboarding

import android.content.pm.ActivityInfo
import androidx.annotation.IdRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.reader.ViewModelFragment
import app.reader.navigateIfAt
import fi.calvavex.lataamo.R

abstract class BaseOnboardingFragment<M : ViewModel, B : ViewDataBinding> :
    ViewModelFragment<M, B>() {

    /**
     * Each subclass sets this to the id of its own navigation destination; navigate hands it to
     * navigateIfAt with every call.
     */
    @get:IdRes
    protected abstract val rootViewId: Int

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the orientation is applied again when the user returns to this
        // screen; it reads screenOrientation, which subclasses may override.
        activity?.requestedOrientation = screenOrientation
    }

    /**
     * Finds the NavController that hosts this fragment and passes rootViewId plus the block to
     * navigateIfAt; subclasses use this instead of the controller directly.
     */
    protected fun navigate(block: (NavController) -> Unit) {
        NavHostFragment.findNavController(this).navigateIfAt(rootViewId, block)
    }

    // Large screens follow the user's orientation setting, others stay in portrait
    open val screenOrientation: Int
        get() = if (resources.getBoolean(R.bool.is720dp)) ActivityInfo.SCREEN_ORIENTATION_USER
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
