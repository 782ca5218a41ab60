package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the land server's tag and remark writes of the land settings dialog (job L6), which
 * cannot be had here: create a tag by name (POST /api/land/tag/create, form name, answers {guid}),
 * set a land's tags by their guids (POST /api/land/home/setTag, JSON {land_guid, tags}) and its
 * remark (POST /api/land/home/setRemark, form land_guid and remark). Works on LandStub's personal
 * lands, whose detail then carries them; replies {status, message, data}.
 */
final class LandSettingStub {
    private final LandStub land;
    private final Map<String, String> tagNames = new LinkedHashMap<>();

    LandSettingStub(LandStub land) {
        this.land = land;
    }

    void register(StubServer server) {
        server.route("/api/land/tag/create", exchange -> {
            String guid = UUID.randomUUID().toString();
            synchronized (tagNames) {
                tagNames.put(guid, StubServer.fields(exchange).get("name"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("guid", guid);
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
        });
        server.route("/api/land/home/setTag", exchange -> {
            JsonObject body = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
            JsonArray tags = new JsonArray();
            for (JsonElement guid : body.getAsJsonArray("tags")) {
                JsonObject tag = new JsonObject();
                tag.add("guid", guid);
                synchronized (tagNames) {
                    tag.addProperty("name", tagNames.get(guid.getAsString()));
                }
                tags.add(tag);
            }
            StubServer.reply(exchange, 200, update(body.get("land_guid").getAsString(), "tags", tags));
        });
        server.route("/api/land/home/setRemark", exchange -> {
            Map<String, String> form = StubServer.fields(exchange);
            StubServer.reply(exchange, 200, update(form.get("land_guid"), "remark", new com.google.gson.JsonPrimitive(form.get("remark"))));
        });
    }

    private Object update(String guid, String key, JsonElement value) {
        synchronized (land) {
            JsonObject found = land.personal.lands.get(guid);
            if (found == null) {
                return StubServer.result(404, "land not found", null);
            }
            found.add(key, value);
            land.putLand(land.personal, found);
        }
        return StubServer.result(200, "ok", null);
    }
}
