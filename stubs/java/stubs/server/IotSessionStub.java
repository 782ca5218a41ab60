package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the device service's IoT session endpoint (iot.command.http.IotSessionApi on
 * dservice.example): GET /api/equipment/home/getIotUserSession with header "token", an access
 * token the auth stand-in issued, answers {status, message, data: {iot_user_session}}; each call
 * gives the user a new session, which replaces the last. A token it does not know: status 4301.
 */
public final class IotSessionStub {
    private final AuthStub auth;
    private final Map<String, String> sessions = new HashMap<>();

    IotSessionStub(AuthStub auth) {
        this.auth = auth;
    }

    /** The user's current IoT session, or null. */
    public synchronized String sessionOf(String guid) {
        return sessions.get(guid);
    }

    void register(StubServer server) {
        server.route("/api/equipment/home/getIotUserSession", e -> session(e));
    }

    private synchronized void session(HttpExchange e) throws IOException {
        String guid = auth.userOf(e.getRequestHeaders().getFirst("token"));
        if (guid == null) {
            StubServer.reply(e, 200, StubServer.result(4301, "access token invalid", null));
            return;
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(guid, session);
        Map<String, Object> data = new HashMap<>();
        data.put("iot_user_session", session);
        StubServer.reply(e, 200, StubServer.result(200, "ok", data));
    }
}
