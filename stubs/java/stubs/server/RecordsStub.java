package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the work records server (app.network.api.WorkApi: /api/work/statistics/*,
 * /api/work/share/getParams; replies {status, message, data}), which cannot be had here. Each
 * user's work records live in memory as the JSON RecordItemBean reads (guid, land_name, start_time
 * and end_time in seconds, complete_area_size, border_gis_data); addWork puts one. Work logs are
 * grouped by day (start_day, seconds at the day's start, newest first) from start_day back; the
 * calendar counts records per day; a share link is made once per record and kept.
 */
public final class RecordsStub {
    private static final long DAY = 86400L;

    private final AuthStub auth;
    private final Map<String, List<JsonObject>> works = new LinkedHashMap<>();
    private final Map<String, String> shares = new LinkedHashMap<>();

    RecordsStub(AuthStub auth) {
        this.auth = auth;
    }

    void register(StubServer server) {
        server.route("/api/work/statistics/getMyWorkLogs", this::workLogs);
        server.route("/api/work/statistics/getMyWorkCalendar", this::calendar);
        server.route("/api/work/share/getParams", this::share);
    }

    /** Records one finished job of the user; work is RecordItemBean JSON and gets a guid if it has none. */
    public synchronized String addWork(String userGuid, JsonObject work) {
        if (!work.has("guid")) {
            work.addProperty("guid", UUID.randomUUID().toString());
        }
        works.computeIfAbsent(userGuid, k -> new ArrayList<>()).add(work);
        return work.get("guid").getAsString();
    }

    private String user(HttpExchange e) throws IOException {
        String user = auth.userOf(e.getRequestHeaders().getFirst("token"));
        if (user == null) {
            StubServer.reply(e, 401, StubServer.result(401, "token invalid", null));
        }
        return user;
    }

    private static long dayOf(JsonObject work) {
        long start = work.get("start_time").getAsLong();
        return start - Math.floorMod(start, DAY);
    }

    private static long param(Map<String, String> q, String name, long fallback) {
        String value = q.get(name);
        return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
    }

    private synchronized void workLogs(HttpExchange e) throws IOException {
        String user = user(e);
        if (user == null) {
            return;
        }
        long until = param(StubServer.fields(e), "start_day", Long.MAX_VALUE);
        TreeMap<Long, List<JsonObject>> days = new TreeMap<>((a, b) -> Long.compare(b, a));
        for (JsonObject work : works.getOrDefault(user, new ArrayList<>())) {
            if (dayOf(work) <= until) {
                days.computeIfAbsent(dayOf(work), k -> new ArrayList<>()).add(work);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> day : days.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("start_day", day.getKey());
            item.put("work_lists", day.getValue());
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("works", list);
        StubServer.reply(e, 200, StubServer.result(200, "ok", data));
    }

    private synchronized void calendar(HttpExchange e) throws IOException {
        String user = user(e);
        if (user == null) {
            return;
        }
        Map<String, String> q = StubServer.fields(e);
        long from = param(q, "start_day", 0), to = param(q, "end_day", Long.MAX_VALUE);
        TreeMap<Long, Integer> counts = new TreeMap<>();
        for (JsonObject work : works.getOrDefault(user, new ArrayList<>())) {
            if (dayOf(work) >= from && dayOf(work) <= to) {
                counts.merge(dayOf(work), 1, Integer::sum);
            }
        }
        List<Map<String, Object>> days = new ArrayList<>();
        for (Map.Entry<Long, Integer> day : counts.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("start_day", day.getKey());
            item.put("work_number", day.getValue());
            days.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("calendar", days);
        StubServer.reply(e, 200, StubServer.result(200, "ok", data));
    }

    private synchronized void share(HttpExchange e) throws IOException {
        JsonObject query = StubServer.GSON.fromJson(StubServer.body(e), JsonObject.class);
        String guid = query == null || !query.has("work_guid") ? null : query.get("work_guid").getAsString();
        boolean known = false;
        for (List<JsonObject> list : works.values()) {
            for (JsonObject work : list) {
                known |= work.get("guid").getAsString().equals(guid);
            }
        }
        if (!known) {
            StubServer.reply(e, 200, StubServer.result(404, "no such work record", null));
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("share_guid", shares.computeIfAbsent(guid, k -> UUID.randomUUID().toString()));
        StubServer.reply(e, 200, StubServer.result(200, "ok", data));
    }
}
