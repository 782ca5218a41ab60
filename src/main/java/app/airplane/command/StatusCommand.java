package app.airplane.command;

import app.airplane.AirPlane;
import app.airplane.state.AirPlaneState;
import app.net.codec.ByteStream;
import app.protocol.BufferParsable;
import app.protocol.message2.TpsMissionPlan;
import app.protocol.message2.TpsMissionWayPoint2;
import app.xap.XapFrame;
import com.ralranix.session.protocol.nav.model.Nav3DRoute;
import com.ralranix.session.protocol.nav.model.Nav3DWayPoint;
import com.ralranix.session.protocol.nav.model.NavRangeInfo;
import f.n.d.protocol.AirplaneController;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel 0b0001000000000100 is 4100, the NAV (terrain) module; it also answers the obstacle radar's
 * info and status (0x201, 0x202). This command does no work in setup
 * or on tick. Its 3D map and 3D route are built from the mission the aircraft holds (the uploaded
 * TPS plan): the route is the plan's waypoints, the map range their bounding box. Without a plan
 * the map reads as not built (heartbeat 0, status 0).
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

    public StatusCommand(AirPlane airPlane, AirPlaneState airPlaneState) {
        super(airPlane, airPlaneState);
        for (int command : new int[]{0x201, 0x202, 0x401, 0x402, 0x403, 0x404, 0x405, 0x406, 0x407, 0x409}) {
            registerCommand(command, emptyPayloadType());
        }
        registerCommand(0x408, PageParam.class);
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
            case 0x405:
                return status(built);
            case 0x402:
            case 0x406:
                return progress(built);
            case 0x403:
            case 0x404:
                return status(true);
            case 0x407:
                return new ByteStream(8).writeUnsignedInt(route().size()).writeUnsignedInt(0).getData();
            case 0x408:
                return page((PageParam) parser);
            case 0x409:
                return range();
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
