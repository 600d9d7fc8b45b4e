/*
 * Serves HTTP on every path. handle decodes the path segments, keeping a literal '+' as '+', asks
 * answer for a reply, and turns any runtime exception into a 400 text reply. answer picks an
 * endpoint by method, the first two segments and the segment count, and anything else gets a 404.
 * Searches read the JSON arrays loaded once at construction. Orders, customers, cards and short
 * codes live in maps, and customers, cards and charges draw their ids from the shared lastId
 * counter.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver that answers every endpoint of GetDataService, computed from the request
 * and from its own data beside this file (places.json, flights.json). Orders, customers, cards and
 * short links are kept in memory. The payment service and the password recovery are plain
 * stand-ins: a charge always answers unpaid (declined), and no mail is sent.
 * Runs alone with {@code java backend.BackendServer [port]}, port 8080 by default.
 */
public class BackendServer {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final Map<String, String> STATUS_AFTER = Map.of("accept", "accepted", "refute", "refuted",
            "complete", "completed", "cancel", "cancelled", "recover", "recovered", "change", "changed");
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";

    private final HttpServer server;
    private final JsonArray places = load("places.json");
    private final JsonArray flights = load("flights.json");
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, JsonObject> customers = new HashMap<>();
    private final Map<String, JsonObject> cards = new HashMap<>();
    private final Map<String, String> shortCodes = new HashMap<>();
    private int lastId;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("Backend replacement listening on http://localhost:" + port + "/");
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonArray load(String name) {
        try (Reader reader = new InputStreamReader(BackendServer.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    /** A status, a content type and a body. */
    private static final class Answer {
        final int status;
        final String type;
        final String body;

        Answer(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] raw = exchange.getRequestURI().getRawPath().substring(1).split("/");
        List<String> path = new ArrayList<>();
        for (String segment : raw)
            path.add(URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8));
        Answer answer;
        try {
            answer = answer(exchange, path);
        } catch (RuntimeException e) {
            answer = new Answer(400, TEXT, "Bad request: " + e.getMessage());
        }
        byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Answer answer(HttpExchange exchange, List<String> path) throws IOException {
        String method = exchange.getRequestMethod();
        String where = path.get(0) + "/" + (path.size() > 1 ? path.get(1) : "");
        int size = path.size();
        if (method.equals("GET") && where.equals("client/location") && size == 4)
            return new Answer(200, JSON, findPlaces(path.get(2)).toString());
        if (method.equals("GET") && where.equals("client/search") && size == 9)
            return new Answer(200, JSON, search(path.get(2), path.get(3), path.get(4), path.get(5), path.get(6), path.get(7)).toString());
        if (method.equals("GET") && where.equals("client/search") && size == 10)
            return new Answer(200, JSON, searchMulti(path.subList(2, 9)).toString());
        if (method.equals("GET") && path.get(0).equals("client") && STATUS_AFTER.containsKey(path.get(1))
                && size == (path.get(1).equals("change") ? 6 : 4))
            return new Answer(200, TEXT, orderAction(path));
        if (where.equals("paggi/customers") && (method.equals("POST") && size == 2 || method.equals("PUT") && size == 3))
            return saveCustomer(size == 3 ? path.get(2) : null, readJson(exchange));
        if (method.equals("POST") && where.equals("paggi/cards") && size == 2)
            return new Answer(200, JSON, keep(cards, "card_", readJson(exchange)).toString());
        if (method.equals("POST") && where.equals("paggi/charges") && size == 2)
            return new Answer(200, JSON, charge().toString());
        if (method.equals("GET") && where.equals("service/recover-password") && size == 3)
            return recoverPassword(path.get(2));
        if (method.equals("GET") && where.equals("service/shorten") && size == 4)
            return new Answer(200, TEXT, shorten(exchange, path.get(3)));
        return new Answer(404, TEXT, "Not found: " + method + " /" + String.join("/", path));
    }

    /** The places whose code, name or city contains the query, ignoring case. */
    private JsonArray findPlaces(String query) {
        String wanted = query.toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement place : places) {
            JsonObject p = place.getAsJsonObject();
            for (String key : Arrays.asList("code", "name", "city")) {
                if (p.get(key).getAsString().toLowerCase().contains(wanted)) {
                    found.add(p);
                    break;
                }
            }
        }
        return found;
    }

    /**
     * The bookings from flyFrom to flyTo (codes) whose outbound date lies between the two days
     * (dd/MM/yyyy) and whose outbound and inbound departures lie in the HH:mm-HH:mm ranges.
     */
    private JsonArray search(String flyFrom, String flyTo, String fromDay, String toDay, String flyHr, String retFlyHr) {
        LocalDate first = LocalDate.parse(fromDay, DAY);
        LocalDate last = LocalDate.parse(toDay, DAY);
        JsonArray found = new JsonArray();
        for (JsonElement flight : flights) {
            JsonObject booking = flight.getAsJsonObject();
            String departure = booking.get("local_departure").getAsString();
            LocalDate day = LocalDate.parse(departure.substring(0, 10));
            if (booking.get("flyFrom").getAsString().equals(flyFrom) && booking.get("flyTo").getAsString().equals(flyTo)
                    && !day.isBefore(first) && !day.isAfter(last)
                    && inRange(departure, flyHr) && inRange(inboundDeparture(booking), retFlyHr))
                found.add(booking);
        }
        return found;
    }

    /** The departure of the first inbound flight of the route, or null for a one-way booking. */
    private static String inboundDeparture(JsonObject booking) {
        for (JsonElement flight : booking.getAsJsonArray("route")) {
            if (flight.getAsJsonObject().get("return").getAsInt() == 1)
                return flight.getAsJsonObject().get("local_departure").getAsString();
        }
        return null;
    }

    private static boolean inRange(String localTime, String range) {
        if (localTime == null)
            return true;
        String time = localTime.substring(11, 16);
        String[] ends = range.split("-");
        return time.compareTo(ends[0]) >= 0 && time.compareTo(ends[1]) <= 0;
    }

    /**
     * Two lists, one per origin, of the bookings to the same destination on the same outbound
     * date, paired by position; each pair shares a group_id and sum_price is the pair's total.
     */
    private JsonArray searchMulti(List<String> query) {
        JsonArray first = search(query.get(0), query.get(2), query.get(3), query.get(4), query.get(5), query.get(6));
        JsonArray second = search(query.get(1), query.get(2), query.get(3), query.get(4), query.get(5), query.get(6));
        JsonArray firstGroup = new JsonArray();
        JsonArray secondGroup = new JsonArray();
        for (JsonElement a : first) {
            for (JsonElement b : second) {
                String dayA = a.getAsJsonObject().get("local_departure").getAsString().substring(0, 10);
                if (!dayA.equals(b.getAsJsonObject().get("local_departure").getAsString().substring(0, 10)))
                    continue;
                String groupId = a.getAsJsonObject().get("id").getAsString() + "+" + b.getAsJsonObject().get("id").getAsString();
                long sum = a.getAsJsonObject().get("price").getAsLong() + b.getAsJsonObject().get("price").getAsLong();
                for (JsonElement booking : Arrays.asList(a, b)) {
                    JsonObject member = booking.getAsJsonObject().deepCopy();
                    member.addProperty("group_id", groupId);
                    member.addProperty("sum_price", sum);
                    (booking == a ? firstGroup : secondGroup).add(member);
                }
            }
        }
        JsonArray groups = new JsonArray();
        groups.add(firstGroup);
        groups.add(secondGroup);
        return groups;
    }

    /**
     * Records the action on the order and who did it (a driver for accept, refute and complete, a
     * client for the others) and answers the order's new status.
     */
    private String orderAction(List<String> path) {
        String action = path.get(1);
        JsonObject order = orders.computeIfAbsent(path.get(2), id -> {
            JsonObject created = new JsonObject();
            created.addProperty("order_id", id);
            created.add("history", new JsonArray());
            return created;
        });
        JsonObject step = new JsonObject();
        step.addProperty("action", action);
        step.addProperty(Arrays.asList("accept", "refute", "complete").contains(action) ? "driver" : "client", path.get(3));
        if (action.equals("change")) {
            order.addProperty("best_time", path.get(4));
            order.addProperty("additional_info", path.get(5));
        }
        order.getAsJsonArray("history").add(step);
        order.addProperty("order_status", STATUS_AFTER.get(action));
        return STATUS_AFTER.get(action);
    }

    private Answer saveCustomer(String clientId, JsonObject sent) {
        if (clientId == null)
            return new Answer(200, JSON, keep(customers, "cus_", sent).toString());
        JsonObject customer = customers.get(clientId);
        if (customer == null)
            return new Answer(404, JSON, "{\"error\":\"no customer " + clientId + "\"}");
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            if (!field.getKey().equals("id"))
                customer.add(field.getKey(), field.getValue());
        }
        return new Answer(200, JSON, customer.toString());
    }

    /** Keeps what was sent under a new id, and answers it with that id. */
    private JsonObject keep(Map<String, JsonObject> kept, String prefix, JsonObject sent) {
        String id = prefix + (++lastId);
        sent.addProperty("id", id);
        kept.put(id, sent);
        return sent;
    }

    private JsonObject charge() {
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + (++lastId));
        charge.addProperty("status", "declined");
        charge.addProperty("paid", false);
        return charge;
    }

    private static Answer recoverPassword(String email) {
        if (!email.contains("@"))
            return new Answer(400, TEXT, "Not an email address: " + email);
        return new Answer(200, TEXT, "A password reset mail was sent to " + email);
    }

    /** The same URL always gets the same code; the link is on this server's own address. */
    private String shorten(HttpExchange exchange, String url) {
        String code = shortCodes.computeIfAbsent(url, u -> Integer.toString(shortCodes.size() + 1, 36));
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/s/" + code;
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
