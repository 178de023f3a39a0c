// Stand-in for the app's API server (http://203.0.113.10:9991) and ad configuration server
// (http://203.0.113.10:233), which can't be had.
// The stand-in server's state, in memory, seeded from standin-data.json beside this file.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class State {

    /** An account. Field names are the data file's keys. */
    static final class User {
        int userId;
        String userName;
        String password;
        String phone;
        String nickName;
        String avatar;
        int points;
        int groupId;
        String groupName;
    }

    /** Bytes served back under their path, e.g. an uploaded avatar. */
    static final class StoredFile {
        final String contentType;
        final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** A media file the server makes up (Media): its length, the Referer it insists on, its HLS variants. */
    static final class MediaFile {
        int seconds;
        String referer;
        List<Integer> variants;
    }

    /** A video page the parse service knows: the media file it plays and the headers that go with it. */
    static final class Page {
        String media;
        Map<String, String> header;
    }

    /** Where a user stopped in a video (addViewLog), handed back as the detail's playInfo. */
    static final class ViewLog {
        int playSourceIndex;
        int urlIndex;
        long curProgress;
    }

    /** A direct-sold (zhike) ad: type 1 an image splash (tuPian), type 2 a video (shiPin); h5 its landing page. */
    static final class ZhikeAd {
        String zhikeId;
        int type;
        String beiZhu;
        String tuPian;
        String shiPin;
        String h5;
    }

    /** The data file's shape. */
    private static final class Seed {
        List<User> accounts;
        User newAccount;
        boolean phoneRegisterOpen;
        JsonObject startup;
        Map<String, Integer> rewards;
        List<JsonObject> vods;
        Map<String, MediaFile> media;
        Map<String, Page> pages;
        Map<String, JsonObject> adConfigs;
        List<ZhikeAd> zhikeAds;
    }

    final List<User> users = new ArrayList<>();
    final Map<String, Integer> sessions = new HashMap<>();    // session token -> userId
    final Map<String, String> smsCodes = new HashMap<>();     // phone -> last code issued
    final Map<String, StoredFile> files = new HashMap<>();    // path without leading "/" -> bytes
    final User newAccount;                                    // points and group of a new account
    final JsonObject startup;                                 // the StartBean
    final Map<String, Integer> rewards;                       // points per signIn, share, comment, danmu, watch
    boolean phoneRegisterOpen;
    final List<JsonObject> vods;                              // the VodBeans, "{server}" standing for this server
    final Map<String, MediaFile> media;                       // file name under /media/ -> what it is
    final Map<String, Page> pages;                            // file name under /page/ -> what it plays
    final Map<String, ViewLog> viewLogs = new HashMap<>();    // "userId:vodId" -> last place
    final Map<String, Long> progress = new HashMap<>();       // "userId:vodId:nid:source" -> ms
    final List<String> danmaku = new ArrayList<>();           // "vodId@seconds:text"
    final Map<String, JsonObject> adConfigs;                  // ad account (fumiId) -> its ad configuration
    final List<ZhikeAd> zhikeAds;
    final Map<Integer, Integer> zhikeServed = new HashMap<>(); // zhike type -> how many were served
    final List<Map<String, String>> adReports = new ArrayList<>(); // what the ad layer reported, in order

    private State(Seed seed) {
        users.addAll(seed.accounts);
        newAccount = seed.newAccount;
        startup = seed.startup;
        rewards = seed.rewards;
        phoneRegisterOpen = seed.phoneRegisterOpen;
        vods = seed.vods;
        media = seed.media;
        pages = seed.pages;
        adConfigs = seed.adConfigs;
        zhikeAds = seed.zhikeAds;
    }

    static State load(String resource) {
        try (InputStream in = State.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("missing on the class path: " + resource);
            }
            return new State(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The account whose user name or phone is this, or null. */
    User findUser(String nameOrPhone) {
        for (User u : users) {
            if (nameOrPhone.equals(u.userName) || nameOrPhone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    JsonObject vod(int vodId) {
        for (JsonObject v : vods) {
            if (v.get("vod_id").getAsInt() == vodId) {
                return v;
            }
        }
        return null;
    }

    User userById(int userId) {
        for (User u : users) {
            if (u.userId == userId) {
                return u;
            }
        }
        return null;
    }

    User addUser(String userName, String password, String phone) {
        User u = new User();
        u.userId = users.stream().mapToInt(x -> x.userId).max().orElse(0) + 1;
        u.userName = userName;
        u.password = password;
        u.phone = phone;
        u.nickName = userName;
        u.avatar = "";
        u.points = newAccount.points;
        u.groupId = newAccount.groupId;
        u.groupName = newAccount.groupName;
        users.add(u);
        return u;
    }

    String newSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.userId);
        return token;
    }

    /** The user as the app's UserInfoBean reads it. */
    static Map<String, Object> userInfo(User u) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", u.userId);
        info.put("userName", u.userName);
        info.put("nickName", u.nickName);
        info.put("avatar", u.avatar == null ? "" : u.avatar);
        info.put("groupId", u.groupId);
        info.put("groupName", u.groupName);
        info.put("points", u.points);
        return info;
    }
}
