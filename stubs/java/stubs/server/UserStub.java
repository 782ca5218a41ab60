package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the servers behind the "Me" page (app.network.api2.ApiServices), which cannot be had
 * here: the user's work statistics (GET /api/work/statistics/getMyStatistics, header token, replies
 * {status, message, data}) and the team's work totals (GET /api/team/work/groupByOrg?orgGuid=,
 * replies {success, code, msg, data}). Finished work is kept in memory per user guid and per team
 * guid; addWork records one job and the totals are summed from it on each request. Also the no-fly
 * server of the settings' no-fly manager (app.nofly.api.NoFlyApi): the area list page by page
 * (GET /api/nofly/area/list, only when the client's version is older) and the whitelist per access
 * id (GET /api/nofly/whitelist); putArea stores an area (NoFlyArea JSON) and raises the version.
 * Also the help documents (POST /api/help/doc/list, JSON UserHelpDocQueryBean): the kept documents
 * of the query's product and language whose title holds the key word, by weight; addDoc adds one.
 * Also the profile: the verified identity on record (GET /api/user/identification, putIdentity sets
 * it), a new avatar (multipart POST /api/user/avatar, served back under /api/user/avatars/) and
 * nickname (form POST /api/user/nickname), kept per user. And the app's releases per app key (GET
 * /api/app/version, {data, status_code, message}, data null when there is none; the package itself
 * under /api/app/apk/): putRelease adds one.
 */
public final class UserStub {
    private final AuthStub auth;
    private final Map<String, List<double[]>> userWork = new LinkedHashMap<>();
    private final Map<String, List<double[]>> teamWork = new LinkedHashMap<>();
    private final List<Map<String, Object>> areas = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> whiteLists = new LinkedHashMap<>();
    private long areaVersion;
    private final List<Map<String, Object>> docs = new ArrayList<>();
    private final Map<String, String[]> identities = new LinkedHashMap<>();
    private final Map<String, String> nicknames = new LinkedHashMap<>();
    private final Map<String, byte[]> avatars = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> releases = new LinkedHashMap<>();
    private final Map<String, byte[]> packages = new LinkedHashMap<>();
    private StubServer server;

    UserStub(AuthStub auth) {
        this.auth = auth;
    }

    void register(StubServer server) {
        this.server = server;
        server.route("/api/user/identification", this::identification);
        server.route("/api/user/avatar", this::avatar);
        server.route("/api/user/avatars/", this::avatarFile);
        server.route("/api/user/nickname", this::nickname);
        server.route("/api/app/version", this::version);
        server.route("/api/app/apk/", this::apk);
        server.route("/api/work/statistics/getMyStatistics", this::myStatistics);
        server.route("/api/team/work/groupByOrg", this::teamTotals);
        server.route("/api/nofly/area/list", this::areaPage);
        server.route("/api/nofly/whitelist", this::whiteList);
        server.route("/api/help/doc/list", this::helpDocs);
    }

    /** The real name and ID card number of a verified user. */
    public synchronized void putIdentity(String guid, String name, String idCard) {
        identities.put(guid, new String[]{name, idCard});
    }

    /** The nickname the user last set, or null. */
    public synchronized String nickname(String guid) {
        return nicknames.get(guid);
    }

