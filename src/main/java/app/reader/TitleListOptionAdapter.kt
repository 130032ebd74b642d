package app.reader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.TitleListOption

/**
 * Shows each option as a single text line row. The binding sets a new adapter whenever the list
 * changes, so this one only reads it.
 */
class TitleListOptionAdapter(private val options: ObservableList<TitleListOption>) : BaseAdapter() {

    override fun getCount(): Int = options.size

    override fun getItem(position: Int): TitleListOption = options[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) }
            ?: DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.item_single_text_line_row2, parent, false)

        // 15 is the row layout's data binding variable id for the option
        binding.setVariable(15, options[position])
        binding.executePendingBindings()
        return binding.root
    }
}
