/*
 * Holds the signed-in session as a singleton: authentication, customer-number registration,
 * voucher login and remote logout are NetworkResource subclasses whose result observables callers
 * subscribe to. AuthenticateCall stores the user and user data in the shared AppState.
 * shouldShowVerifyEmailDialog keeps its own cached UserData and fetch time, which logout resets
 * along with cookies, AppState fields, the analytics user id and the download queue.
 * hasEnoughMemory is a standalone device check that ShareImageLoader also uses.
 */
package app.account2

import android.app.ActivityManager
import android.content.Context
import logging.Logger
import analytics.AnalyticsTracker
import analytics.UserTagManager
import app.attributes.AppState
import app.network.NetworkClient
import app.util.ConnectivityMonitor
import fi.calvavex.lataamo.LataamoApplication
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.datasource.OfflineRepository
import fi.calvavex.lataamo.model.api.CustomerNumberRequest
import fi.calvavex.lataamo.model.api.CustomerNumberResponse
import fi.calvavex.lataamo.model.api.Voucher
import fi.calvavex.lataamo.model.api.VoucherLoginResponse
import fi.calvavex.lataamo.model.authentication.Authentication
import fi.calvavex.lataamo.model.authentication.User
import fi.calvavex.lataamo.model.authentication.UserData
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import okhttp3.HttpUrl
import okhttp3.ResponseBody
import retrofit2.HttpException

object UserSessionManager {

    /**
     * One Retrofit service instance is shared by every call class in this object.
     */
    private val service: LataamoService = NetworkClient.getRetrofit().create(LataamoService::class.java)
    private val sessionStore: AppState = AppState.getInstance()

    /**
     * Cache for shouldShowVerifyEmailDialog only, kept separate from the userData field in
     * AppState.
     */
    private var userData: UserData? = null
    private var lastFetchTime: Long = 0

    /**
     * Tracks the in-flight verify-email request so a newer call can hand its answer to an older
     * waiting subject.
     */
    private var verifyEmailSubscription : Disposable? = null
    private var verifyEmailResult : BehaviorSubject<Boolean>? = null

    fun logout() {
        val applicationDomain = HttpUrl.parse(LataamoApplication.getAppContext().getString(R.string.base_url))

        // Cookie clearing is skipped if base_url does not parse as a URL; the emptied list is
        // saved back for the same domain.
        applicationDomain?.let {
            val httpClient = NetworkClient.getOkHttpClient()
            val cookies = httpClient.cookieJar().loadForRequest(applicationDomain)
            cookies.clear()
            httpClient.cookieJar().saveFromResponse(applicationDomain, cookies)
        }

        AppState.getInstance().userData = null
        AppState.getInstance().user = null
        AppState.saveShogunId("")

        UserTagManager.clearUserId()
        // Zeroing these makes the next verify-email check fetch fresh data rather than reuse the
        // previous user's cached data.
        lastFetchTime = 0
        userData = null

        AnalyticsTracker.sendNavEvent(
            category = "settings - main",
            action = "logout"
        )

        //When logged out, do we want this to be reseted as well?
        OfflineRepository.clearDownloadQueue()
    }

    /**
     * totalMem is in bytes, so dividing by 1024³ gives GiB. For example, 2,147,483,648 bytes gives
     * 2.0, which passes, while 1.5 GiB fails the 1.7 threshold.
     */
    fun hasEnoughMemory(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem.toFloat()  / (1024f*1024f*1024f) >= 1.7f //1.7GB memory
    }

    fun authenticate(): Observable<Resource<Boolean>> {
            return AuthenticateCall().result
    }

     fun requestCustomerNumber(user: User, firstName: String, lastName: String, customerNumber: String, postalCode: String): Observable<Resource<CustomerNumberResponse>> {
        return AddCustomerNumberCall(firstName, lastName, customerNumber, postalCode, user).result
    }


    /**
     * LogOutCall clears local state in its onStart and onError hooks, not only after the server
     * replies.
     */
    fun logOutRemote(): Observable<Resource<ResponseBody>> {
        return LogOutCall().result
    }

