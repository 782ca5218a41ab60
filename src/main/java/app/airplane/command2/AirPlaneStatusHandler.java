package app.airplane.command2;

import app.airplane.AirPlane;
import app.airplane.state.AirPlaneState;
import app.protocol.message.F8Frame;
import f.n.d.protocol.AirplaneCommander;

/**
 * Bound to channel 3, the RTK: it takes the RTK config (F8 setRtkConfig, 2) and keeps its base station, which the
 * F8 status then reports. Setup and start do nothing.
 */
public final class AirPlaneStatusHandler extends AirplaneCommander {

    public AirPlaneStatusHandler(AirPlane airPlane, AirPlaneState airPlaneState) {
        super(airPlane, airPlaneState);
        registerF8(2, getDefaultHandler());
    }

    /** The config after the command head: flags, source, then the station id big-endian; acknowledged. */
    @Override
    public byte[] handleF8(int suffix_type, int flag, F8Frame f8Frame, Object handle) {
        byte[] payload = f8Frame.getPayload();
        if (payload.length < 9) {
            return null;
        }
        getAirPlaneState().setStationId((payload[7] & 0xFF) << 8 | payload[8] & 0xFF);
        return new byte[]{0x01};
    }

    @Override
    public void start() {

    }

    @Override
    public void setup() {

    }

    @Override
    public int getChannel() {
        return 3;
    }
}
