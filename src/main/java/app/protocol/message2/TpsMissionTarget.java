/*
 * Holds a route's index, name and time and converts them to and from bytes with PacketBuffer,
 * carrying the name as UTF-8 in a 16-byte slot.
 */
package app.protocol.message2;

import app.net.buffer.PacketBuffer;
import app.protocol.BufferParsable;
import com.ralranix.session.core.BufferSerializable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class TpsMissionTarget implements BufferSerializable, BufferParsable {
    public int routeIndex;
    public String routeName = "";
    public long routeTime;

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        PacketBuffer builder = new PacketBuffer(22);
        builder.writeShortAgain(this.routeIndex);
        // A null routeName is handed to writeBytesPadded as a null array rather than an empty one.
        String name = this.routeName;
        byte[] bytes;
        if (name == null) {
            bytes = null;
        } else {
            bytes = name.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        }
        builder.writeBytesPadded(bytes, 16);
        builder.writeLong(this.routeTime);
        return builder.getData();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        PacketBuffer builder = new PacketBuffer(buffer);
        this.routeIndex = builder.readUnsignedShort();
        byte[] bytes = builder.readBytes(16);
        // trim drops leading and trailing characters at or below U+0020, which includes NUL, so a
        // name such as " A" comes back as "A" and the name does not always round-trip exactly.
        this.routeName = new String(bytes, Charsets.UTF_8).trim();
        this.routeTime = builder.readLong();
    }
}
