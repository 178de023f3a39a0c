// Stand-in for the app's API server (http://203.0.113.10:9991) and ad configuration server
// (http://203.0.113.10:233), which can't be had.
// The stand-in server's state, in memory, seeded from standin-data.json beside this file.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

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
        int agentId;        // the agent (user id) the account is bound to, 0 for none
        String inviteCode;
        String signDay;     // the last day the account signed in, e.g. "2024-05-01"
    }

    /**
     * A video in a user's watch history (viewLog), where the user stopped in it (handed back as the detail's
     * playInfo). Field names are the app's keys.
     */
    static final class Watched {
        transient int userId;
        String vod_id;
        String vodName;
        String vodImgUrl = "";
        String percent;
        int typeId;
        String vodSelectedWorks = "";
        int urlIndex;
        long curProgress;
        int playSourceIndex;
    }

    /** A user's log of a video (ulog); type 2 is a favourite. */
    static final class UserLog {
        int id;
        int userId;
        int vodId;
        String type;
    }

    /** A comment on a video. */
    static final class Comment {
        int vodId;
        String nickName;
        String content;
    }

    /** A feedback entry (gbook); reply stays "" until someone answers. */
    static final class Feedback {
        String content;
        String reply = "";
    }

    /** A message of the message centre. */
    static final class Message {
        int id;
        String title;
        String time;
        String desc;
    }

    /** A gold withdraw request: recorded, never paid. Field names are the app's keys. */
    static final class Withdraw {
        transient int userId;
        String num;
        String status;
        String time;
    }

    /** A task of the task list; its points are the reward of that name. */
    static final class Task {
        String id;
        String name;
        String desc;
        String reward;
    }

    /** The newest app version, its notes and where to get it. */
    static final class Version {
        String latest;
        String content;
        String url;
    }

    /** A top-up order; status 0 = unpaid, 1 = paid. */
    static final class Order {
        String orderCode;
        int userId;
        int price;
        int status;
    }

    /** The pay page's hint: its text and the link it opens. */
    static final class PayTip {
        String text;
        String url;
    }

    /** A video type (category) of the catalogue; tags are its classes, comma separated. */
    static final class Type {
        int typeId;
        String typeName;
        String tags;
    }

    /** A card that every type's page shows: the type's videos in the order of its request type. */
    static final class Card {
        String name;
        String requestType;
    }

    /** A video of the catalogue. */
    static final class Vod {
        int vodId;
        String vodName;
        int typeId;
        String vodClass;
        String vodActor;
        int level;
        int hits;
        double score;
        String intro;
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
        Map<String, List<Watched>> history;                  // user name -> the videos watched, newest last
        User newAccount;
        boolean phoneRegisterOpen;
        JsonObject startup;
        Map<String, Integer> rewards;
        Map<String, Integer> groupPrices;
        Map<String, Integer> cardCodes;
        int pointsPerYuan;
        PayTip payTip;
        String shareLink;
        String sharePoster;
        List<Type> types;
        List<Card> cards;
        int cardSize;
        List<Vod> vods;
        List<JsonObject> vodDetails;
        Map<String, MediaFile> media;
        Map<String, Page> pages;
        Map<String, JsonObject> adConfigs;
        List<ZhikeAd> zhikeAds;
        List<JsonObject> groupChats;
        List<Message> messages;
        String goldTip;
        List<Task> tasks;
        List<JsonObject> userLevels;
        Version version;
        JsonObject appConfig;
    }

    /** Where the posters' placeholder image is served. */
    static final String POSTER = "upload/vod/poster.png";

    final List<User> users = new ArrayList<>();
    final Map<String, Integer> sessions = new HashMap<>();    // session token -> userId
    final Map<String, String> smsCodes = new HashMap<>();     // phone -> last code issued
    final Map<String, StoredFile> files = new HashMap<>();    // path without leading "/" -> bytes
    final User newAccount;                                    // points and group of a new account
    final JsonObject startup;                                 // the StartBean
    final Map<String, Integer> rewards;                       // points per signIn, share, comment, score, danmu, watch
    final Map<String, Integer> groupPrices;                   // VIP period (day, week, month, year) -> points
    final Map<String, Integer> cardCodes;                         // card code -> points; none seeded
    final Map<String, Order> orders = new HashMap<>();        // order code -> order
    final int pointsPerYuan;                                  // points a paid top-up gives per yuan
    final PayTip payTip;
    final String shareLink;                                   // invite link after the server address, before the code
    final String sharePoster;                                 // share poster background, served from beside the data file
    final List<Type> types;
    final List<Card> cards;
    final int cardSize;                                       // videos of a card's first page
    final List<Vod> vods;
    boolean phoneRegisterOpen;
    final List<JsonObject> vodDetails;                             // the VodBeans, "{server}" standing for this server
    final Map<String, MediaFile> media;                       // file name under /media/ -> what it is
    final Map<String, Page> pages;                            // file name under /page/ -> what it plays
    final List<Watched> watched = new ArrayList<>();          // watch histories (addViewLog), newest last
    final Map<String, Long> progress = new HashMap<>();       // "userId:vodId:nid:source" -> ms
    final List<String> danmaku = new ArrayList<>();           // "vodId@seconds:text"
    final Map<String, JsonObject> adConfigs;                  // ad account (fumiId) -> its ad configuration
    final List<ZhikeAd> zhikeAds;
    final Map<Integer, Integer> zhikeServed = new HashMap<>(); // zhike type -> how many were served
    final List<Map<String, String>> adReports = new ArrayList<>(); // what the ad layer reported, in order
    final List<UserLog> userLogs = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();        // newest last
    final Map<String, Float> ratings = new HashMap<>();       // "userId:vodId" -> the user's rating
    final List<Feedback> feedbacks = new ArrayList<>();       // newest last
    final List<Withdraw> withdraws = new ArrayList<>();       // newest last
    final List<JsonObject> groupChats;                        // name, url
    final List<Message> messages;
    final String goldTip;
    final List<Task> tasks;
    final List<JsonObject> userLevels;                        // name, num (invites), points
    Version version;
    final JsonObject appConfig;                               // type -> its configuration

    private State(Seed seed) {
        users.addAll(seed.accounts);
        seed.history.forEach((userName, videos) -> videos.forEach(w -> {
            w.userId = findUser(userName).userId;
            watched.add(w);
        }));
        newAccount = seed.newAccount;
        startup = seed.startup;
        rewards = seed.rewards;
        groupPrices = seed.groupPrices;
        cardCodes = seed.cardCodes;
        pointsPerYuan = seed.pointsPerYuan;
        payTip = seed.payTip;
        phoneRegisterOpen = seed.phoneRegisterOpen;
        shareLink = seed.shareLink;
        sharePoster = seed.sharePoster;
        if (sharePoster != null) {
            files.put(sharePoster, new StoredFile("image/png", read("/standin/" + sharePoster)));
        }
        types = seed.types;
        cards = seed.cards;
        cardSize = seed.cardSize;
        vods = seed.vods;
        files.put(POSTER, new StoredFile("image/png", poster()));
        vodDetails = seed.vodDetails;
        media = seed.media;
        pages = seed.pages;
        adConfigs = seed.adConfigs;
        zhikeAds = seed.zhikeAds;
        groupChats = seed.groupChats;
        messages = seed.messages;
        goldTip = seed.goldTip;
        tasks = seed.tasks;
        userLevels = seed.userLevels;
        version = seed.version;
        appConfig = seed.appConfig;
    }

    /** The placeholder poster: one solid rectangle. */
    private static byte[] poster() {
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3F51B5));
        g.fillRect(0, 0, 60, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    Type type(int typeId) {
        for (Type t : types) {
            if (t.typeId == typeId) {
                return t;
            }
        }
        return null;
    }

    /** The type as the app's TypeBean reads it (its cards are added by the type endpoint). */
    static Map<String, Object> typeInfo(Type t) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("typeId", t.typeId);
        info.put("typeName", t.typeName);
        info.put("detail", Map.of("tags", t.tags));
        return info;
    }

    /** The video as the app's VodBean reads it; baseUrl is the server's address, for the poster. */
    Map<String, Object> vodInfo(Vod v, String baseUrl) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("vod_id", v.vodId);
        info.put("vodName", v.vodName);
        info.put("vodPic", baseUrl + "/" + POSTER);
        info.put("vodPicThumb", baseUrl + "/" + POSTER);
        info.put("hits", v.hits);
        info.put("score", String.valueOf(v.score));
        info.put("intro", v.intro);
        info.put("vodClass", v.vodClass);
        info.put("vodActor", v.vodActor);
        Type t = type(v.typeId);
        info.put("type", Map.of("typeId", t.typeId, "typeName", t.typeName));
        return info;
    }

    private static byte[] read(String resource) {
        try (InputStream in = State.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("missing on the class path: " + resource);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static State load(String resource) {
        return new State(new Gson().fromJson(new String(read(resource), StandardCharsets.UTF_8), Seed.class));
    }

    /** A media file that ships under media/ beside this file (the videos and playlists the downloads fetch), or null. */
    static StoredFile media(String path) throws IOException {
        if (!path.matches("/media/\\w[\\w.-]*")) {
            return null;
        }
        try (InputStream in = State.class.getResourceAsStream("/standin" + path)) {
            String type = URLConnection.guessContentTypeFromName(path);
            return in == null ? null : new StoredFile(type == null ? "application/octet-stream" : type, in.readAllBytes());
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

    /**
     * The video's detail (VodBean). A catalogue video without a detail of its own gets one on first ask: the
     * first detail's play sources under the catalogue's name, intro, play count and score.
     */
    JsonObject vod(int vodId) {
        for (JsonObject v : vodDetails) {
            if (v.get("vod_id").getAsInt() == vodId) {
                return v;
            }
        }
        for (Vod c : vods) {
            if (c.vodId == vodId) {
                JsonObject v = vodDetails.get(0).deepCopy();
                v.addProperty("vod_id", c.vodId);
                v.addProperty("vodName", c.vodName);
                v.addProperty("intro", c.intro);
                v.addProperty("hits", c.hits);
                v.addProperty("score", String.valueOf(c.score));
                v.addProperty("vodClass", c.vodClass);
                v.addProperty("vodActor", c.vodActor);
                v.add("type", new Gson().toJsonTree(Map.of("typeId", c.typeId, "typeName", type(c.typeId).typeName)));
                vodDetails.add(v);
                return v;
            }
        }
        return null;
    }

    /** The video's name, "" for a video the server does not know. */
    String vodName(int vodId) {
        JsonObject vod = vod(vodId);
        return vod == null ? "" : vod.get("vodName").getAsString();
    }

    /** Where the user stopped in the video, or null. */
    Watched watched(int userId, String vodId) {
        for (Watched w : watched) {
            if (w.userId == userId && w.vod_id.equals(vodId)) {
                return w;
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
        u.agentId = newAccount.agentId;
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
