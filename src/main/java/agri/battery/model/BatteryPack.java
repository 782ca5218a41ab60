/*
 * Decodes a reply made of two header bytes, code and length, followed by a run of battery cell
 * records, and rebuilds the cells list on every setBuffer call.
 */
package agri.battery.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BatteryPack implements BufferDeserializable {
    public short code;
    public short length;

    public ArrayList<BatteryCell> cells = new ArrayList<>();

    public final ArrayList<BatteryCell> getCells() {
        return this.cells;
    }

    public final short getLength() {
        return this.length;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream byteStream = new ByteStream(buffer);
        this.code = byteStream.readUnsignedByte();
        this.length = byteStream.readUnsignedByte();
        this.cells.clear();
        int count = 0;
        // The do-while tests count after each cell, so at most eleven cells are read: after the
        // eleventh, count is 11 and the loop ends; it also stops once fewer than two bytes remain.
        do {
            int position = byteStream.getPosition();
            byte[] data = byteStream.getBuffer();
            if (position < data.length - 1) {
                BatteryCell batteryCell = new BatteryCell();
                // Each record is sliced at the length of a default non-legacy cell's encoding, so
                // every cell here decodes with the full layout.
                byte[] bytes = byteStream.readBytes(batteryCell.getBuffer().length);
                Intrinsics.checkNotNullExpressionValue(bytes, "bc.getBytes(fcModule.buffer.size)");
                batteryCell.setBuffer(bytes);
                this.cells.add(batteryCell);
                count++;
            } else {
                return;
            }
        } while (count <= 10);
    }
}
