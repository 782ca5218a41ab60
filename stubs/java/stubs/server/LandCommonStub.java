package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the land server's writes that the land screens of land/common call,
 * which cannot be had here: rename a land (POST /api/land/home/setName, form land_guid and name)
 * and copy a land by its numeric ID into the user's lands (POST /api/land/home/copy, JSON
 * {land_id}, answers {land_guid} of the copy), and save a planned or drawn route (POST
 * /api/land/route/save, a RouteGisBean), and create a drawn or split land (POST
 * /api/land/home/create, a LandBody, answers {land_guid}), overwrite a land's shape (POST
 * /api/land/home/cover, JSON {gis_data} with the land's guid, answers {land_guid}), delete a land
 * (POST /api/land/home/delete, form land_guid) and the share code of a land's work report (POST
 * /api/work/share/getLandWorkParam, JSON {land_guid, start_day}, answers {share_guid},
 *). Works on LandStub's personal lands and routes; replies {status, message, data}.
 */
final class LandCommonStub {
    private final LandStub land;

    LandCommonStub(LandStub land) {
        this.land = land;
    }

    void register(StubServer server) {
        server.route("/api/land/home/setName", exchange -> {
            Map<String, String> form = StubServer.fields(exchange);
            synchronized (land) {
                JsonObject found = land.personal.lands.get(form.get("land_guid"));
                if (found == null) {
                    StubServer.reply(exchange, 200, StubServer.result(404, "land not found", null));
                    return;
                }
                found.addProperty("name", form.get("name"));
                if (found.has("gis_data") && found.get("gis_data").isJsonObject()) {
                    found.getAsJsonObject("gis_data").addProperty("name", form.get("name"));
                }
                land.putLand(land.personal, found);
            }
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", null));
        });
        server.route("/api/land/route/save", exchange -> {
            JsonObject route = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
            if (!land.personal.lands.containsKey(route.get("land_uid").getAsString())) {
                StubServer.reply(exchange, 200, StubServer.result(404, "land not found", null));
                return;
            }
            land.putRoute(land.personal, route);
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", route.get("guid").getAsString()));
        });
        server.route("/api/land/home/create", exchange -> {
            JsonObject body = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
            JsonObject gis = body.getAsJsonObject("gis_data");
            String guid = UUID.randomUUID().toString();
            JsonObject created = new JsonObject();
            synchronized (land) {
                long maxId = 0;
                for (JsonObject each : land.personal.lands.values()) {
                    maxId = Math.max(maxId, each.get("id").getAsLong());
                }
                gis.addProperty("guid", guid);
                created.addProperty("id", maxId + 1);
                created.addProperty("guid", guid);
                created.addProperty("name", body.get("name").getAsString());
                created.addProperty("bound_area_size", gis.get("bounds_area_size").getAsDouble());
                JsonObject first = gis.getAsJsonArray("bounds").get(0).getAsJsonObject().getAsJsonArray("points").get(0).getAsJsonObject();
                created.add("center_lat", first.get("lat"));
                created.add("center_lng", first.get("lng"));
                created.add("tags", new com.google.gson.JsonArray());
                created.add("image", new com.google.gson.JsonArray());
                created.add("gis_data", gis);
                land.putLand(land.personal, created);
            }
            JsonObject data = new JsonObject();
            data.addProperty("land_guid", guid);
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
        });
        server.route("/api/land/home/cover", exchange -> {
            JsonObject gis = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject().getAsJsonObject("gis_data");
            String guid = gis.get("guid").getAsString();
            synchronized (land) {
                JsonObject found = land.personal.lands.get(guid);
                if (found == null) {
                    StubServer.reply(exchange, 200, StubServer.result(404, "land not found", null));
                    return;
                }
                found.add("gis_data", gis);
                found.addProperty("bound_area_size", gis.get("bounds_area_size").getAsDouble());
                land.putLand(land.personal, found);
            }
            JsonObject data = new JsonObject();
            data.addProperty("land_guid", guid);
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
        });
        server.route("/api/land/home/delete", exchange -> {
            String guid = StubServer.fields(exchange).get("land_guid");
            synchronized (land) {
                if (!land.personal.lands.containsKey(guid)) {
                    StubServer.reply(exchange, 200, StubServer.result(404, "land not found", null));
                    return;
                }
                land.deleteLand(land.personal, guid);
            }
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", null));
        });
        server.route("/api/work/share/getLandWorkParam", exchange -> {
            JsonObject query = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
            String guid = query.get("land_guid").getAsString();
            if (!land.personal.lands.containsKey(guid)) {
                StubServer.reply(exchange, 200, StubServer.result(404, "land not found", null));
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("share_guid", UUID.nameUUIDFromBytes((guid + "/" + query.get("start_day")).getBytes()).toString());
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
        });
        server.route("/api/land/home/copy", exchange -> {
            String landId = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject().get("land_id").getAsString();
            JsonObject copy = null;
            long maxId = 0;
            synchronized (land) {
                for (JsonObject each : land.personal.lands.values()) {
                    maxId = Math.max(maxId, each.get("id").getAsLong());
                    if (copy == null && each.get("id").getAsString().equals(landId)) {
                        copy = each.deepCopy();
                    }
                }
                if (copy == null) {
                    StubServer.reply(exchange, 200, StubServer.result(404, "no land with id " + landId, null));
                    return;
                }
                String guid = UUID.randomUUID().toString();
                copy.addProperty("guid", guid);
                copy.addProperty("id", maxId + 1);
                if (copy.has("gis_data") && copy.get("gis_data").isJsonObject()) {
                    copy.getAsJsonObject("gis_data").addProperty("guid", guid);
                }
                land.putLand(land.personal, copy);
            }
            JsonObject data = new JsonObject();
            data.addProperty("land_guid", copy.get("guid").getAsString());
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
        });
    }
}
