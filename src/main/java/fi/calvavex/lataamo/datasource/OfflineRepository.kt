/*
 * Keeps issues and stories for offline reading: queueIssue and queueStory put (type, id) items on
 * an in-memory queue and make sure one unique WorkManager job named "download" is enqueued, which
 * init must have set up first. DownloadWorker drains that shared queue, fetching each item's
 * metadata and then its images in three parallel requests. Only after every image is saved does it
 * rewrite image URLs into local file paths and write the item's JSON file. The load methods read
 * those JSON files back, so a JSON file's presence marks a completed download, and the delete
 * methods remove the folder, the JSON and the offline-data entry.
 */
package fi.calvavex.lataamo.datasource

import logging.Logger
import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.account2.AuthenticationException
import app.account2.IssueRepository
import app.account2.StoryRepository
import app.account2.UserSessionManager
import app.attributes.AppState
import app.network.GsonProvider
import app.network.NetworkClient
import com.google.gson.stream.JsonReader
import fi.calvavex.lataamo.LataamoApplication
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.Issue
import fi.calvavex.lataamo.model.Story
import fi.calvavex.lataamo.model.page.Image
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.Observable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.produce
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.buffer
import okio.sink
import retrofit2.Call
import retrofit2.Response

/**
 * The context set in init is kept in this singleton and used by the worker to show toasts.
 */
@SuppressLint("StaticFieldLeak")
object OfflineRepository {
    /**
     * Lets Java callers reach the singleton as a field.
     */
    @JvmField val instance = this
    /**
     * Set in init; every call that queues, clears or cancels work needs init to have run first.
     */
    private lateinit var workManager: WorkManager
    /**
     * Null until init, after which it ends with "/offline/"; the worker's download methods throw
     * IllegalStateException while it is null.
     */
    private var basePath: String? = null
    private lateinit var storyRepository: StoryRepository
    private lateinit var context: Context

    /**
     * Lives only in memory and is shared between the queueing calls and the worker thread, so a
     * worker that starts with nothing queued returns success at once.
     */
    private val downloadQueue: ConcurrentLinkedQueue<QueueItem> = ConcurrentLinkedQueue()

    /**
     * Type 1 is a standalone story, type 2 an issue and type 3 an issue that deleteIssue treats as
     * a pocketbook; equality on (type, id) is what downloadQueue.remove relies on.
     */
    private class QueueItem(val type: Int, val id: Int) {

        // Two items are equal only when both type and id match, so the same id may be queued once
        // as a story and once as an issue.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QueueItem) return false

            if (type != other.type) return false
            if (id != other.id) return false

            return true
        }

        // Consistent with equals: for example, type 2 and id 7 give 31 * 2 + 7 = 69.
        override fun hashCode(): Int {
            var result = type
            result = 31 * result + id
            return result
        }

