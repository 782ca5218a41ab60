package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the auth server (com.ralranix.account.api.AuthApi: oauth2/token/*, app/home/*) and
 * the account server's internal-tester check (ApiCheckPermission: /app/user/check_permissions).
 * Users live in memory, keyed by phone. sms_code "sends" a code that tests read with smsCode(phone);
 * check_code trades it for a one-use ticket that reset_password, sms_login_new and sms_login_register_new take.
 * Errors answer HTTP 400/401 with {status, message}, the codes of ErrorMapper (4303 wrong login,
 * 4302 bad refresh token, 4305 no client credentials).
 */
public final class AuthStub {
    /** Token lifetime, seconds. */
    public long tokenSeconds = 7200;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, Account> accessTokens = new HashMap<>();
    private final Map<String, Account> refreshTokens = new HashMap<>();
    private long nextId = 1;

    static final class Account {
        long id;
        String guid;
        int icc;
        String phone;
        String password;
        String name;
        int identity;
        final Set<String> permissions = new HashSet<>();
    }

    /** Adds a user (identity 1: ID verified) and returns its guid. */
    public synchronized String addUser(int icc, String phone, String password, String name, int identity) {
        Account account = new Account();
        account.id = nextId++;
        account.guid = UUID.randomUUID().toString().replace("-", "");
        account.icc = icc;
        account.phone = phone;
        account.password = password;
        account.name = name;
        account.identity = identity;
        users.put(phone, account);
        return account.guid;
    }

    /** The last code sms_code sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Makes the user pass check_permissions for that permission (the internal-tester gate). */
    public synchronized void grant(String guid, String permission) {
        for (Account account : users.values()) {
            if (account.guid.equals(guid)) {
                account.permissions.add(permission);
            }
        }
    }

    /** Lets the user's access tokens expire: the servers refuse them from now on. */
    public synchronized void expire(String guid) {
        accessTokens.values().removeIf(account -> account.guid.equals(guid));
    }

    /** The guid of the user whose access token this is and still valid, or null. */
    public synchronized String userOf(String accessToken) {
        Account account = accessToken == null ? null : accessTokens.get(accessToken);
        return account == null ? null : account.guid;
    }

    /** The account whose guid or phone number this is, or null. */
    synchronized Account account(String guidOrPhone) {
        for (Account account : users.values()) {
            if (account.guid.equals(guidOrPhone) || account.phone.equals(guidOrPhone)) {
                return account;
            }
        }
        return null;
    }

    /** The identity (1: ID verified) of the user with that guid, or 0. */
    synchronized int identityOf(String guid) {
        for (Account account : users.values()) {
            if (account.guid.equals(guid)) {
                return account.identity;
            }
        }
        return 0;
    }

    void register(StubServer server) {
        server.route("/oauth2/token/access_token", e -> login(e));
        server.route("/oauth2/token/refresh_token", e -> refresh(e));
        server.route("/app/home/sms_code", e -> sendCode(e));
        server.route("/app/home/check_account_exist", e -> exists(e));
        server.route("/app/home/check_code", e -> checkCode(e));
        server.route("/app/home/sms_login_new", e -> smsLogin(e));
        server.route("/app/home/sms_login_register_new", e -> signUp(e));
        server.route("/app/home/reset_password", e -> resetPassword(e));
        server.route("/app/home/batchSearchByUserGuids", e -> batchSearch(e));
        server.route("/app/home/searchByPhone", e -> searchByPhone(e));
        server.route("/app/user/check_permissions", e -> checkPermissions(e));
    }

    private synchronized void login(HttpExchange e) throws IOException {
        if (!hasClient(e)) {
            return;
        }
        Map<String, String> f = StubServer.fields(e);
        Account account = users.get(f.get("username"));
        if (account == null || !account.password.equals(f.get("password"))) {
            StubServer.reply(e, 401, StubServer.result(4303, "wrong phone number or password", null));
            return;
        }
        ok(e, issue(account));
    }

    private synchronized void refresh(HttpExchange e) throws IOException {
        if (!hasClient(e)) {
            return;
        }
        Map<String, String> f = StubServer.fields(e);
        Account account = "refresh_token".equals(f.get("grant_type")) ? refreshTokens.remove(f.get("refresh_token")) : null;
        if (account == null) {
            StubServer.reply(e, 401, StubServer.result(4302, "refresh token invalid", null));
            return;
        }
        ok(e, issue(account));
    }

    private synchronized void sendCode(HttpExchange e) throws IOException {
        Map<String, String> f = StubServer.fields(e);
        String phone = f.get("phone");
        if (phone == null || phone.isEmpty()) {
            fail(e, "phone number missing");
            return;
        }
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        ok(e, null);
    }

    private synchronized void exists(HttpExchange e) throws IOException {
        Map<String, Object> data = new HashMap<>();
        data.put("exist", users.containsKey(StubServer.fields(e).get("phone")));
        ok(e, data);
    }

    private synchronized void checkCode(HttpExchange e) throws IOException {
        Map<String, String> f = StubServer.fields(e);
        if (!takeCode(f)) {
            fail(e, "verification code is wrong");
            return;
        }
        String ticket = UUID.randomUUID().toString();
        tickets.put(f.get("phone"), ticket);
        Map<String, Object> data = new HashMap<>();
        data.put("verify_code", ticket);
        ok(e, data);
    }

    private synchronized void smsLogin(HttpExchange e) throws IOException {
        Map<String, String> f = StubServer.fields(e);
        Account account = users.get(f.get("phone"));
        if (account == null) {
            StubServer.reply(e, 401, StubServer.result(4303, "no account for this phone number", null));
            return;
        }
        if (!takeCode(f) && !takeTicket(f)) {
            fail(e, "verification code is wrong");
            return;
        }
        ok(e, issue(account));
    }

    private synchronized void signUp(HttpExchange e) throws IOException {
        Map<String, String> f = StubServer.fields(e);
        String phone = f.get("phone");
        if (!takeTicket(f)) {
            fail(e, "verification code is wrong");
            return;
        }
        if (users.containsKey(phone)) {
            fail(e, "account already exists");
            return;
        }
        addUser(Integer.parseInt(f.get("icc")), phone, f.get("password"), f.get("name"), 0);
        ok(e, issue(users.get(phone)));
    }

    private synchronized void resetPassword(HttpExchange e) throws IOException {
        Map<String, String> f = StubServer.fields(e);
        Account account = users.get(f.get("phone"));
        if (account == null || !takeTicket(f)) {
            fail(e, "verification code is wrong");
            return;
        }
        account.password = f.get("password");
        accessTokens.values().removeIf(a -> a == account);
        refreshTokens.values().removeIf(a -> a == account);
        ok(e, null);
    }

    private synchronized void batchSearch(HttpExchange e) throws IOException {
        JsonObject body = JsonParser.parseString(StubServer.body(e)).getAsJsonObject();
        List<Map<String, Object>> found = new ArrayList<>();
        body.getAsJsonArray("user_guids").forEach(guid -> {
            for (Account account : users.values()) {
                if (account.guid.equals(guid.getAsString())) {
                    Map<String, Object> user = summary(account);
                    user.put("mobile", account.phone);
                    found.add(user);
                }
            }
        });
        Map<String, Object> data = new HashMap<>();
        data.put("users", found);
        ok(e, data);
    }

    private synchronized void searchByPhone(HttpExchange e) throws IOException {
        Account account = users.get(StubServer.fields(e).get("phone"));
        if (account == null) {
            ok(e, null);
            return;
        }
        Map<String, Object> user = summary(account);
        user.put("phone", account.phone);
        ok(e, user);
    }

    /** data: {permission: granted} for each permission of the JSON array asked for. */
    private synchronized void checkPermissions(HttpExchange e) throws IOException {
        if (!hasClient(e)) {
            return;
        }
        Map<String, String> f = StubServer.fields(e);
        Account account = null;
        for (Account a : users.values()) {
            if (a.guid.equals(f.get("user_uid"))) {
                account = a;
            }
        }
        JsonObject data = new JsonObject();
        for (com.google.gson.JsonElement permission : JsonParser.parseString(f.get("permissions")).getAsJsonArray()) {
            data.addProperty(permission.getAsString(), account != null && account.permissions.contains(permission.getAsString()));
        }
        ok(e, data);
    }

    private boolean takeCode(Map<String, String> f) {
        String code = smsCodes.get(f.get("phone"));
        if (code == null || !code.equals(f.get("verify_code"))) {
            return false;
        }
        smsCodes.remove(f.get("phone"));
        return true;
    }

    private boolean takeTicket(Map<String, String> f) {
        String ticket = tickets.get(f.get("phone"));
        if (ticket == null || !ticket.equals(f.get("verify_code"))) {
            return false;
        }
        tickets.remove(f.get("phone"));
        return true;
    }

    private Map<String, Object> issue(Account account) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, account);
        refreshTokens.put(refresh, account);
        Map<String, Object> token = summary(account);
        token.put("access_token", access);
        token.put("refresh_token", refresh);
        token.put("token", access);
        token.put("expire_in", System.currentTimeMillis() / 1000 + tokenSeconds);
        token.put("id", account.id);
        token.put("username", account.phone);
        token.put("mobile", account.phone);
        token.put("icc", String.valueOf(account.icc));
        token.put("identity", account.identity);
        return token;
    }

    private static Map<String, Object> summary(Account account) {
        Map<String, Object> user = new HashMap<>();
        user.put("guid", account.guid);
        user.put("name", account.name);
        user.put("avatar", "");
        return user;
    }

    /** The app sends its client id and secret as Basic auth; without them: 4305. */
    private static boolean hasClient(HttpExchange e) throws IOException {
        // Only the "Basic " prefix is checked. The client id and secret after it are never decoded
        // or compared, so any Basic header passes.
        String authorization = e.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.startsWith("Basic ")) {
            return true;
        }
        StubServer.reply(e, 401, StubServer.result(4305, "client authentication failed", null));
        return false;
    }

    private static void ok(HttpExchange e, Object data) throws IOException {
        StubServer.reply(e, 200, StubServer.result(200, "ok", data));
    }

    private static void fail(HttpExchange e, String message) throws IOException {
        StubServer.reply(e, 400, StubServer.result(400, message, null));
    }
}
