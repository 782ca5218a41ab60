package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the land server's tag, remark and cover photo writes of the land settings dialog, which cannot be had here: create a tag by name (POST /api/land/tag/create, form name, answers
 * {guid}), the tags in use (GET /api/land/tag/getUsedLists, {lists}), set a land's tags by their
 * guids (POST /api/land/home/setTag, JSON {land_guid, tags}) and its remark (POST
 * /api/land/home/setRemark, form land_guid and remark), upload a photo (POST /api/common/upload/image,
 * multipart, answers {guid, origin_url}; GET origin_url gives its bytes back) and set a land's photos
 * by their guids (POST /api/land/home/setImage, JSON {land_guid, image}). Works on LandStub's
 * personal lands, whose detail then carries them; replies {status, message, data}.
 */
final class LandSettingStub {
    private final LandStub land;
    private final Map<String, String> tagNames = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new LinkedHashMap<>();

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
        server.route("/api/land/tag/getUsedLists", exchange -> {
            JsonArray lists = new JsonArray();
            synchronized (tagNames) {
                tagNames.forEach((guid, name) -> {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("guid", guid);
                    tag.addProperty("name", name);
                    lists.add(tag);
                });
            }
            JsonObject data = new JsonObject();
            data.add("lists", lists);
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
        });
        server.route("/api/common/upload/image", exchange -> {
            String guid = UUID.randomUUID().toString();
            synchronized (images) {
                images.put(guid, filePart(exchange));
            }
            JsonObject data = new JsonObject();
            data.addProperty("guid", guid);
            data.addProperty("origin_url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/api/common/image/" + guid);
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
        });
        server.route("/api/common/image/", exchange -> {
            byte[] bytes;
            synchronized (images) {
                bytes = images.get(exchange.getRequestURI().getPath().substring("/api/common/image/".length()));
            }
            StubServer.send(exchange, bytes == null ? 404 : 200, "image/jpeg", bytes == null ? new byte[0] : bytes);
        });
        server.route("/api/land/home/setImage", exchange -> {
            JsonObject body = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
            JsonArray image = new JsonArray();
            for (JsonElement guid : body.getAsJsonArray("image")) {
                JsonObject one = new JsonObject();
                one.add("guid", guid);
                one.addProperty("origin_url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/api/common/image/" + guid.getAsString());
                image.add(one);
            }
            StubServer.reply(exchange, 200, update(body.get("land_guid").getAsString(), "image", image));
        });
        server.route("/api/land/home/setRemark", exchange -> {
            Map<String, String> form = StubServer.fields(exchange);
            StubServer.reply(exchange, 200, update(form.get("land_guid"), "remark", new com.google.gson.JsonPrimitive(form.get("remark"))));
        });
    }

    /** The bytes of the one file in a multipart form body. */
    private static byte[] filePart(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n") + 4;
        return body.substring(start, body.indexOf(boundary, start)).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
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
