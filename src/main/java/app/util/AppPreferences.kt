/*
 * Keeps the app's settings, counters and last choices in one private SharedPreferences file,
 * opened through the application context. Numbers and flags are stored as longs, ints and
 * booleans. Objects such as the last issue or the selected author and character go through read
 * and write as Gson JSON strings, and sort choices are stored as enum names. Every setter saves
 * with apply(), so the next read sees the new value at once while the disk write happens in the
 * background. The consent getters read fixed resource values, not this file.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import app.network.GsonProvider
import app.readerstate.ReadingMode
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.Author
import fi.calvavex.lataamo.model.Character
import fi.calvavex.lataamo.model.Issue
import fi.calvavex.lataamo.model.SortFilterOption
import java.util.Date

/**
 * The app's stored settings and counters, in one preferences file. Objects are kept as JSON.
 */
object AppPreferences {

    /**
     * Renaming the file or any key below leaves values stored under the old name unread, so each
     * getter falls back to its default.
     */
    private const val FILE = "app_preferences"
    private const val OPEN_TIME = "open_time"
    private const val OPEN_COUNT = "open_count"
    private const val LAST_ISSUE = "last_issue"
    private const val FEEDBACK_BANNER_SHOWN = "feedback_banner_shown"
    private const val FEEDBACK_SENT = "feedback_sent"
    private const val FEEDBACK_COUNTER = "feedback_counter"
    private const val SELECTED_AUTHOR = "selected_author"
    private const val SELECTED_CHARACTER = "selected_character"
    private const val SELECTED_SORT = "selected_sort"
    private const val POCKETBOOK_SORT = "pocketbook_sort"
    private const val VERSION_UPDATED = "version_updated"
    private const val LOGIN_REQUIRED = "login_required"
    private const val NOTIFICATIONS_ENABLED = "notifications_enabled"
    private const val CONSENT_SHOWN = "consent_shown"
    private const val READER_INSTRUCTIONS_SHOWN = "reader_instructions_shown"
    private const val READER_INSTRUCTIONS_DATE = "reader_instructions_date"
    private const val READING_MODE_PANEL = "reading_mode_panel"

    /**
     * Android returns one cached instance per file name within the process, so calling this on
     * every access does not reload the file.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /**
     * Returns null when the key is absent; otherwise Gson parses the stored JSON into the given
     * class, leaving unset any fields the JSON lacks.
     */
    private fun <T> read(context: Context, key: String, type: Class<T>): T? =
        prefs(context).getString(key, null)?.let { GsonProvider.getGson().fromJson(it, type) }

    private fun write(context: Context, key: String, value: Any?) {
        // A null value gives putString a null string, which removes the key, so
        // setSelectedAuthor(context, null) makes the next getSelectedAuthor return null.
        prefs(context).edit().putString(key, value?.let { GsonProvider.getGson().toJson(it) }).apply()
    }

    /** Opens the preferences file at start, so later reads find it loaded. */
    @JvmStatic
    fun initialize(context: Context) {
        prefs(context)
    }

    /** Total time the app has been open, in milliseconds. */
    @JvmStatic
    fun getOpenTime(context: Context): Long = prefs(context).getLong(OPEN_TIME, 0)

    /**
     * Returns the same stored value as getOpenTime.
     */
    @JvmStatic
    fun getTimeOpenedMillis(context: Context): Long = getOpenTime(context)

    /**
     * Overwrites the stored total rather than adding to it: with 60000 stored and a 5000 ms
     * session, the caller must write 65000 itself.
     */
    @JvmStatic
    fun setOpenTime(context: Context, millis: Long) = prefs(context).edit().putLong(OPEN_TIME, millis).apply()

    @JvmStatic
    fun getOpenCount(context: Context): Int = prefs(context).getInt(OPEN_COUNT, 0)

    @JvmStatic
    fun getAppOpenCount(context: Context): Int = getOpenCount(context)

    /**
     * Replaces the count; nothing here increments it.
     */
    @JvmStatic
    fun setOpenCount(context: Context, count: Int) = prefs(context).edit().putInt(OPEN_COUNT, count).apply()

    /** The issue last opened in the reader, offered to continue on the front page. */
    @JvmStatic
    fun getContinueIssue(context: Context): Issue? = read(context, LAST_ISSUE, Issue::class.java)

    /**
     * The whole Issue is stored as JSON, so getContinueIssue returns it as it was when saved.
     */
    @JvmStatic
    fun saveLastIssue(context: Context, issue: Issue) = write(context, LAST_ISSUE, issue)

    /**
     * Reads the feedback-banner flag, false until setFeedbackBannerShown stores true.
     */
    @JvmStatic
    fun hasShownReview(context: Context): Boolean = prefs(context).getBoolean(FEEDBACK_BANNER_SHOWN, false)

    @JvmStatic
    fun setFeedbackBannerShown(context: Context, shown: Boolean) =
        prefs(context).edit().putBoolean(FEEDBACK_BANNER_SHOWN, shown).apply()

    /**
     * Reads the feedback-sent flag written by setFeedbackSent, not the banner flag.
     */
    @JvmStatic
    fun hasShownFeedback(context: Context): Boolean = prefs(context).getBoolean(FEEDBACK_SENT, false)

    @JvmStatic
    fun setFeedbackSent(context: Context, sent: Boolean) = prefs(context).edit().putBoolean(FEEDBACK_SENT, sent).apply()

