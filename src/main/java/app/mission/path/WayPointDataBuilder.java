/*
 * Collects one waypoint's values as plain doubles and ints and copies them into a
 * land.plan.Waypoint. Setters store values as given and return this for chaining, and
 * toWayPointData builds a new Waypoint on each call. Unlike TpsWayPointBuilder, nothing is scaled
 * to integers here.
 */
package app.mission.path;

import land.plan.Waypoint;

public final class WayPointDataBuilder {
    public long index;
    public int segment;
    public double longitude;
    public double latitude;
    public double altitude;
    public double heightTerrain;
    public int heading;
    public int flag;
    public double height;
    public double speed;
    public int heightType;
    public int heightSource;
    public int heightBehavior;
    public int headingType;
    public int oaMode;
    public int holdBehavior;
    public int holdTime;
    public byte[] targetId;

    /**
     * Without these assignments the fields would be zero. Instead height starts at 3.0, speed at
     * 6.0 and heightBehavior at 1, so a point built without those setters still carries them.
     * targetId can be replaced only through the public field.
     */
    public WayPointDataBuilder() {
        this.height = 3.0d;
        this.speed = 6.0d;
        this.heightBehavior = 1;
        this.targetId = new byte[16];
    }

    /**
     * Each builder field goes to one Waypoint setter whose name differs from the field's, so this
     * method alone decides which Waypoint property gets each value, and both sides must change
     * together. The targetId array is passed on without copying, so Waypoints built by one builder
     * share it.
     */
    public final Waypoint toWayPointData() {
        Waypoint waypoint = new Waypoint();
        waypoint.setTimestamp(this.index);
        waypoint.setSequence(this.segment);
        waypoint.setFlags(this.flag);
        waypoint.setPayload(this.targetId);
        waypoint.setLongitude(this.latitude);
        waypoint.setLatitude(this.longitude);
        waypoint.setAltitude(this.altitude);
        waypoint.setRadius(this.height);
        waypoint.setHeading(this.heightTerrain);
        waypoint.setWidth(this.speed);
        waypoint.setPointCount(this.heading);
        waypoint.setSprayLevel(this.heightType);
        waypoint.setStatus(this.heightSource);
        waypoint.setScale(this.heightBehavior);
        waypoint.setMode(this.headingType);
        waypoint.setPriority(this.oaMode);
        waypoint.setPhase(this.holdBehavior);
        waypoint.setGroup(this.holdTime);
        return waypoint;
    }

    public final WayPointDataBuilder setAltitude(double altitude) {
        this.altitude = altitude;
        return this;
    }

    public final WayPointDataBuilder setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public final WayPointDataBuilder setHeadingType(int headingType) {
        this.headingType = headingType;
        return this;
    }

    public final WayPointDataBuilder setHeight(double height) {
        this.height = height;
        return this;
    }

    public final WayPointDataBuilder setHeightBehavior(int heightBehavior) {
        this.heightBehavior = heightBehavior;
        return this;
    }

    public final WayPointDataBuilder setHeightSource(int heightSource) {
        this.heightSource = heightSource;
        return this;
    }

    public final WayPointDataBuilder setHeightTerrain(double heightTerrain) {
        this.heightTerrain = heightTerrain;
        return this;
    }

    public final WayPointDataBuilder setHeightType(int heightType) {
        this.heightType = heightType;
        return this;
    }

    public final WayPointDataBuilder setHoldBehavior(int holdBehavior) {
        this.holdBehavior = holdBehavior;
        return this;
    }

    /**
     * holdTime stays an int and reaches the Waypoint through setGroup unchanged.
     */
    public final WayPointDataBuilder setHoldTime(int holdTime) {
        this.holdTime = holdTime;
        return this;
    }

    /**
     * index is a long and ends up in the Waypoint's timestamp through toWayPointData.
     */
    public final WayPointDataBuilder setIndex(long index) {
        this.index = index;
        return this;
    }

    public final WayPointDataBuilder setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public final WayPointDataBuilder setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public final WayPointDataBuilder setOaMode(int oaMode) {
        this.oaMode = oaMode;
        return this;
    }

    public final WayPointDataBuilder setSegment(int segment) {
        this.segment = segment;
        return this;
    }

    public final WayPointDataBuilder setSpeed(double speed) {
        this.speed = speed;
        return this;
    }
}
