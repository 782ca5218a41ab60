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
import app.net.codec.ByteStream;
import app.protocol.BufferParsable;
import app.xap.XapFrame;
import com.ralranix.session.protocol.spray.model.SpreadProfilesV2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Replies with a status-1 result to every command type it takes, and answers the queries of the
 * spray messages it pushes (their mode the fitted spray system's). It keeps the spreader's profile
 * slots: it lists them, answers the one in use, selects one and writes one outlet's dosage and the
 * name into one. The spray command 2 runs an outlet's calibration (mode status 2, done at 3 a second
 * later), 0 stops it. Its spray status carries the nozzles' flow while they spray. On every tick it
 * pushes five freshly built spray messages on its channel.
 */
public final class ConfigCommand extends AirplaneController {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /** A command's payload, read as the command's layout asks. */
    public static final class Payload implements BufferParsable {
        public ByteStream stream;

        @Override
        public void setBuffer(byte[] buffer) {
            stream = new ByteStream(buffer);
        }
    }

    /** Ticks the running calibration has taken. */
    private int calibrationTicks;

    /** Each nozzle's flow (ml/min, S2 then S1) the last manual or route setting (1281) asked for. */
    private final int[] flows = new int[2];

    /** The spraying mode set (1537): 0 off, 1 manual, 3 the route's (sprays while a mission runs). */
    private volatile long sprayingMode;

    public ConfigCommand(AirPlane airPlane, AirPlaneState airPlaneState) {
        super(airPlane, airPlaneState);

        for (int command : new int[]{513, 1025, 1793, 1794, 1795, 1840, 1872, 1873, 32769, 32770}) {
            this.registerCommand(command, this.getXapHandler());
        }
        for (int command : new int[]{1072, 1104, 1105, 1281, 1537}) {
            this.registerCommand(command, Payload.class);
        }
        // Out of the box the spreader has ten slots: "1" calibrated on both outlets and in use, "2" not yet calibrated.
        List<SpreadProfilesV2.SpreadProfile> slots = airPlaneState.getSpreadProfiles();
        for (int index = 1; index <= 10; index++) {
            SpreadProfilesV2.SpreadProfile slot = new SpreadProfilesV2.SpreadProfile();
            slot.setIndex(index);
            slots.add(slot);
        }
        slots.get(0).setName("1");
        slots.get(0).setLeftDosage(50);
        slots.get(0).setRightDosage(50);
        slots.get(1).setName("2");
        airPlaneState.setSpreadProfileIndex(1);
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
                long mode = ((Payload) params).stream.readUnsignedInt();
                if (mode == 0 || mode == 2) {
                    calibrationTicks = 0;
                    this.getAirPlaneState().setSprayModeStatus((int) mode);
                }
                reply = this.buildAckReply(params);
                break;
            case 1281:
                // The manual setting (mode 1) gives each nozzle's flow; the route's (mode 3) its dosage, shared by both.
                ByteStream setting = ((Payload) params).stream;
                int settingMode = setting.readUnsignedByte();
                setting.skip(3);
                synchronized (flows) {
                    if (settingMode == 1) {
                        flows[0] = setting.readUnsignedShort();
                        flows[1] = setting.readUnsignedShort();
                    } else if (settingMode == 3) {
                        setting.skip(4);
                        flows[0] = flows[1] = (int) (setting.readUnsignedInt() / 2);
                    }
                }
                reply = this.buildAckReply(params);
                break;
            case 1537:
                sprayingMode = ((Payload) params).stream.readUnsignedInt();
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
            case 1104:
                reply = this.updateSpreadProfile(((Payload) params).stream);
                break;
            case 1105:
                reply = this.selectSpreadProfile(((Payload) params).stream.readUnsignedInt());
                break;
            case 1872:
                // The profile in use (SpreadCurrentProfile): index, left and right dosage, then the name by its length.
                synchronized (this.getAirPlaneState().getSpreadProfiles()) {
                    SpreadProfilesV2.SpreadProfile slot = this.spreadProfile(this.getAirPlaneState().getSpreadProfileIndex());
                    reply = this.putSpreadProfile(new ByteArrayBuilder(), slot).toByteArray();
                }
                break;
            case 1873:
                // All slots (SpreadProfilesV2): their count twice, then each as the profile in use is written.
                synchronized (this.getAirPlaneState().getSpreadProfiles()) {
                    List<SpreadProfilesV2.SpreadProfile> slots = this.getAirPlaneState().getSpreadProfiles();
                    ByteArrayBuilder builder = new ByteArrayBuilder().putLong(slots.size()).putLong(slots.size());
                    for (SpreadProfilesV2.SpreadProfile slot : slots) {
                        this.putSpreadProfile(builder, slot);
                    }
                    reply = builder.toByteArray();
                }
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

    private SpreadProfilesV2.SpreadProfile spreadProfile(long index) {
        for (SpreadProfilesV2.SpreadProfile slot : this.getAirPlaneState().getSpreadProfiles()) {
            if (slot.getIndex() == index) {
                return slot;
            }
        }
        return null;
    }

    private ByteArrayBuilder putSpreadProfile(ByteArrayBuilder builder, SpreadProfilesV2.SpreadProfile slot) {
        byte[] name = slot.getName().getBytes(StandardCharsets.UTF_8);
        return builder.putLong(slot.getIndex()).putLong(slot.getLeftDosage()).putLong(slot.getRightDosage()).putLong(name.length).putBytes(name);
    }

    /** SpreadProfileV2 (index, outlet 0 left or 1 right, dosage, name by its length) into its slot; status 0 for no such slot. */
    private byte[] updateSpreadProfile(ByteStream param) {
        long index = param.readUnsignedInt();
        long channel = param.readUnsignedInt();
        long dosage = param.readUnsignedInt();
        String name = new String(param.readBytes((int) param.readUnsignedInt()), StandardCharsets.UTF_8);
        synchronized (this.getAirPlaneState().getSpreadProfiles()) {
            SpreadProfilesV2.SpreadProfile slot = this.spreadProfile(index);
            if (slot != null) {
                slot.setName(name);
                if (channel == 0) {
                    slot.setLeftDosage(dosage);
                } else {
                    slot.setRightDosage(dosage);
                }
            }
            return new ByteStream(2).writeUnsignedShort(slot == null ? 0 : 1).getData();
        }
    }

    /** Puts a named slot in use; status 0 for a free or unknown one. */
    private byte[] selectSpreadProfile(long index) {
        synchronized (this.getAirPlaneState().getSpreadProfiles()) {
            SpreadProfilesV2.SpreadProfile slot = this.spreadProfile(index);
            boolean named = slot != null && slot.getName().length() > 0;
            if (named) {
                this.getAirPlaneState().setSpreadProfileIndex(index);
            }
            return new ByteStream(2).writeUnsignedShort(named ? 1 : 0).getData();
        }
    }

    @Override
    public void setup() {

    }

    @Override
    public void onTick() {
        // A calibration run takes five ticks (a second) of the outlet turning.
        if (this.getAirPlaneState().getSprayModeStatus() == 2 && ++calibrationTicks >= 5) {
            this.getAirPlaneState().setSprayModeStatus(3);
        }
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
        status.modeStatus = this.getAirPlaneState().getSprayModeStatus();
        // The nozzles spray while manual spraying is on, or the route's while a mission runs (state 2).
        if (sprayingMode == 1 || sprayingMode == 3 && this.getAirPlaneState().getState() == 2) {
            synchronized (flows) {
                status.transporterRate = flows.clone();
            }
        }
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
