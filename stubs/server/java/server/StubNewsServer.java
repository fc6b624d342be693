// Stands in for the app's news server, for local runs and tests: it serves every endpoint the app
// calls, with answers computed from stubs/server/data.json, on 127.0.0.1.
// Run from the project root (port 0 takes any free port; a second argument names another data file):
//   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.6/gson-2.8.6.jar stubs/server/java/server/StubNewsServer.java 8090
// Tests call StubNewsServer.start(0) and read port(), feedbackPosts() and newsPosts().
// Written in Java 8 syntax so that the test build's javac and kotlinc take it too.
package server;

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
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance per started server. The constructor builds the route table from the parsed data,
 * start() binds the HTTP server, and handle() runs on pool threads for each request and dispatches
 * to the endpoint methods. Those methods only read data and news, and they append to or read the
 * two recorded-post lists.
 */
public final class StubNewsServer {

    /** News ids are yyyyMMddHHmmss of their time at this offset. */
    static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    /**
     * Parses a news id back into a time, both in newsDetail and item(). An id that is not exactly
     * 14 digits fails to parse, and the runtime exception becomes a 500 in handle().
     */
    static final DateTimeFormatter ID_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    /**
     * Format of epg_get.php's date parameter, which is compared as text with each table day, so a
     * date must be eight zero-padded digits to match.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter DAY_TITLE = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    /** The categories that news items carry; real, hot and recommend are built from them. */
    static final List<String> CATS = Arrays.asList("pr", "weather", "society", "politics", "entertain",
            "international", "life", "sports", "money", "local", "arts", "taiwanese", "general");
    /**
     * Fields that feedback_post.php requires in the form body. Only their presence is checked, so
     * a field sent with an empty value still counts.
     */
    static final List<String> FEEDBACK_FIELDS = Arrays.asList("type", "user_name", "user_email", "user_data",
            "message", "user_gender", "user_age", "check_private", "check_epaper");
    /**
     * Caps only the real and hot lists; categories, recommend and topics are returned whole.
     */
    static final int LIST_SIZE = 10;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One request: the path's groups, the query and the form body, both URL-decoded. */
    static final class Request {
        /**
         * The route's Matcher after a successful matches(), so group(n) gives that route's
         * captured parts of the path.
         */
        final Matcher path;
        /**
         * Empty when the URL has no query. A repeated key keeps its last value (see decode).
         */
        final Map<String, String> query;
        final Map<String, String> form;

        Request(Matcher path, Map<String, String> query, Map<String, String> form) {
            this.path = path;
            this.query = query;
            this.form = form;
        }
    }

    /**
     * handle() sends code as the status, contentType as the header and body encoded as UTF-8.
     */
    static final class Answer {
        final int code;
        final String contentType;
        final String body;

        Answer(int code, String contentType, String body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        static Answer json(int code, JsonElement body) {
            return new Answer(code, "application/json; charset=utf-8", GSON.toJson(body));
        }

        /**
         * Every error goes out as {"error": message} with the given status.
         */
        static Answer error(int code, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("error", message);
            return json(code, o);
        }
    }

    /**
     * method must equal the request method exactly, and pattern must match the whole path, not a
     * part of it.
     */
    static final class Route {
        final String method;
        final Pattern pattern;
        final Function<Request, Answer> handler;

