/*
 * Shows a list of Story entries in one fixed layout, inflated with data binding as type T, with
 * each story set into variable 31. replaceStories swaps the whole list and notifies all rows at
 * once.
 */
package app.reader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import fi.calvavex.lataamo.model.Story

class StoryAdapter<T : ViewDataBinding>(private val layoutRes: Int) : RecyclerView.Adapter<StoryAdapter<T>.StoryViewHolder>() {

    private val stories = mutableListOf<Story>()

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val binding = DataBindingUtil.inflate<T>(LayoutInflater.from(parent.context), layoutRes, parent, false)
        return StoryViewHolder(binding)
    }

    fun replaceStories(newStories: List<Story>) {
        this.stories.clear()
        this.stories.addAll(newStories)

        notifyDataSetChanged()
    }

    override fun getItemCount() = stories.size

    /**
     * Stable ids are enabled, so each story's id serves as its row identity across updates.
     */
    override fun getItemId(position: Int) = stories[position].id.toLong()

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        holder.bind(stories[position])
    }

    inner class StoryViewHolder(private val binding: T) : RecyclerView.ViewHolder(binding.root) {

        /**
         * No executePendingBindings call follows, so the view updates at the binding's next
         * scheduled pass.
         */
        fun bind(story: Story) {
            // 31 is the layout's data binding variable id for the bound item
            binding.setVariable(31, story)
        }

    }

}
