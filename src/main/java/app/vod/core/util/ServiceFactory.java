/*
 * Builds Retrofit services over one shared OkHttp client whose cookie jar keeps cookies per host,
 * both in a memory map and in the "cookies" preferences, so that a session the server set is sent
 * again after a restart. create reuses one Retrofit until baseUrl() changes; the jar merges new
 * cookies with kept ones by name and sends only unexpired ones that match the request.
 */
package app.vod.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services. The login state rides on the server's cookies, which the client keeps in
 * memory and in the app's preferences (so that they outlive a restart, as the stored user does) and sends
 * with every later request.
 */
public final class ServiceFactory {

    public static final ServiceFactory INSTANCE = new ServiceFactory();

    /** The API server; the system property vod.server (e.g. http://127.0.0.1:8080) points it elsewhere. */
    public static final String DEFAULT_BASE_URL = "http://203.0.113.10:9991/";

    /**
     * Per host, the cookies as last merged; a host missing here is loaded from the preferences
     * once by cookiesFor. Both jar methods synchronize on this map.
     */
    private static final Map<String, List<Cookie>> COOKIES = new HashMap<>();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            synchronized (COOKIES) {
                List<Cookie> kept = new ArrayList<>();
                // Each incoming cookie replaces the kept one of the same name: with sid and lang
                // kept and a reply setting sid, the host ends with lang and the new sid.
                for (Cookie old : cookiesFor(url)) {
                    if (!containsName(cookies, old.name())) {
                        kept.add(old);
                    }
                }
                kept.addAll(cookies);
                COOKIES.put(url.host(), kept);
                // Stored as each cookie's Set-Cookie text, which cookiesFor parses back; the set
                // replaces the host's earlier entry.
                Set<String> stored = new HashSet<>();
                for (Cookie cookie : kept) {
                    stored.add(cookie.toString());
                }
                prefs().edit().putStringSet(url.host(), stored).apply();
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            synchronized (COOKIES) {
                List<Cookie> live = new ArrayList<>();
                for (Cookie cookie : cookiesFor(url)) {
                    // Expired cookies and ones whose domain, path or secure flag don't match are
                    // left out of the request but stay in the store.
                    if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                        live.add(cookie);
                    }
                }
                return live;
            }
        }
    }).build();

    private static Retrofit retrofit;

    private ServiceFactory() {
    }

    /** The API server's base URL, ending in "/". */
    public static String baseUrl() {
        // A set vod.server gets a trailing slash appended, since Retrofit requires a base URL that
        // ends in one.
        String server = System.getProperty("vod.server");
        return server == null ? DEFAULT_BASE_URL : server + "/";
    }

    public static synchronized <T> T create(Class<T> service) {
        String base = baseUrl();
        // Synchronized so that concurrent callers share one Retrofit; it is rebuilt only when the
        // base URL string differs, for example after vod.server is set.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(base)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(CLIENT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    /** The host's cookies; after a restart, those kept in the preferences, read once. */
    private static List<Cookie> cookiesFor(HttpUrl url) {
        List<Cookie> cookies = COOKIES.get(url.host());
        if (cookies == null) {
            cookies = new ArrayList<>();
            for (String stored : prefs().getStringSet(url.host(), Collections.emptySet())) {
                // Parsed against the request URL; a string that Cookie.parse rejects is dropped.
                Cookie cookie = Cookie.parse(url, stored);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
            // Cached even when empty, so the preferences are read only once per host.
            COOKIES.put(url.host(), cookies);
        }
        return cookies;
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    private static boolean containsName(List<Cookie> cookies, String name) {
        for (Cookie cookie : cookies) {
            if (cookie.name().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
