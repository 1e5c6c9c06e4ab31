// Stands in for the app's news server (/sms/apply_new.aspx on every host the app names, plus its article
// pages and images). JDK only; answers from stubs/server/news-data.txt and from what earlier calls stored.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import javax.imageio.ImageIO;

/**
 * Start with {@code java stubs/server/NewsServer.java PORT} from the project dir, or in a JVM with
 * {@code NewsServer.start(0)}. The data file is the system property news.data (default
 * stubs/server/news-data.txt). Requests are served one at a time on the server's
 * dispatcher thread (no executor), so the state needs no locks.
 */
public class NewsServer {
    static final String HOST = "http://app.news.example";
    static final int PAGE = 10, SECTIONS = 3, SECTION_ITEMS = 3, HEADS = 3, RELATED = 5;

    static class Node { String id, parent, title; boolean group, fav; }
    static class Art { String id, time, title, subtitle, text; List<String> channels; }

    private final HttpServer http;
    // data
    private final Map<String, String> alias = new HashMap<>();
    private final Map<String, Node> nodes = new LinkedHashMap<>();
    private final Map<String, String> code = new HashMap<>(); // group -> the id its "all" menu row carries
    private final List<Art> arts = new ArrayList<>();          // newest first
    private final Map<String, String[]> accounts = new LinkedHashMap<>(); // user -> password, level, name, phone, qq, weixin
    private String version = "", versionUrl = "";
    // state
    private final Map<String, Map<String, List<String>>> follows = new HashMap<>(); // udid -> group -> channels
    private final Map<String, List<String[]>> comments = new HashMap<>();           // article -> user, time, text (newest first)
    private final List<String[]> tips = new ArrayList<>();                           // user, time, title, content, contact
    private final List<String[]> feedback = new ArrayList<>();                       // type, contact, text
    private final List<String[]> registrations = new ArrayList<>();                  // name, phone, qq, weixin, udid
    private final Map<String, String> sessions = new HashMap<>();                    // cookie value -> user

