/*
 * Writes two unsigned 32-bit light modes, searchlight first, into an 8-byte buffer; there is no
 * parsing counterpart here.
 */
package app.spray.message;

import com.ralranix.session.core.BufferSerializable;

import app.net.buffer.PacketBuffer;

public final class SpraySystemConfig2 implements BufferSerializable {
    public long searchlightMode;
    public long containerLightMode;

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        // Each mode takes 4 bytes, so the 8-byte size fits both exactly.
        PacketBuffer packet = new PacketBuffer(8);
        packet.putUInt32(this.searchlightMode);
        packet.putUInt32(this.containerLightMode);
        return packet.toByteArray();
    }

    @Override
    public String toString() {
        return "SpraySystemConfig(searchlightMode=" + this.searchlightMode + ", containerLightMode=" + this.containerLightMode + ")";
    }
}
