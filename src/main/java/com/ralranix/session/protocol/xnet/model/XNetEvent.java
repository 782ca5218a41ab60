/*
 * Decodes an event record into its fields. It reads a 20-byte header made of id, two time words,
 * from, to and a params length, then copies a parameter blob of that length into params. Wire
 * values are unsigned, so they are held in longs and ints that keep them non-negative.
 */
package com.ralranix.session.protocol.xnet.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

public final class XNetEvent implements BufferDeserializable {
    private int from;
    private long id;
    /**
     * Starts as an empty array, so getParams returns an empty array, not null, before decoding.
     */
    private byte[] params = new byte[0];
    private long paramsLength;
    private long time;
    private long timeMs;
    private int to;

    public final int getFrom() {
        return this.from;
    }

    public final long getId() {
        return this.id;
    }

    public final byte[] getParams() {
        return this.params;
    }

    public final long getParamsLength() {
        return this.paramsLength;
    }

    public final long getTime() {
        return this.time;
    }

    public final long getTimeMs() {
        return this.timeMs;
    }

    public final int getTo() {
        return this.to;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream converter = new ByteStream(buffer);
        this.id = converter.readUnsignedInt();
        this.time = converter.readUnsignedInt();
        this.timeMs = converter.readUnsignedInt();
        this.from = converter.readUnsignedShort();
        this.to = converter.readUnsignedShort();
        this.paramsLength = converter.readUnsignedInt();
        // 20 is the header already read: four 4-byte words and two 2-byte shorts. A 26-byte buffer
        // allows at most 6 parameter bytes, which also keeps the int cast below within range.
        if (this.paramsLength < 0 || this.paramsLength > buffer.length - 20) {
            throw new IllegalArgumentException("Invalid params length");
        }
        byte[] bytes = converter.readBytes((int) this.paramsLength);
        this.params = bytes;
    }

    public final void setFrom(int from) {
        this.from = from;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setParams(byte[] params) {
        this.params = params;
    }

    public final void setParamsLength(long paramsLength) {
        this.paramsLength = paramsLength;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setTimeMs(long timeMs) {
        this.timeMs = timeMs;
    }

    public final void setTo(int to) {
        this.to = to;
    }
}
