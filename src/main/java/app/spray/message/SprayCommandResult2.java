/*
 * A reply carrying one status code, written as an unsigned 16-bit value; setStatus is the only
 * method here that changes it.
 */
package app.spray.message;

import com.ralranix.session.core.BufferSerializable;

import app.net.buffer.PacketBuffer;

public final class SprayCommandResult2 implements BufferSerializable {
    public int status;

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        PacketBuffer packet = new PacketBuffer(4);
        // The 2-byte status fills the first half of the 4-byte allocation.
        packet.putUInt16(this.status);
        return packet.toByteArray();
    }

    @Override
    public String toString() {
        return "SprayCommandResult(status=" + this.status + ")";
    }
}
