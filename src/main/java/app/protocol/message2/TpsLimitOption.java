/*
 * Maps a limit setting to a 16-byte buffer and back. The buffer holds a type byte and a mode byte,
 * two skipped bytes, a flag byte and a signed 16-bit value, read back from the same positions.
 */
package app.protocol.message2;

import com.ralranix.session.core.BufferSerializable;

import app.net.buffer.PacketBuffer;
import app.protocol.BufferParsable;

public final class TpsLimitOption implements BufferSerializable, BufferParsable {
    public int limitType;
    public int limitMode;
    public int limitFlag;
    public int limitValue;

    @Override
    public byte[] getBuffer() {
        PacketBuffer packet = new PacketBuffer(16);
        packet.putUInt8(this.limitType);
        packet.putUInt8(this.limitMode);
        // The skip keeps the flag at offset 4 in both directions, since setBuffer skips the same
        // two bytes.
        packet.skip(2);
        packet.putUInt8(this.limitFlag);
        packet.putInt16(this.limitValue);
        return packet.toByteArray();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        PacketBuffer packet = new PacketBuffer(buffer);
        this.limitType = packet.getUInt8();
        this.limitMode = packet.getUInt8();
        packet.skip(2);
        this.limitFlag = packet.getUInt8();
        this.limitValue = packet.readShort();
    }
}
