/*
 * Serializes a single unsigned byte, the sim value, which the constructor sets to 3 and no setter
 * changes.
 */
package com.ralranix.session.protocol.dls.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class CurrentSimParam implements BufferSerializable {

    private int sim;

    public CurrentSimParam() {
        this.sim = 3;
    }


    public byte[] getBuffer() {
        ByteStream bc = new ByteStream(1);
        bc.writeUnsignedByte(this.sim);
        byte[] buffer = bc.getData();
        return buffer;
    }
}
