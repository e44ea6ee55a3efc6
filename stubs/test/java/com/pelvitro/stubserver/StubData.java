// Stands in for the transit systems' data behind the remote API: systems, routes, stops, moving vehicles and arrival times, read from data.json.
package com.pelvitro.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's data set. Every vehicle goes round its route's path (a closed loop: after
 * the last point it heads back to the first) once per lapSeconds of the route, starting at its own
 * offset (a fraction of the lap), so where it is follows from the clock alone.
 */
final class StubData {

    /** The keys of a system that /map/v2/sites gives (the app's BusSystem). */
    private static final String[] SITE_KEYS = {"abbr", "name", "analytics", "general_topic", "mainColor", "alerts", "lat", "lon"};

    private final Map<String, SystemData> systems = new LinkedHashMap<>();

    static StubData load() {
        try (InputStream in = StubData.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IllegalStateException("data.json is not on the class path beside StubData");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new StubData(new Gson().fromJson(reader, JsonObject.class));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private StubData(JsonObject root) {
        for (JsonElement element : root.getAsJsonArray("systems")) {
            SystemData system = new SystemData(element.getAsJsonObject());
            systems.put(system.abbr, system);
        }
    }

    SystemData system(String abbr) {
        return systems.get(abbr);
    }

    Iterable<SystemData> systems() {
        return systems.values();
    }

    JsonArray sites() {
        JsonArray sites = new JsonArray();
        for (SystemData system : systems.values()) {
            JsonObject site = new JsonObject();
            for (String key : SITE_KEYS) {
                JsonElement value = system.json.get(key);
                site.add(key, value == null ? JsonNull.INSTANCE : value);
            }
            sites.add(site);
        }
        return sites;
    }

    static final class SystemData {
        final String abbr;
        final JsonObject json;
        final Map<Integer, JsonObject> stops = new LinkedHashMap<>();
        final Map<Integer, RoutePath> routes = new LinkedHashMap<>();

        private SystemData(JsonObject json) {
            this.json = json;
            this.abbr = json.get("abbr").getAsString();
            for (JsonElement stop : json.getAsJsonArray("stops")) {
                stops.put(stop.getAsJsonObject().get("id").getAsInt(), stop.getAsJsonObject());
            }
            for (JsonElement route : json.getAsJsonArray("routes")) {
                RoutePath path = new RoutePath(route.getAsJsonObject());
                routes.put(path.id, path);
            }
        }

        String name() {
            return json.get("name").getAsString();
        }

        boolean hasLogo() {
            return json.has("logo") && json.get("logo").getAsBoolean();
        }

        /** The main colour as 0xRRGGBB, grey when there is none. */
        int mainColor() {
            JsonElement color = json.get("mainColor");
            if (color == null || color.isJsonNull()) {
                return 0x9E9E9E;
            }
            String text = color.getAsString();
            return Integer.parseInt(text.startsWith("#") ? text.substring(1) : text, 16);
        }

        /** The routes as the app reads them: the data file's routes without the server's lapSeconds. */
        JsonArray routesJson() {
            JsonArray out = new JsonArray();
            for (RoutePath route : routes.values()) {
                JsonObject copy = route.json.deepCopy();
                copy.remove("lapSeconds");
                out.add(copy);
            }
            return out;
        }

        JsonArray stopsJson() {
            JsonArray out = new JsonArray();
            for (JsonObject stop : stops.values()) {
                out.add(stop.deepCopy());
            }
            return out;
        }

        /** Every vehicle where the clock puts it now. */
        JsonArray busesJson(long nowMillis) {
            JsonArray out = new JsonArray();
            for (JsonElement element : json.getAsJsonArray("buses")) {
                JsonObject bus = element.getAsJsonObject();
                RoutePath route = routes.get(bus.get("route").getAsInt());
                double along = route.distanceOfBus(bus.get("offset").getAsDouble(), nowMillis);
                double[] point = route.pointAt(along);
                JsonObject json = new JsonObject();
                json.addProperty("id", bus.get("id").getAsInt());
                json.addProperty("name", bus.get("name").getAsString());
                json.addProperty("lat", point[0]);
                json.addProperty("lon", point[1]);
                json.addProperty("route", route.id);
                json.addProperty("lastUpdate", nowMillis / 1000);
                json.addProperty("capacity", bus.get("capacity").getAsDouble());
                json.addProperty("load", bus.get("load").getAsDouble());
                json.addProperty("heading", (int) Math.round(point[2]));
                json.addProperty("busType", bus.get("busType").getAsString());
                out.add(json);
            }
            return out;
        }

        /**
         * Arrival times at a stop: for each route that lists the stop and has vehicles, the minutes
         * until the nearest of them gets there along the path. Null when the stop is unknown.
         */
        JsonObject eta(int stopId, long nowMillis) {
            JsonObject stop = stops.get(stopId);
            if (stop == null) {
                return null;
            }
            JsonArray etas = new JsonArray();
            for (RoutePath route : routes.values()) {
                if (!route.servesStop(stopId)) {
                    continue;
                }
                double stopAlong = route.distanceAlong(stop.get("lat").getAsDouble(), stop.get("lon").getAsDouble());
                double best = Double.MAX_VALUE;
                for (JsonElement element : json.getAsJsonArray("buses")) {
                    JsonObject bus = element.getAsJsonObject();
                    if (bus.get("route").getAsInt() != route.id) {
                        continue;
                    }
                    double busAlong = route.distanceOfBus(bus.get("offset").getAsDouble(), nowMillis);
                    double ahead = stopAlong - busAlong;
                    if (ahead < 0) {
                        ahead += route.length;
                    }
                    best = Math.min(best, ahead / route.length * route.lapSeconds);
                }
                if (best == Double.MAX_VALUE) {
                    continue;
                }
                JsonObject eta = new JsonObject();
                eta.addProperty("route", route.id);
                eta.addProperty("avg", (int) Math.ceil(best / 60.0));
                etas.add(eta);
            }
            JsonObject inner = new JsonObject();
            inner.add("etas", etas);
            JsonObject answer = new JsonObject();
            answer.add("etas", inner);
            return answer;
        }

        JsonElement member(String key) {
            JsonElement value = json.get(key);
            return value == null ? JsonNull.INSTANCE : value.deepCopy();
        }
    }

    /**
     * A route's path as a closed loop in a flat local frame (metres east and north of the first
     * point), which is close enough at a town's scale.
     */
    static final class RoutePath {
        private static final double METRES_PER_DEGREE_LAT = 110_540;
        private static final double METRES_PER_DEGREE_LON_AT_EQUATOR = 111_320;

        final int id;
        final JsonObject json;
        final double lapSeconds;
        final double length;
        private final List<Integer> stopIds = new ArrayList<>();
        private final double[] lat;
        private final double[] lon;
        private final double[] x;
        private final double[] y;
        /** cumulative[i] is the distance from point 0 to point i; cumulative[n] closes the loop. */
        private final double[] cumulative;
        private final double lonScale;

        RoutePath(JsonObject json) {
            this.json = json;
            this.id = json.get("id").getAsInt();
            this.lapSeconds = json.get("lapSeconds").getAsDouble();
            for (JsonElement stop : json.getAsJsonArray("stops")) {
                stopIds.add(stop.getAsInt());
            }
            JsonArray flat = json.getAsJsonArray("path");
            int n = flat.size() / 2;
            lat = new double[n];
            lon = new double[n];
            x = new double[n];
            y = new double[n];
            for (int i = 0; i < n; i++) {
                lat[i] = flat.get(2 * i).getAsDouble();
                lon[i] = flat.get(2 * i + 1).getAsDouble();
            }
            lonScale = METRES_PER_DEGREE_LON_AT_EQUATOR * Math.cos(Math.toRadians(lat[0]));
            for (int i = 0; i < n; i++) {
                x[i] = (lon[i] - lon[0]) * lonScale;
                y[i] = (lat[i] - lat[0]) * METRES_PER_DEGREE_LAT;
            }
            cumulative = new double[n + 1];
            for (int i = 0; i < n; i++) {
                int j = (i + 1) % n;
                cumulative[i + 1] = cumulative[i] + Math.hypot(x[j] - x[i], y[j] - y[i]);
            }
            length = cumulative[n];
        }

        boolean servesStop(int stopId) {
            return stopIds.contains(stopId);
        }

        /** How far along the loop a vehicle with this offset is at the given time. */
        double distanceOfBus(double offset, long nowMillis) {
            double laps = nowMillis / 1000.0 / lapSeconds + offset;
            return (laps - Math.floor(laps)) * length;
        }

        /** {lat, lon, heading in degrees clockwise from north} at a distance along the loop. */
        double[] pointAt(double along) {
            int n = lat.length;
            for (int i = 0; i < n; i++) {
                double segment = cumulative[i + 1] - cumulative[i];
                if (along <= cumulative[i + 1] || i == n - 1) {
                    int j = (i + 1) % n;
                    double t = segment == 0 ? 0 : Math.min(1, Math.max(0, (along - cumulative[i]) / segment));
                    double heading = Math.toDegrees(Math.atan2(x[j] - x[i], y[j] - y[i]));
                    if (heading < 0) {
                        heading += 360;
                    }
                    return new double[]{lat[i] + (lat[j] - lat[i]) * t, lon[i] + (lon[j] - lon[i]) * t, heading};
                }
            }
            return new double[]{lat[0], lon[0], 0};
        }

        /** Distance along the loop of the point of the path nearest to the given place. */
        double distanceAlong(double pointLat, double pointLon) {
            double px = (pointLon - lon[0]) * lonScale;
            double py = (pointLat - lat[0]) * METRES_PER_DEGREE_LAT;
            int n = lat.length;
            double bestDistance = Double.MAX_VALUE;
            double bestAlong = 0;
            for (int i = 0; i < n; i++) {
                int j = (i + 1) % n;
                double dx = x[j] - x[i];
                double dy = y[j] - y[i];
                double lengthSquared = dx * dx + dy * dy;
                double t = lengthSquared == 0 ? 0 : ((px - x[i]) * dx + (py - y[i]) * dy) / lengthSquared;
                t = Math.min(1, Math.max(0, t));
                double distance = Math.hypot(x[i] + dx * t - px, y[i] + dy * t - py);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    bestAlong = cumulative[i] + t * (cumulative[i + 1] - cumulative[i]);
                }
            }
            return bestAlong;
        }
    }
}
