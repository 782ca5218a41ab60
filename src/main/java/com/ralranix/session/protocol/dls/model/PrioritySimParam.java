/*
 * Encodes a one-byte request that carries sim, which starts at 1 so getBuffer sends 1 unless
 * setSim is called first.
 */
package com.ralranix.session.protocol.dls.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class PrioritySimParam implements BufferSerializable {
    private int sim = 1;


    @Override public byte[] getBuffer() {
        ByteStream bc = new ByteStream(1);
        bc.writeUnsignedByte(this.sim);
        return bc.getData();
    }

    public final int getSim() {
        return this.sim;
    }

    public final void setSim(int sim) {
        this.sim = sim;
    }
}
