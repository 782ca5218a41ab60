/*
 * Carries seven unsigned 32-bit status values in both directions. getBuffer and setBuffer share
 * one fixed field order, so a buffer written by one reads back unchanged through the other. Each
 * value is held in a long so the full 0 to 4294967295 range stays non-negative.
 */
package app.protocol.message2;

import com.ralranix.session.core.BufferSerializable;

import app.net.buffer.PacketBuffer;
import app.protocol.BufferParsable;

public final class TpsFunctionStatus2 implements BufferParsable, BufferSerializable {
    public long terrainEnabled;
    public long terrainFunctions;
    public long terrainDevice;
    public long terrainUsed;
    public long terrainHeight;
    public long terrainLevel;
    public long protectEnabled;

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        // The seven fields take 28 of the 48 bytes allocated here.
        PacketBuffer packet = new PacketBuffer(48);
        packet.putUInt32(this.terrainEnabled);
        packet.putUInt32(this.terrainFunctions);
        packet.putUInt32(this.terrainDevice);
        packet.putUInt32(this.terrainUsed);
        packet.putUInt32(this.terrainHeight);
        packet.putUInt32(this.terrainLevel);
        packet.putUInt32(this.protectEnabled);
        return packet.toByteArray();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        PacketBuffer packet = new PacketBuffer(buffer);
        // Reads follow the write order exactly; reordering either method shifts every later field.
        this.terrainEnabled = packet.getUInt32();
        this.terrainFunctions = packet.getUInt32();
        this.terrainDevice = packet.getUInt32();
        this.terrainUsed = packet.getUInt32();
        this.terrainHeight = packet.getUInt32();
        this.terrainLevel = packet.getUInt32();
        this.protectEnabled = packet.getUInt32();
    }

    @Override
    public String toString() {
        return "TpsFunctionStatus(terrainEnabled=" + this.terrainEnabled + ", terrainFunctions=" + this.terrainFunctions + ", terrainDevice=" + this.terrainDevice + ", terrainUsed=" + this.terrainUsed + ", terrainHeight=" + this.terrainHeight + ", terrainLevel=" + this.terrainLevel + ", protectEnabled=" + this.protectEnabled + ")";
    }
}