    /** A release of the app under that key: the newest version code wins. */
    public synchronized void putRelease(String appKey, int versionCode, String versionName, byte[] apk) throws Exception {
        String uuid = java.util.UUID.randomUUID().toString().replace("-", "");
        packages.put(uuid, apk);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("apk_md5", String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(apk))));
        data.put("apk_url", server.url() + "/api/app/apk/" + uuid + ".apk");
        data.put("app_key", appKey);
        data.put("release_note", "");
        data.put("version_code", versionCode);
        data.put("version_name", versionName);
        data.put("version_uuid", uuid);
        Map<String, Object> last = releases.get(appKey);
        if (last == null || ((Number) last.get("version_code")).intValue() < versionCode) {
            releases.put(appKey, data);
        }
    }

    private synchronized void version(HttpExchange e) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", releases.get(StubServer.fields(e).get("appKey")));
        body.put("status_code", 200);
        body.put("message", "ok");
        StubServer.reply(e, 200, body);
    }

    private synchronized void apk(HttpExchange e) throws IOException {
        String name = e.getRequestURI().getPath().substring("/api/app/apk/".length());
        bytes(e, packages.get(name.replace(".apk", "")), "application/vnd.android.package-archive");
    }

    /** The caller's guid from header token; answers 401 and gives null when the token is not valid. */
    private String caller(HttpExchange e) throws IOException {
        String guid = auth.userOf(e.getRequestHeaders().getFirst("token"));
        if (guid == null) {
            StubServer.reply(e, 401, StubServer.result(4302, "token expired, please log in again", null));
        }
        return guid;
    }

    private synchronized void identification(HttpExchange e) throws IOException {
        String guid = caller(e);
        if (guid == null) {
            return;
        }
        String[] identity = identities.get(guid);
        if (identity == null) {
            StubServer.reply(e, 200, StubServer.result(404, "no verified identity on record", null));
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", identity[0]);
        data.put("id_card", identity[1].substring(0, 4) + "**********" + identity[1].substring(identity[1].length() - 4));
        StubServer.reply(e, 200, StubServer.result(200, "ok", data));
    }

    private synchronized void nickname(HttpExchange e) throws IOException {
        String guid = caller(e);
        if (guid == null) {
            return;
        }
        String name = StubServer.fields(e).get("nickname");
        if (name == null || name.trim().isEmpty()) {
            StubServer.reply(e, 200, StubServer.result(400, "nickname is empty", null));
            return;
        }
        nicknames.put(guid, name.trim());
        StubServer.reply(e, 200, StubServer.result(200, "ok", null));
    }

    /** The file of the multipart body's one part becomes the user's avatar. */
    private synchronized void avatar(HttpExchange e) throws IOException {
        String guid = caller(e);
        if (guid == null) {
            return;
        }
        byte[] body = e.getRequestBody().readAllBytes();
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.lastIndexOf("\r\n--");
        if (start < 4 || end < start) {
            StubServer.reply(e, 200, StubServer.result(400, "no image", null));
            return;
        }
        avatars.put(guid, java.util.Arrays.copyOfRange(body, start, end));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatar", server.url() + "/api/user/avatars/" + guid + "?v=" + System.nanoTime());
        StubServer.reply(e, 200, StubServer.result(200, "ok", data));
    }

    private synchronized void avatarFile(HttpExchange e) throws IOException {
        bytes(e, avatars.get(e.getRequestURI().getPath().substring("/api/user/avatars/".length())), "image/jpeg");
    }

    private static void bytes(HttpExchange e, byte[] bytes, String type) throws IOException {
        if (bytes == null) {
            StubServer.reply(e, 404, StubServer.result(404, "not found", null));
            return;
        }
        StubServer.send(e, 200, type, bytes);
    }

    public synchronized void putArea(Map<String, Object> area) {
        areas.removeIf(a -> a.get("id").equals(area.get("id")));
        areas.add(area);
        areaVersion++;
    }

    /** One help document (UserHelpDocListBeanItem JSON: title, url, product_uuid, language_code, weight...). */
    public synchronized void addDoc(Map<String, Object> doc) {
        docs.add(doc);
    }

    private synchronized void helpDocs(HttpExchange e) throws IOException {
        Map<?, ?> query = StubServer.GSON.fromJson(StubServer.body(e), Map.class);
        String word = query.get("key_word") == null ? "" : (String) query.get("key_word");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> doc : docs) {
            if (String.valueOf(((Number) query.get("product_id")).intValue()).equals(String.valueOf(doc.get("product_uuid")))
                    && query.get("doc_lang").equals(doc.get("language_code")) && ((String) doc.get("title")).contains(word)) {
                found.add(doc);
            }
        }
        found.sort((a, b) -> Integer.compare(((Number) b.get("weight")).intValue(), ((Number) a.get("weight")).intValue()));
        StubServer.reply(e, 200, StubServer.result(200, "ok", found));
    }

    public synchronized void putWhite(String accessId, Map<String, Object> white) {
        whiteLists.computeIfAbsent(accessId, k -> new ArrayList<>()).add(white);
    }

    private synchronized void areaPage(HttpExchange e) throws IOException {
        Map<String, String> f = StubServer.fields(e);
        int page = Integer.parseInt(f.getOrDefault("page", "1"));
        int size = Integer.parseInt(f.getOrDefault("size", "40"));
        boolean newer = areaVersion > Long.parseLong(f.getOrDefault("version", "0"));
        List<Map<String, Object>> all = newer ? areas : new ArrayList<>();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version", areaVersion);
        data.put("recordCount", all.size());
        data.put("pageCount", (all.size() + size - 1) / size);
        data.put("data", all.subList(Math.min((page - 1) * size, all.size()), Math.min(page * size, all.size())));
        StubServer.reply(e, 200, StubServer.result(200, "ok", data));
    }

    private synchronized void whiteList(HttpExchange e) throws IOException {
        String accessId = StubServer.fields(e).get("access_id");
        StubServer.reply(e, 200, StubServer.result(200, "ok", whiteLists.getOrDefault(accessId, new ArrayList<>())));
    }

    /** One finished job of the user, and of the team when teamGuid is not null: area in m², time in s. */
    public synchronized void addWork(String userGuid, String teamGuid, double areaSquareMetres, long seconds) {
        double[] work = {areaSquareMetres, seconds, System.currentTimeMillis()};
        userWork.computeIfAbsent(userGuid, k -> new ArrayList<>()).add(work);
        if (teamGuid != null) {
            teamWork.computeIfAbsent(teamGuid, k -> new ArrayList<>()).add(work);
        }
    }

    private synchronized void myStatistics(HttpExchange e) throws IOException {
        String guid = auth.userOf(e.getRequestHeaders().getFirst("token"));
        if (guid == null) {
            StubServer.reply(e, 401, StubServer.result(4302, "token expired, please log in again", null));
            return;
        }
        double area = 0;
        long time = 0;
        List<double[]> works = userWork.getOrDefault(guid, new ArrayList<>());
        for (double[] work : works) {
            area += work[0];
            time += (long) work[1];
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_complete_area_size", area);
        data.put("total_work_number", works.size());
        data.put("total_work_time", time);
        StubServer.reply(e, 200, StubServer.result(200, "ok", data));
    }

    /** The team's totals as one group; no work yet gives an empty list. */
    private synchronized void teamTotals(HttpExchange e) throws IOException {
        String team = StubServer.fields(e).get("orgGuid");
        List<double[]> works = teamWork.getOrDefault(team, new ArrayList<>());
        List<Map<String, Object>> groups = new ArrayList<>();
        if (!works.isEmpty()) {
            double area = 0;
            long time = 0;
            long first = Long.MAX_VALUE;
            long last = 0;
            for (double[] work : works) {
                area += work[0];
                time += (long) work[1];
                first = Math.min(first, (long) work[2]);
                last = Math.max(last, (long) work[2]);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("orgId", team.hashCode());
            group.put("allTime", time);
            group.put("minStartDate", first);
            group.put("maxStartDate", last);
            group.put("maxEndDate", last);
            group.put("groupNum", 1);
            group.put("groupWorkNum", works.size());
            group.put("areaSum", area);
            groups.add(group);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", "true");
        body.put("code", 200);
        body.put("msg", "ok");
        body.put("data", groups);
        StubServer.reply(e, 200, body);
    }
}
