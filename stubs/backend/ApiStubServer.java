// Stand-in for the app's backend server (ApiService under /ws/): users, courses, comments, codes and play time in memory on loopback.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The app's backend on 127.0.0.1: every ApiService call answers HTTP 200 with {"code","mess","data"}
 * ("0" on success), or HTTP 401 when a call that needs a user has no known jtoken. Pages count from
 * 0 with 20 a page; "total" is the count over all pages. Images it hands out are served from /ws/img/.
 */
public class ApiStubServer {
    private static final int PAGE_SIZE = 20;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();
    private final JsonObject catalogue;
    private final long trialSeconds;
    private final List<Course> courses = new ArrayList<>();
    private final Map<String, Course> courseById = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, ActivationCode> activationCodes = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private HttpServer server;
    private String base;
    private volatile boolean failing;
    private int sequence;

    private static class Course {
        String id, name, year, quarter, section, cate;
        boolean recommended;
        int episodes;
        final List<Comment> comments = new ArrayList<>();
    }

    private static class User {
        String keyId, mobile, password, nickname, avatar;
        boolean oldMobileVerified;
        final List<String> favorites = new ArrayList<>();
        final List<String> history = new ArrayList<>();
        final List<String> activated = new ArrayList<>();
        final Map<String, Long> granted = new HashMap<>();
        final Map<String, Long> used = new HashMap<>();
        final Map<String, Long> usedBeforeActivation = new HashMap<>();
    }

    private static class Comment {
        String keyId, content, date;
        User author;
        final List<Comment> replies = new ArrayList<>();
    }

    private static class ActivationCode {
        String code, courseId, usedBy;
        long seconds;
    }

