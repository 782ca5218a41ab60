package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the device service's device endpoints (app.device.api.DeviceApi on dservice.example,
 * /api/equipment/home/*), which cannot be had here. Devices that exist (made by putDevice, like a
 * factory's register; the app's emulated aircraft from the start) live in memory with their owner;
 * the user is the one whose access token,
 * issued by the auth stand-in, comes in header "token" (else status 4301). searchDeviceStatus
 * tells whether the user may add a serial, addDevice binds it to the user, getMyDevices lists the
 * user's devices, updateDevice renames one, deleteDevice unbinds it, getDeviceDetail shows it.
 * getUserByPhone finds a user; shareDevice lends one of the user's devices to the user with that
 * phone (until use_expire_at, 0: no end) and stopShareDevice takes it back; a lent device is
 * listed for both, with is_share set.
 * Replies {status, message, data}; a refusal is status 1001 (bound by the user), 1002 (bound by
 * another), 1005 (offline) or 1006 (no such device / not the user's).
 */
public final class DeviceStub implements HttpHandler {
    private final AuthStub auth;
    private final CareStub care;
    private final Map<String, Device> devices = new LinkedHashMap<>();

    static final class Device {
        String devId = UUID.randomUUID().toString().replace("-", "");
        String serialNumber;
        String model;
        String name;
        boolean online;
        String owner = "";
        long createdAt = -1;
        String sharedTo;
        long shareExpireAt;
        Integer production;
    }

    DeviceStub(AuthStub auth, CareStub care) {
        this.auth = auth;
        this.care = care;
        // The app's emulated aircraft, as its factory registered it (the IoT id the emulator answers for).
        putDevice("0000000000000", "UAV13", "P40", true);
        devices.get("0000000000000").devId = "AAAAAAAAAAAAA";
    }

    void register(StubServer server) {
        server.route("/api/equipment/home/", this);
    }

    /** Makes a device exist (unbound), e.g. putDevice("UAV1300000001", "UAV13", "P40", true). */
    public synchronized void putDevice(String serialNumber, String model, String name, boolean online) {
        Device device = new Device();
        device.serialNumber = serialNumber;
        device.model = model;
        device.name = name;
        device.online = online;
        devices.put(serialNumber, device);
    }

    /** Makes a device exist bound to the user with that guid, as if the user had added it. */
    public synchronized void putDevice(String serialNumber, String model, String name, String owner) {
        putDevice(serialNumber, model, name, true);
        devices.get(serialNumber).owner = owner;
        devices.get(serialNumber).createdAt = System.currentTimeMillis() / 1000;
    }

    /**
     * The factory's production status of a device that exists, answered in the status search's
     * production block (2 or 3: its care plan is bought before it is added; none once a care
     * order of the device is paid).
     */
    public synchronized void setProduction(String serialNumber, int status) {
        devices.get(serialNumber).production = status;
    }

    /** Lends the device to the user with that guid (no end), as if its owner had shared it. */
    public synchronized void lend(String serialNumber, String toGuid) {
        devices.get(serialNumber).sharedTo = toGuid;
    }

    /** The device's id (dev_id, the app's device id) of a serial, null when there is no such device. */
    synchronized String idOf(String serialNumber) {
        Device device = devices.get(serialNumber);
        return device == null ? null : device.devId;
    }

    /** The guid of the device's owner, "" when unbound, null when there is no such device. */
    public synchronized String ownerOf(String serialNumber) {
        Device device = devices.get(serialNumber);
        return device == null ? null : device.owner;
    }

    /** The guid of the user the device is lent to, null when it is not lent. */
    public synchronized String sharedTo(String serialNumber) {
        Device device = devices.get(serialNumber);
        return device == null ? null : device.sharedTo;
    }

