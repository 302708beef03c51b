/*
 * Stand-in for the app's hidden server (UrlUtils.decryptString of blanked text gives "", so the app
 * calls relative paths /v1/...) and for the outside hosts the app names directly (mapi.dataoke.com,
 * sqb.xiaoshijie.com, item.m.jd.com, wq.jd.com, mobile.yangkeduo.com, detail.m.tmall.com,
 * api.example). It is not part of the app: tests and the start command run it on a loopback port,
 * and a setting sends every request here keeping path and query, so routing is by path alone.
 * Answers are computed from data.json (goods, categories, brands, ads, config, seed accounts) and from
 * what earlier requests stored in this instance (accounts, sessions, SMS codes, balances,
 * withdrawals, notice flags, share records). The sign parameter is not checked.
 */
package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.Json.obj;

public final class ReplacementServer {

    // Reply codes as the app reads them.
    static final int OK = 200, ERROR = 114, LOGGED_OUT = 116, NEED_LOGIN = 122, FIRST_LOGIN = 124;
    static final long SMS_VALID_MS = 10 * 60 * 1000L, SMS_RESEND_MS = 60 * 1000L;

    /**
     * Several handlers read the success flag and the user id under an emptied key ("" in the
     * first commit: info.getBoolean(""), user.optString("")). The reply carries those values under
     * "" as well as under their plain names ("ok", "id") so those reads see them.
     */
    static final boolean ALSO_EMPTY_KEYS = true;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, Object> config;
    private final Map<String, Object> update;
    private final List<Map<String, Object>> categories;
    private final List<Map<String, Object>> brands;
    private final List<Map<String, Object>> goods;
    private final List<Map<String, Object>> rounds;
    private final List<Map<String, Object>> articles;
    private final List<Map<String, Object>> ads;
    private final Map<String, Object> taobaoUser;

    // State, per server instance.
    private final Map<String, Account> accountsByPhone = new ConcurrentHashMap<>();
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final Set<String> endedTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Sms> smsCodes = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> userCounts = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;
    private int nextRecordId = 1;

    static final class Account {
        int id;
        String phone, password = "", nick = "", avatar = "", realName = "", wxUnionId = "";
        String code, fromCode = "", pid, relationId, alipayAccount = "", alipayUserId = "", alipayName = "";
        int userClass = 0;
        long expireTime;
        long balanceCents;
        long lastHeartBeat;
        final Map<String, Integer> notices = new LinkedHashMap<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        final List<Map<String, Object>> shares = new ArrayList<>();
    }

    static final class Sms {
        final String code;
        final long time;
        final String mode;

        Sms(String code, long time, String mode) {
            this.code = code;
            this.time = time;
            this.mode = mode;
        }
    }

    /** One request: method, path, query + form/JSON body parameters, headers. */
    static final class Req {
        String method, path, rawQuery;
        final Map<String, String> p = new LinkedHashMap<>();
        Headers headers;
        byte[] body;
        String token;

