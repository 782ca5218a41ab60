package app.airplane.command;

import app.airplane.AirPlane;
import app.airplane.state.AirPlaneState;
import f.n.d.protocol.AirplaneController;
import app.protocol.gateway.GatewayStatus;
import app.net.codec.ByteArrayBuilder;
import app.xap.XapFrame;

public final class TelemetryCommand extends AirplaneController {

    public TelemetryCommand(AirPlane airPlane, AirPlaneState airPlaneState) {
        super(airPlane, airPlaneState);
        registerCommand(1, emptyPayloadType());
        registerCommand(2, emptyPayloadType());
        registerCommand(4, emptyPayloadType());
        registerCommand(10, emptyPayloadType());
    }

    /** The SIM slot the link module prefers (1 or 2), which it also uses. */
    public int prioritySim = 1;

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
        // The gateway status (1), the mesh pairing (2: ParingResult 1, paired), the MAC (4) and the SIM
        // slots (10); any other type returns null.
        if (commandType == 1) {
            return this.buildFrame();
        } else if (commandType == 2) {
            return new byte[] {1};
        } else if (commandType == 4) {
            return mac;
        } else if (commandType == 10) {
            return sim(xapFrame.getContent());
        }

        return null;
    }

    /**
     * The SIM slots (DlsCommands 10; the byte after head and command): 3 asks for the slot in use
     * (CurrentSimResult: reserved, priority, card in use, the gateway's mnc and mcc), 1 or 2 makes
     * that slot preferred (PrioritySimResult: reserved, result 1).
     */
    public final byte[] sim(byte[] content) {
        int sim = content.length > 4 ? content[4] & 0xFF : 3;
        if (sim == 1 || sim == 2) {
            prioritySim = sim;
            return new byte[]{0, 1};
        }
        return new ByteArrayBuilder().writeUnsignedByte(0).writeUnsignedByte(prioritySim).writeUnsignedByte(prioritySim)
                .writeShort(1).writeShort(460).toByteArray();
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
