// Stand-in for the app's PHP API server, which is not part of the project: a JDK-only HTTP server
// answering the .php endpoints of app.location.ApiUrls under /mobile_api/. Form-encoded POST (and
// GET) in, JSON out in the shapes the app parses. Its state lives in memory, seeded from seed.tsv
// beside it. Run standalone with: java -cp target/test-classes apistub.ApiServer [port]
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ApiServer {
    public final HttpServer http;
    public final Map<String, String> settings = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> riders = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    public final List<Map<String, String>> stores = new ArrayList<>();
    public final List<Map<String, String>> declineReasons = new ArrayList<>();
    /** device_id to token, for each rider id */
    public final Map<String, Map<String, String>> devices = new LinkedHashMap<>();

    public ApiServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/mobile_api/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/mobile_api/";
    }

    /** Drops all changes and loads seed.tsv again. */
    public synchronized void reset() throws IOException {
        settings.clear(); riders.clear(); orders.clear(); stores.clear(); declineReasons.clear(); devices.clear();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("seed.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("#") || line.isEmpty()) continue;
                String[] f = line.split("\t");
                switch (f[0]) {
                    case "setting": settings.put(f[1], f[2]); break;
                    case "rider": riders.put(f[1], record(f, "kind", "id", "name", "email", "mobile", "password", "address", "cover_pic", "duty_status", "0")); break;
                    case "order": orders.put(f[1], record(f, "kind", "id", "boy_id", "name", "mobile", "email", "address", "lat", "long", "city", "order", "order_date", "order_time", "state",
                            "start_ride_status", "0", "end_ride_status", "0", "order_type", "", "desti_lat", "", "desti_long", "", "desti_address", "", "price", "", "service_charge", "")); break;
                    case "hotel": case "shop": stores.add(record(f, "type", "hotel_name", "tag_line", "latitude", "longitude", "city", "mobile")); break;
                    case "decline": declineReasons.add(record(f, "kind", "id", "name")); break;
                    default: throw new IOException("unknown seed line: " + line);
                }
            }
        }
    }

    /** Fields of a seed line under the given keys; keys past the line's fields come in key, default pairs. */
    private static Map<String, String> record(String[] f, String... keys) {
        Map<String, String> r = new LinkedHashMap<>();
        int i = 0;
        for (; i < keys.length && i < f.length; i++) r.put(keys[i], f[i]);
        for (; i + 1 < keys.length; i += 2) r.put(keys[i], keys[i + 1]);
        r.remove("kind");
        return r;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/mobile_api/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        Map<String, Object> reply;
        synchronized (this) {
            reply = answer(endpoint, form);
        }
        byte[] out = (reply == null ? "" : json(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The reply to one call, or null for an endpoint this server does not have. */
    public Map<String, Object> answer(String endpoint, Map<String, String> p) {
        Map<String, String> rider = riders.get(p.getOrDefault("id", ""));
        Map<String, String> order = orders.get(p.getOrDefault("order_id", ""));
        switch (endpoint) {
            case "delivery_login.php": {
                for (Map<String, String> r : riders.values()) {
                    if (r.get("email").equalsIgnoreCase(p.getOrDefault("email", "")) && r.get("password").equals(p.get("pwd"))) {
                        Map<String, Object> data = new LinkedHashMap<>(r);
                        data.remove("duty_status");
                        return reply(1, "img_path", settings.get("img_path"), "data", data);
                    }
                }
                return reply(0);
            }
            case "duty_status.php": {
                String duty = p.getOrDefault("duty_status", "");
                if (rider == null || !(duty.equals("0") || duty.equals("1"))) return reply(0);
                rider.put("duty_status", duty);
                return reply(1, "duty_status", duty);
            }
            case "update_del_boy_loc.php": {
                if (rider == null || number(p.get("lat")) == null || number(p.get("long")) == null) return reply(0);
                rider.put("lat", p.get("lat"));
                rider.put("long", p.get("long"));
                return reply(1);
            }
            case "device_create.php": {
                if (!riders.containsKey(p.getOrDefault("user_id", "")) || p.getOrDefault("device_token", "").isEmpty()) return reply(0);
                devices.computeIfAbsent(p.get("user_id"), k -> new LinkedHashMap<>()).put(p.get("device_id"), p.get("device_token"));
                return reply(1);
            }
            case "task_history_counter.php": {
                if (rider == null) return reply(0);
                return reply(1, "total", tasks(rider.get("id"), "total").size(), "completed", tasks(rider.get("id"), "completed").size(),
                        "declined", tasks(rider.get("id"), "declined").size());
            }
            case "case_request.php": {
                if (order != null) return reply(1, "data", customer(order));
                if (rider == null || !rider.get("duty_status").equals("1")) return reply(0);
                for (Map<String, String> o : orders.values()) {
                    if (o.get("boy_id").equals(rider.get("id")) && o.get("state").equals("pending")) return reply(1, "data", customer(o));
                }
                return reply(0);
            }
            case "case_accept.php": {
                if (order == null || !order.get("state").equals("pending")) return reply(0);
                boolean accepted = "1".equals(p.get("accept_status"));
                if (!accepted && p.getOrDefault("msg", "").isEmpty()) return reply(0);
                order.put("state", accepted ? "accepted" : "declined");
                order.put("decline_msg", accepted ? "" : p.get("msg"));
                return reply(1);
            }
            case "decline_msg_listing.php":
                return reply(1, "data", declineReasons);
            case "update_order_type.php": {
                String type = p.getOrDefault("order_type", "");
                if (order == null || !List.of("fd", "bt", "pd", "nbs").contains(type)) return reply(0);
                order.put("order_type", type);
                return reply(1, "order_id", order.get("id"), "order_type", type);
            }
            case "fdnbs_service_charge.php":
                return reply(1, "price", settings.get("fdnbs_service_charge"));
            case "btpd_ride_status.php": {
                if (order == null) return reply(0);
                Map<String, Object> data = new LinkedHashMap<>();
                for (String key : List.of("id", "start_ride_status", "end_ride_status", "desti_lat", "desti_long", "desti_address", "price", "service_charge")) {
                    data.put(key, order.get(key));
                }
                return reply(1, "data", data);
            }
            case "fare_by_distance.php": {
                Double a = number(p.get("pic_lat")), b = number(p.get("pic_long")), c = number(p.get("d_lat")), d = number(p.get("d_long"));
                if (a == null || b == null || c == null || d == null) return reply(0);
                double km = kilometres(a, b, c, d);
                if (km > Double.parseDouble(settings.get("distance_limit_km"))) return reply(2);
                int serviceCharge = Integer.parseInt(settings.get("fare_service_charge"));
                long price = Math.round(Double.parseDouble(settings.get("fare_base")) + km * Double.parseDouble(settings.get("fare_per_km"))) + serviceCharge;
                long minutes = Math.max(1, Math.round(km / Double.parseDouble(settings.get("speed_kmh")) * 60));
                return reply(1, "price", price, "service_charge", String.valueOf(serviceCharge),
                        "distance", String.format(Locale.US, "%.1f km", km), "time", minutes + " min");
            }
            case "btpd_start_ride.php": {
                if (order == null || !"1".equals(p.get("start_ride_status"))) return reply(0);
                for (String key : List.of("price", "service_charge", "order_type")) order.put(key, p.getOrDefault(key, ""));
                order.put("desti_lat", p.getOrDefault("d_lat", ""));
                order.put("desti_long", p.getOrDefault("d_long", ""));
                order.put("desti_address", p.getOrDefault("d_address", ""));
                order.put("start_ride_status", "1");
                return reply(1);
            }
            case "btpd_end_ride.php":
                if (order == null || !order.get("start_ride_status").equals("1")) return reply(0);
                return endRide(order, p);
            case "fdnbs_end_ride.php":
                if (order == null) return reply(0);
                return endRide(order, p);
            case "task_history_details.php": {
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> o : tasks(p.getOrDefault("boy_id", ""), p.getOrDefault("task_status", ""))) {
                    Map<String, String> row = new LinkedHashMap<>();
                    for (String key : List.of("id", "order_type", "order", "name", "mobile", "email", "order_date", "order_time")) row.put(key, o.get(key));
                    row.put("u_address", o.get("address"));
                    row.put("u_lat", o.get("lat"));
                    row.put("u_long", o.get("long"));
                    row.put("decline_status", o.get("state").equals("declined") ? "1" : "0");
                    found.add(row);
                }
                return found.isEmpty() ? reply(0) : reply(1, "data", found);
            }
            case "lazy_store_list.php": {
                Double lat = number(p.get("latitude")), lng = number(p.get("longitude"));
                if (lat == null || lng == null) return reply(0);
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> s : stores) {
                    if (s.get("type").equals(p.get("type")) && s.get("city").equalsIgnoreCase(p.getOrDefault("city", ""))) found.add(s);
                }
                found.sort((x, y) -> Double.compare(kilometres(lat, lng, Double.parseDouble(x.get("latitude")), Double.parseDouble(x.get("longitude"))),
                        kilometres(lat, lng, Double.parseDouble(y.get("latitude")), Double.parseDouble(y.get("longitude")))));
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> s : found) {
                    Map<String, String> row = new LinkedHashMap<>(s);
                    row.put("distance", String.format(Locale.US, "%.1f km", kilometres(lat, lng, Double.parseDouble(s.get("latitude")), Double.parseDouble(s.get("longitude")))));
                    rows.add(row);
                }
                return rows.isEmpty() ? reply(0) : reply(1, "data", rows);
            }
            case "fdnbs_note_data.php": {
                if (order == null || p.getOrDefault("type", "").isEmpty()) return reply(0);
                if (p.containsKey("note")) {
                    order.put("note_" + p.get("type"), p.get("note"));
                } else {
                    order.put("order_status", p.get("type"));
                }
                return reply(1, "order_status", order.getOrDefault("order_status", ""));
            }
            case "fdnbs_invoice_img.php": {
                if (order == null || p.getOrDefault("image", "").isEmpty()) return reply(0);
                order.put("invoice_img", p.get("image"));
                return reply(1);
            }
            default:
                return null;
        }
    }

    private Map<String, Object> endRide(Map<String, String> order, Map<String, String> p) {
        if (!"1".equals(p.get("end_ride_status"))) return reply(0);
        order.put("end_ride_status", "1");
        order.put("service_charge", p.getOrDefault("service_charge", ""));
        order.put("state", "completed");
        return reply(1);
    }

    /** A rider's orders in a history status: completed, declined, or total (all but the pending ones). */
    private List<Map<String, String>> tasks(String boyId, String status) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> o : orders.values()) {
            if (!o.get("boy_id").equals(boyId)) continue;
            if (status.equals("total") ? !o.get("state").equals("pending") : o.get("state").equals(status)) found.add(o);
        }
        return found;
    }

    private static Map<String, Object> customer(Map<String, String> order) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", order.get("id"));
        for (String key : List.of("name", "mobile", "address", "lat", "long", "city")) data.put(key, order.get(key));
        return data;
    }

    private static Map<String, Object> reply(int status, Object... pairs) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", status);
        for (int i = 0; i + 1 < pairs.length; i += 2) r.put((String) pairs[i], pairs[i + 1]);
        return r;
    }

    private static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle (haversine) distance in kilometres. */
    public static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (sb.length() > 1) sb.append(',');
                sb.append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object o : (List<?>) value) {
                if (sb.length() > 1) sb.append(',');
                sb.append(json(o));
            }
            return sb.append(']').toString();
        }
        if (value instanceof Number) return value.toString();
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : String.valueOf(value).toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("API stand-in at " + server.baseUrl());
    }
}
