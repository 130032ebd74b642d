/*
 * Inflates several layouts through DataBindingUtil under the app theme and gives each one a model,
 * either parsed with the app's Gson or built directly. It then calls executePendingBindings and
 * reads the views. That call forces the scheduled binding pass to run at once, so each test
 * depends on it coming before any view is read. The login test also checks the reverse direction:
 * text typed into the field flows back into the view model.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.login.LoginViewModel
import app.network.GsonProvider
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.Story
import fi.calvavex.lataamo.model.page.Block
import fi.calvavex.lataamo.model.page.IssuesBlock
import fi.calvavex.lataamo.model.page.StoriesBlock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import testing.AppTestRunner

/** Layouts inflated through DataBindingUtil get the app's binding classes, which put the model into the views. */
@RunWith(AppTestRunner::class)
class DataBindingTest {

    /**
     * Wraps the test application in AppTheme so theme attributes used by the layouts resolve
     * during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * The FrameLayout parent supplies layout params while attachToParent false keeps the root
     * detached. T is whatever binding type the caller names, and the casts in the tests then pin
     * it to a concrete class.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate(LayoutInflater.from(context), layout, FrameLayout(context), false)

    @Test
    fun activityScreenShowsAndTakesBackTheModelsText() {
        val binding = inflate<ViewDataBinding>(R.layout.voucher_login_activity)
        // Asserts the exact generated class, so the cast on the next line cannot fail silently if
        // the layout gets another binding.
        assertEquals(LoginBinding::class.java, binding.javaClass)
        val model = LoginViewModel().apply { inputText.value = "LUKU-2030" }
        (binding as LoginBinding).setViewModel(model)
        binding.executePendingBindings()

        val code = binding.root.findViewById<EditText>(R.id.voucher_code)!!
        assertEquals("LUKU-2030", code.text.toString())
        // Changing the text after binding checks the two-way binding: inputText must take the new
        // value without another executePendingBindings.
        code.setText("VANHA-2020")
        assertEquals("VANHA-2020", model.inputText.value)
    }

    @Test
    fun blockShowsItsTitleAndSortOrderInTheIncludedTitleBar() {
        // The app's Gson must map content_type stories to the StoriesBlock subtype; the cast in
        // the setBlock call depends on that.
        val block = GsonProvider.getGson().fromJson("""{"content_type": "stories", "title": "Uusimmat tarinat",
            "view_type": "list", "content": {"href": "/api/v2/stories?order=-published_start", "items": [{"id": 1}, {"id": 2}]}}""",
            Block::class.java)
        val binding = inflate<ViewDataBinding>(R.layout.block_stories)
        assertEquals(StoriesBlockBinding2::class.java, binding.javaClass)
        (binding as StoriesBlockBinding2).setBlock(block as StoriesBlock)
        binding.executePendingBindings()

        // storiesView is the included title bar's binding. shownTexts keeps only visible
        // TextViews, so both the title and the sort label for the href's order=-published_start
        // must be visible.
        assertTrue(shownTexts(binding.storiesView.root).containsAll(
            listOf("Uusimmat tarinat", context.getString(R.string.order_newest_first))))
    }

    @Test
    fun newIssuesBlockWithASingleIssueBindsItAndLeavesTheSecondPlaceEmpty() {
        val block = GsonProvider.getGson().fromJson("""{"content_type": "issues", "title": "Uusimmat",
            "sub_theme": "new-issues", "content": {"items": [{"id": 3, "title": "Lehti 3/2023"}]}}""",
            Block::class.java) as IssuesBlock
        // The layout comes from the block's own layoutResId rather than a fixed resource.
        val binding = inflate<ViewDataBinding>(block.layoutResId)
        (binding as IssueBlockBinding).setBlock(block)
        binding.executePendingBindings()

        // With a single issue, extraView gets a click listener and footerView, the empty second
        // place, gets none.
        assertTrue(binding.extraView.hasOnClickListeners())
        assertFalse(binding.footerView.hasOnClickListeners())
    }

    /**
     * Depth-first walk returning the text of every visible TextView, EditText included. A view
     * that is not VISIBLE drops its whole subtree.
     */
    private fun shownTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun storyItemShowsTitleCharacterAndPages() {
        // With page_count 12 and one character, the assertions expect the character's name as the
        // title, the story title as the subtitle, and the count shown as 12 sivua.
        val story = GsonProvider.getGson().fromJson(
            """{"id": 7, "title": "Aarrejahti", "page_count": 12, "characters": [{"id": 1, "name": "Repe Rohkea"}]}""",
            Story::class.java)
        val binding = inflate<ViewDataBinding>(R.layout.block_stories_item)
        assertEquals(StoryItemBinding6::class.java, binding.javaClass)
        (binding as StoryItemBinding6).setStory(story)
        binding.executePendingBindings()

        assertEquals("Repe Rohkea", binding.titleText.text.toString())
        assertEquals("Aarrejahti", binding.subtitleText.text.toString())
        assertEquals("12 sivua", binding.extraText.text.toString())
    }
}
