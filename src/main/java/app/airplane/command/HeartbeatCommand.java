package app.airplane.command;

import app.airplane.AirPlane;
import app.airplane.state.AirPlaneState;
import f.n.d.protocol.AirplaneController;
import app.xnet.XNetNodeReply;
import app.xnet.XNetStatus2;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.net.codec.ByteArrayBuilder;
import app.net.codec.ByteStream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class HeartbeatCommand extends AirplaneController {
    /** The apps the emulated aircraft runs (package, name, version), as the firmware check lists them. */
    public static final String APPS = "{\"app_list\":["
            + "{\"pkg_name\":\"xnet_fc\",\"app_name\":\"FC\",\"app_type\":1,\"version_code\":100,\"version_name\":\"1.0.0\"},"
            + "{\"pkg_name\":\"com.xa.app.flymap\",\"app_name\":\"FlyMap\",\"app_type\":1,\"version_code\":200,\"version_name\":\"2.0.0\"},"
            + "{\"pkg_name\":\"com.xa.app.tps\",\"app_name\":\"TPS\",\"app_type\":1,\"version_code\":164,\"version_name\":\"0.3.0.164\"}]}";

    /** Firmware transfer: 0 none, 1 downloading, 2 installing; progress in 0..1000, half a step per query. */
    private int transfer;
    private int progress;
    /** The apps it runs now: an install gives its package the version of the package file. */
    private final JsonObject apps = JsonParser.parseString(APPS).getAsJsonObject();
    /** The package file the last download fetched (its entry: package, version), null when none. */
    private JsonObject downloaded;

    public HeartbeatCommand(AirPlane airPlane, AirPlaneState airPlaneState) {
        super(airPlane, airPlaneState);
        for (int command : new int[]{0x0001, 0x0002, 0x0003, 0x0101, 0x0004, 0x0102, 0x0103, 0x0104, 0x0105}) {
            registerCommand(command, emptyPayloadType());
        }
        registerCommand(0x0102, ConfigCommand.Payload.class);
    }

    /**
     * 0x0001: the app's registration, taken (XNetRegisterResult: status 1, reserved, guid);
     * 0x0002: the heartbeat, status 1; 0x0003: the node list; 0x0101: the app list (content type 2,
     * JSON, as XNetAppList reads it; length; the JSON); 0x0004: the system status, idle; 0x0102 and
     * 0x0104 start the download of a package (fetched from the address the request ends with) and
     * its install (fid 1); 0x0103 and 0x0105 report their progress (status 1 running, 2 done, 3 a
     * failed download; 0 when that step is not running). A finished install puts the package's
     * version in the app list.
     */
    @Override
    public synchronized byte[] handleXap(int command, int flowId, app.xap.XapFrame xapFrame, Object payload) {
        if (command == 0x0001) {
            return new ByteArrayBuilder().writeShort(1).writeShort(0).writeBytes(new byte[16]).toByteArray();
        }
        if (command == 0x0002) {
            return new ByteArrayBuilder().writeShort(1).toByteArray();
        }
        if (command == 0x0003) {
            return XNetNodeReply.Companion.createDefault().getBuffer();
        }
        if (command == 0x0101) {
            byte[] json = apps.toString().getBytes(StandardCharsets.UTF_8);
            return new ByteArrayBuilder().writeUnsignedInt(2).writeUnsignedInt(json.length).writeBytes(json).toByteArray();
        }
        if (command == 0x0102 || command == 0x0104) {
            transfer = command == 0x0102 ? 1 : 2;
            progress = 0;
            if (command == 0x0102) {
                downloaded = fetch(((ConfigCommand.Payload) payload).stream);
            }
            return new ByteArrayBuilder().writeShort(1).writeShort(1).writeShort(0).writeShort(0).toByteArray();
        }
        if (command == 0x0103 || command == 0x0105) {
            int step = command == 0x0103 ? 1 : 2;
            int status = 0;
            if (transfer == step) {
                progress = Math.min(1000, progress + 500);
                status = step == 1 && downloaded == null ? 3 : progress == 1000 ? 2 : 1;
            }
            if (step == 2 && status == 2 && downloaded != null) {
                for (JsonElement app : apps.getAsJsonArray("app_list")) {
                    if (app.getAsJsonObject().get("pkg_name").equals(downloaded.get("pkg_name"))) {
                        app.getAsJsonObject().add("version_code", downloaded.get("version_code"));
                        app.getAsJsonObject().add("version_name", downloaded.get("version_name"));
                    }
                }
                downloaded = null;
            }
            ByteArrayBuilder reply = new ByteArrayBuilder().writeShort(1).writeShort(status).writeShort(0)
                    .writeShort(transfer == step ? progress : 0);
            return step == 1 ? reply.toByteArray() : reply.writeBytes(new byte[16]).writeShort(0).toByteArray();
        }
        XNetStatus2 status = new XNetStatus2();
        status.setSysTime(System.currentTimeMillis());
        return status.getBuffer();
    }

    /**
     * The package file at the address the download request (XNetInstallRequest: file id, name,
     * digest, the address's length, the address) ends with, read as its entry; null when it can't be had.
     */
    private static JsonObject fetch(ByteStream request) {
        try {
            request.skip(4 + 128 + 32);
            String address = new String(request.readBytes((int) request.readUnsignedInt()), StandardCharsets.UTF_8);
            try (java.io.InputStream in = new URL(address).openStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void setup() {

    }

    /**
     * Each tick sends the status first, as type 4, then the node list, as type 3. Random × 10
     * truncated to int gives a value from 0 to 9 for cpu, cpu temperature and memory.
     */
    @Override
    public void onTick() {
        XNetStatus2 status = new XNetStatus2();
        status.setSysTime(System.currentTimeMillis());
        int randomValue = (int)(Math.random() * (double)10);
        status.setCpu(randomValue);
        randomValue = (int)(Math.random() * (double)10);
        status.setCpuTemp(randomValue);
        randomValue = (int)(Math.random() * (double)10);
        status.setMemory(randomValue);
        this.getAirPlane().sendToServer(4, this.getChannel(), status.getBuffer());
        XNetNodeReply nodes = XNetNodeReply.Companion.createDefault();
        this.getAirPlane().sendToServer(3, this.getChannel(), nodes.getBuffer());
    }

    @Override
    public int getChannel() {
        return 1;
    }
}
