/*
 * Encodes a 12-byte request: an 8-byte timestamp followed by a 4-byte unsigned timeout.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

public final class InSituTpsTakeOffParam implements BufferSerializable {

    private long timeout;
    private long timestamp;

    /**
     * timeout defaults to 1000. timestamp stays 0 until setTimestamp is called, so an unset
     * timestamp is sent as 0.
     */
    public InSituTpsTakeOffParam() {
        this.timeout = 1000L;
    }

    @Override
    public byte[] getBuffer() {
        ByteStream byteStream = new ByteStream(12);
        // The order matters: the timestamp fills bytes 0 to 7 and the timeout bytes 8 to 11, which
        // is why the stream is sized 12.
        byteStream.writeLong(this.timestamp);
        byteStream.writeUnsignedInt(this.timeout);
        byte[] buffer = byteStream.getData();
        return buffer;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
