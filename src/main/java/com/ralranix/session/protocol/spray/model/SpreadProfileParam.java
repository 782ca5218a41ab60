/*
 * Uses the same 84-byte profile record as SpreadProfile, except that getBuffer writes the UTF-8
 * name length as an unsigned int in the last four bytes of the 12-byte gap before the name slot.
 * Both readers skip that whole gap, so the length is never read back. The name is taken from the
 * 40-byte slot and trimmed.
 */
package com.ralranix.session.protocol.spray.model;

import com.google.gson.annotations.SerializedName;
import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.text.Charsets;

public final class SpreadProfileParam implements BufferDeserializable, BufferSerializable {
    @SerializedName("actual")
    private long dosage;
    @SerializedName("index")
    private long index;
    private byte[] name = new byte[40];
    @SerializedName("nameString")
    private String nameString;
    @SerializedName("version")
    private int version = 1;

    public SpreadProfileParam() {
    }

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        byte[] nameBytes = null;
        ByteStream byteStream = new ByteStream(84);
        byteStream.putUnsignedByte(this.version);
        byteStream.skip(3);
        byteStream.putUnsignedInt(this.index);
        byteStream.putUnsignedInt(this.dosage);
        // The 8 skipped bytes plus the 4-byte length below fill the same 12-byte gap that the
        // readers skip, keeping the name at offset 24.
        byteStream.skip(8);
        String str = this.nameString;
        if (str != null) {
            String trimmed = str.trim();
            if (trimmed != null) {
                nameBytes = trimmed.getBytes(Charsets.UTF_8);
            }
        }
        // A null nameString becomes an empty array, so the length written is 0.
        if (nameBytes == null) {
            nameBytes = new byte[0];
        }
        // Counts UTF-8 bytes of the trimmed text: " Field Ä " trims to "Field Ä", which is 7
        // characters but 8 bytes.
        byteStream.putUnsignedInt((long) nameBytes.length);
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
        // These 12 bytes include the name length written by getBuffer; the name is recovered by
        // trimming the slot instead.
        byteStream.skip(12);
        byte[] bytes = byteStream.getBytes(40);
        this.name = bytes;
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
        // Consumes the 20 trailing bytes, so a shared stream ends right after this 84-byte record.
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
