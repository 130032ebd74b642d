/*
 * Runs a paged reader for either an issue or a single story. It observes ReaderViewModel live data
 * and builds an IssuePagerAdapter when content arrives, then drives the ViewPager, the animated
 * top and bottom bars, a speed-dial menu and a sequence of first-use instruction dialogs. Page
 * changes go from the pager listener into viewModel.setCurrentPageIndex and come back through the
 * pageIndex observer, which refreshes the header, page indicator, analytics and bar visibility. In
 * panel mode, swiping is switched off on content pages, and panel actions from the view model call
 * goToNextPage or goToPreviousPage instead. The companion object chooses between opening the
 * reader and opening onboarding, and passes ids and the start page as intent extras.
 */
package fi.calvavex.lataamo.ui.reading

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.leinardi.android.speeddial.SpeedDialActionItem
import app.databinding.ReaderLayoutBinding
import app.readerstate.ReaderEvent
import app.readerstate.ReadingMode
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.activities.LoginActivity
import fi.calvavex.lataamo.datasource.OfflineRepository
import fi.calvavex.lataamo.model.Issue
import fi.calvavex.lataamo.model.Story
import fi.calvavex.lataamo.ui.main.MainActivity
import fi.calvavex.lataamo.ui.onboarding.OnboardingActivity
import app.account2.ErrorReason
import app.reader.ViewModelActivity
import app.reader.ifNetworkAvailable
import app.reader.showFeedbackToast
import app.reading.BookmarkState
import app.reading.EndOfStoryFragment
import app.reading.IssuePagerAdapter
import app.reading.PanelReaderFragment
import app.reading.ReaderViewModel
import app.reading.ReadingDialog
import app.util.ContentAccess
import app.util.AppPreferences
import app.util.DateUtils
import logging.Logger
import app.attributes.AppState
import analytics.AnalyticsTracker
import storyinfo.ContentInfoFragment
import java.util.Calendar

/**
 * Implements ReadingDialog.DialogActionListener so that each instruction dialog calls onAction
 * with its step number, and onAction opens the next step.
 */
class ReaderActivity : ViewModelActivity<ReaderViewModel, ReaderLayoutBinding>(), ReadingDialog.DialogActionListener {
    override val viewModelClass: Class<ReaderViewModel>
        get() = ReaderViewModel::class.java

    override val layoutRes: Int
        get() = R.layout.activity_reader

    /**
     * Null until an issue or story has loaded, and every use goes through ?.let or a null check,
     * so navigation requests that arrive earlier do nothing.
     */
    private var pagerAdapter: IssuePagerAdapter? = null
    /**
     * Created in onCreate after the observers are registered. LiveData delivers values only once
     * the activity is started, so observer callbacks that post to it find it set. It posts
     * speed-dial rebuilds, the continue dialog and the 200 ms delayed panel page switches.
     */
    private lateinit var uiHandler: Handler
    /**
     * Set by trackEndOfReading so the end-of-reading analytics go out at most once per activity
     * instance.
     */
    private var endReported: Boolean = false
    /**
     * Set by saveLastPage so the "lastpage" event goes out at most once per activity instance.
     */
    private var lastPageReported: Boolean = false
    /**
     * The most recent instruction dialog, kept so onConfigurationChanged can reset its width after
     * rotation.
     */
    private var fueDialog: ReadingDialog? = null
    /**
     * Built on the first showInfoPopup call and reused afterwards; later calls toggle it between
     * shown and dismissed.
     */
    private var infoPopup: PopupWindow? = null
    /**
     * Non-null while a fragment sits in the overlay container, so back handling removes it before
     * anything else.
     */
    private var overlayFragment: Fragment? = null
    /**
     * Number of pages on each side of the current one that preloadAdjacentPages asks to load. With
     * 2 and current page 5, the candidates are pages 3, 4, 6 and 7.
     */
    private val adjacentPages = 2

    /**
     * Registers all view-model observers, decides whether the instruction dialogs are due, hooks
     * up page selection, and finally gives the saved state or intent extras to the view model so
     * loading starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The issue and story observers each rebuild the adapter; null values are ignored.
        viewModel.issueData.observe(this) { issue -> if (issue != null) onIssueLoaded(issue) }
        viewModel.storyData.observe(this) { story -> if (story != null) onStoryLoaded(story) }
        // The bars and speed dial start hidden, and onInstructionsReady reveals them once content
        // is loaded.
        hideBars()
        binding.speedDial.setVisibility(View.GONE)

        // Instructions are due if they were never marked as shown, or if the stored date is more
        // than 28 days old. For example, a date 30 days back gives daysBetween 30, and 30 > 28
        // turns showFirsts on. Without a stored date, only the flag decides.
        var showFirsts = !AppPreferences.areReaderInstructionsShown(this)
        val last = AppPreferences.getReaderInstructionsShownDate(this)
        val t = Calendar.getInstance().time
        if (last != null) {
            val daysBetween = DateUtils.daysBetween(last, t)
            Logger.debug("onCreate daysBetween instructions shown: %s", daysBetween)
            if (daysBetween > 28) {
                showFirsts = true
            }
        }
        // The date is stamped as soon as the dialogs are decided on, so the 28-day window counts
        // from this start and not from finishing the steps.
        if (showFirsts) {
            AppPreferences.setReaderInstructionsShownDate(this, t)
        }
        // showFirsts is captured once here, so every later contentLoaded emission uses the
        // decision made in this onCreate.
        viewModel.contentLoaded.observe(this) { isInstructionsReady -> onInstructionsReady(showFirsts, isInstructionsReady) }
        viewModel.events.observe(this) { event -> onReaderEvent(event) }
        viewModel.downloading.observe(this) { isDownloading -> onDownloadingChanged(isDownloading) }
        viewModel.favorite.observe(this) { isFavorite -> onFavoriteChanged(isFavorite) }
        viewModel.pageIndex.observe(this) { pos -> onPageIndexChanged(pos) }
        viewModel.readingMode.observe(this) { mode -> onReadingModeChanged(mode) }
        viewModel.errors.observe(this) { err -> onResourceError(err) }
        viewModel.actionEvents.observe(this) { evt -> onReadListChanged(evt) }
        // Lets compat widgets inflate vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setupSpeedDialListener()
        // The no-argument Handler binds to the looper of the calling thread, here the main thread.
        uiHandler = Handler()

        // read activity's intent for setup
        var initBundle: Bundle? = savedInstanceState
        // Saved state wins over the intent. On a fresh start savedInstanceState is null, so the
        // intent extras are used.
        if (initBundle == null) {
            initBundle = intent.extras
        }
        // Each page selection is reported to the view model. In panel mode, swiping stays on for
        // cover and end-of-story pages and is turned off for all other pages, so panel actions
        // have to move the reader there. Outside panel mode this listener leaves paging alone.
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(i: Int) {
                // The second argument is a label naming the caller, like "Issue loaded" and "Story
                // loaded" elsewhere.
                viewModel.setCurrentPageIndex(i, "onPageSelected")
                pagerAdapter?.let {
                    val fragment = it.getFragment(i)
                    if (fragment is CoverFragment || fragment is EndOfStoryFragment) {
                        if (viewModel.readingMode.value is ReadingMode.Panel) {
                            binding.pager.setPagingEnabled(true)
                        }
                    } else {
                        if (viewModel.readingMode.value is ReadingMode.Panel) {
                            binding.pager.setPagingEnabled(false)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        // The infoVisible value feeds the pager's paging flag directly.
        viewModel.infoVisible.observe(this) { shouldEnablePaging -> onPagingEnabledChanged(shouldEnablePaging) }
        viewModel.panelActions.observe(this) { c -> onViewEvent(c) }

        // The paywall launchers set show_paywall_toast, so a reader opened after a successful
        // subscriber login shows the key toast once.
        if (initBundle != null && initBundle.getBoolean("show_paywall_toast", false)) {
            showFeedbackToast(R.drawable.ic_key, R.string.login_as_subscriber_succeeded)
        }

        // Runs last, so every observer above is already registered when the view model starts
        // publishing.
        viewModel.initFromBundle(this, initBundle)
    }

    /**
     * Builds a new adapter on every issue emission, so a reload after onNewIntent replaces all
     * pages. Order: set the adapter, update the header, position the pager in showIssue, apply the
     * reading mode to the fragment now current, rebuild the speed dial, then report the real
     * position back.
     */
    private fun onIssueLoaded(issue: Issue) {
        pagerAdapter = IssuePagerAdapter(supportFragmentManager, viewModel.storyToken)
        binding.pager.adapter = pagerAdapter
        viewModel.updateHeader(applicationContext)
        showIssue(issue)
        // Relies on the view model holding a reading mode by the time content arrives; a null
        // value here throws.
        applyReadingMode(viewModel.readingMode.value!!)
        refreshSpeedDial()
        // Reports the pager's actual position. This can differ from the stored index, for example
        // when the stored index was -1 and the pager stayed at its start.
        viewModel.setCurrentPageIndex(currentPageIndex, "Issue loaded")
        Logger.info("Initialized issue: " + issue.text + " (" + issue.id + "), page: " + currentPageIndex)
    }

