package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the land server's import of old-system (v4) lands into the user's lands,
 * which cannot be had here: GET /api/land/import/getLandLists (page_index from 1, page_size: the
 * old lands newest first, grouped by year and month of create_at, with the total count), GET
 * getLandGisData (guid: the old land, a LandV4Bean), POST async (JSON {land_guids}: each old land
 * becomes a land of the user's in LandStub's personal lands, under its guid) and GET
 * getImportResult (the last import's {result: {success, fail, unImport, success_land_guids}}).
 * Replies {status, message, data}.
 */
public final class LandImportStub {
    private final LandStub land;
    private final Map<String, JsonObject> oldLands = new LinkedHashMap<>();
    private JsonObject lastResult = result(0, 0, new JsonArray());

    LandImportStub(LandStub land) {
        this.land = land;
    }

    /** Adds an old-system land: LandV4Bean JSON with guid, name, bounds_area_size, create_at (ms) and bounds. */
    public synchronized void putOldLand(JsonObject v4) {
        oldLands.put(v4.get("guid").getAsString(), v4);
    }

    void register(StubServer server) {
        server.route("/api/land/import/getLandLists", exchange -> {
            Map<String, String> q = StubServer.fields(exchange);
            StubServer.reply(exchange, 200, StubServer.result(200, "ok",
                    landLists(Integer.parseInt(q.get("page_index")), Integer.parseInt(q.get("page_size")))));
        });
        server.route("/api/land/import/getLandGisData", exchange -> {
            JsonObject v4;
            synchronized (this) {
                v4 = oldLands.get(StubServer.fields(exchange).get("guid"));
            }
            StubServer.reply(exchange, 200, v4 == null ? StubServer.result(404, "land not found", null) : StubServer.result(200, "ok", v4));
        });
        server.route("/api/land/import/async", exchange -> {
            JsonArray guids = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject().getAsJsonArray("land_guids");
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", importLands(guids)));
        });
        server.route("/api/land/import/getImportResult", exchange -> {
            JsonObject data = new JsonObject();
            synchronized (this) {
                data.add("result", lastResult);
            }
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
        });
    }

    private synchronized JsonObject landLists(int pageIndex, int pageSize) {
        List<JsonObject> sorted = new ArrayList<>(oldLands.values());
        sorted.sort(Comparator.comparingLong((JsonObject l) -> l.get("create_at").getAsLong()).reversed());
        JsonArray years = new JsonArray();
        JsonObject year = null;
        JsonObject month = null;
        for (JsonObject v4 : sorted.subList(Math.min(sorted.size(), (pageIndex - 1) * pageSize), Math.min(sorted.size(), pageIndex * pageSize))) {
            ZonedDateTime at = Instant.ofEpochMilli(v4.get("create_at").getAsLong()).atZone(ZoneOffset.UTC);
            if (year == null || year.get("year").getAsInt() != at.getYear()) {
                year = new JsonObject();
                year.addProperty("year", at.getYear());
                year.add("lands", new JsonArray());
                years.add(year);
                month = null;
            }
            if (month == null || month.get("month").getAsInt() != at.getMonthValue()) {
                month = new JsonObject();
                month.addProperty("month", at.getMonthValue());
                month.add("list", new JsonArray());
                year.getAsJsonArray("lands").add(month);
            }
            JsonObject desc = new JsonObject();
            desc.add("guid", v4.get("guid"));
            desc.add("name", v4.get("name"));
            desc.add("id", v4.get("id"));
            desc.add("bound_area_size", v4.get("bounds_area_size"));
            desc.add("created_at", v4.get("create_at"));
            month.getAsJsonArray("list").add(desc);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", sorted.size());
        data.add("lists", years);
        return data;
    }

    private JsonObject importLands(JsonArray guids) {
        JsonArray done = new JsonArray();
        int fail = 0;
        synchronized (land) {
            long maxId = 0;
            for (JsonObject each : land.personal.lands.values()) {
                maxId = Math.max(maxId, each.get("id").getAsLong());
            }
            for (int i = 0; i < guids.size(); i++) {
                JsonObject v4;
                synchronized (this) {
                    v4 = oldLands.get(guids.get(i).getAsString());
                }
                if (v4 == null) {
                    fail++;
                    continue;
                }
                JsonObject first = v4.getAsJsonArray("bounds").get(0).getAsJsonObject().getAsJsonArray("points").get(0).getAsJsonObject();
                JsonObject created = new JsonObject();
                created.addProperty("id", ++maxId);
                created.add("guid", v4.get("guid"));
                created.add("name", v4.get("name"));
                created.add("bound_area_size", v4.get("bounds_area_size"));
                created.add("center_lat", first.get("lat"));
                created.add("center_lng", first.get("lng"));
                created.add("tags", new JsonArray());
                created.add("image", new JsonArray());
                created.add("gis_data", v4.deepCopy());
                land.putLand(land.personal, created);
                done.add(v4.get("guid"));
            }
        }
        synchronized (this) {
            lastResult = result(done.size(), fail, done);
        }
        return null;
    }

    private static JsonObject result(int success, int fail, JsonArray guids) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        result.addProperty("fail", fail);
        result.addProperty("unImport", 0);
        result.add("success_land_guids", guids);
        return result;
    }
}
