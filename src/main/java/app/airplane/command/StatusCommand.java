package app.airplane.command;

import app.airplane.AirPlane;
import app.airplane.state.AirPlaneState;
import app.net.codec.ByteStream;
import app.protocol.BufferParsable;
import app.protocol.message2.TpsMissionPlan;
import app.protocol.message2.TpsMissionWayPoint2;
import app.xap.XapFrame;
import com.google.protobuf.CodedInputStream;
import com.ralranix.emulator.devices.apps.Tps;
import com.ralranix.session.protocol.nav.model.Nav3DRoute;
import com.ralranix.session.protocol.nav.model.Nav3DWayPoint;
import com.ralranix.session.protocol.nav.model.NavRangeInfo;
import f.n.d.protocol.AirplaneController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Channel 0b0001000000000100 is 4100, the NAV (terrain) module; it also answers the obstacle radar's
 * info and status (0x201, 0x202). This command does no work in setup
 * or on tick. Its 3D map and 3D route are built from the mission the aircraft holds (the uploaded
 * TPS plan): the route is the plan's waypoints, the map range their bounding box. Without a plan
 * the map reads as not built (heartbeat 0, status 0). The terrain route's files come as the TPS
 * ones do (download 0x505 by uri, progress 0x503, load 0x601): a loaded field file (type 1) builds
 * the map, a loaded route file (type 2, the NAV route's protobuf points) becomes the 3D route.
 */
public final class StatusCommand extends AirplaneController {

    /** The page request of 0x408: index, then count, both big-endian shorts. */
    public static final class PageParam implements BufferParsable {
        public int index;
        public int count;

        @Override
        public void setBuffer(byte[] buffer) {
            index = ((buffer[0] & 0xff) << 8) | (buffer[1] & 0xff);
            count = ((buffer[2] & 0xff) << 8) | (buffer[3] & 0xff);
        }
    }

    /** The load of 0x601 (NavMissionLoadParam): type, reserved, 16-byte id, name length, 128-byte name. */
    public static final class LoadParam implements BufferParsable {
        public int type;
        public String name = "";

        @Override
        public void setBuffer(byte[] buffer) {
            ByteStream in = new ByteStream(buffer);
            type = in.readUnsignedShort();
            in.skip(18);
            int length = in.readUnsignedShort();
            name = new String(in.readBytes(length), StandardCharsets.US_ASCII);
        }
    }

    /** The files the module downloaded, by name; the last transfer's fid, status (1 running, 2 failed, 3 done) and name. */
    private final Map<String, byte[]> files = new HashMap<>();
    private volatile int transferFid;
    private volatile int transferStatus;
    private byte[] transferName = new byte[0];
    private volatile boolean fieldLoaded;
    private volatile List<Nav3DWayPoint> navRoute;

    public StatusCommand(AirPlane airPlane, AirPlaneState airPlaneState) {
        super(airPlane, airPlaneState);
        for (int command : new int[]{0x201, 0x202, 0x401, 0x402, 0x403, 0x404, 0x405, 0x406, 0x407, 0x409}) {
            registerCommand(command, emptyPayloadType());
        }
        registerCommand(0x408, PageParam.class);
        registerCommand(0x505, Tps.MissionDownloadParam.class);
        registerCommand(0x503, emptyPayloadType());
        registerCommand(0x601, LoadParam.class);
    }

    /** Fetches the file from the uri in the background and checks its MD5; answers fid, status 1, error, port. */
    private byte[] download(Tps.MissionDownloadParam param) {
        int fid;
        synchronized (files) {
            fid = ++transferFid;
            transferName = param.getFileName();
            transferStatus = 1;
        }
        String name = new String(param.getFileName(), StandardCharsets.US_ASCII);
        Thread fetch = new Thread(() -> {
            byte[] bytes = null;
            try (InputStream in = new URL(param.getUri()).openStream()) {
                byte[] read = in.readAllBytes();
                if (Arrays.equals(MessageDigest.getInstance("MD5").digest(read), param.getFileHash())) bytes = read;
            } catch (Exception e) {
                e.printStackTrace();
            }
            synchronized (files) {
                if (bytes != null) files.put(name, bytes);
                if (fid == transferFid) transferStatus = bytes != null ? 3 : 2;
            }
        }, "nav-download");
        fetch.setDaemon(true);
        fetch.start();
        return new ByteStream(8).writeShort(fid).writeShort(1).writeShort(0).writeShort(0).getData();
    }

    /** The transfer's progress (NavMissionUploadProgress): fid, status, error, type, progress, name. */
    private byte[] transfer() {
        byte[] name = transferName;
        return new ByteStream(12 + name.length).writeShort(transferFid).writeShort(transferStatus).writeShort(0)
                .writeShort(0).writeShort(transferStatus == 3 ? 100 : 0).writeShort(name.length).writeBytes(name).getData();
    }

    /** Loads a downloaded file: the field builds the map, the route becomes the 3D route; status 0 for a file not held. */
    private byte[] load(LoadParam param) {
        byte[] file;
        synchronized (files) {
            file = files.get(param.name);
        }
        if (file == null) return status(false);
        if (param.type == 1) {
            fieldLoaded = true;
            return status(true);
        }
        try {
            navRoute = routeOf(file);
            return status(true);
        } catch (IOException e) {
            return status(false);
        }
    }

    /** The route file's points (field 8, each a NavWaypoint: index, height, speed, latitude, longitude, flag, segment). */
    private static List<Nav3DWayPoint> routeOf(byte[] file) throws IOException {
        List<Nav3DWayPoint> route = new ArrayList<>();
        CodedInputStream in = CodedInputStream.newInstance(file);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            if (tag >>> 3 != 8) {
                in.skipField(tag);
                continue;
            }
            int[] values = new int[8];
            CodedInputStream point = in.readBytes().newCodedInput();
            for (int field = point.readTag(); field != 0; field = point.readTag()) {
                values[field >>> 3] = point.readInt32();
            }
            Nav3DWayPoint waypoint = new Nav3DWayPoint();
            waypoint.setIndex(values[1]);
            waypoint.setHeight(values[2]);
            waypoint.setLatitude(values[4]);
            waypoint.setLongitude(values[5]);
            waypoint.setFlag(values[6]);
            waypoint.setSegment(values[7]);
            route.add(waypoint);
        }
        return route;
    }

    @Override
    public void setup() {

    }

    @Override
    public void onTick() {

    }

    @Override
    public int getChannel() {
        return 0b0001000000000100;
    }

    private List<Nav3DWayPoint> route() {
        if (navRoute != null) return navRoute;
        List<Nav3DWayPoint> route = new ArrayList<>();
        TpsMissionPlan plan = airPlaneState.getFlightStatus();
        if (plan != null) {
            for (TpsMissionWayPoint2 from : plan.getWayPoints()) {
                Nav3DWayPoint point = new Nav3DWayPoint();
                point.setIndex(route.size());
                point.setSegment(from.segment);
                point.setFlag(from.flag);
                point.setLatitude(from.latitude);
                point.setLongitude(from.longitude);
                point.setHeight(from.height);
                route.add(point);
            }
        }
        return route;
    }

    /** heartbeat (0 idle), status (1 built), error, progress, reserved. */
    private static byte[] progress(boolean built) {
        return new ByteStream(12).writeUnsignedShort(0).writeUnsignedShort(built ? 1 : 0)
                .writeUnsignedShort(0).writeUnsignedShort(built ? 100 : 0).writeUnsignedInt(0).getData();
    }

    private static byte[] status(boolean ok) {
        return new ByteStream(4).writeUnsignedShort(ok ? 1 : 0).writeUnsignedShort(0).getData();
    }

    private byte[] page(PageParam param) {
        List<Nav3DWayPoint> route = route();
        int from = Math.min(route.size(), param.index * param.count);
        List<Nav3DWayPoint> points = new ArrayList<>(route.subList(from, Math.min(route.size(), from + param.count)));
        Nav3DRoute page = new Nav3DRoute();
        page.setIndex(param.index);
        page.setCount(points.size());
        page.setWaypoints(points);
        return page.getBuffer();
    }

    private byte[] range() {
        List<Nav3DWayPoint> route = route();
        List<NavRangeInfo.RangePoint> corners = new ArrayList<>();
        if (!route.isEmpty()) {
            long south = Long.MAX_VALUE, north = Long.MIN_VALUE, west = Long.MAX_VALUE, east = Long.MIN_VALUE;
            for (Nav3DWayPoint point : route) {
                south = Math.min(south, point.getLatitude());
                north = Math.max(north, point.getLatitude());
                west = Math.min(west, point.getLongitude());
                east = Math.max(east, point.getLongitude());
            }
            for (long[] corner : new long[][]{{south, west}, {south, east}, {north, east}, {north, west}}) {
                NavRangeInfo.RangePoint point = new NavRangeInfo.RangePoint();
                point.setLatitude(corner[0]);
                point.setLongitude(corner[1]);
                corners.add(point);
            }
        }
        ByteStream stream = new ByteStream(4 + 16 * corners.size()).writeUnsignedShort(corners.size()).writeUnsignedShort(0);
        for (NavRangeInfo.RangePoint point : corners) {
            stream.writeBytes(point.getBuffer());
        }
        return stream.getData();
    }

    @Override
    public byte[] handleXap(int command, int flowId, XapFrame xapFrame, Object parser) {
        boolean built = airPlaneState.getFlightStatus() != null;
        switch (command) {
            case 0x401:
                return status(built || fieldLoaded);
            case 0x405:
                return status(built || navRoute != null);
            case 0x402:
                return progress(built || fieldLoaded);
            case 0x406:
                return progress(built || navRoute != null);
            case 0x403:
            case 0x404:
                return status(true);
            case 0x407:
                return new ByteStream(8).writeUnsignedInt(route().size()).writeUnsignedInt(0).getData();
            case 0x408:
                return page((PageParam) parser);
            case 0x409:
                return range();
            case 0x505:
                return download((Tps.MissionDownloadParam) parser);
            case 0x503:
                return transfer();
            case 0x601:
                return load((LoadParam) parser);
            case 0x201:
                // The radar info (NavRadarInfo): one module, id 1, online (status 1), hardware and software 1.
                return new ByteStream(16).writeUnsignedInt(1).writeUnsignedShort(1).writeUnsignedShort(1)
                        .writeUnsignedInt(1).writeUnsignedInt(1).getData();
            case 0x202:
                // The radar status (NavRadarStatus): radar 1, no distances, no error.
                return new ByteStream(10).writeUnsignedInt(1).writeUnsignedShort(1).writeUnsignedShort(0)
                        .writeUnsignedShort(0).getData();
            default:
                return null;
        }
    }
}
