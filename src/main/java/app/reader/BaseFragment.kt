/*
 * Base fragment that inflates its data binding layout in onCreateView, installs the toolbar a
 * subclass supplies as the activity's action bar with an empty title, clears the binding when the
 * view is destroyed, and runs onFirstResume on the first resume of each fragment instance.
 */
package app.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseFragment<B : ViewDataBinding> : Fragment() {
    private var _binding: B? = null
    protected abstract val layoutRes: Int
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that span throws.
     */
    protected val binding: B
        get() = _binding ?: throw IllegalStateException(
            "Binding not initialized, have you called super.onCreateView()?"
        )

    open val toolbar: Toolbar?
        get() = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, layoutRes, null, false)
        binding.lifecycleOwner = this

        (activity as? AppCompatActivity)?.let { activity ->
            toolbar?.let { toolbar ->
                activity.setSupportActionBar(toolbar)
                activity.supportActionBar?.title = ""
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    // Ensure onFirstResume gets called only once
    private val resumeHandled = AtomicBoolean(true)

    /**
     * getAndSet(false) returns true on the first call only, so later resumes skip onFirstResume,
     * even after the view is recreated, because the flag is never reset.
     */
    override fun onResume() {
        super.onResume()
        if (resumeHandled.getAndSet(false)) {
            onFirstResume()
        }
    }

    open fun onFirstResume() = Unit

}
