package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the device care-plan H5 site (ServerUrls.serviceUrl, shown by CareActivity and
 * CareDetailActivity) and the pay server's unified order (WxPayApi: POST /order/app/unify), which
 * cannot be had here. The page lists the plans; "buy" makes an order here (POST /care/order, sn and
 * plan) and hands its number to the app's bridge (android.onPay); a refused buy hands android.onFail
 * the JSON the add-device failure page reads ({deviceId: the message}). The unified order answers the
 * WeChat pay parameters of a known, unpaid order; orders stay unpaid (billing stand-in): only a
 * test's own markPaid pays one. The guarantee page (#/guarantee) lists the device's paid plans.
 */
public final class CareStub {
    private final Map<String, Double> plans = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();

    CareStub() {
        plans.put("Care 1 year", 299.0);
        plans.put("Care 2 years", 499.0);
    }

    void register(StubServer server) {
        server.route("/care/order", this::order);
        server.route("/order/app/unify", this::unify);
        server.route("/care/orders", e -> StubServer.reply(e, 200, StubServer.result(200, "ok", orders(StubServer.fields(e).get("sn")))));
    }

    /** Makes an unpaid order for a plan of the device, as the page's buy button does; returns its number. */
    public synchronized String createOrder(String sn, String plan) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_no", UUID.randomUUID().toString().replace("-", ""));
        order.put("sn", sn);
        order.put("plan", plan);
        order.put("price", plans.get(plan));
        order.put("status", 0);
        orders.put((String) order.get("order_no"), order);
        return (String) order.get("order_no");
    }

    /** Marks an order paid; for tests only (no payment runs here). */
    public synchronized void markPaid(String orderNo) {
        orders.get(orderNo).put("status", 1);
    }

    public synchronized List<Map<String, Object>> orders(String sn) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : orders.values()) {
            if (sn == null || sn.equals(order.get("sn"))) {
                list.add(new LinkedHashMap<>(order));
            }
        }
        return list;
    }

    private synchronized void order(HttpExchange e) throws IOException {
        Map<String, String> q = StubServer.fields(e);
        if (!plans.containsKey(q.get("plan"))) {
            StubServer.reply(e, 200, StubServer.result(404, "no such plan", null));
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_no", createOrder(q.get("sn"), q.get("plan")));
        StubServer.reply(e, 200, StubServer.result(200, "ok", data));
    }

    private synchronized void unify(HttpExchange e) throws IOException {
        Map<String, Object> order = orders.get(StubServer.fields(e).get("order_no"));
        if (order == null || !Integer.valueOf(0).equals(order.get("status"))) {
            StubServer.reply(e, 200, StubServer.result(400, order == null ? "no such order" : "order already paid", null));
            return;
        }
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("appId", "WECHAT_APP_ID");
        pay.put("mchId", "stub-merchant");
        pay.put("prepayId", "prepay-" + order.get("order_no"));
        pay.put("packageVal", "Sign=WXPay");
        pay.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.put("signType", "MD5");
        pay.put("paySign", Integer.toHexString(pay.hashCode()));
        StubServer.reply(e, 200, StubServer.result(200, "ok", pay));
    }

    /** The H5 page (the site's root): plans with buy buttons, and the device's paid plans. */
    void page(HttpExchange e) throws IOException {
        StringBuilder html = new StringBuilder("<html><body><h3>Care plans</h3><ul>");
        for (Map.Entry<String, Double> plan : plans.entrySet()) {
            html.append("<li>").append(plan.getKey()).append(" ").append(plan.getValue())
                    .append(" <button onclick=\"buy('").append(plan.getKey()).append("')\">Buy</button></li>");
        }
        html.append("</ul><h3>Paid</h3><ul id='paid'></ul><script>")
                // The work report pages share this site's root: their routes go on to the records stand-in.
                .append("if(/^#\\/(app|share|statistics)\\//.test(location.hash))location.replace('/records/report'+location.hash);")
                .append("var q=new URLSearchParams(location.hash.split('?')[1]||'');")
                .append("function buy(p){fetch('/care/order',{method:'POST',headers:{'Content-Type':'application/x-www-form-urlencoded'},")
                .append("body:'sn='+encodeURIComponent(q.get('sn'))+'&plan='+encodeURIComponent(p)}).then(r=>r.json())")
                .append(".then(r=>{if(r.status==200)android.onPay(r.data.order_no);else android.onFail(JSON.stringify({deviceId:r.message}));});}")
                .append("function paySuccess(){location.reload();}")
                .append("fetch('/care/orders?sn='+encodeURIComponent(q.get('sn'))).then(r=>r.json()).then(r=>r.data.filter(o=>o.status==1)")
                .append(".forEach(o=>{var li=document.createElement('li');li.textContent=o.plan;document.getElementById('paid').appendChild(li);}));")
                .append("</script></body></html>");
        StubServer.send(e, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }
}
