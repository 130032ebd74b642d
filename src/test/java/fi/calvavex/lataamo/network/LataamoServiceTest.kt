/*
 * Runs the app's Retrofit LataamoService, built by NetworkClient, against the Backend started
 * before each test, covering story paging and order, favourites, sign-in and vouchers. setUp
 * starts Backend before creating the service, so every test talks to a running backend. signIn
 * posts the login form directly, as the web view would, and copies the session cookie into
 * CookieManager under base_url. The later calls in a test then expect to be answered as that user.
 * httpCode turns the outcome of a call into a status number, so that refusals can be asserted as
 * plain codes.
 */
package fi.calvavex.lataamo.network

import android.webkit.CookieManager
import app.network.NetworkClient
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.api.Voucher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import testing.AppTestRunner
import testing.Backend
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The app's own LataamoService (as NetworkClient builds it) against the backend stand-in. */
@RunWith(AppTestRunner::class)
class LataamoServiceTest {

    /**
     * Set in setUp; reading it before setUp has run throws UninitializedPropertyAccessException.
     */
    private lateinit var service: LataamoService
    /**
     * A getter, so each use asks Robolectric for the current application, which is used only to
     * read string resources.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.start()
        service = NetworkClient.getRetrofit().create(LataamoService::class.java)
    }

    /** The web view's part of signing in: the form at login_url, its cookie into the web view's store. */
    private fun signIn(username: String, password: String) {
        val form = URL(app.getString(R.string.login_url)).openConnection() as HttpURLConnection
        // Redirects are off so that the 302 and its Location and Set-Cookie headers are read from
        // the form's own response, not from the page it points to.
        form.instanceFollowRedirects = false
        form.requestMethod = "POST"
        form.doOutput = true
        form.outputStream.use {
            // Both fields are URL-encoded, so a '&' or '=' inside a password cannot split the form
            // body into extra fields.
            it.write("username=${URLEncoder.encode(username, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}".toByteArray())
        }
        assertEquals(302, form.responseCode)
        assertEquals(app.getString(R.string.login_ok_url), form.getHeaderField("Location"))
        // The cookie is stored under base_url; the later service calls in the test are expected to
        // count as signed in because of it.
        CookieManager.getInstance().setCookie(app.getString(R.string.base_url), form.getHeaderField("Set-Cookie"))
    }

    /**
     * Any normal return counts as 200, and an HttpException gives its status, for example 401 for
     * a favourite added without a session. Any other exception is not caught and fails the test.
     */
    private fun httpCode(call: () -> Unit): Int =
        try { call(); 200 } catch (e: HttpException) { e.code() }

    @Test
    fun storiesOfAnAuthorComeInTheAskedOrderAndPageByOffset() {
        // Formats author_url with author id 3, which is the id the writer and artist check below
        // looks for.
        val author = app.getString(R.string.author_url, 3)
        // The string arguments go through as given: a page of 20 from offset 0, and an order whose
        // leading '-' makes it newest first, as the date check below requires.
        val newest = service.getStories(author, null, "20", "0", "-published_start").blockingFirst().stories
        assertTrue(newest.size > 1)
        // The author may be credited as a writer or as an artist, so both lists are searched.
        assertTrue(newest.all { s -> (s.writers + s.artists).any { it.id == 3 } })
        val dates = newest.map { it.originalPublicationDate }
        assertEquals(dates.sortedDescending(), dates)

        // A page of 1 at offset 1 must be exactly the second newest story: for newest ids [a, b,
        // c] it gives [b].
        val second = service.getStories(author, null, "1", "1", "-published_start").blockingFirst().stories
        assertEquals(listOf(newest[1].id), second.map { it.id })
        val oldest = service.getStories(author, null, "20", "0", "published_start").blockingFirst().stories
        assertEquals(newest.map { it.id }.reversed(), oldest.map { it.id })
    }

    @Test
    fun favouriteNeedsASessionThenIsListedAndRemoved() {
        // Any story will do because only its id is used; order "title" just picks a fixed first
        // one.
        val story = service.getStories(null, null, "1", "0", "title").blockingFirst().stories[0].id
        // No cookie has been stored yet in this test, so adding a favourite is refused with 401.
        assertEquals(401, httpCode { service.addFavoriteStory("lukija", story).blockingFirst() })

        signIn("lukija", "lukija1")
        service.addFavoriteStory("lukija", story).blockingFirst()
        assertTrue(service.getFavoriteStories("lukija").blockingFirst().items.any { it.id == story })
        // storyFavorites is keyed by the id as a string, so the Int id is converted before the
        // lookup.
        assertTrue(service.getUserData("lukija").blockingFirst().storyFavorites.containsKey(story.toString()))

        service.removeFavoriteStory("lukija", story).blockingFirst()
        assertFalse(service.getFavoriteStories("lukija").blockingFirst().items.any { it.id == story })
        // Even with a session, an unknown story id is answered with 404 rather than being
        // accepted.
        assertEquals(404, httpCode { service.addFavoriteStory("lukija", 999999).blockingFirst() })
    }

    @Test
    fun signingInOnTheFormMakesAuthenticateAnswerWithTheUser() {
        // Before any form sign-in, authenticate answers with a code and not with an HTTP error.
        assertEquals("not_logged_in", service.authenticate.blockingFirst().code)

        signIn("tilaaja", "tilaaja1")
        val auth = service.authenticate.blockingFirst()
        assertEquals("logged_in", auth.code)
        assertEquals("tilaaja", auth.user.username)
        // The role id 3 is what this user is expected to carry after signing in.
        assertTrue(auth.user.roles.contains(3))
    }

    @Test
    fun unknownAndExpiredVouchersAreRefused() {
        // An unknown code and an expired code are both refused with the same 403.
        assertEquals(403, httpCode { service.voucherAuthenticate(Voucher("EI-OLE-1")).blockingFirst() })
        assertEquals(403, httpCode { service.voucherAuthenticate(Voucher("VANHA-2020")).blockingFirst() })
        // The refused vouchers must leave no cookie behind, or the valid voucher below would not
        // prove anything.
        assertNull(CookieManager.getInstance().getCookie(app.getString(R.string.base_url)))

        val user = service.voucherAuthenticate(Voucher("LUKU-2030")).blockingFirst().user
        // An accepted voucher signs the app in, so authenticate then reports the same user that
        // the voucher returned.
        assertEquals(user!!.username, service.authenticate.blockingFirst().user.username)
    }
}
