/*
 * Plain RecyclerView adapter that shows a list of issues, replaced whole on each update. It
 * inflates the given layout for each row, binds one issue into it, and uses issue ids as stable
 * item ids.
 */
package app.reader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import fi.calvavex.lataamo.model.Issue

class IssueAdapter<T: ViewDataBinding>(@LayoutRes private val layoutId: Int):
    RecyclerView.Adapter<IssueAdapter<T>.IssueViewHolder>() {

    inner class IssueViewHolder(private val binding: T) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Issue) {
            // Data binding variable id 31 holds the bound item
            binding.setVariable(31, item)
        }
    }

    private val issues: MutableList<Issue> = mutableListOf()

    init {
        // Issue ids are used as stable item ids
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder {
        // Inflated with the parent for layout params but not attached; RecyclerView adds the view
        // itself.
        val binding = DataBindingUtil.inflate<T>(LayoutInflater.from(parent.context), layoutId, parent, false)
        return IssueViewHolder(binding)
    }

    /**
     * Replaces the whole list and redraws every row; no diff is computed.
     */
    fun setIssues(newIssues: List<Issue>) {
        issues.clear()
        issues.addAll(newIssues)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: IssueViewHolder, position: Int) {
        holder.bind(issues[position])
    }

    override fun getItemCount() = issues.size

    /**
     * Two issues sharing an id would get the same stable id, which RecyclerView expects to be
     * unique per row.
     */
    override fun getItemId(position: Int): Long = issues[position].id.toLong()
}
