// STAND-IN (local server): a small working replacement of the app's backend, for runs and tests on this machine.
// One HTTP server on 127.0.0.1 (port 18080 unless told otherwise) serving, by path prefix, the six APIs the app
// declares: client/ (ClientApi), auth/ (AuthApi), cards/ (CardsApi), school/ (SchoolApi), niokr/ (NIOKRApi),
// news/ (NewsApi, RSS), plus web pages under pages/ (payment pages, ticket checks, terms).
// Data lives in memory (Store, City); every answer is computed from the request and that data.
// The passenger is identified by the X-Passenger header; X-Sign is not checked.
// Payments: a payment page ends on its "fail" address unless markPaid(..) was called for it (by a test);
// only then is the top-up or purchase applied.
// Start alone: java -cp <classes>:<gson.jar> stubserver.LocalServer [port]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalServer {

    public static final int DEFAULT_PORT = 18080;

    private final Store store = new Store();
    private final City city = new City();
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private final List<Rule> rules = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public LocalServer() {
        clientRules();
        authRules();
        cardsRules();
        schoolRules();
        niokrRules();
        newsRules();
        pageRules();
    }

    // ================================================================ life cycle and test hooks

    /** Starts listening on 127.0.0.1:port (0 = any free port). */
    public synchronized LocalServer start(int port) throws IOException {
        if (http != null) return this;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public synchronized int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** Marks a payment paid, by its id or by the page url the API returned. The effect applies when the page is opened. */
    public boolean markPaid(String paymentIdOrUrl) {
        String id = paymentIdOrUrl.replaceAll(".*/pay/", "").replaceAll("[/?#].*", "");
        synchronized (store) {
            Store.Payment p = store.payments.get(id);
            if (p == null) return false;
            p.paid = true;
            return true;
        }
    }

    /** Blocks a card (puts it in the blacklist), as the operator would; false when no passenger holds it. */
    public boolean blockCard(String cardId) {
        synchronized (store) {
            for (Store.Passenger p : store.byId.values()) {
                Store.Card c = p.cards.get(cardId);
                if (c != null) { c.blocked = true; return true; }
            }
            return false;
        }
    }

    /** Tops up a card at a kiosk, as the card's operator would (balance and the card's own operations); false when no passenger holds it. */
    public boolean recordCardTopUp(String cardId, int amount) {
        synchronized (store) {
            for (Store.Passenger p : store.byId.values()) {
                Store.Card c = p.cards.get(cardId);
                if (c != null) { c.balance += amount; c.operations.add(0, cardOp("topup", amount, "Пополнение", "Пополнение в кассе")); return true; }
            }
            return false;
        }
    }

    /** Puts a notice the app shows at start (once per alert id). */
    public void addAlert(long id) {
        synchronized (store) { store.alerts.add(id); }
    }

    /** The push token the app last sent for a phone's passenger (client/push-token), or null. */
    public String pushToken(String phone) {
        synchronized (store) {
            Store.Passenger p = store.byPhone.get(phone);
            return p == null ? null : p.pushToken;
        }
    }

    /**
     * Replaces the news feed (news/rss): each item is {title, preview, body}; a null body leaves the item with
     * its link only. No items gives an empty feed.
     */
    public void setNews(String[]... items) {
        synchronized (store) { news = items; }
    }

    /** Whether the feed's items carry their date (pubDate); on unless a test turns it off. */
    public void setNewsDated(boolean on) { newsDated = on; }

    /** The messages the server "sent" by SMS to a phone, oldest first (the sign-up codes). */
    public List<String> sentMessages(String phone) {
        synchronized (store) {
            return new ArrayList<>(store.sms.getOrDefault(phone, List.of()));
        }
    }

    /** The sign-up code last sent to a phone, or null. */
    public String lastCode(String phone) {
        List<String> m = sentMessages(phone);
        return m.isEmpty() ? null : m.get(m.size() - 1).replaceAll("\\D", "");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", DEFAULT_PORT);
        LocalServer s = new LocalServer().start(port);
        System.out.println("local server on http://127.0.0.1:" + s.port() + "/ (Ctrl+C stops it)");
        Thread.currentThread().join();
    }

    // ================================================================ HTTP plumbing

    interface Handler { Object handle(Req r) throws Exception; }

    private static final class Rule {
        final String method; final Pattern pattern; final boolean passenger; final Handler handler;
        /** The passenger is read when X-Passenger names one, but the path is also served without. */
        boolean optional;
        Rule(String method, String path, boolean passenger, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[a-zA-Z]+}", "([^/]+)"));
            this.passenger = passenger; this.handler = handler;
        }
    }

    final class Req {
        String method, path, base; Map<String, String> query = new LinkedHashMap<>(); JsonObject body = new JsonObject();
        List<String> params = new ArrayList<>(); Store.Passenger passenger; HttpExchange ex;
        String p(int i) { return params.get(i); }
        long pl(int i) { return Long.parseLong(params.get(i)); }
        String q(String k) { return query.get(k); }
        double qd(String k) {
            String v = query.get(k);
            if (v == null) throw new ApiError(400, 1, "Нет параметра " + k);
            return Double.parseDouble(v);
        }
        String s(String k) { JsonElement e = body.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
        Long l(String k) { JsonElement e = body.get(k); return e == null || e.isJsonNull() ? null : e.getAsLong(); }
        Integer i(String k) { JsonElement e = body.get(k); return e == null || e.isJsonNull() ? null : e.getAsInt(); }
    }

    static final class ApiError extends RuntimeException {
        final int http, code; final Object meta;
        ApiError(int http, int code, String message) { this(http, code, message, null); }
        ApiError(int http, int code, String message, Object meta) { super(message); this.http = http; this.code = code; this.meta = meta; }
    }

    /** School pass state by phone: "confirmed" once the school took the code, "rejected" when it turned the photo down. */
    private final Map<String, String> schoolState = new java.util.concurrent.ConcurrentHashMap<>();
    private volatile boolean schoolHolidays;

    /** The school checks a code the app showed for the phone's binding; true when it matches (the binding is then active). */
    public boolean confirmSchoolCode(String phone, String code) {
        synchronized (store) {
            for (Store.Passenger p : store.byId.values())
                if (p.phone.equals(phone) && p.schoolCodes.containsValue(code)) {
                    schoolState.put(phone, "confirmed");
                    return true;
                }
            return false;
        }
    }

    /** The school turns the photo down: the app is to take a new one (code 50) until it asks for a new code. */
    public void rejectSchoolPhoto(String phone) { schoolState.put(phone, "rejected"); }

    /** School holidays: school passes are not sold (code 48). */
    public void setSchoolHolidays(boolean on) { schoolHolidays = on; }

    /** A raw answer: status, content type, body, optional redirect. */
    static final class Raw {
        final int status; final String type; final String body; final String location; byte[] bytes;
        Raw(int status, String type, String body, String location) { this.status = status; this.type = type; this.body = body; this.location = location; }
        Raw(String type, byte[] bytes) { this(200, type, "", null); this.bytes = bytes; }
    }

    private void on(String method, String path, boolean passenger, Handler h) { rules.add(new Rule(method, path, passenger, h)); }

    /** A path served to guests too; r.passenger is null for them. */
    private void onGuest(String method, String path, Handler h) {
        Rule rule = new Rule(method, path, true, h);
        rule.optional = true;
        rules.add(rule);
    }

    private void handle(HttpExchange ex) throws IOException {
        Object answer; int status = 200;
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) for (String kv : rawQuery.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
                r.query.put(k, v);
            }
            byte[] in = ex.getRequestBody().readAllBytes();
            if (in.length > 0) {
                JsonElement e = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            }
            answer = dispatch(r);
        } catch (ApiError e) {
            status = e.http;
            Map<String, Object> err = obj("code", e.code, "message", e.getMessage());
            if (e.meta != null) err.put("meta", e.meta);
            answer = err;
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | com.google.gson.JsonParseException e) {
            status = 400;
            answer = obj("code", 1, "message", "Неверный запрос: " + e.getMessage());
        } catch (Exception e) {
            status = 500;
            answer = obj("code", 500, "message", String.valueOf(e));
        }
        byte[] out; String type; String location = null;
        if (answer instanceof Raw) {
            Raw raw = (Raw) answer;
            status = raw.status; type = raw.type; location = raw.location;
            out = raw.bytes != null ? raw.bytes : raw.body.getBytes(StandardCharsets.UTF_8);
        } else {
            type = "application/json; charset=utf-8";
            out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (location != null) ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Rule rule : rules) {
            Matcher m = rule.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!rule.method.equals(r.method)) continue;
            for (int i = 1; i <= m.groupCount(); i++) r.params.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
            synchronized (store) {
                if (rule.passenger) {
                    String header = r.ex.getRequestHeaders().getFirst("X-Passenger");
                    Store.Passenger p = null;
                    try {
                        p = header == null ? null : store.byId.get(Long.parseLong(header.trim()));
                    } catch (NumberFormatException ignored) {
                    }
                    if (p == null && (header != null || !rule.optional)) throw new ApiError(401, 401, "Пассажир не авторизован");
                    r.passenger = p;
                }
                return rule.handler.handle(r);
            }
        }
        throw pathKnown ? new ApiError(405, 405, "Метод не поддерживается") : new ApiError(404, 404, "Не найдено: " + r.path);
    }

    // ================================================================ JSON helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static final Map<String, Object> EMPTY = new LinkedHashMap<>();

    static <T> List<T> page(List<T> all, int page, int limit) {
        if (limit <= 0) return all;
        int from = Math.max(0, (page - 1) * limit);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static int intParam(Req r, String k, int def) {
        String v = r.q(k);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    Map<String, Object> station(City.Station s) {
        return obj("station_id", s.id, "name", s.name, "address", s.address, "lat", s.lat, "lng", s.lng, "location_id", City.LOCATION_ID);
    }

    Map<String, Object> route(City.Route r) {
        List<Object> st = new ArrayList<>();
        for (City.Station s : r.stations) st.add(station(s));
        return obj("route_id", r.id, "name", r.name, "title", r.title(), "stations", st,
                "start_end_stations", r.title(), "end_station", r.stations.get(r.stations.size() - 1).name,
                "location_id", City.LOCATION_ID, "vehicle_type_id", r.vehicleType, "colour_hex", r.colour, "rl_racetype", "");
    }

    Map<String, Object> pathPoint(long routeId, long id, double lat, double lng, int order, double distance) {
        return obj("route_id", routeId, "route_path_id", id, "lat", lat, "lng", lng, "order", order, "distance", distance);
    }

    List<Object> routePath(City.Route r) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < r.stations.size(); i++) {
            City.Station s = r.stations.get(i);
            out.add(pathPoint(r.id, r.id * 1000 + i, s.lat, s.lng, i, r.stationDistance.get(i)));
        }
        return out;
    }

    Map<String, Object> vehicle(City.Vehicle v, long now) {
        City.Position p = city.position(v, now);
        City.Route r = v.route;
        City.Station next = r.stations.get(p.nextIndex);
        List<Object> nextPoints = new ArrayList<>(), prevPoints = new ArrayList<>();
        for (int i = 0; i < r.stations.size(); i++) {
            City.Station s = r.stations.get(i);
            boolean ahead = p.forward ? i >= p.nextIndex : i <= p.nextIndex;
            Map<String, Object> pp = pathPoint(r.id, r.id * 1000 + i, s.lat, s.lng, i, r.stationDistance.get(i));
            if (ahead) nextPoints.add(pp); else prevPoints.add(pp);
        }
        if (!p.forward) java.util.Collections.reverse(nextPoints);
        return obj("vehicle_id", v.id, "vehicle_type_id", r.vehicleType, "license_number", v.license, "board_number", v.board,
                "route_id", r.id, "route_name", r.name, "route", route(r), "model", v.model, "lat", p.lat, "lng", p.lng,
                "speed", (int) Math.round(City.VEHICLE_SPEED * 3.6), "course", (int) Math.round(p.course), "u_inv", true,
                "next_path_points", nextPoints, "prev_path_points", prevPoints, "next_station", station(next),
                "next_station_id", next.id,
                "carrier", obj("wallet_id", v.carrierWallet, "name", v.carrier, "tax_number", "1830000000", "merchant_name", v.carrier),
                "qr_vehicle", obj("qr_vehicle_id", v.qrId, "qr_uuid", v.qrUuid), "time_location", new Date(now),
                "traversed_part_from_prev_station", (float) p.fractionToNext,
                "distance", (float) City.distance(p.lat, p.lng, next.lat, next.lng));
    }

    Map<String, Object> arrival(City.Vehicle v, City.Station s, long now) {
        int idx = City.indexOf(v.route, s.id);
        double sec = city.secondsTo(v, idx, now);
        long min = Math.round(sec / 60);
        return obj("vehicle_id", v.id, "route_id", v.route.id, "station_id", s.id, "arrival_time", new Date(now + (long) (sec * 1000)),
                "arrival_time_comment", min <= 0 ? "прибывает" : "через " + min + " мин", "license_number", v.license, "u_inv", true);
    }

    /** The arrival of vehicle v at station s at the given moment. */
    Map<String, Object> arrivalAt(City.Vehicle v, City.Station s, long when) {
        long min = Math.round((when - System.currentTimeMillis()) / 60000.0);
        return obj("vehicle_id", v.id, "route_id", v.route.id, "station_id", s.id, "arrival_time", new Date(when),
                "arrival_time_comment", min <= 0 ? "прибывает" : "через " + min + " мин", "license_number", v.license, "u_inv", true);
    }

    List<Map<String, Object>> arrivalsAt(City.Route r, City.Station s, long now, int limit) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (City.Vehicle v : city.vehicles.values()) if (v.route == r) out.add(arrival(v, s, now));
        out.sort(Comparator.comparing(a -> (Date) a.get("arrival_time")));
        return limit > 0 && out.size() > limit ? new ArrayList<>(out.subList(0, limit)) : out;
    }

    Map<String, Object> walletType(int id) {
        Store.WalletType t = store.walletTypes.get(id);
        return obj("wallet_type_id", t.id, "wallet_category_id", t.category, "name", t.name, "location_id", City.LOCATION_ID,
                "price_per_item", t.pricePerItem);
    }

    Map<String, Object> wallet(Store.Wallet w) {
        Map<String, Object> m = obj("wallet_id", w.id, "name", w.name, "amount", w.amount, "estimate_time", w.estimateTime,
                "start_time", w.startTime, "time", w.time, "type", walletType(w.typeId));
        if (w.maskedPan != null) m.put("meta", obj("masked_pan", w.maskedPan, "payment_system", w.paymentSystem));
        return m;
    }

    Map<String, Object> preset(Store.Preset p) {
        return obj("wallet_preset_id", p.id, "name", p.name, "amount", p.amount, "price", p.price,
                "estimate_period", p.days * 86400L, "wallet_type", walletType(p.typeId), "location_id", City.LOCATION_ID);
    }

    Map<String, Object> price(long id, int amount, String name, int walletTypeId) {
        return obj("price_id", id, "amount", amount, "name", name, "wallet_type_id", walletTypeId,
                "wallet_category_id", store.walletTypes.get(walletTypeId).category);
    }

    Map<String, Object> ticket(Req r, Store.Ticket t) {
        City.Route route = city.routes.get(t.routeId);
        City.Vehicle v = city.vehicles.get(t.vehicleId);
        Map<String, Object> zone = obj("start_station", t.startStationId == 0 ? null : station(city.stations.get(t.startStationId)),
                "end_station", t.endStationId == 0 ? null : station(city.stations.get(t.endStationId)));
        return obj("ticket_id", t.id, "login_ticket_id", t.uuid, "check_url", r.base + "pages/tickets/" + t.id,
                "route", route == null ? null : route(route), "zone", zone, "prices", t.prices,
                "vehicle", v == null ? null : vehicle(v, t.time.getTime()), "time", t.time, "expired_at", t.expiredAt,
                "receipt_url", r.base + "pages/receipts/" + t.id);
    }

    Map<String, Object> operation(Req r, Store.Operation o) {
        return obj("amount", o.amount, "price", o.price, "name", o.name, "wallet_id", o.walletId, "operation_type", o.type,
                "wallet_type_id", o.walletTypeId, "wallet_category_id", o.walletCategoryId,
                "receiptUrl", r.base + "pages/receipts/" + o.receiptId, "date", o.date);
    }

    Map<String, Object> card(Store.Card c) {
        List<Object> passes = new ArrayList<>();
        for (Store.CardPass p : c.passes) passes.add(obj("service_id", p.serviceId, "cost", p.cost, "name", p.name,
                "rides_balance", p.rides, "days_balance", p.days, "start_date", p.start, "end_date", p.end));
        String status = c.blocked ? "blocked" : "tk".equals(c.type) && c.balance < Store.CASHLESS_PRICE && c.passes.isEmpty() ? "lowbalance" : "active";
        return obj("card_id", c.id, "type", c.type, "status", status, "pan", c.pan, "payment_system", c.paymentSystem,
                "balance", c.balance, "services", passes, "is_social", false, "in_blacklist", c.blocked);
    }

    City.Station stationOr404(long id) {
        City.Station s = city.stations.get(id);
        if (s == null) throw new ApiError(404, 404, "Остановка не найдена");
        return s;
    }

    City.Route routeOr404(long id) {
        City.Route r = city.routes.get(id);
        if (r == null) throw new ApiError(404, 404, "Маршрут не найден");
        return r;
    }

    /** A vehicle by id, QR id/uuid, or a QR text that ends with one of them. */
    City.Vehicle vehicleOr404(String key) {
        String k = key == null ? "" : key.trim();
        for (City.Vehicle v : city.vehicles.values()) {
            if (v.id.equals(k) || v.qrUuid.equals(k) || Long.toString(v.qrId).equals(k)
                    || k.endsWith("/" + v.qrUuid) || k.endsWith("=" + v.qrUuid) || k.endsWith("/" + v.id)) return v;
        }
        throw new ApiError(404, 404, "Транспорт не найден");
    }

    Store.Payment newPayment(Req r, String kind, int amount, String description) {
        Store.Payment p = new Store.Payment();
        p.id = "p" + store.nextId() + store.digits(4);
        p.passengerId = r.passenger.id;
        p.kind = kind; p.amount = amount; p.description = description;
        store.payments.put(p.id, p);
        return p;
    }

    Map<String, Object> payUrl(Req r, Store.Payment p) {
        return obj("url", r.base + "pages/pay/" + p.id);
    }

    // ================================================================ client/

    private void clientRules() {
        String c = "client/";
        on("GET", c + "config", false, r -> obj("support-email", "support@" + "transport.example",
                "ymap_key", "", "appmetrica_key", "", "term_link", r.base + "pages/terms", "term_delete_link", r.base + "pages/terms-delete",
                "geocoder_filter", gson.toJson(List.of("Ижевск", "Удмуртская")), "tg_link", r.base + "pages/region-news",
                "flash_call_enabled", "false", "show_bluetooth_modal", "false", "stations_push_subscription", "true"));
        on("GET", c + "alerts", false, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (store) { for (long id : store.alerts) list.add(obj("id", id)); }
            return list;
        });
        on("POST", c + "account/delete", true, r -> {
            Long id = r.l("passenger_id");
            if (id == null || id != r.passenger.id) throw new ApiError(403, 3, "Можно удалить только свой аккаунт");
            store.remove(r.passenger);
            return EMPTY;
        });
        on("POST", c + "push-token", true, r -> {
            r.passenger.pushToken = r.s("token");
            return EMPTY;
        });

        // balance and wallets
        on("POST", c + "balance", true, r -> {
            long now = System.currentTimeMillis();
            List<Object> wallets = new ArrayList<>(), tickets = new ArrayList<>();
            for (Store.Wallet w : r.passenger.wallets) wallets.add(wallet(w));
            for (Store.Ticket t : r.passenger.tickets) if (t.expiredAt.getTime() > now) tickets.add(ticket(r, t));
            return obj("wallets", wallets, "tickets", tickets, "time", new Date(now));
        });
        on("GET", c + "wallet-types", false, r -> {
            List<Object> out = new ArrayList<>();
            for (int id : store.walletTypes.keySet()) out.add(walletType(id));
            return out;
        });
        on("POST", c + "wallets", true, r -> {
            Integer typeId = r.i("wallet_type_id");
            Store.WalletType t = typeId == null ? null : store.walletTypes.get(typeId);
            if (t == null) throw new ApiError(400, 4, "Неизвестный тип кошелька");
            if (t.category != 7 && t.category != 8) throw new ApiError(400, 5, "Такой кошелёк оформляется покупкой");
            Store.Wallet existing = store.walletOfType(r.passenger, t.id);
            if (existing != null) return wallet(existing);
            Store.Wallet w = new Store.Wallet();
            w.id = store.nextId(); w.typeId = t.id; w.name = t.name; w.time = new Date(); w.startTime = w.time;
            if (t.category == 8) { w.maskedPan = "•••• 4242"; w.paymentSystem = "MIR"; }
            r.passenger.wallets.add(w);
            return wallet(w);
        });
        on("DELETE", c + "wallets/{id}", true, r -> {
            Store.Wallet w = store.wallet(r.passenger, r.pl(0));
            if (w == null) throw new ApiError(404, 6, "Кошелёк не найден");
            if (w.typeId == Store.CASH_TYPE) throw new ApiError(400, 7, "Основной кошелёк не удаляется");
            r.passenger.wallets.remove(w);
            return EMPTY;
        });
        on("POST", c + "wallets/{id}/replenish", true, r -> {
            Store.Wallet w = store.wallet(r.passenger, r.pl(0));
            if (w == null) throw new ApiError(404, 6, "Кошелёк не найден");
            Integer amount = r.i("amount");
            if (amount == null || amount <= 0 || amount > 15000) throw new ApiError(400, 8, "Сумма пополнения от 1 до 15000 ₽");
            Store.Payment p = newPayment(r, "wallet", amount, "Пополнение: " + w.name);
            p.params.put("wallet_id", w.id);
            return payUrl(r, p);
        });
        on("POST", c + "wallets/from-preset", true, r -> {
            Long presetId = r.l("wallet_preset_id");
            Store.Preset preset = presetId == null ? null : store.presets.get(presetId);
            if (preset == null) throw new ApiError(404, 9, "Проездной не найден");
            Store.Payment p = newPayment(r, "preset", preset.price, preset.name);
            p.params.put("preset_id", preset.id);
            return payUrl(r, p);
        });
        on("GET", c + "wallet-presets", false, r -> {
            List<Integer> cats = new ArrayList<>();
            String ids = r.q("wallet_category_ids");
            if (ids != null) for (String s : ids.split(",")) if (!s.isBlank()) cats.add(Integer.parseInt(s.trim()));
            String loc = r.q("location_id");
            List<Object> out = new ArrayList<>();
            for (Store.Preset p : store.presets.values()) {
                int cat = store.walletTypes.get(p.typeId).category;
                if (!cats.isEmpty() && !cats.contains(cat)) continue;
                if (loc != null && !loc.isEmpty() && Long.parseLong(loc) != City.LOCATION_ID) continue;
                out.add(preset(p));
            }
            return out;
        });
        onGuest("GET", c + "wallet-presets/school/{locationId}", r -> {
            // A passenger with a school binding buys only once the binding is active; none are sold in the holidays.
            String state = r.passenger == null ? "confirmed" : schoolState.getOrDefault(r.passenger.phone,
                    store.snilsByPhone.containsKey(r.passenger.phone) ? "pending" : "confirmed");
            if (schoolHolidays) throw new ApiError(400, 48, "Школьные каникулы: проездные не продаются");
            if (state.equals("pending")) throw new ApiError(400, 46, "Школьная карта не активирована");
            if (state.equals("rejected")) throw new ApiError(400, 50, "Фото не принято школой");
            List<Object> out = new ArrayList<>();
            Store.WalletType asked = store.walletTypes.get((int) r.pl(0));
            if (r.pl(0) == City.LOCATION_ID || asked != null && asked.category == 3)
                for (Store.Preset p : store.presets.values()) if (store.walletTypes.get(p.typeId).category == 3) out.add(preset(p));
            return out;
        });
        on("GET", c + "replenishments", false, r -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < store.replenishments.length; i++)
                out.add(obj("replenishment_id", i + 1, "price", store.replenishments[i], "location_id", City.LOCATION_ID));
            return out;
        });
        on("GET", c + "locations", false, r -> List.of(obj("location_id", City.LOCATION_ID, "region_id", City.REGION_ID,
                "name", "Ижевск", "center_lat", City.CENTER_LAT, "center_lng", City.CENTER_LNG),
                obj("location_id", 2L, "region_id", City.REGION_ID, "name", "Сарапул", "center_lat", 56.4769, "center_lng", 53.7998)));
        on("GET", c + "locations/{id}/tariffs", false, r -> r.pl(0) == City.LOCATION_ID
                ? List.of(obj("tariff_id", 1, "cash_price", Store.CASH_PRICE, "cashless_price", Store.CASHLESS_PRICE, "location_id", City.LOCATION_ID))
                : new ArrayList<>());

        // rides and tickets
        on("POST", c + "ride", true, this::ride);
        on("POST", c + "tickets/buy", true, this::buy);
        on("GET", c + "tickets", true, r -> {
            List<Object> all = new ArrayList<>();
            for (Store.Ticket t : r.passenger.tickets) all.add(ticket(r, t));
            return page(all, intParam(r, "page", 1), intParam(r, "limit", 20));
        });
        on("POST", c + "operations", true, r -> {
            List<Object> all = new ArrayList<>();
            for (Store.Operation o : r.passenger.operations) all.add(operation(r, o));
            return page(all, intParam(r, "page", 1), intParam(r, "limit", 20));
        });

        // routes, vehicles, stations
        on("GET", c + "routes", false, r -> {
            List<Object> out = new ArrayList<>();
            for (City.Route x : city.routes.values()) out.add(route(x));
            return out;
        });
        on("GET", c + "routes/{id}", false, r -> route(routeOr404(r.pl(0))));
        on("GET", c + "routes/{id}/path", false, r -> routePath(routeOr404(r.pl(0))));
        on("GET", c + "routes/{id}/vehicles", false, r -> {
            City.Route x = routeOr404(r.pl(0));
            long now = System.currentTimeMillis();
            List<Object> out = new ArrayList<>();
            for (City.Vehicle v : city.vehicles.values()) if (v.route == x) out.add(vehicle(v, now));
            return out;
        });
        on("GET", c + "routes/{id}/arrivals", false, r -> {
            City.Route x = routeOr404(r.pl(0));
            long now = System.currentTimeMillis();
            List<Object> out = new ArrayList<>();
            for (City.Station s : x.stations)
                out.add(obj("route", route(x), "station", station(s), "vehicle_arrival_time", arrivalsAt(x, s, now, 0), "has_subscription", false));
            return out;
        });
        on("GET", c + "vehicles", false, r -> {
            double left = r.qd("left_lng"), top = r.qd("top_lat"), right = r.qd("right_lng"), bottom = r.qd("bottom_lat");
            long now = System.currentTimeMillis();
            List<Object> out = new ArrayList<>();
            for (City.Vehicle v : city.vehicles.values()) {
                City.Position p = city.position(v, now);
                if (City.inBox(p.lat, p.lng, left, top, right, bottom)) out.add(vehicle(v, now));
            }
            return out;
        });
        on("GET", c + "vehicles/{id}", false, r -> vehicle(vehicleOr404(r.p(0)), System.currentTimeMillis()));
        on("GET", c + "vehicles/{id}/arrivals", false, r -> {
            City.Vehicle v = vehicleOr404(r.p(0));
            long now = System.currentTimeMillis();
            List<Map<String, Object>> out = new ArrayList<>();
            for (City.Station s : v.route.stations) out.add(arrival(v, s, now));
            out.sort(Comparator.comparing(a -> (Date) a.get("arrival_time")));
            return out;
        });
        on("GET", c + "stations/search", false, r -> {
            String q = r.q("query") == null ? "" : City.upper(r.q("query").trim());
            List<Object> out = new ArrayList<>();
            if (q.isEmpty()) return out;
            for (City.Station s : city.stations.values())
                if (City.upper(s.name).contains(q) || City.upper(s.address).contains(q)) out.add(station(s));
            return out;
        });
        on("GET", c + "stations", false, r -> {
            double left = r.qd("left_lng"), top = r.qd("top_lat"), right = r.qd("right_lng"), bottom = r.qd("bottom_lat");
            List<Object> out = new ArrayList<>();
            for (City.Station s : city.stations.values()) if (City.inBox(s.lat, s.lng, left, top, right, bottom)) out.add(station(s));
            return out;
        });
        on("GET", c + "stations/{id}/routes", false, r -> {
            stationOr404(r.pl(0));
            List<Object> out = new ArrayList<>();
            for (City.Route x : city.routesAt(r.pl(0))) out.add(route(x));
            return out;
        });
        on("GET", c + "stations/{id}/schedule", false, r -> {
            City.Station s = stationOr404(r.pl(0));
            LocalDate date = r.q("date") == null || r.q("date").isEmpty() ? LocalDate.now() : LocalDate.parse(r.q("date").substring(0, 10));
            List<Object> out = new ArrayList<>();
            for (City.Route x : city.routesAt(s.id))
                out.add(obj("route_id", x.id, "time_table", City.timetable(x, City.indexOf(x, s.id), date)));
            return out;
        });
        onGuest("GET", c + "stations/{id}/arrivals", r -> {
            City.Station s = stationOr404(r.pl(0));
            int limit = intParam(r, "limit", 3);
            long now = System.currentTimeMillis();
            List<Map<String, Object>> subs = r.passenger == null ? List.of() : r.passenger.subscriptions.getOrDefault(s.id, List.of());
            List<Object> out = new ArrayList<>();
            for (City.Route x : city.routesAt(s.id)) {
                boolean subscribed = false;
                for (Map<String, Object> sub : subs) if (((List<?>) sub.get("route_ids")).contains(x.id)) subscribed = true;
                out.add(obj("route", route(x), "station", station(s), "vehicle_arrival_time", arrivalsAt(x, s, now, limit),
                        "has_subscription", subscribed));
            }
            return out;
        });

        // path search
        onGuest("GET", c + "path/search", this::searchPath);
        on("POST", c + "path/update", true, r -> {
            List<Object> out = new ArrayList<>();
            JsonElement ids = r.body.get("path_ids");
            if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) {
                Map<String, Object> p = pathById(e.getAsString());
                if (p != null) out.add(p);
            }
            return out;
        });
        on("GET", c + "path/history", true, r -> new ArrayList<>(r.passenger.searchHistory));

        // beacons
        on("GET", c + "beacons", false, r -> List.of(obj("beacon_uuid", City.BEACON_UUID)));
        on("GET", c + "beacons/vehicle", false, r -> {
            if (!City.BEACON_UUID.equalsIgnoreCase(String.valueOf(r.q("uuid")))) throw new ApiError(404, 404, "Маяк не найден");
            for (City.Vehicle v : city.vehicles.values())
                if (v.beaconMajor.equals(r.q("major")) && v.beaconMinor.equals(r.q("minor"))) return vehicle(v, System.currentTimeMillis());
            throw new ApiError(404, 404, "Маяк не найден");
        });

        // station subscriptions
        on("GET", c + "stations/{id}/subscriptions", true, r ->
                new ArrayList<>(r.passenger.subscriptions.getOrDefault(stationOr404(r.pl(0)).id, List.of())));
        on("POST", c + "stations/{id}/subscriptions", true, r -> {
            City.Station s = stationOr404(r.pl(0));
            Integer type = r.i("subscription_type_id");
            List<Long> routeIds = new ArrayList<>();
            JsonElement ids = r.body.get("route_ids");
            if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) routeIds.add(e.getAsLong());
            for (Long id : routeIds) if (City.indexOf(routeOr404(id), s.id) < 0) throw new ApiError(400, 10, "Маршрут не проходит через остановку");
            List<Map<String, Object>> subs = r.passenger.subscriptions.computeIfAbsent(s.id, k -> new ArrayList<>());
            int t = type == null ? 1 : type;
            subs.removeIf(x -> ((Integer) x.get("subscription_type_id")) == t);
            if (!routeIds.isEmpty())
                subs.add(obj("subscription_id", "s" + store.nextId(), "subscription_type_id", t, "route_ids", routeIds, "station_id", s.id));
            return EMPTY;
        });
    }

    /** The ways to pay one ride: groups of payments, one group per wallet that can pay ticket_amount tickets. */
    private Object ride(Req r) {
        City.Vehicle v = vehicleOr404(r.s("vehicle_id"));
        int count = r.i("ticket_amount") == null ? 1 : Math.max(1, r.i("ticket_amount"));
        long now = System.currentTimeMillis();
        City.Position pos = city.position(v, now);
        City.Station current = r.l("start_station_id") != null ? stationOr404(r.l("start_station_id")) : v.route.stations.get(pos.nextIndex);
        City.Station end = r.l("end_station_id") != null ? stationOr404(r.l("end_station_id"))
                : v.route.stations.get(pos.forward ? v.route.stations.size() - 1 : 0);
        List<Object> groups = new ArrayList<>();
        for (Store.Wallet w : r.passenger.wallets) {
            Map<String, Object> price = priceFor(v.route, w);
            if (price == null) continue;
            int unit = (Integer) price.get("amount");
            if (store.walletTypes.get(w.typeId).category != 8 && w.amount < unit * count) continue;
            List<Object> group = new ArrayList<>();
            for (int i = 0; i < count; i++) group.add(obj("price", price, "wallet", wallet(w)));
            groups.add(group);
        }
        if (groups.isEmpty())
            throw new ApiError(400, 13, "Недостаточно средств для оплаты проезда",
                    obj("current_station", station(current), "route", route(v.route)));
        List<Object> prev = new ArrayList<>();
        for (Store.Ticket t : r.passenger.tickets)
            if (t.vehicleId.equals(v.id) && t.expiredAt.getTime() > now) { prev.add(ticket(r, t)); break; }
        return List.of(obj("route", route(v.route), "current_station", station(current), "end_station", station(end),
                "prev_tickets", prev, "payments", groups, "time", new Date(now)));
    }

    /** The fare of one ride on route for a wallet, or null when that wallet cannot pay on it. */
    private Map<String, Object> priceFor(City.Route route, Store.Wallet w) {
        int cat = store.walletTypes.get(w.typeId).category;
        switch (cat) {
            case 1: return price(1, Store.CASHLESS_PRICE, "Проезд, электронный кошелёк", w.typeId);
            case 7: return price(3, Store.CASHLESS_PRICE, "Проезд, транспортная карта", w.typeId);
            case 2: case 3: case 6: return price(200 + w.typeId, 1, "Поездка по проездному", w.typeId);
            case 4: return route.vehicleType == 3 ? price(200 + w.typeId, 1, "Поездка по проездному", w.typeId) : null;
            case 5: return route.vehicleType == 4 ? price(200 + w.typeId, 1, "Поездка по проездному", w.typeId) : null;
            case 8: return price(8, Store.CASHLESS_PRICE, "Проезд, Google Pay", w.typeId);
            default: return null;
        }
    }

    private Object buy(Req r) {
        City.Vehicle v = vehicleOr404(r.s("vehicle_id"));
        JsonElement info = r.body.get("payment_info");
        if (info == null || !info.isJsonArray() || info.getAsJsonArray().size() == 0) throw new ApiError(400, 11, "Не выбран способ оплаты");
        long now = System.currentTimeMillis();
        Long start = r.l("start_station_id"), end = r.l("end_station_id");
        // check everything first, then debit
        List<Object[]> plan = new ArrayList<>();
        Map<Long, Integer> need = new LinkedHashMap<>();
        for (JsonElement pi : info.getAsJsonArray()) {
            JsonArray pays = pi.getAsJsonObject().getAsJsonArray("payment");
            if (pays == null || pays.size() == 0) throw new ApiError(400, 11, "Не выбран способ оплаты");
            for (JsonElement pe : pays) {
                JsonObject po = pe.getAsJsonObject();
                Store.Wallet w = store.wallet(r.passenger, po.get("wallet_id").getAsLong());
                if (w == null) throw new ApiError(404, 6, "Кошелёк не найден");
                Map<String, Object> price = priceFor(v.route, w);
                if (price == null || ((Number) price.get("price_id")).longValue() != po.get("price_id").getAsLong())
                    throw new ApiError(400, 12, "Цена не подходит к кошельку");
                need.merge(w.id, (Integer) price.get("amount"), Integer::sum);
                plan.add(new Object[]{w, price});
            }
        }
        for (Map.Entry<Long, Integer> e : need.entrySet()) {
            Store.Wallet w = store.wallet(r.passenger, e.getKey());
            if (store.walletTypes.get(w.typeId).category != 8 && w.amount < e.getValue())
                throw new ApiError(400, 13, "Недостаточно средств для оплаты проезда",
                        obj("current_station", station(v.route.stations.get(city.position(v, now).nextIndex)), "route", route(v.route)));
        }
        List<Object> out = new ArrayList<>();
        for (Object[] step : plan) {
            Store.Wallet w = (Store.Wallet) step[0];
            @SuppressWarnings("unchecked") Map<String, Object> price = (Map<String, Object>) step[1];
            int amount = (Integer) price.get("amount");
            if (store.walletTypes.get(w.typeId).category != 8) w.amount -= amount;
            Store.Ticket t = new Store.Ticket();
            t.id = Long.toString(store.nextId());
            t.uuid = java.util.UUID.randomUUID().toString();
            t.routeId = v.route.id; t.vehicleId = v.id;
            t.startStationId = start == null ? v.route.stations.get(city.position(v, now).nextIndex).id : start;
            t.endStationId = end == null ? 0 : end;
            t.prices.add(price);
            t.time = new Date(now);
            t.expiredAt = new Date(now + 60 * 60 * 1000L);
            r.passenger.tickets.add(0, t);
            boolean pass = ((Number) price.get("price_id")).longValue() >= 200;
            store.operation(r.passenger, 2, w, amount, pass ? 0 : amount, "Проезд, маршрут " + v.route.name);
            out.add(ticket(r, t));
        }
        return out;
    }

    /** Path search: walk to the nearest stop, ride (directly or with one change), walk to the end point. */
    private Object searchPath(Req r) {
        double fromLat = r.qd("from_lat"), fromLng = r.qd("from_lng"), toLat = r.qd("to_lat"), toLng = r.qd("to_lng");
        remember(r, "from", fromLat, fromLng);
        remember(r, "to", toLat, toLng);
        City.Station a = city.nearestStation(fromLat, fromLng), b = city.nearestStation(toLat, toLng);
        String ends = fmt(fromLat) + "," + fmt(fromLng) + "," + fmt(toLat) + "," + fmt(toLng);
        List<Object> out = new ArrayList<>();
        if (a.id == b.id) {
            out.add(pathById("walk:" + ends));
            return out;
        }
        for (City.Route x : city.routesAt(a.id))
            if (City.indexOf(x, b.id) >= 0) out.add(pathById(x.id + ":" + a.id + ":" + b.id + ":" + ends));
        if (out.isEmpty()) {
            for (City.Route x : city.routesAt(a.id)) for (City.Route y : city.routesAt(b.id)) {
                if (x == y) continue;
                for (City.Station s : x.stations) {
                    if (s.id == a.id || s.id == b.id || City.indexOf(y, s.id) < 0) continue;
                    out.add(pathById(x.id + ":" + a.id + ":" + s.id + "+" + y.id + ":" + s.id + ":" + b.id + ":" + ends));
                }
            }
        }
        out.sort(Comparator.comparing(p -> ((List<?>) ((Map<?, ?>) p).get("path")).size()));
        return out;
    }

    private static String fmt(double d) { return String.format(Locale.ROOT, "%.6f", d); }

    private void remember(Req r, String side, double lat, double lng) {
        if (r.passenger == null || !"true".equalsIgnoreCase(r.q(side + "_save"))) return;
        String name = r.q(side + "_name");
        if (name == null || name.isBlank()) return;
        int type = intParam(r, side + "_type", 1);
        r.passenger.searchHistory.removeIf(p -> name.equals(p.get("name")));
        r.passenger.searchHistory.add(0, obj("path_search_history_id", (int) store.nextId(), "lat", lat, "lng", lng,
                "name", name, "subname", r.q(side + "_subname") == null ? "" : r.q(side + "_subname"), "geo_point_type_id", type));
    }

    /**
     * A path from its id: "walk:fromLat,fromLng,toLat,toLng" or "route:from:to[+route:from:to]:fromLat,fromLng,toLat,toLng".
     * The same id always gives the same path (with today's prices), which is what path/update relies on.
     */
    private Map<String, Object> pathById(String id) {
        try {
            int last = id.lastIndexOf(':');
            String[] e = id.substring(last + 1).split(",");
            double fromLat = Double.parseDouble(e[0]), fromLng = Double.parseDouble(e[1]);
            double toLat = Double.parseDouble(e[2]), toLng = Double.parseDouble(e[3]);
            List<Object> segments = new ArrayList<>();
            int rides = 0;
            if (id.startsWith("walk:")) {
                segments.add(walk(fromLat, fromLng, toLat, toLng));
            } else {
                double lat = fromLat, lng = fromLng;
                // When the passenger reaches each stop (ms): after walking there, then riding the first vehicle.
                long at = System.currentTimeMillis();
                for (String leg : id.substring(0, last).split("\\+")) {
                    String[] f = leg.split(":");
                    City.Route x = routeOr404(Long.parseLong(f[0]));
                    int i = City.indexOf(x, Long.parseLong(f[1])), j = City.indexOf(x, Long.parseLong(f[2]));
                    if (i < 0 || j < 0) return null;
                    City.Station s0 = x.stations.get(i), s1 = x.stations.get(j);
                    segments.add(walk(lat, lng, s0.lat, s0.lng));
                    at += (long) (City.distance(lat, lng, s0.lat, s0.lng) / City.WALK_SPEED * 1000);
                    City.Vehicle ride = null;
                    double wait = Double.MAX_VALUE;
                    for (City.Vehicle v : city.vehicles.values()) {
                        if (v.route != x) continue;
                        double sec = city.secondsToPass(v, i, i <= j, at);
                        if (sec < wait) { wait = sec; ride = v; }
                    }
                    List<Object> st = new ArrayList<>(), pts = new ArrayList<>();
                    int step = i <= j ? 1 : -1;
                    for (int k = i, n = 0; ; k += step, n++) {
                        City.Station s = x.stations.get(k);
                        Map<String, Object> stop = station(s);
                        if (ride != null) {
                            long when = at + (long) ((wait + Math.abs(x.stationDistance.get(k) - x.stationDistance.get(i)) / City.VEHICLE_SPEED) * 1000);
                            stop.put("arrival_time", arrivalAt(ride, s, when));
                            if (k == j) at = when;
                        }
                        st.add(stop);
                        pts.add(pathPoint(x.id, x.id * 1000 + k, s.lat, s.lng, n, Math.abs(x.stationDistance.get(k) - x.stationDistance.get(i))));
                        if (k == j) break;
                    }
                    segments.add(obj("route", route(x), "stations", st, "points", pts));
                    lat = s1.lat; lng = s1.lng;
                    rides++;
                }
                segments.add(walk(lat, lng, toLat, toLng));
            }
            return obj("path_id", id, "min_price", rides * Store.CASHLESS_PRICE, "max_price", rides * Store.CASH_PRICE, "path", segments);
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private Map<String, Object> walk(double lat1, double lng1, double lat2, double lng2) {
        Map<String, Object> walkRoute = obj("route_id", 0, "name", "Пешком", "title", "Пешком", "stations", List.of(),
                "location_id", City.LOCATION_ID, "vehicle_type_id", 0);
        double d = City.distance(lat1, lng1, lat2, lng2);
        return obj("route", walkRoute, "stations", List.of(),
                "points", List.of(pathPoint(0, 0, lat1, lng1, 0, 0), pathPoint(0, 0, lat2, lng2, 1, d)));
    }

    // ================================================================ auth/

    private void authRules() {
        on("POST", "auth/register", false, r -> {
            String phone = r.s("phone") == null ? "" : r.s("phone").replaceAll("\\D", "");
            if (phone.length() != 11) throw new ApiError(400, 20, "Неверный номер телефона");
            int length = 4;
            String code = store.digits(length);
            store.codes.put(phone, code);
            store.sms.computeIfAbsent(phone, k -> new ArrayList<>()).add("Код для входа: " + code);
            return obj("code_length", length, "auth_type", "SMS");
        });
        on("POST", "auth/register/approve", false, r -> {
            String phone = r.s("phone") == null ? "" : r.s("phone").replaceAll("\\D", "");
            String code = r.s("code") == null ? "" : r.s("code").trim();
            String expected = store.codes.get(phone);
            if (expected == null) throw new ApiError(400, 21, "Сначала запросите код");
            if (!expected.equals(code)) throw new ApiError(400, 22, "Неверный код");
            store.codes.remove(phone);
            Store.Passenger p = store.passengerForPhone(phone);
            return obj("passenger_id", p.id, "key", p.key);
        });
    }

    // ================================================================ cards/

    private Store.Card cardOr404(Req r) {
        Store.Card c = r.passenger.cards.get(r.p(0));
        if (c == null) throw new ApiError(404, 30, "Карта не найдена");
        return c;
    }

    private void cardsRules() {
        on("GET", "cards/cards", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Card c : r.passenger.cards.values()) out.add(card(c));
            return out;
        });
        on("POST", "cards/cards/bank", true, r -> {
            Store.Payment p = newPayment(r, "bank_card", 1, "Привязка банковской карты");
            return payUrl(r, p);
        });
        on("POST", "cards/cards/transport", true, r -> {
            String pan = r.s("card_pan") == null ? "" : r.s("card_pan").replaceAll("\\s", "");
            String cvv = r.s("card_cvv") == null ? "" : r.s("card_cvv").trim();
            if (!pan.matches("\\d{16,19}") || !cvv.matches("\\d{3}")) throw new ApiError(400, 31, "Неверный номер или код карты");
            for (Store.Card c : r.passenger.cards.values())
                if (c.pan.endsWith(pan.substring(pan.length() - 4)) && "tk".equals(c.type)) throw new ApiError(409, 32, "Карта уже добавлена");
            Store.Card c = new Store.Card();
            c.id = "tk" + store.nextId(); c.type = "tk"; c.paymentSystem = "";
            c.pan = pan.substring(0, 4) + " •••• •••• " + pan.substring(pan.length() - 4);
            r.passenger.cards.put(c.id, c);
            return card(c);
        });
        on("GET", "cards/cards/{id}", true, r -> card(cardOr404(r)));
        on("DELETE", "cards/cards/{id}", true, r -> {
            r.passenger.cards.remove(cardOr404(r).id);
            return EMPTY;
        });
        on("POST", "cards/cards/{id}/unblock", true, r -> {
            Store.Card c = cardOr404(r);
            c.blocked = false;
            return card(c);
        });
        on("POST", "cards/cards/{id}/replenish", true, r -> {
            Store.Card c = cardOr404(r);
            if (!"tk".equals(c.type)) throw new ApiError(400, 33, "Пополняется только транспортная карта");
            Integer amount = r.i("amount");
            if (amount == null || amount <= 0 || amount > 15000) throw new ApiError(400, 8, "Сумма пополнения от 1 до 15000 ₽");
            Store.Payment p = newPayment(r, "card_topup", amount, "Пополнение карты " + c.pan);
            p.params.put("card_id", c.id);
            return payUrl(r, p);
        });
        on("GET", "cards/cards/{id}/operations", true, r -> {
            Store.Card c = cardOr404(r);
            List<Object> all = new ArrayList<>();
            for (Store.CardOp o : c.operations) all.add(obj("type", o.type, "sum", o.sum, "title", o.title,
                    "description", o.description, "fiscalDataURL", r.base + "pages/receipts/" + o.fiscalId, "time", o.time));
            return page(all, intParam(r, "page", 1), intParam(r, "size", 20));
        });
        on("GET", "cards/cards/{id}/passes", true, r -> {
            cardOr404(r);
            String ttype = r.q("ttype");
            List<Object> out = new ArrayList<>();
            for (Store.CardService s : store.cardServices.values()) {
                if (ttype != null && !ttype.isEmpty() && s.ttype != 0 && s.ttype != Integer.parseInt(ttype)) continue;
                out.add(obj("service_id", s.id, "cost", s.cost, "name", s.name, "rides_balance", s.rides, "days_balance", s.days));
            }
            return out;
        });
        on("POST", "cards/cards/{id}/passes", true, r -> {
            Store.Card c = cardOr404(r);
            Long serviceId = r.l("service_id");
            Store.CardService s = serviceId == null ? null : store.cardServices.get(serviceId);
            if (s == null) throw new ApiError(404, 34, "Проездной не найден");
            Store.Payment p = newPayment(r, "card_pass", s.cost, s.name + " на карту " + c.pan);
            p.params.put("card_id", c.id);
            p.params.put("service_id", s.id);
            return payUrl(r, p);
        });
    }

    // ================================================================ school/, niokr/, news/

    private void schoolRules() {
        on("GET", "school/bindings", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Long snils : store.snilsByPhone.getOrDefault(r.passenger.phone, List.of()))
                out.add(obj("snils_passenger_id", r.passenger.id * 100 + out.size() + 1, "snils_id", snils));
            return out;
        });
        on("POST", "school/bindings/code", true, r -> {
            Long id = r.l("snils_passenger_id");
            int count = store.snilsByPhone.getOrDefault(r.passenger.phone, List.of()).size();
            if (id == null || id / 100 != r.passenger.id || id % 100 < 1 || id % 100 > count)
                throw new ApiError(404, 46, "Привязка школьной карты не найдена");
            String code = store.digits(6);
            r.passenger.schoolCodes.put(id, code);
            schoolState.remove(r.passenger.phone);
            return obj("code", code);
        });
    }

    private void niokrRules() {
        onGuest("GET", "niokr/vehicles/nearby", r -> {
            double lat = r.qd("lat"), lng = r.qd("lng");
            long now = System.currentTimeMillis();
            List<Map<String, Object>> out = new ArrayList<>();
            for (City.Vehicle v : city.vehicles.values()) {
                City.Position p = city.position(v, now);
                double d = City.distance(lat, lng, p.lat, p.lng);
                if (d <= 500) {
                    Map<String, Object> m = vehicle(v, now);
                    m.put("distance", (float) d);
                    out.add(m);
                }
            }
            out.sort(Comparator.comparing(m -> (Float) m.get("distance")));
            return out;
        });
    }

    private static final String[][] NEWS = {
            {"Новый маршрут №22 до Холмогорова", "Автобусы маршрута №22 теперь доезжают до остановки «Холмогорова».",
                    "С понедельника автобусы маршрута №22 продлены от площади Победы до остановки «Холмогорова». Интервал движения — 10 минут."},
            {"Оплата проезда по QR-коду", "В каждом автобусе и троллейбусе есть QR-код для оплаты проезда из приложения.",
                    "Наведите камеру на QR-код в салоне, выберите кошелёк и количество билетов. Билет появится в приложении."},
            {"Школьные проездные на новый учебный год", "Школьный проездной можно оформить в приложении.",
                    "Привяжите СНИЛС ребёнка в разделе «Школьный проездной», получите код и купите проездной на месяц."},
    };

    private String[][] news = NEWS;
    private volatile boolean newsDated = true;

    private void newsRules() {
        on("GET", "news/rss", false, r -> {
            String[][] news;
            synchronized (store) { news = this.news; }
            SimpleDateFormat rfc = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
            StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                    .append("<rss version=\"2.0\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\">\n<channel>\n")
                    .append("<title>Новости транспорта Ижевска</title>\n<link>").append(r.base).append("pages/news</link>\n")
                    .append("<description>Новости городского транспорта</description>\n");
            for (int i = 0; i < news.length; i++) {
                Date d = new Date(city.epoch - i * 86_400_000L);
                x.append("<item>\n<title>").append(xml(news[i][0])).append("</title>\n")
                        .append("<link>").append(r.base).append("pages/news/").append(i + 1).append("</link>\n")
                        .append("<description>").append(xml(news[i][1])).append("</description>\n");
                if (news[i][2] != null) x.append("<content:encoded>").append(xml(news[i][2])).append("</content:encoded>\n");
                if (newsDated) x.append("<pubDate>").append(rfc.format(d)).append("</pubDate>\n");
                x.append("<enclosure url=\"").append(r.base).append("pages/news/").append(i + 1)
                        .append(".png\" type=\"image/png\" length=\"0\"/>\n</item>\n");
            }
            x.append("</channel>\n</rss>\n");
            return new Raw(200, "application/rss+xml; charset=utf-8", x.toString(), null);
        });
    }

    /** A news item's picture: a plain PNG, its colour by item number. */
    static byte[] picture(int n) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(640, 320, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x1565C0 + n * 0x203000 & 0xFFFFFF));
        g.fillRect(0, 0, 640, 320);
        g.setColor(java.awt.Color.WHITE);
        g.fillOval(240, 80, 160, 160);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ================================================================ pages/

    private static Raw html(String title, String body) {
        return new Raw(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + xml(title)
                + "</title></head><body><h1>" + xml(title) + "</h1>" + body + "</body></html>", null);
    }

    private void pageRules() {
        on("GET", "pages/pay/{id}", false, r -> {
            Store.Payment p = store.payments.get(r.p(0));
            if (p == null) throw new ApiError(404, 40, "Платёж не найден");
            String to = r.base + "pages/pay/" + p.id + (p.paid ? "/success" : "/fail");
            if (p.paid && !p.applied) apply(p);
            return new Raw(302, "text/html; charset=utf-8", "<a href=\"" + to + "\">" + xml(p.description) + "</a>", to);
        });
        on("GET", "pages/pay/{id}/success", false, r -> html("Оплата прошла", "<p>Платёж " + xml(r.p(0)) + " выполнен.</p>"));
        on("GET", "pages/pay/{id}/fail", false, r -> html("Оплата не прошла", "<p>Платёж " + xml(r.p(0)) + " не выполнен.</p>"));
        on("GET", "pages/tickets/{id}", false, r -> html("Билет " + r.p(0), "<p>Проверка билета " + xml(r.p(0)) + "</p>"));
        on("GET", "pages/receipts/{id}", false, r -> html("Чек " + r.p(0), "<p>Электронный чек " + xml(r.p(0)) + "</p>"));
        on("GET", "pages/terms", false, r -> html("Пользовательское соглашение", "<p>Условия использования приложения.</p>"));
        on("GET", "pages/terms-delete", false, r -> html("Удаление аккаунта", "<p>Данные удаляются вместе с аккаунтом.</p>"));
        on("GET", "pages/map-terms", false, r -> html("Условия использования карт", "<p>Условия использования картографического сервиса.</p>"));
        on("GET", "pages/region-news", false, r -> html("Новости региона", "<p>Новости региона.</p>"));
        on("GET", "pages/news", false, r -> html("Новости", "<p>Все новости транспорта.</p>"));
        on("GET", "pages/news/{id}.png", false, r -> new Raw("image/png", picture(Integer.parseInt(r.p(0)))));
        on("GET", "pages/news/{id}", false, r -> html("Новость " + r.p(0), "<p>Новость.</p>"));
        on("GET", "pages/sms", false, r -> {
            StringBuilder b = new StringBuilder("<ul>");
            String phone = r.q("phone") == null ? "" : r.q("phone").replaceAll("\\D", "");
            for (String m : store.sms.getOrDefault(phone, List.of())) b.append("<li>").append(xml(m)).append("</li>");
            return html("SMS на " + phone, b.append("</ul>").toString());
        });
    }

    /** Applies a paid payment once: credits a wallet, issues a pass wallet, adds a bank card, tops up a card or adds a pass. */
    private void apply(Store.Payment p) {
        Store.Passenger ps = store.byId.get(p.passengerId);
        p.applied = true;
        if (ps == null) return;
        Date now = new Date();
        switch (p.kind) {
            case "wallet": {
                Store.Wallet w = store.wallet(ps, ((Number) p.params.get("wallet_id")).longValue());
                if (w == null) return;
                w.amount += p.amount;
                w.time = now;
                store.operation(ps, 1, w, p.amount, p.amount, "Пополнение: " + w.name);
                break;
            }
            case "preset": {
                Store.Preset preset = store.presets.get(((Number) p.params.get("preset_id")).longValue());
                Store.Wallet w = store.walletOfType(ps, preset.typeId);
                if (w == null) {
                    w = new Store.Wallet();
                    w.id = store.nextId(); w.typeId = preset.typeId; w.name = preset.name; w.startTime = now;
                    ps.wallets.add(w);
                }
                w.amount += preset.amount;
                long base = w.estimateTime != null && w.estimateTime.after(now) ? w.estimateTime.getTime() : now.getTime();
                w.estimateTime = new Date(base + preset.days * 86_400_000L);
                w.time = now;
                store.operation(ps, 2, w, preset.amount, preset.price, preset.name);
                break;
            }
            case "bank_card": {
                Store.Card c = new Store.Card();
                c.id = "bank" + store.nextId(); c.type = "bank"; c.paymentSystem = "MIR";
                c.pan = "2200 •••• •••• " + store.digits(4);
                ps.cards.put(c.id, c);
                break;
            }
            case "card_topup": {
                Store.Card c = ps.cards.get((String) p.params.get("card_id"));
                if (c == null) return;
                c.balance += p.amount;
                c.operations.add(0, cardOp("topup", p.amount, "Пополнение", p.description));
                break;
            }
            case "card_pass": {
                Store.Card c = ps.cards.get((String) p.params.get("card_id"));
                Store.CardService s = store.cardServices.get(((Number) p.params.get("service_id")).longValue());
                if (c == null || s == null) return;
                Store.CardPass pass = new Store.CardPass();
                pass.serviceId = s.id; pass.name = s.name; pass.cost = s.cost; pass.rides = s.rides; pass.days = s.days;
                pass.start = now; pass.end = new Date(now.getTime() + s.days * 86_400_000L);
                c.passes.add(pass);
                c.operations.add(0, cardOp("topup", s.cost, "Покупка проездного", s.name));
                break;
            }
            default:
        }
    }

    private Store.CardOp cardOp(String type, int sum, String title, String description) {
        Store.CardOp o = new Store.CardOp();
        o.type = type; o.sum = sum; o.title = title; o.description = description;
        o.fiscalId = Long.toString(store.nextId()); o.time = new Date();
        return o;
    }
}