    @JvmStatic
    fun setFeedbackCounter(context: Context, count: Int) = prefs(context).edit().putInt(FEEDBACK_COUNTER, count).apply()

    @JvmStatic
    fun getSelectedAuthor(context: Context): Author? = read(context, SELECTED_AUTHOR, Author::class.java)

    @JvmStatic
    fun setSelectedAuthor(context: Context, author: Author?) = write(context, SELECTED_AUTHOR, author)

    @JvmStatic
    fun getSelectedCharacter(context: Context): Character? = read(context, SELECTED_CHARACTER, Character::class.java)

    @JvmStatic
    fun setSelectedCharacter(context: Context, character: Character?) = write(context, SELECTED_CHARACTER, character)

    /** A browser's stored sort, newest first until another is chosen. */
    private fun readSort(context: Context, key: String): SortFilterOption = SortFilterOption(
        SortFilterOption.SortFilterType.valueOf(
            prefs(context).getString(key, null) ?: SortFilterOption.SortFilterType.DATE_ASC.name
        )
    )

    /** The story browser's sort. */
    @JvmStatic
    fun getSelectedSortOption(context: Context): SortFilterOption = readSort(context, SELECTED_SORT)

    /**
     * A null option stores a null name, which removes the key, so the next getSelectedSortOption
     * falls back to DATE_ASC.
     */
    @JvmStatic
    fun setSelectedSortOption(context: Context, sort: SortFilterOption?) =
        prefs(context).edit().putString(SELECTED_SORT, sort?.type?.name).apply()

    /** The pocketbook browser's sort. */
    @JvmStatic
    fun getSortOption(context: Context): SortFilterOption = readSort(context, POCKETBOOK_SORT)

    /**
     * Only the type's name is stored; readSort rebuilds the option from it, and a name matching no
     * SortFilterType constant makes valueOf throw there.
     */
    @JvmStatic
    fun setSortOption(context: Context, sort: SortFilterOption) =
        prefs(context).edit().putString(POCKETBOOK_SORT, sort.type.name).apply()

    /** Set when the app has been updated from an earlier version. */
    @JvmStatic
    fun isVersionUpdated(context: Context): Boolean = prefs(context).getBoolean(VERSION_UPDATED, false)

    /**
     * Always writes true, which isVersionUpdated then reports.
     */
    @JvmStatic
    fun acknowledgeVersionUpdate(context: Context) = prefs(context).edit().putBoolean(VERSION_UPDATED, true).apply()

    @JvmStatic
    fun setLoginRequired(context: Context, required: Boolean) =
        prefs(context).edit().putBoolean(LOGIN_REQUIRED, required).apply()

    @JvmStatic
    fun getNotificationsEnabled(context: Context): Boolean = prefs(context).getBoolean(NOTIFICATIONS_ENABLED, false)

    @JvmStatic
    fun setNotificationsEnabled(context: Context, enabled: Boolean) =
        prefs(context).edit().putBoolean(NOTIFICATIONS_ENABLED, enabled).apply()

    @JvmStatic
    fun isConsentShown(context: Context): Boolean = prefs(context).getBoolean(CONSENT_SHOWN, false)

    @JvmStatic
    fun setConsentShown(context: Context, shown: Boolean) = prefs(context).edit().putBoolean(CONSENT_SHOWN, shown).apply()

    /** The consent service's account, property and privacy manager, from the app's resources. */
    @JvmStatic
    fun getConsentAccountId(context: Context): Int = context.resources.getInteger(R.integer.consent_account_id)

    @JvmStatic
    fun getConsentPropertyName(context: Context): String = context.getString(R.string.consent_property_name)

    @JvmStatic
    fun getConsentPropertyId(context: Context): Int = context.resources.getInteger(R.integer.consent_property_id)

    @JvmStatic
    fun getPrivacyManagerId(context: Context): String = context.getString(R.string.consent_privacy_manager_id)

    @JvmStatic
    fun areReaderInstructionsShown(context: Context): Boolean =
        prefs(context).getBoolean(READER_INSTRUCTIONS_SHOWN, false)

    @JvmStatic
    fun setReaderInstructionsShown(context: Context, shown: Boolean) =
        prefs(context).edit().putBoolean(READER_INSTRUCTIONS_SHOWN, shown).apply()

    /** When the reader's instructions were last shown; null before the first time. */
    @JvmStatic
    fun getReaderInstructionsShownDate(context: Context): Date? =
        prefs(context).getLong(READER_INSTRUCTIONS_DATE, 0).takeIf { it > 0 }?.let { Date(it) }

    /**
     * Stored as epoch milliseconds; a date whose time is 0 or less reads back as null.
     */
    @JvmStatic
    fun setReaderInstructionsShownDate(context: Context, date: Date) =
        prefs(context).edit().putLong(READER_INSTRUCTIONS_DATE, date.time).apply()

    /** The reader's last mode: panel by panel (from the first panel) or whole pages. */
    @JvmStatic
    fun getReadingMode(context: Context): ReadingMode =
        if (prefs(context).getBoolean(READING_MODE_PANEL, false)) ReadingMode.Panel(0) else ReadingMode.Page()

    /**
     * Only whether the mode is Panel is kept, so a Panel at index 5 comes back as Panel(0), and
     * any other mode comes back as Page().
     */
    @JvmStatic
    fun setReadingMode(context: Context, mode: ReadingMode) =
        prefs(context).edit().putBoolean(READING_MODE_PANEL, mode is ReadingMode.Panel).apply()
}
