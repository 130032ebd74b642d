/*
 * Shows ListItem rows with a name, a formatted story count and an optional badge image. setItems
 * replaces the backing list that binding and click handling both read by position. Badges load
 * through Picasso from a URL, or from a drawable resource for AllItem rows. Recycling cancels
 * pending loads so a stale image cannot land in a reused row.
 */
package app.browse.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SelectionItemBinding
import com.squareup.picasso.Picasso
import fi.calvavex.lataamo.R

class ItemAdapter(private val context: Context, private val clickListener: (ListItem) -> Unit) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

    private val picasso = Picasso.get()
    private val items = ArrayList<ListItem>()

    init {
        // Ids come from ListItem.id, so each id in the list should be unique.
        setHasStableIds(true)
    }

    fun setItems(newItems: List<ListItem>) {
        items.clear()
        items.addAll(newItems)
        // Replaces everything at once, so every row rebinds.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].id

    override fun onViewRecycled(holder: ViewHolder) {
        holder.unbind()
    }

    inner class ViewHolder(private val binding: SelectionItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ListItem) {
            with(binding) {
                subtitle.text = item.name
                title.text = context.getString(R.string.storycount_format, item.storyCount)

                // Author rows never show a badge, even when the author has an image URL.
                when(item) {
                    is ListItem.AuthorItem -> badge.visibility = View.GONE
                    else -> {
                        badge.visibility = View.VISIBLE
                        when {
                            // A non-blank URL takes priority; AllItem always has a null URL, so it
                            // falls through to the resource case.
                            item.imageUrl?.isNotBlank() == true -> picasso.load(item.imageUrl).into(badge)
                            // An imageResource of -1 hides the badge instead of setting a
                            // drawable.
                            item is ListItem.AllItem -> if (item.imageResource == -1) {
                                badge.visibility = View.GONE
                            } else {
                                badge.setImageResource(item.imageResource)
                            }
                            else -> unbind()
                        }
                    }
                }

                itemView.setOnClickListener {
                    // Read at click time so the current row is used after moves; clicks are
                    // ignored while the holder has no position.
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) clickListener(items[position])
                }
                executePendingBindings()
            }
        }

        fun unbind() {
            // Cancelling before clearing stops a late load from drawing into a recycled row.
            picasso.cancelRequest(binding.badge)
            binding.badge.setImageDrawable(null)
        }
    }
}
