/*
 * Carries a route as a header plus a list of waypoints, in both directions of a binary protocol.
 * getBuffer writes count, index and reserved, then each waypoint's own bytes in list order.
 * setBuffer reads the same header, splits the rest into count equal-sized chunks and lets a new
 * Nav3DWayPoint parse each one. The count field, not the list size, decides how many waypoints are
 * read back.
 */
package com.ralranix.session.protocol.nav.model;

import androidx.annotation.NonNull;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;
import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Nav3DRoute implements BufferSerializable, BufferDeserializable {
    /**
     * getBuffer writes this as it stands, so it has to equal the number of waypoints, or a reader
     * will split the body wrongly.
     */
    private int count;
    private int index;
    private long reserved;
    private List<Nav3DWayPoint> waypoints = new ArrayList<>();

    public final int getCount() {
        return this.count;
    }

    public final int getIndex() {
        return this.index;
    }

    public final long getReserved() {
        return this.reserved;
    }

    @NotNull
    public final List<Nav3DWayPoint> getWaypoints() {
        return this.waypoints;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setReserved(long reserved) {
        this.reserved = reserved;
    }

    public final void setWaypoints(@NotNull List<Nav3DWayPoint> waypoints) {
        Intrinsics.checkNotNullParameter(waypoints, "<set-?>");
        this.waypoints = waypoints;
    }

    @Override
    @NotNull
    public byte[] getBuffer() {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.writeShort(this.count);
        builder.writeShort(this.index);
        builder.writeUnsignedInt(this.reserved);
        // Waypoints are written back to back in list order, which is what lets setBuffer split the
        // body by one fixed size.
        Iterator items = this.waypoints.iterator();

        while(items.hasNext()) {
            byte[] ite = ((Nav3DWayPoint)items.next()).getBuffer();
            builder.writeBytes(ite);
        }

        return builder.toByteArray();
    }

    @Override
    public void setBuffer(@NonNull byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream stream = new ByteStream(buffer);
        this.count = stream.readUnsignedShort();
        this.index = stream.readUnsignedShort();
        this.reserved = stream.readUnsignedInt();
        // Clears the current list in place, so a list handed in through setWaypoints is emptied as
        // well.
        this.waypoints.clear();
        if (this.count <= 0) {
        } else {
            // every waypoint is serialized with the same fixed size
            int sizeWayPoint = (new Nav3DWayPoint()).getBuffer().length;
            int i = 0;
            int total = this.count;
            if (total > 0) {
                // i is raised before each read, and the loop ends once it reaches total; with
                // count 3 this reads three chunks, at i = 1, 2 and 3.
                do {
                    ++i;
                    Nav3DWayPoint point = new Nav3DWayPoint();
                    byte[] ite = stream.readBytes(sizeWayPoint);
                    Intrinsics.checkNotNullExpressionValue(ite, "bc.getBytes(sizeWayPoint)");
                    point.setBuffer(ite);
                    this.waypoints.add(point);
                } while(i < total);

            }
        }
    }
}