        override fun toString(): String {
            return "QueueItem(type=$type, id=$id)"
        }
    }

    /**
     * SUCCESS removes the item and goes on to the next, FAILURE removes it, deletes its partial
     * files and ends the worker, and RETRY leaves it at the head of the queue for WorkManager to
     * retry.
     */
    private enum class DownloadResult {
        SUCCESS,
        FAILURE,
        RETRY,
    }

    /**
     * Issues and pocketbooks are each checked against this limit separately.
     */
    internal val issueLimit = 10
    internal val storyLimit = 20

    /**
     * Must be called before any other method; the LiveData observe call requires the main thread.
     */
    @JvmStatic
    fun init(context: Context) {
        this.context = context
        basePath = context.filesDir.toString() + "/offline/"

        val folder = File(basePath)
        if (!folder.exists()) {
            val created = folder.mkdirs()
            if (!created) {
                Logger.error("Offline folder can not be made")
            }
        }

        // Initialize Work Manager and get a reference to it
        workManager = WorkManager.getInstance(context)
        // Whenever the unique work's state changes, a failed run is cancelled and pruned so it
        // does not stay recorded under the "download" name.
        workManager.getWorkInfosForUniqueWorkLiveData("download")
            .observe(ProcessLifecycleOwner.get(), { workInfos ->
                cancelFailedWork(workInfos)
            })

        // Used by the worker for standalone story metadata; issue metadata comes from
        // IssueRepository instead.
        val apiService = NetworkClient.getRetrofit().create(LataamoService::class.java)
        storyRepository = StoryRepository(apiService)
    }

    /**
     * Issues whose publicationId is 4 are queued as type 3, all others as type 2.
     */
    @JvmStatic
    fun queueIssue(issue: Issue) {
        // Duplicates are found by type and id, so queueing the same issue twice leaves one entry.
        val exists: Boolean = if (issue.publicationId == 4) {
            downloadQueue.find { it.type == 3 && it.id == issue.id} != null
        } else {
            downloadQueue.find { it.type == 2 && it.id == issue.id} != null
        }

        if (!exists) {
            val queueItem: QueueItem = if (issue.publicationId == 4) QueueItem(3,issue.id) else QueueItem(2,
                issue.id
            )
            downloadQueue.add(queueItem)
            Logger.info("Issue '${issue.title}' (${issue.id}) added to download queue")
            // Tracks the issue at 0 % as soon as it is queued, before any download starts.
            AppState.getInstance().offlineData.setDownloadPercent(issue, 0)
        } else {
            Logger.debug("Issue '${issue.title}' (${issue.id}) already queued ")
        }

        // Runs even when the item was already queued; with KEEP this does nothing while a worker
        // is pending or running.
        enqueueDownloadWork()
    }

    @JvmStatic
    fun queueStory(story: Story) {
        // Stories are always type 1, so only another queued story with this id counts as a
        // duplicate.
        val exists = downloadQueue.find { it.type == 1 && it.id == story.id } != null
        if (!exists) {
            downloadQueue.add(QueueItem(1,story.id))
            Logger.info("Story '${story.title}' (${story.id}) added to download queue")
            AppState.getInstance().offlineData.setDownloadPercent(story, 0)
        } else {
            Logger.debug("Story '${story.title}' (${story.id}) already queued ")
        }

        enqueueDownloadWork()
    }

    /**
     * A worker that is already pending or running keeps looping until the queue is empty, so it
     * also picks up items added after it started.
     */
    private fun enqueueDownloadWork() {
        // Blocks the calling thread until WorkManager returns the current work infos.
        val workInfos = workManager.getWorkInfosForUniqueWork("download").get()
        cancelFailedWork(workInfos)

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
            .setConstraints(constraints)
            .addTag("download")
            .build()

        // KEEP leaves an unfinished "download" job in place instead of replacing it, so at most
        // one worker drains the queue at a time.
        workManager.enqueueUniqueWork("download", ExistingWorkPolicy.KEEP, workRequest)
    }

    @JvmStatic
    fun isStoryLimitReached(): Boolean {
        // Queued items count toward the limit together with stored ones. For example, 15 stored
        // plus 5 queued stories reach the limit of 20. A queued story is already tracked (at 0 %)
        // among them, so the tracked count holds both.
        val storyCount = AppState.getInstance().offlineData.storyCount()
        return storyCount >= storyLimit
    }

    @JvmStatic
    fun isIssueLimitReached(): Boolean {
        // Counts queued type-2 items plus stored issues; for example, 7 stored and 3 queued give
        // 10, which reaches the limit.
        val issueCount = downloadQueue.filter { it.type == 2 }.size + AppState.getInstance().offlineData.issueCount()
        return issueCount >= issueLimit
    }

    @JvmStatic
    fun isPocketbookLimitReached(): Boolean {
        // Same count for type-3 items against the pocketbook count, using the same limit of 10.
        val issueCount = downloadQueue.filter { it.type == 3 }.size + AppState.getInstance().offlineData.pocketbookCount()
        return issueCount >= issueLimit
    }

    /**
     * Only the JSON file is checked, and the worker writes it only after every image of the issue
     * has been saved.
     */
    @JvmStatic
    fun isIssueDownloaded(issueId: Int): Boolean {
        return File(basePath + "issues/" + issueId + ".json").exists()
    }

    @JvmStatic
    fun isStoryDownloaded(storyId: Int): Boolean {
        return File(basePath + "stories/" + storyId + ".json").exists()
    }

    /**
     * Empties the shared queue first, so a running worker finds no further items once its current
     * one ends.
     */
    @JvmStatic
    fun clearDownloadQueue() {
        downloadQueue.clear()
        // Cancels by tag and prunes finished work records.
        workManager.cancelAllWorkByTag("download")
        workManager.pruneWork()
        Logger.info("Download queue cleared (size: ${downloadQueue.size})")
    }

    /**
     * Reads the JSON written by the worker; a missing or unopenable file yields an Issue with id
     * -1 instead of an error.
     */
    @JvmStatic
    fun loadIssue(issueId: Int): Observable<Issue> {

        val file = File(basePath + "issues/" + issueId + ".json")
        if (file.exists()) {
            var jsonReader: JsonReader? = null
            try {
                jsonReader = JsonReader(FileReader(file))
            } catch (e: FileNotFoundException) {
                Logger.exception(e, "Story file not found")
            }

            if (jsonReader != null) {
                // The reader is closed by use after Gson parses it; parse errors are not caught
                // here.
                return Observable.just(jsonReader.use { GsonProvider.getGson().fromJson(it, Issue::class.java) })
            }
        }

        val issue = Issue()
        issue.id = -1 // Mark the event as something went wrong

        return Observable.just(issue)
    }

    /**
     * Returns every stored issue; a missing issues folder gives an empty list.
     */
    @JvmStatic
    fun loadAllIssues(): ArrayList<Issue> {
        val ar = ArrayList<Issue>()

        // Only the ".json" names are listed, which skips the per-issue folders holding the images.
        val issueFiles = File(basePath + "issues/").list { dir, name ->
            name.endsWith(".json")
        }

        if (issueFiles != null) {
            for (file in issueFiles) {
                val f: File = File(basePath + "issues/" + file)
                var jsonReader: JsonReader? = null
                try {
                    jsonReader = JsonReader(FileReader(f))
                } catch (e: FileNotFoundException) {
                    Logger.exception(e, "Story file not found")
                    // A file that cannot be opened is deleted so later listings skip it.
                    if (f.exists()) {
                        f.delete()
                    }
                }

                if (jsonReader != null) {
                    val issue: Issue? =
                        jsonReader.use { GsonProvider.getGson().fromJson(it, Issue::class.java) }
                    // A JSON file that parses to null is removed so it no longer counts as a
                    // download.
                    if  (issue == null) {
                        Logger.debug("no issue found delete all references to this issue")
                        if (f.exists()) {
                            f.delete()
                        }
                    } else {
                        ar.add(issue)
                    }
                }
            }
        }

        return ar
    }

    /**
     * Works like loadAllIssues for the stories folder and likewise deletes files that cannot be
     * opened or parse to null.
     */
    @JvmStatic
    fun loadAllStories(): ArrayList<Story> {
        val ar = ArrayList<Story>()

        val standaloneStories = File(basePath + "stories/").list { dir, name ->
            name.endsWith(".json")
        }

        if (standaloneStories != null) {
            for (file in standaloneStories) {
                val f: File = File(basePath + "stories/" + file)
                var jsonReader: JsonReader? = null
                try {
                    jsonReader = JsonReader(FileReader(f))
                } catch (e: FileNotFoundException) {
                    Logger.exception(e, "Story file not found")
                    if (f.exists()) {
                        f.delete()
                    }
                }

                if (jsonReader != null) {
                    val story: Story? =
                        jsonReader.use { GsonProvider.getGson().fromJson(it, Story::class.java) }
                    if  (story == null) {
                        if (f.exists()) {
                            f.delete()
                        }
                    } else {
                        ar.add(story)
                    }
                }
            }
        }

        return ar
    }

    /**
     * Also used to clean up after failed downloads, so it has to cope with a missing folder or
     * JSON file, which only logs at debug level.
     */
    @JvmStatic
    fun deleteIssue(issueId: Int, isPocketbook: Boolean) {
        val f = File(basePath + "issues/" + issueId + "/")
        // Removes the issue's image folder, including stories saved under "issues/<id>/stories/".
        deleteRecursively(f)

        val json = File(basePath + "issues/" + issueId + ".json")
        val result = json.delete()
        if (!result) {
            Logger.debug("Deleting json file failed")
        }

        // The offline-data entry is removed even when the file deletions failed.
        AppState.getInstance().offlineData.removeIssue(issueId, isPocketbook)
    }

    @JvmStatic
    fun deleteStory(storyId: Int) {
        val f = File(basePath + "stories/" + storyId + "/")
        deleteRecursively(f)

        val json = File(basePath + "stories/" + storyId + ".json")
        val result = json.delete()
        if (!result) {
            Logger.debug("Deleting json file failed")
        }

        AppState.getInstance().offlineData.removeStory(storyId)
    }

    /**
     * Deletes children before the folder itself, because File.delete does not remove a folder that
     * still has contents.
     */
    private fun deleteRecursively(f: File) {
        // A plain file skips the loop and is deleted directly; a path that does not exist only
        // logs a failed delete.
        if (f.isDirectory) {
            for (child in f.list()) {
                deleteRecursively(File(f, child))
            }
        }
        val result = f.delete()
        if (!result) {
            Logger.debug("Deleting folder failed")
        }
    }

    /**
     * Takes the "file:" paths written by the worker's path rewriting and decodes the image they
     * point to.
     */
    fun loadOfflineBitmap(path: String): Observable<Bitmap> {
        // Drops the five-character "file:" prefix, so "file:/data/x.jpg" becomes "/data/x.jpg"; a
        // path shorter than five characters makes substring throw.
        val filePath: String = path.substring(5)!!
        val file = File(filePath)
        try {
            return Observable.just(
                FileInputStream(
                    file
                ).use { BitmapFactory.decodeStream(it) }
            )
        } catch (e: FileNotFoundException) {
            Logger.exception(e, "Loading offline bitmap failed")
            // A missing image file completes without emitting rather than erroring.
            return Observable.empty()
        }

    }



    // Load an offline story
    // Using JsonReader
    fun loadStory(storyId: Int): Observable<Story> {

        // Same outcome as loadIssue: a missing or unopenable file yields a Story with id -1.
        val file = File(basePath + "stories/" + storyId + ".json")
        if (file.exists()) {
            var jsonReader: JsonReader? = null
            try {
                jsonReader = JsonReader(FileReader(file))
            } catch (e: FileNotFoundException) {
                Logger.exception(e, "Story file not found")
            }

            if (jsonReader != null) {
                return Observable.just(jsonReader.use { GsonProvider.getGson().fromJson(it, Story::class.java) })
            }
        }

        val story = Story()
        story.id = -1 // Mark the event as something went wrong

        return Observable.just(story)
    }

    /**
     * Runs on a WorkManager background thread and processes queue items one at a time from the
     * head.
     */
    class DownloadWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
        /**
         * Toasts are posted to the main looper because doWork runs off the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
        private val service = NetworkClient.getRetrofit().create(LataamoService::class.java)

        /**
         * The JSON is written with the default charset, the same one FileReader uses when the load
         * methods read it back.
         */
        private fun writeJsonFile(data: String, filepath: String) {
            val writtenFile = File(filepath)
            val okSink: BufferedSink
            // An older file is deleted first; if that fails, the write below still goes ahead.
            if (writtenFile.exists()) {
                val isDeleted = writtenFile.delete()
                if (!isDeleted) {
                    Logger.warn("Could not delete file")
                }
            }
            try {
                val tmp = writtenFile.sink()
                okSink = tmp.buffer()
                // Write errors are logged and not reported to the caller, so the download still
                // counts as a success.
                okSink?.writeString(data, Charset.defaultCharset())
                okSink?.flush()
                okSink?.close()
            } catch (e: FileNotFoundException) {
                Logger.exception(e, "File not found")
            } catch (e: IOException) {
                Logger.exception(e, "Could not write file")
            }

        }

        /**
         * Types map to the same deletions used elsewhere: type 1 to deleteStory, type 2 to
         * deleteIssue without the pocketbook flag, type 3 with it.
         */
        private fun cleanupFailedItem(item: QueueItem) {
            when (item.type) {
                1 -> deleteStory(item.id)
                2 -> deleteIssue(item.id, false)
                3 -> deleteIssue(item.id, true)
            }
        }

        /**
         * Returns true only when the response has a body and it was written completely to disk.
         */
        private fun saveResponseBody(response: Response<ResponseBody>, filepath: String): Boolean {
            var success = false
            val encodedPath = response.raw().request().url().encodedPath()
            val fullPath = basePath + filepath + encodedPath
            val writtenFile = File(fullPath)
            val okSink: BufferedSink
            // Creates the folder tree on demand because image paths can have any depth.
            if (!writtenFile.parentFile.isDirectory) {
                val created = writtenFile.parentFile.mkdirs()
                if (created) {
                    Logger.verbose("Created offline directory: %s", writtenFile.parentFile)
                } else {
                    Logger.warn("Failed to create offline directory: %s", writtenFile.parentFile)
                }
            }

            // With a null body nothing is written and the call counts as failed.
            if (response.body() != null) {
                success = true
                try {
                    val tmp = writtenFile.sink()
                    okSink = tmp.buffer()
                    // Streams the body straight to the file; use closes the sink even when writing
                    // throws.
                    okSink.use { it.writeAll(response.body()!!.source()) }
                } catch (e: FileNotFoundException) {
                    Logger.exception(e, "File not found")
                    success = false
                } catch (e: IOException) {
                    Logger.exception(e, "Could not write file")
                    success = false
                    /* An IO error marks the file as failed */
                }

            }

            return success
        }

        /*
    Prefix the stored image paths with the local offline path base
    */
        private fun rewriteIssueImagePaths(issue: Issue) {
            // Issue images were saved under "issues/<id>/", so the prefix points there.
            val fullPathBase = "file:" + basePath + "issues/" + issue.id + "/"
            prefixImagePaths(issue.images, fullPathBase)
        }

        /**
         * The base path must match the folder chosen in getStoryDownloadItems: under the issue
         * folder when issueId is given, otherwise under "stories/".
         */
        private fun rewriteStoryImagePaths(story: Story, issueId: Int? = null) {
            val fullPathBase: String
            if (issueId != null) {
                fullPathBase = "file:" + basePath + "issues/" + issueId + "/stories/" + story.id + "/"
            } else {
                fullPathBase = "file:" + basePath + "stories/" + story.id + "/"
            }
            prefixImagePaths(story.images,fullPathBase)
            for (i in story.pages) {
                // Same flat/layered decision as getStoryDownloadItems, so the paths point at the
                // files that were saved.
                if (i.isUseFlatImage() || !UserSessionManager.hasEnoughMemory(LataamoApplication.getAppContext())) {
                    // A leading slash is dropped before prefixing, so "/p/1.jpg" becomes
                    // "file:…/stories/5/p/1.jpg".
                    i.images!!.defaultImage = fullPathBase + if (i.images!!.defaultImage.startsWith("/")) i.images!!.defaultImage.substring(1) else i.images!!.defaultImage
                } else {
                    i.images!!.bg = fullPathBase + if (i.images!!.bg.startsWith("/")) i.images!!.bg.substring(1) else i.images!!.bg
                    i.images!!.txt = fullPathBase + if (i.images!!.txt.startsWith("/")) i.images!!.txt.substring(1) else i.images!!.txt
                }
            }
        }

        /**
         * Changes the Image in place; empty fields are left empty because no file was downloaded
         * for them.
         */
        private fun prefixImagePaths(image: Image, fullPathBase: String) {
            try {
                if (image.defaultImage.isNotEmpty())
                    // For http URLs only the path without its leading slash is kept, matching the
                    // file layout from saveResponseBody; other values are prefixed as they are.
                    image.defaultImage = fullPathBase + if (image.defaultImage.startsWith("http")) URI(image.defaultImage).path.substring(1) else image.defaultImage
                if (image.listing.isNotEmpty())
                    image.listing = fullPathBase + if (image.listing.startsWith("http")) URI(image.listing).path.substring(1) else image.listing
                if (image.storyHighlight.isNotEmpty())
                    image.storyHighlight = fullPathBase + if (image.storyHighlight.startsWith("http")) URI(image.storyHighlight).path.substring(1) else image.storyHighlight
                if (image.thumb.isNotEmpty())
                    image.thumb = fullPathBase + if (image.thumb.startsWith("http")) URI(image.thumb).path.substring(1) else image.thumb
            } catch (e: URISyntaxException) {
                Logger.exception(e, "Could not translate URI")
            }
        }

        /**
         * Peeks rather than polls, so the item stays queued while it downloads; this keeps
         * duplicate checks working and leaves the item in place for a retry.
         */
        override fun doWork(): Result {
            Logger.info("Download worker started, queue: " + downloadQueue.size)
            while (!downloadQueue.isEmpty()) {
                val item = downloadQueue.peek()

                if (item== null) continue

                // Types 2 and 3 download the same way; the type only matters for cleanup and limit
                // counting.
                val result: DownloadResult = when (item.type) {
                    1 -> downloadStoryItem(item)
                    2 -> downloadIssueItem(item)
                    3 -> downloadIssueItem(item)
                    else -> {
                        Logger.error("Unrecognized download item (type: " + item.type + ")")
                        DownloadResult.FAILURE
                    }
                }

                when (result) {
                    DownloadResult.RETRY -> {
                        Logger.info("Download interrupted, retrying (type: ${item.type}, id: ${item.id})")
                        // Returns before removing the item, so the retried run starts with the
                        // same item.
                        return Result.retry()
                    }
                    DownloadResult.SUCCESS -> {
                        downloadQueue.remove(item)
                    }
                    DownloadResult.FAILURE -> {
                        downloadQueue.remove(item)
                        cleanupFailedItem(item)
                        Logger.info("Download failed (type: ${item.type}, id: ${item.id})")
                        // Items still queued behind a failed one wait until enqueueDownloadWork
                        // runs again.
                        return Result.success()
                    }
                }
            }
            // Reached only once the queue is empty.
            return Result.success()
        }

        //region Issue

        private fun downloadIssueItem(item: QueueItem): DownloadResult {
            // Stays false once init has set the path.
            if (basePath == null) {
                throw IllegalStateException("OfflineManager is not init()ed")
            }

            // A null issue means the metadata fetch failed, handled in the else branch below.
            val issue = IssueRepository.fetchIssueSync(item.id)
            if (issue != null) {
                Logger.info("Issue download started '${issue.title}' (${issue.id})")
                AnalyticsTracker.sendNavEvent("download", "issue started", issue.title)

                val appData = AppState.getInstance().offlineData
                try {
                    val downloadItems = getIssueDownloadItems(issue)
                    val count = downloadItems.size
                    // The callback receives only rising percentages from downloadItems.
                    val successCount = downloadItems(downloadItems, { percent -> appData.setDownloadPercent(issue, percent.toInt()) } )

                    // Any single failed image fails the whole issue; an issue with no images gives
                    // 0 of 0 and counts as a success.
                    if (successCount == count) {
                        Logger.info("Issue download succeeded '${issue.title}' (${issue.id}), ${successCount}/${count}")
                        appData.setDownloadPercent(issue, 100)

                        // Paths are rewritten on the fetched objects after the images are saved,
                        // so the stored JSON refers to local files.
                        rewriteIssueImagePaths(issue)
                        for (story in issue.stories) {
                            rewriteStoryImagePaths(story, issue.id)
                        }
                        issue.calculateStartPages()
                        val issueJson = GsonProvider.getGson().toJson(issue)
                        // Written after the images and just before addIssue, so isIssueDownloaded
                        // becomes true only for a complete download.
                        writeJsonFile(issueJson, basePath + "/issues/" + issue.id + ".json")

                        AnalyticsTracker.sendNavEvent("download", "issue finished", issue.title)

                        appData.addIssue(issue)

                        mainHandler.post(Runnable {
                            showIssueReadyToast(issue)
                        })

                        return DownloadResult.SUCCESS
                    }
                    else {
                        AnalyticsTracker.sendNavEvent("download", "issue failed", issue.title)
                        Logger.info("Issue download failed '${issue.title}' (${issue.id}), ${successCount}/${count}")
                        // A percent of -1 is what marks a failed download in the offline data.
                        appData.setDownloadPercent(issue, -1)

                        mainHandler.post(Runnable {
                            showIssueFailedToast(issue)
                        })

                        return DownloadResult.FAILURE
                    }
                } catch (e: AuthenticationException) {
                    Logger.warnException(e, "Issue download failed due to authentication '${issue.title}' (${issue.id})")
                    // A 401 on any image request ends up here and fails the item without retrying.
                    return DownloadResult.FAILURE
                } catch (e: NullPointerException) {
                    Logger.exception(e, "Issue download failed due to story data '${issue.title}' (${issue.id})")
                    // Includes the exception getStoryDownloadItems throws for a page without
                    // images.
                    return DownloadResult.FAILURE
                } catch (e: Exception) {
                    Logger.exception(e, "Issue download interrupted '${issue.title}' (${issue.id})")
                    // Other exceptions, such as an IOException from call.execute, leave the item
                    // queued for retry.
                    return DownloadResult.RETRY
                }
            } else {
                Logger.error("Issue fetch and download failed (id: ${item.id})")
                // Clears any partial data for the id, using type 3 to select the pocketbook entry.
                deleteIssue(item.id, item.type == 3)

                mainHandler.post(Runnable {
                    showIssueFailedGenericToast()
                })

                return DownloadResult.FAILURE
            }
        }

        private fun showIssueReadyToast(issue: Issue) {
            Toast.makeText(context, context.getString(R.string.downloads_ready, issue.text), Toast.LENGTH_SHORT).show()
        }

        private fun showIssueFailedToast(issue: Issue) {
            Toast.makeText(context, context.getString(R.string.downloads_failed, issue.text), Toast.LENGTH_LONG).show()
        }

        private fun showIssueFailedGenericToast() {
            Toast.makeText(context, R.string.downloads_failed_generic, Toast.LENGTH_LONG).show()
        }

        @Throws(InterruptedException::class)
        private fun downloadItems(list: List<Pair<Call<ResponseBody>, String>>, onProgress: (lambda: Int) -> Any): Int {
            // Returns how many items were saved; callers compare it with the list size.
            val itemsAmount = list.size
            val issuesDownloadedAmount = AtomicInteger(0)
            val successDownloadedAmount = AtomicInteger(0)
            val previousReportPercent = AtomicInteger(-1)
            // Blocks the worker thread until all three coroutines have consumed the channel.
            runBlocking {
                coroutineScope {
                    // Channel of download calls shared by the parallel workers
                    val channel = produce {
                        for (item in list) {
                            send(item)
                        }
                    }

                    // Start 3 parallel requests
                    repeat(3) {
                        // Each coroutine takes the next call from the channel, so the three share
                        // the list without any item being downloaded twice.
                        launch(Dispatchers.IO) {
                            for (item in channel) {
                                val responseBody: Call<ResponseBody> = item.first
                                val storedPath: String = item.second

                                // An exception thrown here, including AuthenticationException,
                                // cancels the sibling coroutines and propagates out of
                                // downloadItems.
                                val success = executeAndSave(responseBody, storedPath)

                                val downloadCount = issuesDownloadedAmount.incrementAndGet()
                                if (success) successDownloadedAmount.incrementAndGet()
                                // Progress counts finished items, successful or not; for example,
                                // 3 of 7 gives 42.86, rounded to 43.
                                val progress = (downloadCount * 100.0f / itemsAmount).roundToInt()

                                // Three coroutines report concurrently. The lock keeps the highest
                                // value, and a percent is reported only when it rises above the
                                // value stored before it. A lower value that arrives late is
                                // dropped, and an equal value is not reported twice.
                                synchronized(previousReportPercent) {
                                    // A value is reported only if it is above everything reported
                                    // before, so every reported value is higher than the one
                                    // before it.
                                    val previousPercent = previousReportPercent.getAndSet(maxOf(previousReportPercent.get(), progress))
                                    if (previousPercent < progress) {
                                        val priority = if (progress % 5 == 0) Log.INFO else Log.DEBUG
                                        Logger.log(priority, "Download progress: $progress%")
                                        onProgress(progress)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Read after runBlocking returns, so every increment has happened.
            return successDownloadedAmount.get()
        }

        /**
         * Collects the calls for every story of the issue and then the issue's own images, each
         * paired with the folder it is saved under.
         */
        private fun getIssueDownloadItems(issue: Issue) : List<Pair<Call<ResponseBody>, String>> {
            Logger.debug("getDownloadIssueObservable")
            // Reads the first story, so the issue is expected to have at least one story.
            Logger.debug("issue default image path: %s", issue.stories[0].images.defaultImage)
            val downloadableItems  = ArrayList<Pair<Call<ResponseBody>, String>>()
            for (story in  issue.stories) {
                downloadableItems.addAll(getStoryDownloadItems(story, issue.id))
            }

            Logger.debug("getDownloadIssueObservable() downloadableItems size: %s", downloadableItems.size)

            // Issue images share the issue folder, alongside its "stories/" subfolder.
            val path = "issues/" + issue.id + "/"
            for (call in getImageCalls(issue.images)) {
                downloadableItems.add(Pair(call, path))
            }
            return downloadableItems
        }

        //endregion

        //region Standalone story
        private fun downloadStoryItem(item: QueueItem): DownloadResult {
            if (basePath == null) {
                throw IllegalStateException("OfflineManager is not init()ed")
            }

            // Standalone stories are fetched through the repository created in init.
            val story = storyRepository.getStorySync(item.id)
            if (story != null) {
                Logger.info("Story download started ${story.title} (${story.id})")
                AnalyticsTracker.sendNavEvent("download", "story started", story.title)

                val appData = AppState.getInstance().offlineData

                try {
                    val downloadItems = getStandaloneStoryItems(story)
                    val count = downloadItems.size
                    // Same flow as issues: per-item percent updates, then success only if every
                    // image was saved.
                    val successCount = downloadItems(downloadItems, { percent -> appData.setDownloadPercent(story, percent.toInt()) } )

                    // Unlike the issue path, the success branch does not call an addStory on the
                    // offline data.
                    if (successCount == count) {
                        Logger.info("Story download succeeded '${story.title}' (${story.id}), ${successCount}/${count}")
                        appData.setDownloadPercent(story, 100)

                        rewriteStoryImagePaths(story)
                        val storyJson = GsonProvider.getGson().toJson(story)
                        // Written last, so isStoryDownloaded turns true only once the images and
                        // rewritten paths are in place.
                        writeJsonFile(storyJson, basePath + "/stories/" + story.id + ".json")

                        AnalyticsTracker.sendNavEvent("download", "story finished", story.title)

                        mainHandler.post(Runnable {
                            showStoryReadyToast(story)
                        })

                        return DownloadResult.SUCCESS
                    }
                    else {
                        AnalyticsTracker.sendNavEvent("download", "story failed", story.title)
                        Logger.info("Story download failed '${story.title}' (${story.id}), ${successCount}/${count}")
                        // Marks the story as failed in the offline data with -1.
                        appData.setDownloadPercent(story, -1)

                        mainHandler.post(Runnable {
                            showStoryFailedToast(story)
                        })

                        return DownloadResult.FAILURE
                    }
                } catch (e: AuthenticationException) {
                    Logger.warnException(e, "Story download failed due to authentication '${story.title}' (${story.id})")
                    // Authentication and bad page data fail the story outright, while other
                    // exceptions return RETRY.
                    return DownloadResult.FAILURE
                } catch (e: NullPointerException) {
                    Logger.exception(e, "Story download failed due to story data '${story.title}' (${story.id})")
                    return DownloadResult.FAILURE
                } catch (e: Exception) {
                    Logger.warnException(e, "Story download interrupted '${story.title}' (${story.id})")
                    // The item stays at the head of the queue for the retried run.
                    return DownloadResult.RETRY
                }
            } else {
                Logger.error("Story fetch and download failed (id: ${item.id})")
                // Removes any partial files and the offline-data entry for this id.
                deleteStory(item.id)

                mainHandler.post(Runnable {
                    showStoryFailedGenericToast()
                })

                return DownloadResult.FAILURE
            }
        }

        private fun showStoryReadyToast(story: Story) {
            Toast.makeText(context, context.getString(R.string.downloads_ready, story.title), Toast.LENGTH_SHORT).show()
        }

        private fun showStoryFailedToast(story: Story) {
            Toast.makeText(context, context.getString(R.string.downloads_failed, story.title), Toast.LENGTH_LONG).show()
        }

        private fun showStoryFailedGenericToast() {
            Toast.makeText(context, R.string.downloads_failed_generic, Toast.LENGTH_LONG).show()
        }

        /**
         * Runs the call synchronously on the calling coroutine's IO thread.
         */
        private fun executeAndSave(call: Call<ResponseBody>, filepath: String) : Boolean {
            // A network error makes execute throw, which ends downloadItems and leads to RETRY in
            // the caller.
            val response = call.execute()
            if (response.isSuccessful) {
                return saveResponseBody(response, filepath)
            } else {
                Logger.error("Download request failed, code %d", response.code())

                // Any 401 aborts the whole item, not just this one image, because the exception
                // cancels the other coroutines.
                if (response.code() == 401) { // throw exception for auth error anywhere in request flow
                    throw AuthenticationException()
                }

                return false
            }
        }

        private fun getStandaloneStoryItems(story: Story) : List<Pair<Call<ResponseBody>, String>> {
            return getStoryDownloadItems(story, null)
        }

        /**
         * Returns the story's own image calls followed by each page's image calls, all saved under
         * one folder.
         */
        private fun getStoryDownloadItems(story: Story, issueId: Int?) : List<Pair<Call<ResponseBody>, String>> {
            val downloadableItems  = ArrayList<Pair<Call<ResponseBody>, String>>()
            // Standalone stories go under "stories/<id>/" and issue stories under
            // "issues/<issueId>/stories/<id>/", as rewriteStoryImagePaths expects.
            var path = "stories/" + story.id + "/"
            if (issueId != null) {
                path = "issues/" + issueId + "/" + path
            }

            // For example, a story with a default image, a thumb and three layered pages gives 2 +
            // 6 = 8 calls.
            for (call in getImageCalls(story.images)) {
                downloadableItems.add(Pair(call, path))
            }

            var i = 0
            // The counter i only labels which page lacked images.
            for (page in story.pages) {
                // A page without images aborts collecting the whole story; the callers treat this
                // exception as a data failure, not a retry.
                if (page.images == null) {
                    throw NullPointerException("Story page images is null (" + i + ")")
                }

                /* Layered images are downloaded only when the device has enough memory, otherwise the flat image */
                val useLayeredImages = !page.isUseFlatImage() && UserSessionManager.hasEnoughMemory(LataamoApplication.getAppContext())
                // Layered pages need two downloads each, the background and the text layer; flat
                // pages need one.
                if (useLayeredImages) {
                    downloadableItems.add(Pair(service.getSynchronousResponse(page.images!!.bg), path))
                    downloadableItems.add(Pair(service.getSynchronousResponse(page.images!!.txt), path))
                } else {
                    downloadableItems.add(Pair(service.getSynchronousResponse(page.images!!.defaultImage), path))
                }

                i++
            }
            return downloadableItems
        }

        /**
         * Each non-empty field adds one call, so an Image produces between zero and four
         * downloads.
         */
        private fun getImageCalls(image: Image): List<Call<ResponseBody>> {
            val downloadableItems  = ArrayList<Call<ResponseBody>>()
            val service = NetworkClient.getRetrofit().create(LataamoService::class.java)

            Logger.debug("getImageObservables image.getDefaultImage(): %s", image.defaultImage)

            // The fields are checked in the same order prefixImagePaths rewrites them.
            if (image.defaultImage.isNotEmpty()) {
                downloadableItems.add(service.getSynchronousResponse(image.defaultImage))
            }

            if (image.listing.isNotEmpty()) {
                downloadableItems.add(service.getSynchronousResponse(image.listing))
            }

            if (image.storyHighlight.isNotEmpty()) {
                downloadableItems.add(service.getSynchronousResponse(image.storyHighlight))
            }

            if (image.thumb.isNotEmpty()) {
                downloadableItems.add(service.getSynchronousResponse(image.thumb))
            }

            return downloadableItems
        }

        //endregion

    }

    // Cancels the download work when any of its work infos has failed
    private fun cancelFailedWork(workInfos: List<WorkInfo>) {
        // Only one failed entry is needed to trigger the cancel.
        val failedWork = workInfos.firstOrNull { it.state == WorkInfo.State.FAILED }

        if (failedWork != null) {
            Logger.warn("Failed work was not null, cancelling download work")
            // Cancelling and then pruning removes the failed records, so the next enqueue starts a
            // fresh job.
            workManager.cancelUniqueWork("download")
            workManager.pruneWork()
        }
    }
}
