// Stand-in for the app's API server (http://203.0.113.10:9991) and ad configuration server
// (http://203.0.113.10:233), which can't be had.
// One local HTTP server answers both. Every reply is the envelope {"code":1,"msg":...,"data":...}; a refusal
// is {"code":0,"msg":<reason>,"data":null}; an endpoint that returns a State.StoredFile answers that page. The ad
// server's own replies (adRoute) are the endpoint's answer as it is, and a refusal there is {"code":1,"msg":<reason>}.
// Adding an endpoint: one method `Object name(Request r)` that returns the reply's data (or throws Refused) and one
// route(...) line in the constructor.
// It also serves the media files under media/ beside this file, the downloads' videos and playlists.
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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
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
    private static final Pattern SEGMENT = Pattern.compile("seg\\d+\\.ts");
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
        route("POST", "/api.php/v1.user/order", this::createOrder);
        route("GET", "/api.php/v1.user/order", this::order);
        route("GET", "/api.php/v1.user/pay", this::payPage);
        route("POST", "/api.php/v1.user/buy", this::buyCard);
        route("GET", "/api.php/v1.user/groups", this::groups);
        route("POST", "/api.php/v1.user/group", this::buyGroup);
        route("GET", "/api.php/v1.user/payTip", this::payTip);
        route("POST", "/api.php/v1.user/changeAgents", this::changeAgents);
        route("GET", "/api.php/v1.user/shareInfo", this::shareInfo);
        route("POST", "/api.php/v1.user/shareScore", this::shareScore);
        route("GET", "/api.php/v1.vod/types", this::types);
        route("GET", "/api.php/v1.vod/type", this::type);
        route("GET", "/api.php/v1.vod", this::vods);
        route("GET", "/api.php/v1.vod/vodphb", this::rank);
        route("GET", "/api.php/v1.main/category", this::categories);
        route("POST", "/api.php/v1.sign", this::sign);
        route("GET", "/api.php/v1.user/viewLog", this::viewLog);
        route("POST", "/api.php/v1.user/delVlog", this::delVlog);
        route("POST", "/api.php/v1.user/ulog", this::addUserLog);
        route("DELETE", "/api.php/v1.user/ulog", this::deleteUserLogs);
        route("GET", "/api.php/v1.user/favs", this::favs);
        route("GET", "/api.php/v1.comment", this::comments);
        route("POST", "/api.php/v1.comment", this::postComment);
        route("POST", "/api.php/v1.vod/score", this::score);
        route("GET", "/api.php/v1.gbook", r -> page(latestFirst(state.feedbacks, f -> true), r));
        route("POST", "/api.php/v1.gbook", this::postFeedback);
        route("GET", "/api.php/v1.groupchat", r -> Map.of("list", state.groupChats));
        route("GET", "/api.php/v1.message/index", this::messages);
        route("GET", "/api.php/v1.message/detail", this::messageDetail);
        route("GET", "/api.php/v1.user/goldTip", r -> Map.of("tip", state.goldTip));
        route("POST", "/api.php/v1.user/goldWithdrawApply", this::goldWithdrawApply);
        route("GET", "/api.php/v1.user/goldWithdrawApply", this::goldWithdrawRecords);
        route("GET", "/api.php/v1.user/task", this::tasks);
        route("GET", "/api.php/v1.user/userLevelConfig", r -> Map.of("list", state.userLevels));
        route("GET", "/api.php/v1.user/subUsers", this::subUsers);
        route("GET", "/api.php/v1.main/version", this::version);
        route("GET", "/api.php/v1.user/appConfig", this::appConfig);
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
            if (ad.shiPin != null) {
                state.files.put(ad.shiPin, new State.StoredFile("video/mp4", Media.mp4(15_000)));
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

    /** The account's points; -1 for no such account. */
    public int points(String userName) {
        synchronized (state) {
            State.User user = state.findUser(userName);
            return user == null ? -1 : user.points;
        }
    }

    /** Opens or closes phone registration. */
    public void setPhoneRegisterOpen(boolean open) {
        synchronized (state) {
            state.phoneRegisterOpen = open;
        }
    }

    /** Marks a top-up order paid and credits its points: the payment no run of the app can make. */
    public void setOrderPaid(String orderCode) {
        synchronized (state) {
            State.Order order = state.orders.get(orderCode);
            if (order.status == 0) {
                order.status = 1;
                state.userById(order.userId).points += order.price * state.pointsPerYuan;
            }
        }
    }

    /** Makes newer the version the server offers, as a release would. */
    public void setLatestVersion(String version) {
        synchronized (state) {
            state.version.latest = version;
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

    private Object createOrder(Request r) {
        State.User user = loggedIn(r);
        int price;
        try {
            price = Integer.parseInt(r.param("price").trim());
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) {
            throw new Refused("请输入正确的充值金额");
        }
        State.Order order = new State.Order();
        order.orderCode = String.format("%d%06d", System.currentTimeMillis(), random.nextInt(1_000_000));
        order.userId = user.userId;
        order.price = price;
        state.orders.put(order.orderCode, order);
        return Map.of("orderCode", order.orderCode);
    }

    private Object order(Request r) {
        State.Order order = state.orders.get(r.param("order_code"));
        if (order == null || order.userId != loggedIn(r).userId) {
            throw new Refused("订单不存在");
        }
        return Map.of("status", order.status);
    }

    /** The web pay page: shows the order; no payment can be made here, so the order stays unpaid. */
    private Object payPage(Request r) {
        State.Order order = state.orders.get(r.param("order_code"));
        String text;
        if (order == null) {
            text = "订单不存在";
        } else if (!r.param("payment").matches("alipay|wechat")) {
            text = "不支持的支付方式";
        } else {
            text = "订单 " + order.orderCode + "：" + order.price + " 元（" + r.param("payment") + "）<br>"
                    + (order.status == 0 ? "本服务器不收款，订单未支付" : "已支付");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body><p>"
                + text + "</p></body></html>";
        return new State.StoredFile("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Object buyCard(Request r) {
        State.User user = loggedIn(r);
        String code = r.param("card_pwd").trim();
        if (code.isEmpty()) {
            throw new Refused("请输入卡密");
        }
        Integer points = state.cardCodes.remove(code);
        if (points == null) {
            throw new Refused("卡密无效或已使用");
        }
        user.points += points;
        return Map.of("msg", "兑换成功，获得" + points + "积分");
    }

    private Object groups(Request r) {
        return state.groupPrices;
    }

    /** A VIP upgrade for points: there is no sale here, so every known period is refused. */
    private Object buyGroup(Request r) {
        loggedIn(r);
        if (!state.groupPrices.containsKey(r.param("long"))) {
            throw new Refused("未知的会员时长");
        }
        throw new Refused("会员升级未开放");
    }

    private Object payTip(Request r) {
        r.msg = state.payTip.text;
        return Map.of("url", state.payTip.url);
    }

    /** Unbinds the account from its agent. */
    private Object changeAgents(Request r) {
        State.User user = loggedIn(r);
        if (user.agentId == 0) {
            throw new Refused("当前未绑定代理");
        }
        user.agentId = 0;
        return Map.of("msg", "换绑成功");
    }

    /** The user's invite link (its code is given on first ask) and the poster background. */
    private Object shareInfo(Request r) {
        State.User user = loggedIn(r);
        while (user.inviteCode == null || state.users.stream().anyMatch(u -> u != user && user.inviteCode.equals(u.inviteCode))) {
            user.inviteCode = String.format("%06d", random.nextInt(1_000_000));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("share_url", url() + state.shareLink + user.inviteCode);
        info.put("share_image", state.sharePoster == null ? "" : url() + "/" + state.sharePoster);
        return info;
    }

    /** Adds the share reward of the data file to the user's points. */
    private Object shareScore(Request r) {
        State.User user = loggedIn(r);
        int points = state.rewards.getOrDefault("share", 0);
        user.points += points;
        return Map.of("points", String.valueOf(points));
    }

    // ---- the catalogue ----

    private Object types(Request r) {
        return Map.of("page", 1, "list", state.types.stream().map(State::typeInfo).collect(Collectors.toList()));
    }

    /** One type with its cards, each holding the first videos of its request type. */
    private Object type(Request r) {
        State.Type type = state.type(intParam(r, "type_id", 0));
        if (type == null) {
            throw new Refused("分类不存在");
        }
        List<Object> cards = new ArrayList<>();
        for (State.Card card : state.cards) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("name", card.name + type.typeName);
            info.put("requestType", card.requestType);
            info.put("page", 1);
            info.put("vodList", vodInfos(ordered(typeVods(type.typeId), card.requestType).limit(state.cardSize)));
            cards.add(info);
        }
        Map<String, Object> info = State.typeInfo(type);
        info.put("cardList", cards);
        return info;
    }

    /** The videos filtered by type, class, actor, level and name (wd), in the order of request_type or by, one page of them. */
    private Object vods(Request r) {
        Stream<State.Vod> vods = state.vods.stream()
                .filter(v -> r.param("type").isEmpty() || v.typeId == intParam(r, "type", 0))
                .filter(v -> r.param("class").isEmpty() || v.vodClass.equals(r.param("class")))
                .filter(v -> r.param("actor").isEmpty() || v.vodActor.equals(r.param("actor")))
                .filter(v -> r.param("level").isEmpty() || v.level == intParam(r, "level", 0))
                .filter(v -> v.vodName.contains(r.param("wd").trim()));
        return page(r, ordered(vods, r.param("request_type").isEmpty() ? r.param("by") : r.param("request_type")));
    }

    /** A ranking: the type's videos (all of them without a type) by order_by, hits or score, one page of them. */
    private Object rank(Request r) {
        Stream<State.Vod> vods = r.param("type").isEmpty() ? state.vods.stream() : typeVods(intParam(r, "type", 0));
        return page(r, ordered(vods, r.param("order_by")));
    }

    /** Every type as a card, with its most played videos when need_vod is true. */
    private Object categories(Request r) {
        List<Object> cards = new ArrayList<>();
        for (State.Type type : state.types) {
            Map<String, Object> info = State.typeInfo(type);
            info.put("name", type.typeName);
            info.put("vodList", Boolean.parseBoolean(r.param("need_vod"))
                    ? vodInfos(ordered(typeVods(type.typeId), "hot").limit(state.cardSize)) : null);
            cards.add(info);
        }
        return Map.of("page", 1, "list", cards);
    }

    /** Once a day: adds the sign-in reward to the user's points. */
    private Object sign(Request r) {
        State.User user = loggedIn(r);
        String today = LocalDate.now().toString();
        if (today.equals(user.signDay)) {
            throw new Refused("今天已经签到过了");
        }
        user.signDay = today;
        int points = state.rewards.getOrDefault("signIn", 0);
        user.points += points;
        return Map.of("score", String.valueOf(points));
    }

    /** The user's watch history, the latest first. */
    private Object viewLog(Request r) {
        int userId = loggedIn(r).userId;
        return page(latestFirst(state.watched, w -> w.userId == userId), r);
    }

    /** Removes videos (ids: vod ids, comma separated) from the user's watch history. */
    private Object delVlog(Request r) {
        int userId = loggedIn(r).userId;
        List<String> ids = Arrays.asList(r.param("id").split(","));
        state.watched.removeIf(w -> w.userId == userId && ids.contains(w.vod_id));
        return "删除成功";
    }

    /** Logs a video for the user under a type (2: favourite), once. */
    private Object addUserLog(Request r) {
        int userId = loggedIn(r).userId;
        int vodId = intParam(r, "id");
        String type = r.param("type");
        if (state.userLogs.stream().noneMatch(l -> l.userId == userId && l.vodId == vodId && l.type.equals(type))) {
            State.UserLog log = new State.UserLog();
            log.id = state.userLogs.stream().mapToInt(l -> l.id).max().orElse(0) + 1;
            log.userId = userId;
            log.vodId = vodId;
            log.type = type;
            state.userLogs.add(log);
        }
        return "ok";
    }

    /** Deletes the user's logs of this type whose ids (comma separated) are given. */
    private Object deleteUserLogs(Request r) {
        int userId = loggedIn(r).userId;
        List<String> ids = Arrays.asList(r.param("ids").split(","));
        state.userLogs.removeIf(l -> l.userId == userId && l.type.equals(r.param("type")) && ids.contains(String.valueOf(l.id)));
        return "删除成功";
    }

    /** The user's logs of ulog_type, the latest first, each with its video. */
    private Object favs(Request r) {
        int userId = loggedIn(r).userId;
        List<Object> list = new ArrayList<>();
        for (State.UserLog l : state.userLogs) {
            if (l.userId == userId && l.type.equals(r.param("ulog_type"))) {
                list.add(0, Map.of("id", l.id, "data", Map.of("id", l.vodId,
                        "name", state.vodName(l.vodId))));
            }
        }
        return page(list, r);
    }

    /** A video's (rid) comments, the latest first. */
    private Object comments(Request r) {
        int vodId = intParam(r, "rid");
        return page(latestFirst(state.comments, c -> c.vodId == vodId), r);
    }

    /** A comment on a video (comment_rid), a reply (comment_pid) included; each earns the comment reward. */
    private Object postComment(Request r) {
        State.User user = loggedIn(r);
        State.Comment comment = new State.Comment();
        comment.vodId = intParam(r, "comment_rid");
        comment.nickName = user.nickName;
        comment.content = r.param("comment_content").trim();
        if (comment.content.isEmpty()) {
            throw new Refused("评论内容不能为空");
        }
        vodParam(r, "comment_rid");
        state.comments.add(comment);
        int points = state.rewards.getOrDefault("comment", 0);
        user.points += points;
        return Map.of("score", String.valueOf(points));
    }

    /** The user's rating of a video; a later one replaces it, and only the first earns the score reward. */
    private Object score(Request r) {
        State.User user = loggedIn(r);
        float rating;
        try {
            rating = Float.parseFloat(r.param("score").trim());
        } catch (NumberFormatException e) {
            throw new Refused("参数错误：score");
        }
        if (rating <= 0) {
            throw new Refused("评分不能为空");
        }
        vodParam(r, "id");
        boolean first = state.ratings.put(user.userId + ":" + intParam(r, "id"), rating) == null;
        int points = first ? state.rewards.getOrDefault("score", 0) : 0;
        user.points += points;
        return Map.of("score", String.valueOf(points));
    }

    private Object postFeedback(Request r) {
        State.Feedback feedback = new State.Feedback();
        feedback.content = r.param("gbook_content").trim();
        if (feedback.content.isEmpty()) {
            throw new Refused("反馈内容不能为空");
        }
        state.feedbacks.add(feedback);
        return "提交成功";
    }

    private Object messages(Request r) {
        List<Object> list = new ArrayList<>();
        for (State.Message m : state.messages) {
            list.add(Map.of("id", m.id, "title", m.title, "time", m.time));
        }
        return Map.of("list", list);
    }

    private Object messageDetail(Request r) {
        for (State.Message m : state.messages) {
            if (String.valueOf(m.id).equals(r.param("id"))) {
                return m;
            }
        }
        throw new Refused("消息不存在");
    }

    /** A withdraw request: the gold (points) is held from the user's points; nothing is paid out. */
    private Object goldWithdrawApply(Request r) {
        State.User user = loggedIn(r);
        int num = intOf(r.param("num").trim());
        if (num <= 0) {
            throw new Refused("请输入正确的提现金币数");
        }
        if (!r.param("type").matches("[123]")) {
            throw new Refused("请选择提现方式");
        }
        if (r.param("account").trim().isEmpty() || r.param("realname").trim().isEmpty()) {
            throw new Refused("请填写收款账号和真实姓名");
        }
        if (num > user.points) {
            throw new Refused("金币不足");
        }
        user.points -= num;
        State.Withdraw w = new State.Withdraw();
        w.userId = user.userId;
        w.num = String.valueOf(num);
        w.status = "审核中";
        w.time = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        state.withdraws.add(w);
        return Map.of("message", "提现申请已提交，等待审核");
    }

    private Object goldWithdrawRecords(Request r) {
        int userId = loggedIn(r).userId;
        return page(latestFirst(state.withdraws, w -> w.userId == userId), r);
    }

    /** The tasks with their points; the sign-in task is done once the user signed in today. */
    private Object tasks(Request r) {
        State.User user = loggedIn(r);
        List<Object> list = new ArrayList<>();
        for (State.Task t : state.tasks) {
            boolean done = t.id.equals("sign") && LocalDate.now().toString().equals(user.signDay);
            list.add(Map.of("id", t.id, "name", t.name, "desc", t.desc,
                    "num", String.valueOf(state.rewards.getOrDefault(t.reward, 0)), "finish", done ? 1 : 0));
        }
        return Map.of("list", list);
    }

    /** The users who registered under this user as their agent, the newest first. */
    private Object subUsers(Request r) {
        int userId = loggedIn(r).userId;
        List<Object> list = new ArrayList<>();
        for (State.User u : state.users) {
            if (u.agentId == userId) {
                list.add(0, Map.of("nickName", u.nickName));
            }
        }
        return page(list, r);
    }

    /** The newest version when it is newer than the app's (compared number by number), else nothing. */
    private Object version(Request r) {
        String[] mine = r.param("version").split("\\.");
        String[] latest = state.version.latest.split("\\.");
        for (int i = 0; i < Math.max(mine.length, latest.length); i++) {
            int mineNumber = i < mine.length ? intOf(mine[i]) : 0;
            int latestNumber = i < latest.length ? intOf(latest[i]) : 0;
            if (mineNumber != latestNumber) {
                return latestNumber > mineNumber ? Map.of("content", state.version.content, "url", state.version.url) : null;
            }
        }
        return null;
    }

    private Object appConfig(Request r) {
        if (!state.appConfig.has(r.param("type"))) {
            throw new Refused("未知的配置类型");
        }
        return state.appConfig.get(r.param("type"));
    }

    /** The video, its addresses on this server, with the caller's last place in it as playInfo. */
    private Object vodDetail(Request r) {
        JsonObject vod = vodParam(r, "vod_id");
        JsonObject reply = JsonParser.parseString(vod.toString().replace("{server}", url())).getAsJsonObject();
        State.User user = currentUser(r);
        State.Watched log = user == null ? null : state.watched(user.userId, vod.get("vod_id").getAsString());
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
        JsonObject vod = vodParam(r, "rid");
        vod.addProperty("hits", vod.get("hits").getAsInt() + 1);
        return "ok";
    }

    /** Where the user stopped in a video: the last entry of their watch history, and the episode's progress. */
    private Object addViewLog(Request r) {
        State.User user = loggedIn(r);
        State.Watched log = new State.Watched();
        log.userId = user.userId;
        log.vod_id = String.valueOf(intParam(r, "vod_id"));
        log.vodName = state.vodName(intParam(r, "vod_id"));
        log.percent = r.param("percent");
        log.vodSelectedWorks = r.param("nid");
        log.playSourceIndex = intParam(r, "playSourceIndex");
        log.urlIndex = intParam(r, "urlIndex");
        log.curProgress = Long.parseLong(r.param("curProgress"));
        state.watched.removeIf(old -> old.userId == log.userId && old.vod_id.equals(log.vod_id));
        state.watched.add(log);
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
        JsonObject vod = vodParam(r, "id");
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

    /** A made-up media file (403 without the Referer it insists on) or segment, else one that ships under media/. */
    private void serveMedia(HttpExchange exchange, String name) throws IOException {
        Matcher variant = VARIANT.matcher(name);
        String base = variant.matches() ? variant.group(1) + ".m3u8" : name;
        State.MediaFile file;
        synchronized (state) {
            file = state.media.get(base);
        }
        State.StoredFile shipped = file == null ? State.media("/media/" + name) : null;
        if (shipped != null) {
            send(exchange, 200, shipped.contentType, shipped.data);
        } else if (file == null && SEGMENT.matcher(name).matches()) {
            send(exchange, 200, "video/mp2t", Media.segment());
        } else if (file == null || (variant.matches() && !file.variants.contains(Integer.valueOf(variant.group(2))))) {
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

    private Stream<State.Vod> typeVods(int typeId) {
        return state.vods.stream().filter(v -> v.typeId == typeId);
    }

    /** hot or hits: most played first; new: newest first; score: best rated first; else by id. */
    private static Stream<State.Vod> ordered(Stream<State.Vod> vods, String order) {
        switch (order) {
            case "hot":
            case "hits":
                return vods.sorted(Comparator.comparingInt((State.Vod v) -> v.hits).reversed());
            case "new":
            case "time":
                return vods.sorted(Comparator.comparingInt((State.Vod v) -> v.vodId).reversed());
            case "score":
                return vods.sorted(Comparator.comparingDouble((State.Vod v) -> v.score).reversed());
            default:
                return vods.sorted(Comparator.comparingInt(v -> v.vodId));
        }
    }

    /** The page of the query's page (from 1) and limit (20 when absent), as the app's Page reads it. */
    private Object page(Request r, Stream<State.Vod> vods) {
        int page = Math.max(1, intParam(r, "page", 1));
        int limit = Math.max(1, intParam(r, "limit", 20));
        return Map.of("page", page, "list", vodInfos(vods.skip((long) (page - 1) * limit).limit(limit)));
    }

    private List<Object> vodInfos(Stream<State.Vod> vods) {
        return vods.map(v -> state.vodInfo(v, url())).collect(Collectors.toList());
    }

    private static int intParam(Request r, String key, int absent) {
        String value = r.param(key).trim();
        try {
            return value.isEmpty() ? absent : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Refused("参数错误：" + key);
        }
    }

    /** One page of the list, as the app's Page reads it (page and limit from the query; limit 10 by default). */
    private static Map<String, Object> page(List<?> all, Request r) {
        int page = Math.max(1, intOf(r.param("page").trim()));
        int limit = intOf(r.param("limit").trim()) > 0 ? intOf(r.param("limit").trim()) : 10;
        int from = Math.min(all.size(), (page - 1) * limit);
        return Map.of("page", page, "list", all.subList(from, Math.min(all.size(), from + limit)));
    }

    /** The items that pass, the latest (last added) first. */
    private static <T> List<T> latestFirst(List<T> all, Predicate<T> keep) {
        List<T> list = new ArrayList<>();
        for (T item : all) {
            if (keep.test(item)) {
                list.add(0, item);
            }
        }
        return list;
    }

    /** The catalogue video whose id the parameter key gives; refused when there is none. */
    private JsonObject vodParam(Request r, String key) {
        JsonObject vod = state.vod(intParam(r, key));
        if (vod == null) {
            throw new Refused("视频不存在");
        }
        return vod;
    }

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


    private static int intOf(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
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
                    if (data instanceof State.StoredFile) { // a page, not an envelope
                        send(exchange, 200, ((State.StoredFile) data).contentType, ((State.StoredFile) data).data);
                        return;
                    }
                    if (ad) {
                        reply = gson.toJsonTree(data).getAsJsonObject();
                    } else {
                        reply.addProperty("code", 1);
                        reply.addProperty("msg", r.msg);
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
