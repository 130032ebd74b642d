/*
 * Keeps app-wide session state in one singleton: the signed-in user, their user data and the
 * offline content catalogue, each in an observable field, plus a cached analytics id. init2() must
 * run first, because getInstance(), login() and the static helpers all go through the instance.
 * login() asks the server for the session and stores the user. It then fetches the user data and
 * refreshes an optional binding, while offline stories and issues are reloaded from local storage
 * on the calling thread.
 */
package app.attributes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import fi.calvavex.lataamo.LataamoApplication;
import fi.calvavex.lataamo.activities.LoginActivity;
import fi.calvavex.lataamo.datasource.OfflineRepository;
import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.model.Story;
import fi.calvavex.lataamo.model.authentication.Authentication;
import fi.calvavex.lataamo.model.authentication.User;
import fi.calvavex.lataamo.model.authentication.UserData;
import fi.calvavex.lataamo.model.offline.OfflineData;
import fi.calvavex.lataamo.network.LataamoService;

import io.reactivex.schedulers.Schedulers;

import app.network.ErrorHandlingObserver;
import app.network.NetworkClient;

import analytics.UserTagManager;

import app.util.ConnectivityMonitor;
import app.util.ContentAccess;

public class AppState {

    /**
     * Set only by init2(); volatile so a thread reading it after init sees the new object.
     * getInstance() and login() throw while it is null.
     */
    private static volatile AppState INSTANCE = null;
    private ObservableField<User> userLiveData = new ObservableField<>();
    private ObservableField<UserData> userDataLiveData = new ObservableField<>();
    private ObservableField<OfflineData> offlineDataLiveData = new ObservableField<>();
    private String shogunId;
    private boolean enabled = true;
    private AppState() {
    }

    public static AppState getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("LataamoState not init()ed");
        }

        return INSTANCE;
    }

    /**
     * Order matters: the instance must exist before setOfflineData() and before logout(), since
     * login() checks INSTANCE and writes through it.
     */
    public static void init2() {
        INSTANCE = new AppState();
        INSTANCE.setOfflineData(new OfflineData());
        logout();
    }


    /**
     * Runs the same authentication request as login with no binding, no forced login and no
     * activity. It does not clear the stored user itself.
     */
    public static void logout() {
        login(null, false, null);
    }

    public static void login(final ViewDataBinding dataBinding, final Activity activity) {
        login(dataBinding, false, activity);
    }

    public static void login(final ViewDataBinding dataBinding, Boolean forceLogin) {
       login(dataBinding, forceLogin, null);
    }
    /**
     * Returns at once: the network work finishes later, while offline data is rebuilt before
     * return. With forceLogin true and an activity, the login screen opens if
     * ContentAccess.isLoggedIn() is false after the response.
     */
    public static void login(final ViewDataBinding dataBinding, boolean forceLogin, final Activity activity) {
        if (INSTANCE == null) {
            throw new IllegalStateException("LataamoState not init()ed");
        }

        LataamoService service = NetworkClient.getRetrofit().create(LataamoService.class);

        // observeOn(Schedulers.io()) delivers onNext on an I/O thread, so the user is set and the
        // binding invalidated off the main thread.
        service.getAuthenticate()
                .observeOn(Schedulers.io())
                .subscribe(new ErrorHandlingObserver<Authentication>(activity) {
                    @Override
                    public void onNext(Authentication authentication) {

                        // Only this code stores a user; any other code leaves the previous user in
                        // place.
                        if ("logged_in".equals(authentication.getCode())) {
                            INSTANCE.setUser(authentication.getUser());
                            // User data is fetched by username only once the user is known, and
                            // the binding is invalidated when this second response arrives.
                            service.getUserData(authentication.getUser().getUsername())
                                    .observeOn(Schedulers.io())
                                    .subscribe(new ErrorHandlingObserver<UserData>() {
                                        @Override
                                        public void onNext(UserData userData) {
                                            INSTANCE.setUserData(userData);

                                            if (dataBinding != null) {
                                                dataBinding.invalidateAll();
                                            }
                                        }
                                    });

                          UserTagManager userTagManager = UserTagManager.instance;
                          userTagManager.setUserId(authentication.getUser().getAnalyticsId());

                          // The analytics id is persisted only when tracking is allowed;
                          // after an opt-out an empty string is stored.
                          if (!userTagManager.isTrackingOptedOut()) {
                            saveShogunId(authentication.getUser().getAnalyticsId());
                          } else {
                            saveShogunId("");
                          }
                        }
                        // Checked for every response, logged in or not, so a session cap reported
                        // alongside any code reaches the connectivity monitor.
                        if ("too_many_sessions".equals(authentication.getLogoutReason())){
                          ConnectivityMonitor.INSTANCE.reportTooManySessions(authentication.getLogoutTime());
                        }
                        if (forceLogin && !ContentAccess.isLoggedIn()) {
                            if (activity != null) {
                                LoginActivity.launch(activity);
                            }
                        }
                    }
                });

        // Built in a fresh object and swapped in with one set, so observers see one change rather
        // than one per story or issue.
        final OfflineData offlineDataTemp = new OfflineData();
        for (Story s : OfflineRepository.loadAllStories()) {
            offlineDataTemp.addStory(s);
        }
        for (Issue i : OfflineRepository.loadAllIssues()) {
            offlineDataTemp.addIssue(i);
        }

        INSTANCE.setOfflineData(offlineDataTemp);
    }

    public OfflineData getOfflineData() {
        return offlineDataLiveData.get();
    }


    public void setOfflineData(OfflineData offlineData) {
        offlineDataLiveData.set(offlineData);
    }


    public void addUserListener(Observable.OnPropertyChangedCallback callback) {
        userLiveData.addOnPropertyChangedCallback(callback);
    }

    public void removeUserListener(Observable.OnPropertyChangedCallback callback) {
        userLiveData.removeOnPropertyChangedCallback(callback);
    }

    public User getUser() {
        return userLiveData.get();
    }
    public UserData getUserData() {
        return userDataLiveData.get();
    }

    public void setUser(User user) {
        this.userLiveData.set(user);
    }

    public void setUserData(UserData userData) {
        this.userDataLiveData.set(userData);
    }

    /**
     * Joins role ids with commas; e.g. roles {3, 7} give "3,7", because the loop's trailing comma
     * is deleted. No user or no roles yields "0".
     */
    public static String getRolesString() {
        if (INSTANCE.getUser() == null || INSTANCE.getUser().getRoles().length < 1) {
            return "0";
        }

        StringBuilder roles = new StringBuilder();
        for (int i: INSTANCE.getUser().getRoles()) {
            roles.append(i).append(",");
        }
        roles.deleteCharAt(roles.length() - 1);

        return roles.toString();
    }

    /**
     * Reads the preference, defaulting to "", only while nothing is cached and no user is set.
     * After that the cached value is returned; with a user set and nothing cached, the result is
     * null.
     */
    public static String getShogunId() {
      if (INSTANCE.shogunId == null && INSTANCE.getUser() == null) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LataamoApplication.getAppContext());
        INSTANCE.shogunId = prefs.getString("shogunid", "");
      }
      return INSTANCE.shogunId;
    }


    /**
     * apply() writes the preference asynchronously, so the field is updated as well and
     * getShogunId() sees the new value at once.
     */
    public static void saveShogunId(String shogunId) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LataamoApplication.getAppContext());
      prefs.edit().putString("shogunid", shogunId).apply();
      INSTANCE.shogunId = shogunId;
    }

  @SuppressLint("HardwareIds")
  public static String getAndroidId() {
      return Settings.Secure.getString(LataamoApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
  }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
