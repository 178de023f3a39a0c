/*
 * Runs one HTTP GET on the worker thread that NetworkClient.fetchAsync starts, and hands the
 * result back through client.handler, so callbacks run on that handler's thread. A 200 reply is
 * read line by line into one string. A different status is passed on as its code, and an exception
 * while connecting or reading is passed on as the exception.
 */
package ad.dialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpGetTask implements Runnable {
    public final NetworkClient client;
    public final String url;
    public final NetworkClient.ResponseCallback callback;

    public HttpGetTask(NetworkClient client, String url, NetworkClient.ResponseCallback callback) {
        this.client = client;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setRequestMethod("GET");
            // No request body is sent, and caching is off, so each call reaches the server.
            urlConnection.setDoOutput(false);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            //连接
            urlConnection.connect();
            deliver(urlConnection);
        } catch (Exception e) {
            e.printStackTrace();
            client.handler.post(new ErrorCallbackRunnable(this, e));
        }
    }

    /** Reads the reply and posts it to client.handler: the body on a 200, else the status code. */
    void deliver(HttpURLConnection urlConnection) throws IOException {
        StringBuilder sb = new StringBuilder();
        int responseCode = urlConnection.getResponseCode();
        //如果请求响应码是200，则请求成功 URLConnection.HTTP_OK表示HTTP请求响应成功，此常量的值为200
        if (responseCode == HttpURLConnection.HTTP_OK) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                String line;
                // readLine drops line breaks, so a body of several lines arrives joined with no
                // separators.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            }
            client.handler.post(new SuccessCallbackRunnable(this, sb));
        } else {
            client.handler.post(new NetworkErrorRunnable(this, responseCode));
        }
    }
}
