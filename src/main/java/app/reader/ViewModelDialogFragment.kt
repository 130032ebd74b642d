/*
 * Base dialog fragment that fetches its view model in onAttach, applies a titleless minimum-width
 * dialog theme in onCreate and inflates layoutRes in onCreateView. onAttach runs before
 * onCreateView, so viewModel is already set when it is put into binding variable 30.
 */
package app.reader

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class ViewModelDialogFragment<out M : ViewModel, B : ViewDataBinding> :
        DialogFragment() {

    protected abstract val viewModelClass: Class<@UnsafeVariance M>

    protected abstract val layoutRes: Int

    protected lateinit var viewModel: @UnsafeVariance M

    protected lateinit var binding: B

    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModel = ViewModelProvider(this).get(viewModelClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the layout root is not attached to any container here.
        binding = DataBindingUtil.inflate(inflater, layoutRes, null, false)

        // The lifecycle owner lets LiveData used in the layout expressions update the views.
        binding.lifecycleOwner = this
        binding.setVariable(30, viewModel)

        return binding.root
    }

    /**
     * Uses the host activity's application, so calling this while detached throws.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)

}
