/*
 * Encodes an install request as fileId, a 128-byte name, a 32-byte digest, fileSize and the
 * payload bytes, in that order. getName and getDigest return the field arrays themselves, so
 * callers write into them in place. fileSize is set separately and is not taken from the payload
 * length.
 */
package app.update.xnet.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class XNetInstallRequest implements BufferSerializable {
    //    fileid: u32,
    //    name: [u8; 128],
    //    digest: [u8; 32],
    //    filesize: u32,
    //    payload: u8 of len
    public long fileId;
    public byte[] name = new byte[128];
    public byte[] digest = new byte[32];
    public long fileSize;
    public byte[] payload = new byte[0];


    public final byte[] getDigest() {
        return digest;
    }

    public final byte[] getName() {
        return name;
    }

    public final void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public final void setPayload(byte[] payload) {
        Intrinsics.checkNotNullParameter(payload, "<set-?>");
        this.payload = payload;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public byte[] getBuffer() {
        // With a 1000-byte payload the frame is 4 + 128 + 32 + 4 + 1000 = 1168 bytes, taking each
        // u32 as four bytes.
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.writeUnsignedInt(this.fileId);
        builder.writeBytes(this.name);
        builder.writeBytes(this.digest);
        builder.writeUnsignedInt(this.fileSize);
        builder.writeBytes(this.payload);
        byte[] byteArray = builder.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "builder.buffer()");
        return byteArray;
    }
}