    /**
     * Does the same as onIssueLoaded for a single story, through setStory and showStory.
     */
    private fun onStoryLoaded(story: Story) {
        pagerAdapter = IssuePagerAdapter(supportFragmentManager, viewModel.storyToken)
        binding.pager.adapter = pagerAdapter
        viewModel.updateHeader(applicationContext)
        showStory(story)
        applyReadingMode(viewModel.readingMode.value!!)
        refreshSpeedDial()
        viewModel.setCurrentPageIndex(currentPageIndex, "Story loaded")
        Logger.info("Initialized story: " + story.title + " (" + story.id + ")")
    }

    /**
     * A stored index of -1 means no saved position, so the pager stays where the adapter starts.
     * Landing on the last page fires the end-of-reading tracking, and landing on either of the
     * last two pages fires the last-page event. With 10 pages and index 8, isNearEnd holds (8 >=
     * 8) but isLastPage does not (8 < 9).
     */
    private fun showIssue(issue: Issue) {
        pagerAdapter?.let {
            it.setIssue(issue)
            if (viewModel.getCurrentPageIndex() != -1) {
                binding.pager.currentItem = viewModel.getCurrentPageIndex()
            }
            updateLoadingState(currentPageIndex)
            if (isLastPage(binding.pager.currentItem)) {
                trackEndOfReading()
            }
            if (isNearEnd(binding.pager.currentItem)) {
                saveLastPage()
            }
        }
    }

    /**
     * Mirrors showIssue for a story.
     */
    private fun showStory(story: Story) {
        pagerAdapter?.let {
            it.setStory(story)
            if (viewModel.getCurrentPageIndex() != -1) {
                binding.pager.currentItem = viewModel.getCurrentPageIndex()
            }
            updateLoadingState(currentPageIndex)
            if (isLastPage(binding.pager.currentItem)) {
                trackEndOfReading()
            }
            if (isNearEnd(binding.pager.currentItem)) {
                saveLastPage()
            }
        }
    }

    /**
     * Forwards the view model's panel actions. Their inPanelReader flag becomes inSourceView,
     * which selects the delayed panel-aware switch.
     */
    private fun onViewEvent(c: ReaderViewModel.PanelAction) {
        when (c) {
            is ReaderViewModel.PanelAction.Previous -> {
                goToPreviousPage(c.inPanelReader)
            }
            is ReaderViewModel.PanelAction.Next -> {
                goToNextPage(c.inPanelReader)
            }
        }
    }

    /**
     * Expects a non-null value; a null emission throws at the !!.
     */
    private fun onPagingEnabledChanged(shouldEnablePaging: Boolean?) {
        binding.pager.setPagingEnabled(shouldEnablePaging!!)
    }

    /**
     * Acts only when contentLoaded is true, and runs again on each such emission. The
     * add_to_favorites extra is read from the current intent, so after onNewIntent the newer
     * intent decides. A missing id extra falls back to -1.
     */
    private fun onInstructionsReady(showFirsts: Boolean, isInstructionsReady: Boolean?) {
        if (isInstructionsReady == true) {
            binding.loadingBar.visibility = View.GONE
            // The end page keeps the bars onPageIndexChanged set for it.
            if (!isLastPage(binding.pager.currentItem)) {
                binding.speedDial.visibility = View.VISIBLE
                binding.topBar.shareButton.visibility = View.VISIBLE
                hideView(binding.topBar.layout)
                binding.bottomBar?.let { showView(it.container) }
            }
            // Opens the first instruction dialog only when onCreate found the instructions due.
            if (showFirsts) {
                showWelcomeDialog()
            }
            val intent = getIntent()
            if (intent.getBooleanExtra("add_to_favorites", false)) {
                // Only ISSUE and STORY modes add a favourite; any other mode skips it.
                if (viewModel.mode === ReaderViewModel.ContentType.ISSUE) {
                    val id = intent.getIntExtra("issue_id", -1)
                    viewModel.addIssueFavorite(id)
                } else if (viewModel.mode === ReaderViewModel.ContentType.STORY) {
                    val id = intent.getIntExtra("story_id", -1)
                    viewModel.addStoryFavorite(id)
                }
            }
        }
    }

