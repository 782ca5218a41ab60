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
 * task type flyMap) paged by update time, their renaming (the survey stand-in's task update, one route
 * for both), deleting and point-cloud page;
 * the finished aerial-survey tasks and their import as HD maps (a finished import is listed
 * among the HD maps, task type "import"); HD map shares to other accounts. Imports and shares
 * advance on each status poll: 50 % a poll, then done. Maps live in memory as the JSON of the app's
 * FlyMapTaskInfo (imports as its ImportAerialTaskInfo); putHdMap adds one, putAerialTask one task.
 */
public final class HDMapStub {
    private final Map<String, JsonObject> maps = new LinkedHashMap<>();
    private final Map<String, Long> updated = new LinkedHashMap<>();
    private final Map<String, JsonObject> aerialTasks = new LinkedHashMap<>();
    /** Imports and shares by uuid, each with its status and completionPercentage. */
    public final Map<String, JsonObject> imports = new LinkedHashMap<>();
    public final Map<String, JsonObject> shares = new LinkedHashMap<>();

    /** Adds a finished aerial-survey task of a user (workUuid, workName, userUuid, workArea, workTime, workRange). */
    public synchronized void putAerialTask(JsonObject task) {
        aerialTasks.put(task.get("workUuid").getAsString(), task);
    }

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

    /** Renames an HD map (the survey stand-in's task update, which it shares); false when none has that uuid. */
    public synchronized boolean rename(String uuid, String name) {
        JsonObject map = maps.get(uuid);
        if (map == null) {
            return false;
        }
        map.addProperty("name", name);
        updated.put(uuid, System.currentTimeMillis());
        return true;
    }

    public synchronized String name(String uuid) {
        JsonObject map = maps.get(uuid);
        return map == null ? null : map.get("name").getAsString();
    }

    private static JsonObject in(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        return JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
    }

