package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the land server's share API (app.land.api2.LandApi /api/land/share/..., replies
 * {status, message, data}), which cannot be had here: a land shared to the account of a phone
 * number, and a land's share log. Shares live in memory, newest last.
 */
public final class LandShareStub {
    public final List<JsonObject> shares = new ArrayList<>();

    void register(StubServer server) {
        server.route("/api/land/share/index", exchange -> {
            JsonObject in = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
            JsonObject share = new JsonObject();
            share.add("land_guid", in.get("land_guid"));
            share.add("accept_mobile", in.get("mobile"));
            share.addProperty("accept_by", "");
            share.addProperty("accept_name", "");
            share.addProperty("accept_avatar", "");
            share.addProperty("created_at", System.currentTimeMillis() / 1000);
            synchronized (this) {
                shares.add(share);
            }
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", null));
        });
        server.route("/api/land/share/getLogs", exchange -> {
            Map<String, String> query = StubServer.fields(exchange);
            List<JsonObject> logs = new ArrayList<>();
            synchronized (this) {
                for (JsonObject share : shares) {
                    if (share.get("land_guid").getAsString().equals(query.get("land_guid"))) {
                        logs.add(share);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("logs", StubServer.GSON.toJsonTree(logs));
            data.addProperty("count", logs.size());
            StubServer.reply(exchange, 200, StubServer.result(200, "ok", data));
        });
    }
}
