/*
 * Packs an air address, an RC link key and a 12-byte fcId into a request buffer. The setters only
 * replace fields, and getBuffer reads them when it is called.
 */
package com.ralranix.session.protocol.rc.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class RCDeviceInfoParam implements BufferSerializable {

    private long airAddress ;

    /**
     * Default link key that is sent when setRcLinkKey is never called.
     */
    private long rcLinkKey = 20070401;
    // 2 0 0 7 0 4 0 1
    private byte[] fcId = new byte[12];


    public final long getAirAddress() {
        return this.airAddress;
    }

    public final void setAirAddress(long airAddress) {
        this.airAddress = airAddress;
    }

    public final long getRcLinkKey() {
        return this.rcLinkKey;
    }

    public final void setRcLinkKey(long rcLinkKey) {
        this.rcLinkKey = rcLinkKey;
    }

    public final byte[] getFcId() {
        return this.fcId;
    }

    public final void setFcId(byte[] fcId) {
        this.fcId = fcId;
    }

    @Override
    public byte[] getBuffer() {
        ByteStream bc = new ByteStream(32);
        bc.writeUnsignedInt(this.airAddress);
        bc.writeUnsignedInt(this.rcLinkKey);
        // airAddress fills offsets 0 to 3 and rcLinkKey fills 4 to 7. These four skipped bytes
        // leave a gap at 8 to 11, so fcId starts at offset 12.
        bc.skip(4);
        // Written with a fixed length of 12, the same as the default array, so any array passed to
        // setFcId should also be 12 bytes.
        bc.writeBytesFixed(this.fcId,12);
        byte[] data = bc.getData();
        return data;
    }
}
