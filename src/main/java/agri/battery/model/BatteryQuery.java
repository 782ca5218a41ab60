/*
 * Builds a two-byte query payload: index first, then type, each as one unsigned byte.
 */
package agri.battery.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryQuery implements BufferSerializable {
    /**
     * With type left at 1 and index set to 3, getBuffer yields the bytes 03 01.
     */
    public int type = 1;
    public int index;

    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder();
        byteArrayBuilder.writeUnsignedByte(this.index);
        byteArrayBuilder.writeUnsignedByte(this.type);
        byte[] byteArray = byteArrayBuilder.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "builder.buffer()");
        return byteArray;
    }
}
