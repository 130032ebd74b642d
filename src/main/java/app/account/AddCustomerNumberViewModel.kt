/*
 * Collects a customer number form, checks it, sends it through UserSessionManager and reports
 * every step as one stream of SubmitEvent values. The form fields are exposed as MutableLiveData
 * for the view to fill. submitCustomerNumber reads them, emits ADD_STARTED, and then either emits
 * FORM_DATA_ERROR or makes a remote request whose response code is mapped to an event. On success,
 * and for an already-entitled code, fetchUserData re-authenticates and emits USER_DATA_LOADED or
 * USER_DATA_LOAD_FAILED. userState derives a loading flag from the same events, and all
 * subscriptions share one CompositeDisposable that is disposed in onCleared.
 */
package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.account2.UserSessionManager
import app.account2.Resource
import app.attributes.AppState
import app.util.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger

class AddCustomerNumberViewModel : ViewModel() {

  enum class SubmitEvent {
    ADD_STARTED,
    ADD_SUCCEEDED,
    ADD_FAILED,
    USER_DATA_LOADED,
    USER_DATA_LOAD_FAILED,
    FORM_DATA_ERROR,
    NETWORK_ERROR,
    NUMBER_ALREADY_IN_USE
  }

  enum class UserDataState {
    IDLE,
    LOADING
  }

  private val disposables = CompositeDisposable()

  val customerNumber = MutableLiveData<String>()
  /**
   * The name fields start filled with the current user's stored names, or empty strings when those
   * are null.
   */
  val firstName = MutableLiveData<String>(AppState.getInstance().user.firstName.orEmpty())
  val lastName = MutableLiveData<String>(AppState.getInstance().user.lastName.orEmpty())
  val postalCode = MutableLiveData<String>()
  val confirmEvent = SingleLiveEvent<Boolean>()

  private val _state = SingleLiveEvent<SubmitEvent>()
  val state: LiveData<SubmitEvent> = _state
  /**
   * LOADING holds only while the latest event is ADD_STARTED. Any later event turns it back to
   * IDLE, including the ADD_SUCCEEDED that fetchUserData sets.
   */
  val userState: LiveData<UserDataState> = state.map { state ->
    when (state) {
      SubmitEvent.ADD_STARTED -> UserDataState.LOADING
      else -> UserDataState.IDLE
    }
  }

  override fun onCleared() {
    // Disposing stops pending requests, so no callback writes state after the ViewModel is gone.
    disposables.dispose()
    super.onCleared()
  }

  fun fireConfirmEvent() {
    confirmEvent.fire()
  }

  private fun fetchUserData() {
    // ADD_SUCCEEDED is emitted before authenticate starts. Observers therefore see success first,
    // then USER_DATA_LOADED or USER_DATA_LOAD_FAILED once the call answers.
    _state.value = SubmitEvent.ADD_SUCCEEDED
    val disposable = UserSessionManager.authenticate()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { res ->
        when (res) {
          is Resource.Loaded -> {
            _state.value = SubmitEvent.USER_DATA_LOADED
            Logger.info("User data loaded")
          }
          is Resource.Failure -> {
            _state.value = SubmitEvent.USER_DATA_LOAD_FAILED
            Logger.error(res.throwable, "User data load failed")
          }
          else -> {}
        }
      }
    disposables.add(disposable)
  }

  fun submitCustomerNumber() {
    // ADD_STARTED comes first, so userState shows loading even when validation fails right away;
    // FORM_DATA_ERROR then returns it to IDLE.
    _state.value = SubmitEvent.ADD_STARTED
    val firstName = firstName.value
    val lastName = lastName.value
    val customerNumber = customerNumber.value
    val postalCode = postalCode.value
    val user = AppState.getInstance().user

    // isNullOrBlank also rejects whitespace-only input. For example, a postal code of "  " gives
    // FORM_DATA_ERROR and no request is sent.
    if (
      firstName.isNullOrBlank() ||
      lastName.isNullOrBlank() ||
      customerNumber.isNullOrBlank() ||
      postalCode.isNullOrBlank() ||
      user == null
    ) {
      _state.value = SubmitEvent.FORM_DATA_ERROR
    } else {
      val disposable =
        UserSessionManager.requestCustomerNumber(user, firstName, lastName, customerNumber, postalCode)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ res ->
            when (res) {
              is Resource.Loaded -> {
                // Comparing with true makes a null success count as failure, so it goes on to the
                // code mapping.
                if (res.data.success == true) {
                  Logger.info("Customer number added successfully to ${user?.username}")
                  fetchUserData()
                } else {
                  Logger.warn("Customer number add failed: ${res.data.message} (${res.data.code})")
                  // An unknown or null code falls to ADD_FAILED. "user_already_has_reading_rights"
                  // is handled like a success and reloads user data.
                  when (res.data.code) {
                    "bad_request", "no_subscription_found", "unauthorized_access" -> {
                      _state.value = SubmitEvent.ADD_FAILED
                    }
                    "user_already_has_reading_rights" -> {
                      fetchUserData()
                    }
                    "customer_number_already_in_use" -> {
                      _state.value = SubmitEvent.NUMBER_ALREADY_IN_USE
                    }
                    "network_error" -> {
                      _state.value = SubmitEvent.NETWORK_ERROR
                    }
                    else -> {
                      _state.value = SubmitEvent.ADD_FAILED
                    }
                  }
                }
              }
              is Resource.Failure -> {
                Logger.error(res.throwable, "Failed to set customer number: ${res.reason}")
                _state.value = SubmitEvent.ADD_FAILED
              }
              else -> {
                // Ignore
              }
            }
          }, { error ->
            CustomerNumberErrorHandler(error)
            // Errors raised by the stream itself, outside Resource, are logged and also reported
            // as ADD_FAILED, so the loading state still ends.
            _state.value = SubmitEvent.ADD_FAILED
          })
      disposables.add(disposable)
    }
  }

  object CustomerNumberErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      Logger.error(error, "Failed to add customer number")
    }
  }
}
