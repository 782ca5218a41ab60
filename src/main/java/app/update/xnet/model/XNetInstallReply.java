/*
 * Decodes an install reply in 26 bytes: four unsigned 16-bit fields (fid, status, error,
 * progress), then a 16-byte name decoded as UTF-8, then an unsigned 16-bit crc. The fields are set
 * only by setBuffer, except status and progress, which also have setters.
 */
package app.update.xnet.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

public final class XNetInstallReply implements BufferDeserializable {
    public int fid;
    public int status;
    public int error;
    public int progress;
    /**
     * Starts empty, so getName never returns null before decoding.
     */
    public String name = "";
    public int crc;

    public final int getError() {
        return this.error;
    }

    public final int getFid() {
        return this.fid;
    }

    public final String getName() {
        return this.name;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final int getCrc() {
        return this.crc;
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
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream byteStream = new ByteStream(buffer);
        this.fid = byteStream.readUnsignedShort();
        this.status = byteStream.readUnsignedShort();
        this.error = byteStream.readUnsignedShort();
        this.progress = byteStream.readUnsignedShort();
        // All 16 bytes become the name, so any zero padding stays in the string as NUL characters;
        // "abc" followed by 13 zero bytes gives a 16-character string.
        byte[] readBytes = byteStream.readBytes(16);
        Intrinsics.checkNotNullExpressionValue(readBytes, "converter.getBytes(16)");
        Charset charset = Charsets.UTF_8;
        this.name = new String(readBytes, charset);
        this.crc = byteStream.readUnsignedShort();
    }

    @Override
    public String toString() {
        return "XNetInstallReply(fid=" + this.fid + ", status=" + this.status + ", error=" + this.error + ", progress=" + this.progress + ')';
    }
}