    @Override
    public synchronized void handle(HttpExchange e) throws IOException {
        String path = e.getRequestURI().getPath().substring("/api/equipment/home/".length());
        String guid = auth.userOf(e.getRequestHeaders().getFirst("token"));
        if (guid == null) {
            StubServer.reply(e, 200, StubServer.result(4301, "access token invalid", null));
            return;
        }
        Map<String, String> q = StubServer.fields(e);
        if ("POST".equals(e.getRequestMethod())) {
            JsonObject body = StubServer.GSON.fromJson(StubServer.body(e), JsonObject.class);
            for (String key : body.keySet()) {
                q.put(key, body.get(key).isJsonNull() ? null : body.get(key).getAsString());
            }
        }
        Device device = devices.get(q.get("serial_number"));
        boolean mine = device != null && device.owner.equals(guid);
        switch (path) {
            case "getUserByPhone": {
                AuthStub.Account account = auth.account(q.get("phone"));
                Map<String, Object> data = new HashMap<>();
                data.put("user", account == null ? null : person(account, 0));
                reply(e, 200, "ok", data);
                return;
            }
            case "shareDevice": {
                AuthStub.Account to = auth.account(q.get("phone"));
                if (!mine || device.sharedTo != null) {
                    reply(e, 1006, "not your device or already shared", null);
                } else if (to == null || to.guid.equals(guid)) {
                    reply(e, 1007, "no such user", null);
                } else {
                    device.sharedTo = to.guid;
                    String expire = q.get("use_expire_at");
                    device.shareExpireAt = expire == null ? 0 : Long.parseLong(expire);
                    reply(e, 200, "ok", null);
                }
                return;
            }
            case "stopShareDevice": {
                if (!mine || device.sharedTo == null) {
                    reply(e, 1006, "not a device you shared", null);
                } else {
                    device.sharedTo = null;
                    reply(e, 200, "ok", null);
                }
                return;
            }
            case "searchDeviceStatus": {
                if (device == null) {
                    reply(e, 1006, "no such device", null);
                    return;
                }
                Map<String, Object> status = describe(device);
                status.put("owner_guid", device.owner);
                status.put("is_online", device.online);
                status.put("is_in_the_region", true);
                status.put("is_self_repeat_binding", mine);
                status.put("is_binding", !device.owner.isEmpty());
                status.put("can_create", device.owner.isEmpty() && device.online);
                if (device.production != null && care.orders(device.serialNumber).stream().noneMatch(o -> o.get("status").equals(1))) {
                    status.put("production", Map.of("status", device.production));
                }
                reply(e, 200, "ok", status);
                return;
            }
            case "addDevice": {
                if (device == null) {
                    reply(e, 1006, "no such device", null);
                } else if (!device.owner.isEmpty()) {
                    reply(e, mine ? 1001 : 1002, "device is bound", null);
                } else if (!device.online) {
                    reply(e, 1005, "device is offline", null);
                } else {
                    boolean first = device.createdAt < 0;
                    device.owner = guid;
                    device.createdAt = System.currentTimeMillis() / 1000;
                    String name = q.get("name");
                    if (name != null && !name.isEmpty()) {
                        device.name = name;
                    }
                    Map<String, Object> result = new HashMap<>();
                    result.put("gift_packs_5000", false);
                    result.put("first_active", first);
                    reply(e, 200, "ok", result);
                }
                return;
            }
            case "getMyDevices": {
                List<Object> lists = new ArrayList<>();
                for (Device d : devices.values()) {
                    if (d.owner.equals(guid) || guid.equals(d.sharedTo)) {
                        Map<String, Object> item = describe(d);
                        item.put("owner_guid", d.owner);
                        item.put("user_guid", guid);
                        item.put("created_at", d.createdAt);
                        item.put("is_lock", false);
                        item.put("is_share", d.sharedTo != null);
                        item.put("use_expire_at", d.shareExpireAt);
                        lists.add(item);
                    }
                }
                Map<String, Object> data = new HashMap<>();
                data.put("lists", lists);
                reply(e, 200, "ok", data);
                return;
            }
            case "updateDevice":
            case "deleteDevice":
            case "getDeviceDetail": {
                if (!mine && !(path.equals("getDeviceDetail") && device != null && guid.equals(device.sharedTo))) {
                    reply(e, 1006, "not your device", null);
                } else if (path.equals("updateDevice")) {
                    device.name = q.get("name");
                    reply(e, 200, "ok", null);
                } else if (path.equals("deleteDevice")) {
                    device.owner = "";
                    reply(e, 200, "ok", null);
                } else {
                    Map<String, Object> equipment = describe(device);
                    equipment.put("is_share", device.sharedTo != null);
                    AuthStub.Account owner = auth.account(device.owner);
                    AuthStub.Account taker = device.sharedTo == null ? null : auth.account(device.sharedTo);
                    equipment.put("owner", owner == null ? null : person(owner, device.shareExpireAt));
                    equipment.put("accept_user", taker == null ? null : person(taker, device.shareExpireAt));
                    Map<String, Object> data = new HashMap<>();
                    data.put("equipment", equipment);
                    reply(e, 200, "ok", data);
                }
                return;
            }
            default:
                StubServer.reply(e, 404, StubServer.result(404, "no such path: " + e.getRequestURI().getPath(), null));
        }
    }

    private static Map<String, Object> person(AuthStub.Account account, long expireAt) {
        Map<String, Object> user = new HashMap<>();
        user.put("guid", account.guid);
        user.put("name", account.name);
        user.put("phone", account.phone);
        user.put("avatar", "");
        user.put("use_expire_at", expireAt);
        return user;
    }

    private static Map<String, Object> describe(Device device) {
        Map<String, Object> item = new HashMap<>();
        item.put("dev_id", device.devId);
        item.put("serial_number", device.serialNumber);
        item.put("name", device.name);
        item.put("model", device.model);
        return item;
    }

    private static void reply(HttpExchange e, int status, String message, Object data) throws IOException {
        StubServer.reply(e, 200, StubServer.result(status, message, data));
    }
}
