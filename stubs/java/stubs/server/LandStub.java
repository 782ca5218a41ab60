package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the land server that LandManager syncs from, which cannot be had here: the personal
 * land API (app.net.api.land.LandApi: /api/land/home/*, /api/land/route/*, replies {status,
 * message, data}) and the team land API (app.net.api.land.TeamLandApi: /api/xsas/v3/..., replies
 * {success, code, msg, data}). Lands, routes and land groups live in memory as the JSON the app's
 * beans read (LandBean, RouteGisBean, LandGroupBean); putLand/putRoute/putGroup and deleteLand
 * change them and stamp the change time, which the incremental lists filter on. A personal land's
 * updated_at and route times are seconds, as the lists show them; team times (modifiedTime) milliseconds.
 */
public final class LandStub implements HttpHandler {
    private static final com.google.gson.Gson GSON = StubServer.GSON;

    /** One side's data: the user's own (personal) or one team's. */
    static final class Store {
        final Map<String, JsonObject> lands = new LinkedHashMap<>();
        final Map<String, Long> deletedLands = new LinkedHashMap<>();
        final Map<String, JsonObject> routes = new LinkedHashMap<>();
        final Map<String, Long> deletedRoutes = new LinkedHashMap<>();
        final Map<String, JsonObject> groups = new LinkedHashMap<>();
    }

    public final Store personal = new Store();
    /** Each team's store, by the team's id (the org-id header of the team requests). */
    private final Map<String, Store> teams = new LinkedHashMap<>();

    public synchronized Store team(String org) {
        return teams.computeIfAbsent(org, k -> new Store());
    }

    void register(StubServer server) {
        server.route("/api/land/", this);
        server.route("/api/xsas/v3/", this);
    }

    /** Adds or replaces a land (LandBean JSON with guid and gis_data) and stamps updated_at. */
    public synchronized void putLand(Store store, JsonObject land) {
        long now = System.currentTimeMillis();
        land.addProperty("updated_at", now / 1000);
        land.addProperty("modifiedTime", now);
        store.lands.put(land.get("guid").getAsString(), land);
        store.deletedLands.remove(land.get("guid").getAsString());
    }

    public synchronized void deleteLand(Store store, String guid) {
        if (store.lands.remove(guid) != null) {
            store.deletedLands.put(guid, System.currentTimeMillis());
        }
    }

    /** Adds or replaces a route (RouteGisBean JSON with guid and land_uid) and stamps update_at. */
    public synchronized void putRoute(Store store, JsonObject route) {
        route.addProperty("update_at", System.currentTimeMillis() / 1000);
        store.routes.put(route.get("guid").getAsString(), route);
    }

    public synchronized void deleteRoute(Store store, String guid) {
        if (store.routes.remove(guid) != null) {
            store.deletedRoutes.put(guid, System.currentTimeMillis() / 1000);
        }
    }

    /** Adds or replaces a land group (LandGroupBean JSON with id) and stamps modifiedTime. */
    public synchronized void putGroup(Store store, JsonObject group) {
        group.addProperty("modifiedTime", System.currentTimeMillis());
        store.groups.put(group.get("id").getAsString(), group);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = StubServer.fields(exchange);
        boolean teamApi = path.startsWith("/api/xsas/");
        Object data;
        try {
            synchronized (this) {
                String org = exchange.getRequestHeaders().getFirst("org-id");
                Object groupData = teamApi ? teamGroups(exchange.getRequestMethod(), path, StubServer.body(exchange), org) : NOT_FOUND;
                data = groupData != NOT_FOUND ? groupData : teamApi ? team(team(org), path, q) : personal(path, q);
            }
        } catch (RuntimeException e) {
            StubServer.reply(exchange, 500, teamApi ? teamResult(false, 500, String.valueOf(e), null) : StubServer.result(500, String.valueOf(e), null));
            return;
        }
        if (data == NOT_FOUND) {
            StubServer.reply(exchange, 404, teamApi ? teamResult(false, 404, "no such path: " + path, null) : StubServer.result(404, "no such path: " + path, null));
        } else {
            StubServer.reply(exchange, 200, teamApi ? teamResult(true, 200, "ok", data) : StubServer.result(200, "ok", data));
        }
    }

    private static final Object NOT_FOUND = new Object();

    private Object personal(String path, Map<String, String> q) {
        Store s = personal;
        switch (path) {
            case "/api/land/home/getMyLands": {
                List<JsonObject> changed = since(s.lands, "updated_at", num(q, "updated_at"));
                JsonObject page = page(changed, (int) num(q, "page_index"), (int) num(q, "page_size"), this::landDesc);
                page.addProperty("current_time", System.currentTimeMillis() / 1000);
                return page;
            }
            case "/api/land/home/getMyNearbyLands": {
                JsonArray lands = new JsonArray();
                for (JsonObject land : s.lands.values()) {
                    if (km(dbl(land, "center_lat"), dbl(land, "center_lng"), Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lng"))) <= Double.parseDouble(q.get("radius"))) {
                        lands.add(landDesc(land));
                    }
                }
                JsonObject data = new JsonObject();
                data.add("lands", lands);
                return data;
            }
            case "/api/land/home/detail":
                return detail(s.lands.get(q.get("land_guid")));
            case "/api/land/home/getDeleteLandGuids": {
                JsonObject data = new JsonObject();
                data.addProperty("current_time", System.currentTimeMillis());
                data.add("delete_land_guids", GSON.toJsonTree(deletedSince(s.deletedLands, num(q, "timestamp"))));
                return data;
            }
            default:
                return routes(s, path.replace("/api/land/route/", "/route/"), q);
        }
    }

    private Object team(Store s, String path, Map<String, String> q) {
        String tail = path.substring(path.lastIndexOf('/') + 1);
        if (path.equals("/api/xsas/v3/geoobj/agobject/listWithExtentByPage")) {
            String project = q.get("projectId");
            List<JsonObject> lands = new ArrayList<>();
            for (JsonObject land : since(s.lands, "modifiedTime", num(q, "modifyTime"))) {
                if (project == null || project.equals(str(land, "projectId"))) {
                    lands.add(simple(land, false));
                }
            }
            if ("true".equals(q.get("returnDelete"))) {
                for (String guid : deletedSince(s.deletedLands, num(q, "modifyTime"))) {
                    JsonObject gone = new JsonObject();
                    gone.addProperty("guid", guid);
                    lands.add(simple(gone, true));
                }
            }
            return GSON.toJsonTree(slice(lands, (int) num(q, "pageNo"), (int) num(q, "pageSize")));
        } else if (path.equals("/api/xsas/v3/geoobj/agobject/listCopyLog")) {
            return GSON.toJsonTree(copyLog.getOrDefault(q.get("fromGuid"), new ArrayList<>()));
        } else if (path.equals("/api/xsas/v3/ag/geoobj/agobject/getByGuid")) {
            return detail(s.lands.get(q.get("guid")));
        } else if (path.startsWith("/api/xsas/v3/geoobj/agobject/")) {
            for (JsonObject land : s.lands.values()) {
                if (tail.equals(str(land, "id"))) {
                    return detail(land);
                }
            }
            return null;
        } else if (path.equals("/api/xsas/v3/geoobj/project/listAllProject")) {
            return GSON.toJsonTree(s.groups.values());
        } else if (path.startsWith("/api/xsas/v3/ag/geoobj/project/")) {
            return s.groups.get(tail);
        } else if (path.equals("/api/xsas/v3/geoobj/object/groupProject")) {
            return nearbyGroups(s, q);
        } else if (path.startsWith("/api/xsas/v3/teamwork/land/route/detail/")) {
            q.put("guid", tail);
            return routes(s, "/route/detail", q);
        } else if (path.startsWith("/api/xsas/v3/teamwork/land/route/")) {
            return routes(s, path.replace("/api/xsas/v3/teamwork/land/route/", "/route/"), q);
        }
        return NOT_FOUND;
    }

    /* ===== Team land groups and copy to team (the land team part) =====
     * TeamLandApi's writes: create, rename and soft-delete a group (project), move lands into a
     * group, delete lands in a batch, copy a personal land into the team (and the log of a land's
     * copies: the teams it went to, createTime the copy's time); and the user's teams.
     * Groups keep their lands' box and
     * sums, as the app's LandGroupBean reads them. */
    private long nextTeamId = 900000;
    /** The teams (orgs) the user belongs to, as TeamBean JSON: id, orgName, deleted, createTime. */
    private final Map<String, JsonObject> orgs = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> copyLog = new LinkedHashMap<>();

    public synchronized void putOrg(String id, String name) {
        JsonObject org = new JsonObject();
        org.addProperty("id", id);
        org.addProperty("orgName", name);
        org.addProperty("deleted", false);
        org.addProperty("createTime", System.currentTimeMillis());
        orgs.put(id, org);
    }

    public synchronized void removeOrg(String id) {
        orgs.remove(id);
    }

    private Object teamGroups(String method, String path, String body, String org) {
        JsonObject in = !body.trim().startsWith("{") ? new JsonObject() : com.google.gson.JsonParser.parseString(body).getAsJsonObject();
        Store team = team(org);
        if (path.equals("/api/xsas/v3/ag/auth/org/user")) {
            return GSON.toJsonTree(orgs.values());
        }
        if (method.equals("POST") && path.equals("/api/xsas/v3/geoobj/project")) {
            JsonObject group = new JsonObject();
            group.addProperty("id", String.valueOf(++nextTeamId));
            group.add("projectName", in.get("projectName"));
            group.addProperty("projectType", 1);
            group.addProperty("deleted", false);
            group.addProperty("createTime", System.currentTimeMillis());
            putGroup(team, group);
            return regroup(team, group);
        } else if (method.equals("PUT") && path.equals("/api/xsas/v3/ag/geoobj/project")) {
            JsonObject group = team.groups.get(str(in, "id"));
            group.add("projectName", in.get("projectName"));
            putGroup(team, group);
            return group;
        } else if (method.equals("DELETE") && path.startsWith("/api/xsas/v3/ag/geoobj/project/softDelete/")) {
            JsonObject group = team.groups.get(path.substring(path.lastIndexOf('/') + 1));
            group.addProperty("deleted", true);
            putGroup(team, group);
            for (JsonObject land : new ArrayList<>(team.lands.values())) {
                if (str(group, "id").equals(str(land, "projectId"))) {
                    deleteLand(team, str(land, "guid"));
                }
            }
            return true;
        } else if (method.equals("PUT") && path.equals("/api/xsas/v3/ag/geoobj/agobject/moveOtherProject")) {
            String to = str(in, "toProjectId");
            for (JsonElement id : in.getAsJsonArray("moveIdList")) {
                JsonObject land = team.lands.get(id.getAsString());
                for (JsonObject each : team.lands.values()) {
                    land = land == null && id.getAsString().equals(str(each, "id")) ? each : land;
                }
                String from = str(land, "projectId");
                land.addProperty("projectId", to);
                putLand(team, land);
                if (from != null && team.groups.containsKey(from)) {
                    putGroup(team, regroup(team, team.groups.get(from)));
                }
            }
            putGroup(team, regroup(team, team.groups.get(to)));
            return true;
        } else if (method.equals("DELETE") && path.equals("/api/xsas/v3/geoobj/object/batch")) {
            for (JsonElement id : in.getAsJsonArray("idList")) {
                for (JsonObject land : new ArrayList<>(team.lands.values())) {
                    if (id.getAsString().equals(str(land, "id"))) {
                        deleteLand(team, str(land, "guid"));
                        if (str(land, "projectId") != null && team.groups.containsKey(str(land, "projectId"))) {
                            putGroup(team, regroup(team, team.groups.get(str(land, "projectId"))));
                        }
                    }
                }
            }
            return true;
        } else if (method.equals("POST") && path.equals("/api/xsas/v3/geoobj/agobject/copyFromPerson")) {
            JsonObject from = personal.lands.get(str(in, "fromGuid"));
            if (from == null) {
                throw new IllegalArgumentException("no land " + str(in, "fromGuid"));
            }
            JsonObject to = orgs.containsKey(org) ? orgs.get(org).deepCopy() : new JsonObject();
            to.addProperty("id", org);
            to.addProperty("createTime", System.currentTimeMillis());
            copyLog.computeIfAbsent(str(in, "fromGuid"), k -> new ArrayList<>()).add(to);
            JsonObject copy = from.deepCopy();
            String guid = str(in, "newGuid") == null || str(in, "newGuid").isEmpty() ? java.util.UUID.randomUUID().toString() : str(in, "newGuid");
            copy.addProperty("guid", guid);
            copy.addProperty("id", ++nextTeamId);
            if (copy.has("gis_data") && copy.get("gis_data").isJsonObject()) {
                copy.getAsJsonObject("gis_data").addProperty("guid", guid);
            }
            String project = str(in, "projectId");
            if (project != null && team.groups.containsKey(project)) {
                copy.addProperty("projectId", project);
                putLand(team, copy);
                putGroup(team, regroup(team, team.groups.get(project)));
            } else {
                copy.remove("projectId");
                putLand(team, copy);
            }
            JsonObject result = new JsonObject();
            result.addProperty("geoGuid", guid);
            result.addProperty("id", String.valueOf(nextTeamId));
            result.addProperty("deleted", false);
            return result;
        }
        return NOT_FOUND;
    }

    /** Sets a group's box, land count and area from the team lands in it. */
    private JsonObject regroup(Store team, JsonObject group) {
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180, area = 0;
        int count = 0;
        for (JsonObject land : team.lands.values()) {
            if (str(group, "id").equals(str(land, "projectId"))) {
                count++;
                area += dbl(land, "bound_area_size");
                minLat = Math.min(minLat, dbl(land, "center_lat"));
                maxLat = Math.max(maxLat, dbl(land, "center_lat"));
                minLng = Math.min(minLng, dbl(land, "center_lng"));
                maxLng = Math.max(maxLng, dbl(land, "center_lng"));
            }
        }
        group.addProperty("geoObjectSum", count);
        group.addProperty("geoObjectAreaSum", area);
        group.addProperty("minLat", count == 0 ? 0 : minLat);
        group.addProperty("maxLat", count == 0 ? 0 : maxLat);
        group.addProperty("minLng", count == 0 ? 0 : minLng);
        group.addProperty("maxLng", count == 0 ? 0 : maxLng);
        return group;
    }
    /* ===== end of the land team part ===== */

    private Object routes(Store s, String path, Map<String, String> q) {
        switch (path) {
            case "/route/getListForUser":
            case "/route/getListForLand": {
                String land = q.get("land_guid");
                List<JsonObject> routes = new ArrayList<>();
                for (JsonObject route : since(s.routes, "update_at", num(q, "updated_at"))) {
                    if (land == null || land.equals(str(route, "land_uid"))) {
                        routes.add(route);
                    }
                }
                JsonObject page = page(routes, (int) num(q, "page_index"), (int) num(q, "page_size"), this::routeDesc);
                page.add("deleted_route_guids", GSON.toJsonTree(land == null ? deletedSince(s.deletedRoutes, num(q, "updated_at")) : new ArrayList<>()));
                return page;
            }
            case "/route/detail": {
                JsonObject route = s.routes.get(q.get("guid"));
                if (route == null) {
                    throw new IllegalArgumentException("no route " + q.get("guid"));
                }
                JsonObject data = new JsonObject();
                data.add("gis_data", route);
                return data;
            }
            default:
                return NOT_FOUND;
        }
    }

    /** groupProject: groups whose box centre, and ungrouped lands whose centre, lie within distance (m) of extent "POINT(lng lat)". */
    private JsonArray nearbyGroups(Store team, Map<String, String> q) {
        String[] point = q.get("extent").replaceAll("[^0-9.\\- ]", "").trim().split(" +");
        double lng = Double.parseDouble(point[0]);
        double lat = Double.parseDouble(point[1]);
        double km = num(q, "distance") / 1000.0;
        JsonArray found = new JsonArray();
        for (JsonObject group : team.groups.values()) {
            if (!group.get("deleted").getAsBoolean() && km((dbl(group, "minLat") + dbl(group, "maxLat")) / 2, (dbl(group, "minLng") + dbl(group, "maxLng")) / 2, lat, lng) <= km) {
                found.add(groupDesc(str(group, "id"), str(group, "projectName"), 1, group.get("modifiedTime").getAsLong()));
            }
        }
        for (JsonObject land : team.lands.values()) {
            if (str(land, "projectId") == null && km(dbl(land, "center_lat"), dbl(land, "center_lng"), lat, lng) <= km) {
                found.add(groupDesc(str(land, "id"), str(land, "name"), 2, land.get("modifiedTime").getAsLong()));
            }
        }
        return found;
    }

    private static JsonObject groupDesc(String id, String name, int type, long modified) {
        JsonObject desc = new JsonObject();
        desc.addProperty("groupId", id);
        desc.addProperty("groupName", name);
        desc.addProperty("groupNum", 1);
        desc.addProperty("modifiedTime", modified);
        desc.addProperty("projectType", type);
        return desc;
    }

    private JsonObject landDesc(JsonObject land) {
        JsonObject desc = new JsonObject();
        for (String key : new String[]{"id", "guid", "name", "bound_area_size", "center_lat", "center_lng", "updated_at", "type"}) {
            if (land.has(key)) {
                desc.add(key, land.get(key));
            }
        }
        desc.add("bounds_area_size", land.get("bound_area_size"));
        JsonElement gis = land.get("gis_data");
        desc.add("created_at", gis != null && gis.isJsonObject() ? gis.getAsJsonObject().get("create_at") : null);
        return desc;
    }

    private JsonObject routeDesc(JsonObject route) {
        JsonObject desc = new JsonObject();
        desc.add("guid", route.get("guid"));
        desc.add("name", route.get("name"));
        desc.add("type", route.get("type"));
        desc.add("land_guid", route.get("land_uid"));
        desc.add("land_id", route.get("land_id"));
        desc.add("updated_at", route.get("update_at"));
        return desc;
    }

    private static JsonObject simple(JsonObject land, boolean deleted) {
        JsonObject simple = new JsonObject();
        simple.add("id", land.get("id"));
        simple.add("geoGuid", land.get("guid"));
        simple.add("modifiedTime", land.get("modifiedTime"));
        simple.addProperty("deleted", deleted);
        return simple;
    }

    private static JsonObject detail(JsonObject land) {
        if (land == null) {
            return null;
        }
        JsonObject detail = new JsonObject();
        detail.add("land", land);
        return detail;
    }

    private static List<JsonObject> since(Map<String, JsonObject> items, String timeKey, long since) {
        List<JsonObject> changed = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (item.get(timeKey).getAsLong() >= since) {
                changed.add(item);
            }
        }
        return changed;
    }

    private static List<String> deletedSince(Map<String, Long> deleted, long since) {
        List<String> guids = new ArrayList<>();
        for (Map.Entry<String, Long> entry : deleted.entrySet()) {
            if (entry.getValue() > since) {
                guids.add(entry.getKey());
            }
        }
        return guids;
    }

    /** One page (index from 1) of items as {lists, count} with count the total. */
    private static JsonObject page(List<JsonObject> items, int index, int size, java.util.function.Function<JsonObject, JsonObject> desc) {
        JsonArray lists = new JsonArray();
        for (JsonObject item : slice(items, index, size)) {
            lists.add(desc.apply(item));
        }
        JsonObject page = new JsonObject();
        page.add("lists", lists);
        page.addProperty("count", items.size());
        return page;
    }

    private static <T> List<T> slice(List<T> items, int index, int size) {
        int from = Math.max(0, (Math.max(index, 1) - 1) * size);
        return items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()));
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static long num(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null || v.isEmpty() || v.equals("null") ? 0 : Long.parseLong(v);
    }

    private static Map<String, Object> teamResult(boolean success, int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", success);
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }
}
