/*
 * Holds the 4-byte options block embedded in Mission, whose length field Mission derives from
 * getBuffer's output. Encoding writes all four fields as single unsigned bytes. Decoding reads
 * only pathOptimization and skips the rest.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;
import app.net.codec.ByteStream;

public final class Options implements BufferSerializable, BufferDeserializable {

    private int pathOptimization;

    /**
     * reserved1 to reserved3 are encoded but never decoded, so they keep their prior values after
     * setBuffer.
     */
    private int reserved1;

    private int reserved2;

    private int reserved3;

    /**
     * All four fields start at 0, so a new Options encodes as four zero bytes.
     */
    public Options() {
        this.pathOptimization = 0;
        this.reserved1 = 0;
        this.reserved2 = 0;
        this.reserved3 = 0;
    }

    @Override
    public byte[] getBuffer() {
        var builder = new ByteArrayBuilder();

        builder.writeUnsignedByte(pathOptimization);
        builder.writeUnsignedByte(reserved1);
        builder.writeUnsignedByte(reserved2);
        builder.writeUnsignedByte(reserved3);

        byte[] buffer = builder.toByteArray();

        return buffer;

    }

    public final int getPathOptimization() {
        return pathOptimization;
    }

    public final int getReserved1() {
        return reserved1;
    }

    public final int getReserved2() {
        return reserved2;
    }

    public final int getReserved3() {
        return reserved3;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        this.pathOptimization = byteStream.readUnsignedByte();
        // Skipping leaves the reserved fields untouched. Any bytes beyond the fourth in the slice
        // Mission passes are never read.
        byteStream.skip(3);

    }

    public final void setPathOptimization(int pathOptimization) {
        this.pathOptimization = pathOptimization;
    }

    public final void setReserved1(int reserved1) {
        this.reserved1 = reserved1;
    }

    public final void setReserved2(int reserved2) {
        this.reserved2 = reserved2;
    }

    public final void setReserved3(int reserved3) {
        this.reserved3 = reserved3;
    }
}
