/*
 * Holds an update status decoded from a byte buffer: an unsigned byte of status followed by an
 * unsigned 16-bit error code, read in that order through ByteStream.
 */
package app.update.rc.status;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

public final class RcUpdateStatus implements BufferDeserializable {
    public int status;
    public int error;

    public final int getStatus() {
        return this.status;
    }

    public final int getError() {
        return this.error;
    }

    /**
     * True only for status 2, 3 or 4; status 1 and status 5 both give false.
     */
    public final boolean isActive() {
        return 2 <= this.status && this.status <= 4;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // Each call builds a new ByteStream and overwrites both fields.
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream byteStream = new ByteStream(buffer);
        this.status = byteStream.readUnsignedByte();
        this.error = byteStream.readUnsignedShort();
    }

    @Override
    public String toString() {
        return "RcUpdateStatus(status=" + this.status + ", error=" + this.error + ')';
    }
}