    // This should be placed in a separate manager
    fun voucherLogin(voucherCode: String): Observable<Resource<VoucherLoginResponse>> {
        return VoucherLoginCall(voucherCode).result
    }

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that attaches after the answer
     * has been pushed still receives it. The cache is used whenever orderStatus is not 1;
     * otherwise it is used only within 60 s of the last fetch. For a fetch at t=0, a call at
     * 59,000 ms reuses the cache and one at 61,000 ms refetches.
     */
    fun shouldShowVerifyEmailDialog(): Observable<Boolean> {
        val result = BehaviorSubject.create<Boolean>()
        val now: Long = System.currentTimeMillis()

        userData?.let {
            // Do not get the cached value always. If the app is stay in background for a long period the value should be called again. Check once in a minute.
            if ( it.settings.orderStatus != 1 || lastFetchTime + 60 * 1000 >= now) {
                result.onNext(it.settings.showVerifyEmailDialog)
                return result
            }
        }

        // Without a username nothing can be fetched, so false is returned with no network call.
        if (sessionStore.user?.username == null) {
            result.onNext(false)
            return result
        }

        // If the earlier request is still running, its waiting subject is subscribed to the new
        // result and then receives this call's answer. The old request is then disposed.
        verifyEmailSubscription?.let {
            if (!it.isDisposed) {
                verifyEmailResult?.let { pending -> result.subscribe(pending) }
            }
            it.dispose()
        }
        verifyEmailResult = result

        Logger.info("Fetching user e-mail verification status")

        // lastFetchTime records when the request started, not when it finished.
        verifyEmailSubscription = service.getUserData(sessionStore.user?.username)
            .observeOn(Schedulers.io())
            .subscribe({ data1 ->
                lastFetchTime = now
                userData = data1

                result.onNext( data1.settings.showVerifyEmailDialog )
            }, {
                Logger.e(it, "Failed to fetch user data for ${sessionStore.user?.username}")
                // Errors answer false and leave the cache untouched, so the next call tries again.
                result.onNext(false)
            })

        return result
    }

    /**
     * When the server rejects the request, its error body is parsed as a CustomerNumberResponse so
     * the caller gets the server's details as a normal value. An HttpException is raised only when
     * there is no error body or it converts to null.
     */
    class AddCustomerNumberCall(private val firstName: String,
                               private val lastName: String,
                               private val customerNumber: String,
                               private val postalCode: String,
                               private val user: User)
        : NetworkResource<CustomerNumberResponse>() {
        override fun createCall(): Observable<CustomerNumberResponse> {
            val custBody = CustomerNumberRequest(firstName, lastName, customerNumber, postalCode)

            return service.addCustomerNumber(user.username, custBody)
                .flatMap { response ->
                    if (response.isSuccessful) {
                        Observable.just(response.body())
                    } else {
                        // Try to parse the error body into a response
                        val converter = NetworkClient.getRetrofit()
                            .responseBodyConverter<CustomerNumberResponse>(
                                CustomerNumberResponse::class.java, arrayOfNulls<Annotation>(0)
                            )

                        val errorBody = response.errorBody()
                        errorBody?.let {
                            val convertedBody = converter.convert(it)
                            convertedBody?.let {
                                Observable.just(convertedBody)
                            } ?: Observable.error(HttpException(response))

                        } ?: Observable.error(HttpException(response))
                    }
                }
        }
    }

    /**
     * Any code other than "logged_in" becomes an error, and a "too_many_sessions" logout reason is
     * reported with its logout time first. On success the user data is fetched by username and
     * zipped with the authentication. AppState is written only once both are present, and then
     * true is emitted.
     */
    class AuthenticateCall : NetworkResource<Boolean>() {

        override fun createCall(): Observable<Boolean> {

            return service.getAuthenticate()
                .flatMap {
                    if (it.code != "logged_in") {

                        if (it.logoutReason == "too_many_sessions") {
                            ConnectivityMonitor.reportTooManySessions(it.logoutTime)
                        }

                        Observable.error(IllegalStateException("Authentication failed with code: ${it.code}"))
                    } else {
                        Observable.zip(Observable.just(it), service.getUserData(it.user?.username), BiFunction<Authentication, UserData, Pair<Authentication, UserData>> { t1, t2 ->
                            Pair(t1, t2)
                        })
                    }
                }
                .map {
                    sessionStore.user = it.first.user
                    sessionStore.userData = it.second
                    true
                }
        }

    }

    class LogOutCall : NetworkResource<ResponseBody>() {

        override fun createCall(): Observable<ResponseBody> {
            return service.logOut()
        }

        override fun onStart() {
            logout()
        }

        override fun onError() {
            logout()
        }

    }


    /**
     * The voucher response is passed through as is; no session state is stored here.
     */
    class VoucherLoginCall(private val voucherCode: String) : NetworkResource<VoucherLoginResponse>() {

        override fun createCall(): Observable<VoucherLoginResponse> {

            return service.voucherAuthenticate(Voucher(voucherCode))
        }

    }
}
