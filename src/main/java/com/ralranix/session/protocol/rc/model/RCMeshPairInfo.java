/*
 * Collects mesh pairing values through its setters and packs them into one fixed 24-byte buffer
 * when getBuffer is called; nothing is ever decoded back into this class.
 */
package com.ralranix.session.protocol.rc.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

/**
 * Mesh pairing sent to the remote controller, 24 bytes: meshId (4), rcAddress (4), channel (1),
 * 3 padding bytes, then rcUid as 12 bytes at offset 12.
 */
public final class RCMeshPairInfo implements BufferSerializable {
    private long meshId;
    private long rcAddress;
    private int channel;
    /**
     * Starts as 12 zero bytes, so a buffer built before setRcUid is called carries an all-zero
     * uid.
     */
    private byte[] rcUid = new byte[12];

    public final void setMeshId(long meshId) {
        this.meshId = meshId;
    }

    public final void setRcAddress(long rcAddress) {
        this.rcAddress = rcAddress;
    }

    public final void setChannel(int channel) {
        this.channel = channel;
    }

    public final void setRcUid(byte[] rcUid) {
        this.rcUid = rcUid;
    }

    @Override
    public byte[] getBuffer() {
        ByteStream bc = new ByteStream(24);
        bc.writeUnsignedInt(this.meshId);
        bc.writeUnsignedInt(this.rcAddress);
        bc.writeUnsignedByte(this.channel);
        // The skip puts rcUid at offset 12: 4 + 4 + 1 + 3 = 12, and 12 + 12 fills all 24 bytes.
        bc.skip(3);
        bc.writeBytesFixed(this.rcUid, 12);
        return bc.getData();
    }
}