        String get(String... names) {
            for (String n : names) {
                String v = p.get(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** What a handler returns: status, content type, body. */
    static final class Reply {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        String location;

        static Reply json(Object o) {
            Reply r = new Reply();
            r.body = Json.write(o).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply text(String type, String s) {
            Reply r = new Reply();
            r.type = type;
            r.body = s.getBytes(StandardCharsets.UTF_8);
            return r;
        }
    }

    // ------------------------------------------------------------------ start / stop

    /** Starts on 127.0.0.1:port (0 = a free port) with data.json found by {@link #findData()}. */
    public static ReplacementServer start(int port) throws IOException {
        return start(port, findData());
    }

    public static ReplacementServer start(int port, Path dataFile) throws IOException {
        return new ReplacementServer(port, new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
    }

    /**
     * data.json: system property "replacement.server.data", else stubs/server/data.json under the
     * working directory or one of its parents.
     */
    static Path findData() throws IOException {
        String prop = System.getProperty("replacement.server.data");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path p = dir.resolve("stubs/server/data.json");
            if (Files.isRegularFile(p)) return p;
            dir = dir.getParent();
        }
        throw new IOException("stubs/server/data.json not found (set -Dreplacement.server.data=...)");
    }

    @SuppressWarnings("unchecked")
    private ReplacementServer(int port, String dataText) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        Map<String, Object> data = (Map<String, Object>) Json.parse(dataText.replace("{base}", base));
        config = (Map<String, Object>) data.get("config");
        update = (Map<String, Object>) data.get("update");
        categories = (List<Map<String, Object>>) (List<?>) data.get("categories");
        brands = (List<Map<String, Object>>) (List<?>) data.get("brands");
        goods = (List<Map<String, Object>>) (List<?>) data.get("goods");
        rounds = (List<Map<String, Object>>) (List<?>) data.get("rounds");
        articles = (List<Map<String, Object>>) (List<?>) data.get("articles");
        shows = (List<Map<String, Object>>) (List<?>) data.get("shows");
        jdComments = (List<Map<String, Object>>) (List<?>) data.get("jd_comments");
        ads = (List<Map<String, Object>>) (List<?>) data.get("ads");
        taobaoUser = (Map<String, Object>) data.get("taobao_user");
        for (Object o : (List<Object>) data.get("accounts")) {
            Map<String, Object> a = (Map<String, Object>) o;
            Account acc = newAccount(str(a.get("phone")), str(a.get("password")), "");
            acc.nick = str(a.get("nick_name"));
            acc.userClass = (int) num(a.get("class"));
            acc.balanceCents = Math.round(num(a.get("balance")) * 100);
            if (!str(a.get("code")).isEmpty()) acc.code = str(a.get("code"));
            acc.alipayAccount = str(a.get("alipay_account"));
            acc.alipayUserId = str(a.get("alipay_userid"));
            acc.alipayName = str(a.get("alipay_username"));
        }
        http.createContext("/", this::exchange);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Sets a config value (for tests, e.g. draw_money_time, the first day of the month that may withdraw). */
    public void setConfig(String key, Object value) {
        config.put(key, value);
    }

    /**
     * Sets a goods' price after coupon (for tests, e.g. a price drop): its list price follows, the coupon stays.
     * Every list and detail reply reads the goods record, so all of them answer the new price.
     */
    public void setPrice(String itemId, double priceAfterCoupon) {
        Map<String, Object> g = goodsById(itemId);
        g.put("price_last_coupon", priceAfterCoupon);
        g.put("price", Math.round((priceAfterCoupon + num(g.get("coupon_price"))) * 100) / 100.0);
    }

    /** The last SMS code issued to this phone (for tests), or null. */
    public String lastSmsCode(String phone) {
        Sms s = smsCodes.get(phone);
        return s == null ? null : s.code;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ReplacementServer s = start(port);
        System.out.println("Replacement server at " + s.baseUrl() + " (Ctrl-C stops it)");
    }

    // ------------------------------------------------------------------ dispatch

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = read(ex);
            reply = route(r);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(fail(ERROR, "服务器错误: " + e));
        }
        if (reply == null) {
            reply = Reply.json(fail(404, "no such path: " + ex.getRequestURI().getPath()));
            reply.status = 404;
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getRawPath();
        path = decode(path).replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        r.path = path.isEmpty() ? "/" : path;
        r.rawQuery = ex.getRequestURI().getRawQuery();
        r.headers = ex.getRequestHeaders();
        String t = r.headers.getFirst("token");
        r.token = t == null ? "" : t;
        parseForm(r.rawQuery, r.p);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            in.transferTo(bo);
            r.body = bo.toByteArray();
        }
        String ct = String.valueOf(r.headers.getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/")) {
            // handled by the upload path
        } else if (text.startsWith("{")) {
            try {
                Object o = Json.parse(text);
                if (o instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                        r.p.put(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                    }
                }
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        } else if (!text.isEmpty()) {
            parseForm(text, r.p);
        }
        return r;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null) return;
        for (String part : s.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private Reply route(Req r) {
        String p = r.path;
        // ---- zzb ServerTimeChecker: HEAD of a platform's home page, read for its Date header (this server's clock)
        if (r.method.equals("HEAD") && p.equals("/")) return Reply.text("text/html; charset=utf-8", "");
        // ---- outside hosts (arrive with their own paths)
        if (p.equals("/") && !r.get("r").isEmpty()) return Reply.json(dataoke(r));
        if (p.startsWith("/api/")) return Reply.json(xiaoshijie(r));
        if (p.equals("/goods/list.php")) return Reply.json(typedList(r));
        // ---- Taobao detail (CookieHelper.loadDetail): the mtop getdetail call, then the Tmall page it always goes on to
        if (p.equals("/h5/mtop.taobao.detail.getdetail/6.0")) return getdetail(r);
        if (p.equals("/item.htm")) return tmallPage(r);
        // ---- Taobao's H5 gateway (MtopDataClient): the cookie refresh and the user's cart, favourites and footprints
        if (p.startsWith("/h5/mtop.") && p.endsWith("/1.0")) {
            Reply m = mtop(r, p.substring("/h5/".length(), p.length() - "/1.0".length()));
            if (m != null) return m;
        }
        if (p.startsWith("/product/") || p.startsWith("/ware/") || p.startsWith("/item/")
                || p.equals("/goods.html") || p.startsWith("/mcoss/")
                || p.startsWith("/questionanswer/") || p.startsWith("/mshop/")) return itemPage(r);
        if (p.startsWith("/img/")) return image();
        if (p.startsWith("/video/")) return video(p.substring("/video/".length()));
        if (p.startsWith("/upload/")) return uploaded(p.substring("/upload/".length()));
        if (p.startsWith("/s/")) return shortLink(p.substring(3));
        // ---- the emptied short-link service (ShortUrlFetcher): the long link (getOne's url + the goods' link, code and id) as the whole path
        if (p.startsWith("/http")) return shorten(r);
        if (p.startsWith("/page/brand/")) return brandPage(p.substring("/page/brand/".length()));
        if (p.startsWith("/page/") || p.equals("/v1/app/guide")) {
            return Reply.text("text/html; charset=utf-8", "<html><body><h1>" + esc(p) + "</h1></body></html>");
        }
        // ---- JD comments (zsq/Jingdong/CommentLoader): JSONP under the emptied address with sku, score / rid, page, pagesize
        if (p.equals("/") && !r.get("sku").isEmpty()) return jdComments(r);
        // ---- search suggestions of Sousuo (SuggestHandler): JSONP under the emptied address, q and callback
        if (p.equals("/") && !r.get("callback").isEmpty()) return suggest(r);
        // ---- the hidden address with an emptied path (BalanceRequest POST, ConfigListLoader GET)
        if (p.equals("/")) return Reply.json(r.method.equals("POST") ? withdraw(r) : okData(siteViews(filterGoods(r, null)), ""));
        // ---- the 我的 panel's web entries (lesson/keshi/DrawerItemClickListener, in Liulanqi): the entry and whom its token (share: invite code) names
        if (p.matches("/(contactGroupOwner|inviteFriends|order|share|service|feedback)")) return minePage(r);
        if (!p.startsWith("/v1/")) return null;
        switch (p.substring(3)) {
            // accounts
            case "/getsms": return Reply.json(sendSms(r));
            case "/user/login": return Reply.json(login(r));
            case "/user/msgLogin": return Reply.json(smsLogin(r));
            case "/user/regist": return Reply.json(register(r));
            case "/user/checkCode": return Reply.json(checkCode(r));
            case "/user/bindTel": return Reply.json(bindTel(r));
            case "/user/forgetPwd": return Reply.json(forgetPassword(r));
            case "/user/change": return Reply.json(changePassword(r));
            case "/app/user/wxLogin": return Reply.json(wxLogin(r));
            case "/app/user/update":
            case "/user/edit": return Reply.json(editUser(r));
            case "/app/user/logOff": return Reply.json(logOff(r));
            case "/user/getUser": return Reply.json(getUser(r));
            case "/user/getNoticeStatus": return Reply.json(noticeStatus(r, false));
            case "/user/editNoticeStatus": return Reply.json(noticeStatus(r, true));
            case "/user/zfbSign": return Reply.json(zfbSign(r));
            case "/user/bindZfb": return Reply.json(bindZfb(r));
            case "/user/count": return Reply.json(userCount(r));
            case "/activity/ActivityUser/heartBeat": return Reply.json(heartBeat(r));
            case "/common/oss/uploadImg": return Reply.json(upload(r));
            case "/app/cacheAsk/getList": return Reply.json(withdrawals(r));
            case "/app/im/getDirectAgentList": return Reply.json(directAgents(r));
            // config, ads, update
            case "/client/app/getConfig": return Reply.json(okData(config, ""));
            case "/app/getAdV2": return Reply.json(adsReply(r));
            case "/app/update": return Reply.json(updateReply(r));
            // goods lists
            case "/app/classify/getCate": return Reply.json(okData(cateTree(), ""));
            case "/app/jd/getCategory":
            case "/pdd/Good/catList":
            case "/client/brand/cates": return Reply.json(okData(cateList(), ""));
            case "/app/classify/getGoodList":
            case "/app/classify/getTbcGoods":
            case "/app/good/getTbcGoods": return Reply.json(okData(goodsViews(filterGoods(r, null)), ""));
            case "/app/groupPurchase/getGroupList": return Reply.json(okData(groupViews(filterGoods(r, null)), ""));
            case "/app/classify/getLikeGood": return Reply.json(okData(goodsViews(likeGoods(r)), ""));
            case "/app/good/superSearchGood":
            case "/client/good/getGoods":
            case "/app/good/getGoods":
            case "/app/good/goodActualAmount":
            case "/supervise/douquan/list": return Reply.json(okData(obj("data", videoViews(filterGoods(r, null))), ""));
            case "/supervise/douquan/mjx": return Reply.json(okData(obj("list", page(r, showViews(r.get("good_item_id")))), ""));
            case "/app/good/jdGoodList": return Reply.json(pagedWithMore(r, "jd"));
            case "/app/good/pddGoodList": return Reply.json(pagedWithMore(r, "pdd"));
            case "/copy/good/list": return Reply.json(okData(obj("copys", copyViews(filterGoods(r, null))), ""));
            case "/copy/good/userCopys": return Reply.json(userCopys(r));
            case "/client/brand/list": return Reply.json(okData(obj("data", page(r, brandsIn(r.get("cate_id")))), ""));
            case "/client/brand/jx": return Reply.json(okData(obj("data", page(r, brandViews())), ""));
            case "/app/artice/list": return Reply.json(okData(obj("data", page(r, articleList(r))), ""));
            case "/client/dtk/nineCate": return Reply.json(nineCate(r));
            case "/client/dtk/nineCateGoods": return Reply.json(nineCateGoods(r));
            case "/client/dtk/activitiCate": { // a first tab 全部 (empty cid: every category), as the screens' own tab lists start
                List<Object> tabs = new ArrayList<>(List.of(obj("title", "全部", "cid", "")));
                tabs.addAll(cateList());
                return Reply.json(okData(tabs, ""));
            }
            case "/client/dtk/activitiGoods": return Reply.json(activityGoods(r));
            case "/client/dtk/dongDongCate":
            case "/client/dtk/dayHalfCate": return Reply.json(okData(roundViews(), ""));
            case "/client/dtk/dongDongGoods":
            case "/client/dtk/dayHalfGoods": return Reply.json(roundGoods(r));
            // goods detail and links
            case "/app/good/tbGoodDetail":
            case "/app/good/jdGoodDetail":
            case "/app/good/pddGoodDetail":
            case "/app/bugGood/detail": return Reply.json(detail(r));
            case "/app/good/convert": return Reply.json(convert(r));
            case "/app/good/newClip": return Reply.json(clip(r));
            case "/app/groupPurchase/urlToTkl": return Reply.json(urlToTkl(r));
            case "/app/Redirects/convertActivity": return Reply.json(convertActivity(r));
            case "/app/MiddleUrl/getOne": return Reply.json(middleUrl(r));
            default: return null;
        }
    }

    /** A 我的 web entry's page: its name (the path) and the phone and invite code of the user the token, or for /share the code, names; 未登录 for no one. */
    private Reply minePage(Req r) {
        Account a = r.path.equals("/share") ? byCode(r.get("code")) : sessions.get(r.get("token"));
        String name = esc(r.path.substring(1));
        String user = a == null ? "未登录" : esc(a.phone == null ? "" : a.phone) + " 邀请码 " + esc(a.code);
        return Reply.text("text/html; charset=utf-8", "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1><p>" + user + "</p></body></html>");
    }

    // ------------------------------------------------------------------ envelopes

    static Map<String, Object> envelope(int code, boolean ok, String message, Object data) {
        Map<String, Object> info = obj("ok", ok, "message", message);
        if (ALSO_EMPTY_KEYS) info.put("", ok);
        Map<String, Object> m = obj("code", code, "info", info);
        m.put("data", data == null ? obj() : data);
        return m;
    }

    static Map<String, Object> okData(Object data, String message) {
        return envelope(OK, true, message.isEmpty() ? "成功" : message, data);
    }

    static Map<String, Object> fail(int code, String message) {
        return envelope(code, false, message, obj());
    }

    /** The signed-in account for the request's token; null when there is none. */
    private Account account(Req r) {
        return r.token.isEmpty() ? null : sessions.get(r.token);
    }

    /** Reply for a request that needs a session and has none: 116 for an ended session, else 122. */
    private Map<String, Object> noSession(Req r) {
        if (!r.token.isEmpty() && endedTokens.contains(r.token)) return fail(LOGGED_OUT, "登录已失效，请重新登录");
        return fail(NEED_LOGIN, "请先登录");
    }

    // ------------------------------------------------------------------ accounts

    private synchronized Account newAccount(String phone, String password, String fromCode) {
        Account a = new Account();
        a.id = nextUserId++;
        a.phone = phone;
        a.password = password;
        a.fromCode = fromCode;
        a.code = "Z" + (char) ('A' + a.id / 10000 % 26) + String.format("%04d", a.id % 10000); // 6 characters as the seed's AB1000: InviteCodeWatcher looks up more than 5
        a.pid = "mm_100_200_" + a.id;
        a.relationId = String.valueOf(2000000 + a.id);
        a.expireTime = System.currentTimeMillis() / 1000 + 30L * 24 * 3600;
        a.notices.put("upgrade_notice", 0);
        a.notices.put("order_notice", 0);
        a.notices.put("fans_notice", 0);
        if (phone != null && !phone.isEmpty()) accountsByPhone.put(phone, a);
        return a;
    }

    private Map<String, Object> userJson(Account a) {
        Map<String, Object> u = obj("id", a.id, "phone", a.phone == null ? "" : a.phone, "nick_name", a.nick,
                "nickname", a.nick, "avatar", a.avatar, "class", a.userClass, "pid", a.pid,
                "relation_id", a.relationId, "expire_time", a.expireTime, "code", a.code, "from_code", a.fromCode,
                "select_code", obj("code", a.code), "custom_code_is_open", 0, "real_name", a.realName,
                "alipay_account", a.alipayAccount, "alipay_userid", a.alipayUserId, "alipay_username", a.alipayName,
                "wx_union_id", a.wxUnionId, "contact_way", a.phone == null ? "" : a.phone, "tb_nick", "",
                "balance", money(a.balanceCents), "balance_cash", money(a.balanceCents));
        if (ALSO_EMPTY_KEYS) u.put("", String.valueOf(a.id));
        return u;
    }

    /** The session object the login replies carry: token plus user. */
    private Map<String, Object> signIn(Account a) {
        String token = randomHex();
        sessions.put(token, a);
        return obj("token", token, "user", userJson(a));
    }

    private Map<String, Object> sessionOf(Req r, Account a) {
        return obj("token", r.token, "user", userJson(a));
    }

    /** Checks and uses up the SMS code issued to the phone. */
    private boolean useSms(String phone, String code) {
        Sms s = smsCodes.get(phone);
        if (s == null || code.isEmpty() || !s.code.equals(code)) return false;
        if (System.currentTimeMillis() - s.time > SMS_VALID_MS) return false;
        smsCodes.put(phone, new Sms("", s.time, s.mode));
        return true;
    }

    private Map<String, Object> sendSms(Req r) {
        String phone = r.get("phone");
        String mode = r.get("mode");
        if (!phone.matches("1\\d{10}")) return fail(ERROR, "手机号格式不正确");
        if (mode.equals("reg") && accountsByPhone.containsKey(phone)) return fail(ERROR, "该手机号码已注册");
        if (mode.equals("login") && !accountsByPhone.containsKey(phone)) return fail(ERROR, "该手机号码未注册");
        Sms last = smsCodes.get(phone);
        long now = System.currentTimeMillis();
        if (last != null && !last.code.isEmpty() && now - last.time < SMS_RESEND_MS) {
            return fail(ERROR, "两次发送时间不能小于60秒");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new Sms(code, now, mode));
        return okData(obj("phone", phone), "已经成功发送验证码10分钟内有效");
    }

    private Map<String, Object> login(Req r) {
        Account a = accountsByPhone.get(r.get("username", "phone"));
        if (a == null) return fail(ERROR, "账号不存在");
        if (!a.password.equals(r.get("password"))) return fail(ERROR, "密码错误");
        return okData(signIn(a), "登录成功");
    }

    private Map<String, Object> smsLogin(Req r) {
        String phone = r.get("phone");
        Account a = accountsByPhone.get(phone);
        if (a == null) return fail(ERROR, "该手机号未注册");
        if (!useSms(phone, r.get("msgcode", "sms_code"))) return fail(ERROR, "验证码错误或已过期");
        return okData(signIn(a), "登录成功");
    }

    private Map<String, Object> register(Req r) {
        String phone = r.get("phone");
        if (!phone.matches("1\\d{10}")) return fail(ERROR, "手机号格式不正确");
        String wx = r.get("wx_union_id");
        if (accountsByPhone.containsKey(phone)) return fail(ERROR, "该手机号已注册");
        if (!useSms(phone, r.get("msgcode", "sms_code"))) return fail(ERROR, "验证码错误或已过期");
        String password = r.get("password");
        if (password.length() < 6) return fail(ERROR, "密码至少6位");
        String from = r.get("from_code", "form_code");
        if (!from.isEmpty() && byCode(from) == null) return fail(ERROR, "邀请码不存在");
        Account a = newAccount(phone, password, from);
        a.wxUnionId = wx;
        a.nick = r.get("nickname");
        a.avatar = r.get("avatar");
        return okData(signIn(a), "注册成功");
    }

    private Account byCode(String code) {
        for (Account a : accountsByPhone.values()) if (a.code.equalsIgnoreCase(code)) return a;
        for (Account a : sessions.values()) if (a.code.equalsIgnoreCase(code)) return a;
        return null;
    }

    /** Invitation code lookup (InviteRequest): the inviter's avatar and nickname, or an error message. */
    private Map<String, Object> checkCode(Req r) {
        String code = r.get("code").trim();
        if (code.isEmpty()) return fail(ERROR, "请输入邀请码");
        Account inviter = byCode(code);
        if (inviter == null) return fail(ERROR, "邀请码不存在");
        return okData(obj("avatar", inviter.avatar, "nickname", inviter.nick, "nick_name", inviter.nick, "code", inviter.code), "");
    }

    /** Binds (or confirms) the signed-in account's phone with the SMS code issued by getsms mode bindtel. */
    private Map<String, Object> bindTel(Req r) {
        Account a = account(r);
        if (a == null) return noSession(r);
        String phone = r.get("phone");
        if (!phone.matches("1\\d{10}")) return fail(ERROR, "手机号格式不正确");
        Account other = accountsByPhone.get(phone);
        if (other != null && other != a) return fail(ERROR, "该手机号已绑定其他账号");
        Sms s = smsCodes.get(phone);
        // confirming the account's own phone (Wodetixian) takes the code sent to it in any mode
        if (s == null || !"bindtel".equals(s.mode) && !phone.equals(a.phone) || !useSms(phone, r.get("msgcode"))) return fail(ERROR, "验证码错误或已过期");
        if (a.phone != null && !a.phone.isEmpty() && !a.phone.equals(phone)) accountsByPhone.remove(a.phone);
        a.phone = phone;
        accountsByPhone.put(phone, a);
        return okData(sessionOf(r, a), "绑定成功");
    }

    private Map<String, Object> forgetPassword(Req r) {
        String phone = r.get("phone");
        Account a = accountsByPhone.get(phone);
        if (a == null) return fail(ERROR, "该手机号未注册");
        if (!useSms(phone, r.get("msgcode"))) return fail(ERROR, "验证码错误或已过期");
        String pw = r.get("new_password", "password");
        if (pw.length() < 6) return fail(ERROR, "密码至少6位");
        a.password = pw;
        return okData(obj(), "密码已重置");
    }

    private Map<String, Object> changePassword(Req r) {
        Account a = account(r);
        if (a == null) return noSession(r);
        if (!a.password.equals(r.get("original_password"))) return fail(ERROR, "原密码错误");
        String pw = r.get("password");
        if (pw.length() < 6) return fail(ERROR, "密码至少6位");
        a.password = pw;
        return okData(obj(), "密码修改成功");
    }

    /**
     * WeChat sign-in stand-in: the auth code names the WeChat user ("wx_" + code). A known user signs
     * in; an unknown one without an invitation code gets 124 (first login), with one is created.
     */
    private Map<String, Object> wxLogin(Req r) {
        String code = r.get("code");
        if (code.isEmpty()) return fail(ERROR, "授权失败");
        String union = "wx_" + code;
        for (Account a : accountsByPhone.values()) if (union.equals(a.wxUnionId)) return okData(signIn(a), "登录成功");
        for (Account a : sessions.values()) if (union.equals(a.wxUnionId)) return okData(signIn(a), "登录成功");
        String from = r.get("from_code");
        if (from.isEmpty()) return fail(FIRST_LOGIN, "首次登陆请填写邀请码");
        if (byCode(from) == null) return fail(ERROR, "邀请码不存在");
        Account a = newAccount("", "", from);
        a.wxUnionId = union;
        a.nick = "微信用户" + a.id;
        return okData(signIn(a), "登录成功");
    }

    private Map<String, Object> editUser(Req r) {
        Account a = account(r);
        if (a == null) return noSession(r);
        if (r.p.containsKey("nick_name")) a.nick = r.get("nick_name");
        if (r.p.containsKey("nickname")) a.nick = r.get("nickname");
        if (r.p.containsKey("avatar")) a.avatar = r.get("avatar");
        if (r.p.containsKey("real_name")) a.realName = r.get("real_name");
        if (r.p.containsKey("alipay_account")) a.alipayAccount = r.get("alipay_account");
        return okData(sessionOf(r, a), "修改成功");
    }

    private Map<String, Object> logOff(Req r) {
        Account a = account(r);
        if (a == null) return noSession(r);
        if (a.phone != null && !a.phone.isEmpty() && !useSms(a.phone, r.get("msgcode"))) {
            return fail(ERROR, "验证码错误或已过期");
        }
        if (a.phone != null) accountsByPhone.remove(a.phone);
        for (Map.Entry<String, Account> e : sessions.entrySet()) {
            if (e.getValue() == a) {
                sessions.remove(e.getKey());
                endedTokens.add(e.getKey());
            }
        }
        return okData(obj(), "操作成功");
    }

    private Map<String, Object> getUser(Req r) {
        Account a = account(r);
        if (a == null) return noSession(r);
        Map<String, Object> data = sessionOf(r, a);
        data.put("balance", obj("balance_cash", money(a.balanceCents))); // Wodetixian reads data.balance.balance_cash
        return okData(data, "");
    }

    private Map<String, Object> noticeStatus(Req r, boolean edit) {
        Account a = account(r);
        if (a == null) return noSession(r);
        if (edit) {
            for (String k : a.notices.keySet().toArray(new String[0])) {
                if (r.p.containsKey(k)) a.notices.put(k, r.num(k, 0) == 0 ? 0 : 1);
            }
        }
        return okData(new LinkedHashMap<String, Object>(a.notices), edit ? "修改成功" : "");
    }

    private Map<String, Object> zfbSign(Req r) {
        Account a = account(r);
        if (a == null) return noSession(r);
        return okData(obj("paramStr", "apiname=com.alipay.account.auth&app_id=stand-in&target_id=" + a.id), "");
    }

    /** Alipay binding stand-in: binds the account named in the request (or none: "not bound"). */
    private Map<String, Object> bindZfb(Req r) {
        Account a = account(r);
        if (a == null) return noSession(r);
        String userId = r.get("alipay_userid", "user_id", "auth_code");
        if (userId.isEmpty()) return fail(ERROR, "支付宝未授权");
        a.alipayUserId = userId;
        if (!r.get("alipay_account").isEmpty()) a.alipayAccount = r.get("alipay_account");
        return okData(obj("alipay_userid", a.alipayUserId, "alipay_account", a.alipayAccount), "绑定成功");
    }

    private Map<String, Object> userCount(Req r) {
        userCounts.merge(r.num("type", 0), 1, Integer::sum);
        return okData(obj("type", r.num("type", 0), "count", userCounts.get(r.num("type", 0))), "");
    }

    private Map<String, Object> heartBeat(Req r) {
        Account a = account(r);
        if (a == null) return noSession(r);
        a.lastHeartBeat = System.currentTimeMillis() / 1000;
        return okData(obj("server_time", a.lastHeartBeat), "");
    }

    /** Avatar upload (multipart "file", sent without a token by Wode): stores the bytes, answers the address in info.message. */
    private Map<String, Object> upload(Req r) {
        if (r.body.length == 0) return fail(ERROR, "没有文件");
        String name = "tx_" + System.nanoTime() + ".jpg";
        uploads.put(name, multipartFile(r));
        return envelope(OK, true, base + "/upload/" + name, obj("url", base + "/upload/" + name));
    }

    /** The bytes of the first file part of a multipart body (the whole body if it is not one). */
    static byte[] multipartFile(Req r) {
        String ct = String.valueOf(r.headers.getFirst("Content-Type"));
        int b = ct.indexOf("boundary=");
        if (b < 0) return r.body;
        byte[] boundary = ("--" + ct.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        String bnd = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(bnd))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("filename")) continue;
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return r.body;
    }

    private Reply uploaded(String name) {
        byte[] b = uploads.get(name);
        if (b == null) return null;
        Reply rep = new Reply();
        rep.type = "image/jpeg";
        rep.body = b;
        return rep;
    }

    // ------------------------------------------------------------------ balance and withdrawals

    private Map<String, Object> withdraw(Req r) {
        Account a = account(r);
        if (a == null) return noSession(r);
        long cents;
        try {
            cents = Math.round(Double.parseDouble(r.get("money")) * 100);
        } catch (NumberFormatException e) {
            return fail(ERROR, "提现金额不正确");
        }
        long min = Math.round(num(config.get("min_draw_money")) * 100);
        if (cents <= 0 || cents < min) return fail(ERROR, "提现金额不能小于" + money(min) + "元");
        if (a.alipayAccount.isEmpty() && a.alipayUserId.isEmpty()) return fail(ERROR, "请先绑定支付宝");
        String from = str(config.get("draw_money_time"));
        if (java.time.LocalDate.now().getDayOfMonth() < num(from)) return fail(ERROR, "每月" + from + "号到31号可提现");
        synchronized (a) {
            if (cents > a.balanceCents) return fail(ERROR, "余额不足");
            a.balanceCents -= cents;
            long now = System.currentTimeMillis() / 1000;
            a.withdrawals.add(0, obj("id", nextRecordId++, "money", money(cents), "status", 0, "alipay_account", a.alipayAccount,
                    "admin_desc", "", "remark", "提现申请已提交", "create_time", now, "update_time", now));
        }
        return okData(obj("balance", money(a.balanceCents)), "提现申请已提交");
    }

    private Map<String, Object> withdrawals(Req r) {
        Account a = account(r);
        if (a == null) return noSession(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> w : a.withdrawals) {
            if (r.get("status").isEmpty() || r.get("status").equals(str(w.get("status")))) list.add(w);
        }
        return okData(page(r, list), "");
    }

    private Map<String, Object> directAgents(Req r) {
        Account a = account(r);
        if (a == null) return noSession(r);
        List<Map<String, Object>> fans = new ArrayList<>();
        Set<Account> seen = new HashSet<>(accountsByPhone.values());
        seen.addAll(sessions.values());
        for (Account f : seen) {
            if (a.code.equalsIgnoreCase(f.fromCode)) {
                fans.add(obj("id", f.id, "nick_name", f.nick, "avatar", f.avatar, "phone", mask(f.phone), "class", f.userClass));
            }
        }
        fans.sort(Comparator.comparing(m -> (Integer) m.get("id")));
        return okData(obj("data", page(r, fans)), "");
    }

    // ------------------------------------------------------------------ config, ads, update

    /** callback({"result":[[title], ...]}): the goods titles that contain q, at most 10. */
    private Reply suggest(Req r) {
        String q = r.get("q").trim();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            String title = str(g.get("title"));
            if (!q.isEmpty() && title.contains(q) && out.size() < 10) out.add(Arrays.asList(title));
        }
        return Reply.text("text/javascript; charset=utf-8", r.get("callback") + "(" + Json.write(obj("result", out)) + ")");
    }

    private Map<String, Object> adsReply(Req r) {
        Set<String> want = new HashSet<>(Arrays.asList(r.get("leixing").split(",")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : ads) {
            if (want.contains("") || want.contains(str(g.get("type")))) {
                Map<String, Object> copy = new LinkedHashMap<>(g);
                if (ALSO_EMPTY_KEYS) copy.put("", g.get("ads"));
                out.add(copy);
            }
        }
        return okData(out, "");
    }

    private Map<String, Object> updateReply(Req r) {
        Map<String, Object> d = new LinkedHashMap<>(update);
        d.put("identifier", r.get("identifier"));
        d.put("config", Json.write(config));
        return okData(d, "");
    }

    // ------------------------------------------------------------------ goods

    /** The goods record as the lists and detail handlers read it, under every name they use. */
    private Map<String, Object> view(Map<String, Object> g) {
        String id = str(g.get("item_id"));
        double price = num(g.get("price")), coupon = num(g.get("coupon_price")), last = num(g.get("price_last_coupon"));
        Map<String, Object> v = new LinkedHashMap<>(g);
        v.remove("platform");
        for (String k : new String[]{"id", "good_id", "good_item_id", "goods_id", "goodsId", "goodsid", "itemId", "itemid", "sku_id", "skuId"}) v.put(k, id);
        for (String k : new String[]{"good_title", "itemTitle", "itemtitle", "dtitle", "good_short_title", "itemshorttitle", "name"}) v.put(k, g.get("title"));
        for (String k : new String[]{"good_main_image", "pict_url", "pic", "img", "image", "itempic", "imageUrl", "goodsImage"}) v.put(k, g.get("main_image"));
        v.put("good_small_images", g.get("small_images"));
        v.put("good_detail_images", g.get("small_images"));
        for (String k : new String[]{"good_price", "original_price", "orig_price", "itemprice", "originPrice", "yuanjia"}) v.put(k, price);
        for (String k : new String[]{"coupon_value", "couponmoney", "quanJine", "coupon_amount", "good_coupon_price"}) v.put(k, coupon);
        for (String k : new String[]{"good_price_last_coupon", "end_Price", "itemendprice", "discountPrice", "jiage"}) v.put(k, last);
        v.put("good_brokerage", g.get("buy_brokerage"));
        v.put("good_istmall", g.get("istmall"));
        v.put("is_tmall", g.get("istmall"));
        for (String k : new String[]{"good_moth_amount", "itemsale", "xiaoliang", "sell_num", "good_sold_num", "sold_num", "good_actual_amount"}) v.put(k, g.get("moth_amount"));
        v.put("good_desc", g.get("desc"));
        v.put("wenan", g.get("desc"));
        v.put("cid", g.get("category_id"));
        v.put("activity_id", g.get("activityid"));
        v.put("shopName", g.get("shop_name"));
        v.put("good_status", 1);
        v.put("type", platform(g));
        v.put("buy_url", buyUrl(g));
        v.put("coupon_url", coupon > 0 ? base + "/s/" + id + "?coupon=1" : "");
        v.put("good_url", buyUrl(g));
        v.put("tkl", tkl(id));
        v.put("buy_tkl", tkl(id)); // okxiangqing's share needs buy_url and buy_tkl
        v.put("short_url", shortUrl(id));
        return v;
    }

    static String platform(Map<String, Object> g) {
        String p = str(g.get("platform"));
        return p.isEmpty() ? "tb" : p;
    }

    private String buyUrl(Map<String, Object> g) {
        String id = str(g.get("item_id"));
        switch (platform(g)) {
            case "jd": return "https://item.m.jd.com/product/" + id + ".html";
            case "pdd": return "https://mobile.yangkeduo.com/goods.html?goods_id=" + id;
            default: return "https://detail.m.tmall.com/item.htm?id=" + id;
        }
    }

    /** Taobao-style share password built from the item id. */
    static String tkl(String itemId) {
        String code = Long.toString(Math.abs((long) itemId.hashCode()) * 31 + 7, 36).toUpperCase(Locale.ROOT);
        return "￥" + code + "￥";
    }

    private String shortUrl(String itemId) {
        return base + "/s/" + itemId;
    }

    private List<Object> goodsViews(List<Map<String, Object>> list) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : list) out.add(view(g));
        return out;
    }

    // ---- buyer shows of a goods (GoodsLoader: the 买家相册 rows of app/shipei/FeedAdapter, okxiangqing's 买家秀 covers)
    private List<Map<String, Object>> shows;

    private List<Object> showViews(String itemId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : shows) {
            if (!itemId.isEmpty() && !itemId.equals(str(s.get("item_id")))) continue;
            List<?> elements = (List<?>) s.get("elements");
            out.add(obj("itemId", s.get("item_id"), "title", s.get("title"), "elements", elements, "coverElement", elements.get(0),
                    "userInfo", obj("userNick", s.get("nick"), "userLogo", s.get("avatar")), "coverInteract", obj("favourCount", s.get("favour"))));
        }
        return out;
    }

