/*
 * Holds one outgoing XRTK command: its command byte, payload and sequence id. getBuffer wraps
 * these in an XrtkFrame, with the id in the status byte and a one-byte checksum over code and
 * payload, and returns the encoded bytes. The size, timeout and send-time getters feed the
 * callback key that IotSession builds.
 */
package f.n.j.n.xrtk;

import app.iot.session.BaseBufferResult;
import app.net.codec.ByteArrayBuilder;
import app.net.codec.HexUtil;
import app.net.codec.NetLogger;

import kotlin.jvm.internal.Intrinsics;

public class XrtkCommand<RESULT> extends BaseBufferResult<RESULT> {
    public int commandCode;
    public byte[] payload = new byte[0];
    public int id;

    @Override
    public long getSize() {
        // IotSession.sendWithCallback builds its key as endPoint_timeout_sendTime_size, so for
        // this class it becomes endPoint_91_0_cmd, the same form handleXrtkFrame builds from 0x5B,
        // 0L and the frame's cmd.
        return this.commandCode;
    }

    @Override
    public long getTimeout() {
        // 91 is 0x5B, the XRTK frame prefix; another value would stop the callback key from
        // matching the one handleXrtkFrame builds.
        return 91;
    }

    @Override
    public long getSendTime() {
        return 0;
    }

    @Override
    public byte[] getBuffer() {
        // Copies the payload field into a fresh array; an empty payload yields a zero-length
        // array.
        ByteArrayBuilder builder = new ByteArrayBuilder();
        if (payload.length != 0) {
            builder.writeBytes(payload);
        }
        byte[] payload = builder.toByteArray();
        XrtkFrame frame = new XrtkFrame();
        // Example: command 0x04 with payload {0x01, 0xFF} gives 4 + 1 + 255 = 260, and 260 & 0xFF
        // = 4.
        frame.setChecksum(checksum(commandCode, this.payload));
        // The id rides in the status byte, and handleXrtkFrame reads it back with getStatus to
        // find the pending request.
        frame.setStatus(id);
        frame.setCmd(commandCode);
        frame.setPayload(payload);
        NetLogger.INSTANCE.logInfo("SessionLog", "send " + frame.getBuffer().length + " XRTKCommand : " + HexUtil.bytesToHexRange(frame.getBuffer(), 0, frame.getBuffer().length, " "));
        return frame.getBuffer();
    }

    @Override
    public int getId() {
        return id;
    }

    // Sum of the command code and all payload bytes, truncated to one byte.
    public final int checksum(int commandCode, byte[] payload) {
        int sums = commandCode;
        for (int i = 0; i < payload.length; i++) {
            sums += payload[i] & 0xFF;
        }
        return sums & 0xFF;
    }

    public final void setCommandCode(int commandCode) {
        this.commandCode = commandCode;
    }

    public final void setPayload(byte[] payload) {
        // Rejects null, so checksum and getBuffer always read an array.
        Intrinsics.checkNotNullParameter(payload, "<set-?>");
        this.payload = payload;
    }

    public final void setId(int id) {
        this.id = id;
    }
}
