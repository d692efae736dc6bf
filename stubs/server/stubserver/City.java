// STAND-IN (local server): the small city data set of the local backend (stubs/server) and the computations
// on it: routes with their stations and path points, vehicles moving along the routes in real time,
// arrivals, timetables, bounding-box and nearest-point look-ups, and path search between two points.
package stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class City {

    static final long LOCATION_ID = 1;
    static final long REGION_ID = 18;
    static final double CENTER_LAT = 56.8498, CENTER_LNG = 53.2045;
    /** Vehicles run at 18 km/h; walking is 4.5 km/h. */
    static final double VEHICLE_SPEED = 5.0, WALK_SPEED = 1.25;
    static final String BEACON_UUID = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";

    static final class Station {
        final long id; final String name; final String address; final double lat, lng;
        Station(long id, String name, String address, double lat, double lng) {
            this.id = id; this.name = name; this.address = address; this.lat = lat; this.lng = lng;
        }
    }

    static final class Route {
        final long id; final String name; final int vehicleType; final String colour; final int headwayMin;
        final List<Station> stations = new ArrayList<>();
        /** Cumulative distance (m) of each station along the route, forward direction. */
        final List<Double> stationDistance = new ArrayList<>();
        Route(long id, String name, int vehicleType, String colour, int headwayMin) {
            this.id = id; this.name = name; this.vehicleType = vehicleType; this.colour = colour; this.headwayMin = headwayMin;
        }
        double length() { return stationDistance.get(stationDistance.size() - 1); }
        /** Forward then back: the loop a vehicle drives. */
        double loop() { return 2 * length(); }
        String title() { return stations.get(0).name + " — " + stations.get(stations.size() - 1).name; }
    }

    static final class Vehicle {
        final String id; final Route route; final String license, board, model, beaconMajor, beaconMinor;
        final long qrId; final String qrUuid; final double phase; final long carrierWallet; final String carrier;
        Vehicle(String id, Route route, String license, String board, String model, double phase, long qrId, String qrUuid,
                String beaconMajor, String beaconMinor, long carrierWallet, String carrier) {
            this.id = id; this.route = route; this.license = license; this.board = board; this.model = model;
            this.phase = phase; this.qrId = qrId; this.qrUuid = qrUuid; this.beaconMajor = beaconMajor;
            this.beaconMinor = beaconMinor; this.carrierWallet = carrierWallet; this.carrier = carrier;
        }
    }

    /** Where a vehicle is at one moment. */
    static final class Position {
        double lat, lng, course; int nextIndex; boolean forward; double along; double fractionToNext;
    }

    final Map<Long, Station> stations = new LinkedHashMap<>();
    final Map<Long, Route> routes = new LinkedHashMap<>();
    final Map<String, Vehicle> vehicles = new LinkedHashMap<>();
    /** Time origin of the vehicles' movement. */
    final long epoch = System.currentTimeMillis();

    City() {
        st(1, "Центральная площадь", "ул. Пушкинская, 214", 56.8498, 53.2045);
        st(2, "Театр оперы и балета", "ул. Пушкинская, 223", 56.8530, 53.2096);
        st(3, "Цирк", "ул. Пушкинская, 245", 56.8562, 53.2150);
        st(4, "Площадь Победы", "ул. Пушкинская, 290", 56.8603, 53.2203);
        st(5, "Железнодорожный вокзал", "ул. Гагарина, 1", 56.8296, 53.1893);
        st(6, "Автовокзал", "ул. Гагарина, 15", 56.8395, 53.1975);
        st(7, "Зоопарк", "ул. Кирова, 8", 56.8545, 53.1948);
        st(8, "Холмогорова", "ул. Холмогорова, 11", 56.8655, 53.2302);
        st(9, "Университет", "ул. Университетская, 1", 56.8452, 53.2251);
        // A suburban line away from the centre, with no vehicles on it now.
        st(10, "Машиностроитель", "ул. Маяковского, 44", 56.8128, 53.1452);
        st(11, "Школа № 60", "ул. Маяковского, 20", 56.8086, 53.1390);
        st(12, "Посёлок Заречный", "ул. Заречная, 2", 56.8031, 53.1322);

        route(1, "22", 2, "1E88E5", 10, 5, 6, 1, 2, 3, 4, 8);
        route(2, "4", 3, "E53935", 12, 7, 1, 9);
        route(3, "10", 4, "43A047", 15, 7, 2, 3, 9);
        route(4, "2", 2, "FB8C00", 20, 10, 11, 12);

        vehicle("101", 1, "А101АА18", "1101", "ЛиАЗ-5292", 0.00, 5101, "qr-5101", "1", "101");
        vehicle("102", 1, "А102АА18", "1102", "ЛиАЗ-5292", 0.33, 5102, "qr-5102", "1", "102");
        vehicle("103", 1, "А103АА18", "1103", "ПАЗ-3204", 0.66, 5103, "qr-5103", "1", "103");
        vehicle("201", 2, "2201", "2201", "ВМЗ-5298", 0.10, 5201, "qr-5201", "2", "201");
        vehicle("202", 2, "2202", "2202", "ВМЗ-5298", 0.60, 5202, "qr-5202", "2", "202");
        vehicle("301", 3, "3301", "3301", "71-623", 0.25, 5301, "qr-5301", "3", "301");
    }

    private void st(long id, String name, String address, double lat, double lng) {
        stations.put(id, new Station(id, name, address, lat, lng));
    }

    private void route(long id, String name, int type, String colour, int headway, long... stationIds) {
        Route r = new Route(id, name, type, colour, headway);
        double d = 0;
        Station prev = null;
        for (long sid : stationIds) {
            Station s = stations.get(sid);
            if (prev != null) d += distance(prev.lat, prev.lng, s.lat, s.lng);
            r.stations.add(s);
            r.stationDistance.add(d);
            prev = s;
        }
        routes.put(id, r);
    }

    private void vehicle(String id, long routeId, String license, String board, String model, double phase, long qrId,
                         String qrUuid, String major, String minor) {
        vehicles.put(id, new Vehicle(id, routes.get(routeId), license, board, model, phase, qrId, qrUuid, major, minor,
                routeId == 1 ? 9001 : 9002, routeId == 1 ? "МУП «Ижгорэлектротранс»" : "ООО «Автотранс»"));
    }

    // ---------------------------------------------------------------- geometry

    /** Metres between two points (equirectangular; fine at city scale). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6_371_000;
    }

    static boolean inBox(double lat, double lng, double left, double top, double right, double bottom) {
        return lat <= Math.max(top, bottom) && lat >= Math.min(top, bottom)
                && lng >= Math.min(left, right) && lng <= Math.max(left, right);
    }

    Position position(Vehicle v, long at) {
        Route r = v.route;
        double loop = r.loop();
        double s = (v.phase * loop + VEHICLE_SPEED * (at - epoch) / 1000.0) % loop;
        Position p = new Position();
        p.forward = s <= r.length();
        double along = p.forward ? s : loop - s;
        p.along = s;
        int n = r.stations.size();
        int seg = 0;
        while (seg < n - 2 && r.stationDistance.get(seg + 1) < along) seg++;
        Station a = r.stations.get(seg), b = r.stations.get(seg + 1);
        double d0 = r.stationDistance.get(seg), d1 = r.stationDistance.get(seg + 1);
        double f = d1 > d0 ? (along - d0) / (d1 - d0) : 0;
        p.lat = a.lat + (b.lat - a.lat) * f;
        p.lng = a.lng + (b.lng - a.lng) * f;
        if (p.forward) {
            p.nextIndex = seg + 1; p.fractionToNext = f;
            p.course = bearing(a, b);
        } else {
            p.nextIndex = seg; p.fractionToNext = 1 - f;
            p.course = bearing(b, a);
        }
        return p;
    }

    private static double bearing(Station a, Station b) {
        double y = Math.toRadians(b.lng - a.lng) * Math.cos(Math.toRadians(a.lat));
        double x = Math.toRadians(b.lat - a.lat);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** Loop positions (m) at which route r passes station index i: once forward, once back (terminals once). */
    static List<Double> passes(Route r, int i) {
        List<Double> out = new ArrayList<>();
        double d = r.stationDistance.get(i);
        out.add(d);
        if (i != 0 && i != r.stations.size() - 1) out.add(r.loop() - d);
        if (i == r.stations.size() - 1) return out;
        return out;
    }

    /** Seconds until vehicle v next reaches station index i of its route. */
    double secondsTo(Vehicle v, int i, long at) {
        Route r = v.route;
        double s = position(v, at).along;
        double best = Double.MAX_VALUE;
        for (double pass : passes(r, i)) {
            double ahead = pass - s;
            if (ahead < 0) ahead += r.loop();
            best = Math.min(best, ahead);
        }
        return best / VEHICLE_SPEED;
    }

    /** Seconds from the given moment until vehicle v passes station index i going forward (or back). */
    double secondsToPass(Vehicle v, int i, boolean forward, long at) {
        Route r = v.route;
        double pass = forward ? r.stationDistance.get(i) : r.loop() - r.stationDistance.get(i);
        double ahead = pass - position(v, at).along;
        if (ahead < 0) ahead += r.loop();
        return ahead / VEHICLE_SPEED;
    }

    Station nearestStation(double lat, double lng) {
        return stations.values().stream()
                .min(Comparator.comparingDouble(s -> distance(lat, lng, s.lat, s.lng))).orElseThrow();
    }

    List<Route> routesAt(long stationId) {
        List<Route> out = new ArrayList<>();
        for (Route r : routes.values()) for (Station s : r.stations) if (s.id == stationId) { out.add(r); break; }
        return out;
    }

    static int indexOf(Route r, long stationId) {
        for (int i = 0; i < r.stations.size(); i++) if (r.stations.get(i).id == stationId) return i;
        return -1;
    }

    /**
     * Timetable of route r at station index i on a date, in minutes after midnight: departures from the first
     * stop every headway minutes from 05:30 to 23:00 (weekends half as often), plus the driving time to the stop.
     */
    static List<Integer> timetable(Route r, int i, LocalDate date) {
        boolean weekend = date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY;
        int headway = weekend ? r.headwayMin * 2 : r.headwayMin;
        int offset = (int) Math.round(r.stationDistance.get(i) / VEHICLE_SPEED / 60.0);
        List<Integer> out = new ArrayList<>();
        for (int t = 5 * 60 + 30; t <= 23 * 60; t += headway) out.add(t + offset);
        return out;
    }

    static String upper(String s) { return s.toUpperCase(Locale.ROOT); }

    static Date date(long millis) { return new Date(millis); }
}
