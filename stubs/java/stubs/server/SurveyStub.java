package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the aerial-survey mapping server (com.ralranix.agri.api.flymap.FlyMapApi, the FlyMap
 * host), which cannot be had here. It keeps the survey tasks the app registers and the detected
 * fields ("results") of each task in memory: tasks are added, updated and paged; results are added
 * in batches, updated (with the area of their outline), deleted, paged by task and read with their obstacles; merge/wkts joins field
 * outlines (JTS union) and merge/byUuid turns several results into one. A task added gets the area
 * of its work range (what was flown) as its work area and, as no detection service is had here, that
 * range cut in two as its detected fields. A task it holds has its map
 * packed (zip progress: status 5, 100 %), as it has no photos to wait for, and is from then on one
 * of the user's HD maps (the HD map stand-in; the task's update renames both). The
 * location server's place name of a point (LocationApi, location.example) is its coordinates, as no
 * map of place names is had here. Replies {status, message,
 * data} with status 200 for success, as the app's XagApiResult expects.
 */
public final class SurveyStub {
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    private final Map<String, JsonObject> results = new LinkedHashMap<>();
    private static final String ZIP_PROGRESS = "/apos/flyMap/zip/handle/progress/dom/";
    private final HDMapStub hdMaps;

    SurveyStub(HDMapStub hdMaps) {
        this.hdMaps = hdMaps;
    }

