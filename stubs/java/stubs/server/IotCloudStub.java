package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Collections;

/**
 * Stand-in for the IoT cloud's live-video lookup (iot.command.http.IotCloudApi.getLiveUrl on
 * agri.iot.example): GET /v1/devices/{device_id}/live_url with header "Session" (the IoT user
 * session) answers {live_url} for that device's camera stream; without a session it answers 401.
 * The stream address is this machine's RTSP relay path for the device.
 */
public final class IotCloudStub {
    void register(StubServer server) {
        server.route("/v1/devices/", this::liveUrl);
    }

    private void liveUrl(HttpExchange e) throws IOException {
        String[] parts = e.getRequestURI().getPath().split("/");
        if (parts.length != 5 || !"live_url".equals(parts[4])) {
            StubServer.reply(e, 404, StubServer.result(404, "no such path", null));
            return;
        }
        String session = e.getRequestHeaders().getFirst("Session");
        if (session == null || session.isEmpty()) {
            StubServer.reply(e, 401, StubServer.result(401, "no iot session", null));
            return;
        }
        StubServer.reply(e, 200, Collections.singletonMap("live_url", "rtsp://127.0.0.1:8554/live/" + parts[3]));
    }
}
