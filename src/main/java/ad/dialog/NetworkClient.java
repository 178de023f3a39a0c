/*
 * Sends reports to the ad server without waiting for results, and offers a small async GET helper.
 * The lazily created shared instance owns a Handler, and request results are posted back through
 * it. reportZhike sends its values as a GET query, and reportStatistics passes a JSON string to
 * HttpPostTask on a new thread. Both do nothing unless AdManager.config exists and isStatistic is
 * true, and both swallow exceptions.
 */
package ad.dialog;

import android.os.Handler;

import ad.bridge.AdManager;

public class NetworkClient {

    public static NetworkClient instance;

    /**
     * new Handler() binds to the looper of the thread that creates the instance, so the first
     * getInstance call needs a thread with a looper, normally the main thread.
     */
    public Handler handler = new Handler();

    /** The ad server; the system property vod.server, the same setting as the API's, points it elsewhere. */
    public static String host() {
        return System.getProperty("vod.server", "http://203.0.113.10:233");
    }



    public static NetworkClient getInstance() {

        if (instance == null) {

            instance = new NetworkClient();

        }

        return instance;

    }



    /**
     * Reports only when config exists and isStatistic() is true. Values are appended to the query as
     * they are, and any exception is printed and dropped.
     */
    public static void reportZhike(String zhikeId, String description, int type, int status) {

        try {

            if (AdManager.config != null) {

                if (AdManager.config.isStatistic()) {

                    //埋点

                    String url = NetworkClient.host() + "/zhikeTongji?zhikeId=" + zhikeId + "&beizhu=" + description + "&type=" + type + "&state=" + status;

                    NetworkClient.getInstance().fetchAsync(url, new SilentCallback());

                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }



    /**
     * eventType follows the callers' comments: 1 is exposure, 2 is click, 3 is show failure and 4
     * is unknown error. Both numbers are sent as JSON strings.
     */
    public static void reportStatistics(int adType, int eventType) {

        try {

            if (AdManager.config != null) {

                if (AdManager.config.isStatistic()) {

                    //埋点

                    String body = "{\"fumiId\":\"" + AdManager.fumiId + "\",\"type\":\"" + adType + "\",\"status\":\"" + eventType + "\"}";

                    NetworkClient client = NetworkClient.getInstance();

                    QuietCallback callback = new QuietCallback();

                    try {

                        new Thread(new HttpPostTask(client, NetworkClient.host() + "/system/data/statistics/add", body, callback)).start();

                    } catch (Exception e) {

                        e.printStackTrace();

                        AdManager.stackTraceOf(e);

                    }

                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }





    /**
     * Returns at once, and the GET runs on a new thread. If starting that thread throws, onFailure
     * is posted to handler instead.
     */
    public void fetchAsync(String url, ResponseCallback callback) {

        try {

            new Thread(new HttpGetTask(this, url, callback)).start();



        } catch (Exception e) {

            e.printStackTrace();

            handler.post(new ErrorCallbackTask(this, callback, e));

        }

    }





    public interface ResponseCallback {

        void onFailure(String message);



        void onSuccess(String json);

    }





}
