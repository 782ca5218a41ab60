/*
 * A mutable point of a flown route: plane coordinates x and y, a LatLng, and numeric fields that
 * FlightRoute fills by position, so there altitude holds the mission height, retries the heading,
 * timeout the speed, speed the list index and height the segment 0, 1 or 2. Only y and enabled
 * have setters; x is written directly.
 */
package app.airplane.command;

import com.ralranix.support.geo.LatLng;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WayPoint {

    public double x;
    public double y;
    public int altitude;
    public int retries;
    public long timeout;
    public LatLng latLng;
    public long duration;
    /**
     * FlightRoute reads false as not yet taken by nextWaypoint.
     */
    public boolean enabled;
    public int speed;
    public int height;

    public WayPoint(double x, double y, int altitude, int retries, long timeout, LatLng latLng, long duration, int speed, int height, boolean enabled) {
        this.x = x;
        this.y = y;
        this.altitude = altitude;
        this.retries = retries;
        this.timeout = timeout;
        this.latLng = latLng;
        this.duration = duration;
        this.speed = speed;
        this.height = height;
        this.enabled = enabled;
    }

    // Bits 128, 256 and 512 of the mask reset speed, height and enabled to their defaults.
    public WayPoint(double x, double y, int altitude, int retries, long timeout, LatLng latLng, long duration, int speed, int height, boolean enabled, int mask, DefaultConstructorMarker marker) {
        // FlightRoute passes mask 512, so enabled comes out false whatever is given, while speed
        // and height keep their values because bits 128 and 256 are clear.
        this(x, y, altitude, retries, timeout, latLng, duration,
                (mask & 128) != 0 ? 0 : speed,
                (mask & 256) != 0 ? 0 : height,
                (mask & 512) != 0 ? false : enabled);
    }

    public final double getX() {
        return this.x;
    }

    public final double getY() {
        return this.y;
    }

    public final int getAltitude() {
        return this.altitude;
    }

    public final int getRetries() {
        return this.retries;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    public final LatLng getLatLng() {
        return this.latLng;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final int getSpeed() {
        return this.speed;
    }

    public final int getHeight() {
        return this.height;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setY(double y) {
        this.y = y;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
