/*
 * Feeds a RecyclerView with ListItem rows whose view type is a layout resource id, so
 * onCreateViewHolder inflates that layout directly and each holder binds its item into data
 * binding variable 31. setItems and addItems both end in one full notifyDataSetChanged. When
 * preferredLayout is given, it overrides an item's own layout wherever that item reports support
 * for it.
 */
package app.reader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import fi.calvavex.lataamo.model.page.Block
import items.ListItem

class BlockAdapter(hasStableIds: Boolean = false,
        @LayoutRes private val preferredLayout: Int? = null) : RecyclerView.Adapter<BlockAdapter.ItemViewHolder>() {

    private val items = mutableListOf<ListItem>()

    init {
        this.setHasStableIds(hasStableIds)
    }

    /**
     * Clears first and then delegates to addItems, so a replacement triggers only one
     * notification.
     */
    fun setItems(newItems: List<ListItem>) {
        this.items.clear()
        this.addItems(newItems)
    }

    fun addItems(newItems: List<ListItem>) {
        this.items.addAll(newItems)

        notifyDataSetChanged()
    }

    /**
     * layoutId is the view type, which getItemViewType sets to a layout resource id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, layoutId: Int): ItemViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), layoutId, parent, false)

        return ItemViewHolder(binding)
    }

    /**
     * Only Block items supply stable ids; every other item gets the base adapter's default id.
     */
    override fun getItemId(position: Int): Long = when (val item = items[position]) {
            is Block -> item.id.toLong()
            else -> super.getItemId(position)
    }

    /**
     * For example, an item that supports preferredLayout is shown with it; otherwise, or when no
     * preferredLayout is set, it uses its own layoutResId.
     */
    override fun getItemViewType(position: Int): Int = items[position].run {
        preferredLayout?.takeIf { isLayoutSupported(it) }
                ?: layoutResId
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ItemViewHolder(private val binding: ViewDataBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ListItem) {
            // 31 is the layout's data binding variable id for the bound item
            binding.setVariable(31, item)
            binding.executePendingBindings()
        }

    }

}
