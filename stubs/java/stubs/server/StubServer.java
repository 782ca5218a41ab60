package stubs.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import app.endpoints.Backend;

/**
 * Stand-in for the app's HTTP backends, which cannot be had here: one HTTP server on this machine
 * (the JDK's com.sun.net.httpserver, 127.0.0.1), each API group in its own file in this package,
 * registering its paths. start(port) also sets the app's setting (system property "backend.url",
 * read on each request by app.endpoints.Backend) so that every client built by ApiBuilder calls this
 * server instead of the hosts the code names. Replies use the wrappers the app's beans expect
 * ({status, message, data}).
 */
public final class StubServer {
    public static final Gson GSON = new Gson();

    private static StubServer shared;

    public final HttpServer http;
    public final AuthStub auth = new AuthStub();
    public final IotSessionStub iot = new IotSessionStub(auth);
    public final LandStub land = new LandStub();
    public final LandImportStub landImport = new LandImportStub(land);
    public final HDMapStub hdMaps = new HDMapStub();
    public final LandShareStub landShares = new LandShareStub();
    public final UserStub user = new UserStub(auth);
    public final MissionRecordsStub missionRecords = new MissionRecordsStub();
    public final CareStub care = new CareStub();
    public final DeviceStub device = new DeviceStub(auth, care);
    public final MarketStub market = new MarketStub(auth, device);
    public final CouponStub coupon = new CouponStub(auth);
    public final TeamRecordsStub teamRecords = new TeamRecordsStub(auth);
    public final TeamStub team = new TeamStub(auth);
    public final FirmwareUpdateStub firmware = new FirmwareUpdateStub(auth);
    public final RtkStationStub rtkStations = new RtkStationStub();

    /** The file upload host's form uploads (POST /), when a part takes them; GET / is the care page. */
    HttpHandler uploads;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            if (uploads != null && "/".equals(exchange.getRequestURI().getPath()) && "POST".equals(exchange.getRequestMethod())) {
                uploads.handle(exchange);
            } else if ("/".equals(exchange.getRequestURI().getPath())) {
                care.page(exchange);
            } else {
                reply(exchange, 404, result(404, "no such path: " + exchange.getRequestURI().getPath(), null));
            }
        });
        auth.register(this);
        iot.register(this);
        land.register(this);
        new LandCommonStub(land).register(this);
        new LandSettingStub(land).register(this);
        landImport.register(this);
        hdMaps.register(this);
        landShares.register(this);
        user.register(this);
        missionRecords.register(this);
        device.register(this);
        market.register(this);
        coupon.register(this);
        care.register(this);
        teamRecords.register(this);
        team.register(this);
        firmware.register(this);
        rtkStations.register(this);
        new FaceVerifyStub(auth).register(this);
        new RoutePlanStub().register(this);
        new PosterStub().register(this);
        new SurveyStub(hdMaps).register(this);
        new IotCloudStub().register(this);
        new DsmStub(hdMaps).register(this);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
    }

    /** Starts on the port (0: a free one) and points the app's backends at it. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        System.setProperty(Backend.PROPERTY, server.url());
        return server;
    }

    /**
     * The one server of this process, for the tests and the start command: started on a free port
     * at first use with the demo user of main(), never stopped.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = withDemoUser(0);
        }
        System.setProperty(Backend.PROPERTY, shared.url());
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Runs the stand-in alone: java stubs.server.StubServer [port] (8080); one user 86 13800000000 / 123456. */
    public static void main(String[] args) throws Exception {
        System.out.println("stub server on " + withDemoUser(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
        Thread.currentThread().join();
    }

    private static StubServer withDemoUser(int port) throws IOException {
        StubServer server = start(port);
        server.auth.addUser(86, "13800000000", "123456", "demo", 1);
        return server;
    }

    /** One handler for a path; a handler's failure answers 500 with the error's text. */
    void route(String path, HttpHandler handler) {
        http.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (Throwable e) {
                reply(exchange, 500, result(500, String.valueOf(e), null));
            }
        });
    }

    /** The query's and the form body's fields, URL-decoded. */
    static Map<String, String> fields(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), fields);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body(exchange), fields);
        }
        return fields;
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** The app's wrapper: {status, message, data}. */
    static Map<String, Object> result(int status, String message, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", status);
        result.put("message", message);
        result.put("data", data);
        return result;
    }

    static void reply(HttpExchange exchange, int code, Object body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with the given bytes as the whole body. */
    static void send(HttpExchange exchange, int code, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
