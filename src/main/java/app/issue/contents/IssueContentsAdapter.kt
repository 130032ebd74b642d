/*
 * Shows an issue's table of contents as a RecyclerView list. setStories rebuilds a flat list of
 * ContentItem rows, and each row's layout resource also serves as its view type, so
 * onCreateViewHolder can choose the matching binding. Story rows are bound per position with the
 * story and the adapter's current issue, while header and title rows get all their data when they
 * are created. Stable ids come from each row's itemId.
 */
package app.issue.contents

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StoryItemBaseBinding
import app.databinding.IssueTableOfContentHeaderBinding
import app.databinding.IssueTocHeaderBinding
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.Issue
import fi.calvavex.lataamo.model.Story

class IssueContentsAdapter(
    private val viewModel: IssueViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val splitLayout: Boolean
) : RecyclerView.Adapter<IssueContentsAdapter.StoryViewHolder>() {

    /**
     * Each row carries its layout as view type and a stable id. Header and title use fixed ids, so
     * they keep the same id across every rebuild.
     */
    sealed class ContentItem(
        @LayoutRes val viewType: Int,
        val itemId: Long
    ) {
        /**
         * A story row's id is the story id widened to Long.
         */
        data class StoryItem(
            val story: Story
        ) : ContentItem(R.layout.block_stories_item_horizontal, story.id.toLong())

        class HeaderItem private constructor() : ContentItem(
            R.layout.issue_table_of_content_header,
            2131493008L
        ) {
            companion object {
                val instance = HeaderItem()
            }
        }

        class TitleItem private constructor() : ContentItem(
            R.layout.issue_table_of_content_header_title,
            2131493009L
        ) {
            companion object {
                val instance = TitleItem()
            }
        }
    }

    /**
     * Rows in display order, replaced as a whole by setStories; adapter positions index straight
     * into this list.
     */
    private val items: MutableList<ContentItem> = mutableListOf()
    /**
     * StoryItemViewHolder reads this when it binds, so every story row shows the issue passed in
     * the last setStories call.
     */
    private var issue: Issue? = null

    init {
        setHasStableIds(true)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Only header rows also get the view model bound. Any view type other than header or
            // title falls through to the story layout.
            R.layout.issue_table_of_content_header -> {
                val binding = IssueTableOfContentHeaderBinding.inflate(inflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                binding.viewModel = viewModel
                HeaderViewHolder(binding)
            }
            R.layout.issue_table_of_content_header_title -> {
                val binding = IssueTocHeaderBinding.inflate(inflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                TitleViewHolder(binding)
            }
            else -> {
                val binding = StoryItemBaseBinding.inflate(inflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                StoryItemViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val item = items[position]
        // Header and title holders have empty bind methods, so only story rows need binding here.
        if (item is ContentItem.StoryItem) {
            holder.bind(item.story)
        }
    }

    override fun getItemId(position: Int): Long = items[position].itemId

    /**
     * Example: three stories with splitLayout false give five rows (header, title, three stories);
     * with splitLayout true the header is left out and four rows remain. The issue is stored
     * before notifyDataSetChanged so the rebinding that follows sees it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setStories(newStories: List<Story>, issue: Issue?) {
        items.clear()
        if (!splitLayout) {
            items.add(ContentItem.HeaderItem.instance)
        }
        items.add(ContentItem.TitleItem.instance)
        for (story in newStories) {
            items.add(ContentItem.StoryItem(story))
        }
        this.issue = issue
        notifyDataSetChanged()
    }

    /**
     * Inner, so subclasses can read the adapter's issue; bind takes a Story even for rows that
     * ignore it.
     */
    abstract inner class StoryViewHolder(binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(story: Story)
    }

    inner class StoryItemViewHolder(
        private val binding: StoryItemBaseBinding
    )  : StoryViewHolder(binding) {
        override fun bind(story: Story) {
            binding.story = story
            binding.issue = issue
        }
    }

    inner class HeaderViewHolder(
        private val binding: IssueTableOfContentHeaderBinding
    ) : StoryViewHolder(binding) {
        override fun bind(story: Story) {
        }
    }

    inner class TitleViewHolder(
        private val binding: IssueTocHeaderBinding
    ) : StoryViewHolder(binding) {
        override fun bind(story: Story) {
        }
    }
}
