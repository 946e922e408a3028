/*
 * Stand-in for the app's backend (the fetch_*.php endpoints), the YouTube Data API and the
 * visitkorea tour API, none of which can be reached here. A small HTTP server that answers from the
 * data files in stubs/backend/data, filtered by each request's parameters.
 * Run by itself: java -cp target/classes:<gson.jar> backend.StubServer [port]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;

public class StubServer {
    private final HttpServer server;
    private final Map<String, JsonArray> data = new HashMap<>();

    public StubServer(int port, File dataDir) throws IOException {
        for (String name : new String[]{"complexes", "leases", "contracts", "auctions", "schools", "stations", "tours", "videos", "channels"}) {
            try (Reader reader = Files.newBufferedReader(new File(dataDir, name + ".json").toPath(), StandardCharsets.UTF_8)) {
                data.put(name, JsonParser.parseReader(reader).getAsJsonArray());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port of this machine, with the data files under stubs/backend/data. */
    public static StubServer start() throws IOException {
        return new StubServer(0, new File("stubs/backend/data"));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File("stubs/backend/data"));
        System.out.println("Stub server at " + stub.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        String endpoint = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
        JsonElement answer;
        try {
            answer = answer(endpoint, params);
        } catch (RuntimeException badRequest) {
            answer = null;
        }
        byte[] body = (answer == null ? "[]" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "fetch_period_1":
                return periods();
            case "fetch_list":
                return select("complexes", o -> is(o, "state", p.get("state")) && is(o, "city", p.get("city")));
            case "fetch_local_auction":
                return select("auctions", o -> str(o, "address").startsWith(p.get("region") + " "));
            case "fetch_favorlist":
                return favourites(p.get("code"));
            case "fetch_li":
                return select("complexes", o -> is(o, "code", p.get("code")));
            case "fetch_core_map_3": // sale or lease (전세) rows, by the request's category, most trades first
                return mostTradesFirst(select("전세".equals(p.get("category")) ? "leases" : "complexes", inBounds(p)));
            case "fetch_auction":
                return select("auctions", inBounds(p));
            case "fetch_core_map_4":
                return select("complexes", inBounds(p).and(o -> num(o, "household") >= num(p.get("min_household"))
                        && num(o, "household") <= num(p.get("max_household"))));
            case "fetch_search_1":
                return search(p.get("name"));
            case "fetch_url": // the summary reads this row's count as its households; the lists' count stays the trades
                JsonArray rows = new JsonArray();
                for (JsonElement e : select("complexes", o -> is(o, "code", p.get("code")) || is(o, "name", p.get("apt")) && is(o, "street", p.get("street")))) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.add("count", o.get("household"));
                    rows.add(o);
                }
                return rows;
            case "fetch_contract":
                return contracts(p.get("name"), p.get("address"));
            case "fetch_near":
                return near("complexes", p, 3.0, o -> true);
            case "fetch_auct":
                return near("auctions", p, 5.0, o -> true);
            case "fetch_similar":
                return near("complexes", p, 10.0, o -> num(o, "household") >= num(p.get("min_hold"))
                        && num(o, "household") <= num(p.get("max_hold")));
            case "fetch_rep_education":
                return near("schools", p, 5.0, o -> true);
            case "fetch_graph":
                return graph(p.get("state"), p.get("city"));
            case "fetch_education":
                return select("schools", o -> str(o, "address").startsWith(p.get("region") + " "));
            case "fetch_future":
                return data.get("stations");
            case "fetch_edu":
                return near("schools", p, 5.0, o -> str(o, "address").startsWith(p.get("state") + " "));
            case "search":
                // Only channelId, pageToken and maxResults are read here. A missing maxResults
                // gives 20, where the public YouTube search gives 5. A request without part or an
                // API key still succeeds here, while the public API rejects it. Any order
                // parameter is ignored and the videos always come newest first, unlike the public
                // default of relevance.
                return videos(p.get("channelId"), p.get("pageToken"), (int) num(p.getOrDefault("maxResults", "20")));
            case "channels":
                return channels(p.get("id"));
            case "locationBasedList":
                return tours(num(p.get("mapY")), num(p.get("mapX")), num(p.getOrDefault("radius", "3000")));
            default:
                return null;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static boolean is(JsonObject o, String key, String value) {
        return value != null && value.equals(str(o, key));
    }

    private static double num(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    private static double num(String text) {
        return Double.parseDouble(text.trim());
    }

    private JsonArray select(String table, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.get(table)) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    private static Predicate<JsonObject> inBounds(Map<String, String> p) {
        double south = num(p.get("lat_west")), north = num(p.get("lat_east"));
        double west = num(p.get("lng_west")), east = num(p.get("lng_east"));
        return o -> num(o, "lat") >= south && num(o, "lat") <= north && num(o, "lng") >= west && num(o, "lng") <= east;
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Rows within maxKm of lat/lng, nearest first, each with its "distance" in km. */
    private JsonArray near(String table, Map<String, String> p, double maxKm, Predicate<JsonObject> filter) {
        double lat = num(p.get("lat")), lng = num(p.get("lng"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : select(table, filter)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            double d = km(lat, lng, num(o, "lat"), num(o, "lng"));
            if (d <= maxKm) {
                o.addProperty("distance", Math.round(d * 100) / 100.0);
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparingDouble(o -> num(o, "distance")));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    private static JsonArray mostTradesFirst(JsonArray rows) {
        List<JsonElement> sorted = new ArrayList<>(rows.asList());
        sorted.sort(Comparator.comparingDouble(e -> -num(e.getAsJsonObject(), "count")));
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }

    private JsonArray periods() {
        TreeSet<String> months = new TreeSet<>();
        for (JsonElement e : data.get("contracts")) {
            months.add(str(e.getAsJsonObject(), "time"));
        }
        JsonArray out = new JsonArray();
        List<String> sorted = new ArrayList<>(months);
        for (String month : sorted.subList(Math.max(0, sorted.size() - 36), sorted.size())) { // the latest 36 months, three blocks of 12
            JsonObject o = new JsonObject();
            o.addProperty("time", month);
            out.add(o);
        }
        return out;
    }

    /** The street and city of a district's total row in fetch_graph. */
    private static final String TOTAL = "전체";

    private JsonArray graph(String state, String city) {
        Map<String, JsonObject> complexes = new HashMap<>();
        for (JsonElement e : select("complexes", o -> is(o, "state", state) && is(o, "city", city))) {
            complexes.put(str(e.getAsJsonObject(), "code"), e.getAsJsonObject());
        }
        Map<String, double[]> sums = new TreeMap<>();
        for (JsonElement e : data.get("contracts")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject complex = complexes.get(str(c, "code"));
            if (complex == null) {
                continue;
            }
            // each street's row, and the district's total row ("전체")
            for (String street : new String[]{str(complex, "street"), TOTAL}) {
                String key = str(c, "time") + "|" + street + "|" + str(c, "category");
                double[] s = sums.computeIfAbsent(key, k -> new double[9]);
                double area = num(c, "exclusive"), price = num(c, "price");
                int band = area <= 60 ? 1 : area <= 85 ? 2 : 3;
                s[0]++;
                s[1] += price;
                s[band * 2]++;
                s[band * 2 + 1] += price;
                s[8] += price / (area / 3.3);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, double[]> entry : sums.entrySet()) {
            String[] key = entry.getKey().split("\\|");
            double[] s = entry.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("time", key[0]);
            o.addProperty("state", state);
            o.addProperty("city", key[1].equals(TOTAL) ? TOTAL : city);
            o.addProperty("street", key[1]);
            o.addProperty("category", key[2]);
            o.addProperty("count", (int) s[0]);
            o.addProperty("price1", (int) (s[1] / s[0]));
            String[] bands = {"59", "84", "114"};
            for (int b = 0; b < 3; b++) {
                double n = s[2 + b * 2];
                o.addProperty("count" + bands[b], (int) n);
                o.addProperty("price" + bands[b], n == 0 ? 0 : (int) (s[3 + b * 2] / n));
            }
            o.addProperty("price24", (int) (s[8] / s[0]));
            out.add(o);
        }
        return out;
    }

    /** The codes of an SQL-style list: 'A1','B2'. */
    private JsonArray favourites(String codes) {
        List<String> wanted = new ArrayList<>();
        for (String part : codes.split(",")) {
            wanted.add(part.trim().replaceAll("^'|'$", ""));
        }
        return select("complexes", o -> wanted.contains(str(o, "code")));
    }

    private JsonArray search(String name) {
        String needle = name.trim().toLowerCase();
        return select("complexes", o -> !needle.isEmpty() && (str(o, "name").toLowerCase().contains(needle)
                || str(o, "street").contains(needle) || str(o, "city").contains(needle)));
    }

    private JsonArray contracts(String name, String address) {
        JsonArray complex = select("complexes", o -> is(o, "name", name) && is(o, "address", address));
        if (complex.size() == 0) {
            return new JsonArray();
        }
        String code = str(complex.get(0).getAsJsonObject(), "code");
        return select("contracts", o -> is(o, "code", code));
    }

    /** A channel's videos, newest first, a page of maxResults at a time. */
    private JsonObject videos(String channelId, String pageToken, int maxResults) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : select("videos", o -> is(o, "channelId", channelId))) {
            rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "publishedAt")).reversed());
        // The page token here is the decimal offset of the page's first video, and any other text
        // throws and ends as the 404 "[]" answer. The public API hands out opaque tokens.
        int from = pageToken == null ? 0 : Integer.parseInt(pageToken);
        JsonObject out = new JsonObject();
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + maxResults); i++) {
            JsonObject v = rows.get(i);
            JsonObject item = new JsonObject();
            JsonObject id = new JsonObject();
            id.addProperty("videoId", str(v, "videoId"));
            item.add("id", id);
            JsonObject snippet = new JsonObject();
            for (String key : new String[]{"publishedAt", "channelTitle", "title", "description"}) {
                snippet.addProperty(key, str(v, key));
            }
            snippet.add("thumbnails", thumbnails(str(v, "thumbnail")));
            item.add("snippet", snippet);
            items.add(item);
        }
        if (from + maxResults < rows.size()) {
            out.addProperty("nextPageToken", String.valueOf(from + maxResults));
        }
        // The answer has only items and, when more remain, nextPageToken. The public search
        // response also carries kind, etag, pageInfo and, past the first page, prevPageToken.
        out.add("items", items);
        return out;
    }

    private JsonObject channels(String ids) {
        List<String> wanted = List.of(ids.split(","));
        JsonArray items = new JsonArray();
        for (JsonElement e : select("channels", o -> wanted.contains(str(o, "id")))) {
            JsonObject c = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", str(c, "id"));
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", str(c, "title"));
            snippet.addProperty("description", str(c, "description"));
            snippet.add("thumbnails", thumbnails(str(c, "thumbnail")));
            item.add("snippet", snippet);
            JsonObject statistics = new JsonObject();
            statistics.addProperty("subscriberCount", str(c, "subscriberCount"));
            statistics.addProperty("videoCount", str(c, "videoCount"));
            item.add("statistics", statistics);
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        return out;
    }

    /**
     * Only a medium size is given. The public YouTube API lists default, medium and high
     * thumbnails.
     */
    private static JsonObject thumbnails(String url) {
        JsonObject medium = new JsonObject();
        medium.addProperty("url", url);
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("medium", medium);
        return thumbnails;
    }

    /** Tour spots within radius metres, nearest first; one spot comes as an object, as the API does. */
    private JsonObject tours(double lat, double lng, double radius) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.get("tours")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            double metres = km(lat, lng, num(o, "mapy"), num(o, "mapx")) * 1000;
            if (metres <= radius) {
                o.addProperty("dist", (int) metres);
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparingDouble(o -> num(o, "dist")));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject items = new JsonObject();
        items.add("item", list.size() == 1 ? list.get(0) : list);
        JsonObject body = new JsonObject();
        body.add("items", items);
        body.addProperty("numOfRows", rows.size());
        body.addProperty("totalCount", rows.size());
        // There is no header with a result code and no pageNo here. Every spot within the radius
        // comes in this one body, whatever page or row count the request names, while the public
        // tour API answers one page at a time.
        JsonObject response = new JsonObject();
        response.add("body", body);
        JsonObject root = new JsonObject();
        root.add("response", response);
        return root;
    }
}
