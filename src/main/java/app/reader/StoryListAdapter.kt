/*
 * Paged adapter for story rows, built the same way as the issue list adapter. A LoadingItem gets
 * the network-connection-missing layout as its view type and holder, and any other item gets the
 * caller's layout. Only StoryItem values are bound into it, and ListItem ids act as both stable
 * ids and the diff key.
 */
package app.reader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NetworkConnectionMissingBinding
import fi.calvavex.lataamo.R

class StoryListAdapter<T : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
    PagedListAdapter<ListItem, StoryListAdapter<T>.BaseViewHolder>(diffCallback) {

    abstract inner class BaseViewHolder(
        val binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Binds the story rather than its wrapper; other items and nulls leave the row as it was.
     */
    inner class StoryItemViewHolder(binding: T) : BaseViewHolder(binding) {
        fun bind(item: ListItem?) {
            when (item) {
                // Data binding variable id 31 holds the bound item
                is ListItem.StoryItem -> binding.setVariable(31, item.story)
                else -> {}
            }
        }
    }

    inner class StoryListFallbackViewHolder(binding: NetworkConnectionMissingBinding) :
        BaseViewHolder(binding) {
    }

    init {
        // Item ids are used as stable ids
        setHasStableIds(true)
    }

    /**
     * The fallback holder has nothing to bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is StoryItemViewHolder -> holder.bind(item)
            else -> {}
        }
    }

    /**
     * The viewType passed here is whatever getItemViewType returned, so the two methods must agree
     * on layout ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            layoutId -> {
                val binding = DataBindingUtil.inflate<T>(inflater, layoutId, parent, false)
                StoryItemViewHolder(binding)
            }
            else -> {
                // Any other view type is the loading item
                val binding = NetworkConnectionMissingBinding.inflate(inflater, parent, false)
                StoryListFallbackViewHolder(binding)
            }
        }
    }

    /**
     * A null placeholder is not a LoadingItem, so it gets the story layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ListItem.LoadingItem -> R.layout.network_connection_missing
            else -> layoutId
        }
    }

    /**
     * For a StoryItem this is the story id widened to Long, so 42 becomes 42L; a null item uses
     * the base adapter's id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.itemId?.toLong() ?: super.getItemId(position)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) =
                oldItem.itemId == newItem.itemId

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) =
                oldItem.itemId == newItem.itemId
        }
    }
}
