/*
 * Holds one F8 command request as built by F8CommandFactory and turns it into bytes. getBuffer
 * first packs an inner block of commandId (one byte), mode and length (two bytes each) and the
 * payload. It then wraps that block as the payload of a fresh F8Frame carrying the routing ids and
 * flags. Finally it logs the frame in hex and returns the frame's bytes.
 */
package f.n.j.command.f8;

import app.iot.session.BaseBufferResult;
import app.net.codec.ByteArrayBuilder;
import app.net.codec.HexUtil;
import app.net.codec.NetLogger;

import kotlin.jvm.internal.Intrinsics;

public final class F8Request<RESULT> extends BaseBufferResult<RESULT> {
    public int version = 5;
    public int requestId;
    public int responseId;
    public int fromType;
    /**
     * F8CommandFactory sets neither index, so its requests go out with fromIndex and toIndex at 1.
     */
    public int fromIndex=1;
    public int toType;
    public int toIndex=1;
    public int flags=5;
    public int mode=1;
    public byte[] payload=new byte[0];
    public int length;

    public int commandId;

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    @Override
    public byte[] getBuffer(){
        byte[] params;
        ByteArrayBuilder builder = new ByteArrayBuilder();
        // For code 4, mode 1, length 1 and no payload the block is 5 bytes, making a 21-byte frame
        // once the 16-byte header is added.
        builder.writeUnsignedByte(commandId);
        builder.writeShort(mode);
        builder.writeShort(length);

        if(!(payload.length==0)){
            builder.writeBytes(payload);
        }
        params=builder.toByteArray();

        F8Frame frame = new F8Frame();
        // The request's version goes into the frame's cmd bits. With the 5 that F8CommandFactory
        // sets, the frame's cmd is 5 and its own version stays at 1.
        frame.setCmd(version);
        frame.setRequestId(requestId);
        frame.setResponseId(responseId);
        frame.setFromType(fromType);//source type
        frame.setFromIndex(fromIndex);
        frame.setToType(toType);
        frame.setToIndex(toIndex);
        frame.setFlags(flags);
        Intrinsics.checkNotNullExpressionValue(params, "payload");
        frame.setPayload(params);
        NetLogger.INSTANCE.logInfo("DEV","send "+frame.getBuffer().length+" F8Command : " +
                HexUtil.bytesToHexRange(frame.getBuffer(), 0, frame.getBuffer().length, " "));
        return frame.getBuffer();
    }

    @Override
    public long getSendTime() {
        return toType << 8 | toIndex;
    }

    @Override
    public long getSize() {
        return commandId;
    }

    @Override
    public long getTimeout() {
        return 248L;
    }

    @Override
    public int getId() {
        return requestId;
    }

    public void setPayload(byte[] payload) {
        Intrinsics.checkNotNullParameter(payload, "<set-?>");
        this.payload = payload;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setRequestId(int requestId) {
        // Kept to 0–255, the range of the frame's one-byte id slot; getId returns this masked
        // value.
        this.requestId = requestId&0xff;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setToIndex(int toIndex) {
        this.toIndex = toIndex;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }
}
