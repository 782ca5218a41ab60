/*
 * Decodes the active spread profile: index, left dosage and right dosage as unsigned ints, then a
 * length-prefixed UTF-8 name. The prefix is checked against the bytes left in the buffer before
 * any name bytes are taken, so an oversized length fails with IllegalArgumentException before the
 * name is read.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.text.Charsets;

public final class SpreadCurrentProfile implements BufferDeserializable {
    private long index;
    private long leftDosage;
    /**
     * Empty until setBuffer decodes a name; setName stores whatever it is given.
     */
    private String name = "";
    private long rightDosage;

    public SpreadCurrentProfile() {
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        this.index = byteStream.getUnsignedInt();
        this.leftDosage = byteStream.getUnsignedInt();
        this.rightDosage = byteStream.getUnsignedInt();
        // The name is prefixed by its byte length.
        long nameLength = byteStream.getUnsignedInt();
        // Three fields and the length prefix, four bytes each, precede the name.
        long available = (long) buffer.length - 16L;
        // Example: a 24-byte buffer leaves 8 bytes, so a length of 8 is accepted and a length of 9
        // throws.
        if (nameLength > available) {
            throw new IllegalArgumentException("Name length " + nameLength + " exceeds remaining payload of " + available + " bytes");
        }
        // The check above keeps nameLength at most buffer.length - 16, so the int cast cannot
        // overflow.
        byte[] nameBytes = byteStream.getBytes((int) nameLength);
        // Decoded with no trimming, so any padding or trailing spaces inside the counted bytes
        // stay part of the name.
        this.name = new String(nameBytes, Charsets.UTF_8);
    }

    public final long getIndex() {
        return this.index;
    }

    public final long getLeftDosage() {
        return this.leftDosage;
    }

    public final String getName() {
        return this.name;
    }

    public final long getRightDosage() {
        return this.rightDosage;
    }

    public final void setIndex(long index) {
        this.index = index;
    }

    public final void setLeftDosage(long leftDosage) {
        this.leftDosage = leftDosage;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRightDosage(long rightDosage) {
        this.rightDosage = rightDosage;
    }

    @Override
    public String toString() {
        long index = this.index;
        long leftDosage = this.leftDosage;
        long rightDosage = this.rightDosage;
        String name = this.name;
        return "SpreadCurrentProfile(index=" + index + ", leftDosage=" + leftDosage + ", rightDosage=" + rightDosage + ", name='" + name + "')";
    }
}
