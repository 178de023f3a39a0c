/*
 * Downloads the remote config for a user name and caches the raw JSON. On the first successful
 * fetch it parses the config and posts SDK start-up to the handler. A non-200 status, a null
 * config, a nonzero "code" field or a thrown exception marks initialization failed, and nothing
 * here clears that flag. After the fetch, a pending splash request marked fromGdt is either
 * replayed through AdManager.showSplash or failed with a message. Errors also go to the
 * ZhikeLoadCallback.
 */
package ad.bridge;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import ad.dialog.NetworkClient;

    public final class ConfigFetcher implements Runnable {
        public final ZhikeLoadCallback callback;
        public final Application application;
        public final String userName;

        public ConfigFetcher(String userName, ZhikeLoadCallback zhikeLoadCallback, Application application) {
            this.userName = userName;
            this.callback = zhikeLoadCallback;
            this.application = application;
        }

        @Override
        public void run() {
            try {
                // The user name is URL-encoded as UTF-8 and appended as the only query parameter.
                URL url = new URL(NetworkClient.host() + "/getConfig?userName=" + URLEncoder.encode(this.userName, "UTF-8"));
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                // Only the connect timeout is set, at 5000 ms.
                httpURLConnection.setConnectTimeout(5000);
                httpURLConnection.connect();
                if (httpURLConnection.getResponseCode() == 200) {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    StringBuilder sb = new StringBuilder();
                    // Lines are joined without separators. Try-with-resources closes the reader
                    // when reading ends or fails.
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            }
                            sb.append(line);
                        }
                    }
                    // The response is cached before its "code" field is checked, so an error
                    // response also replaces the stored JSON.
                    String json = sb.toString();
                    // Cache the raw config for later starts
                    AdManager.application.getSharedPreferences("fumi", Context.MODE_PRIVATE).edit().putString("KEY_JSON", json).apply();
                    // Parsing and SDK start happen only while no ad manager exists. Later fetches
                    // only refresh the cache and the failure flag.
                    if (AdManager.adManager == null) {
                        AdManager.parseConfig(json);
                        AdManager.handler.post(new SplashSuccessRunnable(this));
                    }
                    if (AdManager.config == null) {
                        AdManager.setInitFailed(true);
                    }
                    // optInt gives 0 when "code" is absent, which counts as success. Text that is
                    // not valid JSON throws here and lands in the catch block, after the cache
                    // write and any parse above.
                    if (new JSONObject(json).optInt("code") != 0) {
                        AdManager.setInitFailed(true);
                    }
                } else {
                    AdManager.setInitFailed(true);
                }
                // Only a pending splash request that came from the Gdt path is resolved here;
                // other requests are left alone.
                if (AdManager.pendingSplash != null && AdManager.pendingSplash.fromGdt) {
                    if (AdManager.config != null) {
                        // Replayed on the main thread, after the SDK init posted above.
                        AdManager.handler.post(() -> AdManager.showSplash(AdManager.pendingSplash.activity, AdManager.pendingSplash.group, AdManager.pendingSplash.listener));
                    } else {
                        // Without a config, the stored listener is told the splash failed and
                        // nothing is replayed.
                        AdManager.notifySplashResult(AdManager.pendingSplash.listener, false, "初始化失败");
                    }
                }
            } catch (Exception e) {
                this.callback.onError("初始化请求错误" + AdManager.stackTraceOf(e));
                Log.e("mediation", "初始化请求错误");
                e.printStackTrace();
                AdManager.setInitFailed(true);
                // The pending request is read once into a local, then checked and used from that
                // local.
                AdManager.SplashRequest splashRequest = AdManager.pendingSplash;
                if (splashRequest != null && splashRequest.fromGdt) {
                    AdManager.notifySplashResult(splashRequest.listener, false, "初始化请求错误" + AdManager.stackTraceOf(e));
                }
            }
        }
    }
