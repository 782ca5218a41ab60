/*
 * Serializes a home position as three signed 32-bit values, 12 bytes in all, in the order
 * latitude, longitude, altitude, and reads them back in that same order.
 */
package app.protocol.message2;

import com.ralranix.session.core.BufferSerializable;

import app.net.buffer.PacketBuffer;
import app.protocol.BufferParsable;

public final class TpsHomeOption implements BufferSerializable, BufferParsable {
    public int homeLatitude;
    public int homeLongitude;
    public int homeAltitude;

    public final int getHomeAltitude() {
        return this.homeAltitude;
    }

    public final int getHomeLatitude() {
        return this.homeLatitude;
    }

    public final int getHomeLongitude() {
        return this.homeLongitude;
    }

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        // Capacity matches the three 4-byte fields exactly.
        PacketBuffer packet = new PacketBuffer(12);
        packet.putInt32(this.homeLatitude);
        packet.putInt32(this.homeLongitude);
        packet.putInt32(this.homeAltitude);
        return packet.toByteArray();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // Only the first 12 bytes are consumed; any later bytes in the buffer are left unread.
        PacketBuffer packet = new PacketBuffer(buffer);
        this.homeLatitude = packet.getInt32();
        this.homeLongitude = packet.getInt32();
        this.homeAltitude = packet.getInt32();
    }

    @Override
    public String toString() {
        return "TpsHomeOption(homeLatitude=" + this.homeLatitude + ", homeLongitude=" + this.homeLongitude + ", homeAltitude=" + this.homeAltitude + ")";
    }
}