    /** One page of the records that pass the filter, as {total, pageIndex, pageSize, records}. */
    private static JsonObject page(JsonObject in, Iterable<JsonObject> all, java.util.function.Predicate<JsonObject> filter) {
        JsonObject page = in.getAsJsonObject("page");
        int index = page.get("pageIndex").getAsInt();
        int size = page.get("pageSize").getAsInt();
        JsonArray records = new JsonArray();
        int total = 0;
        for (JsonObject each : all) {
            if (filter.test(each) && ++total > (index - 1) * size && total <= index * size) {
                records.add(each.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.addProperty("pageIndex", index);
        data.addProperty("pageSize", size);
        data.add("records", records);
        return data;
    }

    /** Each poll moves a waiting or running job on by 50 %; at 100 % it is done. */
    private static JsonArray poll(Map<String, JsonObject> jobs, JsonObject in, String doneField, String doneValue) {
        JsonArray states = new JsonArray();
        for (com.google.gson.JsonElement uuid : in.getAsJsonArray("uuidList")) {
            JsonObject job = jobs.get(uuid.getAsString());
            JsonObject state = new JsonObject();
            if (job == null) {
                state.addProperty("status", "UnExists");
                state.addProperty("completionPercentage", 0);
            } else {
                int percent = Math.min(100, job.get("completionPercentage").getAsInt() + 50);
                job.addProperty("completionPercentage", percent);
                job.addProperty("status", percent >= 100 ? "Completion" : "Running");
                if (percent >= 100 && !doneValue.equals(job.get(doneField).getAsString())) {
                    job.addProperty(doneField, doneValue);
                    job.addProperty("doneTime", System.currentTimeMillis());
                }
                state.addProperty("status", job.get("status").getAsString());
                state.addProperty("completionPercentage", percent);
            }
            state.addProperty("description", "");
            states.add(state);
        }
        return states;
    }

    void register(StubServer server) {
        server.route("/apos/flightImageTask/delete", exchange -> {
            synchronized (this) {
                maps.remove(in(exchange).get("uuid").getAsString());
            }
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", null));
        });
        server.route("/apos/flightImage/render/view/pointCloud", exchange -> {
            String work = in(exchange).get("workUuid").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("pointCloudPageUrl", server.url() + "/apos/flightImage/render/pointCloud/" + work);
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
        });
        server.route("/apos/flightImageImportTask/aerial/page", exchange -> {
            JsonObject in = in(exchange);
            String user = in.get("userUuid").getAsString();
            JsonObject data;
            synchronized (this) {
                data = page(in, aerialTasks.values(), t -> t.get("userUuid").getAsString().equals(user)
                        && imports.values().stream().noneMatch(i -> i.get("aerialUuid").equals(t.get("workUuid"))));
            }
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
        });
        server.route("/apos/flightImageImportTask/import/batch", exchange -> {
            JsonObject in = in(exchange);
            JsonArray uuids = new JsonArray();
            synchronized (this) {
                for (com.google.gson.JsonElement aerial : in.getAsJsonArray("aerialUuids")) {
                    JsonObject task = aerialTasks.get(aerial.getAsString());
                    if (task == null) {
                        continue;
                    }
                    JsonObject record = new JsonObject();
                    record.addProperty("uuid", java.util.UUID.randomUUID().toString());
                    record.addProperty("aerialUuid", aerial.getAsString());
                    record.addProperty("userId", in.get("userUuid").getAsString());
                    record.add("workName", task.get("workName"));
                    record.add("workArea", task.get("workArea"));
                    record.add("workTime", task.get("workTime"));
                    record.add("workRange", task.get("workRange"));
                    record.addProperty("importTime", System.currentTimeMillis());
                    record.addProperty("importStatus", "start");
                    record.addProperty("status", "Waitting");
                    record.addProperty("completionPercentage", 0);
                    imports.put(record.get("uuid").getAsString(), record);
                    uuids.add(record.get("uuid"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("uuidList", uuids);
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
        });
        server.route("/apos/flightImageImportTask/page", exchange -> {
            JsonObject in = in(exchange);
            JsonObject data;
            synchronized (this) {
                data = page(in, imports.values(), r -> r.get("userId").equals(in.get("userUuid"))
                        && r.get("importStatus").equals(in.get("importStatus")));
            }
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
        });
        server.route("/apos/flightImageImportTask/import/status", exchange -> {
            JsonArray states;
            synchronized (this) {
                states = poll(imports, in(exchange), "importStatus", "end");
            }
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", states));
        });
        server.route("/apos/flightImageShare/share", exchange -> {
            JsonObject in = in(exchange);
            JsonObject record = new JsonObject();
            record.addProperty("uuid", java.util.UUID.randomUUID().toString());
            record.addProperty("shareStatus", "start");
            record.add("sourceUserId", in.get("sourceUserId"));
            record.add("targetUserId", in.get("targetUserId"));
            record.add("sourceWorkName", in.get("workName"));
            record.add("sourceWorkUuid", in.get("workUuid"));
            record.addProperty("createTime", System.currentTimeMillis());
            record.addProperty("status", "Waitting");
            record.addProperty("completionPercentage", 0);
            synchronized (this) {
                shares.put(record.get("uuid").getAsString(), record);
            }
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", null));
        });
        server.route("/apos/flightImageShare/page", exchange -> {
            JsonObject in = in(exchange);
            JsonObject data;
            synchronized (this) {
                data = page(in, shares.values(), r -> r.get("sourceUserId").equals(in.get("sourceUserId"))
                        && r.get("sourceWorkUuid").equals(in.get("sourceWorkUuid")) && r.get("shareStatus").equals(in.get("shareStatus")));
            }
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
        });
        server.route("/apos/flightImageShare/share/status", exchange -> {
            JsonArray states;
            synchronized (this) {
                states = poll(shares, in(exchange), "shareStatus", "end");
            }
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", states));
        });
        server.route("/apos/flightImageTask/page/union/flyMapAndImport", exchange -> {
            JsonObject in = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
            JsonObject page = in.getAsJsonObject("page");
            int index = page.get("pageIndex").getAsInt();
            int size = page.get("pageSize").getAsInt();
            long since = in.has("startTime") ? in.get("startTime").getAsLong() : 0L;
            JsonArray records = new JsonArray();
            int total = 0;
            synchronized (this) {
                List<JsonObject> listed = new ArrayList<>();
                for (Map.Entry<String, JsonObject> each : maps.entrySet()) {
                    if (updated.get(each.getKey()) >= since) {
                        JsonObject record = new JsonObject();
                        record.addProperty("taskType", "flyMap");
                        record.add("taskInfo", each.getValue().deepCopy());
                        listed.add(record);
                    }
                }
                for (JsonObject done : imports.values()) {
                    if (done.has("doneTime") && done.get("doneTime").getAsLong() >= since) {
                        JsonObject record = new JsonObject();
                        record.addProperty("taskType", "import");
                        record.add("taskInfo", done.deepCopy());
                        listed.add(record);
                    }
                }
                for (JsonObject record : listed) {
                    total++;
                    if (total > (index - 1) * size && total <= index * size) {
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
    }
}