    /**
     * Maps view-model events to UI actions. Bookmark, download and share are wrapped in
     * ifNetworkAvailable, but the speed dial is closed either way.
     */
    private fun onReaderEvent(a: ReaderEvent) {
        when (a) {
            is ReaderEvent.Info -> this.showInfoPopup(a.view)
            is ReaderEvent.Back -> this.handleBack()
            is ReaderEvent.ContinuePrompt -> this.showContinueReadingDialog(a.page)
            is ReaderEvent.Bookmark -> {
                ifNetworkAvailable {
                    viewModel.favoriteClick(binding.speedDial)
                }
                binding.speedDial.close()
            }
            is ReaderEvent.Download -> {
                ifNetworkAvailable {
                    viewModel.downloadClick(binding.speedDial)
                }
                binding.speedDial.close()
            }
            is ReaderEvent.Share -> {
                ifNetworkAvailable {
                    viewModel.shareClick(binding.speedDial)
                }
                binding.speedDial.close()
            }
        }

    }

    /**
     * A change in download state only rebuilds the speed dial, so the download item can switch
     * between progress, download and remove. Null is skipped.
     */
    private fun onDownloadingChanged(isDownloading: Boolean?) {
        if (isDownloading != null) {
            Logger.debug("ReaderActivity observe: isDownloadingLiveData %b", isDownloading)
            refreshSpeedDial()
        }
    }

    /**
     * A change in favourite state rebuilds the speed dial, so the bookmark item changes icon and
     * label.
     */
    private fun onFavoriteChanged(isFavorite: Boolean?) {
        if (isFavorite != null) {
            Logger.debug("ReaderActivity observe: isFavoriteLiveData %s", isFavorite.toString())
            refreshSpeedDial()
        }
    }

    /**
     * Request 10000 is the login that onResourceError starts. RESULT_OK logs in through AppState
     * and asks the adapter to refresh its pages, while a cancel closes the reader. The 1001
     * branches react to result codes from activities started with 1001. Any other pair goes to the
     * default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            AppState.login(null, this)
            pagerAdapter?.notifyDataSetChanged()
        } else if (requestCode == 10000 && resultCode == Activity.RESULT_CANCELED) {
            finish()
        } else if (requestCode == 1001 && resultCode == 1001) {
            val intent = Intent(this, MainActivity::class.java)
            if (data != null) {
                intent.putExtra("simplebackstackitem", data.getParcelableExtra<Parcelable>("simplebackstackitem"))
            }
            startActivity(intent)
        } else if (requestCode == 1001 && resultCode == 1002) {
            if (data != null) {
                val page = data.getIntExtra("page", 0)
                binding.pager.currentItem = page
                updateLoadingState(page)
            }
        } else if (requestCode == 1001 && resultCode == 1003) {
            finish()
        } else if (requestCode == 1001 && resultCode == 2001) {
            val f = pagerAdapter?.instantiateItem(binding.pager, viewModel.getCurrentPageIndex()) as Fragment
            if (f is PanelReaderFragment) {
                preloadAdjacentPages()
            }
        } else if (requestCode == 1001 && resultCode == 2002) {
            val f = pagerAdapter?.instantiateItem(binding.pager, viewModel.getCurrentPageIndex()) as Fragment
            if (f is PanelReaderFragment) {
                f.showPanelWhenReady(0)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Derived from whether the content is downloaded, not from account roles. onResourceError uses
     * it to suppress the network toast.
     */
    val isSubscriber: Boolean
        get() = viewModel.isContentDownloaded()

    /**
     * issue and story read the view model's current values and stay null until the matching
     * content has loaded.
     */
    val issue: Issue?
        get() = viewModel.issueData.value

    val story: Story?
        get() = viewModel.storyData.value

    /**
     * Sends one "lastpage" navigation event, labelled with the story title in story mode and with
     * the issue title otherwise.
     */
    private fun saveLastPage() {
        if (!lastPageReported){
            lastPageReported = true
            AnalyticsTracker.sendNavEvent("story", "lastpage",
                    if (viewModel.isStoryMode())  viewModel.getStoryTitleText(
                            applicationContext
                    )
                            else viewModel.getIssueTitle()
            )
        }
    }

    /**
     * Sends the "endofread" navigation event and a screen view for the end screen. Story mode uses
     * the "/reader/" prefix and issue mode uses "/issues/reader/", so a story titled T gives
     * "/reader/T".
     */
    private fun trackEndOfReading(){
        if (!endReported){
            val StoryMode = viewModel.isStoryMode()
            AnalyticsTracker.sendNavEvent("story", "endofread",
                    if (StoryMode)  viewModel.getStoryTitleText(
                            applicationContext
                    )
                    else viewModel.getIssueTitle()
            )
            if ( StoryMode )
                AnalyticsTracker.trackStoryOpened(
                        AnalyticsTracker.PageInfo(
                                "End of Story Screen",
                                "/reader/" + viewModel.getStoryTitleText(
                                        applicationContext
                                )
                        )
                )
            else
                AnalyticsTracker.trackStoryOpened(
                        AnalyticsTracker.PageInfo(
                                "End of Issue Screen",
                                "/issues/reader/" + viewModel.getIssueTitle()
                        )
                )
        }
        // Set after the block as well, so every later call skips the analytics.
        endReported = true
    }


    private fun updateLoadingState(currentIndex: Int) {
        this.pagerAdapter?.let {
            val numItems = it.count
            if (currentIndex >= 0 && currentIndex <= numItems) {
                if (viewModel.mode === ReaderViewModel.ContentType.LOADING) {
                }
            }
        }
    }

    /**
     * nextPage is 1-based. The title shows it as given, and confirming moves the pager to nextPage
     * - 1, so nextPage 5 lands on index 4. The dialog is shown through the handler and only while
     * the activity is not finishing.
     */
    private fun showContinueReadingDialog(nextPage: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setTitle(getString(R.string.snackbar_continue_reading, nextPage))
        val activity = this
        builder.setPositiveButton(R.string.snackbar_continue_reading_confirm) { dialog, _ ->
            binding.pager.currentItem = nextPage - 1
            updateLoadingState(currentPageIndex)
            dialog?.dismiss()
        }
        builder.setNegativeButton(R.string.snackbar_continue_reading_cancel) { dialog, _ ->
            dialog?.dismiss()
        }
        val alertDialog = builder.create()
        uiHandler.post {
            if (!activity.isFinishing) {
                alertDialog.show()
            }
        }
    }

    /**
     * nextPageIndex, previousPageIndex and currentPageIndex read the pager live, so each one
     * changes as soon as currentItem is assigned.
     */
    private val nextPageIndex: Int
        get() = binding.pager.currentItem + 1

