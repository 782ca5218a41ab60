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
import app.net.buffer.ByteArrayBuilder;
import app.xap.XapFrame;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Replies with a status-1 result to every command type it takes, and answers the queries of the
 * spray messages it pushes (their mode the fitted spray system's) and of the selected spread profile. On every tick it pushes five freshly built spray messages on its channel.
 */
public final class ConfigCommand extends AirplaneController {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public ConfigCommand(AirPlane airPlane, AirPlaneState airPlaneState) {
        super(airPlane, airPlaneState);

        for (int command : new int[]{513, 1072, 1281, 1537, 1025, 1793, 1794, 1795, 1840, 1872, 32769, 32770}) {
            this.registerCommand(command, this.getXapHandler());
        }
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
            case 1793:
                reply = new SpraySystemInfo2().getBuffer();
                break;
            case 1794:
                reply = new SpraySystemConfig2().getBuffer();
                break;
            case 1795:
                reply = new SpraySystemParam2().getBuffer();
                break;
            case 1840:
                // The atomizer's dosage form (AtomizerForm): no speed or flow steps, no invalid value.
                reply = new byte[4];
                break;
            case 1872:
                // The selected spread profile (SpreadCurrentProfile): index, left and right dosage, then the name by its length.
                byte[] name = "1".getBytes();
                reply = new ByteArrayBuilder().putLong(1).putLong(50).putLong(50).putLong(name.length).putBytes(name).toByteArray();
                break;
            case 32769:
                reply = sprayStatus().getBuffer();
                break;
            case 32770:
                reply = sprayErrors().getBuffer();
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
        // Sends messages in the order 1793, 1794, 1795, 32769, 32770.
        SpraySystemInfo2 systemInfo2 = new SpraySystemInfo2();
        this.getAirPlane().sendToServer(1793, this.getChannel(), systemInfo2.getBuffer());
        SpraySystemConfig2 systemConfig2 = new SpraySystemConfig2();
        this.getAirPlane().sendToServer(1794, this.getChannel(), systemConfig2.getBuffer());
        SpraySystemParam2 systemParam2 = new SpraySystemParam2();
        this.getAirPlane().sendToServer(1795, this.getChannel(), systemParam2.getBuffer());

        this.getAirPlane().sendToServer(32769, this.getChannel(), sprayStatus().getBuffer());
        this.getAirPlane().sendToServer(32770, this.getChannel(), sprayErrors().getBuffer());
    }

    public final SprayStatusMessage2 sprayStatus() {
        SprayStatusMessage2 status = new SprayStatusMessage2();
        status.systemMode = this.getAirPlaneState().getSprayMode();
        return status;
    }

    /**
     * The spray system's codes: the sprayer (bit 1 of the third word) and its pump (bit 0x10000 of
     * the exception word) report present, as the launch check and the home card read them.
     */
    public final SprayErrorsMessage2 sprayErrors() {
        SprayErrorsMessage2 message = new SprayErrorsMessage2();
        message.errors[2] = 1;
        message.errors[3] = 0x10000;
        return message;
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
