package app.airplane.command;

import app.airplane.AirPlane;
import app.airplane.state.AirPlaneState;
import f.n.d.protocol.AirplaneController;
import app.protocol.gateway.GatewayStatus;
import app.xap.XapFrame;

public final class TelemetryCommand extends AirplaneController {

    public TelemetryCommand(AirPlane airPlane, AirPlaneState airPlaneState) {
        super(airPlane, airPlaneState);
    }

    @Override
    public void onTick() {

    }

    @Override
    public void setup() {

    }

    @Override
    public byte[] handleXap(int commandType, int sequence, XapFrame xapFrame, Object params) {
        // Only command type 1 gets a reply. Any other type returns null.
        if (commandType == 1) {
            return this.buildFrame();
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
