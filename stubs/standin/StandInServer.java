// Stand-in for the app's API server (http://203.0.113.10:9991) and ad configuration server
// (http://203.0.113.10:233), which can't be had.
// One local HTTP server answers both. Every reply is the envelope {"code":1,"msg":...,"data":...}; a refusal
// is {"code":0,"msg":<reason>,"data":null}. The ad server's own replies (adRoute) are the endpoint's answer as it
// is, and a refusal there is {"code":1,"msg":<reason>}. Adding an endpoint: one method `Object name(Request r)` that
// returns the reply's data (or throws Refused) and one route(...) line in the constructor.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StandInServer {

    /** An endpoint: answers the reply's data, or throws Refused. Runs holding the state's lock. */
    interface Endpoint {
        Object handle(Request r) throws IOException;
    }

    /** A refusal: the reply is code 0 with this message. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String message) {
            super(message);
        }
    }

    private static final String SESSION_COOKIE = "standin_session";
    private static final Pattern VARIANT = Pattern.compile("(.+)-(\\d+)\\.m3u8");
    private static StandInServer running;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Set<String> adRoutes = new HashSet<>();
    private final State state = State.load("/standin/standin-data.json");
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        route("GET", "/api.php/v1.main/startup", this::startup);
        route("GET", "/api.php/v1.user/detail", this::userDetail);
        route("POST", "/api.php/v1.auth/login", this::login);
        route("POST", "/api.php/v1.auth/register", this::register);
        route("GET", "/api.php/v1.auth/registerSms", this::registerSms);
        route("GET", "/api.php/v1.user/phoneReg", this::phoneReg);
        route("DELETE", "/api.php/v1.auth/logout", this::logout);
        route("POST", "/api.php/v1.upload/user", this::uploadAvatar);
        route("POST", "/api.php/v1.user", this::changeNickname);
        route("GET", "/api.php/v1.vod/detail", this::vodDetail);
        route("GET", "/api.php/v1.vod/videoProgress", this::videoProgress);
        route("POST", "/api.php/v1.vod/videoViewRecode", this::videoViewRecode);
        route("POST", "/api.php/v1.user/addViewLog", this::addViewLog);
        route("POST", "/api.php/v1.user/viewSeconds", this::viewSeconds);
        route("POST", "/api.php/v1.danmu", this::danmu);
        route("GET", "/api.php/v1.user/checkVodTrySee", this::checkVodTrySee);
        route("POST", "/api.php/v1.user/buypopedom", this::buyPopedom);
        route("GET", "/jiexi/", this::jiexi);
        adRoute("GET", "/getConfig", this::adConfig);
        adRoute("GET", "/zhiKe", this::zhike);
        route("GET", "/reward", this::adReport);
        route("GET", "/zhikeTongji", this::adReport);
        route("POST", "/system/data/statistics/add", this::adReport);
        for (State.ZhikeAd ad : state.zhikeAds) {
            state.files.put(ad.h5, new State.StoredFile("text/html; charset=utf-8",
                    ("<html><body><h1>" + ad.beiZhu + "</h1></body></html>").getBytes(StandardCharsets.UTF_8)));
            if (ad.tuPian != null) {
                state.files.put(ad.tuPian, new State.StoredFile("image/png", solidPng(0xFF6F00)));
            }
        }

        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes its daemon status from the thread that starts it; a daemon lets a test
        // JVM end while the server still runs.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the server on a free port of 127.0.0.1, once per JVM, and sets the system property vod.server. */
    public static synchronized StandInServer start() {
        return start(0);
    }

    private static synchronized StandInServer start(int port) {
        if (running == null) {
            try {
                running = new StandInServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("vod.server", running.url());
        }
        return running;
    }

    /** Runs the server; the port comes from args[0] if given, else a free one. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        Thread.currentThread().join(); // serve until the process is stopped
    }

    /** The base address, e.g. "http://127.0.0.1:8080". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last verification code issued for this phone by registerSms, or null. */
    public String lastCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** The account's nick name, as a test reads back what the app changed; null for no such account. */
    public String nickName(String userName) {
        synchronized (state) {
            State.User user = state.findUser(userName);
            return user == null ? null : user.nickName;
        }
    }

    /** Opens or closes phone registration. */
    public void setPhoneRegisterOpen(boolean open) {
        synchronized (state) {
            state.phoneRegisterOpen = open;
        }
    }

    /** The account's points. */
    public int points(String userName) {
        synchronized (state) {
            return state.findUser(userName).points;
        }
    }

    /** The video's play count. */
    public int hits(int vodId) {
        synchronized (state) {
            return state.vod(vodId).get("hits").getAsInt();
        }
    }

    /** What the ad layer reported to this path (statistics, zhike events, rewards), oldest first: each its parameters. */
    public List<Map<String, String>> adReports(String path) {
        synchronized (state) {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> report : state.adReports) {
                if (report.get("path").equals(path)) {
                    found.add(new HashMap<>(report));
                }
            }
            return found;
        }
    }

    // ---- endpoints ----

    private Object startup(Request r) {
        return state.startup;
    }

    private Object userDetail(Request r) {
        return State.userInfo(loggedIn(r));
    }

    private Object login(Request r) {
        String name = r.param("user_name").trim();
        String password = r.param("user_pwd");
        if (name.isEmpty() || password.isEmpty()) {
            throw new Refused("请输入账号和密码");
        }
        State.User user = state.findUser(name);
        if (user == null || !user.password.equals(password)) {
            throw new Refused("账号或密码错误");
        }
        r.setCookie(SESSION_COOKIE + "=" + state.newSession(user) + "; Path=/; HttpOnly");
        return "登录成功";
    }

    /** Two forms on one path: (to, user_pwd, code, ac) registers a phone, (user_name, user_pwd, user_pwd2) a name. */
    private Object register(Request r) {
        return r.has("to") ? registerByPhone(r) : registerByName(r);
    }

    private Object registerByName(Request r) {
        String name = r.param("user_name").trim();
        String password = r.param("user_pwd");
        String password2 = r.param("user_pwd2");
        if (name.isEmpty() || password.isEmpty() || password2.isEmpty()) {
            throw new Refused("请填写完整");
        }
        if (!password.equals(password2)) {
            throw new Refused("两次输入的密码不一致");
        }
        if (state.findUser(name) != null) {
            throw new Refused("该账号已被注册");
        }
        state.addUser(name, password, null);
        return "注册成功";
    }

    private Object registerByPhone(Request r) {
        String phone = r.param("to").trim();
        String password = r.param("user_pwd");
        String code = r.param("code").trim();
        if (!"phone".equals(r.param("ac"))) {
            throw new Refused("未知的注册方式");
        }
        if (!state.phoneRegisterOpen) {
            throw new Refused("手机注册未开放");
        }
        if (phone.isEmpty() || password.isEmpty() || code.isEmpty()) {
            throw new Refused("请填写完整");
        }
        if (state.findUser(phone) != null) {
            throw new Refused("该手机号已注册");
        }
        if (!code.equals(state.smsCodes.get(phone))) {
            throw new Refused("验证码错误");
        }
        state.smsCodes.remove(phone);
        state.addUser(phone, password, phone);
        return "注册成功";
    }

    private Object registerSms(Request r) {
        String phone = r.param("to").trim();
        if (!"phone".equals(r.param("ac"))) {
            throw new Refused("未知的注册方式");
        }
        if (!state.phoneRegisterOpen) {
            throw new Refused("手机注册未开放");
        }
        if (phone.isEmpty()) {
            throw new Refused("请输入手机号");
        }
        if (state.findUser(phone) != null) {
            throw new Refused("该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        state.smsCodes.put(phone, code);
        System.out.println("[standin] verification code for " + phone + ": " + code);
        return "验证码已发送";
    }

    private Object phoneReg(Request r) {
        return Map.of("status", state.phoneRegisterOpen ? "1" : "0");
    }

    private Object logout(Request r) {
        loggedIn(r);
        state.sessions.remove(r.cookies.get(SESSION_COOKIE));
        r.setCookie(SESSION_COOKIE + "=; Path=/; Max-Age=0");
        return null;
    }

    private Object uploadAvatar(Request r) {
        State.User user = loggedIn(r);
        Request.Part file = r.files.get("file");
        if (file == null || file.data.length == 0) {
            throw new Refused("请选择图片");
        }
        String path = "upload/user/" + user.userId + "." + extension(file);
        String type = URLConnection.guessContentTypeFromName(path);
        if (type == null) {
            type = file.contentType != null && !file.contentType.contains("*")
                    ? file.contentType : "application/octet-stream";
        }
        state.files.remove(user.avatar);
        state.files.put(path, new State.StoredFile(type, file.data));
        user.avatar = path;
        return State.userInfo(user);
    }

    private Object changeNickname(Request r) {
        State.User user = loggedIn(r);
        String nickName = r.param("user_nick_name").trim();
        if (nickName.isEmpty()) {
            throw new Refused("请输入昵称");
        }
        user.nickName = nickName;
        return State.userInfo(user);
    }

    /** The video, its addresses on this server, with the caller's last place in it as playInfo. */
    private Object vodDetail(Request r) {
        JsonObject vod = state.vod(intParam(r, "vod_id"));
        if (vod == null) {
            throw new Refused("视频不存在");
        }
        JsonObject reply = JsonParser.parseString(vod.toString().replace("{server}", url())).getAsJsonObject();
        State.User user = currentUser(r);
        State.ViewLog log = user == null ? null : state.viewLogs.get(user.userId + ":" + vod.get("vod_id"));
        if (log != null) {
            reply.add("playInfo", gson.toJsonTree(log));
        }
        return reply;
    }

    private Object videoProgress(Request r) {
        State.User user = currentUser(r);
        Long ms = user == null ? null
                : state.progress.get(user.userId + ":" + r.param("vod_id") + ":" + r.param("nid") + ":" + r.param("source"));
        return ms == null ? 0L : ms;
    }

    private Object videoViewRecode(Request r) {
        JsonObject vod = state.vod(intParam(r, "rid"));
        if (vod == null) {
            throw new Refused("视频不存在");
        }
        vod.addProperty("hits", vod.get("hits").getAsInt() + 1);
        return "ok";
    }

    private Object addViewLog(Request r) {
        State.User user = loggedIn(r);
        State.ViewLog log = new State.ViewLog();
        log.playSourceIndex = intParam(r, "playSourceIndex");
        log.urlIndex = intParam(r, "urlIndex");
        log.curProgress = Long.parseLong(r.param("curProgress"));
        state.viewLogs.put(user.userId + ":" + r.param("vod_id"), log);
        state.progress.put(user.userId + ":" + r.param("vod_id") + ":" + r.param("nid") + ":" + r.param("source"),
                log.curProgress);
        return Map.of("vod_id", r.param("vod_id"), "percent", r.param("percent"));
    }

    /** Each report of 30 minutes watched earns the watch reward. */
    private Object viewSeconds(Request r) {
        State.User user = loggedIn(r);
        int score = intParam(r, "view_seconds") >= 1800 ? state.rewards.get("watch") : 0;
        user.points += score;
        return Map.of("score", String.valueOf(score));
    }

    private Object danmu(Request r) {
        State.User user = loggedIn(r);
        if (r.param("content").trim().isEmpty()) {
            throw new Refused("弹幕内容不能为空");
        }
        state.danmaku.add(r.param("vod_id") + "@" + r.param("at_time") + ":" + r.param("content"));
        user.points += state.rewards.get("danmu");
        return Map.of("score", String.valueOf(state.rewards.get("danmu")));
    }

    /** status: 0 free, 1 VIP only; user_video 0: nobody has bought a video (paid play is refused). */
    private Object checkVodTrySee(Request r) {
        JsonObject vod = state.vod(intParam(r, "id"));
        if (vod == null) {
            throw new Refused("视频不存在");
        }
        return Map.of("status", vod.get("status").getAsInt(), "user_video", 0);
    }

    private Object buyPopedom(Request r) {
        loggedIn(r);
        throw new Refused("替身服务器不出售观看权限");
    }

    /** The parse service: the media address of a known page under /page/, with the headers it needs. */
    private Object jiexi(Request r) {
        String address = r.param("url");
        State.Page page = state.pages.get(address.substring(address.lastIndexOf('/') + 1));
        if (!address.startsWith(url() + "/page/") || page == null) {
            throw new Refused("解析失败");
        }
        Map<String, Object> found = new HashMap<>();
        found.put("url", url() + "/media/" + page.media);
        if (page.header != null) {
            found.put("header", page.header);
        }
        return found;
    }

    /** A made-up media file; 403 without the Referer it insists on. */
    private void serveMedia(HttpExchange exchange, String name) throws IOException {
        Matcher variant = VARIANT.matcher(name);
        String base = variant.matches() ? variant.group(1) + ".m3u8" : name;
        State.MediaFile file;
        synchronized (state) {
            file = state.media.get(base);
        }
        if (file == null || (variant.matches() && !file.variants.contains(Integer.valueOf(variant.group(2))))) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        } else if (file.referer != null && !file.referer.equals(exchange.getRequestHeaders().getFirst("Referer"))) {
            send(exchange, 403, "text/plain; charset=utf-8", "Forbidden".getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".mp4")) {
            send(exchange, 200, "video/mp4", Media.mp4(file.seconds * 1000L));
        } else {
            String text = file.variants != null && !variant.matches()
                    ? Media.master(name.substring(0, name.length() - 5), file.variants) : Media.playlist(file.seconds);
            send(exchange, 200, "application/vnd.apple.mpegurl", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The ad configuration of the ad account userName, in the ad server's envelope (code 0 is success). */
    private Object adConfig(Request r) {
        JsonObject config = state.adConfigs.get(r.param("userName"));
        if (config == null) {
            throw new Refused("广告账号不存在");
        }
        return Map.of("code", 0, "data", config);
    }

    /** The next direct-sold ad of the type (1 image, 2 video) for the ad account, in turn. */
    private Object zhike(Request r) {
        if (!state.adConfigs.containsKey(r.param("fumiId"))) {
            throw new Refused("广告账号不存在");
        }
        List<State.ZhikeAd> ads = new ArrayList<>();
        for (State.ZhikeAd ad : state.zhikeAds) {
            if (String.valueOf(ad.type).equals(r.param("type"))) {
                ads.add(ad);
            }
        }
        if (ads.isEmpty()) {
            throw new Refused("没有直客广告");
        }
        int served = state.zhikeServed.merge(ads.get(0).type, 1, Integer::sum) - 1;
        State.ZhikeAd ad = ads.get(served % ads.size());
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("zhikeId", ad.zhikeId);
        reply.put("beiZhu", ad.beiZhu);
        reply.put(ad.type == 1 ? "tuPian" : "shiPin", url() + "/" + (ad.type == 1 ? ad.tuPian : ad.shiPin));
        reply.put("h5", url() + "/" + ad.h5);
        return reply;
    }

    /** Records a report of the ad layer with its parameters. */
    private Object adReport(Request r) {
        Map<String, String> report = new HashMap<>(r.query);
        report.putAll(r.form);
        report.put("path", r.path);
        state.adReports.add(report);
        return null;
    }

    // ---- helpers ----

    private static int intParam(Request r, String key) {
        try {
            return Integer.parseInt(r.param(key).trim());
        } catch (NumberFormatException e) {
            throw new Refused("参数错误");
        }
    }

    /** The user of the request's session cookie, or null. */
    private State.User currentUser(Request r) {
        Integer userId = state.sessions.get(r.cookies.get(SESSION_COOKIE));
        return userId == null ? null : state.userById(userId);
    }

    /** A small PNG of one colour, the placeholder image of a direct-sold splash. */
    private static byte[] solidPng(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The user of the request's session cookie; refuses when there is none. */
    private State.User loggedIn(Request r) {
        State.User user = currentUser(r);
        if (user == null) {
            throw new Refused("请先登录");
        }
        return user;
    }

    /** The file name's extension, else the content type's subtype, else "png"; letters and digits only. */
    private static String extension(Request.Part file) {
        String name = file.fileName == null ? "" : file.fileName;
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1) : "";
        if (ext.isEmpty() && file.contentType != null && file.contentType.contains("/")) {
            ext = file.contentType.substring(file.contentType.indexOf('/') + 1);
        }
        ext = ext.toLowerCase().replaceAll("[^a-z0-9]", "");
        if (ext.equals("jpeg")) {
            ext = "jpg";
        }
        return ext.isEmpty() || ext.length() > 5 ? "png" : ext;
    }

    private void route(String method, String path, Endpoint endpoint) {
        routes.put(method + " " + path, endpoint);
    }

    private void adRoute(String method, String path, Endpoint endpoint) {
        route(method, path, endpoint);
        adRoutes.add(method + " " + path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request r = new Request(exchange);
            if (r.method.equals("GET") && r.path.startsWith("/media/")) {
                serveMedia(exchange, r.path.substring("/media/".length()));
                return;
            }
            Endpoint endpoint = routes.get(r.method + " " + r.path);
            if (endpoint == null) {
                State.StoredFile file = null;
                if (r.method.equals("GET")) {
                    synchronized (state) {
                        file = state.files.get(r.path.substring(1));
                    }
                }
                if (file != null) {
                    send(exchange, 200, file.contentType, file.data);
                } else {
                    send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JsonObject reply = new JsonObject();
            boolean ad = adRoutes.contains(r.method + " " + r.path);
            synchronized (state) {
                try {
                    Object data = endpoint.handle(r);
                    if (ad) {
                        reply = gson.toJsonTree(data).getAsJsonObject();
                    } else {
                        reply.addProperty("code", 1);
                        reply.addProperty("msg", "ok");
                        reply.add("data", gson.toJsonTree(data));
                    }
                } catch (Refused refused) {
                    reply.addProperty("code", ad ? 1 : 0);
                    reply.addProperty("msg", refused.getMessage());
                    if (!ad) {
                        reply.add("data", JsonNull.INSTANCE);
                    }
                }
            }
            for (String cookie : r.setCookies) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException ignored) {
                // the reply had already begun
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
