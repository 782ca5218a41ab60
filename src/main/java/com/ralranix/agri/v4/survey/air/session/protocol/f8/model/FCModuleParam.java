/*
 * Builds a two-byte request: pageIndex, then type, each as an unsigned byte. For example,
 * pageIndex 2 with the default type 1 gives {2, 1}.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.f8.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

public final class FCModuleParam implements BufferSerializable {
    /**
     * Starts at 0, so an untouched instance serializes to {0, 1}.
     */
    private int pageIndex;
    private int type = 1;

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.writeUnsignedByte(this.pageIndex);
        builder.writeUnsignedByte(this.type);

        byte[] bytes = builder.toByteArray();

        return bytes;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final int getType() {
        return this.type;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