    /** Video goods (Maixc's grid and pager, app/shipei GoodsAdapter): the goods' video, its cover, month sales and coupon id. */
    private List<Object> videoViews(List<Map<String, Object>> list) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : list) {
            Map<String, Object> v = view(g);
            v.put("good_vid", base + "/video/" + str(g.get("item_id")) + ".mp4");
            v.put("good_vid_image", g.get("main_image"));
            v.put("good_amount", g.get("moth_amount"));
            v.put("coupon_activity_id", g.get("activityid"));
            out.add(v);
        }
        return out;
    }

    /** Group-buy rows (GoodsAdapter2, GoodsItemClickListener): the group price is the price after coupon, for 2 people. */
    private List<Object> groupViews(List<Map<String, Object>> list) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : list) {
            Map<String, Object> v = view(g);
            v.put("click_url", buyUrl(g));
            v.put("jdd_price", g.get("price_last_coupon"));
            v.put("jdd_num", 2);
            v.put("item_description", g.get("desc"));
            out.add(v);
        }
        return out;
    }

    /** Shop-site rows (SiteGoodsAdapter, SiteItemClickListener): site name from the platform, prices in cents. */
    private List<Object> siteViews(List<Map<String, Object>> list) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : list) {
            Map<String, Object> v = view(g);
            String site = platform(g).equals("jd") ? "京东" : platform(g).equals("pdd") ? "拼多多" : num(g.get("istmall")) > 0 ? "天猫" : "淘宝";
            v.put("site_name", site);
            v.put("url", buyUrl(g));
            v.put("img_url", g.get("main_image"));
            v.put("price_org", Math.round(num(g.get("price")) * 100));
            v.put("price", Math.round(num(g.get("price_last_coupon")) * 100));
            v.put("update_time", g.get("create_time"));
            out.add(v);
        }
        return out;
    }

    private Map<String, Object> goodsById(String id) {
        if (id == null || id.isEmpty()) return null;
        for (Map<String, Object> g : goods) if (str(g.get("item_id")).equals(id)) return g;
        return null;
    }

    /**
     * Filters (keyword, category, platform, brand, seller, goods id), sorts and pages the goods for one
     * list request.
     */
    private List<Map<String, Object>> filterGoods(Req r, String onlyPlatform) {
        String kw = r.get("keyword", "kw", "keywords", "q", "sousuo").trim();
        String cate = r.get("cid", "category_id", "cate_id", "typeId");
        String brand = r.get("good_brand", "brandId", "brand_id");
        String seller = r.get("shop_seller_id", "seller_id");
        String itemId = r.get("good_item_id");
        double lo = num(r.get("price_last_coupon_start", "start_price", "price_start"));
        double hi = num(r.get("price_last_coupon_end", "end_price", "price_end"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (!kw.isEmpty() && !str(g.get("title")).contains(kw) && !str(g.get("shop_name")).contains(kw)) continue;
            if (!cate.isEmpty() && !cate.equals("0") && !cate.equals(str(g.get("category_id")))) continue;
            if (onlyPlatform != null && !onlyPlatform.equals(platform(g))) continue;
            if (!brand.isEmpty() && !brand.equals(str(g.get("brand_id"))) && !brandName(g).equals(brand)) continue;
            if (!seller.isEmpty() && !seller.equals(str(g.get("seller_id")))) continue;
            if (!itemId.isEmpty() && !itemId.equals(str(g.get("item_id")))) continue;
            if (num(g.get("price_last_coupon")) < lo || hi > 0 && num(g.get("price_last_coupon")) > hi) continue;
            out.add(g);
        }
        sort(r, out);
        return page(r, out);
    }

    private String brandName(Map<String, Object> g) {
        for (Map<String, Object> b : brands) if (str(b.get("brandId")).equals(str(g.get("brand_id")))) return str(b.get("brandName"));
        return "";
    }

    /** orderby=<field>&desc=desc|asc, or sort / PDD sort_type: 9 price up, 10 price down, 6 sales, 2 commission, 12 newest. */
    static void sort(Req r, List<Map<String, Object>> list) {
        String by = r.get("orderby", "sort");
        boolean desc = !r.get("desc").equalsIgnoreCase("asc");
        int type = r.num("sort_type", 0);
        String key = null;
        if (type == 9 || type == 10) { key = "price_last_coupon"; desc = type == 10; }
        else if (type == 6) key = "moth_amount";
        else if (type == 2) key = "buy_brokerage";
        else if (type == 12) key = "create_time";
        else if (by.contains("amount") || by.contains("sale") || by.contains("moth")) key = "moth_amount";
        else if (by.contains("price")) key = "price_last_coupon";
        else if (by.contains("brokerage")) key = "buy_brokerage";
        else if (by.contains("time")) key = "create_time";
        if (key == null) return;
        final String k = key;
        Comparator<Map<String, Object>> c = Comparator.comparingDouble(m -> num(m.get(k)));
        list.sort(desc ? c.reversed() : c);
    }

    /**
     * Pages a list: page number from page / currentPage / offset / min_id (1-based; 0 means the first
     * page), size from limit / limitrate / page_size / pageSize / pagesize (default 20).
     */
    static <T> List<T> page(Req r, List<T> all) {
        int size = 20;
        for (String k : new String[]{"limit", "limitrate", "page_size", "pageSize", "pagesize"}) {
            int n = r.num(k, -1);
            if (n > 0) { size = n; break; }
        }
        int page = 1;
        for (String k : new String[]{"page", "currentPage", "offset", "min_id"}) {
            int n = r.num(k, -1);
            if (n >= 0) { page = Math.max(1, n); break; }
        }
        int from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private List<Map<String, Object>> likeGoods(Req r) {
        Map<String, Object> g = goodsById(r.get("item_id", "good_id", "id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : goods) {
            if (o == g) continue;
            if (g == null || str(o.get("category_id")).equals(str(g.get("category_id")))) out.add(o);
        }
        return page(r, out);
    }

    private Map<String, Object> pagedWithMore(Req r, String platform) {
        List<Map<String, Object>> pageItems = filterGoods(r, platform);
        Req next = new Req();
        next.p.putAll(r.p);
        int cur = 1;
        for (String k : new String[]{"page", "offset"}) if (r.num(k, -1) >= 0) { cur = Math.max(1, r.num(k, 1)); break; }
        next.p.put("page", String.valueOf(cur + 1));
        next.p.remove("offset");
        boolean more = !filterGoods(next, platform).isEmpty();
        return okData(obj("data", goodsViews(pageItems), "list", goodsViews(pageItems), "hasMore", more,
                "nextPage", more ? String.valueOf(cur + 1) : ""), "");
    }

    private List<Object> copyViews(List<Map<String, Object>> list) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : list) {
            Map<String, Object> v = view(g);
            v.put("content", g.get("desc") + "\n" + tkl(str(g.get("item_id"))));
            v.put("good_copy", v.get("content"));
            v.put("images", g.get("small_images"));
            out.add(v);
        }
        return out;
    }

    private Map<String, Object> userCopys(Req r) {
        Account a = account(r);
        if (a == null) return noSession(r);
        return okData(obj("list", page(r, a.shares)), "");
    }

    private List<Object> cateList() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : categories) {
            Map<String, Object> v = new LinkedHashMap<>(c);
            v.put("cid", c.get("id"));
            v.put("cate_id", c.get("id"));
            v.put("title", c.get("name"));
            v.put("typeId", c.get("id"));
            v.put("img", c.get("pic"));
            out.add(v);
        }
        return out;
    }

    /** Category tree for CategoryView: both shapes it reads (son_class, data/info). */
    private List<Object> cateTree() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : categories) {
            List<Object> sons = new ArrayList<>();
            List<Object> info = new ArrayList<>();
            for (Map<String, Object> b : brands) {
                if (str(b.get("typeId")).equals(str(c.get("id")))) {
                    sons.add(obj("title", b.get("brandName"), "id", String.valueOf(c.get("id")), "pic", b.get("brandLogo")));
                    info.add(obj("son_name", b.get("brandName"), "cid", String.valueOf(c.get("id")), "imgurl", b.get("brandLogo")));
                }
            }
            out.add(obj("name", c.get("name"), "cate_collection_id", String.valueOf(c.get("id")), "pic", c.get("pic"),
                    "son_class", sons, "cid", String.valueOf(c.get("id")), "main_name", c.get("name"),
                    "data", List.of(obj("next_name", c.get("name"), "info", info))));
        }
        return out;
    }

    private List<Map<String, Object>> brandViews() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : brands) {
            Map<String, Object> v = new LinkedHashMap<>(b);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> g : goods) if (str(g.get("brand_id")).equals(str(b.get("brandId")))) items.add(view(g));
            v.put("id", b.get("brandId"));
            v.put("name", b.get("brandName"));
            v.put("logo", b.get("brandLogo"));
            v.put("brandWenan", b.get("brandDes"));
            // Pinpai's rows: ShopAdapter's brand card shows detail and opens url, its shop row opens Dianpuyouhui2 with desc
            v.put("detail", b.get("brandDes"));
            v.put("desc", b.get("brandDes"));
            v.put("url", base + "/page/brand/" + str(b.get("brandId")));
            v.put("goods", items.subList(0, Math.min(3, items.size())));
            v.put("lists", items);
            // the brand rows' three hot goods cards (XOkpinpai: tmall, comment) and the brand's sales
            List<Object> hot = new ArrayList<>();
            long sales = 0;
            for (Object o : items) {
                Map<String, Object> g = (Map<String, Object>) o;
                sales += (long) num(g.get("moth_amount"));
                if (hot.size() == 3) continue;
                Map<String, Object> h = new LinkedHashMap<>(g);
                h.put("tmall", h.get("istmall"));
                h.put("comment", h.get("rates") == null ? 0 : ((List<?>) h.get("rates")).size());
                if (num(h.get("coupon_price")) == 0) h.remove("quanJine"); // no coupon badge
                hot.add(h);
            }
            v.put("hotPush", hot);
            v.put("recentSale", sales);
            out.add(v);
        }
        return out;
    }

    /** A brand's page (the url of its rows, opened in the browser): the brand's goods. */
    private Reply brandPage(String id) {
        StringBuilder html = new StringBuilder("<html><body>");
        for (Map<String, Object> g : goods) {
            if (str(g.get("brand_id")).equals(id)) html.append("<p><a href=\"").append(esc(buyUrl(g))).append("\">").append(esc(str(g.get("title")))).append("</a></p>");
        }
        return Reply.text("text/html; charset=utf-8", html.append("</body></html>").toString());
    }

    private List<Map<String, Object>> brandsIn(String cate) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : brandViews()) if (cate.isEmpty() || cate.equals(str(b.get("typeId")))) out.add(b);
        return out;
    }

    private List<Map<String, Object>> articleList(Req r) {
        String cate = r.get("category_id");
        String label = r.get("lable");
        String kw = r.get("keyword").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : articles) {
            if (!cate.isEmpty() && !cate.equals(str(a.get("category_id")))) continue;
            if (!label.isEmpty() && !label.equals(str(a.get("lable")))) continue;
            if (!kw.isEmpty() && !str(a.get("title")).contains(kw) && !str(a.get("content")).contains(kw)) continue;
            out.add(a);
        }
        return out;
    }

    private Map<String, Object> nineCate(Req r) {
        Req first = new Req();
        List<Map<String, Object>> all = filterGoods(first, null);
        return okData(obj("navigation", cateList(), "category", cateList(), "recommends", goodsViews(all.subList(0, Math.min(6, all.size()))),
                "goods", goodsViews(all), "", "2", "nextPage", "2"), "");
    }

    private Map<String, Object> nineCateGoods(Req r) {
        List<Object> items = goodsViews(filterGoods(r, null));
        String next = items.isEmpty() ? "" : String.valueOf(Math.max(1, r.num("page", 1)) + 1);
        return okData(obj("goods", items, "recommends", new ArrayList<>(), "", next, "nextPage", next), "");
    }

    private Map<String, Object> activityGoods(Req r) {
        List<Object> items = goodsViews(filterGoods(r, null));
        String cac = "cac" + r.get("type", "round") + "_" + r.get("cate_id");
        long now = System.currentTimeMillis() / 1000;
        if (r.get("type").equals("2")) return okData(obj("data", items, "list", items, "cac_id", cac), "");
        return okData(obj("data", obj("data", items, "goods", items, "server_time", now, "deadline", now + 3600),
                "list", items, "cac_id", cac), "");
    }

    /**
     * Rounds with their time as id without ':' ("10:00" -> "1000"): the id goes into the query of a request URL that
     * stays relative until HttpClient (hidden base address), where android.net.Uri (UrlUtils.signQuery) takes the first
     * ':' for the end of a scheme.
     */
    private List<Object> roundViews() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> rd : rounds) {
            Map<String, Object> v = new LinkedHashMap<>(rd);
            v.put("round", str(rd.get("round")).replace(":", ""));
            out.add(v);
        }
        return out;
    }

    /** Timed rounds: every round offers all goods, each round starting at its own share of the list. */
    private Map<String, Object> roundGoods(Req r) {
        String round = r.get("round");
        int idx = 0;
        for (int k = 0; k < rounds.size(); k++) if (str(rounds.get(k).get("round")).replace(":", "").equals(round)) idx = k;
        List<Map<String, Object>> in = new ArrayList<>();
        for (int k = 0; k < goods.size(); k++) in.add(goods.get((k + idx * goods.size() / rounds.size()) % goods.size()));
        return okData(obj("list", goodsViews(page(r, in)), "cac_id", "round" + idx), "");
    }

    private Map<String, Object> detail(Req r) {
        Account a = account(r);
        if (a == null && !r.path.endsWith("/bugGood/detail")) return noSession(r);
        String id = r.get("item_id", "good_id", "id");
        Map<String, Object> g = goodsById(id);
        if (g == null) return envelope(ERROR, false, "商品不存在或已下架", obj("item_id", id));
        Map<String, Object> v = view(g);
        v.put("category_name", categoryName(g));
        v.put("buy_num", g.get("moth_amount"));
        v.put("coupon_condition", 0); // the coupons have no minimum spend (GoodDetailRequest2.toCouponGoodJson fails on a missing one)
        if (a != null && a.userClass < 6) {
            v.put("next_grade_name", "高级会员");
            v.put("next_buy_brokerage", Math.round(num(g.get("buy_brokerage")) * 150) / 100.0);
        }
        return okData(v, "");
    }

    private String categoryName(Map<String, Object> g) {
        for (Map<String, Object> c : categories) if (str(c.get("id")).equals(str(g.get("category_id")))) return str(c.get("name"));
        return "";
    }

    /** Finds an item id in free text (id=..., /product/<id>, goods_id=..., or a number holding it). */
    private Map<String, Object> findItem(Req r, String text) {
        for (String k : new String[]{"item_id", "good_id", "goods_id", "id"}) {
            Map<String, Object> g = goodsById(r.get(k));
            if (g != null) return g;
        }
        Matcher m = Pattern.compile("(\\d{6,})").matcher(text == null ? "" : text);
        while (m.find()) {
            Map<String, Object> g = goodsById(m.group(1));
            if (g != null) return g;
            // a run may join the id to the digits next to it (the short-link service's long link: a base64 part, then the id)
            for (Map<String, Object> o : goods) if (m.group(1).contains(str(o.get("item_id")))) return o;
        }
        if (text != null) {
            for (Map<String, Object> g : goods) if (text.contains(tkl(str(g.get("item_id"))))) return g;
            for (Map<String, Object> g : goods) if (!text.isEmpty() && text.contains(str(g.get("title")))) return g;
        }
        return null;
    }

    private void recordShare(Account a, Map<String, Object> g) {
        if (a == null) return;
        synchronized (a) {
            Map<String, Object> rec = view(g);
            rec.put("share_id", nextRecordId++);
            rec.put("create_time", System.currentTimeMillis() / 1000);
            // Ziwo's rows (HomeFeedAdapter) read the shared goods under goods[0] and the pictures under images
            rec.put("goods", List.of(view(g)));
            rec.put("images", g.get("small_images"));
            a.shares.add(0, rec);
        }
    }

    /** Goods link conversion (GoodConvertRequest): the query's parameter names are emptied, so any id in it counts. */
    private Map<String, Object> convert(Req r) {
        Account a = account(r);
        if (a == null) return noSession(r);
        Map<String, Object> g = findItem(r, r.rawQuery);
        if (g == null) return fail(ERROR, "商品不存在或已下架");
        recordShare(a, g);
        String id = str(g.get("item_id"));
        // jump_type as TradeLauncher.handleJumpJson opens each shop's link: 5 Taobao (Baichuan), 8 JD (Kepler/app), 11 Pinduoduo
        int jump = platform(g).equals("jd") ? 8 : platform(g).equals("pdd") ? 11 : 5;
        return okData(obj("name", g.get("title"), "biaoti", g.get("title"), "jump_type", jump, "jump_url", buyUrl(g) + (platform(g).equals("jd") ? "?" : "&") + "pid=" + a.pid,
                "tkl", tkl(id), "url", shortUrl(id), "shortUrl", shortUrl(id), "short_url", shortUrl(id), "item_id", id), "");
    }

    /** Clipboard lookup: the POST body holds the copied text. */
    private Map<String, Object> clip(Req r) {
        String text = new String(r.body, StandardCharsets.UTF_8);
        text = decode(text.contains("=") ? text.substring(text.indexOf('=') + 1) : text);
        Map<String, Object> g = findItem(r, text);
        if (g == null) {
            Map<String, Object> none = fail(ERROR, "未识别到商品");
            none.put("data", obj("content", text));
            return none;
        }
        return okData(view(g), "");
    }

    private Map<String, Object> urlToTkl(Req r) {
        Map<String, Object> g = findItem(r, r.get("buy_url"));
        String key = g != null ? str(g.get("item_id")) : r.get("buy_url");
        if (key.isEmpty()) return fail(ERROR, "链接为空");
        recordShare(account(r), g == null ? obj("item_id", key, "title", r.get("title"), "main_image", r.get("main_image")) : g);
        return okData(obj("tkl", tkl(key), "url", g != null ? shortUrl(key) : r.get("buy_url")), "");
    }

    private Map<String, Object> convertActivity(Req r) {
        Account a = account(r);
        if (a == null) return noSession(r);
        String url = r.get("jump_url");
        if (url.isEmpty()) return fail(ERROR, "链接为空");
        String sep = url.contains("?") ? "&" : "?";
        return okData(obj("jump_url", url + sep + "pid=" + a.pid + "&relationId=" + a.relationId,
                "jump_type", r.num("jump_type", 0)), "");
    }

    private Map<String, Object> middleUrl(Req r) {
        return okData(obj("url", base + "/s/", "shortUrl", base + "/s", "url_short", base + "/s/"), "");
    }

    /** The short link of the goods that the long link names, as plain text (ShortUrlFetcher takes an answer starting with "http"). */
    private Reply shorten(Req r) {
        Map<String, Object> g = findItem(r, r.path);
        return g == null ? null : Reply.text("text/plain", shortUrl(str(g.get("item_id"))));
    }

    private Reply shortLink(String id) {
        Map<String, Object> g = goodsById(id.replaceAll("[^0-9].*$", ""));
        if (g == null) return null;
        Reply rep = Reply.text("text/plain", "");
        rep.status = 302;
        rep.location = buyUrl(g);
        rep.body = new byte[0];
        return rep;
    }

    // ------------------------------------------------------------------ outside hosts

    /** mapi.dataoke.com: the "r" parameter names the call. */
    private Map<String, Object> dataoke(Req r) {
        String call = r.get("r");
        switch (call) {
            case "brand/category-brand-list": return okData(cateList(), "");
            case "brand/get-one-data": return okData(brandViews(), "");
            case "brand/get-two-data": return okData(obj("brandDTOS", brandViews()), "");
            case "brand/brand-list-by-category-id": return okData(brandsIn(r.get("typeId")), "");
            case "brand/detail-info": {
                for (Map<String, Object> b : brandViews()) if (str(b.get("brandId")).equals(r.get("brandId"))) return okData(b, "");
                return fail(ERROR, "品牌不存在");
            }
            case "brand/get-goods-by-brand": {
                Req q = new Req();
                q.p.putAll(r.p);
                q.p.put("brand_id", r.get("brandId"));
                return okData(obj("lists", goodsViews(filterGoods(q, null))), "");
            }
            default: {
                Map<String, Object> g = goodsById(r.get("id"));
                return g == null ? fail(ERROR, "unknown call " + call) : okData(view(g), "");
            }
        }
    }

    /** sqb.xiaoshijie.com: answers under "result"; wp is the next page number. */
    private Map<String, Object> xiaoshijie(Req r) {
        String p = r.path;
        if (p.endsWith("/welfare/catAndBanner")) {
            List<Object> types = new ArrayList<>();
            for (Object c : cateList()) types.add(c);
            return obj("result", obj("typeList", types, "banner", List.of()));
        }
        if (p.endsWith("/promoteitem/detail")) {
            Map<String, Object> g = goodsById(r.get("itemId"));
            if (g == null) return obj("result", obj());
            Map<String, Object> v = view(g);
            // Activitycjbkxq reads the video, its chat rows (list) and the goods card (goodItem)
            v.put("videoUrl", base + "/video/" + str(g.get("item_id")) + ".mp4");
            v.put("list", List.of(obj("type", 1, "str", g.get("desc"))));
            Map<String, Object> card = view(g);
            card.put("amount", g.get("coupon_price"));
            v.put("goodItem", card);
            return obj("result", v);
        }
        Req q = new Req();
        q.p.putAll(r.p);
        String wp = r.get("wp");
        q.p.put("page", wp.isEmpty() ? "1" : wp);
        q.p.put("cid", r.get("type"));
        List<Object> items = goodsViews(filterGoods(q, null));
        for (Object o : items) {
            Map<String, Object> v = (Map<String, Object>) o;
            v.put("coverImage", v.get("main_image"));
            if (p.endsWith("/welfare/list")) {
                // welfare rows (ProductListAdapter2's article row): cover, subtitle, category | publish date, views; a tap opens link
                v.put("link", v.get("buy_url"));
                v.put("subtitle", v.get("desc"));
                v.put("tag", categoryName(v));
                v.put("publishTime", java.time.Instant.ofEpochSecond((long) num(v.get("create_time"))).atOffset(java.time.ZoneOffset.ofHours(8)).toLocalDate().toString());
                v.put("viewCount", v.get("view_count"));
            } else {
                // video rows (ProductListAdapter2's video row): thumbnail tabs[0], recommendation, watch count, coupon amount
                v.put("tabs", v.get("small_images"));
                v.put("recommend", v.get("desc"));
                v.put("watchCount", v.get("watch_count"));
                v.put("amount", v.get("coupon_price"));
            }
        }
        String next = items.isEmpty() ? "" : String.valueOf(Integer.parseInt(q.p.get("page").replaceAll("\\D", "0")) + 1);
        if (p.endsWith("/welfare/list")) return obj("result", obj("list", items, "wp", next));
        if (p.endsWith("/promoteitem/list")) return obj("result", obj("items", items, "wp", next));
        return null;
    }

    /** api.example/goods/list.php (TypedListLoader): data.data.data[]. */
    private Map<String, Object> typedList(Req r) {
        Req q = new Req();
        q.p.putAll(r.p);
        q.p.put("cid", r.get("type"));
        List<Object> items = goodsViews(filterGoods(q, null));
        for (Object o : items) {
            // coin rows (GoodsListAdapter2, ProductListAdapter): coin_rate % of the price after coupon is paid in coins, 100 a yuan
            Map<String, Object> v = (Map<String, Object>) o;
            long cents = Math.round(num(v.get("price_last_coupon")) * 100), coins = cents * (long) num(v.get("coin_rate")) / 100;
            v.put("activityPicUrl", v.get("main_image"));
            v.put("coinRate", v.get("coin_rate"));
            v.put("decreaseCoin", coins);
            v.put("coinShowPrice", money(cents - coins));
            v.put("currentSellOut", v.get("moth_amount"));
        }
        return okData(obj("data", obj("data", items)), "");
    }

    /** Item pages of the shops (JD, Tmall, Pinduoduo): a small HTML page with the item's data. */
    private Reply itemPage(Req r) {
        Map<String, Object> g = findItem(r, r.path + "?" + (r.rawQuery == null ? "" : r.rawQuery)
                .replace("sku=", "id=").replace("wareId=", "id=").replace("productId=", "id="));
        if (g == null) return Reply.text("text/html; charset=utf-8", "<html><body>商品不存在</body></html>");
        String id = str(g.get("item_id"));
        Map<String, Object> item = obj("skuId", id, "skuName", g.get("title"), "description", id,
                "image", g.get("small_images"), "jdPrice", g.get("price"), "brandName", brandName(g),
                "category", List.of(str(g.get("category_id"))), "venderId", g.get("seller_id"));
        String json = Json.write(obj("item", item, "price", obj("p", g.get("price")), "AdvertCount", obj("ad", g.get("desc")),
                "vender", g.get("shop_name")));
        // Pinduoduo's goods page data as GoodDetailLoader and GoodsDetailLoader read it (window.rawData.store.initDataObj)
        List<Object> details = new ArrayList<>();
        for (Object img : (List<?>) g.get("small_images")) details.add(obj("url", img));
        Map<String, Object> rawData = obj("store", obj("initDataObj", obj("goods", obj("goodsID", id, "topGallery", g.get("small_images"),
                "detailGallery", details), "mall", obj("logo", base + "/img/shop/" + str(g.get("seller_id")) + ".png",
                "mallName", g.get("shop_name")))));
        Map<String, Object> sale = qianggou(g);
        if (sale != null) rawData.put("vertical", obj("qianggou", sale)); // okxiangqingpdd's countdown (ProductInfoParser)
        String raw = Json.write(rawData);
        return Reply.text("text/html; charset=utf-8", "<html><head><title>" + esc(str(g.get("title"))) + "</title>"
                + "<meta property=\"og:image\" content=\"" + esc(str(g.get("main_image"))) + "\"></head><body>"
                + "<script>window._itemOnly =  (" + json + ");\nwindow._itemInfo = (" + json + ");\nwindow.rawData=" + raw + ";</script>"
                + "<h1>" + esc(str(g.get("title"))) + "</h1><p>¥" + g.get("price") + "</p><img src=\"" + esc(str(g.get("main_image")))
                + "\"></body></html>");
    }

    /**
     * /video/<item_id>.mp4 (Activitycjbkxq's videoUrl, fetched by the download manager): an MP4 file (ftyp box, then
     * an mdat box holding that goods' id, title and description 1000 times); a name that is no goods' video: null (404).
     */
    private Reply video(String name) {
        Map<String, Object> g = name.endsWith(".mp4") ? goodsById(name.substring(0, name.length() - 4)) : null;
        if (g == null) return null;
        byte[] part = (str(g.get("item_id")) + str(g.get("title")) + str(g.get("desc"))).getBytes(StandardCharsets.UTF_8);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(24 + 8 + 1000 * part.length);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(8 + 1000 * part.length).put("mdat".getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < 1000; i++) b.put(part);
        Reply rep = new Reply();
        rep.type = "video/mp4";
        rep.body = b.array();
        return rep;
    }

    // ------------------------------------------------------------------ Taobao H5 gateway (MtopDataClient)

    /**
     * The calls of MtopDataClient, answered for the one Taobao user of data.json (taobao_user) in the gateway's form
     * {api, v, ret, data}: the cookie refresh (CookieSyncCallback: data.code 3000 and returnValue.data, a JSON text
     * whose cookies are "name=value; Domain=.taobao.com; Path=/" with a new _m_h5_tk token), the cart
     * (CourseListCallback: items[].fields), the favourites by pageSize and startRow (FavoriteListCallback: items[].favId)
     * and the footprints by pageSize and page (ListResultCallback2: items[].id). Token and sign are not checked.
     */
    @SuppressWarnings("unchecked")
    private Reply mtop(Req r, String api) {
        Object asked = r.get("data").startsWith("{") ? Json.parse(r.get("data")) : null;
        Map<String, Object> ask = asked instanceof Map ? (Map<String, Object>) asked : Map.of();
        int size = Math.max(1, (int) num(ask.getOrDefault("pageSize", 30)));
        List<Object> items = new ArrayList<>();
        Map<String, Object> data;
        switch (api) {
            case "mtop.com.taobao.mloginService.appOldAutoLogin": {
                long expires = System.currentTimeMillis() + 24 * 3600 * 1000L;
                List<Object> cookies = new ArrayList<>();
                for (String[] c : new String[][]{{"_m_h5_tk", randomHex() + "_" + expires}, {"_m_h5_tk_enc", randomHex()},
                        {"cookie2", randomHex()}, {"unb", str(taobaoUser.get("unb"))}}) {
                    cookies.add(c[0] + "=" + c[1] + "; Domain=.taobao.com; Path=/");
                }
                data = obj("code", 3000, "message", "自动登录成功",
                        "returnValue", obj("data", Json.write(obj("cookies", cookies, "nick", taobaoUser.get("nick")))));
                break;
            }
            case "mtop.trade.query.bag":
                for (Map<String, Object> g : taobaoGoods("cart")) {
                    items.add(obj("fields", obj("itemId", g.get("item_id"), "title", g.get("title"), "pic", g.get("main_image"),
                            "quantity", 1, "pay", obj("nowTitle", "￥" + str(g.get("price"))))));
                }
                data = obj("items", items);
                break;
            case "mtop.taobao.mcl.fav.querycolgoods": {
                List<Map<String, Object>> all = taobaoGoods("favorites");
                int from = Math.max(0, (int) num(ask.get("startRow")));
                for (Map<String, Object> g : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
                    items.add(obj("favId", g.get("item_id"), "itemTitle", g.get("title"), "itemPic", g.get("main_image"), "price", str(g.get("price"))));
                }
                data = obj("items", items);
                break;
            }
            case "mtop.taobao.cmin.footprint.query": {
                Req q = new Req();
                q.p.put("page", str(ask.get("page")));
                q.p.put("limit", String.valueOf(size));
                for (Map<String, Object> g : page(q, taobaoGoods("footprints"))) {
                    items.add(obj("id", g.get("item_id"), "title", g.get("title"), "pic", g.get("main_image"), "price", str(g.get("price"))));
                }
                data = obj("items", items);
                break;
            }
            default:
                return null;
        }
        return Reply.json(obj("api", api, "v", "1.0", "ret", List.of("SUCCESS::调用成功"), "data", data));
    }

    /** The goods of the Taobao user's list (cart, favorites, footprints) in its order. */
    private List<Map<String, Object>> taobaoGoods(String list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : (List<?>) taobaoUser.get(list)) {
            Map<String, Object> g = goodsById(str(id));
            if (g != null) out.add(g);
        }
        return out;
    }

    private String randomHex() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    // ------------------------------------------------------------------ Taobao detail (CookieHelper)

    /**
     * mtop.taobao.detail.getdetail as CookieHelper's request 2 and GoodDetailRequest2's request 1001 read it, for the
     * goods whose id the data parameter names: data.item, data.seller, data.rate and data.apiStack[0].value (the
     * detail data of {@link #tbDetail}); an unknown goods: null (404). CookieHelper's check of this answer is emptied
     * (contains("") always holds), so it goes on to the Tmall page every time and reads nothing of it.
     */
    private Reply getdetail(Req r) {
        Map<String, Object> g = findItem(r, r.get("data"));
        if (g == null) return null;
        return Reply.json(obj("api", "mtop.taobao.detail.getdetail", "v", "6.0", "ret", List.of("SUCCESS::调用成功"), "data", obj(
                "item", obj("itemId", g.get("item_id"), "title", g.get("title"), "images", g.get("small_images"), "commentCount", rates(g).size()),
                "seller", seller(g), "rate", rate(g), "apiStack", List.of(obj("value", Json.write(tbDetail(g)))))));
    }

    /**
     * detail.m.tmall.com/item.htm (CookieHelper's request 3): the goods page, its first script var _DATA_Detail =
     * {seller, rate}. It is GBK, as Tmall serves it: the request names no charset, so GetResponseCallback reads only a
     * page whose type says GBK. The handler's second read (the detail data, under an emptied start marker) gets "".
     */
    private Reply tmallPage(Req r) {
        Reply page = itemPage(r);
        Map<String, Object> g = findItem(r, r.rawQuery);
        if (g == null) return page;
        String html = new String(page.body, StandardCharsets.UTF_8).replace("¥", "&yen;").replaceFirst("<script>",
                "<script>var _DATA_Detail = " + Matcher.quoteReplacement(Json.write(obj("seller", seller(g), "rate", rate(g)))) + "</script><script>");
        page.type = "text/html; charset=GBK";
        page.body = html.getBytes(java.nio.charset.Charset.forName("GBK"));
        return page;
    }

    /** The detail data CookieHelper.DetailParser and GoodDetailRequest2 read: consumerProtection.items (none) and, on sale, vertical.qianggou. */
    private static Map<String, Object> tbDetail(Map<String, Object> g) {
        Map<String, Object> sale = qianggou(g);
        return obj("consumerProtection", obj("items", List.of()), "vertical", sale == null ? obj() : obj("qianggou", sale));
    }

    /**
     * The seller: shopName, shopIcon and evaluates (描述, 服务, 物流), each score the mean of those stars in the rates of
     * the seller's goods (with none, of all goods), its level 1, -1 or 0 as it is above, below or at the mean of all goods.
     */
    private Map<String, Object> seller(Map<String, Object> g) {
        double[] shop = new double[4], all = new double[4];
        for (Map<String, Object> x : goods) {
            for (Object o : rates(x)) {
                List<?> stars = (List<?>) ((Map<?, ?>) o).get("stars");
                for (double[] sum : str(x.get("seller_id")).equals(str(g.get("seller_id"))) ? new double[][]{shop, all} : new double[][]{all}) {
                    for (int i = 0; i < 3; i++) sum[i] += num(stars.get(i));
                    sum[3]++;
                }
            }
        }
        List<Object> evaluates = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            long mean = Math.round(all[i] * 10 / all[3]), score = shop[3] == 0 ? mean : Math.round(shop[i] * 10 / shop[3]);
            evaluates.add(obj("score", String.format(Locale.ROOT, "%.1f", score / 10.0), "level", String.valueOf(Long.signum(score - mean))));
        }
        return obj("shopName", g.get("shop_name"), "shopIcon", base + "/img/shop/" + str(g.get("seller_id")) + ".png", "evaluates", evaluates);
    }

    /** The goods' rates: totalCount, rateList (userName, content) and keywords (their tags, in order of first use). */
    private static Map<String, Object> rate(Map<String, Object> g) {
        List<Object> list = new ArrayList<>(), keywords = new ArrayList<>();
        Set<String> words = new HashSet<>();
        for (Object o : rates(g)) {
            Map<?, ?> x = (Map<?, ?>) o;
            list.add(obj("userName", x.get("nick"), "content", x.get("content")));
            for (Object t : (List<?>) x.get("tags")) if (words.add(str(t))) keywords.add(obj("word", t));
        }
        return obj("totalCount", list.size(), "rateList", list, "keywords", keywords);
    }

    private static List<?> rates(Map<String, Object> g) {
        return g.get("rates") == null ? List.of() : (List<?>) g.get("rates");
    }

    /**
     * A goods' sale (sale_start, sale_end: seconds from the time of the request, so the window holds "now" if start is
     * negative and end positive) as the detail countdowns read it: status 1, startTime and endTime in ms, soldText (its
     * monthly sales), progress (the share of the window gone, in %); null for a goods without one.
     */
    private static Map<String, Object> qianggou(Map<String, Object> g) {
        if (g.get("sale_end") == null) return null;
        long now = System.currentTimeMillis(), start = now + Math.round(num(g.get("sale_start")) * 1000), end = now + Math.round(num(g.get("sale_end")) * 1000);
        return obj("status", 1, "startTime", start, "endTime", end, "soldText", str(g.get("moth_amount")) + "件已售",
                "progress", (int) ((now - start) * 100 / (end - start)));
    }

    // ------------------------------------------------------------------ JD comments

    private List<Map<String, Object>> jdComments;

    /**
     * The comments of one JD sku as CommentLoader reads them, JSONP callback(...): result.comments (one page of
     * pagesize; score 3 good (4-5 stars), 2 neutral (2-3), 1 poor (1), 4 with pictures, 0 all; or rid, a hot tag),
     * result.productCommentSummary (the counts of those groups) and result.hotCommentTagStatistics (the tags its
     * comments carry, with their counts; rid is the tag's place in order of first use, from 1).
     */
    private Reply jdComments(Req r) {
        String sku = r.get("sku");
        int score = r.num("score", 0), rid = r.num("rid", 0);
        Map<String, Integer> tagCounts = new LinkedHashMap<>();
        int[] groups = new int[5]; // 1 poor, 2 neutral, 3 good, 4 with pictures
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : jdComments) {
            if (!sku.equals(str(c.get("sku")))) continue;
            all.add(c);
            groups[jdGroup(c)]++;
            if (!((List<?>) c.get("images")).isEmpty()) groups[4]++;
            for (Object t : (List<?>) c.get("tags")) tagCounts.merge(str(t), 1, Integer::sum);
        }
        List<String> tags = new ArrayList<>(tagCounts.keySet());
        List<Object> hot = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) hot.add(obj("name", tags.get(i), "count", tagCounts.get(tags.get(i)), "rid", String.valueOf(i + 1)));
        List<Object> picked = new ArrayList<>();
        for (Map<String, Object> c : all) {
            boolean in = rid > 0 ? rid <= tags.size() && ((List<?>) c.get("tags")).contains(tags.get(rid - 1))
                    : score == 4 ? !((List<?>) c.get("images")).isEmpty()
                    : score == 0 || score == jdGroup(c);
            if (in) picked.add(c);
        }
        Map<String, Object> summary = obj("CommentCountStr", String.valueOf(all.size()), "GoodCountStr", String.valueOf(groups[3]),
                "GeneralCountStr", String.valueOf(groups[2]), "PoorCountStr", String.valueOf(groups[1]), "ShowCountStr", String.valueOf(groups[4]));
        return Reply.text("text/javascript; charset=utf-8", r.get("callback") + "(" + Json.write(obj("result", obj(
                "comments", page(r, picked), "productCommentSummary", summary,
                "hotCommentTagStatistics", hot))) + ");");
    }

    /** A JD comment's group by its stars: 3 good (4-5), 2 neutral (2-3), 1 poor (1). */
    private static int jdGroup(Map<String, Object> c) {
        int stars = (int) num(c.get("score"));
        return stars >= 4 ? 3 : stars >= 2 ? 2 : 1;
    }

    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private static Reply image() {
        Reply rep = new Reply();
        rep.type = "image/png";
        rep.body = PNG;
        return rep;
    }

    // ------------------------------------------------------------------ small helpers

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    static String mask(String phone) {
        return phone == null || phone.length() < 11 ? String.valueOf(phone) : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
