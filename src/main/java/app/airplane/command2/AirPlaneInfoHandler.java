/*
 * Answers F8 requests on channel 1 by mapping each registered suffix type to a builder that
 * returns the reply bytes, or null for a type with no case. The constructor registers six suffix
 * types with the base commander's default handler, and handleF8 dispatches them with a switch.
 * Position reports read the shared AirPlaneState, and incoming positions write latitude, longitude
 * and, when a map projects them, x and y back into it. The handler's own state is idleMask:
 * startIdleTest sets it and buildEmpty reads it, so the power status follows the last idle-test
 * command.
 */
package app.airplane.command2;

import app.airplane.AirPlane;
import app.airplane.state.AirPlaneState;
import f.n.d.protocol.AirplaneCommander;
import app.geo.MercatorProjection;
import app.geo.PlanePoint;
import agri.battery.model.BatteryCell;
import app.net.codec.ByteArrayBuilder;
import app.protocol.message.BatteryInfoStatus;
import app.protocol.message.F8Frame;
import app.protocol.message.FlightResultStatus;
import app.protocol.message.MotorResult;
import app.protocol.message.ParamReply;

import com.ralranix.support.geo.LatLng;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Answers F8 requests on channel 1: position reports, battery acknowledgements, the power status,
 * the motors' idle test and incoming position updates.
 */
public final class AirPlaneInfoHandler extends AirplaneCommander {

    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);

    @Override
    public void setup() {

    }

    @Override
    public void start() {

    }

    @Override
    public int getChannel() {
        return 1;
    }

    public AirPlaneInfoHandler(AirPlane airPlane, AirPlaneState airPlaneState) {
        super(airPlane, airPlaneState);
        // Every suffix registered here has a case in handleF8: 0x14 is 20, 0x14 + 1 is 21, 0x14 +
        // 2 is 22 and 0x14 + 24 is 44.
        registerF8(4, getDefaultHandler());
        registerF8(0x14, getDefaultHandler());
        registerF8(16, getDefaultHandler());
        registerF8(0x14 + 1, getDefaultHandler());
        registerF8(0x14 + 2, getDefaultHandler());
        registerF8(0x14 + 24, getDefaultHandler());
    }

    @Override
    public byte[] handleF8(int suffix_type, int flag, F8Frame f8Frame, Object handle) {
        // A type with no case falls to default and gets null instead of a reply.
        switch (suffix_type) {
            case 4:
                return buildPosition(handle);
            case 0x14:
                return buildAck(handle);
            case 0x14 + 24:
                return applyPosition(f8Frame, handle);
            case 0x14 + 1:
                return buildEmpty(handle);
            case 0x14 + 2:
                return startIdleTest(f8Frame);
            case 16:
                return buildModules();
            default:
                return null;
        }
    }

    /**
     * The module list (page 1 of 1) the firmware check asks for: one module, type 12, use id 1.
     */
    public final byte[] buildModules() {
        // Fields not set here keep whatever BatteryCell starts with.
        BatteryCell module = new BatteryCell();
        module.type = 12;
        module.id = 1;
        module.useId = 1;
        // The reply is the byte 16, the byte 1, and then the module's own serialized bytes.
        return new ByteArrayBuilder().writeUnsignedByte(16).writeUnsignedByte(1).writeBytes(module.getBuffer()).toByteArray();
    }

    /**
     * Ignores the request and returns the same reply every time: the default status from
     * BatteryInfoStatus, with one battery at soc 500 and series 4, so it is written in the short
     * layout.
     */
    public final byte[] buildAck(Object rawRequest) {
        return BatteryInfoStatus.COMPANION.createDefault().getBuffer();
    }


    /**
     * 返回设备位置信息
     */
    public final byte[] buildPosition(Object handle) {
        final MercatorProjection map = getAirPlaneState().getMap();
        FlightResultStatus result = new FlightResultStatus();
        if (map != null) {
            // result is not used
            map.unprojectXY(getAirPlaneState().getX(), getAirPlaneState().getY());
        }
        // Degrees become an int of 1e-7 degrees, truncated toward zero, so 30.1234567 gives
        // 301234567; 180 degrees gives 1800000000, which still fits in an int.
        result.setLatitude((int) (getAirPlaneState().getLatitude() * Math.pow(10, 7)));
        result.setLongitude((int) (getAirPlaneState().getLongitude() * Math.pow(10, 7)));
        // Height, heading and speed lose their fractions in the cast, so a heading of 359.9 is
        // reported as 359.
        result.setHeight((int) getAirPlaneState().getHeight());
        result.setHeading((int) getAirPlaneState().getHeading());
        result.setGroundSpeed((int) getAirPlaneState().getSpeed());
        result.setFlightMode(getAirPlaneState().getControlMode());
        result.setStationId(getAirPlaneState().getStationId());
        // The flight status comes from the state number: state 4 reports 9 and any other state
        // reports 0.
        result.setFlightStatus(getAirPlaneState().getControllerFlightStatus());
        return result.getBuffer();
    }

    /** The motors idling in the idle test (F8Commands.idleTest, 22): one bit a motor, 0 when none runs. */
    private int idleMask;

    /** The power status (F8Commands.getPowerStatus, 21): each idling motor turns at its idle speed. */
    public final byte[] buildEmpty(Object handle) {
        MotorResult result = new MotorResult();
        for (int i = 0; i < 8; i++) {
            // Bit i of the mask drives motor i, so a mask of 0x05 puts motors 0 and 2 at 1000 and
            // the other six at 0.
            result.speed[i] = (idleMask >> i & 1) == 1 ? 1000 : 0;
        }
        return result.getBuffer();
    }

    /** Starts (or with 0 stops) the idle test of the motors in the mask, the byte after the command head; acknowledged. */
    public final byte[] startIdleTest(F8Frame f8Frame) {
        byte[] payload = f8Frame.getPayload();
        // The byte is masked to 0..255, and a payload of five bytes or fewer clears the mask,
        // which stops every motor in the power status.
        idleMask = payload.length > 5 ? payload[5] & 0xFF : 0;
        // The single byte 0x01 is the acknowledgement, and it is sent whatever the payload held.
        return new byte[]{0x01};
    }

    /**
     * 接收位置信息
     */
    public final byte[] applyPosition(F8Frame f8Frame, Object handle) {
        // The payload is parsed as a ParamReply; when it has no params, the state is left as it is
        // but the request is still acknowledged.
        ParamReply paramReply = new ParamReply(0, null);
        paramReply.setBuffer(f8Frame.getPayload());
        ParamReply.Params params = paramReply.getParams();
        if (params != null) {
            // Incoming coordinates are in 1e-6 degrees, so 30123456 becomes 30.123456, while
            // buildPosition reports them in 1e-7 degrees.
            LatLng latLng = new LatLng(params.getSubW() * 1e-06, params.getSubV() * 1e-06);
            final MercatorProjection map = getAirPlaneState().getMap();
            // With no map, only latitude and longitude are updated, and x and y keep their earlier
            // values.
            if (map != null) {
                PlanePoint planePoint = map.project(latLng);
                if (planePoint != null) {
                    // The planar point is stored before the degrees, and a throwable raised here
                    // is dropped so that latitude and longitude are still stored.
                    try {
                        getAirPlaneState().setX(planePoint.getX());
                        getAirPlaneState().setY(planePoint.getY());
                    } catch (Throwable t) {
                    }
                }
            }
            getAirPlaneState().setLatitude(latLng.getLatitude());
            getAirPlaneState().setLongitude(latLng.getLongitude());
        }
        return new byte[]{0x01};
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
