/*
 * Holds one mission-upload progress report decoded from a byte array. setBuffer reads six
 * unsigned-short fields in a fixed order through a single ByteStream, then reads the file name
 * bytes, whose count came from the sixth field, so the order of the reads is the wire layout.
 * Getters and setters expose each field directly, and toString renders the name as a list of byte
 * values rather than text.
 */
package com.ralranix.session.protocol.nav.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class NavMissionUploadProgress implements BufferDeserializable {
    private int error;
    private int fid;
    /**
     * Starts as a 128-byte zeroed array only until setBuffer runs; after that it is whatever
     * readBytes returned, sized by fileNameLength rather than 128.
     */
    private byte[] fileName = new byte[128];
    private int fileNameLength;
    private int prgress;
    private int status;
    private int type;

    public final int getError() {
        return this.error;
    }

    public final int getFid() {
        return this.fid;
    }

    public final byte[] getFileName() {
        return this.fileName;
    }

    public final int getFileNameLength() {
        return this.fileNameLength;
    }

    public final int getPrgress() {
        return this.prgress;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream converter = new ByteStream(buffer);
        this.fid = converter.readUnsignedShort();
        this.status = converter.readUnsignedShort();
        this.error = converter.readUnsignedShort();
        this.type = converter.readUnsignedShort();
        this.prgress = converter.readUnsignedShort();
        // Must be read before the name because it sets how many bytes the next read takes; for
        // example, a value of 12 makes readBytes consume the following 12 bytes as the name.
        this.fileNameLength = converter.readUnsignedShort();
        byte[] readBytes = converter.readBytes(this.fileNameLength);
        Intrinsics.checkNotNullExpressionValue(readBytes, "converter.getBytes(fileNameLength)");
        this.fileName = readBytes;
    }

    public final void setError(int error) {
        this.error = error;
    }

    public final void setFid(int fid) {
        this.fid = fid;
    }

    public final void setFileName(byte[] fileName) {
        Intrinsics.checkNotNullParameter(fileName, "<set-?>");
        this.fileName = fileName;
    }

    public final void setFileNameLength(int fileNameLength) {
        this.fileNameLength = fileNameLength;
    }

    public final void setPrgress(int prgress) {
        this.prgress = prgress;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        int fid = this.fid;
        int status = this.status;
        int error = this.error;
        int type = this.type;
        int prgress = this.prgress;
        int fileNameLength = this.fileNameLength;
        // Arrays.toString prints the raw byte values, such as [97, 98], not a decoded string.
        String arrays = Arrays.toString(this.fileName);
        Intrinsics.checkNotNullExpressionValue(arrays, "java.util.Arrays.toString(this)");
        return "NavMissionUploadProgress(fid=" + fid + ", status=" + status + ", error=" + error + ", type=" + type + ", prgress=" + prgress + ", fileNameLength=" + fileNameLength + ", fileName=" + arrays + ")";
    }
}
