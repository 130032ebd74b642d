/*
 * Fetches issues and changes issue favourites through a Retrofit service created once for the
 * object. Most calls build a private NetworkResource subclass and return its Resource stream.
 * fetchIssueSync instead blocks on a Retrofit call and returns null on any failure. The favourite
 * requests also edit the issueFavorites map of AppState's userData in their onStart overrides.
 */
package app.account2

import app.attributes.AppState
import logging.Logger
import app.network.NetworkClient
import fi.calvavex.lataamo.model.Issue
import fi.calvavex.lataamo.model.api.GenericNetworkResponse
import fi.calvavex.lataamo.model.authentication.User
import fi.calvavex.lataamo.model.page.IssuesContent
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object IssueRepository {
    @JvmField val instance = this
    private val service = NetworkClient.getRetrofit().create(LataamoService::class.java)

    fun fetchFullIssue(issueId: Int): Observable<Resource<Issue>> =
        FullIssueRequest(issueId).result.subscribeOn(Schedulers.io())

    /**
     * Fetches the issue synchronously. This method should be only used outside the
     * UI thread.
     */
    fun fetchIssueSync(issueId: Int): Issue? {
        val call = service.getSynchronousFullIssue(issueId)

        try {
            // Any exception thrown by execute, such as a network failure, is caught below and
            // turned into null.
            val response = call.execute()

            if (response.isSuccessful) {
                // A successful status with an empty body is logged and still yields null, so
                // callers cannot tell it apart from a failed request.
                return response.body() ?: run {
                    Logger.log(
                        "Cannot fetch issue, response is null (code: ${response.code()}, message: ${response.message()})"
                    )
                    null
                }
            } else {
                Logger.log("Cannot fetch issue, request failed (code: ${response.code()}, message: ${response.message()})")
                return null
            }
        } catch (e: Exception) {
            Logger.error(
                e,
                "Cannot fetch issue, request failed"
            )

            return null
        }
    }

    /**
     * apiUrl and params go unchanged to getIssuesContent, so the caller chooses the endpoint. No
     * subscribeOn is added here, unlike fetchFullIssue.
     */
    fun fetchIssuesContent(
        apiUrl: String,
        params: Map<String, String>
    ): Observable<Resource<IssuesContent>> =
        IssuesContentRequest(apiUrl, params).result

    fun addIssueToFavorites(issueId: Int, user: User): Observable<Resource<GenericNetworkResponse>> =
        AddFavoriteRequest(user, issueId).result.subscribeOn(Schedulers.io())

    fun removeIssueFromFavorites(issueId: Int, user: User): Observable<Resource<GenericNetworkResponse>> =
        RemoveFavoriteRequest(user, issueId).result.subscribeOn(Schedulers.io())

    private class FullIssueRequest(private val issueId: Int) :
        NetworkResource<Issue>() {
        override fun createCall(): Observable<Issue> {
            return service.getFullIssue(issueId)
        }
    }

    private class IssuesContentRequest(
        private val apiUrl: String,
        private val params: Map<String, String>
    ) :
        NetworkResource<IssuesContent>() {
        override fun createCall(): Observable<IssuesContent> {
            return service.getIssuesContent(apiUrl, params)
        }
    }

    private class RemoveFavoriteRequest(
        private val user: User,
        private val issueId: Int
    ) :
        NetworkResource<GenericNetworkResponse>() {
        override fun createCall(): Observable<GenericNetworkResponse> {
            return service.removeFavoriteIssue(user.username, issueId)
        }

        /**
         * Removes the issue's id, used as a string key, from the favourites map. Nothing happens
         * when no user data is loaded.
         */
        override fun onStart() {
            AppState.getInstance().userData?.let { it.issueFavorites.remove(issueId.toString()) }
        }
    }

    private class AddFavoriteRequest(
        private val user: User,
        private val issueId: Int
    ) :
        NetworkResource<GenericNetworkResponse>() {
        override fun createCall(): Observable<GenericNetworkResponse> {
            return service.addFavoriteIssue(user.username, issueId)
        }

        /**
         * Marks the issue as a favourite by putting its string id with value 1. This is skipped
         * when userData is null.
         */
        override fun onStart() {
            AppState.getInstance().userData?.let { it.issueFavorites.put(issueId.toString(), 1) }
        }
    }
}
