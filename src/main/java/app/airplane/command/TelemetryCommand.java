package app.airplane.command;

import app.airplane.AirPlane;
import app.airplane.state.AirPlaneState;
import f.n.d.protocol.AirplaneController;
import app.protocol.gateway.GatewayStatus;
import app.xap.XapFrame;

public final class TelemetryCommand extends AirplaneController {

    public TelemetryCommand(AirPlane airPlane, AirPlaneState airPlaneState) {
        super(airPlane, airPlaneState);
        registerCommand(1, emptyPayloadType());
        registerCommand(2, emptyPayloadType());
        registerCommand(4, emptyPayloadType());
    }

    /** The link module's MAC (DlsCommands.queryMac, MacResult's 6 bytes); the mesh address is made from its last three. */
    public byte[] mac = {2, 0, 0, 10, 0, 1};

    @Override
    public void onTick() {

    }

    @Override
    public void setup() {

    }

    @Override
    public byte[] handleXap(int commandType, int sequence, XapFrame xapFrame, Object params) {
        // The gateway status (1), the mesh pairing (2: ParingResult 1, paired) and the MAC (4); any other
        // type returns null.
        if (commandType == 1) {
            return this.buildFrame();
        } else if (commandType == 2) {
            return new byte[] {1};
        } else if (commandType == 4) {
            return mac;
        }

        return null;
    }

    public final byte[] buildFrame() {
        // A new GatewayStatus is built on each call and no field is set before its buffer is
        // taken.
        GatewayStatus status = new GatewayStatus();

        return status.getBuffer();
    }

    @Override
    public int getChannel() {
        return 4101;
    }
}
