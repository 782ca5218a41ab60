/*
 * Decodes an upload progress report: five unsigned shorts (fid, status, error, type and prgress),
 * then a length-prefixed file name. setBuffer reads them in that order, and the record itself
 * gives the name's byte count, so the size of the decoded name varies from message to message.
 * toString prints the fields under the label TpsMissionUploadProgressResult, which differs from
 * the class name.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.Arrays;

public final class TpsMissionUploadProgress implements BufferDeserializable {
    private int error;
    private int fid;
    /**
     * The 128-byte default holds only until setBuffer runs; after decoding, the field holds
     * whatever readBytes returns for fileNameLength, not a padded 128-byte buffer.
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
        ByteStream converter = new ByteStream(buffer);
        this.fid = converter.readUnsignedShort();
        this.status = converter.readUnsignedShort();
        this.error = converter.readUnsignedShort();
        this.type = converter.readUnsignedShort();
        this.prgress = converter.readUnsignedShort();
        // The file name is length-prefixed.
        this.fileNameLength = converter.readUnsignedShort();
        // fileNameLength must be read first because it sets how many bytes this call consumes; if
        // the prefix claims more bytes than remain, the outcome depends on ByteStream.
        byte[] bytes = converter.readBytes(this.fileNameLength);
        this.fileName = bytes;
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
    public String toString() {
        int fid = this.fid;
        int status = this.status;
        int error = this.error;
        int type = this.type;
        int prgress = this.prgress;
        int fileNameLength = this.fileNameLength;
        // The name prints as a list of signed byte values, not as decoded text; no character set
        // is applied anywhere in this class.
        String fileNameString = Arrays.toString(this.fileName);
        return "TpsMissionUploadProgressResult(fid=" + fid + ", status=" + status + ", " + "error=" + error + ", type=" + type + ", prgress=" + prgress + ", fileNameLength=" + fileNameLength + ", fileName=" + fileNameString + ')';
    }
}
