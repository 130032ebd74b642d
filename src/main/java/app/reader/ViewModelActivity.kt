/*
 * Base activity that fetches a view model of viewModelClass, built by AndroidViewModelFactory from
 * the application. Once BaseActivity.onCreate has run, it sets that view model into the binding's
 * variable 30.
 */
package app.reader

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class ViewModelActivity<out M : ViewModel, B : ViewDataBinding> : BaseActivity<B>() {

    protected abstract val viewModelClass: Class<@UnsafeVariance M>

    protected lateinit var viewModel: @UnsafeVariance M

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is read right after this call, so it must already be set when super.onCreate
        // returns.
        viewModel = ViewModelProvider(this).get(viewModelClass)

        // 30 is the layout's data binding variable id for the view model
        binding.setVariable(30, viewModel)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.AndroidViewModelFactory.getInstance(application)

}
