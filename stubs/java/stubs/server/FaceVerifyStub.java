package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the identity verification server (api.service.FaceVerifyApi: /app/certify/*,
 * /common/upload/getQiNiuToken), header token = the auth stand-in's access token. Kept per user:
 * getNewBizToken issues a biz token for a name and ID number; faceIdNewVerify takes the liveness
 * data package (the MegLive stand-in hands back the biz token) and verifies the user when it is a
 * biz token issued to that user; manualVerify puts the user in review once the photos it names were
 * uploaded: the upload host's form upload (POST /, Qiniu's token, key and file) keeps a file whose
 * token this server gave. getVerifyStatus answers
 * {verify_result, verify_type}: 1 verified, 0 with type 1 in review, else none (-1). A user the auth
 * stand-in holds as identity 1 is verified. ocrIdCard has no OCR engine here and answers that no
 * card was recognised.
 */
public final class FaceVerifyStub {
    private final AuthStub auth;
    private final Map<String, int[]> status = new HashMap<>();
    private final Map<String, String[]> bizTokens = new HashMap<>();
    private final Map<String, String> uploadTokens = new HashMap<>();
    private final java.util.Set<String> uploaded = new java.util.HashSet<>();

    FaceVerifyStub(AuthStub auth) {
        this.auth = auth;
    }

    void register(StubServer server) {
        server.route("/app/certify/getVerifyStatus", e -> verifyStatus(e));
        server.route("/app/certify/getNewBizToken", e -> bizToken(e));
        server.route("/app/certify/faceIdNewVerify", e -> faceVerify(e));
        server.route("/app/certify/manualVerify", e -> manualVerify(e));
        server.route("/app/certify/ocrIdCard", e -> ocr(e));
        server.route("/common/upload/getQiNiuToken", e -> uploadToken(e));
        server.uploads = this::upload;
    }

    /** The user of the request's token; answers 401 and gives null when there is none. */
    private String user(HttpExchange e) throws IOException {
        String guid = auth.userOf(e.getRequestHeaders().getFirst("token"));
        if (guid == null) {
            StubServer.reply(e, 401, StubServer.result(4302, "token expired, please log in again", null));
        }
        return guid;
    }

    private synchronized void verifyStatus(HttpExchange e) throws IOException {
        String guid = user(e);
        if (guid == null) {
            return;
        }
        int[] state = status.get(guid);
        if (state == null) {
            state = auth.identityOf(guid) == 1 ? new int[]{1, 0} : new int[]{-1, 0};
        }
        Map<String, Object> data = new HashMap<>();
        data.put("verify_result", state[0]);
        data.put("verify_type", state[1]);
        StubServer.reply(e, 200, StubServer.result(200, "ok", data));
    }

    private synchronized void bizToken(HttpExchange e) throws IOException {
        String guid = user(e);
        if (guid == null) {
            return;
        }
        Map<String, String> fields = StubServer.fields(e);
        String name = fields.get("name");
        String number = fields.get("number");
        if (name == null || name.trim().isEmpty() || number == null || !number.matches("\\d{17}[\\dXx]")) {
            StubServer.reply(e, 400, StubServer.result(400, "invalid name or ID number", null));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        bizTokens.put(token, new String[]{guid, name, number});
        Map<String, Object> data = new HashMap<>();
        data.put("biz_token", token);
        StubServer.reply(e, 200, StubServer.result(200, "ok", data));
    }

    private synchronized void faceVerify(HttpExchange e) throws IOException {
        String guid = user(e);
        if (guid == null) {
            return;
        }
        String[] issued = bizTokens.remove(part(StubServer.body(e)).trim());
        if (issued == null || !issued[0].equals(guid)) {
            StubServer.reply(e, 400, StubServer.result(400, "liveness data does not match", null));
            return;
        }
        status.put(guid, new int[]{1, 0});
        StubServer.reply(e, 200, StubServer.result(200, "ok", null));
    }

    private synchronized void manualVerify(HttpExchange e) throws IOException {
        String guid = user(e);
        if (guid == null) {
            return;
        }
        Map<String, String> fields = StubServer.fields(e);
        String photos = fields.get("photos");
        if (fields.get("name") == null || fields.get("number") == null || photos == null || photos.isEmpty()) {
            StubServer.reply(e, 400, StubServer.result(400, "name, number and photos are required", null));
            return;
        }
        for (com.google.gson.JsonElement photo : com.google.gson.JsonParser.parseString(photos).getAsJsonArray()) {
            if (!uploaded.contains(photo.getAsString())) {
                StubServer.reply(e, 400, StubServer.result(400, "photo not uploaded: " + photo.getAsString(), null));
                return;
            }
        }
        int[] state = status.get(guid);
        if (state == null || state[0] != 1) {
            status.put(guid, new int[]{0, 1});
        }
        StubServer.reply(e, 200, StubServer.result(200, "ok", null));
    }

    private void ocr(HttpExchange e) throws IOException {
        if (user(e) != null) {
            StubServer.reply(e, 400, StubServer.result(400, "no ID card recognised", null));
        }
    }

    private synchronized void uploadToken(HttpExchange e) throws IOException {
        String guid = user(e);
        if (guid == null) {
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        uploadTokens.put(token, guid);
        Map<String, Object> data = new HashMap<>();
        data.put("token", token);
        StubServer.reply(e, 200, StubServer.result(200, "ok", data));
    }

    /** The upload host's form upload (token, key, file): kept when the token is one this server gave. */
    private synchronized void upload(HttpExchange e) throws IOException {
        String body = new String(e.getRequestBody().readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher token = java.util.regex.Pattern.compile("name=\"token\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").matcher(body);
        java.util.regex.Matcher key = java.util.regex.Pattern.compile("name=\"key\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").matcher(body);
        if (!token.find() || !uploadTokens.containsKey(token.group(1)) || !key.find()) {
            Map<String, Object> error = new HashMap<>();
            error.put("error", "bad token");
            StubServer.reply(e, 401, error);
            return;
        }
        uploaded.add(key.group(1));
        Map<String, Object> data = new HashMap<>();
        data.put("key", key.group(1));
        StubServer.reply(e, 200, data);
    }

    /** The content of the first part of a multipart body. */
    private static String part(String body) {
        int start = body.indexOf("\r\n\r\n");
        int end = body.indexOf("\r\n--", start + 4);
        return start < 0 || end < 0 ? "" : body.substring(start + 4, end);
    }
}
