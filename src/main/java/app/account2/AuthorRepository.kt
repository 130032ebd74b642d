/*
 * Fetches authors from the backend through a Retrofit-created LataamoService. A single author is
 * wrapped by NetworkResource, so subscribers first see a Loading state and then Loaded or Failure,
 * with the call subscribed on the io scheduler. Author lists are requested with a query map
 * holding only the filters passed, and the page content is reduced to its Author items.
 */
package app.account2

import app.network.NetworkClient
import fi.calvavex.lataamo.model.Author
import fi.calvavex.lataamo.model.page.AuthorsContent
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object AuthorRepository {
    private val service = NetworkClient.getRetrofit().create(LataamoService::class.java)

    fun getAuthor(authorId: Int): Observable<Resource<Author>> {
        return object : NetworkResource<Author>() {
            override fun createCall(): Observable<Author> {
                return service.getAuthor(authorId.toString())
            }
        }
            .result.subscribeOn(
                Schedulers.io())
    }

    fun getAuthors(
        limit: Int? = null,
        offset: Int? = null,
        order: String? = null,
        shuffle: Boolean? = null,
        authorId: List<Int>? = null,
        publication: Int? = null
    ): Observable<List<Author>> {
        val params = mutableMapOf<String, String>()

        limit?.let { params["limit"] = it.toString() }
        offset?.let { params["offset"] = it.toString() }
        order?.let { params["order"] = it }
        // A null filter is left out of the map rather than sent, and booleans go to the backend as
        // 1 or 0.
        shuffle?.let { params["shuffle"] = if (it) { "1" } else { "0" } }
        // Several ids join into one comma-separated value, e.g. [3, 7] becomes 3,7.
        authorId?.let { params["authorId"] = it.joinToString(",") }
        publication?.let { params["publication"] = it.toString() }

        return service.getAuthorsContent(params).map(AuthorsContentMapper)
    }

    /**
     * The safe cast drops items that are not Author instances, so the list can be shorter than the
     * page's item list.
     */
    private object AuthorsContentMapper : (AuthorsContent) -> List<Author> {
        override fun invoke(content: AuthorsContent): List<Author> =
            content.items.mapNotNull { it as? Author }
    }

}
