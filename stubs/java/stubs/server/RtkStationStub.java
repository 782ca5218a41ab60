package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the RTK base-station server (station.example, app.land.api.RtkStationApi), which
 * cannot be had here: GET /api/get_nearly_stations (lat, lng, distance in metres) answers the
 * stations within that distance, nearest first, as {status, message, data: [RTKStationBean]}
 *; GET /api/station_info (station_id) answers that station's name and position,
 * or status 404. Stations are kept in memory; add() puts one.
 */
public final class RtkStationStub {
    private final List<Map<String, Object>> stations = new CopyOnWriteArrayList<>();

    public void add(int stationId, String name, double lat, double lng) {
        Map<String, Object> station = new LinkedHashMap<>();
        station.put("station_id", stationId);
        station.put("name", name);
        station.put("lat", lat);
        station.put("lng", lng);
        stations.add(station);
    }

    void register(StubServer server) {
        server.route("/api/get_nearly_stations", exchange -> {
            Map<String, String> q = StubServer.fields(exchange);
            double lat = Double.parseDouble(q.get("lat"));
            double lng = Double.parseDouble(q.get("lng"));
            double range = Double.parseDouble(q.get("distance"));
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map<String, Object> s : stations) {
                if (metres(lat, lng, (double) s.get("lat"), (double) s.get("lng")) <= range) {
                    near.add(s);
                }
            }
            near.sort((a, b) -> Double.compare(metres(lat, lng, (double) a.get("lat"), (double) a.get("lng")),
                    metres(lat, lng, (double) b.get("lat"), (double) b.get("lng"))));
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", near));
        });
        server.route("/api/station_info", exchange -> {
            String id = StubServer.fields(exchange).get("station_id");
            for (Map<String, Object> s : stations) {
                if (String.valueOf(s.get("station_id")).equals(id)) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("station_id", s.get("station_id"));
                    info.put("name", s.get("name"));
                    info.put("latitude", s.get("lat"));
                    info.put("longitude", s.get("lng"));
                    info.put("online", true);
                    StubServer.reply(exchange, 200, StubServer.result(200, "ok", info));
                    return;
                }
            }
            StubServer.reply(exchange, 200, StubServer.result(404, "no such station", null));
        });
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
