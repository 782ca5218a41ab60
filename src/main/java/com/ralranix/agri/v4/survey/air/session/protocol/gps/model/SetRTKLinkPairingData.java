/*
 * Builds a 12-byte pairing command that carries only the channel. skip(9) leaves bytes 0 to 8 as
 * the new stream holds them, the channel goes at index 9, and bytes 10 and 11 are not written.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.gps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public class SetRTKLinkPairingData implements BufferSerializable {

    private final int channel;

    public SetRTKLinkPairingData(int channel) {
        this.channel = channel;
    }

    @Override
    public byte[] getBuffer() {
        ByteStream byteStream = new ByteStream(12);
        byteStream.skip(9);
        byteStream.writeUnsignedByte(this.channel);
        return byteStream.getData();
    }
}
