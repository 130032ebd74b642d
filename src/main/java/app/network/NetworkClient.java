/*
 * Builds the single Retrofit instance and the OkHttpClient under it. init(context) must run once,
 * after GsonProvider.init() because it calls getGson(), and before either getter; otherwise the
 * getters throw IllegalStateException, and a second init also throws. Requests share cookies with
 * the WebView, send a formatted User-Agent, use a 64 MB disk cache, and Rx calls subscribe on the
 * IO scheduler.
 */
package app.network;

import android.content.Context;

import fi.calvavex.lataamo.R;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    public static OkHttpClient getOkHttpClient() {
        // Checks retrofit rather than okHttpClient; retrofit is assigned last in init, so a
        // non-null retrofit means both fields are set.
        if(retrofit == null) {
            throw new IllegalStateException("NetworkClient is not init()ed");
        }
        return okHttpClient;
    }

    public static Retrofit getRetrofit() {
        if(retrofit == null) {
            throw new IllegalStateException("NetworkClient is not init()ed");
        }
        return retrofit;
    }

    public static void init(Context context) {
        if(retrofit != null) {
            throw new IllegalStateException("NetworkClient is already init()ed");
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS);

        httpClientBuilder.cookieJar(new WebViewCookieJar());
        // The user_agent resource is a format string filled with 255 and the system http.agent
        // property.
        httpClientBuilder.addInterceptor(new UserAgentInterceptor(context.getString(R.string.user_agent, 255, System.getProperty("http.agent"))));
        // 64 * 1024 * 1024 = 67,108,864 bytes, stored in the app's cache directory.
        httpClientBuilder.cache(new Cache(context.getCacheDir(), 64 * 1024 * 1024));

        // Allow up to 30 simultaneous requests
        Dispatcher dispatcher = new Dispatcher();
        // Only the total limit changes; the per-host limit keeps OkHttp's default.
        dispatcher.setMaxRequests(30);
        httpClientBuilder.dispatcher(dispatcher);

        okHttpClient = httpClientBuilder.build();
        retrofitBuilder.client(okHttpClient);

        retrofit = retrofitBuilder.build();
    }
}
