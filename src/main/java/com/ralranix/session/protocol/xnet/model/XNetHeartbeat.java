/*
 * Builds a heartbeat payload made only of a fixed 16-byte guid, which the constructor sets once
 * and each getBuffer call writes unchanged.
 */
package com.ralranix.session.protocol.xnet.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;
import app.net.codec.HexUtil;

public final class XNetHeartbeat implements BufferSerializable {
    /**
     * The constructor replaces this initial array, and with no setter the written guid is always
     * the parsed constant.
     */
    private byte[] guid = new byte[16];

    public XNetHeartbeat() {
        // fixed 16-byte heartbeat guid
        byte[] buf = HexUtil.hexStringToBytes("14250e14c2114f57bffb012e1da3d40e");
        this.guid = buf;
    }

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder bc  = new ByteArrayBuilder();
        bc.writeBytes(this.guid);
        byte[] byteArray = bc.toByteArray();
        return byteArray;
    }
}
