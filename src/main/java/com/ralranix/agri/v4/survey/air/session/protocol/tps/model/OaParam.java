/*
 * Builds an 8-byte block of two unsigned 32-bit values, functions then enable. enable is fixed at
 * construction and functions defaults to 2.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

public final class OaParam implements BufferSerializable {

    private final long enable;

    private long functions;

    public OaParam(long enable) {
        this.enable = enable;
        this.functions = 2;
    }

    @Override
    public byte[] getBuffer() {
        var builder = new ByteArrayBuilder();

        // functions is written before enable, the reverse of the field and constructor order.
        builder.writeUnsignedInt(functions);
        builder.writeUnsignedInt(enable);

        return builder.toByteArray();
    }

    public final long getEnable() {
        return this.enable;
    }

    public final long getFunctions() {
        return this.functions;
    }

    public final void setFunctions(long functions) {
        this.functions = functions;
    }
}
