/*
 * Holds one int status and, as a BufferSerializable, encodes it by writing it into a PacketBuffer
 * created with capacity 4, then returning that buffer's data.
 */
package f.n.d.protocol;

import app.net.buffer.PacketBuffer;

import com.ralranix.session.core.BufferSerializable;

public final class MissionControlResult implements BufferSerializable {
    public int status;

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int i) {
        this.status = i;
    }

    @Override
    public byte[] getBuffer() {
        PacketBuffer packetBuffer = new PacketBuffer(4);
        packetBuffer.writeLong(this.status);
        return packetBuffer.getData();
    }

    @Override
    public String toString() {
        // The label printed here differs from the class name, so search logs for it as written.
        return "TpsMissionControlResult(status=" + this.status + ")";
    }
}
