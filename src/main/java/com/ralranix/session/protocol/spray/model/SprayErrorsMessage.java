/*
 * Decodes four unsigned 32-bit spray error words from a buffer into long fields, which the getters
 * expose and toString prints.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

/**
 * Four unsigned 32-bit error words, 16 bytes, in the order A, B, C and the exception code.
 */
public final class SprayErrorsMessage implements BufferDeserializable {
    /**
     * Each word is a long, because an unsigned 32-bit value can reach 4294967295, which does not
     * fit in a Java int.
     */
    private long errorCodeA;
    private long errorCodeB;
    private long eErrorCodeC;
    private long exceptionCode;

    public final long getErrorCodeA() {
        return this.errorCodeA;
    }

    public final long getErrorCodeB() {
        return this.errorCodeB;
    }

    public final long getEErrorCodeC() {
        return this.eErrorCodeC;
    }

    public final long getExceptionCode() {
        return this.exceptionCode;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // The words are read at offsets 0, 4, 8 and 12, in that order.
        ByteStream bc = new ByteStream(buffer);
        this.errorCodeA = bc.readUnsignedInt();
        this.errorCodeB = bc.readUnsignedInt();
        this.eErrorCodeC = bc.readUnsignedInt();
        this.exceptionCode = bc.readUnsignedInt();
    }

    @Override
    public String toString() {
        // The third value is printed under the label errorCodeC, while its field and getter use
        // the name eErrorCodeC.
        return "SprayErrorsMessage(errorCodeA=" + this.errorCodeA + ", errorCodeB=" + this.errorCodeB + ", errorCodeC=" + this.eErrorCodeC + ", exceptionCode=" + this.exceptionCode + ")";
    }
}
