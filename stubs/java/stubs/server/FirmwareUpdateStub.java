package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the firmware update server (app.update.api.UpdateApi), which cannot be had here.
 * It holds a catalogue of firmware packages per device model (putFirmware, like a release upload).
 * POST /api/firmware/list takes {channel: model, app_list: the device's packages and versions} and
 * answers the catalogue's packages of that model that the device has in an older version;
 * POST /api/firmware/fileUrl takes {channel, app_list: the chosen packages} and answers the file to
 * download for the first of them (404 code when the catalogue has none); GET /api/firmware/file/NAME is
 * that file: the package's entry (pkg_name, app_name, version_code, version_name), which is what a
 * device that installs it learns of its new version. Replies are
 * {code, message, data}; a request whose access_token header the auth stand-in did not issue is
 * refused (code 401).
 */
public final class FirmwareUpdateStub {
    private final Map<String, List<Map<String, Object>>> catalogue = new LinkedHashMap<>();
    private final AuthStub auth;
    private String base = "";

    FirmwareUpdateStub(AuthStub auth) {
        this.auth = auth;
    }

    void register(StubServer server) {
        base = server.url();
        server.route("/api/firmware/list", e -> answer(e, true));
        server.route("/api/firmware/fileUrl", e -> answer(e, false));
        server.route("/api/firmware/file/", this::file);
    }

    /** Publishes a package of a model: its group and bind shape how the app lists it. */
    public synchronized void putFirmware(String model, String pkgName, String appName, long versionCode,
                                         String versionName, String group, String bind) {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("pkg_name", pkgName);
        app.put("app_name", appName);
        app.put("version_code", versionCode);
        app.put("version_name", versionName);
        app.put("group_name", group);
        app.put("bind_name", bind);
        app.put("file_name", pkgName + "-" + versionName + ".bin");
        app.put("file_md5", Integer.toHexString((pkgName + versionName).hashCode()));
        app.put("release_note", appName + " " + versionName);
        catalogue.computeIfAbsent(model, k -> new ArrayList<>()).add(app);
    }

    private synchronized void answer(HttpExchange e, boolean list) throws IOException {
        String token = e.getRequestHeaders().getFirst("access_token");
        if (auth.userOf(token) == null) {
            StubServer.reply(e, 200, reply(401, "access token invalid", null));
            return;
        }
        JsonObject request = StubServer.GSON.fromJson(StubServer.body(e), JsonObject.class);
        String model = request.has("channel") ? request.get("channel").getAsString() : "";
        Map<String, Long> asked = new LinkedHashMap<>();
        if (request.has("app_list")) {
            for (JsonElement app : request.getAsJsonArray("app_list")) {
                JsonObject o = app.getAsJsonObject();
                asked.put(o.get("pkg_name").getAsString(), o.has("version_code") ? o.get("version_code").getAsLong() : 0L);
            }
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> app : catalogue.getOrDefault(model, new ArrayList<>())) {
            Long version = asked.get((String) app.get("pkg_name"));
            if (version != null && (!list || version < (Long) app.get("version_code"))) {
                found.add(app);
            }
        }
        if (list) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("channel", model);
            data.put("app_list", found);
            StubServer.reply(e, 200, reply(200, "ok", data));
        } else if (found.isEmpty()) {
            StubServer.reply(e, 200, reply(404, "no such firmware", null));
        } else {
            Map<String, Object> app = found.get(0);
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("file_name", app.get("file_name"));
            file.put("file_md5", app.get("file_md5"));
            file.put("file_url", base + "/api/firmware/file/" + app.get("file_name"));
            file.put("file_size", 1024L * 1024L);
            file.put("tag_name", app.get("version_name"));
            file.put("from_cache", "0");
            StubServer.reply(e, 200, reply(200, "ok", file));
        }
    }

    private synchronized void file(HttpExchange e) throws IOException {
        String name = e.getRequestURI().getPath().substring("/api/firmware/file/".length());
        for (List<Map<String, Object>> apps : catalogue.values()) {
            for (Map<String, Object> app : apps) {
                if (name.equals(app.get("file_name"))) {
                    StubServer.reply(e, 200, app);
                    return;
                }
            }
        }
        StubServer.reply(e, 404, reply(404, "no such file", null));
    }

    private static Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }
}
