package app.url;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import cn.mahua.av.play.ParseOptions;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Turns a page address into a playable one through the play source's parse services: each candidate gets
 * the address appended and answers {"code":1,"data":{"url":...,"header":{...}}}. Candidates are tried in
 * order from curFailIndex; the first answer goes to onSuccess with its candidate's index, and when none
 * answers, onError. Runs on a thread of its own; a newer parse makes an older one's results void.
 */
public final class JiexiParser {

    public static final JiexiParser INSTANCE = new JiexiParser();

    private final OkHttpClient http = new OkHttpClient();
    private final Gson gson = new Gson();
    private volatile int latest;

    private JiexiParser() {
    }

    public void parse(String url, String playUrl, ParseOptions options, CastCallback callback, int curFailIndex) {
        String address = playUrl != null ? playUrl : url;
        List<String> candidates = options.getParseUrls();
        int ticket = ++latest;
        new Thread(() -> {
            for (int i = Math.max(curFailIndex, 0); i < candidates.size() && ticket == latest; i++) {
                callback.onProgress("正在解析第" + (i + 1) + "/" + candidates.size() + "条线路...");
                Request request = new Request.Builder().url(candidates.get(i) + address).build();
                try (Response response = http.newCall(request).execute()) {
                    JsonObject reply = gson.fromJson(response.body().string(), JsonObject.class);
                    if (ticket == latest && reply != null && reply.has("code") && reply.get("code").getAsInt() == 1) {
                        JsonObject data = reply.getAsJsonObject("data");
                        String found = data.has("url") ? data.get("url").getAsString() : "";
                        @SuppressWarnings("unchecked")
                        Map<String, String> headers = data.has("header") ? gson.fromJson(data.get("header"), Map.class) : null;
                        callback.onSuccess(found, i, headers);
                        return;
                    }
                } catch (Exception e) {
                    // this candidate failed: try the next one
                }
            }
            if (ticket == latest) {
                callback.onError();
            }
        }, "jiexi").start();
    }
}