        Route(String method, String regex, Function<Request, Answer> handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    /**
     * The parsed data file. The endpoints only read from it.
     */
    private final JsonObject data;
    /** The news items, newest first. */
    private final List<JsonObject> news = new ArrayList<>();
    /** Where the images are: this server itself, so that nothing is fetched from elsewhere. */
    private String img;
    /**
     * Base of the links the app opens (news_url, the programme url). It is used as a plain prefix,
     * as in site + "news/" + id + ".html".
     */
    private final String site;
    private final List<Route> routes = new ArrayList<>();
    /**
     * Copy-on-write lists, because pool threads append to them while tests and items("hot")
     * iterate over them.
     */
    private final List<Map<String, String>> feedbackPosts = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> newsPosts = new CopyOnWriteArrayList<>();
    /**
     * Set only by start(), so port() and stop() need a started server.
     */
    private HttpServer http;
    private ExecutorService pool;

    private StubNewsServer(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("news")) news.add(e.getAsJsonObject());
        // Sorts descending by numeric id. Since ids are yyyyMMddHHmmss, a larger id is a later
        // time, which gives newest first; an item without a numeric id makes construction throw.
        news.sort(Comparator.comparingLong((JsonObject n) -> n.get("id").getAsLong()).reversed());
        site = data.get("site").getAsString();
        // Routes are tried in this order and the first whose pattern matches decides. Patterns are
        // anchored, so /app/news_cat_m.json does not match cat_(\w+) and reaches its own route.
        routes.add(new Route("GET", "/app/init\\.json", r -> init()));
        routes.add(new Route("GET", "/app/cat_(\\w+)\\.json", r -> category(r.path.group(1))));
        routes.add(new Route("GET", "/app/news_cat_m\\.json", r -> highlights()));
        routes.add(new Route("GET", "/app/live\\.json", r -> live()));
        routes.add(new Route("GET", "/app/vod\\.json", r -> vodList()));
        routes.add(new Route("GET", "/app/vod/([^/]+)\\.json", r -> vodDetail(r.path.group(1))));
        routes.add(new Route("GET", "/app/topic\\.json", r -> topics()));
        routes.add(new Route("GET", "/app/topic/(\\d+)\\.json", r -> topicPage(r.path.group(1))));
        routes.add(new Route("GET", "/app/news/(\\d{4})/(\\d{2})/(\\d{2})/(\\d+)\\.(json|html)", this::newsDetail));
        routes.add(new Route("GET", "/app/feedback\\.json", r -> Answer.json(200, data.get("feedback"))));
        // Reads the form body. epg_get.php and news_post.php below are also POST but read their
        // parameters from the query string.
        routes.add(new Route("POST", "/2020app/feedback_post\\.php", r -> feedbackPost(r.form)));
        routes.add(new Route("GET", "/2020app/custom_search\\.php", r -> search(r.query.get("q"))));
        routes.add(new Route("GET", "/app/sound\\.json", r -> Answer.json(200, data.get("sound"))));
        routes.add(new Route("POST", "/2020app/epg_get\\.php", r -> table(r.query.get("date"), r.query.get("prg_name"))));
        routes.add(new Route("POST", "/2020app/news_post\\.php", r -> newsPost(r.query)));
    }

    // region === Public API ===

    /** Starts on 127.0.0.1 at port (0: any free port) with stubs/server/data.json, or the file named by -Dstub.data. */
    public static StubNewsServer start(int port) throws IOException {
        // The default path is relative to the working directory, which is why the command line is
        // run from the project root.
        return start(port, Paths.get(System.getProperty("stub.data", "stubs/server/data.json")));
    }

    public static StubNewsServer start(int port, Path dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        StubNewsServer server = new StubNewsServer(JsonParser.parseString(text).getAsJsonObject());
        // Binds to the loopback address only. A backlog of 0 leaves the queue length to the system
        // default.
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // Daemon threads never keep the JVM alive by themselves, which is why main() has to block
        // on its own.
        server.pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stub-news-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.pool);
        // The single "/" context sends every path to handle(), where the routing is done.
        server.http.createContext("/", server::handle);
        server.http.start();
        server.img = "http://127.0.0.1:" + server.port() + server.data.get("img").getAsString();
        return server;
    }

    public int port() {
        // The bound port, which differs from the requested one when 0 was asked for.
        return http.getAddress().getPort();
    }

    public void stop() {
        // stop(0) closes at once without waiting for open exchanges. shutdown() then lets running
        // tasks end but accepts no new ones.
        http.stop(0);
        pool.shutdown();
    }

    /** The accepted feedback posts, in order, each as form field to value. */
    public List<Map<String, String>> feedbackPosts() {
        // A snapshot, so posts received later do not show up in a list already returned.
        return Collections.unmodifiableList(new ArrayList<>(feedbackPosts));
    }

    /** The reads news_post.php has counted, in order, each as query parameter to value. */
    public List<Map<String, String>> newsPosts() {
        return Collections.unmodifiableList(new ArrayList<>(newsPosts));
    }

