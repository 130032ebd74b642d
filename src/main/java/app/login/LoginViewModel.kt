/*
 * Runs a voucher login off the main thread and reports the result on it, through LiveData for the
 * typed code, a message text and the logged-in user, plus a cancel event fired by three click
 * handlers. Each login subscription joins a CompositeDisposable, which onCleared clears so that
 * results arriving later are dropped.
 */
package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.Resource
import app.account2.UserSessionManager
import app.util.SingleLiveEvent
import fi.calvavex.lataamo.LataamoApplication
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.authentication.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger

/**
 * Voucher login: the code typed in inputText is sent on the first button; a user given back by
 * the server arrives in loginResponseUser, a refused code leaves a message. The second button and
 * the toolbar close the screen through cancel.
 */
class LoginViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    val inputText = MutableLiveData<String>()

    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    val cancel = SingleLiveEvent<Boolean>()

    private val mutableUser = SingleLiveEvent<User>()
    val loginResponseUser: LiveData<User> = mutableUser

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun onFirstButtonClick() {
        // A null input becomes an empty string, and the trimmed code is sent even when empty; "
        // ab " is sent as "ab".
        val code = inputText.value.orEmpty().trim()
        // Each tap starts a new request, and earlier ones are not cancelled, so their results may
        // still arrive.
        val disposable = UserSessionManager.voucherLogin(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                when (res) {
                    is Resource.Loading -> mutableMessage.value = null
                    is Resource.Loaded -> {
                        val user = res.data.user
                        // A Loaded result without a user counts as a refused code and shows the
                        // same error text.
                        if (user != null) {
                            mutableUser.value = user
                        } else {
                            mutableMessage.value = errorText()
                        }
                    }
                    else -> mutableMessage.value = errorText()
                }
            }, { e ->
                Logger.error(e, "Voucher login failed")
                // Stream failures are logged and then shown with the same text as a refusal.
                mutableMessage.value = errorText()
            })
        disposables.add(disposable)
    }

    fun onSecondButtonClick() {
        cancel.fire()
    }

    fun onToolbarClick() {
        cancel.fire()
    }

    fun onBackClick() {
        cancel.fire()
    }

    private fun errorText() = LataamoApplication.getAppContext().getString(R.string.voucher_login_error)
}
