/*
 * Decodes an upload progress report into six unsigned 16-bit fields (fid, status, error, type,
 * prgress, fileNameLength) and then a file name. The last of those fields gives the name's byte
 * count. After setBuffer, fileName holds exactly those bytes in place of the 128-byte default.
 * toString shows the name as a list of numeric byte values, not as text.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class SprayMissionUploadProgress implements BufferDeserializable {
    private int error;
    private int fid;
    private int fileNameLength;
    /**
     * This 128-byte default is used only until setBuffer or setFileName replaces it.
     */
    private byte[] fileName = new byte[128];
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

    public final void setError(int error) {
        this.error = error;
    }

    public final void setFid(int fid) {
        this.fid = fid;
    }

    public final void setFileName(byte[] fileName) {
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
    public void setBuffer(byte[] buffer) {
        ByteStream codec = new ByteStream(buffer);
        this.fid = codec.readUnsignedShort();
        this.status = codec.readUnsignedShort();
        this.error = codec.readUnsignedShort();
        this.type = codec.readUnsignedShort();
        this.prgress = codec.readUnsignedShort();
        // This sixth field decides how many more bytes are read for the name; a value of 0 gives
        // an empty array. Example: a length of 9 makes fileName the nine bytes that begin right
        // after the 12-byte header.
        this.fileNameLength = codec.readUnsignedShort();
        byte[] bytes = codec.readBytes(this.fileNameLength);
        this.fileName = bytes;
    }

    @Override
    public String toString() {
        int fid = this.fid;
        int status = this.status;
        int error = this.error;
        int type = this.type;
        int prgress = this.prgress;
        int fileNameLength = this.fileNameLength;
        // Arrays.toString prints each byte as a signed number, so name bytes above 127 appear as
        // negative values.
        String fileNameText = Arrays.toString(this.fileName);
        return "SprayMissionUploadProgress(fid=" + fid + ", status=" + status + ", error=" + error + ", type=" + type + ", prgress=" + prgress + ", fileNameLength=" + fileNameLength + ", fileName=" + fileNameText + ")";
    }
}
