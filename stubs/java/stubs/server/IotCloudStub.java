package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IoT cloud's live-video lookup (iot.command.http.IotCloudApi.getLiveUrl on
 * agri.iot.example): GET /v1/devices/{device_id}/live_url with header "Session" (the IoT user
 * session) answers {live_url} for that device's camera stream; without a session it answers 401.
 * The stream address is /v1/live/{device_id} on this server: there is no camera here, so it serves
 * one second of silent audio (a plain PCM WAV), which is a stream any media player opens and plays.
 * POST /v1/devices/{device_id}/upload_url (IotApi.requestUploadUrl, body {md5, suffix}) hands out a
 * file address on this server: PUT there stores the bytes (answering {md5}), GET serves them back.
 */
public final class IotCloudStub {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private StubServer server;

    void register(StubServer server) {
        this.server = server;
        server.route("/v1/devices/", this::liveUrl);
        server.route("/v1/files/", this::file);
        server.route("/v1/live/", this::live);
    }

    private void live(HttpExchange e) throws IOException {
        int rate = 8000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + rate * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + rate * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(rate * 2);
        StubServer.send(e, 200, "audio/wav", wav.array());
    }

    private void uploadUrl(HttpExchange e, String deviceId) throws IOException {
        Map<?, ?> info = StubServer.GSON.fromJson(StubServer.body(e), Map.class);
        String suffix = info == null || info.get("suffix") == null ? "" : "." + info.get("suffix");
        String url = server.url() + "/v1/files/" + deviceId + "/" + UUID.randomUUID() + suffix;
        Map<String, String> urls = new LinkedHashMap<>();
        urls.put("read_url", url);
        urls.put("write_url", url);
        StubServer.reply(e, 200, urls);
    }

    private void file(HttpExchange e) throws IOException {
        String path = e.getRequestURI().getPath();
        if ("PUT".equals(e.getRequestMethod())) {
            byte[] bytes = e.getRequestBody().readAllBytes();
            files.put(path, bytes);
            try {
                String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
                StubServer.reply(e, 200, Collections.singletonMap("md5", md5));
            } catch (java.security.NoSuchAlgorithmException ex) {
                throw new IOException(ex);
            }
            return;
        }
        byte[] bytes = files.get(path);
        if (bytes == null) {
            StubServer.reply(e, 404, StubServer.result(404, "no such file", null));
            return;
        }
        StubServer.send(e, 200, "application/octet-stream", bytes);
    }

    private void liveUrl(HttpExchange e) throws IOException {
        String[] parts = e.getRequestURI().getPath().split("/");
        boolean upload = parts.length == 5 && "upload_url".equals(parts[4]) && "POST".equals(e.getRequestMethod());
        if (!upload && (parts.length != 5 || !"live_url".equals(parts[4]))) {
            StubServer.reply(e, 404, StubServer.result(404, "no such path", null));
            return;
        }
        String session = e.getRequestHeaders().getFirst("Session");
        if (session == null || session.isEmpty()) {
            StubServer.reply(e, 401, StubServer.result(401, "no iot session", null));
            return;
        }
        if (upload) {
            uploadUrl(e, parts[3]);
            return;
        }
        StubServer.reply(e, 200, Collections.singletonMap("live_url", server.url() + "/v1/live/" + parts[3]));
    }
}