    public static void main(String[] args) throws IOException {
        // Defaults to 8090. A first argument that is not a number throws NumberFormatException.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubNewsServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("StubNewsServer on http://127.0.0.1:" + server.port());
        // The pool's threads are daemons: keep the JVM up until it is killed.
        try {
            // A thread joining itself can never see itself end, so this blocks until interrupted,
            // and the interrupt stops the server.
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    // endregion

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath();
            // Preset to 404, so a path that no route matches falls through the loop with this
            // answer.
            answer = Answer.error(404, "no such path: " + path);
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                // A path that matches but was sent with another method gets 405, and the break
                // stops the search; later routes are not tried.
                if (!route.method.equals(exchange.getRequestMethod())) {
                    answer = Answer.error(405, route.method + " only");
                } else {
                    // The body is read and decoded as a form for every matching request, GETs
                    // included. Handlers that do not need it ignore the map.
                    Map<String, String> form = decode(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                    // Uses the raw query so that decode() undoes the %-escapes exactly once.
                    answer = route.handler.apply(new Request(m, decode(exchange.getRequestURI().getRawQuery()), form));
                }
                break;
            }
        } catch (RuntimeException e) {
            // Any runtime exception from routing, decoding or a handler's JSON access becomes a
            // 500 whose message is the exception's toString(). An IOException from reading the
            // body is not caught here.
            answer = Answer.error(500, String.valueOf(e));
        }
        // The length must count UTF-8 bytes, not chars, because non-ASCII text takes more than one
        // byte per character.
        byte[] body = answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.code, body.length);
        // Closing the response stream completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // region === Endpoints ===

    private Answer init() {
        // Copies data keys under the names the app reads, renaming menu to news_menu and buttons
        // to button_enabled.
        JsonObject o = new JsonObject();
        o.add("version", data.get("version"));
        o.add("news_menu", data.get("menu"));
        o.add("button_enabled", data.get("buttons"));
        o.add("dfp", data.get("dfp"));
        o.add("parameter", data.get("parameter"));
        o.add("link", data.get("link"));
        return Answer.json(200, o);
    }

    /** cat_index.json is the featured page; any other menu cid is that category's items and an ad. */
    private Answer category(String cid) {
        // index is checked before the menu lookup, so it works without a menu entry.
        if (cid.equals("index")) return Answer.json(200, result(featured()));
        // Any other cid must appear in the data's menu. If real, hot or recommend are listed
        // there, items() applies its special rules to them.
        if (menuName(cid) == null) return Answer.error(404, "no such category: " + cid);
        return Answer.json(200, result(newsPage(items(cid))));
    }

    private JsonArray featured() {
        JsonArray page = new JsonArray();
        // The five newest items, or all of them when there are fewer.
        page.add(typed("carousel", list(news.subList(0, Math.min(5, news.size())))));
        page.add(typed("dfp", data.get("dfp")));
        JsonArray topics = data.getAsJsonArray("topics");
        // Only the first topic is featured. With no topics, the topic section is left out.
        if (topics.size() > 0) {
            JsonObject t = topics.get(0).getAsJsonObject();
            JsonObject topic = new JsonObject();
            topic.add("topic_id", t.get("id"));
            topic.add("topic_title", t.get("title"));
            topic.add("topic_list", list(topicNews(t)));
            page.add(typed("topic", topic));
        }
        // The hot and recommend sections carry only a type, because typed() drops null data.
        page.add(typed("hot", null));
        page.add(typed("dfp", data.get("dfp")));
        page.add(typed("recommend", null));
        return page;
    }

    private Answer highlights() {
        JsonObject o = new JsonObject();
        o.add("recommend", list(items("recommend")));
        o.add("real", list(items("real")));
        o.add("hot", list(items("hot")));
        // Together with the three lists above, this gives 16 keys, one for each of the 13
        // categories, and any of them may be an empty list.
        for (String cat : CATS) o.add(cat, list(items(cat)));
        return Answer.json(200, o);
    }

