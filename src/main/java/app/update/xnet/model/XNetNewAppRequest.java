/*
 * Encodes the paging request for getNewAppList as offset and then count, each written as a 16-bit
 * value.
 */
package app.update.xnet.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class XNetNewAppRequest implements BufferSerializable {
    /**
     * Both fields default to 0, so an unset request sends offset 0 with count 0.
     */
    public int offset;
    public int count;

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.writeShort(this.offset);
        builder.writeShort(this.count);
        byte[] byteArray = builder.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "builder.buffer()");
        return byteArray;
    }
}
