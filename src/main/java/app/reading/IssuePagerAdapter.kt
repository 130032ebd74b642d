/*
 * Feeds a view pager one reader fragment per story page, plus an optional trailing end-of-story or
 * end-of-issue page. setStory or setIssue replaces the item list, picks the end view type and
 * calls notifyDataSetChanged. getCount then adds one slot when an end view is set, and getItem
 * builds the fragment for each position. instantiateItem and destroyItem keep a
 * position-to-fragment map in step with the pager, so callers can reach live fragments through
 * getFragment.
 */
package app.reading

import logging.Logger

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import fi.calvavex.lataamo.model.Issue
import fi.calvavex.lataamo.model.Story
import fi.calvavex.lataamo.model.StoryPage

class IssuePagerAdapter(
    fragmentManager: FragmentManager,
    private val shareToken: String?
) : FragmentStatePagerAdapter(
    fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    enum class EndViewType {
        NONE, STORY, ISSUE
    }

    /**
     * One pager page: storyPageNumber counts from zero within its story, and issue and
     * issuePageNumber are set only by setIssue.
     */
    data class StoryPageContainer(
        val parent: Story,
        val page: StoryPage,
        val storyPageNumber: Int,
        val issue: Issue? = null,
        val issuePageNumber: Int? = null
    )

    override fun getCount(): Int {
        return if (endViewType != EndViewType.NONE) {
            items.size + 1
        } else {
            items.size
        }
    }

    private val items = ArrayList<StoryPageContainer>()
    private var endViewType = EndViewType.NONE

    /**
     * The fragments the pager currently holds, by position.
     */
    private val fragments = SparseArray<Fragment>()

    /**
     * The fragment at position, or null when the pager does not hold one there.
     */
    fun getFragment(position: Int): Fragment? = fragments.get(position)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return a fragment it already holds instead of calling getItem, so the
        // map is filled here rather than in getItem.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, item)
    }

    override fun getItem(position: Int): Fragment {
        Logger.debug("instantiateItem at position #%s", position)
        // Positions past the last page are the end view slot. With 3 pages and an end view, count
        // is 4 and position 3 gets the end fragment.
        return if (position < items.size) {
            createPageFragment(position)
        } else {
            when (endViewType) {
                EndViewType.ISSUE -> EndOfIssueFragment.newInstance()
                EndViewType.STORY -> EndOfStoryFragment.newInstance()
                EndViewType.NONE -> {
                    throw IllegalStateException("Trying to load end view, but none was set")
                }
            }
        }
    }

    /**
     * Returning POSITION_UNCHANGED keeps existing fragments after notifyDataSetChanged; reader
     * fragments are asked to reload their page instead.
     */
    override fun getItemPosition(item: Any): Int {
        if (item is PanelReaderFragment) {
            item.requestPageLoad()
        }
        return POSITION_UNCHANGED
    }

    private fun createPageFragment(position: Int): Fragment {
        val i = items[position]
        val images = i.page.images

        // Image paths are passed on without a leading slash
        val (imageDefault, imageBg, imageTxt) = if (images != null) {
            Triple(
                if (images.defaultImage.startsWith("/")) images.defaultImage.substring(1) else images.defaultImage,
                if (images.bg.startsWith("/")) images.bg.substring(1) else images.bg,
                if (images.txt.startsWith("/")) images.txt.substring(1) else images.txt
            )
        } else {
            // Missing images still yield a fragment, with empty paths.
            Logger.error("Images are null ($position)")
            Triple("", "", "")
        }

        // Story-only pages pass -1 for the issue id and the issue page number.
        return PanelReaderFragment.newInstance(
            imageDefault,
            imageBg,
            imageTxt,
            i.page.panels,
            i.parent.title,
            i.parent.id,
            i.storyPageNumber,
            i.issue?.id ?: -1,
            i.issuePageNumber ?: -1,
            shareToken
        )
    }

    fun setStory(story: Story) {
        val newItems = story.pages.mapIndexed { pageNo, page ->
            StoryPageContainer(story, page, pageNo)
        }
        this.items.clear()
        this.items.addAll(newItems)
        this.endViewType = EndViewType.STORY
        notifyDataSetChanged()
    }

    fun setIssue(issue: Issue) {
        // Page number running across all stories of the issue
        var issuePageOffset = 0
        // For an issue with stories of 2 and 3 pages, storyPageNumber runs 0,1 then 0,1,2, while
        // issuePageNumber runs 0 through 4.
        val newItems = issue.stories.map { story ->
            story.pages.mapIndexed { storyPageOffset, page ->
                StoryPageContainer(
                    parent = story,
                    page = page,
                    storyPageNumber = storyPageOffset,
                    issue = issue,
                    issuePageNumber = issuePageOffset++
                )
            }
        }.flatten()
        this.items.clear()
        this.items.addAll(newItems)
        this.endViewType = EndViewType.ISSUE
        notifyDataSetChanged()
    }

}
