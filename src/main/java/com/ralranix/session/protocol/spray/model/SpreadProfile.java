/*
 * Converts a spread profile to and from an 84-byte record. The record holds a version byte, 3
 * skipped bytes, index and dosage as unsigned ints, a 12-byte gap, a 40-byte name slot and 20
 * trailing bytes. getBuffer writes the name slot from nameString, while both readers fill the raw
 * name bytes and derive nameString from them. setBuffer reads a standalone array; setBuffer2
 * continues on a stream the caller supplies.
 */
package com.ralranix.session.protocol.spray.model;

import com.google.gson.annotations.SerializedName;
import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.text.Charsets;

public final class SpreadProfile implements BufferDeserializable, BufferSerializable {
    @SerializedName("actual")
    private long dosage;
    @SerializedName("index")
    private long index;
    private byte[] name = new byte[40];
    @SerializedName("nameString")
    private String nameString;
    @SerializedName("version")
    private int version = 1;

    public SpreadProfile() {
    }

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        byte[] nameBytes = null;
        // 84 = 1 + 3 + 4 + 4 + 12 + 40 + 20, the sum of the writes and skips below.
        ByteStream byteStream = new ByteStream(84);
        byteStream.putUnsignedByte(this.version);
        byteStream.skip(3);
        byteStream.putUnsignedInt(this.index);
        byteStream.putUnsignedInt(this.dosage);
        byteStream.skip(12);
        // Only nameString feeds the output; changing the name array alone through setName does not
        // change the bytes written.
        String str = this.nameString;
        if (str != null) {
            String trimmed = str.trim();
            if (trimmed != null) {
                nameBytes = trimmed.getBytes(Charsets.UTF_8);
            }
        }
        byteStream.putBytes(nameBytes, 40);
        byteStream.skip(20);
        byte[] data = byteStream.buffer();
        return data;
    }

    public final long getDosage() {
        return this.dosage;
    }

    public final long getIndex() {
        return this.index;
    }

    public final byte[] getName() {
        return this.name;
    }

    public final String getNameString() {
        return this.nameString;
    }

    public final int getVersion() {
        return this.version;
    }

    @Override // com.ralranix.session.core.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        this.version = byteStream.getUnsignedByte();
        byteStream.skip(3);
        this.index = byteStream.getUnsignedInt();
        this.dosage = byteStream.getUnsignedInt();
        byteStream.skip(12);
        byte[] bytes = byteStream.getBytes(40);
        this.name = bytes;
        // String.trim drops leading and trailing characters up to U+0020, zero bytes included. So
        // a slot holding "Row 3" followed by 35 zero bytes yields "Row 3".
        this.nameString = new String(this.name, Charsets.UTF_8).trim();
    }

    public final void setBuffer2(ByteStream byteStream) {
        this.version = byteStream.getUnsignedByte();
        byteStream.skip(3);
        this.index = byteStream.getUnsignedInt();
        this.dosage = byteStream.getUnsignedInt();
        byteStream.skip(12);
        byte[] bytes = byteStream.getBytes(40);
        this.name = bytes;
        // Unlike setBuffer, this skips the 20 trailing bytes. The shared stream then stops right
        // after the 84-byte record, ready for whatever the caller reads next.
        byteStream.skip(20);
        this.nameString = new String(this.name, Charsets.UTF_8).trim();
    }

    public final void setDosage(long dosage) {
        this.dosage = dosage;
    }

    public final void setIndex(long index) {
        this.index = index;
    }

    public final void setName(byte[] name) {
        this.name = name;
    }

    public final void setNameString(String nameString) {
        this.nameString = nameString;
    }

    public final void setVersion(int version) {
        this.version = version;
    }
}
