/*
 * Decodes a two-field status reply by reading status and then reserved from one ByteStream, and
 * offers getters, setters and a toString of both.
 */
package com.ralranix.session.protocol.nav.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class NavStatusResult implements BufferDeserializable {
    /**
     * Holds the second value read; the code assigns it no meaning.
     */
    private int reserved;
    private int status;

    public final int getReserved() {
        return this.reserved;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream bc = new ByteStream(buffer);
        // Status comes first in the buffer; reversing these reads would swap the two values.
        this.status = bc.readUnsignedShort();
        this.reserved = bc.readUnsignedShort();
    }

    public final void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "NavStatusResult(status=" + this.status + ", reserved=" + this.reserved + ")";
    }
}
