package app.airplane.command;

import app.airplane.AirPlane;
import app.airplane.state.AirPlaneState;
import f.n.d.protocol.AirplaneController;
import app.spray.message.SprayCommandResult2;
import app.spray.message.SprayErrorsMessage2;
import app.spray.message.SprayMissionLoadResult2;
import app.spray.message.SprayStatusMessage2;
import app.spray.message.SpraySystemConfig2;
import app.spray.message.SpraySystemInfo2;
import app.spray.message.SpraySystemParam2;
import app.xap.XapFrame;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Replies with a status-1 result to every handled command type. On every tick it pushes five
 * freshly built spray messages on its channel.
 */
public final class ConfigCommand extends AirplaneController {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public ConfigCommand(AirPlane airPlane, AirPlaneState airPlaneState) {
        super(airPlane, airPlaneState);

        // Only 513 is registered in this constructor.
        this.registerCommand(513, this.getXapHandler());
    }

    @Override
    public byte[] handleXap(int commandType, int sequence, XapFrame xapFrame, Object params) {
        byte[] reply;
        // Types 1072, 1281 and 1537 share one reply builder. Any unlisted type returns null.
        switch (commandType) {
            case 513:
                reply = this.buildStatusReply(params);
                break;
            case 1072:
            case 1281:
            case 1537:
                reply = this.buildAckReply(params);
                break;
            case 1025:
                reply = this.buildModeReply(params);
                break;
            default:
                reply = null;
        }

        return reply;
    }

    /**
     * The argument is never read, so status 1 is returned whatever the request holds.
     */
    public final byte[] buildStatusReply(Object reply) {
        SprayMissionLoadResult2 status = new SprayMissionLoadResult2();
        status.setStatus(1);
        return status.getBuffer();
    }

    public final byte[] buildModeReply(Object reply) {
        SprayCommandResult2 status = new SprayCommandResult2();
        status.setStatus(1);
        return status.getBuffer();
    }

    /**
     * Builds the same reply as buildModeReply: a SprayCommandResult2 with status 1.
     */
    public final byte[] buildAckReply(Object reply) {
        SprayCommandResult2 status = new SprayCommandResult2();
        status.setStatus(1);
        return status.getBuffer();
    }

    @Override
    public void setup() {

    }

    @Override
    public void onTick() {
        // Sends messages in the order 1793, 1794, 1795, 32769, 32770. Only the result of setStatus
        // is set by this class; these message objects go out with no fields set here.
        SpraySystemInfo2 systemInfo2 = new SpraySystemInfo2();
        this.getAirPlane().sendToServer(1793, this.getChannel(), systemInfo2.getBuffer());
        SpraySystemConfig2 systemConfig2 = new SpraySystemConfig2();
        this.getAirPlane().sendToServer(1794, this.getChannel(), systemConfig2.getBuffer());
        SpraySystemParam2 systemParam2 = new SpraySystemParam2();
        this.getAirPlane().sendToServer(1795, this.getChannel(), systemParam2.getBuffer());

        SprayStatusMessage2 sprayStatusMessage = new SprayStatusMessage2();
        this.getAirPlane().sendToServer(32769, this.getChannel(), sprayStatusMessage.getBuffer());

        SprayErrorsMessage2 sprayErrorsMessage = new SprayErrorsMessage2();
        this.getAirPlane().sendToServer(32770, this.getChannel(), sprayErrorsMessage.getBuffer());
    }

    @Override
    public int getChannel() {
        // Binary 0b0010000000000001 is 8193.
        return 0b0010000000000001;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
