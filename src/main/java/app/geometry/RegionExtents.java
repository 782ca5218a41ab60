/*
 * Stores a region as x and y offsets and x, y and z sizes, all as public ints on a
 * TimestampedRecord. The setters only assign, so zero or negative sizes pass unchecked, and only
 * sizeX has a getter.
 */
package app.geometry;

import app.telemetry.vehicle.TimestampedRecord;

public final class RegionExtents extends TimestampedRecord {
    public int offsetX;
    public int offsetY;
    public int sizeX;
    public int sizeY;
    public int sizeZ;

    public final int getSizeX() {
        return this.sizeX;
    }

    public final void setSizeX(int value) {
        this.sizeX = value;
    }

    public final void setOffsetX(int value) {
        this.offsetX = value;
    }

    public final void setOffsetY(int value) {
        this.offsetY = value;
    }

    public final void setSizeY(int value) {
        this.sizeY = value;
    }

    public final void setSizeZ(int value) {
        this.sizeZ = value;
    }
}
