/*
 * Stores a rectangle as minimum and maximum x and y plus a padding value, all as public ints on a
 * TimestampedRecord. The setters only assign, nothing checks that min stays at or below max, and
 * only maxX has a getter.
 */
package app.geometry;

import app.telemetry.vehicle.TimestampedRecord;

public final class RegionBounds extends TimestampedRecord {
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;
    public int padding;

    public final int getMaxX() {
        return this.maxX;
    }

    public final void setMaxX(int value) {
        this.maxX = value;
    }

    public final void setMaxY(int value) {
        this.maxY = value;
    }

    public final void setMinY(int value) {
        this.minY = value;
    }

    public final void setPadding(int value) {
        this.padding = value;
    }

    public final void setMinX(int value) {
        this.minX = value;
    }
}
