package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the GIS server's HD map API (app.land.api.FlightImageApi, /apos/..., replies
 * {status, message, data}), which cannot be had here: the user's HD maps (finished aerial surveys,
 * task type flyMap) paged by update time, and their renaming (job L22). Maps live in memory as the
 * JSON of the app's FlyMapTaskInfo; putHdMap adds one.
 */
public final class HDMapStub {
    private final Map<String, JsonObject> maps = new LinkedHashMap<>();
    private final Map<String, Long> updated = new LinkedHashMap<>();

    /** Adds or replaces an HD map (uuid, name, userId, workArea, workTime, workRange). */
    public synchronized void putHdMap(JsonObject taskInfo) {
        maps.put(taskInfo.get("uuid").getAsString(), taskInfo);
        updated.put(taskInfo.get("uuid").getAsString(), System.currentTimeMillis());
    }

    /** The user's HD maps, copies (the DSM stand-in reads their workRange). */
    public synchronized List<JsonObject> ofUser(String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject map : maps.values()) {
            if (map.has("userId") && map.get("userId").getAsString().equals(userId)) {
                mine.add(map.deepCopy());
            }
        }
        return mine;
    }

    public synchronized String name(String uuid) {
        JsonObject map = maps.get(uuid);
        return map == null ? null : map.get("name").getAsString();
    }

    void register(StubServer server) {
        server.route("/apos/flightImageTask/page/union/flyMapAndImport", exchange -> {
            JsonObject in = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
            JsonObject page = in.getAsJsonObject("page");
            int index = page.get("pageIndex").getAsInt();
            int size = page.get("pageSize").getAsInt();
            long since = in.has("startTime") ? in.get("startTime").getAsLong() : 0L;
            JsonArray records = new JsonArray();
            int total = 0;
            synchronized (this) {
                for (Map.Entry<String, JsonObject> each : maps.entrySet()) {
                    if (updated.get(each.getKey()) < since) {
                        continue;
                    }
                    total++;
                    if (total > (index - 1) * size && total <= index * size) {
                        JsonObject record = new JsonObject();
                        record.addProperty("taskType", "flyMap");
                        record.add("taskInfo", each.getValue().deepCopy());
                        records.add(record);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", total);
            data.addProperty("pageIndex", index);
            data.addProperty("pageSize", size);
            data.add("records", records);
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
        });
        server.route("/apos/flightImageTask/update", exchange -> {
            JsonObject in = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
            synchronized (this) {
                JsonObject map = maps.get(in.get("uuid").getAsString());
                if (map == null) {
                    StubServer.reply(exchange, 200, StubServer.result(404, "no such HD map", null));
                    return;
                }
                map.addProperty("name", in.get("name").getAsString());
                updated.put(in.get("uuid").getAsString(), System.currentTimeMillis());
            }
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", null));
        });
    }
}
