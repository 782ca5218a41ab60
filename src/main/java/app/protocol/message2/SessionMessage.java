package app.protocol.message2;

import app.net.buffer.PacketBuffer;
import app.protocol.BufferParsable;

/**
 * The emulator's reading of a TPS mission load (type 2, source 2, mission id 16, then the file and
 * field names): sessionKey is the mission id the status reports carry.
 */
public final class SessionMessage implements BufferParsable {
    public int missionType;
    public int missionSource;
    public byte[] sessionKey = new byte[16];

    public final byte[] getSessionKey() {
        return sessionKey;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        PacketBuffer reader = new PacketBuffer(buffer);
        missionType = reader.readUnsignedShort();
        missionSource = reader.readUnsignedShort();
        sessionKey = reader.readBytes(16);
    }
}
