/*
 * Packs four error words as unsigned 32-bit values, 16 bytes in the array's order.
 */
package app.spray.message;

import com.ralranix.session.core.BufferSerializable;

import app.net.buffer.PacketBuffer;

import java.util.Arrays;

public final class SprayErrorsMessage2 implements BufferSerializable {
    public long[] errors = new long[4];

    @Override
    public byte[] getBuffer() {
        PacketBuffer packet = new PacketBuffer(4 * 4);
        // One value is written per array element, so a reassigned array of another length changes
        // how many values are written.
        for (long error : this.errors) {
            packet.putUInt32(error);
        }
        return packet.toByteArray();
    }

    @Override
    public String toString() {
        return "SprayErrorsMessage(errors=" + Arrays.toString(this.errors) + ")";
    }
}
