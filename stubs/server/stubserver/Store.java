// Stand-in for the app's API server, which can't be had here: the in-memory store and the work of every path
// that com.quanenor.api.ApiClient posts to (and SearchFragment's book/hot_keywords), seeded from stubs/seed.json.
// Replies are {"status":1|0,"result":"…","data":{…}}, as the app's callers read them.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {

    /** A refusal: the reply gets status 0 and this text as result. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static final Set<String> NEED_TOKEN = new HashSet<>(Arrays.asList("/user/get", "/user/update", "/user/avatar",
            "/user/coin_logs", "/user/recharge_list", "/user_sign/lists", "/user_sign/add", "/user_salary/lists",
            "/user_salary_logs/add", "/miyue/welfare", "/miyue/getwelfare", "/book/book_code_convert", "/coin/pay",
            "/coin/handleInAppPayNotify", "/coin/bet", "/coin/luck", "/message/lists", "/book/pay_item", "/book/pay_book",
            "/book/book_user_add", "/book/favs", "/book/batch_delete_favs", "/book/read_list", "/book/clear_read_list",
            "/book/book_comment_add"));

    final JSONObject seed;
    /** The seed's settings (a test may change one, e.g. latest_version). */
    public final JSONObject settings;
    final List<JSONObject> users = new ArrayList<>(), books, cates, chapters = new ArrayList<>(), comments,
            ledger = new ArrayList<>(), favs = new ArrayList<>(), bets = new ArrayList<>(), orders = new ArrayList<>(),
            feedback = new ArrayList<>(), messages, claims = new ArrayList<>();
    /** uid:book_id → the user's row for that book (last chapter read, auto-buy flag, in history). */
    final Map<String, JSONObject> userBooks = new HashMap<>();
    final Map<String, JSONObject> tokens = new HashMap<>();
    /** uid:chapter_id bought; uid:chapter_id read; uid:message_id read; uid:comment_id liked. */
    final Set<String> bought = new HashSet<>(), read = new HashSet<>(), seen = new HashSet<>(), diggs = new HashSet<>();
    final Map<String, List<String>> signDays = new HashMap<>();
    final Map<String, Integer> searches = new HashMap<>();
    /** Uploaded avatars by URL path. */
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    int seq = 1000;

    public Store(String seedFile) throws Exception {
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
        settings = seed.getJSONObject("settings");
        cates = list(seed.getJSONArray("categories"));
        books = list(seed.getJSONArray("books"));
        for (JSONObject b : books) {
            JSONArray cs = (JSONArray) b.remove("chapters");
            for (int n = 0; n < cs.length(); n++) {
                String text = cs.getJSONArray(n).getString(1);
                chapters.add(row("id", i(b, "id") * 100 + n + 1, "book_id", s(b, "id"), "chapter", n + 1, "title", cs.getJSONArray(n).getString(0),
                        "info", text, "words", text.length(), "add_time", s(b, "update_time")));
            }
        }
        comments = list(seed.getJSONArray("comments"));
        for (JSONObject c : comments) {
            c.put("id", next()).put("uid", "0").put("uimg", "").put("is_hots", "0").put("status", "1");
        }
        messages = list(seed.getJSONArray("messages"));
        for (JSONObject m : messages) {
            m.put("id", next()).put("to_uid", "0").put("from_uid", "0").put("to_uname", "").put("status", "1");
        }
        for (JSONObject u : list(seed.getJSONArray("users"))) {
            JSONArray recharges = (JSONArray) u.remove("recharges");
            addUser(u);
            for (JSONObject r : list(recharges)) { // past recharges, oldest first, as ledger rows
                ledger.add(0, r.put("id", next()).put("uid", s(u, "id")).put("uname", s(u, "username")));
            }
        }
    }

    // ---- small helpers ----

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int n = 0; a != null && n < a.length(); n++) {
            l.add(a.optJSONObject(n));
        }
        return l;
    }

    static JSONObject row(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int n = 0; n < kv.length; n += 2) {
                Object v = kv[n + 1];
                o.put((String) kv[n], v instanceof Integer ? String.valueOf(v) : v);
            }
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static String s(JSONObject o, String k) {
        return o == null ? "" : o.optString(k);
    }

    static int i(JSONObject o, String k) {
        try {
            return Integer.parseInt(s(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean has(JSONObject o, String k) {
        return !s(o, k).isEmpty();
    }

    static List<JSONObject> where(List<JSONObject> l, Predicate<JSONObject> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    static JSONObject find(List<JSONObject> l, String k, String v) {
        for (JSONObject o : l) {
            if (s(o, k).equals(v)) {
                return o;
            }
        }
        return null;
    }

    static Comparator<JSONObject> desc(String k) {
        return Comparator.comparingInt((JSONObject o) -> i(o, k)).reversed();
    }

    static Comparator<JSONObject> descText(String k) {
        return Comparator.comparing((JSONObject o) -> s(o, k)).reversed();
    }

    String next() {
        return String.valueOf(++seq);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static JSONObject ok(String result, JSONObject data) throws JSONException {
        return new JSONObject().put("status", 1).put("result", result).put("data", data);
    }

    /** Replies with the given page of rows, and its pageInfo (page numbers as plain integer strings). */
    static JSONObject page(List<JSONObject> rows, JSONObject q, JSONObject data) throws JSONException {
        JSONObject pp = q.optJSONObject("pageParams");
        int page = Math.max(1, i(pp, "page")), per = i(pp, "perPage") > 0 ? i(pp, "perPage") : 10;
        int total = Math.max(1, (rows.size() + per - 1) / per);
        int from = Math.min(rows.size(), (page - 1) * per), to = Math.min(rows.size(), from + per);
        return data.put("list", new JSONArray(rows.subList(from, to)))
                .put("pageInfo", row("page", page, "perPage", per, "totalPage", total));
    }

    // ---- users and coins ----

    JSONObject addUser(JSONObject u) throws JSONException {
        for (String k : new String[]{"tele", "email", "username", "img", "sex", "birthday", "province", "city", "area",
                "address", "abst", "level", "score", "sign_score", "salary_score", "code_score", "chapters"}) {
            if (!u.has(k)) {
                u.put(k, k.endsWith("score") || k.equals("chapters") ? "0" : k.equals("level") ? "1" : k.equals("sex") ? "1" : "");
            }
        }
        u.put("id", next()).put("lang", u.optString("lang", "zh-cn")).put("reg_time", now()).put("is_new", u.optBoolean("is_new", false));
        users.add(u);
        return u;
    }

    String token(JSONObject u) throws JSONException {
        if (!has(u, "token")) {
            u.put("token", UUID.randomUUID().toString().replace("-", ""));
            tokens.put(s(u, "token"), u);
        }
        return s(u, "token");
    }

    /** The stored row of the user with that token (tests read or set its fields), or null. */
    public synchronized JSONObject userOf(String token) {
        return tokens.get(token);
    }

    /** The user as the app reads it: no password, msg_sys "1" while a message is unread. */
    JSONObject user(JSONObject u) throws JSONException {
        JSONObject o = copy(u);
        o.remove("password");
        o.remove("bind");
        boolean unread = false;
        for (JSONObject m : myMessages(u)) {
            unread |= !seen.contains(s(u, "id") + ":" + s(m, "id"));
        }
        return o.put("msg_sys", unread ? "1" : "0").put("is_new", u.optBoolean("is_new"));
    }

    /** Adds coin (negative to spend) to the balance and writes a ledger row: type 1 recharge, 2 gift, 3 consume. */
    JSONObject coins(JSONObject u, int coin, String type, String source, String title) throws JSONException {
        if (i(u, "score") + coin < 0) {
            throw new Fail("余额不足");
        }
        u.put("score", String.valueOf(i(u, "score") + coin));
        String sub = source.equals("sign") ? "sign_score" : source.equals("salary") ? "salary_score" : source.equals("code") ? "code_score" : null;
        if (sub != null) {
            u.put(sub, String.valueOf(i(u, sub) + coin));
        }
        JSONObject l = row("id", next(), "uid", s(u, "id"), "uname", s(u, "username"), "type", type, "source", source,
                "title", title, "coin", Math.abs(coin), "money", String.valueOf(Math.abs(coin)), "gift", "0", "book_id", "", "book_title", "",
                "item_id", "", "item_title", "", "add_time", now(), "status", "1");
        ledger.add(0, l);
        return l;
    }

    int sum(JSONObject u, String... sources) {
        int n = 0;
        for (JSONObject l : ledger) {
            if (s(l, "uid").equals(s(u, "id")) && Arrays.asList(sources).contains(s(l, "source"))) {
                n += i(l, "coin");
            }
        }
        return n;
    }

    // ---- books and chapters ----

    JSONObject bookRow(String id) {
        JSONObject b = find(books, "id", id);
        if (b == null) {
            throw new Fail("书籍不存在");
        }
        return b;
    }

    List<JSONObject> chaptersOf(String bookId) {
        return where(chapters, c -> s(c, "book_id").equals(bookId));
    }

    JSONObject userBook(JSONObject u, String bookId) {
        return userBooks.computeIfAbsent(s(u, "id") + ":" + bookId, k -> row("book_id", bookId, "is_auto_pay", "0", "read", "0",
                "last_item_id", "", "last_chapter", "0", "last_time", "", "ts", "0"));
    }

    boolean isPaid(JSONObject b, JSONObject c) {
        return i(c, "chapter") >= i(b, "item_start") && i(b, "item_coin") > 0;
    }

    boolean isBought(JSONObject u, JSONObject c) {
        return u != null && bought.contains(s(u, "id") + ":" + s(c, "id"));
    }

    int unpaid(JSONObject u, JSONObject b) {
        return where(chaptersOf(s(b, "id")), c -> isPaid(b, c) && !isBought(u, c)).size();
    }

    boolean isFav(JSONObject u, String bookId, String type) {
        return u != null && favRow(u, bookId, type) != null;
    }

    JSONObject favRow(JSONObject u, String bookId, String type) {
        for (JSONObject f : favs) {
            if (s(f, "uid").equals(s(u, "id")) && s(f, "book_id").equals(bookId) && s(f, "type").equals(type)) {
                return f;
            }
        }
        return null;
    }

    /** A book as lists and the detail show it, with the user's own fields. */
    JSONObject book(JSONObject b, JSONObject u) throws JSONException {
        JSONObject o = copy(b);
        List<JSONObject> cs = chaptersOf(s(b, "id"));
        JSONObject first = cs.isEmpty() ? null : cs.get(0), last = cs.isEmpty() ? null : cs.get(cs.size() - 1);
        JSONObject ub = u == null ? null : userBooks.get(s(u, "id") + ":" + s(b, "id"));
        String view = has(ub, "last_item_id") ? s(ub, "last_item_id") : s(first, "id");
        o.put("cate_name", s(find(cates, "id", s(b, "cate_id")), "name")).put("img", s(b, "img"))
                .put("book_first_id", s(first, "id")).put("book_last_id", s(last, "id")).put("last_item_id", s(last, "id"))
                .put("book_chapter", s(last, "chapter")).put("last_title", s(last, "title")).put("book_last_title", s(last, "title"))
                .put("view_book_item_id", view).put("last_time", s(ub, "last_time"))
                .put("per", cs.isEmpty() ? "0%" : i(ub, "last_chapter") * 100 / cs.size() + "%")
                .put("is_favs", isFav(u, s(b, "id"), "1") ? "1" : "0").put("is_favs3", isFav(u, s(b, "id"), "3") ? "1" : "0")
                .put("unpay_num", String.valueOf(unpaid(u, b))).put("type", "1");
        return o;
    }

    List<JSONObject> books(List<JSONObject> l, JSONObject u) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : l) {
            out.add(book(b, u));
        }
        return out;
    }

    /** The books of a section or rank type, in its order. */
    List<JSONObject> section(String type) {
        List<JSONObject> l = new ArrayList<>(books);
        switch (type) {
            case "best":
                l = where(l, b -> s(b, "is_best").equals("1"));
                l.sort(desc("hits"));
                break;
            case "favs":
                l.sort(desc("favs"));
                break;
            case "news":
                l.sort(descText("add_time"));
                break;
            case "end":
            case "ends":
                l = where(l, b -> s(b, "is_end").equals("1"));
                l.sort(desc("hits"));
                break;
            case "free":
                l = where(l, b -> s(b, "is_free").equals("0"));
                l.sort(desc("hits"));
                break;
            case "sale":
                l.sort(desc("hits"));
                l.sort(Comparator.comparingInt((JSONObject b) -> sold(s(b, "id"))).reversed());
                break;
            case "like":
                l = where(l, b -> s(b, "is_hots").equals("1"));
                l.sort(desc("favs"));
                break;
            default:
                l.sort(desc("hits"));
        }
        return l;
    }

    int sold(String bookId) {
        int n = 0;
        for (String k : bought) {
            JSONObject c = find(chapters, "id", k.substring(k.indexOf(':') + 1));
            n += s(c, "book_id").equals(bookId) ? 1 : 0;
        }
        return n;
    }

    /** Channel sex "1" male, "0" female; absent or other: all. */
    static List<JSONObject> ofSex(List<JSONObject> l, String sex) {
        return sex.equals("1") || sex.equals("0") ? where(l, b -> s(b, "sex").equals(sex)) : l;
    }

    JSONObject block(String key, String sex, int max, JSONObject u) throws JSONException {
        JSONArray def = seed.getJSONObject("sections").getJSONArray(key);
        List<JSONObject> l = ofSex(section(def.getString(1)), sex);
        return row("text", def.getString(0), "type", def.getString(1), "list", new JSONArray(books(l.subList(0, Math.min(max, l.size())), u)));
    }

    void buy(JSONObject u, JSONObject b, List<JSONObject> cs, int cost, String title) throws JSONException {
        JSONObject l = coins(u, -cost, "3", "consume", title);
        l.put("book_id", s(b, "id")).put("book_title", s(b, "title")).put("item_id", s(cs.get(0), "id")).put("item_title", s(cs.get(0), "title"));
        for (JSONObject c : cs) {
            bought.add(s(u, "id") + ":" + s(c, "id"));
        }
    }

    /** Messages to the user and to everyone, newest first. */
    List<JSONObject> myMessages(JSONObject u) throws JSONException {
        List<JSONObject> l = where(messages, m -> s(m, "to_uid").equals("0") || s(m, "to_uid").equals(s(u, "id")));
        l.sort(descText("add_time"));
        return l;
    }

    /** Days in the current 7-day check-in streak: a missed day or a finished cycle starts again at 0. */
    int signStreak(JSONObject u) {
        List<String> days = signDays.getOrDefault(s(u, "id"), new ArrayList<>());
        LocalDate d = LocalDate.now();
        if (!days.contains(d.toString())) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (days.contains(d.minusDays(n).toString())) {
            n++;
        }
        if (n == 0) {
            return 0;
        }
        int pos = (n - 1) % 7 + 1;
        return days.contains(today()) || pos < 7 ? pos : 0;
    }

    // ---- the paths ----

    /** Answers one request: its path under /api, its form fields, and the server's own base URL for uploaded files. */
    public synchronized String handle(String path, Map<String, String> form, String base) {
        String error;
        try {
            JSONObject q;
            try {
                q = new JSONObject(form.getOrDefault("data", "{}"));
            } catch (JSONException e) {
                q = new JSONObject();
            }
            JSONObject u = tokens.get(form.getOrDefault("token", ""));
            JSONObject in = q.optJSONObject("user");
            // The first-run language choice comes before anyone signs in: a lang-only update (UserTable.toJson always
            // adds is_new) from a device with no session is accepted and stored nowhere.
            if (u == null && path.equals("/user/update") && in != null && in.has("lang") && in.length() == (in.has("is_new") ? 2 : 1)) {
                return ok("修改成功", new JSONObject().put("lang", in.getString("lang"))).toString();
            }
            if (u == null && NEED_TOKEN.contains(path)) {
                throw new Fail("请先登录");
            }
            return answer(path, q, u, form, base).toString();
        } catch (Fail f) {
            error = f.getMessage();
        } catch (RuntimeException | JSONException e) {
            e.printStackTrace();
            error = "参数错误";
        }
        return "{\"status\":0,\"result\":" + JSONObject.quote(error) + ",\"data\":{}}";
    }

    JSONObject answer(String path, JSONObject q, JSONObject u, Map<String, String> form, String base) throws JSONException {
        JSONObject d = new JSONObject();
        switch (path) {
            case "/public/settings": {
                for (String k : new String[]{"app_outer_website_on", "is_china", "is_android_review", "is_ios_review"}) {
                    d.put(k, s(settings, k));
                }
                String version = form.getOrDefault("version", "");
                boolean old = !version.isEmpty() && compareVersions(version, s(settings, "latest_version")) < 0;
                d.put("update", old ? 1 : 0);
                if (old) {
                    for (String k : new String[]{"up_download_url", "up_txt", "up_subtxt", "up_download", "up_close"}) {
                        d.put(k, s(settings, k));
                    }
                }
                return ok("", d);
            }
            case "/user/login": {
                String tele = s(q, "tele");
                for (JSONObject x : users) {
                    if (!tele.isEmpty() && (tele.equals(s(x, "tele")) || tele.equals(s(x, "email")))
                            && s(q, "password").equalsIgnoreCase(s(x, "password"))) {
                        token(x);
                        x.put("last_time", now());
                        return ok("登录成功", user(x));
                    }
                }
                throw new Fail("账号或密码错误");
            }
            case "/user/register": {
                if (s(q, "password").isEmpty() || s(q, "tele").isEmpty() && s(q, "email").isEmpty()) {
                    throw new Fail("参数错误");
                }
                for (JSONObject x : users) {
                    if (has(q, "tele") && s(q, "tele").equals(s(x, "tele")) || has(q, "email") && s(q, "email").equals(s(x, "email"))) {
                        throw new Fail("手机号已注册");
                    }
                }
                JSONObject x = addUser(row("tele", s(q, "tele"), "email", s(q, "email"), "password", s(q, "password").toLowerCase(),
                        "username", has(q, "username") ? s(q, "username") : "读者" + (seq + 1), "sex", has(q, "sex") ? s(q, "sex") : "1",
                        "reg_type", s(q, "type"), "is_new", true));
                token(x);
                return ok("注册成功", user(x));
            }
            case "/user/resetPassword": {
                JSONObject x = u != null ? u : find(users, "tele", s(q, "tele"));
                if (x == null || s(q, "newpassword").isEmpty()) {
                    throw new Fail("参数错误");
                }
                if (s(q, "type").equals("2") && !s(q, "oldpassword").equalsIgnoreCase(s(x, "password"))) {
                    throw new Fail("原密码错误");
                }
                x.put("password", s(q, "newpassword").toLowerCase());
                return new JSONObject().put("status", 1).put("result", "修改成功").put("data", "");
            }
            case "/user/get":
                return ok("", user(u));
            case "/user/update": {
                JSONObject in = q.optJSONObject("user");
                for (String k : new String[]{"username", "email", "birthday", "sex", "province", "city", "area", "address", "abst", "img", "lang"}) {
                    if (in != null && in.has(k) && !in.isNull(k)) {
                        u.put(k, in.optString(k));
                    }
                }
                return ok("修改成功", user(u));
            }
            case "/user/avatar": {
                byte[] img = Base64.getMimeDecoder().decode(s(q, "file"));
                if (img.length == 0) {
                    throw new Fail("参数错误");
                }
                String file = "/upload/" + s(u, "id") + "-" + next() + ".jpg";
                files.put(file, img);
                u.put("img", base + file);
                return ok("上传成功", user(u));
            }
            case "/user_bind/callback": {
                JSONObject x = null;
                for (JSONObject y : users) {
                    JSONObject bind = y.optJSONObject("bind");
                    if (bind != null && s(bind, "type").equals(s(q, "type")) && s(bind, "keyid").equals(s(q, "keyid"))) {
                        x = y;
                    }
                }
                if (s(q, "keyid").isEmpty()) {
                    throw new Fail("参数错误");
                }
                if (x == null) {
                    x = addUser(row("username", s(q, "username"), "img", s(q, "avatar"), "reg_type", s(q, "type"), "is_new", true,
                            "bind", row("type", s(q, "type"), "keyid", s(q, "keyid"))));
                }
                token(x);
                return ok("登录成功", user(x));
            }
            case "/user/coin_logs":
            case "/user/recharge_list": {
                boolean all = path.equals("/user/coin_logs"); // the coin log is every movement; recharges are type 1
                return ok("", page(where(ledger, l -> s(l, "uid").equals(s(u, "id")) && (all || s(l, "type").equals("1"))), q, d));
            }
            case "/user_sign/lists": {
                int n = signStreak(u);
                boolean signed = signDays.getOrDefault(s(u, "id"), new ArrayList<>()).contains(today());
                LocalDate start = LocalDate.now().minusDays(signed ? n - 1 : n);
                JSONArray rewards = settings.getJSONArray("sign_rewards"), l = new JSONArray();
                String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
                for (int k = 0; k < 7; k++) {
                    LocalDate day = start.plusDays(k);
                    l.put(row("day", day.toString(), "num", k + 1, "is_sign", k < n ? "1" : "0", "is_today", day.equals(LocalDate.now()) ? "1" : "0",
                            "score", rewards.getInt(k), "week", week[day.getDayOfWeek().getValue() - DayOfWeek.MONDAY.getValue()]));
                }
                return ok("", d.put("list", l).put("user_signs", String.valueOf(n)));
            }
            case "/user_sign/add": {
                List<String> days = signDays.computeIfAbsent(s(u, "id"), k -> new ArrayList<>());
                if (days.contains(today())) {
                    throw new Fail("今日已签到");
                }
                int reward = settings.getJSONArray("sign_rewards").getInt(signStreak(u));
                days.add(today());
                coins(u, reward, "2", "sign", "签到奖励");
                return ok("签到成功", d.put("score", String.valueOf(reward)).put("user_signs", String.valueOf(signStreak(u))));
            }
            case "/user_salary/lists": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject t : list(seed.getJSONArray("salary_tasks"))) {
                    boolean got = find(where(claims, c -> s(c, "uid").equals(s(u, "id"))), "salary_id", s(t, "id")) != null;
                    l.add(copy(t).put("ordid", s(t, "id")).put("status", "1").put("imgs", row("cover", "", "bg", "", "click", ""))
                            .put("is_collect", got ? "2" : i(u, "chapters") >= i(t, "chapters") ? "1" : "0"));
                }
                return ok("", page(l, q, d).put("chapgers", s(u, "chapters")));
            }
            case "/user_salary_logs/add": {
                JSONObject t = find(list(seed.getJSONArray("salary_tasks")), "id", s(q, "salary_id"));
                if (t == null || i(u, "chapters") < i(t, "chapters")) {
                    throw new Fail("未达到领取条件");
                }
                if (find(where(claims, c -> s(c, "uid").equals(s(u, "id"))), "salary_id", s(t, "id")) != null) {
                    throw new Fail("已领取");
                }
                claims.add(row("uid", s(u, "id"), "salary_id", s(t, "id"), "add_time", now()));
                coins(u, i(t, "score"), "2", "salary", s(t, "title"));
                return ok("领取成功", d);
            }
            case "/miyue/welfare":
                return ok("", row("charge", sum(u, "code"), "sign", sum(u, "sign"), "welfare", sum(u, "welfare", "salary"), "share", sum(u, "share")));
            case "/miyue/getwelfare": {
                String type = s(q, "type"), key = s(u, "id") + ":" + type + ":" + (type.equals("8") ? s(q, "book_id") + ":" + today() : "");
                if (!type.equals("7") && !type.equals("8")) {
                    throw new Fail("参数错误");
                }
                if (type.equals("8")) {
                    bookRow(s(q, "book_id"));
                }
                if (seen.contains(key) || type.equals("7") && !u.optBoolean("is_new")) {
                    throw new Fail("已领取");
                }
                seen.add(key);
                u.put("is_new", false);
                int coin = type.equals("7") ? settings.getInt("new_user_coin") : settings.getInt("share_coin");
                coins(u, coin, "2", type.equals("7") ? "welfare" : "share", type.equals("7") ? "新人礼包" : "分享奖励");
                return ok("领取成功", d.put("coin", String.valueOf(coin)));
            }
            case "/book/book_code_convert": {
                JSONObject c = find(list(seed.getJSONArray("redeem_codes")), "code", s(q, "code").trim());
                if (c == null || c.has("used_by")) {
                    throw new Fail("兑换码无效");
                }
                c.put("used_by", s(u, "id")).put("used_at", now());
                coins(u, i(c, "coin"), "2", "code", "兑换码 " + s(c, "code"));
                return ok("兑换成功", d.put("coin", s(c, "coin")));
            }
            case "/miyue/coin_item":
                return ok("", d.put("coin_item_list", seed.getJSONArray("coin_items")).put("pays_list", seed.getJSONArray("pays_list"))
                        .put("point1", s(settings, "point1")).put("point2", s(settings, "point2")));
            case "/coin/pay": {
                JSONObject item = find(list(seed.getJSONArray("coin_items")), "id", s(q, "id"));
                if (item == null) {
                    throw new Fail("参数错误");
                }
                String sn = "IAP" + next();
                orders.add(row("sn", sn, "uid", s(u, "id"), "item_id", s(item, "id"), "book_id", s(q, "book_id"), "status", "0", "add_time", now()));
                return ok("", d.put("iap_result", sn).put("pays", s(q, "pays")).put("ali_pay_result", new JSONObject()).put("wx_pay_result", new JSONObject()));
            }
            case "/coin/handleInAppPayNotify":
                // The store's signature can't be checked here, so no purchase is ever taken as paid.
                throw new Fail("充值校验失败");
            case "/coin/bet": {
                int coin = i(q, "coin"), type = i(q, "type");
                if (!Arrays.asList(200, 500, 1000).contains(coin) || type < 1 || type > 3) {
                    throw new Fail("参数错误");
                }
                coins(u, -coin, "3", "bet", "骰子下注");
                int num = random.nextInt(6) + 1;
                JSONObject bet = row("id", next(), "uid", s(u, "id"), "type", type, "coin", coin, "num", num,
                        "win", (num + 1) / 2 == type ? "1" : "0", "paid", "0");
                bets.add(bet);
                return ok("", d.put("id", s(bet, "id")).put("num", s(bet, "num")));
            }
            case "/coin/luck": {
                JSONObject bet = find(where(bets, b -> s(b, "uid").equals(s(u, "id"))), "id", s(q, "id"));
                if (bet == null) {
                    throw new Fail("参数错误");
                }
                int payout = 0;
                if (s(bet, "paid").equals("0") && s(bet, "win").equals("1")) {
                    payout = i(bet, "coin") * settings.getInt("bet_payout");
                    coins(u, payout, "2", "bet", "骰子奖励");
                }
                bet.put("paid", "1");
                return ok("", d.put("coin", String.valueOf(payout)).put("paid", "1"));
            }
            case "/message/lists": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject m : myMessages(u)) {
                    String key = s(u, "id") + ":" + s(m, "id");
                    l.add(copy(m).put("is_read", seen.contains(key) ? "1" : "0").put("add_time_text", s(m, "add_time"))
                            .put("to_uname", s(u, "username")));
                    seen.add(key);
                }
                return ok("", page(l, q, d));
            }
            case "/miyue/index": {
                for (int n = 1; n <= 3; n++) {
                    String board = String.valueOf(n);
                    List<JSONObject> ads = where(list(seed.getJSONArray("ads")), a -> s(a, "board_id").equals(board));
                    for (JSONObject a : ads) {
                        a.put("img", "").put("ordid", s(a, "id")).put("status", "1");
                    }
                    d.put("ad_list" + n, new JSONArray(ads));
                }
                d.put("cat1", new JSONArray(ofSex(cates, "1"))).put("cat2", new JSONArray(ofSex(cates, "0")))
                        .put("cat3", new JSONArray(where(cates, c -> s(c, "is_hots").equals("1"))));
                for (String k : new String[]{"main_list", "hots_list", "best_list", "changxiao_list", "like_list"}) {
                    d.put(k, block(k, "", 6, u));
                }
                return ok("", d);
            }
            case "/index/channel": {
                String sex = s(q, "sex").equals("0") ? "0" : "1";
                d.put("book_cate", new JSONArray(ofSex(cates, sex)));
                for (String k : new String[]{"news_list", "int_list", "hots_list"}) {
                    d.put(k, block(k, sex, 6, u));
                }
                return ok("", d);
            }
            case "/index/more_list": {
                String sex = s(q, "sex").equals("1") ? "1" : s(q, "sex").equals("2") ? "0" : "";
                return ok("", page(books(ofSex(section(s(q, "type")), sex), u), q, d));
            }
            case "/miyue/rank":
            case "/book/rank_list":
                return ok("", page(books(ofSex(section(s(q, "type")), s(q, "sex")), u), q, d));
            case "/index/poprec": {
                List<JSONObject> l = section("free");
                return ok("", d.put("text", "限时免费").put("type", "free").put("list", new JSONArray(books(l.subList(0, Math.min(20, l.size())), u))));
            }
            case "/miyue/rank_index":
                for (String k : new String[]{"bests", "ends", "favs", "hots", "news"}) {
                    d.put(k, block(k, "", 6, u));
                }
                return ok("", d);
            case "/miyue/discover": {
                JSONArray ads = new JSONArray();
                for (JSONObject a : list(seed.getJSONArray("discover_ads"))) {
                    List<JSONObject> l = new ArrayList<>();
                    for (String id : s(a, "book_ids").split(",")) {
                        JSONObject b = find(books, "id", id.trim());
                        if (b != null) {
                            l.add(book(b, u));
                        }
                    }
                    ads.put(a.put("list", new JSONArray(l)));
                }
                List<JSONObject> news = section("news"), share = section("best");
                return ok("", d.put("ads", ads).put("news", new JSONArray(books(news.subList(0, Math.min(6, news.size())), u)))
                        .put("share", new JSONArray(books(share.subList(0, Math.min(6, share.size())), u))));
            }
            case "/book/cate_list":
                return ok("", d.put("text_array", seed.getJSONArray("text_array")).put("where_array", seed.getJSONObject("where_array"))
                        .put("nan_list", new JSONArray(ofSex(cates, "1"))).put("nv_list", new JSONArray(ofSex(cates, "0"))));
            case "/book/lists": {
                String kw = s(q, "keyword").trim();
                if (!kw.isEmpty()) {
                    searches.merge(kw, 1, Integer::sum);
                }
                List<JSONObject> l = where(section("hots"), b ->
                        (kw.isEmpty() || s(b, "title").contains(kw) || s(b, "author").contains(kw))
                                && (!has(q, "cate_id") || s(q, "cate_id").equals(s(b, "cate_id")))
                                && (!has(q, "is_end") || s(q, "is_end").equals(s(b, "is_end")))
                                && (!has(q, "is_free") || s(q, "is_free").equals(s(b, "is_free")))
                                && inWords(i(b, "words"), s(q, "words")));
                if (s(q, "order").equals("update_time") || s(q, "order").equals("add_time")) {
                    l.sort(descText(s(q, "order")));
                }
                return ok("", page(books(l, u), q, d).put("count", String.valueOf(l.size())));
            }
            case "/book/detail": {
                JSONObject b = bookRow(s(q, "id"));
                b.put("hits", String.valueOf(i(b, "hits") + 1));
                List<JSONObject> like = where(books, x -> s(x, "cate_id").equals(s(b, "cate_id")) && x != b);
                List<JSONObject> cs = comments(s(b, "id"));
                List<JSONObject> items = chaptersOf(s(b, "id"));
                JSONArray head = new JSONArray();
                for (JSONObject c : items.subList(0, Math.min(3, items.size()))) {
                    head.put(copy(c).put("info", "").put("is_free", isPaid(b, c) ? "1" : "0"));
                }
                return ok("", d.put("info", book(b, u)).put("like_list", new JSONArray(books(like.subList(0, Math.min(6, like.size())), u)))
                        .put("comment_list", new JSONArray(cs.subList(0, Math.min(3, cs.size())))).put("comment_count", String.valueOf(cs.size()))
                        .put("user_score", u == null ? "0" : s(u, "score")).put("book_item", head));
            }
            case "/book/item_list": {
                JSONObject b = bookRow(s(q, "id"));
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject c : chaptersOf(s(b, "id"))) {
                    l.add(row("id", s(c, "id"), "book_id", s(b, "id"), "chapter", s(c, "chapter"), "title", s(c, "title"),
                            "is_free", isPaid(b, c) ? "1" : "0", "is_pay", isBought(u, c) ? "1" : "0"));
                }
                JSONObject pp = q.optJSONObject("pageParams");
                if (s(pp, "order").equals("desc")) {
                    java.util.Collections.reverse(l);
                }
                return ok("", d.put("list", new JSONArray(l)).put("item_coin", s(b, "item_coin")).put("item_start", s(b, "item_start"))
                        .put("last_chapter", String.valueOf(l.size())).put("count", String.valueOf(l.size()))
                        .put("user_score", u == null ? "0" : s(u, "score")).put("pageInfo", row("page", 1, "perPage", l.size(), "totalPage", 1)));
            }
            case "/book/item_info":
                return itemInfo(q, u, d);
            case "/book/pay_item": {
                JSONObject c = find(chapters, "id", s(q, "id"));
                if (c == null) {
                    throw new Fail("章节不存在");
                }
                JSONObject b = bookRow(s(c, "book_id"));
                if (!isPaid(b, c) || isBought(u, c)) {
                    return ok("已购买", d);
                }
                buy(u, b, List.of(c), i(b, "item_coin"), "购买章节");
                return ok("购买成功", d.put("user_coin", s(u, "score")));
            }
            case "/book/pay_book": {
                JSONObject c = find(chapters, "id", s(q, "id"));
                if (c == null) {
                    throw new Fail("章节不存在");
                }
                JSONObject b = bookRow(s(c, "book_id"));
                int num = i(q, "num");
                List<JSONObject> l = where(chaptersOf(s(b, "id")), x -> i(x, "chapter") >= i(c, "chapter") && isPaid(b, x) && !isBought(u, x));
                l = l.subList(0, num > 0 ? Math.min(num, l.size()) : l.size());
                if (l.isEmpty()) {
                    return ok("已购买", d);
                }
                JSONObject dis = settings.getJSONObject("discount");
                double rate = dis.optDouble(num == 40 ? "forty" : num == 100 ? "hundred" : "all", 0);
                buy(u, b, l, (int) Math.floor(i(b, "item_coin") * l.size() * (rate > 0 ? rate : 1)), "批量购买" + l.size() + "章");
                return ok("购买成功", d.put("user_coin", s(u, "score")));
            }
            case "/book/book_user_add": {
                JSONObject ub = userBook(u, bookRow(s(q, "book_id")).optString("id"));
                ub.put("is_auto_pay", s(q, "is_pay").equals("1") ? "1" : "0");
                if (has(q, "item_id")) {
                    ub.put("last_item_id", s(q, "item_id"));
                }
                return ok("", d);
            }
            case "/book/favs": {
                JSONObject b = bookRow(s(q, "book_id"));
                String type = has(q, "type") ? s(q, "type") : "1";
                JSONObject f = favRow(u, s(b, "id"), type.equals("3") ? "3" : "1");
                if (type.equals("0") || type.equals("3") && f != null) {
                    favs.remove(f);
                    return ok("取消收藏成功", d);
                }
                if (f == null) {
                    favs.add(0, row("uid", s(u, "id"), "book_id", s(b, "id"), "type", type, "add_time", now()));
                    b.put("favs", String.valueOf(i(b, "favs") + 1));
                }
                return ok("收藏成功", d);
            }
            case "/book/batch_delete_favs": {
                List<String> ids = Arrays.asList(s(q, "ids").split(","));
                favs.removeIf(f -> s(f, "uid").equals(s(u, "id")) && s(f, "type").equals("1") && ids.contains(s(f, "book_id")));
                return ok("删除成功", d);
            }
            case "/book/favs_lists": {
                String type = s(q, "type").equals("3") ? "3" : "1";
                if (u == null && type.equals("3")) {
                    throw new Fail("请先登录");
                }
                List<JSONObject> l = new ArrayList<>();
                Set<String> mine = new HashSet<>();
                for (JSONObject f : favs) {
                    if (u != null && s(f, "uid").equals(s(u, "id")) && s(f, "type").equals(type)) {
                        l.add(book(bookRow(s(f, "book_id")), u).put("type", "1"));
                        mine.add(s(f, "book_id"));
                    }
                }
                if (type.equals("1")) {
                    String sex = s(q, "sex").equals("1") ? "1" : s(q, "sex").equals("2") ? "0" : "";
                    int n = 0;
                    for (JSONObject b : ofSex(section("like"), sex)) {
                        if (!mine.contains(s(b, "id")) && n++ < 3) {
                            l.add(book(b, u).put("type", "2"));
                        }
                    }
                }
                JSONObject last = new JSONObject();
                for (JSONObject ub : history(u)) {
                    last = book(bookRow(s(ub, "book_id")), u);
                    break;
                }
                return ok("", d.put("list", new JSONArray(l)).put("lastRead", last));
            }
            case "/book/read_list": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject ub : history(u)) {
                    l.add(book(bookRow(s(ub, "book_id")), u));
                }
                return ok("", page(l, q, d));
            }
            case "/book/clear_read_list":
                for (JSONObject ub : history(u)) {
                    ub.put("read", "0");
                }
                return ok("清除成功", d);
            case "/book/book_comment_list":
                return ok("", page(comments(s(bookRow(s(q, "book_id")), "id")), q, d));
            case "/book/book_comment_add": {
                if (s(q, "info").trim().isEmpty()) {
                    throw new Fail("参数错误");
                }
                JSONObject c = row("id", next(), "book_id", s(bookRow(s(q, "book_id")), "id"), "uid", s(u, "id"), "uname", s(u, "username"),
                        "uimg", s(u, "img"), "info", s(q, "info"), "digg", "0", "add_time", now(), "is_hots", "0", "status", "1");
                comments.add(c);
                return ok("评论成功", d.put("id", s(c, "id")));
            }
            case "/book/book_comment_digg": {
                JSONObject c = find(comments, "id", s(q, "id"));
                if (c == null) {
                    throw new Fail("参数错误");
                }
                if (u != null && !diggs.add(s(u, "id") + ":" + s(c, "id"))) {
                    throw new Fail("已点赞");
                }
                c.put("digg", String.valueOf(i(c, "digg") + 1));
                return ok("点赞成功", d.put("data", s(c, "digg")));
            }
            case "/miyue/error_feedback":
            case "/feedback/add":
                feedback.add(copy(q).put("uid", s(u, "id")).put("path", path).put("add_time", now()));
                return ok("提交成功", d);
            case "/book/hot_keywords": {
                List<String> kws = new ArrayList<>();
                for (int n = 0; n < settings.getJSONArray("hot_keywords").length(); n++) {
                    kws.add(settings.getJSONArray("hot_keywords").getString(n));
                }
                kws.addAll(searches.keySet().stream().filter(k -> !kws.contains(k)).collect(Collectors.toList()));
                kws.sort(Comparator.comparingInt((String k) -> searches.getOrDefault(k, 0)).reversed());
                return ok("", d.put("list", new JSONArray(kws)));
            }
            default:
                throw new Fail("接口不存在");
        }
    }

    JSONObject itemInfo(JSONObject q, JSONObject u, JSONObject d) throws JSONException {
        JSONObject c = has(q, "id") ? find(chapters, "id", s(q, "id")) : null;
        if (c == null && has(q, "book_id")) {
            c = find(chaptersOf(s(q, "book_id")), "chapter", String.valueOf(Math.max(1, i(q, "chapter"))));
        }
        if (c == null) {
            throw new Fail("章节不存在");
        }
        JSONObject b = bookRow(s(c, "book_id"));
        List<JSONObject> cs = chaptersOf(s(b, "id"));
        int price = i(b, "item_coin"), at = cs.indexOf(c);
        JSONObject ub = u == null ? null : userBook(u, s(b, "id"));
        boolean auto = s(ub, "is_auto_pay").equals("1"), show = true;
        String isFree = "0", isPay = isBought(u, c) ? "1" : "0";
        if (isPaid(b, c) && !isBought(u, c)) {
            isFree = "1";
            if (auto && i(u, "score") >= price) {
                buy(u, b, List.of(c), price, "自动购买章节");
                isPay = "1";
            } else {
                show = false;
                isPay = u != null && i(u, "score") >= price ? "1" : "0";
            }
        }
        if (u != null) {
            ub.put("last_item_id", s(c, "id")).put("last_chapter", s(c, "chapter")).put("read", "1")
                    .put("last_time", now()).put("ts", next());
            if (show && read.add(s(u, "id") + ":" + s(c, "id"))) {
                u.put("chapters", String.valueOf(i(u, "chapters") + 1));
            }
        }
        JSONObject info = copy(c).put("info", show ? s(c, "info") : "").put("is_free", isFree).put("is_pay", isPay)
                .put("is_auto_pay", auto ? "1" : "0").put("item_coin", String.valueOf(price)).put("user_coin", u == null ? "0" : s(u, "score"))
                .put("is_favs", isFav(u, s(b, "id"), "1") ? "1" : "0").put("max_chapter", s(cs.get(cs.size() - 1), "chapter"))
                .put("min_id", s(cs.get(0), "id")).put("max_id", s(cs.get(cs.size() - 1), "id"))
                .put("up_id", at > 0 ? s(cs.get(at - 1), "id") : "").put("next_id", at < cs.size() - 1 ? s(cs.get(at + 1), "id") : "")
                .put("is_first", at == 0 ? "1" : "0").put("is_last", at == cs.size() - 1 ? "1" : "0")
                .put("unpay_num", String.valueOf(unpaid(u, b))).put("count", String.valueOf(cs.size()));
        return ok("", d.put("info", info).put("unpay_num", s(info, "unpay_num")).put("comment_count", String.valueOf(comments(s(b, "id")).size()))
                .put("discount", settings.getJSONObject("discount")));
    }

    List<JSONObject> comments(String bookId) throws JSONException {
        List<JSONObject> l = where(comments, c -> s(c, "book_id").equals(bookId));
        for (JSONObject c : l) {
            c.put("add_time_text", s(c, "add_time"));
        }
        l.sort(desc("id"));
        return l;
    }

    /** The user's reading history, latest first. */
    List<JSONObject> history(JSONObject u) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (Map.Entry<String, JSONObject> e : userBooks.entrySet()) {
            if (u != null && e.getKey().startsWith(s(u, "id") + ":") && s(e.getValue(), "read").equals("1")) {
                l.add(e.getValue());
            }
        }
        l.sort(desc("ts"));
        return l;
    }

    /** Words filter in units of 10,000: "30-" below 30, "30-50", "50-100", "100+"; anything else: no filter. */
    static boolean inWords(int words, String f) {
        int w = words / 10000;
        switch (f) {
            case "30-": return w < 30;
            case "30-50": return w >= 30 && w < 50;
            case "50-100": return w >= 50 && w < 100;
            case "100+": return w >= 100;
            default: return true;
        }
    }

    /** Compares dotted version numbers ("1.0.1" against "1.0.1.1"), part by part. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int n = 0; n < Math.min(x.length, y.length); n++) {
            int c = Integer.compare(num(x[n]), num(y[n]));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    static int num(String p) {
        try {
            return Integer.parseInt(p.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
