/*
 * Sends one POST with a UTF-8 JSON body. run opens the connection with 5-second connect and read
 * timeouts, writes the body, and then hands the connection to the inherited deliver. Any exception
 * on the way, including a failed write or a connection that cannot be opened, is printed and
 * posted to client.handler as an ErrorCallbackRunnable.
 */
package ad.dialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * POSTs a JSON body off the main thread and posts the outcome to client.handler, as HttpGetTask
 * does for a GET.
 */
public class HttpPostTask extends HttpGetTask {
    public final String body;

    public HttpPostTask(NetworkClient client, String url, String body, NetworkClient.ResponseCallback callback) {
        super(client, url, callback);
        this.body = body;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            // Without doOutput set, HttpURLConnection refuses to give out the output stream used
            // below.
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The stream is closed before the connection is passed on, so the whole body has been
            // sent by then.
            try (OutputStream out = urlConnection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            deliver(urlConnection);
        } catch (Exception e) {
            e.printStackTrace();
            client.handler.post(new ErrorCallbackRunnable(this, e));
        }
    }
}
