package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-ins for the servers of the market, data plan and work records parts (one file, one entry
 * in StubServer): records (RecordsStub) and traffic (TrafficStub).
 */
public final class MarketStub {
    public final RecordsStub records;
    public final TrafficStub traffic;

    MarketStub(AuthStub auth, DeviceStub device) {
        records = new RecordsStub(auth);
        traffic = new TrafficStub(device);
    }

    void register(StubServer server) {
        records.register(server);
        traffic.register(server);
    }

    /**
     * Stand-in for the work records server (app.network.api.WorkApi: /api/work/statistics/*,
     * /api/work/share/getParams; replies {status, message, data}), which cannot be had here. Each
     * user's work records live in memory as the JSON RecordItemBean reads (guid, land_name, start_time
     * and end_time in seconds, complete_area_size, border_gis_data; land_guid and serial_number pick
     * the land and UAV records); addWork puts one. Work logs are
     * grouped by day (start_day, seconds at the day's start, newest first) from start_day back; the
     * calendar counts records per day; a share link is made once per record and kept. The report
     * pages (app, share, statistics) are served here too (/records/report).
     */
    public static final class RecordsStub {
        private static final long DAY = 86400L;

        private final AuthStub auth;
        private final Map<String, List<JsonObject>> works = new LinkedHashMap<>();
        private final Map<String, String> shares = new LinkedHashMap<>();

        RecordsStub(AuthStub auth) {
            this.auth = auth;
        }

        void register(StubServer server) {
            server.route("/api/work/statistics/getMyWorkLogs", e -> workLogs(e, null));
            server.route("/api/work/statistics/getMyWorkCalendar", e -> calendar(e, null));
            server.route("/api/work/statistics/getMyLandWorkLogs", e -> workLogs(e, "land_guid"));
            server.route("/api/work/statistics/getMyLandWorkCalendar", e -> calendar(e, "land_guid"));
            server.route("/api/work/statistics/getMyEquipmentWorkLogs", e -> workLogs(e, "serial_number"));
            server.route("/api/work/statistics/getMyEquipmentWorkCalendar", e -> calendar(e, "serial_number"));
            server.route("/api/work/statistics/getMyFinishWorkCalendarList", e -> finishedMonths(e, null));
            server.route("/api/work/statistics/getMyLandFinishWorkCalendar", e -> finishedMonths(e, "land_guid"));
            server.route("/api/work/statistics/getMyFinishEquipmentWorkCalendar", e -> finishedMonths(e, "serial_number"));
            server.route("/api/work/share/getParams", this::share);
            server.route("/records/report", this::reportPage);
            server.route("/records/report/data", this::reportData);
        }

        /** Records one finished job of the user; work is RecordItemBean JSON and gets a guid if it has none. */
        public synchronized String addWork(String userGuid, JsonObject work) {
            if (!work.has("guid")) {
                work.addProperty("guid", UUID.randomUUID().toString());
            }
            works.computeIfAbsent(userGuid, k -> new ArrayList<>()).add(work);
            return work.get("guid").getAsString();
        }

        private String user(HttpExchange e) throws IOException {
            String user = auth.userOf(e.getRequestHeaders().getFirst("token"));
            if (user == null) {
                StubServer.reply(e, 401, StubServer.result(4302, "token expired, please log in again", null));
            }
            return user;
        }

        private static long dayOf(JsonObject work) {
            long start = work.get("start_time").getAsLong();
            return start - Math.floorMod(start, DAY);
        }

        private static long param(Map<String, String> q, String name, long fallback) {
            String value = q.get(name);
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
        }

