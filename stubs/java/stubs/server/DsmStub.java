package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the height-model (DSM) server (app.dsm.api.DsmApi, replies {status, message, data}),
 * which cannot be had here. A user's height models are the work ranges (WKT, longitude latitude) of
 * their HD maps in HDMapStub. /apos/flightImage/render/check/3dHeight/obstacles answers true when
 * none of them covers the land range (the app then reports the land as not complete);
 * /apos/flightImage/render/3dLane/view/pointCloud renders the range into a viewer page on this
 * server (GET /dsm/view/{id}, whose `viewer` keeps the objects the app loads and draws) and returns
 * its pointCloudPageUrl, or status 1002 with no data when no height model covers the range.
 */
public final class DsmStub {
    private final HDMapStub hdMaps;
    private final Map<String, String> views = new LinkedHashMap<>();
    private StubServer server;

    public DsmStub(HDMapStub hdMaps) {
        this.hdMaps = hdMaps;
    }

    void register(StubServer server) {
        this.server = server;
        server.route("/apos/flightImage/render/check/3dHeight/obstacles", exchange -> {
            JsonObject in = json(exchange);
            ok(exchange, 200, covering(in.get("userId").getAsString(), in.get("landRange").getAsString()) == null);
        });
        server.route("/apos/flightImage/render/3dLane/view/pointCloud", exchange -> {
            JsonObject in = json(exchange);
            String map = covering(in.get("userId").getAsString(), in.get("landRange").getAsString());
            if (map == null) {
                ok(exchange, 1002, null);
                return;
            }
            String id = UUID.randomUUID().toString();
            synchronized (this) {
                views.put(id, map);
            }
            JsonObject data = new JsonObject();
            data.addProperty("pointCloudPageUrl", this.server.url() + "/dsm/view/" + id);
            ok(exchange, 200, data);
        });
        server.route("/dsm/view/", this::page);
    }

    /** The uuid of the user's first HD map whose work range covers the WKT range, or null. */
    private String covering(String userId, String range) {
        try {
            WKTReader reader = new WKTReader();
            Geometry land = reader.read(range);
            for (JsonObject map : hdMaps.ofUser(userId)) {
                if (map.has("workRange") && reader.read(map.get("workRange").getAsString()).covers(land)) {
                    return map.get("uuid").getAsString();
                }
            }
            return null;
        } catch (ParseException e) {
            throw new IllegalArgumentException("range is not WKT: " + range, e);
        }
    }

    private void page(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/dsm/view/".length());
        String map;
        synchronized (this) {
            map = views.get(id);
        }
        if (map == null) {
            StubServer.reply(exchange, 404, StubServer.result(404, "no such view", null));
            return;
        }
        String html = "<html><head><title>" + hdMaps.name(map) + "</title></head><body><script>\n"
                + "var viewer = {objects: {}, put: function (list) { list.forEach(function (o) { viewer.objects[o.key] = o.obj; }); },\n"
                + "  loadObj: function (list) { viewer.put(list); }, drawObj: function (list) { viewer.put(list); }};\n"
                + "console.log('shader compile duration 0');\n</script></body></html>";
        StubServer.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject json(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
    }

    private static void ok(HttpExchange exchange, int status, Object data) throws IOException {
        StubServer.reply(exchange, 200, StubServer.result(status, status == 200 ? "ok" : "no height model covers the range", data));
    }
}
