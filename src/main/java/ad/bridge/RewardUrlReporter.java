/*
 * Sends a reward notice to the statistics host as a GET request, with a JSON payload and a URL as
 * query parameters. It runs as a Runnable so the blocking network call can sit off the calling
 * thread. A 200 response body is read and joined; any exception is only printed.
 */
package ad.bridge;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import ad.dialog.NetworkClient;

public final class RewardUrlReporter implements Runnable {
    public final String json;
    public final String url;

    public RewardUrlReporter(String json, String url) {
        this.json = json;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // Both values are URL-encoded so characters such as & or = in them cannot break the
            // query string.
            String encodedJson = URLEncoder.encode(this.json, "utf-8");
            String encodedUrl = URLEncoder.encode(this.url, "utf-8");
            HttpURLConnection conn = (HttpURLConnection)
                    (new URL(NetworkClient.host() + "/reward?url="
                            + encodedUrl + "&json=" + encodedJson))
                            .openConnection();
            conn.connect();
            // Only a 200 response has its body read; other codes end the run silently.
            if (conn.getResponseCode() == 200) {
                InputStream bin = conn.getInputStream();
                StringBuilder s = new StringBuilder();

                // Lines are joined without separators; try-with-resources closes the reader and
                // its stream.
                try (BufferedReader rd = new BufferedReader(new InputStreamReader(bin))) {
                    String ln;
                    while ((ln = rd.readLine()) != null) {
                        s.append(ln);
                    }
                }

                s.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
