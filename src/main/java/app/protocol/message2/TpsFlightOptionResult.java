/*
 * Builds a 4-byte reply holding two one-byte flags and a signed 16-bit height offset. By default
 * both flags are set to 1 and the offset is 10000.
 */
package app.protocol.message2;

import com.ralranix.session.core.BufferSerializable;

import app.net.buffer.PacketBuffer;

public final class TpsFlightOptionResult implements BufferSerializable {
    public int oaEnable;
    public int terrainEnable;
    public int heightOffset;

    public TpsFlightOptionResult() {
        this.oaEnable = 1;
        this.terrainEnable = 1;
        // 10000 fits the signed 16-bit field written by getBuffer, whose range is -32768 to 32767.
        this.heightOffset = 10000;
    }

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        PacketBuffer packet = new PacketBuffer(4);
        packet.putUInt8(this.oaEnable);
        packet.putUInt8(this.terrainEnable);
        packet.putInt16(this.heightOffset);
        return packet.toByteArray();
    }

    @Override
    public String toString() {
        return "TpsFlightOptionResult(oaEnable=" + this.oaEnable + ", terrainEnable=" + this.terrainEnable + ", heightOffset=" + this.heightOffset + ")";
    }
}
