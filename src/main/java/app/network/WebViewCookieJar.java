/*
 * Connects OkHttp's cookie handling to Android's WebView CookieManager, so HTTP calls and web
 * views read and write one cookie store. Loading fetches the manager's cookie string for the URL
 * and parses each ";"-separated entry. Saving writes each response cookie back.
 */
package app.network;

import android.webkit.CookieManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class WebViewCookieJar implements CookieJar {

    @Override
    public List<Cookie> loadForRequest(final HttpUrl url) {

        final CookieManager cookieManager =
            CookieManager.getInstance();

        // The URL-decoded form is the key passed to the manager, so an escape such as %2F is
        // looked up as "/".
        final String urlString =
            URLDecoder.decode(url.toString());

        final String cookieString = cookieManager.getCookie(urlString);

        if (cookieString == null || cookieString.isEmpty()) {
            return Collections.emptyList();
        }

        final String[] cookieHeaders =
            cookieString.split(";");

        final List<Cookie> cookies =
            new ArrayList<>(cookieHeaders.length);

        for (final String header : cookieHeaders) {
            // Cookie.parse returns null for entries it cannot parse, and those are dropped instead
            // of failing the request.
            final Cookie cookie = Cookie.parse(url, header);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveFromResponse(final HttpUrl url, final List<Cookie> cookies) {

        final CookieManager manager =
            CookieManager.getInstance();

        final String urlString = url.toString();
        // An empty list clears every cookie in the manager, not only those for this URL.
        if (cookies.isEmpty()) {
            manager.removeAllCookies(null);
        } else {
            for (final Cookie cookie : cookies) {
                // Cookie.toString() produces a Set-Cookie-style string, attributes included, which
                // setCookie accepts.
                manager.setCookie(urlString, cookie.toString());
            }
        }
    }
}
