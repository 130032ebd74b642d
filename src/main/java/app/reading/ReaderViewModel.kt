/*
 * Drives a reader screen that shows either one story (opened by id or by share token) or a whole
 * issue of stories. initFromBundle reads ids from a Bundle and picks a loader. The loader attaches
 * download-progress and favourite listeners to the loaded item, maps pager indices to stories,
 * sets mode and publishes the item through LiveData. From then on, mode decides whether every
 * getter and click handler reads the story or the issue. Page changes come in through
 * setCurrentPageIndex and go to the backend through postStoryPage, with a local history write when
 * that fails. One-shot UI requests leave through SingleLiveEvent streams, and every Rx
 * subscription sits in one CompositeDisposable that onCleared disposes before detaching the
 * listeners.
 */
package app.reading

import logging.Logger

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import app.account2.ErrorReason
import app.account2.IssueRepository
import app.account2.Resource
import app.account2.ShareImageLoader
import app.account2.StoryRepository
import app.attributes.AppState
import app.network.ErrorHandlingObserver
import app.network.NetworkClient
import app.readerstate.ArticleInfo
import app.readerstate.ReaderEvent
import app.readerstate.ReadingMode
import app.util.AppPreferences
import app.util.SingleLiveEvent
import com.google.common.collect.Maps
import androidx.databinding.ObservableMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.datasource.OfflineRepository
import fi.calvavex.lataamo.model.Issue
import fi.calvavex.lataamo.model.Story
import fi.calvavex.lataamo.model.api.History
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * Each constructor default builds its repository on a service from NetworkClient.getRetrofit() and
 * takes the app-state singleton, so the class can be created with no arguments while callers may
 * still pass their own instances.
 */
