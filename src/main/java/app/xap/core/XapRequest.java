/*
 * Holds one outgoing XAP command and turns it into frame bytes. Each instance takes an id from
 * SequenceGenerator when constructed. XapRequestFactory copies that id into sequence and fills
 * type, head, command and payload before getBuffer runs. getBuffer then wraps head, command and
 * payload as the content of a new XapFrame.
 */
package app.xap.core;

import app.iot.session.BaseBufferResult;
import app.net.codec.ByteStream;
import app.net.codec.SequenceGenerator;

import kotlin.jvm.internal.Intrinsics;

public final class XapRequest<RESULT> extends BaseBufferResult<RESULT> {
    public int type;
    public int sequence;
    public int head;
    public int command;
    /**
     * Assigned at construction, so the id already exists when the factory copies it into sequence.
     */
    public int requestId = SequenceGenerator.INSTANCE.nextRequestId();
    public int version = 1;
    public byte[] payload = {};

    @Override
    public int getId() {
        return requestId;
    }

    public final int getCommand() {
        return command;
    }

    public final int getHead() {
        return head;
    }

    @Override
    public long getSendTime() {
        return head;
    }

    @Override
    public long getSize() {
        return command;
    }

    @Override
    public long getTimeout() {
        return 3301229764L;
    }

    public final void setCommand(int command) {
        this.command = command;
    }

    public final void setPayload(byte[] payload) {
        Intrinsics.checkNotNullParameter(payload, "<set-?>");
        this.payload = payload;
    }

    @Override
    public byte[] getBuffer() {
        XapFrame xapFrame = new XapFrame();
        xapFrame.setType(type);
        xapFrame.setSequence(sequence);
        // Content layout is head as 2 bytes, command as 2 bytes, then the payload. For example, a
        // 6-byte payload gives 10 content bytes and, with the 12-byte frame fixed part, a 22-byte
        // buffer.
        byte[] data = new ByteStream(payload.length + 4)
                .writeShortBE(head)
                .writeShortBE(command)
                .writeBytes(payload)
                .getData();
        Intrinsics.checkNotNullExpressionValue(data,
                "BufferConverter(4 + data.size)\n            .putU16(head)\n            .putU16(command)\n            .putBytes(data)\n            .buffer()");
        xapFrame.setContent(data);
        return xapFrame.getBuffer();
    }

    public final void setHead(int head) {
        this.head = head;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "XAPCommand(type=" + type + ", sequence=" + sequence + ", head=" + head + ", command=" + command + ')';
    }
}
