/*
 * Holds six terrain values and converts them to and from a byte array through PacketBuffer,
 * writing and reading them in one fixed order that differs from the order the fields are declared
 * in.
 */
package app.protocol.message2;

import app.net.buffer.PacketBuffer;
import app.protocol.BufferParsable;
import com.ralranix.session.core.BufferSerializable;
import kotlin.jvm.internal.Intrinsics;

public final class TpsFunctionStatus3 implements BufferParsable, BufferSerializable {
    public long terrainDevice;

    public long terrainEnabled;
    public long terrainFunctions;
    public long terrainHeight;
    public long terrainLevel;
    public long terrainUsed;

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        // Fields go out as terrainEnabled, terrainFunctions, terrainDevice, terrainUsed,
        // terrainHeight, terrainLevel, and setBuffer reads them in this same order, so reordering
        // either method alone swaps values between fields.
        PacketBuffer builder = new PacketBuffer(24);
        builder.writeLong(this.terrainEnabled);
        builder.writeLong(this.terrainFunctions);
        builder.writeLong(this.terrainDevice);
        builder.writeLong(this.terrainUsed);
        builder.writeLong(this.terrainHeight);
        builder.writeLong(this.terrainLevel);
        return builder.getData();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // A null buffer throws here before any field changes.
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        PacketBuffer builder = new PacketBuffer(buffer);
        this.terrainEnabled = builder.readLong();
        this.terrainFunctions = builder.readLong();
        this.terrainDevice = builder.readLong();
        this.terrainUsed = builder.readLong();
        this.terrainHeight = builder.readLong();
        this.terrainLevel = builder.readLong();
    }

    @Override
    public String toString() {
        // The output is labeled TpsFunctionStatus, without the 3, so log searches should use that
        // name.
        return "TpsFunctionStatus(terrainEnabled=" + this.terrainEnabled + ", terrainFunctions=" + this.terrainFunctions + ", terrainDevice=" + this.terrainDevice + ", terrainUsed=" + this.terrainUsed + ", terrainHeight=" + this.terrainHeight + ", terrainLevel=" + this.terrainLevel + ')';
    }
}
