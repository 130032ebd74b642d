/*
 * Application entry point. During onCreate it sets up logging, the security provider, analytics,
 * networking, image loading, fonts, notifications and an image cache, and it keeps static
 * references to the application context and the cache for other code. As a ForegroundListener it
 * records usage in AppPreferences: onAppOpened bumps an open counter, onAppStarted stamps the
 * start time, and onAppStopped adds the elapsed time to a stored total. The static getters return
 * null until onCreate has run the matching step.
 */
package fi.calvavex.lataamo;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import analytics.ActivityLifecycleObserver;
import analytics.UserTagManager;

import app.attributes.AppState;

import cache.CacheFactory;
import cache.ImageCache;

import fi.calvavex.lataamo.datasource.OfflineRepository;
import fi.calvavex.lataamo.notification.NotificationService;

import lifecycle.ActivityCallbacks;
import lifecycle.ForegroundListener;

import logging.Logger;

import app.network.GsonProvider;
import app.network.NetworkClient;

import app.account2.RemoteConfigManager;

import startup.LibraryInitializer;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import app.userreport.UserReportConfig;

import app.util.AppPreferences;
import app.util.CrashlyticsTree;
import app.util.Migrations;

import androidx.work.WorkManager;

public class LataamoApplication extends Application implements ForegroundListener {

    private static Context appContext;
    private static ImageCache imageCache;
    /**
     * Start of the current foreground session in epoch milliseconds. It is set by onAppStarted and
     * read by onAppStopped.
     */
    private static long startTime;

    private void initCacheClient(Context context) {
        UserReportConfig userReportConfig = new UserReportConfig(context);
        // The cache is keyed by the publisher and media ids from UserReportConfig. getImageCache
        // returns null until this has run in onCreate.
        imageCache = CacheFactory.create(context, userReportConfig.getPublisherId(), userReportConfig.getMediaId());
    }

    @Override
    public void onAppStopped() {
        // Adds this session's duration to the stored total open time
        long ms = System.currentTimeMillis() - startTime + AppPreferences.getOpenTime(this.getApplicationContext());
        // Example: a session started at 10000 and stopped at 15000, with a stored total of 20000,
        // logs and stores 25000.
        Logger.debug("Application open time %sms", ms);
        AppPreferences.setOpenTime(this.getApplicationContext(), ms);
    }

    @Override
    public void onAppOpened() {
        // The count is read, incremented and written back, so each call adds exactly one.
        int count = AppPreferences.getOpenCount(getApplicationContext()) + 1;
        Logger.debug("Application open count %s", count);
        AppPreferences.setOpenCount(this.getApplicationContext(), count);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getAppContext works for code initialised later in this method.
        appContext = this;

        // Logging is planted before the remaining setup so that the warnings and errors logged
        // below are recorded.
        Logger.plant(new CrashlyticsTree());

        // Updates the security provider. A repairable failure shows a Play services notification,
        // a non-repairable one is only logged, and startup continues in both cases.
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            // Prompt user to update Google Play services.
            Logger.warn(e, "User needs to update Google Play Services");
            GoogleApiAvailability.getInstance().showErrorNotification(this, e.getConnectionStatusCode());
        } catch (GooglePlayServicesNotAvailableException e) {
            // Google Play services is not available.
            Logger.error(e, "Google Play Services not available");
        }

        AppCenter.start(this, "YOUR_APP_CENTER_SECRET", Analytics.class, Crashes.class);

        RemoteConfigManager.fetchRemoteConfig();
        GsonProvider.init();
        NetworkClient.init(this.getApplicationContext());
        OfflineRepository.init(this.getApplicationContext());
        // Picasso is built on the OkHttp client from NetworkClient, so NetworkClient.init must
        // stay before this.
        Picasso.Builder picassoBuilder = new Picasso.Builder(getApplicationContext());
        picassoBuilder.downloader(new OkHttp3Downloader(NetworkClient.getOkHttpClient()));
        Picasso.setSingletonInstance(picassoBuilder.build());
        Migrations.run();

        AppState.init2();
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setFontAttrId(R.attr.fontPath)
                .setDefaultFontPath("fonts/OpenSans-Regular.ttf").build());

        LibraryInitializer.init(this.getApplicationContext());

        NotificationService.init(this.getApplicationContext());

        initCacheClient(this.getApplicationContext());

        UserTagManager.applyPreferences();

        // ActivityCallbacks is given this application as its ForegroundListener.
        registerCallbacks(new ActivityCallbacks(this));
        registerActivityLifecycleCallbacks(ActivityLifecycleObserver.INSTANCE);
        AppPreferences.initialize(this.getApplicationContext());

        WorkManager workScheduler = WorkManager.getInstance(this);
        // Cancels all work tagged download on each process start, then prunes finished work
        // records from WorkManager.
        workScheduler.cancelAllWorkByTag("download");
        workScheduler.pruneWork();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static ImageCache getImageCache() {
        return imageCache;
    }

    private void registerCallbacks(ActivityCallbacks listener) {
        this.registerActivityLifecycleCallbacks(listener);
    }

    @Override
    public void onAppStarted() {
        LataamoApplication.startTime = System.currentTimeMillis();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
