/*
 * Decodes a download reply of four unsigned 16-bit fields, fid, status, error and progress, read
 * in that order from one buffer, eight bytes in all. Status and progress also have setters, so
 * callers can overwrite their decoded values. Fid and error change only through decoding or by
 * assigning the public fields.
 */
package app.update.xnet.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class XNetDownReply implements BufferDeserializable {
    //fid: u16,
    //status: u16,
    //error: u16,
    //progress: u16,
    public int fid;
    public int status;
    public int error;
    public int progress;

    public final int getError() {
        return this.error;
    }

    public final int getFid() {
        return this.fid;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // Each call builds a new ByteStream and overwrites all four fields.
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream byteStream = new ByteStream(buffer);
        this.fid = byteStream.readUnsignedShort();
        this.status = byteStream.readUnsignedShort();
        this.error = byteStream.readUnsignedShort();
        this.progress = byteStream.readUnsignedShort();
    }

    @Override
    public String toString() {
        return "XNetDownReply(fid=" + this.fid + ", status=" + this.status + ", error=" + this.error + ", progress=" + this.progress + ')';
    }
}