class ReaderViewModel(
    private val storyRepository: StoryRepository = StoryRepository(NetworkClient.getRetrofit().create(LataamoService::class.java)),
    private val bitmapRepository: ShareImageLoader = ShareImageLoader(NetworkClient.getRetrofit().create(LataamoService::class.java)),
    private val lataamoState: AppState = AppState.getInstance()
) : ViewModel(), SpeedDialView.OnActionSelectedListener {

    /**
     * These checks read the global app state directly, so callers need no ViewModel instance.
     */
    companion object {
        /**
         * True only for exactly 100; an id with no entry yields null, which is not 100, so it
         * counts as not downloaded.
         */
        fun isIssueDownloaded(issueId: Int): Boolean =
            AppState.getInstance().offlineData.issueDownloadPercent[issueId] == 100

        fun isStoryDownloaded(storyId: Int): Boolean =
            AppState.getInstance().offlineData.storyDownloadPercent[storyId] == 100
    }

    /**
     * Share token of a story opened through a share; when set, initFromBundle loads by token
     * instead of by storyId.
     */
    var storyToken: String? = null
    /**
     * Only saved to and restored from the Bundle here, and restored only for story content.
     */
    private var readingCompleted: Boolean = false
    /**
     * Saved to and restored from the Bundle.
     */
    private var readEndEntered: Boolean = false
    /**
     * Set once the continue prompt has been posted or a page index was restored, so the prompt
     * appears at most once per ViewModel.
     */
    private var hasShownContinue: Boolean = false
    /**
     * Marks an id as not set; storeToBundle and initFromBundle compare against the same -1 written
     * literally.
     */
    private val defaultId: Int = -1
    var storyId: Int = defaultId
    var issueId: Int = defaultId

    /**
     * Stays LOADING until a loader succeeds and sets STORY or ISSUE; the listeners, getters and
     * click handlers branch on it to choose storyData or issueData.
     */
    var mode: ContentType = ContentType.LOADING
    /**
     * Maps each 0-based pager index to the story that owns that page; filled by mapStoryPages.
     */
    private val pageStories: HashMap<Int, Story> = Maps.newHashMap()
    /**
     * One-shot UI requests (back, info, continue prompt, speed-dial actions), each delivered once
     * to an observer.
     */
    val events = SingleLiveEvent<ReaderEvent>()

    /**
     * Starts with a default ArticleInfo so the header setters can copy it without a null case.
     */
    val headerState = MutableLiveData(ArticleInfo())
    val storyData = MutableLiveData<Story?>()
    val issueData = MutableLiveData<Issue?>()
    /**
     * Set true on the main thread by each loader, after mode and the data LiveData are set.
     */
    val contentLoaded = MutableLiveData(false)
    /**
     * Result of a favourite add or remove: Bookmark with the new state, Failed, or Loading/Idle
     * when there is no user or authentication failed.
     */
    private val actionEventSource = SingleLiveEvent<BookmarkState>()
    val actionEvents: LiveData<BookmarkState> = actionEventSource

    /**
     * Pairs the caller's request id with the loaded bitmap, which may be null.
     */
    private val shareImageSource: MutableLiveData<Pair<String, Bitmap?>> = MutableLiveData()
    val shareImage: LiveData<Pair<String, Bitmap?>> = shareImageSource

    private val errorEvents = SingleLiveEvent<ErrorReason>()
    val errors: LiveData<ErrorReason> = errorEvents

    /**
     * Latest percent for the content on screen, posted by downloadListener.
     */
    val downloadPercent = MutableLiveData<Int>()
    /**
     * True while the content downloads: the page loading bar and the speed dial's progress item
     * show then, and both go at 100 %, when isContentDownloaded takes over.
     */
    val downloading = MutableLiveData(false)
    /**
     * Mirrors isFavorite of the bound story or issue; it starts false and is only set to Booleans,
     * which isFavorite() relies on with !!.
     */
    val favorite = MutableLiveData(false)
    /**
     * Default until initFromBundle sets the saved preference or a Panel mode from panel_position.
     */
    val readingMode = MutableLiveData<ReadingMode>(ReadingMode.Default())
    val infoVisible = MutableLiveData<Boolean>()
    /**
     * Next and previous page requests; posted, so they may be emitted from any thread.
     */
    private val panelActionSource = MutableLiveData<PanelAction>()
    val panelActions: LiveData<PanelAction> = panelActionSource

    /**
     * Current 0-based pager index; it stays empty until setCurrentPageIndex, and
     * getCurrentPageIndex reports that as -1.
     */
    val pageIndex = MutableLiveData<Int>()

    /**
     * Attached by bindIssue or bindStory to that item's download-percent map; whichever key
     * changed, it re-reads the percent of the item now on screen.
     */
    private val downloadListener = object : ObservableMap.OnMapChangedCallback<ObservableMap<Int, Int>, Int, Int>() {
        override fun onMapChanged(sender: ObservableMap<Int, Int>, key: Int?) {
            val percent = when (mode) {
                // Example: with issue 12 in issueData and the map holding 12→40, percent is 40; a
                // missing id, no loaded data or mode LOADING all give 0.
                ContentType.ISSUE -> issueData.value?.run { if (sender.containsKey(this.id)) sender.get(this.id)!! else 0
                } ?: 0
                ContentType.STORY -> storyData.value?.run { if (sender.containsKey(this.id)) sender.get(this.id)!! else 0
                } ?: 0
                else -> 0
            }
            Logger.debug("onMapChanged changed percent: %s", percent)
            // Example: going from 0 to 40 sets downloading true, and 100 then clears it; a drop
            // back to 0 while downloading also clears it. Each branch posts only when the flag
            // really changes.
            when {
                percent == 100 -> {
                    if (isDownloading()) {
                        downloading.postValue(false)
                    }
                }
                percent > 1 -> {
                    if (!isDownloading()) {
                        downloading.postValue(true)
                    }
                }
                percent == 0 && isDownloading() -> {
                    downloading.postValue(false)
                }
            }
            // Published after the downloading flag, so observers of the percent see the flag
            // already updated. Posted, as the download worker changes the map on its own thread.
            downloadPercent.postValue(percent)
        }
    }

    /**
     * Attached by bindIssue or bindStory; re-reads isFavorite from the item selected by mode
     * rather than from sender.
     */
    private val favoriteListener = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable, propertyId: Int) {
            // Binding property id whose change re-reads the favourite flag
            if (propertyId == 7) {
                // LOADING, or no loaded item, reads as not favourite.
                val value = when (mode) {
                    ContentType.ISSUE -> issueData.value?.isFavorite ==true
                    ContentType.STORY -> storyData.value?.isFavorite==true
                    else -> false
                }
                // Set directly, so this callback has to run on the main thread.
                favorite.value = value
            }
        }
    }

    /**
     * Holds every Rx subscription and the error-handling observers; disposed in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * storedPage is the 1-based history page, so 1 (the first page) asks for no prompt, while 3
     * posts ContinuePrompt(3), once only.
     */
    private fun showContinuePrompt(storedPage: Int) {
        if (storedPage > 1 && !hasShownContinue) {
            hasShownContinue = true
            events.postValue(ReaderEvent.ContinuePrompt(storedPage))
        }
    }

    /**
     * Local write of reading history, used when the backend update fails; keys are ids as strings.
     * Pages are stored 1-based, as the backend stores them.
     */
    private fun saveHistory(storyId: Int, storyPage: Int, issueId: Int? = null, issuePage: Int? = null) {
        // Does nothing without userData. Example: storyPage 4 with no existing entry stores
        // History(5); an existing entry is copied with only its page replaced, keeping its other
        // fields.
        lataamoState.userData?.let {
            val storyHistory = it.storyHistory[storyId.toString()]
            val updated = storyHistory?.copy(page = storyPage + 1) ?: History(storyPage + 1)
            it.storyHistory[storyId.toString()] = updated
            // The issue entry is written only when an issue page is given and issueId is not -1.
            if (issueId != defaultId && issuePage != null) {
                val issueHistory = it.issueHistory[issueId.toString()]
                val upadteIssue = issueHistory?.copy(page = issuePage + 1) ?: History(issuePage + 1)
                it.issueHistory[issueId.toString()] = upadteIssue
            }

        }
    }

    /**
     * Example: stories with 3 and 2 pages give indices 0–2 to the first and 3–4 to the second; a
     * story with null pages takes no index. Indices restart at 0 on each call, so existing keys
     * are overwritten.
     */
    private fun mapStoryPages(stories: List<Story>) {
        var index = 0
        stories.forEach { story ->
            story.pages?.let {
                for (i in 0 until it.size) {
                    pageStories[index++] = story
                }
            }
        }
    }

    /**
     * Reads the offline copy first and the network second: concat subscribes to fromWeb only after
     * fromDB completes, and first() stops at the first issue whose id is not -1, so no request is
     * made when the database has a usable issue.
     */
    private fun loadDownloadedIssue(ctx: Activity, issueId: Int) {
        val client = NetworkClient.getRetrofit().create(LataamoService::class.java)
        // Runs on io and delivers on the main thread, so onNext can set LiveData directly.
        val fromDB = OfflineRepository.loadIssue(issueId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        val fromWeb = client.getFullIssue(issueId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        // Added to disposables so onCleared cancels a pending load; the parent class handles
        // errors first, then they are logged.
        val errorHandler = object : ErrorHandlingObserver<Issue>(ctx) {
            override fun onError(e: Throwable) {
                super.onError(e)
                Logger.e(e)
            }

            // Listeners and the page map are ready before mode and issueData publish, so observers
            // of issueData already get working results from getCurrentStory and the header
            // getters.
            override fun onNext(issue: Issue) {
                lataamoState.userData?.let {
                    it.issueHistory[issue.id.toString()]?.let {
                        showContinuePrompt(it.page)
                    }
                }
                bindIssue(issue)
                mapStoryPages(issue.stories)
                mode = ContentType.ISSUE
                issueData.value = issue
                contentLoaded.value = true
                AppPreferences.saveLastIssue(ctx.applicationContext, issue)
            }

        }
        disposables.add(errorHandler)
        // Emitted when neither source yields an issue with an id other than -1, so onNext still
        // runs with a default Issue.
        val fallback = Issue()

        Observable
            .concat(fromDB, fromWeb)
            .filter { it.id != -1 }
            .first(fallback)
            .toObservable()
            .subscribe(errorHandler)
    }

    /**
     * Resource.Loading only logs; Loaded runs the same binding sequence as the issue path, but for
     * one story; Failure posts its reason to errors.
     */
    private fun loadStory(ctx: Activity, storyId: Int) {
        val loadingStory = storyRepository.getStory2(storyId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        disposables.add(loadingStory.subscribe {
            when (it) {
                is Resource.Loading -> Logger.debug("Loading story $storyId")
                is Resource.Loaded -> {
                    lataamoState.userData?.let { userData ->
                        userData.storyHistory[it.data.id.toString()]?.let {
                            showContinuePrompt(it.page)
                        }
                    }
                    bindStory(it.data)
                    // A lone story fills pageStories with one entry per page, all pointing at it.
                    mapStoryPages(arrayListOf<Story>().apply { add(it.data) })
                    mode = ContentType.STORY
                    storyData.value = it.data
                    contentLoaded.value = true
                }
                is Resource.Failure -> {
                    Logger.error(it.throwable, "Failed to load story $storyId")
                    // On failure mode stays LOADING and contentLoaded is left as it was.
                    errorEvents.postValue(it.reason)
                }
            }
        })
    }

    /**
     * Loads a story by share token; unlike loadStory, the story id is known only from the
     * response.
     */
    private fun loadSharedStory(ctx: Activity, shareToken: String) {
        val client = NetworkClient.getRetrofit().create(LataamoService::class.java)
        val shared = client.getShareContent(shareToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        val errorHandler = object : ErrorHandlingObserver<Story>(ctx) {
            override fun onError(e: Throwable) {
                super.onError(e)
                Logger.e(e)
            }

            override fun onNext(story: Story) {
                // Taken from the response, so the favourite, download-state and page-posting calls
                // that read storyId use the real id.
                storyId = story.id
                lataamoState.userData?.let {
                    it.storyHistory[story.id.toString()]?.let {
                        showContinuePrompt(it.page)
                    }
                }
                bindStory(story)
                mapStoryPages(arrayListOf<Story>().apply { add(story) })
                mode = ContentType.STORY
                storyData.value = story
                contentLoaded.value = true
            }

        }
        disposables.add(errorHandler)
        shared.subscribe(errorHandler)
    }

    /**
     * With no user, Loading is posted and no request is made. On success both actionEvents and
     * favorite report true; an authentication failure also posts Loading, other failures post
     * Failed, and Resource.Loading is ignored.
     */
    fun addIssueFavorite(issueId: Int) {
        val user = lataamoState.user
        if (user == null) {
            actionEventSource.postValue(BookmarkState.Loading)
        } else {
            disposables.add(
                IssueRepository.addIssueToFavorites(issueId, user)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { r ->
                        when (r) {
                            is Resource.Loaded -> {
                                actionEventSource.postValue(BookmarkState.Bookmark(true))
                                favorite.value = true
                            }
                            is Resource.Failure -> when (r.reason) {
                                ErrorReason.AUTHENTICATION -> {
                                    actionEventSource.postValue(BookmarkState.Loading)
                                }
                                else -> actionEventSource.postValue(BookmarkState.Failed)
                            }
                            else -> {}
                        }
                    }
            )
        }
    }

    /**
     * Same flow as addIssueFavorite, through the story repository's bookmark call.
     */
    fun addStoryFavorite(storyId: Int) {
        val user = lataamoState.user
        if (user == null) {
            actionEventSource.postValue(BookmarkState.Loading)
        } else {
            disposables.add(
                storyRepository.addBookmark(storyId, user)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { r ->
                        when (r) {
                            is Resource.Loaded -> {
                                actionEventSource.postValue(BookmarkState.Bookmark(true))
                                favorite.value = true
                            }
                            is Resource.Failure -> when (r.reason) {
                                ErrorReason.AUTHENTICATION -> {
                                    actionEventSource.postValue(BookmarkState.Loading)
                                }
                                else -> actionEventSource.postValue(BookmarkState.Failed)
                            }
                            else -> {}
                        }
                    }
            )
        }
    }

    /**
     * Attaches both listeners to the issue; onCleared detaches them only from the item in
     * issueData or storyData that matches mode.
     */
    fun bindIssue(issue: Issue) {
        favorite.value = issue.isFavorite
        issue.offlineData.issueDownloadPercent.addOnMapChangedCallback(downloadListener)
        issue.addOnPropertyChangedCallback(favoriteListener)
    }

    /**
     * Mirrors addIssueFavorite, except that no user or an authentication failure posts Idle rather
     * than Loading, and success reports false.
     */
    fun removeIssueFavorite(issueId: Int) {
        val user = lataamoState.user
        if (user == null) {
            actionEventSource.postValue(BookmarkState.Idle)
        } else {
            disposables.add(
                IssueRepository.removeIssueFromFavorites(issueId, user)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { r ->
                        when (r) {
                            is Resource.Loaded -> {
                                actionEventSource.postValue(BookmarkState.Bookmark(false))
                                favorite.value = false
                            }
                            is Resource.Failure -> when (r.reason) {
                                ErrorReason.AUTHENTICATION -> {
                                    actionEventSource.postValue(BookmarkState.Idle)
                                }
                                else -> actionEventSource.postValue(BookmarkState.Failed)
                            }
                            else -> {}
                        }
                    }
            )
        }
    }

    /**
     * Story counterpart of bindIssue, listening on the story download-percent map.
     */
    fun bindStory(story: Story) {
        favorite.value = story.isFavorite
        story.offlineData.storyDownloadPercent.addOnMapChangedCallback(downloadListener)
        story.addOnPropertyChangedCallback(favoriteListener)
    }

    /**
     * The view argument is not read.
     */
    fun onBackClick(view: View) {
        Logger.debug("backIconClick")
        events.postValue(ReaderEvent.Back)
    }

    /**
     * Story counterpart of removeIssueFavorite.
     */
    fun removeStoryFavorite(storyId: Int) {
        val user = lataamoState.user
        if (user == null) {
            actionEventSource.postValue(BookmarkState.Idle)
        } else {
            disposables.add(
                storyRepository.removeBookmark(storyId, user)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { r ->
                        when (r) {
                            is Resource.Loaded -> {
                                actionEventSource.postValue(BookmarkState.Bookmark(false))
                                favorite.value = false
                            }
                            is Resource.Failure -> when (r.reason) {
                                ErrorReason.AUTHENTICATION -> {
                                    actionEventSource.postValue(BookmarkState.Idle)
                                }
                                else -> actionEventSource.postValue(BookmarkState.Failed)
                            }
                            else -> {}
                        }
                    }
            )
        }
    }

    /**
     * Reads pageCount from the header state.
     */
    fun getPageCount() = headerState.value?.pageCount?: 0

    /**
     * Sets the value directly, so it must be called on the main thread; calledFrom only feeds the
     * log.
     */
    fun setCurrentPageIndex(index: Int, calledFrom: String) {
        pageIndex.value = index
        Logger.debug("setCurrentPageIndex from: $calledFrom")
    }

    /**
     * Shares the story on screen; in an issue that is the story owning the current page.
     */
    fun shareClick(view: View) {
        // Nothing happens when no story maps to the current page.
        getCurrentStory()?.share(view)
    }

    /**
     * Starts the download through the loaded item's own download call; in LOADING mode nothing
     * happens.
     */
    fun downloadClick(view: View) {
        if (mode == ContentType.ISSUE) {
            issueData.value?.download(view)
        } else if(mode == ContentType.STORY) {
            storyData.value?.download(view)
        }
    }

    /**
     * In issue mode, a page index of -1, or one missing from pageStories, gives null.
     */
    fun getCurrentStory(): Story? {
        return if (mode == ContentType.ISSUE) {
            pageStories[getCurrentPageIndex()]
        } else if (mode == ContentType.STORY) {
            storyData.value
        } else {
            null
        }
    }

    /**
     * Rebuilds the header from the current page's story in three steps: title, then text, then the
     * total page count across all mapped stories.
     */
    fun updateHeader(context: Context) {
        setHeaderTitle(getStoryTitleText(context))
        setHeaderText(getHeaderText(context))
        setPageCount(pageStories.size)
    }

    /**
     * Writes the keys that initFromBundle reads; the ids and the token only when set.
     */
    fun storeToBundle(bundle: Bundle) {
        if (storyId != -1) {
            bundle.putInt("story_id", storyId)
        }
        if (issueId != -1) {
            bundle.putInt("issue_id", issueId)
        }
        storyToken?.let {
            bundle.putString("story_token", storyToken)
        }
        // readingCompleted is saved only for story content, matching initFromBundle, which
        // restores it only in story mode.
        if (!(storyId == -1 && storyToken==null)) {
            bundle.putBoolean("readingCompleted", readingCompleted)
        }
        bundle.putBoolean("readEndEntered", readEndEntered)
        // Saved as -1 when no page was set; initFromBundle then leaves pageIndex unset.
        bundle.putInt("currentPageIndex", getCurrentPageIndex())
        bundle.putBoolean("has_shown_continue", hasShownContinue)
        Logger.debug("storeToBundle currentPageIndex %d", getCurrentPageIndex())

    }

    /**
     * Toggles on the loaded item's isFavorite but sends the id held in issueId or storyId.
     */
    fun favoriteClick(view: View) {
        if (mode == ContentType.ISSUE) {
            issueData.value?.let {
                if (it.isFavorite) {
                    removeIssueFavorite(issueId)
                } else {
                    addIssueFavorite(issueId)
                }
            }
        } else if(mode == ContentType.STORY) {
            storyData.value?.let {
                if (it.isFavorite) {
                    removeStoryFavorite(storyId)
                } else {
                    addStoryFavorite(storyId)
                }
            }
        }
    }

    /**
     * Empty outside issue mode and when the issue has no title.
     */
    fun getIssueTitle(): String {
        if (mode == ContentType.ISSUE) {
            return issueData.value?.title?: ""
        }
        return ""
    }

    /**
     * Upper-casing follows the device locale; the lint check is silenced for that.
     */
    @SuppressLint("DefaultLocale")
    fun getHeaderText(context: Context): String {
        // Issue mode shows the issue text upper-cased; story mode shows the singular of the
        // quantity_story plural with its first letter title-cased.
        if (mode == ContentType.ISSUE) {
            return issueData.value?.text?.uppercase(Locale.getDefault())?: ""
        } else if(mode == ContentType.STORY) {
            return context.resources.getQuantityString(R.plurals.quantity_story, 1).replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }
        return ""
    }

    /** Handles the speed dial action clicks.
     * @return true when the selected action was handled, false otherwise.
     */
    override fun onActionSelected(actionItem: SpeedDialActionItem?): Boolean {
        // A null item or an unknown id falls to else and returns false.
        when (actionItem?.id) {
            R.id.fab_bookmark -> {
                events.postValue(ReaderEvent.Bookmark)
                return true
            }
            R.id.fab_download -> {
                events.postValue(ReaderEvent.Download)
                return true
            }
            R.id.fab_share -> {
                events.postValue(ReaderEvent.Share)
                return true
            }
            else -> {
                Logger.warn("SpeedDial Action hapened from unknown source")
                return false
            }
        }
    }

    /**
     * Example: an empty story title with issue title Spring gives Spring, a space, then the cover
     * string; with both titles empty, or no current story, the result is empty.
     */
    fun getStoryTitleText(context: Context): String {
        val story = getCurrentStory()

        if (story != null) {
            if (story.title.isNotEmpty()) {
                return story.title
            } else if(story.issue.title.isNotEmpty()) {
                return "${story.issue.title} ${context.getString(R.string.cover)}"
            }
        }
        return ""
    }

    /**
     * LOADING is the state before any content arrives.
     */
    enum class ContentType {
        STORY, ISSUE, LOADING
    }

    /**
     * Disposes first so no pending load can bind a new item after the listeners are removed; only
     * the item matching mode has its listeners detached.
     */
    override fun onCleared() {
        disposables.dispose()
        when (mode) {
            ContentType.ISSUE -> issueData.value?.let { bundle ->
                bundle.removeOnPropertyChangedCallback(favoriteListener)
                bundle.offlineData.issueDownloadPercent.removeOnMapChangedCallback(downloadListener)
            }
            ContentType.STORY -> storyData.value?.let { bundle ->
                bundle.removeOnPropertyChangedCallback(favoriteListener)
                bundle.offlineData.storyDownloadPercent.removeOnMapChangedCallback(downloadListener)
            }
            else -> {}
        }
        super.onCleared()
    }

    fun onInfoClick(view: View) {
        Logger.debug("infoIconClick")
        // The clicked view travels with the event.
        events.postValue(ReaderEvent.Info(view))
    }

    /**
     * Acts only once: when a story token, storyId or issueId is already set, the bundle is
     * ignored. A null bundle does nothing.
     */
    fun initFromBundle(ctx: Activity, bundle: Bundle?) {
        if (bundle != null) {
            if (storyToken == null && storyId == -1 && issueId == -1) {
                storyId = bundle.getInt("story_id", defaultId)
                storyToken = bundle.getString("story_token", null)
                // A token or a story id means story content; otherwise the issue id decides.
                val storyMode = (storyId != -1 || storyToken != null)
                Logger.debug("storyMode: %s", storyMode)
                issueId = bundle.getInt("issue_id", defaultId)
                if (storyMode) {
                    readingCompleted = bundle.getBoolean("readingCompleted", false)
                    AnalyticsTracker.instance.sendNavEvent("story", "started", "")
                } else if (issueId != -1) {
                    AnalyticsTracker.instance.sendNavEvent("issue", "started", "")
                }
                hasShownContinue = bundle.getBoolean("has_shown_continue", false)
                readEndEntered = bundle.getBoolean("readEndEntered", false)

                // A saved page index means state is being restored, so the continue prompt is
                // suppressed.
                bundle.getInt("currentPageIndex", -1).let { restoredIndex ->
                    if (restoredIndex != -1) {
                        hasShownContinue = true
                        setCurrentPageIndex(restoredIndex, "initFromBundle")
                    }
                }
                // Check if panel position was given to activity
                val panelPosition = bundle.getInt("panel_position", -1)
                // The token wins over storyId when both are present.
                if (storyMode) {
                    storyToken?.let {
                        loadSharedStory(ctx, storyToken!!)
                    } ?: loadStory(ctx, storyId)
                } else {
                    loadDownloadedIssue(ctx, issueId)
                }
                // A panel_position of 0 or more overrides the saved reading mode with a Panel at
                // that position.
                var readingMode = AppPreferences.getReadingMode(ctx.applicationContext)
                if (panelPosition > -1) {
                    readingMode = ReadingMode.Panel(panelPosition)
                }
                // The this@ qualifier reaches the LiveData field, which the local readingMode
                // shadows.
                this@ReaderViewModel.readingMode.value = readingMode
                Logger.debug("initFromBundle currentPageIndex %d", getCurrentPageIndex())
                return
            }
            Logger.debug("bundle ignored, content already set")
        }
    }

    /**
     * Reads the ids held here, not the loaded item's id.
     */
    fun isContentDownloaded(): Boolean {
        return when(mode) {
            ContentType.ISSUE -> isIssueDownloaded(issueId)
            ContentType.STORY -> isStoryDownloaded(storyId)
            ContentType.LOADING -> false
        }
    }

    fun loadShareImage(id: String, defaultPath: String, backgroundPath: String, foregroundPath: String?, shareToken: String?) {
        val disposable = bitmapRepository.loadShareImage(
            defaultPath,
            backgroundPath,
            foregroundPath,
            shareToken
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            // Loaded sets the bitmap paired with the caller's id so observers can match it to
            // their request. It is set at once on this main thread: posted values of pages
            // loading side by side would overwrite each other before any page saw its own.
            when (it) {
                is Resource.Loaded -> shareImageSource.value = id to it.data
                is Resource.Failure -> {
                    Logger.error(it.throwable, "Failed to load bitmap (background: $backgroundPath, foreground: $foregroundPath, shareToken: $shareToken)")
                    errorEvents.postValue(it.reason)
                }
                else -> {}
            }
            }, {
            // A stream error is only logged; unlike Resource.Failure, it posts nothing to errors.
            Logger.error(it, "Error while loading bitmap (background: $backgroundPath, foreground: $foregroundPath, shareToken: $shareToken)")
        })
        disposables.add(disposable)
    }

    /**
     * The index argument is not read; the current pageIndex decides. Nothing is tracked before a
     * page is set or without a user, and any mode other than STORY, LOADING included, is tracked
     * as an issue.
     */
    fun trackReaderView(ctx: Activity, index: Int) {
        val padeIndex = getCurrentPageIndex()
        if (padeIndex == -1) {
            return
        }
        if (lataamoState.user!==null) {
            if (mode == ContentType.STORY) {
                AnalyticsTracker.instance.trackStoryOpened(
                    AnalyticsTracker.PageInfo("Story Reader", "/reader/${getStoryTitleText(ctx.applicationContext)}", "Story Reader"),
                    getCurrentStory()
                )
            } else {
                AnalyticsTracker.instance.trackIssueOpened(
                    AnalyticsTracker.PageInfo("Issue Reader", "/issues/reader/${getIssueTitle()}", "Issue Reader"),
                    issueData.value
                )
            }
        }
    }

    /**
     * Returns true when a request was started, and false when storyId is -1, storyPage is negative
     * or there is no user. Example: on success, storyPage 2 and issuePage 5 store History(3, …)
     * and History(6, …) with the backend's percentages.
     */
    fun postStoryPage(storyId: Int, storyPage: Int, issueId: Int? = null, issuePage: Int? = null): Boolean {
        return if (storyId != defaultId
            && storyPage >= 0
            && lataamoState.user !== null) {
            // storyPage and issuePage are 0-based pager indices; setCurrentPage sends both as the
            // backend's 1-based page numbers, and the history kept here holds the same numbers.
            val disposable = storyRepository.setCurrentPage(storyId, storyPage, issuePage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is Resource.Loading -> Logger.info("Setting story ($storyId) page ($storyPage)")
                         is Resource.Loaded -> {
                             // On success the history takes the read percentage reported by the
                             // backend, not a local value, and the 1-based page the backend stored.
                             lataamoState.userData?.let { userData ->
                                 userData.storyHistory[storyId.toString()] = History(
                                     storyPage + 1,
                                     it.data.readPercentage
                                 )
                                 if (issueId != defaultId && issuePage != null && it.data.issueReadPercentage !=null) {
                                     userData.issueHistory[issueId.toString()] = History(issuePage + 1, it.data.issueReadPercentage!!.toFloat())
                                 }
                             }

                         }
                        is Resource.Failure -> {
                            // On a reported failure the page is still kept locally through
                            // saveHistory, and the reason reaches errors.
                            errorEvents.postValue(it.reason)
                            saveHistory(storyId, storyPage, issueId, issuePage)
                        }
                    }
                }, {
                    // A stream error posts nothing to errors; it is logged before the local save.
                    Logger.error(it, "Story history update to backend failed")
                    saveHistory(storyId, storyPage, issueId, issuePage)
                })
            disposables.add(disposable)
            true
        } else {
            Logger.verbose("Cannot post story page (issued id: $storyId, "
                    + " page: $storyPage"
                    + ", user: ${lataamoState.user})")
            false
        }
    }

    /**
     * Forwards the first argument as the story id and the second as the story page, with no issue
     * data.
     */
    fun postPage(index: Int, index1: Int) = postStoryPage(index, index1)

    fun getIconVisibility(): Int = 8

    /**
     * Throws if downloading holds null; it starts as false.
     */
    fun isDownloading(): Boolean = downloading.value!!

    /**
     * Throws if favorite holds null; it starts false.
     */
    fun isFavorite(): Boolean = favorite.value!!

    fun isStoryMode(): Boolean = mode==ContentType.STORY

    fun emitNext(inPanel: Boolean) {
        // Posted, so callers may be off the main thread; inPanel travels with the action.
        panelActionSource.postValue(PanelAction.Next(inPanel))
    }

    fun emitPrevious(inPanel: Boolean) {
        panelActionSource.postValue(PanelAction.Previous(inPanel))
    }

    /**
     * -1 is the no-page value checked by getCurrentStory, storeToBundle and trackReaderView.
     */
    fun getCurrentPageIndex(): Int = pageIndex.value?: -1

    /**
     * headerState starts with a value and the setters below only store copies, so the !! holds
     * unless a caller sets it to null.
     */
    private fun getHeaderStateOrThrow(): ArticleInfo = headerState.value!!

    private fun setPageCount(pageCount: Int) {
        // Each setter copies the current header value and sets the copy with one field changed.
        // The value is set at once, so the next setter copies it (posted values would overwrite
        // each other).
        headerState.value = getHeaderStateOrThrow().copy(pageCount = pageCount)
    }

    private fun setHeaderText(text: String) {
        headerState.value = getHeaderStateOrThrow().copy(headerText = text)
    }

    private fun setHeaderTitle(label: String) {
        headerState.value = getHeaderStateOrThrow().copy(headerTitle = label)
    }

    /**
     * The base constructor parameter is not kept; each subclass holds inPanelReader as its own
     * property, so data-class equality compares it.
     */
    sealed class PanelAction(inPanelReader: Boolean) {
        data class Next(val inPanelReader: Boolean) : PanelAction(inPanelReader)
        data class Previous(val inPanelReader: Boolean) : PanelAction(inPanelReader)
    }
}