        /** The user's works; with key (land_guid, serial_number), those whose field equals the query's. */
        private List<JsonObject> worksOf(String user, Map<String, String> q, String key) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject work : works.getOrDefault(user, new ArrayList<>())) {
                if (key == null || (work.has(key) && work.get(key).getAsString().equals(q.get(key)))) {
                    list.add(work);
                }
            }
            return list;
        }

        private synchronized void workLogs(HttpExchange e, String key) throws IOException {
            String user = user(e);
            if (user == null) {
                return;
            }
            Map<String, String> q = StubServer.fields(e);
            long until = param(q, "start_day", Long.MAX_VALUE);
            TreeMap<Long, List<JsonObject>> days = new TreeMap<>((a, b) -> Long.compare(b, a));
            for (JsonObject work : worksOf(user, q, key)) {
                if (dayOf(work) <= until) {
                    days.computeIfAbsent(dayOf(work), k -> new ArrayList<>()).add(work);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Long, List<JsonObject>> day : days.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("start_day", day.getKey());
                item.put("work_lists", day.getValue());
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("works", list);
            StubServer.reply(e, 200, StubServer.result(200, "ok", data));
        }

        private synchronized void calendar(HttpExchange e, String key) throws IOException {
            String user = user(e);
            if (user == null) {
                return;
            }
            Map<String, String> q = StubServer.fields(e);
            long from = param(q, "start_day", 0), to = param(q, "end_day", Long.MAX_VALUE);
            TreeMap<Long, Integer> counts = new TreeMap<>();
            for (JsonObject work : worksOf(user, q, key)) {
                if (dayOf(work) >= from && dayOf(work) <= to) {
                    counts.merge(dayOf(work), 1, Integer::sum);
                }
            }
            List<Map<String, Object>> days = new ArrayList<>();
            for (Map.Entry<Long, Integer> day : counts.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("start_day", day.getKey());
                item.put("work_number", day.getValue());
                days.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("calendar", days);
            StubServer.reply(e, 200, StubServer.result(200, "ok", data));
        }

        /**
         * The months with work, newest first, three a page (page_index from 1): count is the number
         * of months, each list item its year, month (from 1) and per-day counts as the calendar gives.
         */
        private synchronized void finishedMonths(HttpExchange e, String key) throws IOException {
            String user = user(e);
            if (user == null) {
                return;
            }
            Map<String, String> q = StubServer.fields(e);
            TreeMap<Integer, TreeMap<Long, Integer>> months = new TreeMap<>((a, b) -> Integer.compare(b, a));
            for (JsonObject work : worksOf(user, q, key)) {
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.setTimeInMillis(dayOf(work) * 1000);
                int month = c.get(java.util.Calendar.YEAR) * 12 + c.get(java.util.Calendar.MONTH);
                months.computeIfAbsent(month, k -> new TreeMap<>()).merge(dayOf(work), 1, Integer::sum);
            }
            int page = (int) param(q, "page_index", 1);
            List<Map<String, Object>> lists = new ArrayList<>();
            int index = 0;
            for (Map.Entry<Integer, TreeMap<Long, Integer>> month : months.entrySet()) {
                if (index++ / 3 != page - 1) {
                    continue;
                }
                List<Map<String, Object>> days = new ArrayList<>();
                for (Map.Entry<Long, Integer> day : month.getValue().entrySet()) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("start_day", day.getKey());
                    item.put("work_number", day.getValue());
                    days.add(item);
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("year", month.getKey() / 12);
                item.put("month", month.getKey() % 12 + 1);
                item.put("calendar", days);
                lists.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", months.size());
            data.put("lists", lists);
            StubServer.reply(e, 200, StubServer.result(200, "ok", data));
        }

        /**
         * The report site (ApiProvider's app, share and statistics pages, whose root the care page
         * hands on here): the route is read from the hash (#/app/guid?token=, #/share/share_guid,
         * #/statistics/personal/token, each also under v1/) and the records come from /records/report/data.
         */
        private void reportPage(HttpExchange e) throws IOException {
            String html = "<html><body><h3 id='title'>Work report</h3><ul id='works'></ul><script>"
                    + "var h=location.hash.split('?'),p=h[0].split('/').filter(x=>x&&x!='#'&&x!='v1'),q=new URLSearchParams(h[1]||'');"
                    + "var a=p[0]=='app'?'guid='+p[1]+'&token='+q.get('token'):p[0]=='share'?'share='+p[1]:'token='+p[2];"
                    + "if(p[0]=='statistics')document.getElementById('title').textContent='Work statistics';"
                    + "fetch('/records/report/data?'+a).then(r=>r.json()).then(r=>(r.data||[]).forEach(w=>{var li=document.createElement('li');"
                    + "li.textContent=w.land_name+' '+new Date(w.start_time*1000).toLocaleString()+' '+w.complete_area_size;"
                    + "document.getElementById('works').appendChild(li);}));</script></body></html>";
            StubServer.send(e, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        /** The records a report page shows: one by guid (with a valid token) or by share guid, or all of a token's user. */
        private synchronized void reportData(HttpExchange e) throws IOException {
            Map<String, String> q = StubServer.fields(e);
            String user = auth.userOf(q.get("token"));
            String guid = q.get("share") == null ? q.get("guid") : null;
            for (Map.Entry<String, String> share : shares.entrySet()) {
                if (share.getValue().equals(q.get("share"))) {
                    guid = share.getKey();
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> entry : works.entrySet()) {
                for (JsonObject work : entry.getValue()) {
                    boolean byGuid = guid != null && work.get("guid").getAsString().equals(guid) && (q.get("share") != null || user != null);
                    if (byGuid || (guid == null && q.get("share") == null && entry.getKey().equals(user))) {
                        list.add(work);
                    }
                }
            }
            StubServer.reply(e, 200, StubServer.result(200, "ok", list));
        }

        private synchronized void share(HttpExchange e) throws IOException {
            JsonObject query = StubServer.GSON.fromJson(StubServer.body(e), JsonObject.class);
            String guid = query == null || !query.has("work_guid") ? null : query.get("work_guid").getAsString();
            boolean known = false;
            for (List<JsonObject> list : works.values()) {
                for (JsonObject work : list) {
                    known |= work.get("guid").getAsString().equals(guid);
                }
            }
            if (!known) {
                StubServer.reply(e, 200, StubServer.result(404, "no such work record", null));
                return;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("share_guid", shares.computeIfAbsent(guid, k -> UUID.randomUUID().toString()));
            StubServer.reply(e, 200, StubServer.result(200, "ok", data));
        }
    }

    /**
     * Stand-in for the data plan shop (app.traffic.api.service.TrafficApi: /bi/v2/products,
     * /bi/v2/wechat/unifiedorders, /bi/v2/owner/orders; plain JSON replies, an IoT session in the
     * "session" header) and the device SIM data lookup (SearchApi: /api/equipment/home/searchRate,
     * {status, message, data}), which cannot be had here. Products are kept in memory (addProduct);
     * an order is made unpaid (status 2, placed, as the app's StatusText reads it) with a prepay id for WeChat Pay. No payment service runs
     * here: only markPaid, called by a test, pays an order, and a paid order adds its product's data
     * to the device's remaining data (so it is complete, status 0), kept and answered in KB (the unit the app reads). Orders name the
     * device (its IoT id), the data lookup asks by serial (the device stand-in gives its id) or, from
     * some callers, by the id itself.
     */
    public static final class TrafficStub {
        private final List<JsonObject> products = new ArrayList<>();
        private final Map<String, JsonObject> orders = new LinkedHashMap<>();
        private final Map<String, long[]> rates = new LinkedHashMap<>();
        private final DeviceStub device;
        private int nextProduct = 1;

        TrafficStub(DeviceStub device) {
            this.device = device;
        }

        void register(StubServer server) {
            server.route("/bi/v2/products", this::products);
            server.route("/bi/v2/debug/products", this::products);
            server.route("/bi/v2/wechat/unifiedorders", this::order);
            server.route("/bi/v2/wechat/debug/unifiedorders", this::order);
            server.route("/bi/v2/owner/orders", this::orders);
            server.route("/api/equipment/home/searchRate", this::rate);
            server.route("/bi/v2/owner/traffic_pools", this::pools);
        }

        /** Puts a data package on sale: value in bytes, money in yuan. */
        public synchronized int addProduct(String title, long value, double money) {
            JsonObject product = new JsonObject();
            product.addProperty("id", nextProduct++);
            product.addProperty("title", title);
            product.addProperty("description", title);
            product.addProperty("type", "NDT-TimeRent");
            product.addProperty("value", value);
            product.addProperty("money", money);
            product.addProperty("status", 1);
            product.addProperty("created_at", System.currentTimeMillis() / 1000);
            products.add(product);
            return product.get("id").getAsInt();
        }

        /** The orders made, oldest first. */
        public synchronized List<JsonObject> orders() {
            return new ArrayList<>(orders.values());
        }

        /** For tests only: the payment of this order went through. */
        public synchronized void markPaid(String sn) {
            JsonObject order = orders.get(sn);
            if (order != null && order.get("status").getAsInt() == 2) {
                order.addProperty("status", 0);
                order.addProperty("pay_time", System.currentTimeMillis() / 1000);
                String device = order.get("iot_id").getAsString();
                rates.computeIfAbsent(device, k -> new long[2])[0] += order.get("product_value").getAsLong() / 1024;
            }
        }

        private static boolean noSession(HttpExchange e) throws IOException {
            String session = e.getRequestHeaders().getFirst("session");
            if (session == null || session.isEmpty()) {
                StubServer.reply(e, 411, StubServer.result(411, "no iot session", null));
                return true;
            }
            return false;
        }

        private synchronized void products(HttpExchange e) throws IOException {
            if (noSession(e)) {
                return;
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("items", products);
            StubServer.reply(e, 200, list);
        }

        private synchronized void order(HttpExchange e) throws IOException {
            if (noSession(e)) {
                return;
            }
            JsonObject body = StubServer.GSON.fromJson(StubServer.body(e), JsonObject.class);
            JsonObject product = null;
            for (JsonObject p : products) {
                if (body != null && body.has("product_id") && p.get("id").getAsInt() == body.get("product_id").getAsInt()) {
                    product = p;
                }
            }
            if (product == null || !body.has("device_id")) {
                StubServer.reply(e, 400, StubServer.result(400, "no such product or device", null));
                return;
            }
            int count = body.has("count") ? body.get("count").getAsInt() : 1;
            String sn = "T" + System.currentTimeMillis() + orders.size();
            JsonObject order = new JsonObject();
            order.addProperty("sn", sn);
            order.addProperty("status", 2);
            order.addProperty("iot_id", body.get("device_id").getAsString());
            order.addProperty("product_id", product.get("id").getAsInt());
            order.addProperty("product_name", product.get("title").getAsString());
            order.addProperty("product_value", product.get("value").getAsLong() * count);
            order.addProperty("money", product.get("money").getAsDouble() * count);
            order.addProperty("type", product.get("type").getAsString());
            order.addProperty("pay_method", 1);
            order.addProperty("created_at", System.currentTimeMillis() / 1000);
            // The app's order bean (TrafficOrderItemBean) needs every member present.
            JsonObject erp = new JsonObject();
            erp.addProperty("erp_sn", "");
            erp.addProperty("operation_sn", "");
            order.add("erp", erp);
            order.addProperty("pay_sn", "");
            order.addProperty("transaction_id", "");
            order.addProperty("remark", "");
            order.add("detail", new JsonArray());
            orders.put(sn, order);
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("appid", body.has("appid") ? body.get("appid").getAsString() : "");
            pay.put("partnerid", "stub-merchant");
            pay.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("packageVal", "Sign=WXPay");
            pay.put("sign", Integer.toHexString((sn + pay.get("prepayid")).hashCode()));
            pay.put("sn", sn);
            StubServer.reply(e, 200, pay);
        }

        private synchronized void orders(HttpExchange e) throws IOException {
            if (noSession(e)) {
                return;
            }
            String path = e.getRequestURI().getPath();
            if (path.startsWith("/bi/v2/owner/orders/")) {
                JsonObject order = orders.get(path.substring("/bi/v2/owner/orders/".length()));
                StubServer.reply(e, order == null ? 404 : 200, order == null ? StubServer.result(404, "no such order", null) : order);
                return;
            }
            Map<String, String> q = StubServer.fields(e);
            int offset = q.get("offset") == null ? 0 : Integer.parseInt(q.get("offset"));
            int num = q.get("num") == null ? 20 : Integer.parseInt(q.get("num"));
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject order : orders.values()) {
                if ((q.get("device_id") == null || order.get("iot_id").getAsString().endsWith(q.get("device_id")))
                        && (q.get("type") == null || order.get("type").getAsString().equals(q.get("type")))) {
                    matching.add(order);
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("items", matching.subList(Math.min(offset, matching.size()), Math.min(offset + num, matching.size())));
            page.put("offset", offset);
            page.put("num", num);
            page.put("total", matching.size());
            StubServer.reply(e, 200, page);
        }

        private synchronized void rate(HttpExchange e) throws IOException {
            String sn = StubServer.fields(e).get("serial_number");
            String id = device.idOf(sn);
            long[] rate = rates.get("A" + (id == null ? sn : id));
            Map<String, Object> data = new LinkedHashMap<>();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("remain", rate == null ? 0 : rate[0] - rate[1]);
            r.put("used", rate == null ? 0 : rate[1]);
            r.put("expire_time", 0);
            data.put("rate", r);
            StubServer.reply(e, 200, StubServer.result(200, "ok", data));
        }

        /** The owner's pool (IotCloudApi.getTrafficPools): data bought and used over all devices. */
        private synchronized void pools(HttpExchange e) throws IOException {
            if (noSession(e)) {
                return;
            }
            long total = 0;
            long used = 0;
            for (long[] rate : rates.values()) {
                total += rate[0];
                used += rate[1];
            }
            Map<String, Object> pool = new LinkedHashMap<>();
            pool.put("pool_total", total);
            pool.put("user_used", used);
            StubServer.reply(e, 200, pool);
        }
    }
}