    void register(StubServer server) {
        server.route("/apos/flightImageTask/add", exchange -> {
            JsonObject task = flown(json(exchange));
            String uuid = put(tasks, task);
            detect(task);
            ok(exchange, uid(uuid));
        });
        // One route for a task and the HD map it became (the HD maps' rename): both take the name.
        server.route("/apos/flightImageTask/update", exchange -> {
            JsonObject task = json(exchange);
            String uuid = task.get("uuid").getAsString();
            synchronized (this) {
                boolean renamed = hdMaps.rename(uuid, task.get("name").getAsString());
                if (tasks.containsKey(uuid)) {
                    put(tasks, task);
                } else if (!renamed) {
                    StubServer.reply(exchange, 200, StubServer.result(404, "no such task", null));
                    return;
                }
            }
            ok(exchange, uid(uuid));
        });
        server.route("/apos/flightImageTask/page", exchange -> ok(exchange, page(tasks, json(exchange), "uuid")));
        server.route("/api/station/home/location", exchange -> {
            Map<String, String> query = StubServer.fields(exchange);
            JsonObject district = new JsonObject();
            district.addProperty("name", String.format(Locale.ROOT, "%.4f,%.4f",
                    Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng"))));
            JsonObject address = new JsonObject();
            address.add("district", district);
            ok(exchange, address);
        });
        server.route(ZIP_PROGRESS, exchange -> {
            String uuid = exchange.getRequestURI().getPath().substring(ZIP_PROGRESS.length());
            JsonObject progress = null;
            synchronized (this) {
                if (tasks.containsKey(uuid)) {
                    if (hdMaps.name(uuid) == null) {
                        hdMaps.putHdMap(tasks.get(uuid).deepCopy());
                    }
                    progress = new JsonObject();
                    progress.addProperty("uuid", uuid);
                    progress.addProperty("completionPercentage", 100);
                    progress.addProperty("statusNumber", 5);
                    progress.addProperty("status", "done");
                }
            }
            ok(exchange, progress);
        });
        server.route("/apos/flightImageResult/page", exchange -> ok(exchange, page(results, json(exchange), "workUuid")));
        server.route("/apos/flightImageResult/add/batch", exchange -> {
            JsonObject body = json(exchange);
            for (JsonElement result : body.has("result") ? body.getAsJsonArray("result") : new JsonArray()) {
                JsonObject record = result.getAsJsonObject();
                if (!record.has("workUuid") && body.has("workUuid")) {
                    record.add("workUuid", body.get("workUuid"));
                }
                put(results, record);
            }
            ok(exchange, null);
        });
        server.route("/apos/flightImageResult/update", exchange -> {
            // The server owns a field's area: that of its outline (m²), whatever area is sent.
            JsonObject result = json(exchange);
            result.addProperty("identificationArea", area(read(new WKTReader(), result.get("identificationRange").getAsString())));
            ok(exchange, uid(put(results, result)));
        });
        server.route("/apos/flightImageResult/deleteBatch", exchange -> {
            List<Object> removed = new ArrayList<>();
            for (JsonElement uid : JsonParser.parseString(StubServer.body(exchange)).getAsJsonArray()) {
                synchronized (this) {
                    if (results.remove(uid.getAsString()) != null) {
                        removed.add(uid(uid.getAsString()));
                    }
                }
            }
            ok(exchange, removed);
        });
        server.route("/apos/flightImageResult/get/landDetail", exchange -> {
            String uuid = StubServer.body(exchange).replace("\"", "").trim();
            JsonObject land;
            synchronized (this) {
                land = results.get(uuid);
            }
            StubServer.reply(exchange, 200, land == null ? StubServer.result(404, "no such result", null) : StubServer.result(200, "ok", land));
        });
        server.route("/apos/flightImageResult/merge/wkts", exchange -> {
            Geometry union = null;
            WKTReader reader = new WKTReader();
            for (JsonElement wkt : json(exchange).getAsJsonArray("wkts")) {
                Geometry geometry = read(reader, wkt.getAsString());
                union = union == null ? geometry : union.union(geometry);
            }
            // Outlines that do not touch give more than one polygon: they cannot be merged.
            if (union == null || union.getNumGeometries() != 1) {
                StubServer.reply(exchange, 200, StubServer.result(400, "ranges do not touch", null));
                return;
            }
            Map<String, String> data = new LinkedHashMap<>();
            data.put("mergedWkt", union.toText());
            ok(exchange, data);
        });
        server.route("/apos/flightImageResult/merge/byUuid", exchange -> {
            JsonObject body = json(exchange);
            JsonObject merged = new JsonObject();
            merged.addProperty("name", body.get("mergedName").getAsString());
            merged.addProperty("identificationRange", body.get("mergedRange").getAsString());
            merged.addProperty("workUuid", body.get("workUuid").getAsString());
            merged.addProperty("sn", body.get("sn").getAsString());
            merged.addProperty("userId", body.get("userId").getAsString());
            merged.addProperty("createTime", System.currentTimeMillis());
            merged.addProperty("identificationType", "land");
            merged.addProperty("identificationArea", area(read(new WKTReader(), body.get("mergedRange").getAsString())));
            synchronized (this) {
                for (JsonElement uid : body.getAsJsonArray("mergeUuidList")) {
                    results.remove(uid.getAsString());
                }
            }
            put(results, merged);
            ok(exchange, merged);
        });
    }

    /** The task's work area (m²): the area of its work range, the outline flown (WKT, lng lat). */
    private static JsonObject flown(JsonObject task) throws IOException {
        if (task.has("workRange") && !task.get("workRange").getAsString().isEmpty()) {
            task.addProperty("workArea", area(read(new WKTReader(), task.get("workRange").getAsString())));
        }
        return task;
    }

    /** An outline's area (m²) on a local plane. */
    private static double area(Geometry outline) {
        double metresPerDegree = 111319.49;
        return outline.getArea() * metresPerDegree * metresPerDegree * Math.cos(Math.toRadians(outline.getCentroid().getY()));
    }

    /**
     * The detection service's part: a task added gets the fields of the area it flew, its work range cut
     * in two at its middle (west and east), each with its area.
     */
    private synchronized void detect(JsonObject task) throws IOException {
        results.values().removeIf(result -> task.get("uuid").equals(result.get("workUuid")));
        if (!task.has("workRange") || task.get("workRange").getAsString().isEmpty()) {
            return;
        }
        Geometry range = read(new WKTReader(), task.get("workRange").getAsString());
        Envelope box = range.getEnvelopeInternal();
        double middle = (box.getMinX() + box.getMaxX()) / 2;
        for (int i = 0; i < 2; i++) {
            Envelope half = new Envelope(i == 0 ? box.getMinX() : middle, i == 0 ? middle : box.getMaxX(), box.getMinY(), box.getMaxY());
            Geometry field = range.intersection(range.getFactory().toGeometry(half));
            JsonObject result = new JsonObject();
            result.addProperty("name", "Reco plot" + (i + 1));
            result.addProperty("identificationType", "land");
            result.addProperty("identificationRange", field.toText());
            result.addProperty("identificationArea", area(field));
            result.add("workUuid", task.get("uuid"));
            result.add("sn", task.get("sn"));
            result.add("userId", task.get("userId"));
            result.addProperty("createTime", System.currentTimeMillis());
            put(results, result);
        }
    }

    private static Geometry read(WKTReader reader, String wkt) throws IOException {
        try {
            return reader.read(wkt);
        } catch (com.vividsolutions.jts.io.ParseException e) {
            throw new IOException(e);
        }
    }

    private static JsonObject json(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
    }

    /** Stores the record under its uuid (a new one when it has none) and returns that uuid. */
    private synchronized String put(Map<String, JsonObject> into, JsonObject record) {
        if (!record.has("uuid") || record.get("uuid").getAsString().isEmpty()) {
            record.addProperty("uuid", UUID.randomUUID().toString());
        }
        String uuid = record.get("uuid").getAsString();
        JsonObject old = into.get(uuid);
        if (old != null) {
            for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                old.add(field.getKey(), field.getValue());
            }
            record = old;
        }
        into.put(uuid, record);
        return uuid;
    }

    private static Map<String, Object> uid(String uuid) {
        Map<String, Object> uid = new LinkedHashMap<>();
        uid.put("uuid", uuid);
        return uid;
    }

    /** One page of the records whose key field equals the query's uuid (all when it has none). */
    private synchronized Map<String, Object> page(Map<String, JsonObject> from, JsonObject query, String key) {
        String uuid = query.has("uuid") ? query.get("uuid").getAsString() : query.has("workUuid") ? query.get("workUuid").getAsString() : "";
        JsonObject page = query.has("page") ? query.getAsJsonObject("page") : new JsonObject();
        int index = page.has("pageIndex") ? Math.max(1, page.get("pageIndex").getAsInt()) : 1;
        int size = page.has("pageSize") && page.get("pageSize").getAsInt() > 0 ? page.get("pageSize").getAsInt() : 20;
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject record : from.values()) {
            if (uuid.isEmpty() || (record.has(key) && uuid.equals(record.get(key).getAsString()))) {
                matching.add(record);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageIndex", index);
        data.put("pageSize", size);
        data.put("total", matching.size());
        data.put("records", matching.subList(Math.min(matching.size(), (index - 1) * size), Math.min(matching.size(), index * size)));
        return data;
    }

    private static void ok(HttpExchange exchange, Object data) throws IOException {
        StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
    }
}