    private Answer live() {
        JsonArray page = new JsonArray();
        // One live section per entry, then one ad, then a live_vod section for each programme
        // whose live flag is true.
        for (JsonElement e : data.getAsJsonArray("live")) page.add(typed("live", e));
        page.add(typed("dfp", data.get("dfp")));
        for (JsonElement e : data.getAsJsonArray("programmes")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("live").getAsBoolean()) continue;
            JsonObject vod = new JsonObject();
            vod.add("title", p.get("title"));
            vod.add("vid", p.get("vid"));
            vod.add("vod_list", p.get("vods"));
            page.add(typed("live_vod", vod));
        }
        return Answer.json(200, result(page));
    }

    private Answer vodList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("programmes")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("title", p.get("title"));
            o.addProperty("cover", img + "vod/" + p.get("vid").getAsString() + ".jpg");
            o.add("vid", p.get("vid"));
            // The programme's datetime is the newest of its vods. For example, vods at 100, 300
            // and 200 give 300, and a programme with no vods gives 0.
            long newest = 0;
            for (JsonElement v : p.getAsJsonArray("vods")) newest = Math.max(newest, v.getAsJsonObject().get("datetime").getAsLong());
            o.addProperty("datetime", newest);
            list.add(o);
        }
        return Answer.json(200, result(list));
    }

    private Answer vodDetail(String vid) {
        for (JsonElement e : data.getAsJsonArray("programmes")) {
            JsonObject p = e.getAsJsonObject();
            // The first programme whose vid equals the path's wins.
            if (!p.get("vid").getAsString().equals(vid)) continue;
            JsonObject info = new JsonObject();
            info.add("title", p.get("title"));
            info.addProperty("cover", img + "vod/" + vid + ".jpg");
            info.addProperty("url", site + "vod/" + vid);
            info.add("show_time", p.get("show_time"));
            info.add("description", p.get("description"));
            JsonArray page = new JsonArray();
            page.add(typed("vod_info", info));
            page.add(typed("vod", p.get("vods")));
            page.add(typed("dfp", data.get("dfp")));
            return Answer.json(200, result(page));
        }
        return Answer.error(404, "no such programme: " + vid);
    }

    private Answer topics() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("topic_id", t.get("id"));
            o.add("topic_title", t.get("title"));
            o.addProperty("topic_img", img + "topic/" + t.get("id").getAsString() + ".jpg");
            o.add("topic_list", list(topicNews(t)));
            list.add(o);
        }
        return Answer.json(200, result(list));
    }

    private Answer topicPage(String id) {
        for (JsonElement e : data.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            // The first topic with this id wins. Its items follow the topic's own order, and ids
            // not found among the news are skipped.
            if (t.get("id").getAsString().equals(id)) return Answer.json(200, result(newsPage(topicNews(t))));
        }
        return Answer.error(404, "no such topic: " + id);
    }

    /** Found by id; the path's date must be the id's first eight digits. */
    private Answer newsDetail(Request r) {
        // Groups 1 to 3 are the path's year, month and day, group 4 is the id and group 5 is the
        // extension.
        String id = r.path.group(4);
        JsonObject n = findNews(id);
        // The three date groups joined give eight digits, which must begin the id. An existing id
        // asked for under another date therefore gets the same 404 as an unknown one.
        if (n == null || !id.startsWith(r.path.group(1) + r.path.group(2) + r.path.group(3))) {
            return Answer.error(404, "no such news: " + id);
        }
        String cat = n.get("cat").getAsString();
        String title = n.get("title").getAsString();
        if (r.path.group(5).equals("json")) {
            JsonObject o = new JsonObject();
            o.addProperty("catname", menuName(cat));
            o.addProperty("news_url", site + "news/" + id + ".html");
            // Copied so that the current item can be removed without touching items()' list. The
            // related list is not capped.
            List<JsonObject> related = new ArrayList<>(items(cat));
            related.remove(n);
            o.add("relnews", list(related));
            return Answer.json(200, o);
        }
        // The page shows the id's time to the minute, in the id's own clock, without any zone
        // conversion.
        String when = LocalDateTime.parse(id, ID_TIME).format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"));
        // The title and category name are escaped wherever they enter the HTML.
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>\n"
                + "<body><article><h1>" + escape(title) + "</h1><p>" + escape(menuName(cat)) + " " + when + "</p>"
                + "<img src=\"" + img + "news/" + id + "_b.jpg\" alt=\"\"><p>" + escape(title) + "</p></article></body></html>\n";
        return new Answer(200, "text/html; charset=utf-8", html);
    }

    private Answer feedbackPost(Map<String, String> form) {
        List<String> missing = new ArrayList<>();
        // Collects every missing field in FEEDBACK_FIELDS order. For example, a body without
        // message and user_age gets "missing fields: message, user_age", and nothing is recorded.
        for (String field : FEEDBACK_FIELDS) if (!form.containsKey(field)) missing.add(field);
        if (!missing.isEmpty()) return Answer.error(400, "missing fields: " + String.join(", ", missing));
        // The copy keeps the form's order and any extra fields beyond the required ones.
        feedbackPosts.add(Collections.unmodifiableMap(new LinkedHashMap<>(form)));
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        return Answer.json(200, o);
    }

    private Answer search(String q) {
        // Trimmed and lowercased so the search is case-insensitive. An absent or blank q gives an
        // empty keyword, which the predicate makes match nothing, so the answer is 200 with two
        // empty lists.
        String keyword = q == null ? "" : q.trim().toLowerCase();
        Predicate<String> matches = title -> !keyword.isEmpty() && title.toLowerCase().contains(keyword);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : news) if (matches.test(n.get("title").getAsString())) found.add(n);
        JsonArray vods = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("programmes")) {
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("vods")) {
                // Matching vods from every programme are returned as stored, not reshaped like
                // news items.
                if (matches.test(v.getAsJsonObject().get("title").getAsString())) vods.add(v);
            }
        }
        JsonObject o = new JsonObject();
        o.add("news", list(found));
        o.add("vod", vods);
        return Answer.json(200, o);
    }

    /**
     * Rows of the day date (yyyyMMdd; empty: every day) whose name holds prgName; 404 when none.
     * The data's days count from today in this JVM's time zone, as the app's own date does.
     */
    private Answer table(String date, String prgName) {
        // A null or empty name matches every row, since every string contains "".
        String name = prgName == null ? "" : prgName;
        // Read on each request, so the same data gives other dates on another day.
        LocalDate today = LocalDate.now();
        JsonArray days = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("table")) {
            JsonObject d = e.getAsJsonObject();
            // Each data day is an offset from today; for example, -1 is yesterday and 0 is today.
            LocalDate day = today.plusDays(d.get("day").getAsLong());
            // An absent or empty date keeps every day.
            if (date != null && !date.isEmpty() && !date.equals(day.format(DAY))) continue;
            JsonArray rows = new JsonArray();
            for (JsonElement row : d.getAsJsonArray("rows")) {
                JsonArray pair = row.getAsJsonArray();
                // Each row is a [time, name] pair. The name match is a case-sensitive substring
                // test.
                if (!pair.get(1).getAsString().contains(name)) continue;
                JsonObject o = new JsonObject();
                o.add("time", pair.get(0));
                o.add("prg_name", pair.get(1));
                rows.add(o);
            }
            // Days with no matching rows are dropped, so the 404 below comes only when every day
            // was dropped.
            if (rows.size() == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("title", day.format(DAY_TITLE));
            o.add("data", rows);
            days.add(o);
        }
        if (days.size() == 0) return Answer.error(404, "no programme found");
        return Answer.json(200, result(days));
    }

    /** 200 with {}: the app's Single<Unit> takes any 2xx with a body (not 204, whose null body fails). */
    private Answer newsPost(Map<String, String> query) {
        String newsId = query.get("news_id");
        // news_id must be one or more digits. Anything else gets 400 and nothing is recorded.
        if (newsId == null || !newsId.matches("\\d+")) return Answer.error(400, "news_id missing");
        // The recorded queries are the read counts that order the hot list in items().
        newsPosts.add(Collections.unmodifiableMap(new LinkedHashMap<>(query)));
        return Answer.json(200, new JsonObject());
    }

    // endregion

    // region === Items ===

    /** A category's items, newest first: real is every item, hot by reads, recommend those marked rec. */
    private List<JsonObject> items(String cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : news) {
            boolean in;
            switch (cid) {
                // real and hot take every item; they are capped below.
                case "real": case "hot": in = true; break;
                case "recommend": in = n.has("rec") && n.get("rec").getAsBoolean(); break;
                default: in = n.get("cat").getAsString().equals(cid);
            }
            if (in) out.add(n);
        }
        if (cid.equals("hot")) {
            // Counts the recorded reads per id. Ids that match no item are counted but affect
            // nothing.
            Map<Long, Integer> reads = new HashMap<>();
            for (Map<String, String> post : newsPosts) reads.merge(Long.parseLong(post.get("news_id")), 1, Integer::sum);
            // Sorts by the negated count, so more reads come first. List.sort is stable, so equal
            // counts keep newest first: with A read twice and B once, the order is A, B, then the
            // unread items newest first.
            out.sort(Comparator.comparingInt((JsonObject n) -> -reads.getOrDefault(n.get("id").getAsLong(), 0)));
        }
        // real is then the ten newest and hot the ten most read. The result is a subList view of
        // out.
        return cid.equals("real") || cid.equals("hot") ? out.subList(0, Math.min(LIST_SIZE, out.size())) : out;
    }

    private List<JsonObject> topicNews(JsonObject topic) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : topic.getAsJsonArray("news")) {
            JsonObject n = findNews(id.getAsString());
            if (n != null) out.add(n);
        }
        return out;
    }

    private JsonObject findNews(String id) {
        // A linear scan comparing the id's text. It gives null when nothing matches.
        for (JsonObject n : news) if (n.get("id").getAsString().equals(id)) return n;
        return null;
    }

    /**
     * Gives null when cid is not in the menu, which category() turns into a 404.
     */
    private String menuName(String cid) {
        for (JsonElement e : data.getAsJsonArray("menu")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("cid").getAsString().equals(cid)) return m.get("name").getAsString();
        }
        return null;
    }

    /** A list page: the items, then an ad. */
    private JsonArray newsPage(List<JsonObject> items) {
        JsonArray page = new JsonArray();
        page.add(typed("news", list(items)));
        page.add(typed("dfp", data.get("dfp")));
        return page;
    }

    /** The app's News shape of an item. */
    private JsonObject item(JsonObject n) {
        long id = n.get("id").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("news_id", id);
        o.add("news_title", n.get("title"));
        o.addProperty("b_img", img + "news/" + id + "_b.jpg");
        o.addProperty("wm_img", img + "news/" + id + "_s.jpg");
        // The id's digits are read as a local time at +08:00. The epoch seconds are therefore
        // 28800 less than if the same digits were read as UTC.
        o.addProperty("datetime", LocalDateTime.parse(String.valueOf(id), ID_TIME).toEpochSecond(ZONE));
        // Items without dur get a duration of 0.
        o.addProperty("duration", n.has("dur") ? n.get("dur").getAsInt() : 0);
        return o;
    }

    private JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject n : items) a.add(item(n));
        return a;
    }

    // endregion

    // region === Helpers ===

    private static JsonObject typed(String type, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        // With null data the key is left out entirely, not written as null.
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject result(JsonArray result) {
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    private static String escape(String s) {
        // & is replaced first so that the & of the entities added afterwards is not escaped again.
        // Single quotes are left as they are.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Parses a query string or form body (a=1&b=2), URL-decoded as UTF-8. */
    private static Map<String, String> decode(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        // getRawQuery() gives null when the URL has no query, and that yields an empty map.
        if (raw == null || raw.isEmpty()) return out;
        try {
            for (String pair : raw.split("&")) {
                // Empty pieces from "&&" or a trailing & are skipped.
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                // For example, "a=1&&b&c=x%20y+z" gives a="1", b="" and c="x y z", since + also
                // decodes to a space. A later duplicate key overwrites an earlier one, and a
                // malformed % escape throws IllegalArgumentException, which becomes a 500.
                out.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not reached in practice.
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read() returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // endregion
}
