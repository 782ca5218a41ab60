package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the team server of the user screens (app.network.api2.ApiServices.TeamApi), which
 * cannot be had here. The caller is the user of header token (an access token of AuthStub); every
 * reply is {success, code, msg, data}. Teams are kept in memory: the creator leads (role 1), members
 * join with an invitation code (the team card's QR text) or are added by the leader by phone (role
 * 2), and the leader removes members. Paths under /api/team/: org/list, org/createRootOrg,
 * org/{id}/update, org/{id}/users, org/{id}/joinCode, org/joinInfo, org/join, org/{id}/softDeleteUsers,
 * org/{id}/addUser, user/byPhone.
 */
public final class TeamStub {
    private final AuthStub auth;
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final Map<String, String> joinCodes = new LinkedHashMap<>();

    private static final class Team {
        String id;
        String name;
        String creator;
        final Map<String, String> roles = new LinkedHashMap<>();
    }

    TeamStub(AuthStub auth) {
        this.auth = auth;
    }

    void register(StubServer server) {
        server.route("/api/team/org/", this::org);
        server.route("/api/team/user/byPhone", this::userByPhone);
    }

    /** Makes a team led by that user; returns its id. */
    public synchronized String addTeam(String creatorGuid, String name) {
        Team team = new Team();
        team.id = UUID.randomUUID().toString().replace("-", "");
        team.name = name;
        team.creator = creatorGuid;
        team.roles.put(creatorGuid, "1");
        teams.put(team.id, team);
        return team.id;
    }

    /** A new invitation code of the team (the text of its team card's QR code). */
    public synchronized String invite(String teamId) {
        String code = UUID.randomUUID().toString().replace("-", "");
        joinCodes.put(code, teamId);
        return code;
    }

    /** The guids of the team's members, in joining order. */
    public synchronized List<String> members(String teamId) {
        Team team = teams.get(teamId);
        return team == null ? new ArrayList<>() : new ArrayList<>(team.roles.keySet());
    }

    private synchronized void org(HttpExchange e) throws IOException {
        String guid = auth.userOf(e.getRequestHeaders().getFirst("token"));
        if (guid == null) {
            reply(e, 401, 4302, "token expired, please log in again", null);
            return;
        }
        String[] path = e.getRequestURI().getPath().substring("/api/team/org/".length()).split("/");
        String action = path[path.length - 1];
        Team team = path.length > 1 ? teams.get(path[0]) : null;
        if (path.length > 1 && (team == null || !team.roles.containsKey(guid))) {
            reply(e, 200, 404, "no such team", null);
            return;
        }
        switch (action) {
            case "list": {
                List<Object> list = new ArrayList<>();
                teams.values().stream().filter(t -> t.roles.containsKey(guid)).forEach(t -> list.add(team(t, guid)));
                reply(e, 200, 200, "ok", list);
                break;
            }
            case "createRootOrg": {
                String name = body(e).get("orgName").getAsString();
                if (name.trim().isEmpty()) {
                    reply(e, 200, 400, "team name is empty", null);
                    return;
                }
                reply(e, 200, 200, "ok", team(teams.get(addTeam(guid, name)), guid));
                break;
            }
            case "update":
                if (!leads(e, team, guid)) return;
                team.name = body(e).get("orgName").getAsString();
                reply(e, 200, 200, "ok", team(team, guid));
                break;
            case "users": {
                List<Object> list = new ArrayList<>();
                team.roles.forEach((member, role) -> list.add(member(member, role)));
                reply(e, 200, 200, "ok", list);
                break;
            }
            case "joinCode":
                reply(e, 200, 200, "ok", invite(team.id));
                break;
            case "joinInfo":
            case "join": {
                Team joined = teams.get(joinCodes.getOrDefault(body(e).get("checkCode").getAsString(), ""));
                if (joined == null) {
                    reply(e, 200, 404, "invalid invitation code", null);
                } else if (action.equals("join")) {
                    joined.roles.putIfAbsent(guid, "2");
                    reply(e, 200, 200, "ok", true);
                } else {
                    AuthStub.Account creator = auth.account(joined.creator);
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("joinOrgName", joined.name);
                    info.put("creator", creator == null ? "" : creator.name);
                    info.put("phone", creator == null ? "" : creator.phone);
                    reply(e, 200, 200, "ok", info);
                }
                break;
            }
            case "softDeleteUsers":
                if (!leads(e, team, guid)) return;
                for (JsonElement user : body(e).getAsJsonArray("deleteUserList")) {
                    AuthStub.Account account = auth.account(idToGuid(user.getAsJsonObject().get("userId").getAsString()));
                    if (account != null && !account.guid.equals(team.creator)) {
                        team.roles.remove(account.guid);
                    }
                }
                reply(e, 200, 200, "ok", true);
                break;
            case "addUser": {
                if (!leads(e, team, guid)) return;
                JsonObject user = body(e);
                String added = user.get("xaGuid").getAsString();
                if (auth.account(added) == null) {
                    reply(e, 200, 404, "no such user", null);
                    return;
                }
                if (team.roles.containsKey(added)) {
                    reply(e, 200, 409, "already a member", false);
                    return;
                }
                team.roles.put(added, user.get("roleId").getAsString());
                reply(e, 200, 200, "ok", true);
                break;
            }
            default:
                reply(e, 404, 404, "no such path", null);
        }
    }

    private synchronized void userByPhone(HttpExchange e) throws IOException {
        if (auth.userOf(e.getRequestHeaders().getFirst("token")) == null) {
            reply(e, 401, 4302, "token expired, please log in again", null);
            return;
        }
        AuthStub.Account account = auth.account(StubServer.fields(e).getOrDefault("phone", ""));
        reply(e, 200, account == null ? 404 : 200, account == null ? "no user with this phone number" : "ok",
                account == null ? null : member(account.guid, "2"));
    }

    private boolean leads(HttpExchange e, Team team, String guid) throws IOException {
        if (!"1".equals(team.roles.get(guid))) {
            reply(e, 200, 403, "only the team leader may do this", null);
            return false;
        }
        return true;
    }

    private String idToGuid(String id) {
        for (Team team : teams.values()) {
            for (String guid : team.roles.keySet()) {
                AuthStub.Account account = auth.account(guid);
                if (account != null && String.valueOf(account.id).equals(id)) {
                    return guid;
                }
            }
        }
        return id;
    }

    private static Map<String, Object> team(Team team, String guid) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", team.id);
        map.put("orgName", team.name);
        map.put("roleId", team.roles.get(guid));
        map.put("creatorId", team.creator);
        return map;
    }

    private Map<String, Object> member(String guid, String role) {
        AuthStub.Account account = auth.account(guid);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", account == null ? guid : String.valueOf(account.id));
        map.put("xaGuid", guid);
        map.put("name", account == null ? "" : account.name);
        map.put("avatar", "");
        map.put("phone", account == null ? "" : account.phone);
        map.put("roleId", role);
        return map;
    }

    private static JsonObject body(HttpExchange e) throws IOException {
        return JsonParser.parseString(StubServer.body(e)).getAsJsonObject();
    }

    private static void reply(HttpExchange e, int http, int code, String msg, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", String.valueOf(code == 200));
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        StubServer.reply(e, http, body);
    }
}
