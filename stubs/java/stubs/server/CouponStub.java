package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the coupon, salesperson and wallet server (the app's CouponApi: /api/coupon/*,
 * /api/wallet/*; header "token"; replies {status, message, data}), which cannot be had here. State
 * lives in memory: consignment points (salespeople) by sn; each user's bound point; coupons a point
 * issued to a user (one per product); coupon codes printed on products (sn → money), each
 * activated once, adding to the coupon and the user's wallet; the wallet's balance and flows; the
 * bound WeChat account (binding needs the SMS code the auth stand-in sent to the phone). A
 * cash-out needs a bound WeChat account and at most the balance.
 */
public final class CouponStub {
    private final AuthStub auth;
    private final Map<String, Map<String, Object>> points = new LinkedHashMap<>();
    private final Map<String, String> bound = new LinkedHashMap<>();
    private final List<Map<String, Object>> coupons = new ArrayList<>();
    private final Map<String, Double> codes = new LinkedHashMap<>();
    private final List<Map<String, Object>> actives = new ArrayList<>();
    private final List<Map<String, Object>> subsidies = new ArrayList<>();
    private final Map<String, Double> balances = new LinkedHashMap<>();
    private final List<Map<String, Object>> flows = new ArrayList<>();
    private final Map<String, Map<String, Object>> wechat = new LinkedHashMap<>();

    CouponStub(AuthStub auth) {
        this.auth = auth;
    }

    void register(StubServer server) {
        server.route("/api/coupon/consignment/product_list", e -> withUser(e, this::boundPoints));
        server.route("/api/coupon/consignment/list", e -> withUser(e, this::boundPoints));
        server.route("/api/coupon/consignment/by_sn", e -> withUser(e, (u, q) -> points.get(q.get("sn"))));
        server.route("/api/coupon/consignment/bind", e -> withUser(e, this::bind));
        server.route("/api/coupon/consignment/unbind", e -> withUser(e, this::unbind));
        server.route("/api/coupon/list", e -> withUser(e, (u, q) -> page(filter(coupons, u, "consignment_point_guid", q.get("dealer_guid"), null), q)));
        server.route("/api/coupon/active_record", e -> withUser(e, (u, q) -> page(filter(actives, u, "product_sn", q.get("product_sn"), q.get("year_month")), q)));
        server.route("/api/coupon/active", e -> withUser(e, this::activate));
        server.route("/api/coupon/subsidy_record/detail", e -> withUser(e, (u, q) -> find(subsidies, u, q.get("guid"))));
        server.route("/api/coupon/subsidy_record", e -> withUser(e, (u, q) -> page(filter(subsidies, u, "product_sn", q.get("product_sn"), q.get("year_month")), q)));
        server.route("/api/wallet/withdraw_info", e -> withUser(e, this::withdrawInfo));
        server.route("/api/wallet/withdraw", e -> withUser(e, this::withdraw));
        server.route("/api/wallet/flow/detail", e -> withUser(e, (u, q) -> find(flows, u, q.get("guid"))));
        server.route("/api/wallet/flow", e -> withUser(e, (u, q) -> page(filter(flows, u, null, null, q.get("year_month")), q)));
        server.route("/api/wallet/wechat_user/bind", e -> withUser(e, this::bindWechat));
        server.route("/api/wallet/wechat_user/unbind", e -> withUser(e, (u, q) -> wechat.remove(u) == null ? fail("no WeChat account bound") : "unbound"));
        server.route("/api/wallet/wechat_user", e -> withUser(e, (u, q) -> wechat.get(u)));
    }

    /** A salesperson's consignment point, found by the sn of its QR code; returns its guid. */
    public synchronized String addConsignment(String sn, String name, String area, String phone) {
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("guid", UUID.randomUUID().toString());
        point.put("consignment_point_guid", UUID.randomUUID().toString());
        point.put("name", name);
        point.put("area", area);
        point.put("contact_phone", phone);
        point.put("sn", sn);
        point.put("bind_status", 0);
        points.put(sn, point);
        return (String) point.get("consignment_point_guid");
    }

    /** A coupon the point issued to the user for one product, worth total. */
    public synchronized void addCoupon(String userGuid, String pointGuid, String productSn, String productName, double total) {
        Map<String, Object> coupon = record(userGuid);
        coupon.put("consignment_point_guid", pointGuid);
        coupon.put("product_sn", productSn);
        coupon.put("product_name", productName);
        coupon.put("create_at", System.currentTimeMillis() / 1000);
        coupon.put("expire_at", "2099-12-31");
        coupon.put("can_active_money", total);
        coupon.put("got_money", 0.0);
        coupon.put("can_withdraw", 0.0);
        coupon.put("is_enable", 1);
        coupons.add(coupon);
    }

    /** A code printed on a product package: activating it once adds money to the coupon and wallet. */
    public synchronized void addCouponCode(String sn, double money) {
        codes.put(sn, money);
    }

    /** Binds the user to the point with that sn, as bind does. */
    public synchronized void bindUser(String userGuid, String sn) {
        bound.put(userGuid, (String) points.get(sn).get("consignment_point_guid"));
    }

    /** Adds money to the user's wallet, as a subsidy paid out does. */
    public synchronized void credit(String userGuid, double money) {
        balances.merge(userGuid, money, Double::sum);
    }

    /** Binds a WeChat account for cash-out, as bind does after the SMS check. */
    public synchronized void addWechatUser(String userGuid, String nickname) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("id", wechat.size() + 1);
        account.put("user_guid", userGuid);
        account.put("nickname", nickname);
        wechat.put(userGuid, account);
    }

    public synchronized double balance(String userGuid) {
        return balances.getOrDefault(userGuid, 0.0);
    }

    public synchronized List<Map<String, Object>> flows() {
        return new ArrayList<>(flows);
    }

    interface Handler {
        Object handle(String user, Map<String, String> query) throws Failure;
    }

    static final class Failure extends Exception {
        Failure(String message) {
            super(message);
        }
    }

    private static Object fail(String message) throws Failure {
        throw new Failure(message);
    }

    private synchronized void withUser(HttpExchange e, Handler handler) throws IOException {
        String user = auth.userOf(e.getRequestHeaders().getFirst("token"));
        if (user == null) {
            StubServer.reply(e, 401, StubServer.result(401, "token invalid", null));
            return;
        }
        try {
            StubServer.reply(e, 200, StubServer.result(200, "ok", handler.handle(user, StubServer.fields(e))));
        } catch (Failure f) {
            StubServer.reply(e, 200, StubServer.result(400, f.getMessage(), null));
        }
    }

    private static Map<String, Object> record(String userGuid) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", 0);
        item.put("guid", UUID.randomUUID().toString());
        item.put("owner_guid", userGuid);
        item.put("user_guid", userGuid);
        item.put("create_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        return item;
    }

    private List<Map<String, Object>> boundPoints(String user, Map<String, String> q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> point : points.values()) {
            if (point.get("consignment_point_guid").equals(bound.get(user))) {
                Map<String, Object> copy = new LinkedHashMap<>(point);
                copy.put("bind_status", 1);
                list.add(copy);
            }
        }
        return list;
    }

    private Object bind(String user, Map<String, String> q) throws Failure {
        Map<String, Object> point = points.get(q.get("sn"));
        if (point == null) {
            return fail("no such salesperson");
        }
        bound.put(user, (String) point.get("consignment_point_guid"));
        return boundPoints(user, q).get(0);
    }

    private Object unbind(String user, Map<String, String> q) throws Failure {
        if (q.get("guid") == null || !q.get("guid").equals(bound.get(user))) {
            return fail("not bound to this salesperson");
        }
        return bound.remove(user);
    }

    private Object activate(String user, Map<String, String> q) throws Failure {
        Double money = codes.remove(String.valueOf(q.get("coupon_sn")));
        Map<String, Object> coupon = null;
        for (Map<String, Object> c : filter(coupons, user, "product_sn", q.get("product_sn"), null)) {
            coupon = c;
        }
        if (money == null || coupon == null) {
            if (money != null) {
                codes.put(q.get("coupon_sn"), money);
            }
            return fail("invalid coupon code");
        }
        coupon.put("got_money", (Double) coupon.get("got_money") + money);
        Map<String, Object> active = record(user);
        active.put("coupon_sn", q.get("coupon_sn"));
        active.put("product_sn", q.get("product_sn"));
        active.put("money", money);
        active.put("active_at", active.get("create_at"));
        active.put("delete_at", 0);
        actives.add(active);
        Map<String, Object> subsidy = record(user);
        subsidy.put("product_sn", q.get("product_sn"));
        subsidy.put("money", money);
        subsidy.put("real_money", money);
        subsidies.add(subsidy);
        balances.merge(user, money, Double::sum);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", money);
        return data;
    }

    private Object withdrawInfo(String user, Map<String, String> q) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", String.format(Locale.ROOT, "%.2f", balance(user)));
        data.put("wechat_user", wechat.get(user));
        return data;
    }

    private Object withdraw(String user, Map<String, String> q) throws Failure {
        double money = Double.parseDouble(q.getOrDefault("money", "0"));
        if (wechat.get(user) == null) {
            return fail("no WeChat account bound");
        }
        if (money <= 0 || money > balance(user)) {
            return fail("more than the balance");
        }
        // No money is sent to the bound WeChat account here. The balance is lowered, and the flow
        // is recorded at once with status 1.
        balances.merge(user, -money, Double::sum);
        Map<String, Object> flow = record(user);
        flow.put("order_no", UUID.randomUUID().toString());
        flow.put("money", money);
        flow.put("type", 2);
        flow.put("status", 1);
        flow.put("nickname", wechat.get(user).get("nickname"));
        flows.add(flow);
        return flow;
    }

    private Object bindWechat(String user, Map<String, String> q) throws Failure {
        String code = q.get("verify_code");
        if (code == null || !code.equals(auth.smsCode(q.get("phone")))) {
            return fail("wrong verification code");
        }
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("id", wechat.size() + 1);
        account.put("open_id", q.get("code"));
        account.put("user_guid", user);
        account.put("nickname", "wx-" + q.get("phone"));
        wechat.put(user, account);
        return account;
    }

    /** The user's items whose key equals value (when given), made in the month (yyyy-MM, when given). */
    private static List<Map<String, Object>> filter(List<Map<String, Object>> items, String user, String key, String value, String month) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (user.equals(item.get("user_guid")) && (key == null || value == null || value.equals(item.get(key)))
                    && (month == null || month.isEmpty() || String.valueOf(item.get("create_at")).startsWith(month))) {
                list.add(item);
            }
        }
        return list;
    }

    private static Object find(List<Map<String, Object>> items, String user, String guid) throws Failure {
        for (Map<String, Object> item : items) {
            if (user.equals(item.get("user_guid")) && item.get("guid").equals(guid)) {
                return item;
            }
        }
        return fail("no such record");
    }

    /** Page (1-based) of page_size items: {recordCount, pageCount, data}. */
    private static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> q) {
        int page = Integer.parseInt(q.getOrDefault("page", "1")), size = Integer.parseInt(q.getOrDefault("page_size", "10"));
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordCount", all.size());
        data.put("pageCount", (all.size() + size - 1) / size);
        data.put("data", all.subList(from, Math.min(all.size(), from + size)));
        return data;
    }
}
