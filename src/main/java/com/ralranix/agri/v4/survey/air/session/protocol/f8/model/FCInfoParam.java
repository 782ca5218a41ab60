/*
 * Builds a four-byte request: cmd as an unsigned byte followed by three zero bytes. With the
 * default cmd of 1 it yields {1, 0, 0, 0}.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.f8.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

public final class FCInfoParam implements BufferSerializable {
    private int cmd = 1;

    public final int getCmd() {
        return this.cmd;
    }

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.writeUnsignedByte(this.cmd);
        builder.writeZeros(3);

        byte[] bytes = builder.toByteArray();

        return bytes;
    }

    public final void setCmd(int cmd) {
        this.cmd = cmd;
    }
}
