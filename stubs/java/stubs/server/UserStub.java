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
 */
public final class UserStub {
    private final AuthStub auth;
    private final Map<String, List<double[]>> userWork = new LinkedHashMap<>();
    private final Map<String, List<double[]>> teamWork = new LinkedHashMap<>();
    private final List<Map<String, Object>> areas = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> whiteLists = new LinkedHashMap<>();
    private long areaVersion;
    private final List<Map<String, Object>> docs = new ArrayList<>();

    UserStub(AuthStub auth) {
        this.auth = auth;
    }

    void register(StubServer server) {
        server.route("/api/work/statistics/getMyStatistics", this::myStatistics);
        server.route("/api/team/work/groupByOrg", this::teamTotals);
        server.route("/api/nofly/area/list", this::areaPage);
        server.route("/api/nofly/whitelist", this::whiteList);
        server.route("/api/help/doc/list", this::helpDocs);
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
