/*
 * Base fragment that resolves its view model in onAttach and passes it to the binding from
 * BaseFragment as variable 30. When isActivityScoped is true, the activity owns the view model, so
 * fragments of that activity that ask for the same class share one instance.
 */
package app.reader

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

abstract class ViewModelFragment<out M : ViewModel, B : ViewDataBinding> : BaseFragment<B>() {

    protected open val isActivityScoped: Boolean = false

    protected abstract val viewModelClass: Class<@UnsafeVariance M>

    protected lateinit var viewModel: @UnsafeVariance M

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val viewModelOwner: ViewModelStoreOwner = if (isActivityScoped) {
            requireActivity()
        } else {
            this
        }

        viewModel = ViewModelProvider(viewModelOwner).get(viewModelClass)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Called first because binding is read as soon as this returns.
        super.onCreateView(inflater, container, savedInstanceState)

        binding.setVariable(30, viewModel)

        return binding.root
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)

}
