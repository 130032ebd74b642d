/*
 * Shows sort options as rows and marks the one equal to the current selection. A tapped row's
 * option goes to the listener supplied by the dialog.
 */
package sortfilter

import logging.Logger
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SortDialogItemBinding
import fi.calvavex.lataamo.model.SortFilterOption

class SortFilterAdapter(
    private val selectedOption: SortFilterOption?,
    private val items: List<SortFilterOption>,
    private val listener: (SortFilterOption) -> Unit) : RecyclerView.Adapter<SortFilterAdapter.SortFilterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortFilterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = SortDialogItemBinding.inflate(layoutInflater, parent, false)
        return SortFilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SortFilterViewHolder, position: Int) {
        // A row is marked selected by equality with selectedOption, so a null selection marks no
        // row.
        holder.bind(items[position], items[position] == selectedOption)
    }

    override fun getItemCount() = items.size

    inner class SortFilterViewHolder(private val binding: SortDialogItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(option: SortFilterOption, selected: Boolean) {
            binding.setTitle(option.label)
            binding.setSelected(selected)
            // The click listener is set again on every bind, replacing the one from the row's
            // previous item.
            binding.sortButton.setOnClickListener { onItemClick(it) }
        }

        private fun onItemClick(view: View) {
            // Reads the option at the holder's adapter position when the click happens, not the
            // option captured in bind.
            val selectedOption = items[adapterPosition]
            Logger.info("Selected sort option: $selectedOption")
            listener(selectedOption)
        }
    }
}
