/*
 * Sends navigation and screen-open events to Firebase Analytics. Each tracking method gets the
 * analytics instance and first refreshes the shared user properties from AppState and the opt-out
 * flag. It then builds a Bundle of parameters and logs it under "nav" or "openScreen". Page
 * details are flattened with a "page_" prefix, and issue or story details use a "content_" prefix.
 * Both open-screen methods flush the image cache after logging.
 */
package analytics

import android.os.Bundle
import app.attributes.AppState
import com.google.firebase.analytics.FirebaseAnalytics
import fi.calvavex.lataamo.LataamoApplication
import fi.calvavex.lataamo.datasource.OfflineRepository
import fi.calvavex.lataamo.model.Issue
import fi.calvavex.lataamo.model.Story
import logging.Logger
import app.util.ContentAccess

object AnalyticsTracker {
    /** Java and older callers reach the object by this name. */
    @JvmField
    val instance = this

    /**
     * Fixed at 1; it is logged once when the object initializes and sent with every event as a
     * string user property.
     */
    private val environmentType: Int = 1

    init {
        Logger.log("Environment type set to %s", environmentType)
    }

    data class PageInfo @JvmOverloads constructor(
        val pageType: String,
        val pageName: String,
        val categoryName: String? = null,
        val pageTitle: String? = null
    ) {
        override fun toString() =
            "Page(pageType=$pageType, pageName=$pageName, categoryName=$categoryName, pageTitle=$pageTitle)"
    }

    /**
     * A null category or title is still put into the bundle, as a key with a null value, rather
     * than being left out.
     */
    private fun PageInfo.bundle(): Bundle {
        val b = Bundle()
        b.putString("page_pageType", pageType)
        b.putString("page_pageName", pageName)
        b.putString("page_pageTitle", pageTitle)
        b.putString("page_categoryName", categoryName)

        return b
    }

    /**
     * Runs before every logEvent here, so each event carries the current login state, roles and
     * device id.
     */
    private fun setUserProperties(analytics: FirebaseAnalytics) {
        analytics.setUserProperty("environmentType", ("" + environmentType))

        // The account id is sent only while tracking is not opted out; passing null clears the
        // property in Firebase.
        analytics.setUserProperty(
            "user_sanomaAccountID",
            if (!UserTagManager.isTrackingOptedOut) AppState.getShogunId() else null
        );
        analytics.setUserProperty("user_mobID", AppState.getAndroidId())
        analytics.setUserProperty("user_customerType", AppState.getRolesString())
        analytics.setUserProperty("user_isLoggedIn", if (AppState.getInstance().user != null) "1" else "0")
    }

    /**
     * Each entry becomes a user property named by its key, with its integer value turned into a
     * string; an empty map sets nothing.
     */
    fun setConsents(consentMap: Map<String, Int>) {
        val analytics = FirebaseAnalytics.getInstance(LataamoApplication.getAppContext())
        consentMap.forEach { (t, u) -> analytics.setUserProperty(t,"" + u) }
    }

    /**
     * The logout reason and the optional time are set as user properties rather than event
     * parameters, so they stay on later events until they are set again.
     */
    fun trackLogout(category: String, reason: String, logoutTime: String?) {
        val a = FirebaseAnalytics.getInstance(LataamoApplication.getAppContext())
        setUserProperties(a)

        a.setUserProperty("user_logoutReason", reason)
        if (logoutTime != null) a.setUserProperty("user_logoutTime", logoutTime)

        val b = Bundle()
        b.putString("eventCategory", category)
        b.putString("eventAction", "logout")
        a.logEvent("nav", b)
    }

    fun trackEvent(category: String?, action: String?) {
        sendNavEvent(category, action)
    }

    fun trackEventWithLabel(category: String?, action: String?, label: String?) {
        sendNavEvent(category, action, label)
    }

    /**
     * A missing label becomes "-" and a missing value becomes "0", so both parameters are always
     * present, while category and action may be null. For example, sendNavEvent("menu", "open")
     * logs label "-" and value "0".
     */
    fun sendNavEvent(category: String?, action: String?, label: String? = null, value: String? = null) {
        val a = FirebaseAnalytics.getInstance(LataamoApplication.getAppContext())
        setUserProperties(a)
        val b = Bundle()
        b.putString("eventCategory", category)
        b.putString("eventAction", action)
        b.putString("eventLabel", if (label != null) label else "-")
        b.putString("eventValue", if (value != null) value else "0")
        a.logEvent("nav", b)
    }

    /**
     * Delegates to trackStoryOpened with no story, so the openScreen event carries only the page
     * parameters.
     */
    fun trackScreen(page: PageInfo?) {
        trackStoryOpened(page, null, null)
    }

    fun trackIssueOpened(page: PageInfo?, issue: Issue?, searchString: String? = null) {
        val a = FirebaseAnalytics.getInstance(LataamoApplication.getAppContext())
        setUserProperties(a)

        val b = Bundle()

        if (page != null) b.putAll(page.bundle())

        if (issue != null) {
            b.putString("content_issueTitle", issue.title)
            b.putInt("content_issueId", issue.id)
            // content_pageNr holds the page count of the issue.
            b.putInt("content_pageNr", issue.pageCount)

            b.putString("content_searchString", searchString)
            b.putFloat("content_rating", issue.averageRating)
            b.putBoolean("content_isFavoriteIssue", issue.isFavorite)
            b.putInt("content_publication", issue.publicationId)

            b.putString(
                "content_contentType",
                if (OfflineRepository.isIssueDownloaded(issue.id)) "offline" else "online"
            )
            b.putString("content_usageType", ContentAccess.usageType())
        }

        a.logEvent("openScreen", b)
        LataamoApplication.getImageCache().flush()
    }

    fun trackStoryOpened(page: PageInfo?, story: Story? = null, searchString: String? = null) {
        val a = FirebaseAnalytics.getInstance(LataamoApplication.getAppContext())
        setUserProperties(a)

        val b = Bundle()

        if (page != null) b.putAll(page.bundle())

        if (story != null) {
            b.putString("content_storyTitle", story.title)
            b.putInt("content_storyId", story.id)
            b.putInt("content_pageNr", story.pageCount)
            b.putString("content_character", story.characterNames)
            b.putString("content_author", story.getArtistNames())

            b.putString("content_searchString", searchString)
            b.putFloat("content_rating", story.averageRating)
            // A story counts as free only when its required role is exactly 2.
            b.putBoolean("content_isFree", story.requiredRole == 2)
            b.putBoolean("content_favouriteStory", story.isFavorite)

            b.putString(
                "content_contentType",
                if (OfflineRepository.isStoryDownloaded(story.id)) "offline" else "online"
            )
            b.putString("content_usageType", ContentAccess.usageType())
        }

        a.logEvent("openScreen", b)
        LataamoApplication.getImageCache().flush()
    }
}
