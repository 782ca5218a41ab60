/*
 * Serializes a page request as two shorts, index first and then sum, giving a 4-byte payload that
 * each getBuffer call builds from the current field values.
 */
package com.ralranix.session.protocol.xnet.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

public final class XNetAppPageParam implements BufferSerializable{
    private int index;
    private int sum;

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder bc  = new ByteArrayBuilder();
        // Order is the wire order; swapping these writes swaps the meanings on the receiving side.
        bc.writeShort(this.index);
        bc.writeShort(this.sum);
        byte[] byteArray = bc.toByteArray();
        return byteArray;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getSum() {
        return this.sum;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setSum(int sum) {
        this.sum = sum;
    }
}