    private val previousPageIndex: Int
        get() = binding.pager.currentItem - 1

    private val currentPageIndex: Int
        get() = binding.pager.currentItem

    /**
     * The system back key checks in order: remove an open overlay, close an open speed dial, then
     * fall back to the default back behaviour.
     */
    override fun onBackPressed() {
        if (!dismissOverlay()) {
            if (binding.speedDial.isOpen) {
                binding.speedDial.close()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Handles the reader's own back event. It removes an overlay if one is present, otherwise it
     * finishes; it does not check the speed dial.
     */
    private fun handleBack() {
        if (!dismissOverlay()) {
            finish()
        }
    }

    /**
     * After rotation the instruction dialog resets its width, and an open info popup is dismissed
     * because its position was computed for the old layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (fueDialog != null) {
            fueDialog!!.setDialogWidth()
        }
        // Hide info popup when rotating
        if (infoPopup != null && infoPopup!!.isShowing) {
            infoPopup!!.dismiss()
        }
    }

    /**
     * Replacing the intent makes getIntent in onInstructionsReady see the new extras, and the view
     * model reloads from them.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        viewModel.initFromBundle(this, intent.extras)
    }

    /**
     * Runs after onCreate when saved state exists, so the view model is initialised from the same
     * bundle a second time.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restoration re-reads the saved bundle, not the intent extras.
        viewModel.initFromBundle(this, savedInstanceState)
    }

    /**
     * In panel mode, and only when not on the last page, this saves the current panel under
     * "panel_position" before the view model stores its own state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!isLastPage(binding.pager.currentItem) && viewModel.readingMode.value is ReadingMode.Panel) {

            val fragment = pagerAdapter?.instantiateItem(binding.pager, currentPageIndex)
            if (fragment is PanelReaderFragment) {
                outState.putInt("panel_position", fragment.currentPanel)
            }
        }
        viewModel.storeToBundle(outState)
    }

    /**
     * Asks the next page to show panel 0 (second argument false), then moves the pager. After the
     * move, nextPageIndex already points one past the new page.
     */
    private fun showNextPageDelayed(nextPage: Fragment, activity: ReaderActivity) {
        (nextPage as PanelReaderFragment).showPanelIfReady(0, false)
        binding.pager.currentItem = activity.nextPageIndex
        activity.updateLoadingState(activity.nextPageIndex)
    }

    /**
     * Asks the previous page to show the given panel, then moves the pager back one page.
     */
    private fun restorePreviousPage(previousPage: PanelReaderFragment, panelIndex: Int, activity: ReaderActivity) {
        previousPage.showPanelIfReady(panelIndex, false)
        binding.pager.currentItem = activity.previousPageIndex
        activity.updateLoadingState(activity.previousPageIndex)
    }


    /**
     * In panel reading, a PanelReaderFragment next page is switched to after a 200 ms delay. Any
     * other next page gets neighbour preloading and an immediate switch.
     */
    fun goToNextPage(inSourceView: Boolean) {
        // Does nothing when there is no adapter or when nextPageIndex is not below the count. With
        // 10 pages on index 9, the next index 10 fails the check.
        Logger.debug("nextPage")
        pagerAdapter?.let {
            Logger.debug("nextPage count %d currentPageIndex: %d", it.count, currentPageIndex)
            if (it.count > nextPageIndex) {
                if (inSourceView) {
                    // The next page's fragment is fetched through the adapter first, to decide
                    // between the delayed panel switch and preloading with an immediate move.
                    val nextPage = it.instantiateItem(this.binding.pager, this.nextPageIndex) as Fragment
                    if (nextPage is PanelReaderFragment) {
                        val activity = this
                        // The switch runs 200 ms later on the main thread and uses the fragment
                        // captured now.
                        this.uiHandler.postDelayed(
                                { this.showNextPageDelayed(nextPage, activity) }, 200L)
                    } else {
                        preloadAdjacentPages()
                        binding.pager.currentItem = nextPageIndex
                        updateLoadingState(nextPageIndex)
                    }
                } else {
                    // Outside the panel reader, the pager simply advances one page.
                    Logger.debug("advance next page")
                    binding.pager.currentItem = nextPageIndex
                    updateLoadingState(nextPageIndex)
                }
            }
        }
    }

    /**
     * Mirrors goToNextPage and does nothing on index 0. Going back in the panel reader lands on
     * the last panel of the previous page after 200 ms, so backward reading continues from that
     * page's end.
     */
    fun goToPreviousPage(inSourceView : Boolean){
        pagerAdapter?.let {
            if (currentPageIndex > 0) {
                if (inSourceView) {
                    // A previous page that is not a PanelReaderFragment is switched to directly.
                    val previousPage = it.instantiateItem(this.binding.pager, this.previousPageIndex) as? PanelReaderFragment
                    if (previousPage == null) {
                        binding.pager.currentItem = previousPageIndex
                        updateLoadingState(previousPageIndex)
                        return@let
                    }
                    val lastPanel = previousPage.getPanelCount() - 1
                    val activity = this
                    // A page with 4 panels gives lastPanel 3. A panel count of 0 gives -1, and
                    // the first panel is passed instead.
                    val panelIndex = if (lastPanel < 0) 0 else lastPanel
                    // The switch runs 200 ms later, with the panel index computed now.
                    this.uiHandler.postDelayed({ restorePreviousPage(previousPage, panelIndex, activity) }, 200L)
                } else {
                    // Outside the panel reader, the pager simply moves back one page.
                    binding.pager.currentItem = previousPageIndex
                    updateLoadingState(previousPageIndex)
                }
            }
        }
    }

    /**
     * Shows both bars and the share button at once, without animation. showWelcomeDialog uses it.
     */
    private fun showBars() {
        binding.topBar.layout.setVisibility(View.VISIBLE)
        binding.topBar.shareButton.setVisibility(View.VISIBLE)
        binding.bottomBar?.container?.setVisibility(View.VISIBLE)
    }

    /**
     * Uses the same reveal as onInstructionsReady. slideView toggles, so on already-visible bars
     * this slides them out.
     */
    fun showBarsAnimated() {
        binding.topBar.shareButton.setVisibility(View.VISIBLE)
        hideView(binding.topBar.layout)
        binding.bottomBar?.let { showView(it.container) }
    }

    /**
     * Hides only the two bars; the share button and the speed dial keep their visibility.
     */
    fun hideBars() {
        binding.topBar.layout.setVisibility(View.GONE)
        binding.bottomBar?.container?.setVisibility(View.GONE)
    }

    /**
     * Direction comes from the view's current visibility. A gone view animates in from the offset
     * to its place and ends visible; a visible view animates from its place to the offset and ends
     * gone. A positive offset means below and a negative one above. For example, with an action
     * bar height of 56 px, hideView on a gone top bar starts it 56 px above and slides it down
     * into place.
     */
    private fun slideView(view: View?, currentHeight: Int) {
        val up = view!!.visibility == View.GONE

        var animation: Animation? = null
        if (up) {
            animation = TranslateAnimation(
                    0f, 0f,
                    currentHeight.toFloat(), 0f
            )
        } else {
            animation = TranslateAnimation(
                    0f, 0f,
                    0f, currentHeight.toFloat()
            )
        }
        // The view is made visible before the animation starts, so an outgoing slide is drawn too.
        // The listener sets the final visibility when it ends.
        view.visibility = View.VISIBLE
        animation.duration = 500
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                if (up) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        })
        // Any animation still running on the view is cancelled before the new one starts.
        if (view.animation != null) {
            view.animation.cancel()
        }
        view.startAnimation(animation)
    }

    /**
     * Passes a positive offset, so the view enters from or leaves toward below, depending on its
     * current visibility.
     */
    private fun showView(view: View) {
        slideView(view, actionBarHeight)
    }


    /**
     * Passes a negative offset, so the view enters from or leaves toward above. Both this and
     * showView toggle visibility.
     */
    private fun hideView(view: View) {
        slideView(view, actionBarHeight * -1)
    }

    /**
     * Replaces whatever is in the overlay container, tags the fragment with its class name, and
     * keeps a reference so dismissOverlay can remove it.
     */
    private fun showOverlayFragment(fragment: Fragment) {
        this.overlayFragment = fragment
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(R.id.reading_view_overlay_container, fragment, fragment.javaClass.name)
        ft.commit()
    }

    /**
     * Returns true only when it removed an overlay, so both back handlers stop there.
     */
    fun dismissOverlay(): Boolean {
        if (this.overlayFragment != null) {
            supportFragmentManager.beginTransaction()
                    .remove(this.overlayFragment!!)
                    .commit()
            this.overlayFragment = null
            return true
        }
        return false
    }

    /**
     * Panel mode starts panel reading on the current page when it is a PanelReaderFragment. Page mode
     * preloads neighbouring pages instead.
     */
    private fun applyReadingMode(mode: ReadingMode) {
        // The current page's fragment is fetched through the adapter. Without an adapter, nothing
        // happens.
        pagerAdapter?.let {
            val activeFragment = it.instantiateItem(binding.pager, currentPageIndex) as Fragment
            if (mode is ReadingMode.Panel) {
                if (activeFragment is PanelReaderFragment) {
                    // If showing the panel throws, the mode falls back to Page through postValue.
                    // onReadingModeChanged then runs again later, saves Page and preloads.
                    try {
                        activeFragment.showPanelAfterLoad(
                                mode.panel,
                                uiHandler
                        )
                    } catch (e: Exception) {
                        viewModel.readingMode.postValue(ReadingMode.Page())
                    }

                }

            } else if (mode is ReadingMode.Page) {
                // Page mode fits a panel page's image to the screen, then preloads the neighbours
                // for every page type.
                if (activeFragment is PanelReaderFragment) activeFragment.fitImageToScreen()
                preloadAdjacentPages()
            }
        }
    }

    /**
     * Saves the mode to preferences before applying it, so the choice outlasts this activity. Null
     * is ignored.
     */
    private fun onReadingModeChanged(mode: ReadingMode?) {
        if (mode != null) {
            Logger.debug("ReaderActivity observe readingMode: ")
            AppPreferences.setReadingMode(applicationContext, mode)
            this.applyReadingMode(mode)
        }
    }

    /**
     * The popup view and its three click handlers are created once; later calls only toggle. The
     * top-left corner is placed at the anchor's window x and its vertical middle. An anchor at y
     * 100 with height 48 puts the popup at y 124, and a null anchor leaves it at 0, 0.
     */
    private fun showInfoPopup(view: View?) {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val activity = this
        if (infoPopup == null) {
            val popView = inflater.inflate(R.layout.reader_info_list, null)

            popView.findViewById<View>(R.id.popup_reading_content_info)!!.setOnClickListener { v -> onContentInfoClicked(activity, v) }

            popView.findViewById<View>(R.id.popup_use_description)!!.setOnClickListener { v -> onUseDescriptionClicked(activity, v) }

            popView.findViewById<View>(R.id.popup_reading_mode)!!.setOnClickListener { v -> onReadingModeClicked(activity, v) }

            // The popup is focusable, sized to its content, and given a transparent ColorDrawable
            // background.
            infoPopup = PopupWindow(
                    popView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true)
            infoPopup!!.setBackgroundDrawable(ColorDrawable(0))

        }
        if (infoPopup != null) {
            if (!infoPopup!!.isShowing) {
                Logger.info("info popup showing: %s", infoPopup!!.isShowing.toString())
                val loc = IntArray(2)
                if (view != null) {
                    view.getLocationInWindow(loc)
                    loc[1] += view.height / 2
                }
                infoPopup!!.showAtLocation(view, Gravity.TOP or Gravity.START, loc[0], loc[1])
            } else {
                infoPopup!!.dismiss()
            }
        }
    }

    /**
     * Starts the instruction sequence at step 1 and shows the bars at once, without animation.
     */
    private fun showWelcomeDialog() {

        showBars()

        val dialog = ReadingDialog(this,
                1,
                getString(R.string.fue_reader_welcome),
                getString(R.string.fue_reader_swipe),
                R.drawable.ic_swipe)
        fueDialog = dialog
        dialog.setActionListener(this)
        val window = dialog.window
        if (window != null) {
            window.setWindowAnimations(R.style.FueReadingDialogTheme)
            // requestFeature has to come before the dialog shows its content, so it is called
            // before show.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.show()
        }
    }

    /**
     * Each dialog reports its own step, and this builds dialog step + 1. The welcome dialog is
     * step 1, onAction(1) builds step 2 (zoom), and onAction(5) builds step 6 (start reading).
     * onAction(6) or higher ends the sequence. The else branch is reached only by steps below 1
     * and gives an empty dialog.
     */
    override fun onAction(step: Int) {
        var image: Int
        val title: String?
        val description: String?
        val action: String?

        val isFinalStep = step + 1 > 6
        // Ending the sequence marks the instructions as shown, sets the orientation to SENSOR, and
        // removes the hole overlay.
        if (isFinalStep) {
            AppPreferences.setReaderInstructionsShown(this, true)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            binding.pageHoleOverlay.setHoleRadius(0f)
            binding.pageHoleOverlay.visibility = View.GONE
            return
        }
        var userInteraction = false
        when (step) {
            // Steps 1 to 3 give gesture tips (pinch, double tap, tap) with a continue button and a
            // dimmed background.
            1 -> {
                image = R.drawable.ic_pinch
                title = getString(R.string.fue_reader_zoom_title)
                description = getString(R.string.fue_reader_zoom_description)
                action = getString(R.string.dialog_fue_reading_continue)
            }
            2 -> {
                image = R.drawable.ic_double_tap
                title = getString(R.string.fue_reader_double_tab_title)
                description = getString(R.string.fue_reader_double_tab_description)
                action = getString(R.string.dialog_fue_reading_continue)
            }
            3 -> {
                image = R.drawable.ic_tap
                title = getString(R.string.fue_reader_tap_title)
                description = getString(R.string.fue_reader_tap_description)
                action = getString(R.string.dialog_fue_reading_continue)
            }
            // Steps 4 and 5 cut a hole in the overlay over the speed dial and the share button,
            // and set userInteraction.
            4 -> {
                image = R.drawable.ic_upvote_outlined
                title = getString(R.string.fue_reader_speeddial_title)
                description = getString(R.string.fue_reader_speeddial_description)
                action = getString(R.string.dialog_fue_reading_continue)
                binding.pageHoleOverlay.setUpOverlayOver(binding.speedDial)
                userInteraction = true
            }
            5 -> {
                image = R.drawable.ic_info
                title = getString(R.string.fue_reading_more_title)
                description = getString(R.string.fue_reading_more_description)
                action = getString(R.string.dialog_fue_reading_start_reading)
                binding.pageHoleOverlay.setUpOverlayOver(binding.topBar.shareButton)
                userInteraction = true
            }
            else -> {
                image = 0
                title = null
                description = null
                action = null
            }
        }

        val dialog = ReadingDialog(this,
                step + 1,
                title,
                description,
                action,
                image)
        fueDialog = dialog
        val window = dialog.window
        if (window != null) {
            dialog.setActionListener(this)
            window.setWindowAnimations(R.style.FueReadingDialogTheme)
            window.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.show()
            // For highlighted steps, the hole overlay is shown and the window dim is cleared 100
            // ms after show. All other steps dim the background by half.
            if (userInteraction) {
                // Keep the highlighted view visible through the dialog
                binding.pageHoleOverlay.visibility = View.VISIBLE
                uiHandler.postDelayed({ clearDimAmount(window) }, 100)
            } else {
                window.setDimAmount(0.5f)
            }
        }
    }

    private fun clearDimAmount(window: Window) {
        window.setDimAmount(0f)
    }

    /**
     * Loading, the answer when no user is signed in, opens onboarding instead of a toast.
     */
    private fun onReadListChanged(event: BookmarkState?) {
        // The enabled flag tells the two cases apart: true toasts "added", false toasts "removed".
        if (event is BookmarkState.Bookmark) {
            if (event.enabled) {
                Toast.makeText(this, R.string.added_to_read_list, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, R.string.removed_from_read_list, Toast.LENGTH_LONG).show()
            }
        } else if (event is BookmarkState.Loading) {
            OnboardingActivity.start(this)
        }
    }

    private fun setupSpeedDialListener() {
        // The view model itself handles speed-dial item taps. Bookmark, download and share come
        // back to onReaderEvent as events.
        binding.speedDial.setOnActionSelectedListener(viewModel)
    }

    /**
     * Skipped while the dial is open, so the items do not change under the user. No rebuild is
     * queued for later, so the next state change triggers it. Otherwise the rebuild is posted and
     * runs after the current callback.
     */
    private fun refreshSpeedDial()  {
        if (binding.speedDial.isOpen) {
            return
        }

        val activity = this
        this.uiHandler.post { rebuildSpeedDial(activity) }
    }

    /**
     * Clearing first means the two updates always start from an empty list. updateBookmarkAction
     * puts the bookmark at index 0, updateDownloadAction counts past it and adds the download item
     * at index 1, and share is appended, giving bookmark, download, share.
     */
    private fun rebuildSpeedDial(activity: ReaderActivity) {
        activity.binding.speedDial.clearActionItems()
        updateBookmarkAction()
        updateDownloadAction()

        val ca = createSpeedDialAction(R.id.fab_share,R.drawable.ic_share,R.string.share_story).create()
        activity.binding.speedDial.addActionItem(ca)
    }


    /**
     * Finds the download item's index; when no item matches, the index ends at the list size. An
     * existing item is kept only when its background is blueGrey and its download-label flag
     * equals isDownloaded. Otherwise it is removed and a new one is inserted at the same index.
     */
    private fun updateDownloadAction() {
        val isDownloaded = viewModel.isContentDownloaded()
        var downloadItemIndex = 0
        for (item in binding.speedDial.getActionItems()) {
            if (item.id == R.id.fab_download) break
            downloadItemIndex++
        }
        if (downloadItemIndex < binding.speedDial.getActionItems().size) {
            val iterateItem = binding.speedDial.getActionItems().get(downloadItemIndex)

            // Compares the item's label text with the "download" string, to tell the download item
            // from the remove item.
            val isDownloadItem = iterateItem.getLabel(this)!!.equals(getString(R.string.download))
            if (iterateItem.fabBackgroundColor != ResourcesCompat.getColor(resources, R.color.blueGrey, theme) ||
                    isDownloadItem != isDownloaded) {
                binding.speedDial.removeActionItemById(R.id.fab_download)
            } else {
                return
            }
        }

        val downloadItem: SpeedDialActionItem.Builder
        // viewModel.isDownloading is checked before isContentDownloaded, so the progress item wins
        // when both are true.
        if (viewModel.isDownloading()) {
            downloadItem = createDownloadProgressAction()
            binding.speedDial.addActionItem(downloadItem.create(), downloadItemIndex)
        } else if (isDownloaded) {
            downloadItem = createSpeedDialAction(
                    R.id.fab_download,
                    R.drawable.ic_close,
                    R.string.download_remove)
            binding.speedDial.addActionItem(downloadItem.create(), downloadItemIndex)
        } else {
            downloadItem = createSpeedDialAction(
                    R.id.fab_download,
                    R.drawable.ic_download, R.string.download)
            binding.speedDial.addActionItem(downloadItem.create(), downloadItemIndex)
        }
    }

    /**
     * Any existing bookmark item is always removed and re-inserted at its old index. When none
     * exists, the index equals the list size, so the new item is appended.
     */
    private fun updateBookmarkAction() {
        val isFavorite = viewModel.isFavorite()
        var insertIndex = 0
        for (item in binding.speedDial.getActionItems()) {
            if (item.id == R.id.fab_bookmark) break
            insertIndex++
        }
        if (insertIndex < binding.speedDial.getActionItems().size)
            binding.speedDial.removeActionItemById(R.id.fab_bookmark)
        val favoriteItem: SpeedDialActionItem.Builder
        if (isFavorite) {
            favoriteItem = createSpeedDialAction(
                    R.id.fab_bookmark, R.drawable.ic_bookmarked, R.string.remove_from_reading_list)
            binding.speedDial.addActionItem(favoriteItem.create(), insertIndex)
        } else {
            favoriteItem = createSpeedDialAction(
                    R.id.fab_bookmark, R.drawable.ic_bookmark, R.string.add_to_reading_list)
            binding.speedDial.addActionItem(favoriteItem.create(), insertIndex)
        }
    }

    /**
     * Only the progress item uses the blueGrey background, which updateDownloadAction checks to
     * keep a current item.
     */
    private fun createDownloadProgressAction(): SpeedDialActionItem.Builder {
        val ca = SpeedDialActionItem.Builder(R.id.fab_download, R.drawable.ic_download)
                .setFabImageTintColor(ResourcesCompat.getColor(resources, R.color.white, theme))
                .setFabBackgroundColor(ResourcesCompat.getColor(resources, R.color.blueGrey, theme))
                .setLabel(R.string.download_in_progress)
                .setLabelColor(ResourcesCompat.getColor(resources, R.color.white, theme))
                .setLabelBackgroundColor(ResourcesCompat.getColor(resources, R.color.black_see_through, theme))
        return ca
    }

    /**
     * Regular actions use colorPrimary with a white icon and label on a see-through label
     * background.
     */
    private fun createSpeedDialAction(id: Int, resourceImage: Int, labelResource: Int): SpeedDialActionItem.Builder {
        val ca = SpeedDialActionItem.Builder(id, resourceImage)
                .setFabImageTintColor(ResourcesCompat.getColor(resources, R.color.white, theme))
                .setFabBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, theme))
                .setLabel(labelResource)
                .setLabelColor(ResourcesCompat.getColor(resources, R.color.white, theme))
                .setLabelBackgroundColor(ResourcesCompat.getColor(resources, R.color.black_see_through, theme))
        return ca
    }

    /**
     * Shows a 1-based page number, and positions below 0 show as 1. Position 4 shows 5, and
     * position -1 shows 1. The total comes from headerState.
     */
    private fun updatePageIndicator(position: Int) {
        val index = if (position + 1 > 0) position + 1 else 1

        binding.bottomBar?.titleView?.text = String.format(getString(R.string.page_position),
                index,
                viewModel.headerState.value?.pageCount)
        binding.topBar.subtitleText.text = viewModel.getHeaderText(applicationContext)
        binding.topBar.titleText.text = viewModel.getStoryTitleText(applicationContext)
    }

    /**
     * Opens the content info for the current story as an overlay, then closes the info popup.
     */
    private fun onContentInfoClicked(activity: ReaderActivity, view: View) {
        val detail = ContentInfoFragment.createInstance(activity.viewModel.getCurrentStory())
        showOverlayFragment(detail)
        if (activity.infoPopup != null) {
            activity.infoPopup!!.dismiss()
        }
    }

    /**
     * Reads the theme's actionBarSize, or 0 when unset, and truncates it to whole pixels. The
     * TypedArray is recycled after the read.
     */
    private val actionBarHeight: Int
        get() {
            val styledAttributes = getTheme().obtainStyledAttributes(
                    intArrayOf(android.R.attr.actionBarSize))
            val height = styledAttributes.getDimension(
                    0, 0F).toInt()
            styledAttributes.recycle()
            return height
        }

    /**
     * False without an adapter. With 10 pages, positions 9 and above count as last.
     */
    private fun isLastPage(position: Int): Boolean {
        return pagerAdapter != null && position >= pagerAdapter!!.count - 1
    }

    /**
     * Covers the last two positions, so with 10 pages positions 8 and 9 match.
     */
    private fun isNearEnd(position: Int): Boolean {
        return pagerAdapter != null && position >= pagerAdapter!!.count - 2
    }


    /**
     * Restarts the instruction dialogs from step 1 and closes the popup.
     */
    private fun onUseDescriptionClicked(activity: ReaderActivity, view: View) {
        activity.showWelcomeDialog()

        if (activity.infoPopup != null) {
            activity.infoPopup!!.dismiss()
        }
    }

    /**
     * Toggles the view mode of the current panel page, passing PointF() at 0, 0, then closes the
     * popup.
     */
    private fun onReadingModeClicked(activity: ReaderActivity, view: View) {
        val fragment = activity.pagerAdapter
                ?.instantiateItem(activity.binding.pager, activity.currentPageIndex) as Fragment
        if (fragment is PanelReaderFragment) {
            fragment.toggleViewMode(PointF())
        }
        if (activity.infoPopup != null) {
            activity.infoPopup!!.dismiss()
        }
    }


    /**
     * Requests a load of the current page first, then of up to adjacentPages pages on each side.
     * With 10 pages and current page 7, it requests 6 and 5 behind and 8 ahead, because 9 is not
     * below 9.
     */
    private fun preloadAdjacentPages() {
        pagerAdapter?.let {
            val currentFragment = it.instantiateItem(
                    binding.pager,
                    this.currentPageIndex
            )
            if (currentFragment is PanelReaderFragment) {
                currentFragment.requestPageLoad()
            }

            // Kick in loading of the neighbouring pages
            for (i in 1..adjacentPages) {
                // Pages before index 0 are skipped.
                if (this.currentPageIndex - i >= 0) {
                    (it.instantiateItem(
                            binding.pager,
                            this.currentPageIndex - i
                    ) as? PanelReaderFragment)?.requestPageLoad()
                }
                // Strictly below count - 1, so the final index is never preloaded from here. Only
                // neighbouring pages that are PanelReaderFragment are preloaded.
                if (this.currentPageIndex + i < it.count - 1) {
                    (it.instantiateItem(
                            binding.pager,
                            this.currentPageIndex + i
                    ) as? PanelReaderFragment)?.requestPageLoad()
                }
            }
        }
    }

    /**
     * Runs for each index the view model publishes. It refreshes the header, the page indicator
     * and view tracking, then sets the bars for the page.
     */
    private fun onPageIndexChanged(integer: Int?) {
        if (integer != null) {
            val pos = integer.toInt()
            Logger.debug("ReaderActivity observe pageIndexLiveData: %s", integer.toString())

            // The header state feeds the same top bar texts through the binding, so it follows the
            // page as well.
            viewModel.updateHeader(applicationContext)
            updatePageIndicator(pos)
            viewModel.trackReaderView(this, pos)
            // The last page shows only the top bar, without the share button, and hides the speed
            // dial and bottom bar.
            if (isLastPage(pos)) {
                binding.speedDial.visibility = View.GONE
                binding.topBar.layout.visibility = View.VISIBLE
                binding.topBar.shareButton.visibility = View.GONE
                binding.bottomBar?.container?.visibility = View.GONE
            } else {
                // Page 0 keeps the bars as they are, and other pages hide them. The speed dial
                // comes back only once the content has loaded.
                if (pos != 0)
                    hideBars()
                if (binding.speedDial.visibility == View.GONE && viewModel.contentLoaded.value == true)
                    binding.speedDial.visibility = View.VISIBLE
            }
        }
    }

    /**
     * CLIENT and AUTHENTICATION errors start LoginActivity with request 10000, and
     * REORDER_TO_FRONT brings an existing instance forward. NETWORK shows a toast unless the
     * content is downloaded. Null and any other reason are only logged.
     */
    private fun onResourceError(err: ErrorReason?) {
        val errorType = when (err) {
            null -> -1
            ErrorReason.CLIENT -> 1
            ErrorReason.AUTHENTICATION -> 2
            ErrorReason.NETWORK -> 3
            else -> 0
        }

        when (errorType) {
            1, 2 -> {
                Logger.debug("Authentication failure, starting login")
                val intent = Intent(this, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivityForResult(intent, 10000)
            }
            3 -> {
                if (!isSubscriber)
                    Toast.makeText(this, R.string.network_error_title, Toast.LENGTH_SHORT).show()
            }
            else -> Logger.warn("Unknown resource error: " + err)
        }
    }

    /**
     * Launch helpers that pick between the reader and onboarding and put ids and the start page
     * into the intent.
     */
    companion object ReaderLauncher {
        /**
         * Opens the issue when the user holds its role or the issue is downloaded, and the issue
         * has at least one story. Otherwise the story on the requested page opens if its own role
         * is held, and onboarding opens if not. Here position 0 is passed on, while the story
         * helpers pass only positions above 0.
         */
        fun launchIssue(activity: Activity, issue: Issue, position: Int) {
            val hasIssueContent = ReaderViewModel.isIssueDownloaded(issue.id)

            var userHasRequiredRole = ContentAccess.hasRole(issue.requiredRole)
            // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 0 and is true
            // only for a non-null, non-empty stories list.
            val IssueisPanelled = issue.stories != null && issue.stories?.size ?: 0 > 0

            // The page's story is looked up in advance but used only by the fallback branch.
            val story = issue.getStoryForPage(position)

            if ((userHasRequiredRole || hasIssueContent) && IssueisPanelled) {
                val intent = Intent(activity, ReaderActivity::class.java)
                intent.putExtra("issue_id", issue.id)
                intent.putExtra("issue_title", issue.text)
                if (position >= 0) {
                    intent.putExtra("currentPageIndex", position)
                }
                activity.startActivityForResult(intent, 1001)
                AnalyticsTracker.trackIssueOpened(
                        AnalyticsTracker.PageInfo(
                                "Issue Reading Screen",
                                "/issues/reader/" + issue.title,
                                "Issue Reader"
                        ),issue
                )
            } else {
                if (story != null && ContentAccess.hasRole(story.requiredRole)) {
                    // Launch story even when it's contained inside read-protected issue
                    launchStoryWithFavorite(activity, story, false)
                } else {
                    //User doesn't have the required role and page is not readable -> launch onboarding with position argument for return
                    OnboardingActivity.startWithIssue(activity, issue.id, position)
                    AnalyticsTracker.sendNavEvent("paywall", "open issue", issue.title)
                }
            }
        }

        /**
         * Opens the issue without checking roles and sets show_paywall_toast so the reader shows
         * the login toast. Page 0 is left out, since it is the default.
         */
        fun launchIssueWithPaywall(activity: Activity,id:Int,pagenum:Int){
            val intent = Intent(activity, ReaderActivity::class.java)
            intent.putExtra("issue_id", id)
            if (pagenum > 0) {
                intent.putExtra("currentPageIndex", pagenum)
            }
            intent.putExtra("show_paywall_toast", true)
            activity.startActivityForResult(intent, 1001)
        }


        /**
         * Opens a story by share token alone, always from page 0.
         */
        fun launchSharedStory(activity: Activity, shareToken: String) {
            val intent = Intent(activity, ReaderActivity::class.java)
            intent.putExtra("story_token", shareToken)
            intent.putExtra("currentPageIndex", 0)
            activity.startActivityForResult(intent, 1001)
        }

        /**
         * Opens a story with no intent flags and no favourite request.
         */
        fun launchStory(activity: Activity, story: Story, position: Int) {
            startReader(activity, story, position, null, false)
        }

        /**
         * Story counterpart of launchIssueWithPaywall: no role check, page only above 0, and the
         * paywall toast flag set.
         */
        fun launchStoryWithPaywall(activity: Activity,id:Int,pagenum:Int){
            val intent = Intent(activity, ReaderActivity::class.java)
            intent.putExtra("story_id", id)
            if (pagenum > 0) {
                intent.putExtra("currentPageIndex", pagenum)
            }
            intent.putExtra("show_paywall_toast", true)
            activity.startActivityForResult(intent, 1001)
        }

        /**
         * Opens the reader when the story's role is held or the story is downloaded, and
         * onboarding otherwise. A given intentFlag replaces all intent flags. The add_to_favorites
         * extra is read later by onInstructionsReady.
         */
        private fun startReader(activity: Activity, story: Story,position: Int, intentFlag: Int?,favoriteTarget:Boolean) {
            if (ContentAccess.hasRole(story.requiredRole)
                    || ReaderViewModel.isStoryDownloaded(story.id)) {
                val intent = Intent(activity, ReaderActivity::class.java)
                intentFlag?.let { intent.flags = it }
                intent.putExtra("story_id", story.id)
                if (position > 0) {
                    intent.putExtra("currentPageIndex", position)
                }
                intent.putExtra("add_to_favorites",favoriteTarget)
                activity.startActivityForResult(intent, 1001)
                AnalyticsTracker.trackStoryOpened(
                        AnalyticsTracker.PageInfo("Story Reading Screen", "/reader/" + story.title, "Story Reader"),
                        story
                )
            } else {
                //User doesn't have the required role and page is not readable -> launch onboarding
                OnboardingActivity.startWithStory(activity, story.id, position)
                AnalyticsTracker.sendNavEvent("paywall", "open", story.title)
            }
        }

        /**
         * Always starts at page 0. target becomes the add_to_favorites extra.
         */
        fun launchStoryWithFavorite(activity: Activity, story: Story, target : Boolean){
            startReader(activity, story, 0, null, target)
        }

    }
}
