/*
 * Encodes system identity as 32 bytes: a 12-byte system id, hardware and software versions as
 * unsigned 32-bit values, and a 12-byte serial number.
 */
package app.spray.message;

import com.ralranix.session.core.BufferSerializable;

import app.net.buffer.PacketBuffer;

import java.util.Arrays;

public final class SpraySystemInfo2 implements BufferSerializable {
    public long hardwareVersion;
    public long softwareVersion;
    public byte[] systemId = new byte[12];
    public byte[] serialNumber = new byte[12];

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        PacketBuffer packet = new PacketBuffer(32);
        // Wire order puts systemId first, unlike the field declarations, and 12 + 4 + 4 + 12 fills
        // the 32 bytes exactly.
        packet.putFixedBytes(this.systemId, 12);
        packet.putUInt32(this.hardwareVersion);
        packet.putUInt32(this.softwareVersion);
        packet.putFixedBytes(this.serialNumber, 12);
        return packet.toByteArray();
    }

    @Override
    public String toString() {
        return "SpraySystemInfo(id=" + Arrays.toString(this.systemId) + ", hardwareVersion=" + this.hardwareVersion + ", softwareVersion=" + this.softwareVersion + ", sn=" + Arrays.toString(this.serialNumber) + ")";
    }
}