    private NewsServer(int port) throws IOException {
        load(System.getProperty("news.data", "stubs/server/news-data.txt"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static NewsServer start(int port) throws IOException {
        return new NewsServer(port);
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        NewsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("NewsServer listening on 127.0.0.1:" + server.port());
    }

    // ---- data file ----

    private void load(String file) throws IOException {
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "group":   // group|id|parent|aliases|title
                case "channel": // channel|id|parent|followed by default|title
                    Node n = new Node();
                    n.id = f[1]; n.parent = f[2]; n.title = f[4];
                    n.group = f[0].equals("group");
                    n.fav = !n.group && f[3].equals("1");
                    nodes.put(n.id, n);
                    if (n.group && !f[3].isEmpty()) {
                        for (String a : f[3].split(",")) alias.put(a, n.id);
                        code.put(n.id, f[3].split(",")[0]);
                    }
                    break;
                case "article": // article|id|channels|time|title|subtitle|text
                    Art a = new Art();
                    a.id = f[1]; a.channels = Arrays.asList(f[2].split(",")); a.time = f[3];
                    a.title = f[4]; a.subtitle = f[5]; a.text = f[6];
                    arts.add(a);
                    break;
                case "comment": // comment|article|user|time|text
                    comments.computeIfAbsent(f[1], k -> new ArrayList<>()).add(0, new String[]{f[2], f[3], f[4]});
                    break;
                case "tip":     // tip|user|time|title|content|contact
                    tips.add(0, new String[]{f[1], f[2], f[3], f[4], f[5]});
                    break;
                case "account": // account|user|password|level|name|phone|qq|weixin
                    accounts.put(f[1], Arrays.copyOfRange(f, 2, 8));
                    break;
                case "version": // version|name|download url
                    version = f[1]; versionUrl = f[2];
                    break;
                default:
                    throw new IOException("bad line in " + file + ": " + line);
            }
        }
        arts.sort((x, y) -> x.time.equals(y.time) ? y.id.compareTo(x.id) : y.time.compareTo(x.time));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String text = body;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded") && form(body).containsKey("command")) {
                p.putAll(form(body)); // HttpUtil.httpPost sends its parameters as a form
                text = "";
            }
            String path = ex.getRequestURI().getPath();
            if (path.equals("/sms/apply_new.aspx")) {
                String answer = json(api(p.getOrDefault("command", ""), p, text.trim()));
                send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/article.aspx")) {
                String page = articlePage(p.get("id"), p.get("defaultsize"), ex.getRequestHeaders().getFirst("Cookie"));
                if (page == null) send(ex, 404, "text/plain", "no such article".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    // ---- commands ----

    private Map<String, Object> api(String command, Map<String, String> p, String text) {
        String udid = p.getOrDefault("udid", "");
        int page = num(p.get("page"), 0);
        switch (command) {
            case "1":
            case "12": { // followed channels of the group in order, and the rest
                String g = group(p);
                List<String> f = follows(udid, g);
                List<Object> rest = new ArrayList<>();
                for (String c : channels(g)) if (!f.contains(c)) rest.add(nav(c));
                List<Object> mine = new ArrayList<>();
                for (String c : f) mine.add(nav(c));
                return ok(map("columns", mine, "columns2", rest));
            }
            case "2":
            case "17": { // articles of a group or channel, with carousel and side menu
                List<Art> list = articlesOf(group(p));
                return ok(map("next", next(list.size(), page, PAGE), "headimgs", heads(list),
                        "columns", menu(udid), "item", articles(cut(list, page, PAGE))));
            }
            case "22": { // home: sections of the followed channels
                List<String> f = follows(udid, group(p));
                List<Object> sections = new ArrayList<>();
                for (String c : cut(f, page, SECTIONS)) sections.add(section(c));
                return ok(map("next", next(f.size(), page, SECTIONS), "headimgs", heads(articlesOf("AAAA")),
                        "columns", menu(udid), "item", sections));
            }
            case "3": { // followed columns with their articles
                List<Object> sections = new ArrayList<>();
                for (String c : follows(udid, resolve("AAAAA"))) sections.add(section(c));
                return ok(map("columns", sections));
            }
            case "4": { // login
                String refusal = checkAccount(p);
                if (refusal != null) return fail(2, refusal);
                String cookie = "NEWSSID=" + UUID.randomUUID().toString().replace("-", "");
                sessions.put(cookie, p.get("user"));
                return ok(map("status", accounts.get(p.get("user"))[1], "cookies", cookie));
            }
            case "5": { // registration
                String phone = p.getOrDefault("phone", "").trim();
                if (phone.isEmpty() || p.getOrDefault("name", "").trim().isEmpty()) return fail(1, "姓名和手机号不能为空");
                if (phoneTaken(phone)) return fail(3, "该手机号已注册");
                registrations.add(new String[]{p.get("name"), phone, p.get("qq"), p.get("weixin"), udid});
                return ok(map());
            }
            case "6": { // comments of an article, newest first
                List<String[]> list = comments.getOrDefault(p.get("id"), new ArrayList<>());
                List<Object> items = new ArrayList<>();
                for (String[] c : cut(list, page, PAGE)) items.add(map("title", c[0] + "  " + c[1], "content", c[2]));
                return ok(map("next", next(list.size(), page, PAGE), "items", items));
            }
            case "7": { // post a comment; text is the body
                if (article(p.get("id")) == null) return fail(4, "文章不存在");
                if (p.getOrDefault("user", "").isEmpty()) return fail(5, "请先登录");
                if (text.isEmpty()) return fail(1, "评论内容不能为空");
                comments.computeIfAbsent(p.get("id"), k -> new ArrayList<>()).add(0, new String[]{p.get("user"), now(), text});
                return ok(map());
            }
            case "8": { // comment count and related articles
                Art a = article(p.get("id"));
                if (a == null) return fail(4, "文章不存在");
                return ok(map("comments", String.valueOf(commentCount(a.id)), "items", articles(related(a))));
            }
            case "10": return follow(udid, p);
            case "11": { // search title and subtitle; keyword is the body
                if (text.isEmpty()) return fail(1, "请输入搜索内容");
                String k = text.toLowerCase();
                List<Art> found = new ArrayList<>();
                for (Art a : articlesOf(resolve(p.getOrDefault("column", "AAAA"))))
                    if (a.title.toLowerCase().contains(k) || a.subtitle.toLowerCase().contains(k)) found.add(a);
                return ok(map("next", next(found.size(), page, PAGE), "items", articles(cut(found, page, PAGE))));
            }
            case "14": { // profile
                String refusal = checkAccount(p);
                if (refusal != null) return fail(2, refusal);
                String[] acc = accounts.get(p.get("user"));
                return ok(map("username", p.get("user"), "name", acc[2], "phone", acc[3], "QQ", acc[4], "weixin", acc[5]));
            }
            case "15": { // save profile; the app encodes phone, weixin and qq once more
                String refusal = checkAccount(p);
                if (refusal != null) return fail(2, refusal);
                String[] acc = accounts.get(p.get("user"));
                acc[2] = p.getOrDefault("name", "");
                acc[3] = decode(p.getOrDefault("phone", ""));
                acc[4] = decode(p.getOrDefault("qq", ""));
                acc[5] = decode(p.getOrDefault("weixin", ""));
                return ok(map());
            }
            case "18":
                return ok(map("version", version, "url", versionUrl));
            case "19": // feedback; text is the body
                if (text.isEmpty()) return fail(1, "反馈内容不能为空");
                feedback.add(new String[]{p.get("type"), p.get("contact"), text});
                return ok(map());
            case "20": // tip; text is the body
                if (text.isEmpty() || p.getOrDefault("title", "").trim().isEmpty()) return fail(1, "标题和内容不能为空");
                tips.add(0, new String[]{p.getOrDefault("id", ""), now(), p.get("title"), text, p.get("contact")});
                return ok(map());
            case "21": {
                List<Object> items = new ArrayList<>();
                for (String[] t : cut(tips, page, PAGE)) items.add(map("user", t[0], "time", t[1], "title", t[2], "content", t[3]));
                return ok(map("next", next(tips.size(), page, PAGE), "items", items));
            }
            default:
                return fail(9, "未知命令 " + command);
        }
    }

    /** Command 10: id = group; column = channel, or AAAA for the whole group; up 1/0, absent = reorder by sort. */
    private Map<String, Object> follow(String udid, Map<String, String> p) {
        String g = resolve(p.getOrDefault("id", ""));
        String column = p.getOrDefault("column", "");
        String up = p.get("up");
        List<String> f = follows(udid, g);
        List<String> all = channels(g);
        if (column.equals("AAAA")) {
            if ("0".equals(up)) f.clear();
            else for (String c : all) if (!f.contains(c)) f.add(c);
            return ok(map());
        }
        if (!all.contains(column)) return fail(6, "栏目不存在");
        if ("0".equals(up)) {
            f.remove(column);
            return ok(map());
        }
        if ("1".equals(up) && !f.contains(column)) f.add(column);
        int sort = num(p.get("sort"), 1000);
        if (f.contains(column) && sort >= 1 && sort < 1000) {
            f.remove(column);
            f.add(Math.min(sort - 1, f.size()), column);
        }
        return ok(map());
    }

    private String checkAccount(Map<String, String> p) {
        String[] acc = accounts.get(p.getOrDefault("user", ""));
        if (acc == null) return "账号不存在";
        if (!acc[0].equals(p.get("psword"))) return "密码错误";
        return null;
    }

    private boolean phoneTaken(String phone) {
        for (String[] r : registrations) if (r[1].equals(phone)) return true;
        for (String[] a : accounts.values()) if (a[3].equals(phone)) return true;
        return false;
    }

    // ---- model ----

    /** The group or channel a request names: type when given, else column; aliases resolved. */
    private String group(Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        return resolve(type.isEmpty() ? p.getOrDefault("column", "") : type);
    }

    private String resolve(String id) { return alias.getOrDefault(id, id); }

    /** Channels that can be followed in a group: its direct children that are channels. */
    private List<String> channels(String g) {
        List<String> list = new ArrayList<>();
        for (Node n : nodes.values()) if (!n.group && n.parent.equals(g)) list.add(n.id);
        return list;
    }

    private List<String> follows(String udid, String g) {
        return follows.computeIfAbsent(udid, k -> new HashMap<>()).computeIfAbsent(g, k -> {
            List<String> list = new ArrayList<>();
            for (String c : channels(g)) if (nodes.get(c).fav) list.add(c);
            return list;
        });
    }

    private boolean within(String id, String scope) {
        for (Node n = nodes.get(id); n != null; n = nodes.get(n.parent)) if (n.id.equals(scope)) return true;
        return false;
    }

    private List<Art> articlesOf(String scope) {
        List<Art> list = new ArrayList<>();
        for (Art a : arts) for (String c : a.channels) if (within(c, scope)) { list.add(a); break; }
        return list;
    }

    private Art article(String id) {
        for (Art a : arts) if (a.id.equals(id)) return a;
        return null;
    }

    private List<Art> related(Art a) {
        List<Art> list = new ArrayList<>();
        for (Art o : arts)
            if (o != a && list.size() < RELATED && !Collections.disjoint(o.channels, a.channels)) list.add(o);
        return list;
    }

    private int commentCount(String id) { return comments.containsKey(id) ? comments.get(id).size() : 0; }

    /** Side menu: the groups under AAAA; the first row stands for the whole group. */
    private List<Object> menu(String udid) {
        List<Object> columns = new ArrayList<>();
        for (Node g : nodes.values()) {
            if (!g.group || !g.parent.equals("AAAA")) continue;
            List<String> f = follows(udid, g.id);
            List<String> all = channels(g.id);
            List<Object> sub = new ArrayList<>();
            sub.add(map("id", code.getOrDefault(g.id, g.id), "title", "全部" + g.title,
                    "img", HOST + "/img/" + g.id + ".png", "isfav", f.containsAll(all) ? "1" : "0"));
            for (String c : all)
                sub.add(map("id", c, "title", nodes.get(c).title, "img", HOST + "/img/" + c + ".png", "isfav", f.contains(c) ? "1" : "0"));
            columns.add(map("id", g.id, "title", g.title, "sarry", sub, "items", articles(cut(articlesOf(g.id), 0, SECTION_ITEMS))));
        }
        return columns;
    }

    private Map<String, Object> section(String id) {
        return map("id", id, "title", nodes.get(id).title, "items", articles(cut(articlesOf(id), 0, SECTION_ITEMS)));
    }

    private Map<String, Object> nav(String id) { return map("id", id, "title", nodes.get(id).title); }

    private List<Object> heads(List<Art> list) {
        List<Object> out = new ArrayList<>();
        for (Art a : cut(list, 0, HEADS)) out.add(map("id", a.id, "imgurl", img(a), "url", url(a), "title", a.title));
        return out;
    }

    private List<Object> articles(List<Art> list) {
        List<Object> out = new ArrayList<>();
        for (Art a : list)
            out.add(map("id", a.id, "title", a.title, "subtitle", a.subtitle, "imgurl", img(a), "url", url(a),
                    "time", a.time, "num", String.valueOf(commentCount(a.id))));
        return out;
    }

    private static String img(Art a) { return HOST + "/img/" + a.id + ".png"; }

    private static String url(Art a) { return HOST + "/article.aspx?id=" + a.id; }

    private static <T> List<T> cut(List<T> list, int page, int size) {
        int from = Math.max(0, page) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static int next(int total, int page, int size) {
        return total > (Math.max(0, page) + 1) * size ? 1 : 0;
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    // ---- article page and image ----

    private String articlePage(String id, String size, String cookie) {
        Art a = article(id);
        if (a == null) return null;
        String user = null;
        if (cookie != null) for (String c : cookie.split(";\\s*")) if (sessions.containsKey(c.trim())) user = sessions.get(c.trim());
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(a.title)).append("</title><script>function setsize(n){document.body.style.fontSize=n+'px';}</script>")
                .append("</head><body onload=\"setsize(").append(num(size, 16)).append(")\"><h1>").append(esc(a.title))
                .append("</h1><p><i>").append(esc(a.subtitle)).append("</i> ").append(esc(a.time)).append("</p><img src=\"")
                .append(img(a)).append("\"><p>").append(esc(a.text)).append("</p>");
        if (user == null) h.append("<p><a href=\"app://login\">登录</a> | <a href=\"app://register\">注册</a></p>");
        else h.append("<p>").append(esc(user)).append("，欢迎回来</p>");
        List<Art> rel = related(a);
        if (!rel.isEmpty()) h.append("<h3>相关文章</h3><ul>");
        for (int i = 0; i < rel.size(); i++) h.append("<li><a href=\"app://article?").append(i).append("\">").append(esc(rel.get(i).title)).append("</a></li>");
        if (!rel.isEmpty()) h.append("</ul>");
        return h.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 120x80 placeholder whose colour follows the file name. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, 120, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- JSON ----

    private static Map<String, Object> ok(Map<String, Object> body) {
        return map("response", map("code", 0, "desc", "成功"), "body", body);
    }

    private static Map<String, Object> fail(int code, String desc) {
        return map("response", map("code", code, "desc", desc), "body", map());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        StringBuilder sb = new StringBuilder();
        if (o instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (sb.length() > 1) sb.append(',');
                sb.append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (o instanceof Collection) {
            sb.append('[');
            for (Object item : (Collection<?>) o) {
                if (sb.length() > 1) sb.append(',');
                sb.append(json(item));
            }
            return sb.append(']').toString();
        }
        sb.append('"');
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }
}
