/*
 * Fills the own tab's layout once its view exists. The data binding gets the app-wide AppState
 * instance as its adapter model and a TitleListPresenter as its presenter.
 */
package fi.calvavex.lataamo.ui.main

import android.os.Bundle
import android.view.View
import app.attributes.AppState
import app.databinding.GuidelinesListBinding
import app.reader.BaseFragment
import fi.calvavex.lataamo.R
import presenter.TitleListPresenter

/**
 * The own tab: the list of the user's own places.
 */
class OwnFragment : BaseFragment<GuidelinesListBinding>() {

    override val layoutRes = R.layout.fragment_own

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setAdapterModel(AppState.getInstance())
        binding.setPresenter(TitleListPresenter(requireContext()))
    }
}
