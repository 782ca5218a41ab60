package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the team work records server (the app's TeamRecordsApi: /api/xsas/v3/...; headers
 * "org-id" = the team guid and "Cookie" = "xa_token=" + access token; replies {success, code, msg, data}),
 * which cannot be had here. Each team's work groups (TeamRecordItemBean JSON plus the member's
 * userId; times in milliseconds) and members live in memory. works/list groups a team's works by
 * day (sortiesDateStr yyyy-MM-dd, newest first) within beginDate..endDate, for one member when
 * userId is given, a page of days at a time; selectWorkDaly sums them per day; a share code is made
 * once per team, object and date range, and kept; groupToDailyGeo gives a land group's works by day from
 * the works on its team lands (LandStub's). The H5 pages the team report and sand table show
 * are served here too (/h5/).
 */
public final class TeamRecordsStub {
    private final AuthStub auth;
    private final Map<String, List<Map<String, Object>>> works = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> members = new LinkedHashMap<>();
    private final Map<String, String> shares = new LinkedHashMap<>();
    private LandStub land;

    TeamRecordsStub(AuthStub auth) {
        this.auth = auth;
    }

    void register(StubServer server) {
        land = server.land;
        server.route("/api/xsas/v3/device/works/groupToDailyGeo", e -> withTeam(e, this::groupDaily));
        server.route("/api/xsas/v3/device/works/list", e -> withTeam(e, this::listWorks));
        server.route("/api/xsas/v3/ag/auth/org/user/list", e -> withTeam(e, (org, q) -> members.getOrDefault(org, new ArrayList<>())));
        server.route("/api/xsas/v3/device/works/getShareCode", e -> withTeam(e, (org, q) -> share(org, q.get("objectId"), q)));
        server.route("/api/xsas/v3/device/works/sandtable/getShareCode", e -> withTeam(e, (org, q) -> share(org, q.get("projectId") + "/" + q.get("geoObjectId"), q)));
        server.route("/api/xsas/v3/device/works/selectWorkDaly", e -> withTeam(e, this::daily));
        server.route("/h5/", this::page);
        server.route("/h5/works", this::pageWorks);
    }

    /** A member of the team (its guid); id is the member's user id the filters use. */
    public synchronized void addMember(String teamGuid, long id, String name) {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("id", id);
        member.put("name", name);
        member.put("realName", name);
        members.computeIfAbsent(teamGuid, k -> new ArrayList<>()).add(member);
    }

    /** One work group of a member on a land group, started and ended at the given milliseconds. */
    public synchronized void addWork(String teamGuid, long userId, String groupName, long start, long end, double area) {
        addWork(teamGuid, userId, Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000), groupName, start, end, area);
    }

    /** One work of a member on the team land whose id is landId (groupGeoId), started and ended at the given milliseconds. */
    public synchronized void addWork(String teamGuid, long userId, long landId, String groupName, long start, long end, double area) {
        Map<String, Object> work = new LinkedHashMap<>();
        work.put("userId", userId);
        work.put("projectType", 1);
        work.put("groupGeoId", landId);
        work.put("groupNum", 1);
        work.put("groupName", groupName);
        work.put("groupGeoNum", 1);
        work.put("sortiesDateStr", day(start));
        work.put("minStartTime", start);
        work.put("maxStartTime", start);
        work.put("maxEndTime", end);
        work.put("areaSum", area);
        works.computeIfAbsent(teamGuid, k -> new ArrayList<>()).add(work);
    }

    interface Handler {
        Object handle(String org, Map<String, String> query);
    }

    private static String day(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(millis));
    }

    private synchronized void withTeam(HttpExchange e, Handler handler) throws IOException {
        String cookie = e.getRequestHeaders().getFirst("Cookie");
        String token = cookie == null ? null : cookie.replaceFirst("^xa_token=", "");
        String org = e.getRequestHeaders().getFirst("org-id");
        Map<String, Object> body = new LinkedHashMap<>();
        if (auth.userOf(token) == null || org == null || org.isEmpty()) {
            body.put("code", 4302);
            body.put("msg", "token invalid");
            StubServer.reply(e, 200, body);
            return;
        }
        body.put("success", true);
        body.put("code", 200);
        body.put("msg", "ok");
        body.put("data", handler.handle(org, StubServer.fields(e)));
        StubServer.reply(e, 200, body);
    }

    /** The team's works in the query's range (and of its userId), by day, newest first. */
    private TreeMap<String, List<Map<String, Object>>> byDay(String org, Map<String, String> q) {
        long begin = Long.parseLong(q.getOrDefault("beginDate", "0"));
        long end = Long.parseLong(q.getOrDefault("endDate", String.valueOf(Long.MAX_VALUE)));
        String user = q.get("userId");
        TreeMap<String, List<Map<String, Object>>> days = new TreeMap<>((a, b) -> b.compareTo(a));
        for (Map<String, Object> work : works.getOrDefault(org, new ArrayList<>())) {
            long start = (Long) work.get("minStartTime");
            if (start >= begin && start <= end && (user == null || user.equals(String.valueOf(work.get("userId"))))) {
                days.computeIfAbsent((String) work.get("sortiesDateStr"), k -> new ArrayList<>()).add(work);
            }
        }
        return days;
    }

    private Object listWorks(String org, Map<String, String> q) {
        int page = Integer.parseInt(q.getOrDefault("pageNo", "1")), size = Integer.parseInt(q.getOrDefault("pageSize", "8"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> day : byDay(org, q).entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("sortiesDateStr", day.getKey());
            item.put("geoList", day.getValue());
            list.add(item);
        }
        int from = Math.min(list.size(), Math.max(0, (page - 1) * size));
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /**
     * A land group's (projectId) works by day, as LandWorkRecord JSON keyed by the day's start in the app's time
     * format (yyyy/MM/dd hh:mm:ss): the team's works in the range on the team lands of the group (groupGeoId = land id).
     */
    private Object groupDaily(String org, Map<String, String> q) {
        Map<String, com.google.gson.JsonObject> lands = new LinkedHashMap<>();
        synchronized (land) {
            for (com.google.gson.JsonObject each : land.team(org).lands.values()) {
                if (each.has("projectId") && each.get("projectId").getAsString().equals(q.get("projectId"))) {
                    lands.put(each.get("id").getAsString(), each);
                }
            }
        }
        TreeMap<String, List<Map<String, Object>>> days = new TreeMap<>((a, b) -> b.compareTo(a));
        SimpleDateFormat key = new SimpleDateFormat("yyyy/MM/dd 00:00:00", Locale.ROOT);
        for (List<Map<String, Object>> day : byDay(org, q).values()) {
            for (Map<String, Object> work : day) {
                com.google.gson.JsonObject on = lands.get(String.valueOf(work.get("groupGeoId")));
                if (on != null) {
                    Map<String, Object> record = new LinkedHashMap<>();
                    record.put("dateStr", work.get("sortiesDateStr"));
                    record.put("areaSum", work.get("areaSum"));
                    record.put("geoName", on.get("name").getAsString());
                    record.put("geoObjectId", on.get("guid").getAsString());
                    record.put("groupNum", work.get("groupGeoNum"));
                    record.put("groupWorkNum", work.get("groupNum"));
                    record.put("minStartDate", work.get("minStartTime"));
                    record.put("maxStartDate", work.get("maxStartTime"));
                    record.put("maxEndDate", work.get("maxEndTime"));
                    days.computeIfAbsent(key.format(new Date((Long) work.get("minStartTime"))), k -> new ArrayList<>()).add(record);
                }
            }
        }
        return days;
    }

    private Object daily(String org, Map<String, String> q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> day : byDay(org, q).entrySet()) {
            double area = 0;
            for (Map<String, Object> work : day.getValue()) {
                area += (Double) work.get("areaSum");
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("sortiesDateStr", day.getKey());
            item.put("geoNum", day.getValue().size());
            item.put("groupNum", day.getValue().size());
            item.put("groupWorkNum", day.getValue().size());
            item.put("areaSum", area);
            list.add(item);
        }
        return list;
    }

    /**
     * The team H5 site (TeamRecordsApi's h5 route, shown by the team report and sand table pages):
     * one page that reads its route from the hash (#/team/app/, #/sandtable/..., #/statistics/team/
     * with the team guid and token after it, or #/team/share/ and #/sandtable/entry/share/ with a
     * share code) and lists the team's work groups by day from /h5/works.
     */
    private void page(HttpExchange e) throws IOException {
        String html = "<html><body><h3 id='title'>Team work</h3><ul id='works'></ul><script>"
                + "var h=location.hash.split('?'),p=h[0].split('/'),q=new URLSearchParams(h[1]||''),s=p.indexOf('share'),i=p[2]=='entry'?4:3;"
                + "var a=s>0?'share='+p[s+1]:'team='+p[i]+'&token='+p[i+1]+(q.get('userId')?'&userId='+q.get('userId'):'');"
                + "document.getElementById('title').textContent=p[1]=='sandtable'?'Sand table':p[1]=='statistics'?'Statistics':'Team work report';"
                + "fetch('/h5/works?'+a).then(r=>r.json()).then(r=>(r.data||[]).forEach(w=>{var li=document.createElement('li');"
                + "li.textContent=w.sortiesDateStr+' '+w.groupName+' '+w.areaSum;document.getElementById('works').appendChild(li);}));"
                + "</script></body></html>";
        StubServer.send(e, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The works the page shows: a team's (its token must be valid; userId narrows it) or a share code's team. */
    private synchronized void pageWorks(HttpExchange e) throws IOException {
        Map<String, String> q = StubServer.fields(e);
        String org = q.get("team");
        if (q.get("share") != null) {
            org = null;
            for (Map.Entry<String, String> share : shares.entrySet()) {
                if (share.getValue().equals(q.get("share"))) {
                    org = share.getKey().substring(0, share.getKey().indexOf('/'));
                }
            }
        } else if (auth.userOf(q.get("token")) == null) {
            org = null;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", org == null ? 4302 : 200);
        List<Map<String, Object>> list = new ArrayList<>();
        if (org != null) {
            for (List<Map<String, Object>> day : byDay(org, q).values()) {
                list.addAll(day);
            }
        }
        body.put("data", list);
        StubServer.reply(e, 200, body);
    }

    private Object share(String org, String object, Map<String, String> q) {
        String key = org + "/" + object + "/" + q.get("beginDate") + "/" + q.get("endDate");
        return shares.computeIfAbsent(key, k -> UUID.randomUUID().toString().replace("-", ""));
    }
}
