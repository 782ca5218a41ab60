package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mission records servers, which cannot be had here: the work API
 * (app.mission.records.api.MissionApi: /api/work/home/start takes a MissionRecord,
 * /api/work/home/saveUserOperateLog a MissionLogModel; replies {status, message, data}) and the
 * teamwork API (TeamworkApi: /api/xsas/v3/device/works and /api/xsas/v3/teamwork/work/missionlog/create,
 * with the team in the "org-id" header; replies {success, code, msg, data}). Records are kept in
 * memory by their guid (one per guid, a resubmit replaces it), logs in arrival order; a body that
 * is not a JSON object is refused with 400. A personal record also becomes the submitting user's
 * work in the work records stand-in (MarketStub.RecordsStub), as the records screens read it.
 */
public final class MissionRecordsStub implements HttpHandler {
    public final Map<String, JsonObject> records = new LinkedHashMap<>();
    public final Map<String, String> recordTeams = new LinkedHashMap<>();
    public final List<JsonObject> logs = new ArrayList<>();
    private final Map<String, JsonObject> works = new LinkedHashMap<>();
    private AuthStub auth;
    private MarketStub.RecordsStub workRecords;

    void register(StubServer server) {
        auth = server.auth;
        workRecords = server.market.records;
        server.route("/api/work/home/", this);
        server.route("/api/xsas/v3/device/works", this);
        server.route("/api/xsas/v3/teamwork/work/missionlog/create", this);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean team = path.startsWith("/api/xsas/");
        JsonObject body;
        try {
            body = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
        } catch (RuntimeException e) {
            reply(exchange, team, 400, "body is not a JSON object");
            return;
        }
        String orgId = exchange.getRequestHeaders().getFirst("org-id");
        synchronized (this) {
            if (path.equals("/api/work/home/start") || path.equals("/api/xsas/v3/device/works")) {
                if (!body.has("guid") || body.get("guid").getAsString().isEmpty()) {
                    reply(exchange, team, 400, "record has no guid");
                    return;
                }
                String guid = body.get("guid").getAsString();
                records.put(guid, body);
                recordTeams.put(guid, team ? orgId : null);
                String user = auth.userOf(exchange.getRequestHeaders().getFirst("token"));
                if (!team && user != null) {
                    work(user, guid, body);
                }
            } else if (path.equals("/api/work/home/saveUserOperateLog") || path.endsWith("/missionlog/create")) {
                logs.add(body);
            } else {
                reply(exchange, team, 404, "no such path: " + path);
                return;
            }
        }
        reply(exchange, team, 200, "success");
    }

    /** The record as the work list's RecordItemBean (land, start and end in seconds, area, border), kept once per guid. */
    private void work(String user, String guid, JsonObject record) {
        JsonObject work = works.get(guid);
        if (work == null) {
            work = new JsonObject();
            work.addProperty("guid", guid);
            works.put(guid, work);
            workRecords.addWork(user, work);
        }
        long at = record.has("create_at") ? record.get("create_at").getAsLong() : 0;
        work.addProperty("start_time", at);
        work.addProperty("end_time", at);
        work.addProperty("serial_number", record.getAsJsonObject("machine").get("sn").getAsString());
        JsonArray border = new JsonArray();
        JsonArray fields = record.getAsJsonArray("fields");
        if (fields != null && fields.size() > 0) {
            JsonObject field = fields.get(0).getAsJsonObject();
            work.addProperty("land_name", field.get("name").getAsString());
            work.addProperty("land_guid", field.get("guid").getAsString());
            work.addProperty("complete_area_size", field.get("bounds_area_size").getAsDouble());
            if (field.getAsJsonArray("bounds").size() > 0) {
                border.add(field.getAsJsonArray("bounds").get(0).getAsJsonObject().getAsJsonArray("points"));
            }
        }
        work.add("border_gis_data", border);
    }

    private static void reply(HttpExchange exchange, boolean team, int code, String message) throws IOException {
        if (!team) {
            StubServer.reply(exchange, 200, StubServer.result(code, message, null));
            return;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", code == 200);
        result.put("code", code);
        result.put("msg", message);
        result.put("data", null);
        StubServer.reply(exchange, 200, result);
    }
}
