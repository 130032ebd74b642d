/*
 * Shows a bottom sheet of sort options with the current choice marked; which options appear
 * depends on a content type read from the arguments. A companion factory stores the selection and
 * the type ordinal in the arguments and sets the target fragment. onAttach picks up a hosting
 * SortOptionListener and creates the view model, onCreateView binds that model, and onViewCreated
 * builds the option list. A tap sends the chosen option to the target fragment through
 * onActivityResult and to the listener, then dismisses. A CLOSE_CLICK action from the view model
 * also dismisses.
 */
package sortfilter

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.SortDialogFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.SortFilterOption

class SortFilterDialogFragment : BottomSheetDialogFragment() {

    private lateinit var viewModel: SortFilterViewModel
    private lateinit var binding: SortDialogFragmentBinding
    private var listener: SortOptionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a Context implementing SortOptionListener becomes the listener; otherwise it stays
        // null and selections reach only the target fragment.
        if (context is SortOptionListener) {
            listener = context
        }
        // The view model is created here, before onCreateView binds it into the layout.
        viewModel = ViewModelProvider(this).get(SortFilterViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Expands the sheet fully once the dialog is shown.
            setOnShowListener { expandBottomSheet(this, it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SortDialogFragmentBinding.inflate(inflater, container, false)
        // Lets data binding observe LiveData from the view model using this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Defaults apply when there are no arguments: no selection and the pocketbook list.
        var selectedSortOption: SortFilterOption? = null
        var contentType = ContentType.POCKETBOOK

        arguments?.let {
            selectedSortOption = it.getParcelable("select_sort_option")
            // The type travels as an ordinal, and a missing key falls back to POCKETBOOK's. For
            // example, a stored 1 maps back to STORY.
            contentType = ContentType.values()[it.getInt("type_ordinal", contentType.ordinal)]
        }

        // Each content type gets a fixed option list; CHARACTER and AUTHOR share the same three.
        val options = when (contentType) {
            ContentType.POCKETBOOK -> listOf(SortFilterOption(SortFilterOption.SortFilterType.DATE_ASC),
                    SortFilterOption(SortFilterOption.SortFilterType.DATE_DESC),
                    SortFilterOption(SortFilterOption.SortFilterType.MOST_READ_ASC),
                    SortFilterOption(SortFilterOption.SortFilterType.TITLE_ASC))
            ContentType.STORY -> listOf(SortFilterOption(SortFilterOption.SortFilterType.DATE_ASC),
                    SortFilterOption(SortFilterOption.SortFilterType.DATE_DESC),
                    SortFilterOption(SortFilterOption.SortFilterType.MOST_READ_ASC),
                    SortFilterOption(SortFilterOption.SortFilterType.MOST_PAGES_ASC),
                    SortFilterOption(SortFilterOption.SortFilterType.MOST_PAGES_DESC))
            ContentType.CHARACTER,
            ContentType.AUTHOR -> listOf(SortFilterOption(SortFilterOption.SortFilterType.NAME_ASC),
                    SortFilterOption(SortFilterOption.SortFilterType.STORY_COUNT_DESC),
                    SortFilterOption(SortFilterOption.SortFilterType.STORY_COUNT_ASC))
        }

        // The stored selection highlights a row only if it equals one of these freshly built
        // options.
        binding.recyclerView.adapter = SortFilterAdapter(selectedSortOption, options) { sortFilterOption ->
            Intent().apply { putExtra("select_sort_option", sortFilterOption) }.let {
                // With no target fragment this call is skipped.
                targetFragment?.onActivityResult(targetRequestCode, RESULT_OK, it)
            }
            listener?.onSortOptionSelected(sortFilterOption)
            dismiss()
        }

        // Observed with the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.actions.observe(viewLifecycleOwner) {
            dismissOnCloseClick(this, it)
        }
    }

    companion object {

        /**
         * Private; callers use the typed factories below, each of which fixes the type ordinal.
         */
        private fun newInstance(
            typeOrdinal: Int,
            requestCode: Int,
            selectedSortOption: SortFilterOption? = null,
            targetFragment: Fragment? = null,
        ): SortFilterDialogFragment {
            return SortFilterDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("select_sort_option", selectedSortOption)
                    putInt("type_ordinal", typeOrdinal)
                }
                setTargetFragment(targetFragment, requestCode)
            }
        }

        fun newPocketbookInstance(
            targetFragment: Fragment,
            selectedSortOption: SortFilterOption?,
            requestCode: Int
        ): SortFilterDialogFragment {
            return newInstance(ContentType.POCKETBOOK.ordinal, requestCode, selectedSortOption, targetFragment)
        }

        fun newStoryInstance(
            selectedSortOption: SortFilterOption?,
            requestCode: Int,
            targetFragment: Fragment? = null
        ): SortFilterDialogFragment {
            return newInstance(ContentType.STORY.ordinal, requestCode, selectedSortOption, targetFragment)
        }

        /**
         * Character and author dialogs set no target fragment, so their results reach only a
         * SortOptionListener host.
         */
        fun newCharacterInstance(selectedSortOption: SortFilterOption?, requestCode: Int): SortFilterDialogFragment {
            return newInstance(ContentType.CHARACTER.ordinal, requestCode, selectedSortOption)
        }

        fun newAuthorInstance(selectedSortOption: SortFilterOption?, requestCode: Int): SortFilterDialogFragment {
            return newInstance(ContentType.AUTHOR.ordinal, requestCode, selectedSortOption)
        }

        /**
         * Looks up the material bottom sheet container by id; if it is absent or not a
         * FrameLayout, nothing changes.
         */
        private fun expandBottomSheet(dialog: Dialog, di: DialogInterface) {
            (dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout)?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        private fun dismissOnCloseClick(fragment: SortFilterDialogFragment, action: DialogAction?) {
            if (action == DialogAction.CLOSE_CLICK) {
                fragment.dismiss()
            }
        }
    }

    /**
     * Ordinals are stored in the arguments, so reordering these entries changes which list a
     * stored value opens.
     */
    private enum class ContentType {
        POCKETBOOK,
        STORY,
        CHARACTER,
        AUTHOR
    }
}