    /** A refused call: HTTP 200 with a non-"0" code, or HTTP 401 for a missing user. */
    private static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String mess) {
            super(mess);
            this.status = status;
        }
    }

    public ApiStubServer() {
        try (Reader reader = new InputStreamReader(
                ApiStubServer.class.getResourceAsStream("/backend/catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        trialSeconds = catalogue.get("trialSeconds").getAsLong();
        for (JsonElement e : catalogue.getAsJsonArray("courses")) {
            JsonArray a = e.getAsJsonArray();
            Course c = new Course();
            c.id = a.get(0).getAsString();
            c.name = a.get(1).getAsString();
            c.year = a.get(2).getAsString();
            c.quarter = a.get(3).getAsString();
            c.section = a.get(4).getAsString();
            c.cate = a.get(5).getAsString();
            c.recommended = a.get(6).getAsInt() == 1;
            c.episodes = a.get(7).getAsInt();
            courses.add(c);
            courseById.put(c.id, c);
        }
        for (JsonElement e : catalogue.getAsJsonArray("codes")) {
            JsonArray a = e.getAsJsonArray();
            ActivationCode code = new ActivationCode();
            code.code = a.get(0).getAsString();
            code.courseId = a.get(1).getAsString();
            code.seconds = a.get(2).getAsLong();
            activationCodes.put(code.code, code);
        }
    }

    public ApiStubServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/ws/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/";
        return this;
    }

    public String baseUrl() {
        return base;
    }

    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public synchronized void addUser(String mobile, String password, String nickname) {
        createUser(mobile, password, nickname);
    }

    public synchronized void expireTokens() {
        tokens.clear();
    }

    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public synchronized List<String> favoriteIds(String mobile) {
        return new ArrayList<>(byMobile(mobile).favorites);
    }

    public synchronized long usedSeconds(String mobile, String courseId) {
        return byMobile(mobile).used.getOrDefault(courseId, 0L);
    }

    public synchronized String nickname(String mobile) {
        return byMobile(mobile).nickname;
    }

    public synchronized String password(String mobile) {
        return byMobile(mobile).password;
    }

    public synchronized boolean hasUser(String mobile) {
        return byMobile(mobile) != null;
    }

    /** An activation code for that course that nobody has used yet, or null. */
    public synchronized String freeCode(String courseId) {
        for (ActivationCode code : activationCodes.values()) {
            if (code.usedBy == null && code.courseId.equals(courseId)) {
                return code.code;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/ws/".length());
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (failing) {
                send(exchange, 500, "text/plain; charset=utf-8", "服务器错误".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("img/")) {
                image(exchange, path.substring("img/".length()));
            } else if (path.startsWith("page/")) {
                page(exchange, path.substring("page/".length()).replace(".html", ""));
            } else {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
                Map<String, String> form = type != null && type.startsWith("multipart/")
                        ? new HashMap<String, String>() : parseForm(new String(body, StandardCharsets.UTF_8));
                JsonObject reply = new JsonObject();
                int status = 200;
                try {
                    JsonElement data;
                    synchronized (this) {
                        String token = exchange.getRequestHeaders().getFirst("jtoken");
                        User user = token == null ? null : users.get(tokens.get(token));
                        data = call(path, query, form, user, token, body, type);
                    }
                    reply.addProperty("code", "0");
                    reply.addProperty("mess", "操作成功");
                    reply.add("data", data);
                } catch (Refusal refusal) {
                    status = refusal.status;
                    reply.addProperty("code", status == 401 ? "401" : "1");
                    reply.addProperty("mess", refusal.getMessage());
                    reply.add("data", null);
                }
                send(exchange, status, "application/json; charset=utf-8",
                        gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", "服务器错误".getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement call(String path, Map<String, String> q, Map<String, String> f, User u, String token,
                             byte[] body, String type) {
        switch (path) {
            case "v1/send/register/vcode":
                if (byMobile(mobile(f, "mobile")) != null) throw refuse("该手机号已注册");
                return sendCode("register", f.get("mobile"));
            case "v1/register": {
                if (blank(f.get("name"))) throw refuse("请输入姓名");
                String mobile = mobile(f, "mobile");
                if (byMobile(mobile) != null) throw refuse("该手机号已注册");
                checkCode("register", mobile, f.get("vcode"));
                String password = newPassword(f.get("password"), f.get("confirmPwd"));
                smsCodes.remove("register:" + mobile);
                createUser(mobile, password, f.get("name").trim());
                return null;
            }
            case "v1/login": {
                User user = registered(f.get("mobile"));
                if (!user.password.equals(f.get("password"))) throw refuse("密码错误");
                String newToken = "t" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + (++sequence);
                tokens.put(newToken, user.keyId);
                return obj("keyId", user.keyId, "userId", user.keyId, "mobile", user.mobile,
                        "nikeName", user.nickname, "avatar", avatar(user), "token", newToken);
            }
            case "v1/user/teacher/logout":
                me(u);
                tokens.remove(token);
                return null;
            case "v1/send/get/pwd/vcode":
                return sendCode("findPwd", registered(f.get("mobile")).mobile);
            case "v1/get/back/password": {
                User user = registered(f.get("mobile"));
                checkCode("findPwd", user.mobile, f.get("vcode"));
                user.password = newPassword(f.get("password"), f.get("confirmPwd"));
                smsCodes.remove("findPwd:" + user.mobile);
                return null;
            }
            case "v1/user/get/pwd/vcode":
                me(u);
                return sendCode("userPwd", registered(f.get("mobile")).mobile);
            case "v1/user/get/back/password": {
                me(u);
                User user = registered(f.get("mobile"));
                checkCode("userPwd", user.mobile, f.get("vcode"));
                user.password = newPassword(f.get("newPassword"), f.get("confirmPassword"));
                smsCodes.remove("userPwd:" + user.mobile);
                return null;
            }
            case "v1/user/save/password":
                if (!me(u).password.equals(f.get("password"))) throw refuse("原密码错误");
                u.password = newPassword(f.get("newPassword"), f.get("confirmPassword"));
                return null;
            case "v1/user/get/mobile/vcode":
                if (!me(u).mobile.equals(f.get("mobile"))) throw refuse("手机号与当前账号不符");
                return sendCode("oldMobile", u.mobile);
            case "v1/user/verify/mobile":
                if (!me(u).mobile.equals(f.get("mobile"))) throw refuse("手机号与当前账号不符");
                checkCode("oldMobile", u.mobile, f.get("vcode"));
                smsCodes.remove("oldMobile:" + u.mobile);
                u.oldMobileVerified = true;
                return null;
            case "v1/user/get/new/mobile/vcode":
                me(u);
                if (byMobile(mobile(f, "mobile")) != null) throw refuse("该手机号已被使用");
                return sendCode("newMobile", f.get("mobile"));
            case "v1/user/save/mobile": {
                if (!me(u).mobile.equals(f.get("mobile"))) throw refuse("原手机号不正确");
                if (!u.oldMobileVerified) throw refuse("请先验证原手机号");
                String newMobile = mobile(f, "newMobile");
                if (byMobile(newMobile) != null) throw refuse("该手机号已被使用");
                checkCode("newMobile", newMobile, f.get("vcode"));
                smsCodes.remove("newMobile:" + newMobile);
                u.mobile = newMobile;
                u.oldMobileVerified = false;
                return null;
            }
            case "v1/user/save/nickname":
                me(u);
                if (blank(f.get("nickname"))) throw refuse("请输入昵称");
                u.nickname = f.get("nickname").trim();
                return null;
            case "v1/user/save/avatar": {
                me(u);
                Object[] part = filePart(body, type);
                if (part == null) throw refuse("请选择头像图片");
                String name = "avatar-" + u.keyId + "-" + (++sequence);
                files.put(name, (byte[]) part[0]);
                fileTypes.put(name, (String) part[1]);
                u.avatar = base + "img/" + name;
                return gson.toJsonTree(u.avatar);
            }
            case "v1/knowledge/home/page": {
                List<Course> recommended = new ArrayList<>();
                for (Course c : courses) {
                    if (c.recommended) recommended.add(c);
                }
                int size = q.containsKey("pageSize") ? number(q, "pageSize") : PAGE_SIZE;
                return obj("slider", banners("homeBanners"),
                        "product", paged(recommended, number(f, "page"), size, this::video));
            }
            case "v1/knowledge/banner/wheelpic":
                return obj("bannerUrl", img("ad-" + catalogue.get("ad").getAsString()),
                        "slider", banners("videoBanners"));
            case "v1/knowledge/condition/get":
                return catalogue.get("filters");
            case "v1/knowledge/product/bycondition/list": {
                List<Course> found = new ArrayList<>();
                for (Course c : courses) {
                    if (any(f.get("year"), c.year) && any(f.get("quarter"), c.quarter)
                            && any(f.get("learningSection"), c.section) && any(f.get("cate"), c.cate)) {
                        found.add(c);
                    }
                }
                return paged(found, number(f, "pageNo"), PAGE_SIZE, this::video);
            }
            case "v1/knowledge/product/bykeywords/list": {
                if (blank(f.get("keywords"))) throw refuse("请输入搜索关键字");
                String keywords = f.get("keywords").trim().toLowerCase();
                List<Course> found = new ArrayList<>();
                for (Course c : courses) {
                    if (String.join(" ", c.name, c.year, c.quarter, c.section, c.cate).toLowerCase().contains(keywords)) found.add(c);
                }
                return paged(found, number(f, "page"), PAGE_SIZE, this::video);
            }
            case "v1/knowledge/product/byfavorite/list":
                return paged(courses(me(u).favorites), number(f, "page"), PAGE_SIZE, this::video);
            case "v1/knowledge/play/history":
                return paged(courses(me(u).history), number(f, "page"), PAGE_SIZE, this::video);
            case "v1/knowledge/active/list":
                return paged(courses(me(u).activated), number(f, "page"), PAGE_SIZE, this::video);
            case "v1/knowledge/add/time": {
                me(u);
                Course c = course(f);
                long seconds = number(f, "playTime");
                if (seconds < 0) throw refuse("播放时长无效");
                u.used.put(c.id, u.used.getOrDefault(c.id, 0L) + seconds);
                moveToFront(u.history, c.id);
                return null;
            }
            case "v1/knowledge/do/favorite": {
                me(u);
                Course c = course(f);
                u.favorites.remove(c.id);
                if ("y".equals(q.get("favorite"))) u.favorites.add(0, c.id);
                return null;
            }
            case "v1/knowledge/do/comment": {
                me(u);
                Course c = course(f);
                if (blank(f.get("content"))) throw refuse("请输入评论内容");
                Comment comment = new Comment();
                comment.keyId = "m" + (++sequence);
                comment.author = u;
                comment.content = f.get("content").trim();
                comment.date = LocalDateTime.now().format(DATE);
                if (blank(f.get("toCommentId"))) {
                    c.comments.add(0, comment);
                    return comment(comment, 3);
                }
                comment(c, f.get("toCommentId")).replies.add(0, comment);
                return reply(comment);
            }
            case "v1/knowledge/comment/list":
                return paged(course(f).comments, number(f, "page"), PAGE_SIZE, c -> comment(c, 3));
            case "v1/knowledge/comment/detail":
                return comment(comment(course(f), f.get("commentId")), PAGE_SIZE);
            case "v1/knowledge/reply/list":
                return paged(comment(course(f), f.get("commentId")).replies, number(f, "page"), PAGE_SIZE,
                        this::reply);
            case "v1/knowledge/product/byId/get": {
                Course c = course(f);
                if (u != null) moveToFront(u.history, c.id);
                boolean activated = u != null && u.granted.containsKey(c.id);
                JsonArray playList = new JsonArray();
                for (int i = 1; i <= c.episodes; i++) {
                    playList.add(obj("name", "第" + i + "讲", "playUrl", clarity(c, i), "current", i == 1 ? "y" : "n"));
                }
                return obj("keyId", c.id, "name", c.name,
                        "summary", c.name + "：" + c.year + "年" + c.quarter + c.section + c.cate + "课程，共" + c.episodes + "讲。",
                        "playUrl", clarity(c, 1), "playList", playList,
                        "commentSize", String.valueOf(c.comments.size()),
                        "comment", paged(c.comments, 0, PAGE_SIZE, m -> comment(m, 3)).get("list"),
                        "favorite", u != null && u.favorites.contains(c.id) ? "y" : "n",
                        "preview", activated ? "n" : "y", "remainPlayTime", remain(u, c));
            }
            case "v1/knowledge/active/course": {
                me(u);
                Course c = course(f);
                ActivationCode code = activationCode(f.get("code"));
                if (!code.courseId.equals(c.id)) throw refuse("该激活码不适用于本课程");
                activate(u, code);
                return obj("remainPlayTime", remain(u, c), "id", c.id, "preview", "n");
            }
            case "v1/knowledge/active/one":
                activate(me(u), activationCode(f.get("code")));
                return null;
            default:
                throw refuse("接口不存在");
        }
    }

    private static Refusal refuse(String mess) {
        return new Refusal(200, mess);
    }

    private static User me(User user) {
        if (user == null) throw new Refusal(401, "登录失效，请重新登录");
        return user;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static boolean any(String wanted, String value) {
        return blank(wanted) || wanted.equals(value);
    }

    private static int number(Map<String, String> form, String name) {
        try {
            return blank(form.get(name)) ? 0 : Integer.parseInt(form.get(name).trim());
        } catch (NumberFormatException e) {
            throw refuse("参数错误：" + name);
        }
    }

    private static String mobile(Map<String, String> form, String name) {
        String mobile = form.get(name);
        if (mobile == null || !mobile.matches("1\\d{10}")) throw refuse("请输入正确的手机号");
        return mobile;
    }

    private static String newPassword(String password, String confirm) {
        if (blank(password)) throw refuse("请输入密码");
        if (!password.equals(confirm)) throw refuse("两次输入的密码不一致");
        return password;
    }

    private static void moveToFront(List<String> ids, String id) {
        ids.remove(id);
        ids.add(0, id);
    }

    private User byMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) return user;
        }
        return null;
    }

    private User registered(String mobile) {
        User user = byMobile(mobile);
        if (user == null) throw refuse("该手机号未注册");
        return user;
    }

    private void createUser(String mobile, String password, String nickname) {
        User user = new User();
        user.keyId = "u" + (users.size() + 1);
        user.mobile = mobile;
        user.password = password;
        user.nickname = nickname;
        users.put(user.keyId, user);
    }

    /**
     * Codes here are never delivered by text message as a real SMS-verification backend would do:
     * the six-digit code is printed to standard output and kept in lastCodes, so a caller reads it
     * back through lastCode.
     */
    private JsonElement sendCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + mobile, code);
        lastCodes.put(mobile, code);
        System.out.println("[backend] SMS " + purpose + " code for " + mobile + ": " + code);
        return null;
    }

    private void checkCode(String purpose, String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(purpose + ":" + mobile))) throw refuse("验证码错误");
    }

    private Course course(Map<String, String> form) {
        Course course = courseById.get(form.get("productId"));
        if (course == null) throw refuse("课程不存在");
        return course;
    }

    private List<Course> courses(List<String> ids) {
        List<Course> list = new ArrayList<>();
        for (String id : ids) {
            list.add(courseById.get(id));
        }
        return list;
    }

    private static Comment comment(Course course, String keyId) {
        for (Comment comment : course.comments) {
            if (comment.keyId.equals(keyId)) return comment;
        }
        throw refuse("评论不存在");
    }

    private ActivationCode activationCode(String value) {
        ActivationCode code = value == null ? null : activationCodes.get(value.trim().toUpperCase());
        if (code == null) throw refuse("激活码无效");
        if (code.usedBy != null) throw refuse("该激活码已被使用");
        return code;
    }

    private static void activate(User user, ActivationCode code) {
        code.usedBy = user.keyId;
        if (!user.granted.containsKey(code.courseId)) {
            user.usedBeforeActivation.put(code.courseId, user.used.getOrDefault(code.courseId, 0L));
            user.activated.add(0, code.courseId);
        }
        user.granted.put(code.courseId, user.granted.getOrDefault(code.courseId, 0L) + code.seconds);
    }

    /** Seconds left: granted minus play time since activation; the trial length when not activated. */
    private long remain(User user, Course course) {
        if (user == null || !user.granted.containsKey(course.id)) return trialSeconds;
        long used = user.used.getOrDefault(course.id, 0L) - user.usedBeforeActivation.get(course.id);
        return Math.max(0, user.granted.get(course.id) - used);
    }

    private <T> JsonObject paged(List<T> items, int page, int size, Function<T, JsonElement> toJson) {
        JsonArray list = new JsonArray();
        for (int i = page * size; i >= 0 && i < items.size() && i < (page + 1) * size; i++) {
            list.add(toJson.apply(items.get(i)));
        }
        return obj("total", items.size(), "list", list);
    }

    private JsonElement video(Course c) {
        return obj("keyId", c.id, "name", c.name, "pic", img("course-" + c.id), "year", c.year,
                "quarter", c.quarter, "learingSection", c.section, "cate", c.cate);
    }

    private JsonObject clarity(Course c, int episode) {
        // These video addresses only follow a pattern built from the course id and episode number;
        // this server does not serve /ws/video/ itself.
        String url = base + "video/" + c.id + "/" + episode;
        return obj("SD", url + "/sd.mp4", "HD", url + "/hd.mp4");
    }

    private JsonArray banners(String set) {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray(set)) {
            String id = e.getAsJsonArray().get(0).getAsString();
            list.add(obj("url", base + "page/" + id + ".html", "pic", img("banner-" + id)));
        }
        return list;
    }

    private JsonObject comment(Comment c, int replies) {
        JsonObject json = reply(c);
        json.addProperty("replySize", String.valueOf(c.replies.size()));
        json.add("replyList", paged(c.replies, 0, replies, this::reply).get("list"));
        return json;
    }

    private JsonObject reply(Comment c) {
        return obj("keyId", c.keyId, "senderName", c.author.nickname, "avatar", avatar(c.author),
                "content", c.content, "date", c.date);
    }

    private String avatar(User user) {
        return user.avatar != null ? user.avatar : img("avatar-" + user.keyId);
    }

    private String img(String name) {
        return base + "img/" + name + ".png";
    }

    private JsonObject obj(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            json.add((String) pairs[i], gson.toJsonTree(pairs[i + 1]));
        }
        return json;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) return values;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** The bytes and content type of the multipart part named "file", or null. */
    private static Object[] filePart(byte[] body, String type) {
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = "--" + type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0 && !text.startsWith("--", start + boundary.length())) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int end = text.indexOf("\r\n" + boundary, headersEnd);
            if (headersEnd < 0 || end < 0) return null;
            String headers = text.substring(start, headersEnd).toLowerCase();
            if (headers.contains("name=\"file\"")) {
                String partType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.startsWith("content-type:")) partType = line.substring(13).trim();
                }
                return new Object[]{text.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1), partType};
            }
            start = end + 2;
        }
        return null;
    }

    private void image(HttpExchange exchange, String name) throws IOException {
        byte[] stored;
        String type;
        synchronized (this) {
            stored = files.get(name);
            type = fileTypes.get(name);
        }
        // Any image name that was never uploaded still gets HTTP 200 with a generated 160 by 90
        // solid-colour PNG, where a real image server would return the stored picture or an error
        // for a missing one.
        if (stored != null) {
            send(exchange, 200, type, stored);
        } else {
            send(exchange, 200, "image/png", png(colour(name), 160, 90));
        }
    }

    /** A banner's link: a tiny page with the banner's title. */
    private void page(HttpExchange exchange, String id) throws IOException {
        for (String set : new String[]{"homeBanners", "videoBanners"}) {
            for (JsonElement e : catalogue.getAsJsonArray(set)) {
                if (e.getAsJsonArray().get(0).getAsString().equals(id)) {
                    String title = e.getAsJsonArray().get(1).getAsString();
                    send(exchange, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                            + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        send(exchange, 404, "text/plain; charset=utf-8", "页面不存在".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** A mid-bright colour whose hue follows the name, so items tell apart. */
    private static int colour(String name) {
        double hue = ((name.hashCode() * 0x9E3779B9L) & 0xffffff) / (double) 0x1000000 * 6;
        int sector = (int) hue;
        double f = hue - sector, v = 0.85, p = v * 0.45, q = v * (1 - 0.55 * f), t = v * (1 - 0.55 * (1 - f));
        double[][] rgb = {{v, t, p}, {q, v, p}, {p, v, t}, {p, q, v}, {t, p, v}, {v, p, q}};
        double[] c = rgb[sector];
        return ((int) (c[0] * 255) << 16) | ((int) (c[1] * 255) << 8) | (int) (c[2] * 255);
    }

    /** A PNG of one solid colour (8-bit RGB, no filter). */
    private static byte[] png(int rgb, int width, int height) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflater.write(0);
                for (int x = 0; x < width; x++) {
                    deflater.write(rgb >> 16);
                    deflater.write(rgb >> 8);
                    deflater.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
