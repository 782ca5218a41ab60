/*
 * Holds a mutable snapshot of flight values and bookkeeping values on top of a TimestampedRecord:
 * angles and speed as floats, position as doubles, three long time fields, and many int or short
 * counters and codes. Every field is public, so callers can read or write a field directly as well
 * as through the final setters. The setters only assign, apart from the null checks on label and
 * buffer. Only a few fields have getters, and the rest are read straight from the field. No method
 * here relates one field to another, so callers must keep any consistency between fields
 * themselves.
 */
package app.geometry;

import app.telemetry.vehicle.TimestampedRecord;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FlightState extends TimestampedRecord {
    /**
     * Single shared companion instance. The Companion class defines nothing but its constructors,
     * so it carries no state.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public int altTarget;
    public int batch;
    /**
     * Starts as twelve zeros, but setBuffer accepts an array of any length. Readers must check
     * buffer.length rather than assume twelve entries.
     */
    public int[] buffer = new int[12];
    public int category;
    public int count;
    public int delay;
    public int depth;
    /**
     * startTime, endTime and timestamp3 are independent longs that all start at zero. Nothing here
     * keeps endTime at or after startTime.
     */
    public long endTime;
    public int extra;
    public int gain;
    public int group;
    public float heading;
    public int height;
    public int hits;
    public int index;
    public int level;
    public int lineIndex;
    /**
     * Starts as an empty string rather than null. setLabel refuses null, but because the field is
     * public a direct write can still store null.
     */
    public String label = "";
    /**
     * limit, mark and weight are shorts, so an int narrowed into them with a cast wraps outside
     * −32768 to 32767. For example, 40000 becomes −25536.
     */
    public short limit;
    public short mark;
    public int mode;
    public int offset;
    public float pitch;
    public int priority;
    public int retries;
    public float roll;
    public int sampleCount;
    public int scale;
    public int sequence;
    public float speed;
    public int stage;
    public long startTime;
    public int status;
    public int tilt;
    public int total;
    public long timestamp3;
    public int version;
    public short weight;
    public int width;
    public double latitude;
    public double longitude;
    public float yaw;
    /**
     * Holds the altitude. setAltitude writes here and there is no getter, so readers use the field
     * directly.
     */
    public double z;

    /**
     * Has no members beyond its constructors, and the marker overload only delegates to the
     * no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final void setStatus(int value) {
        this.status = value;
    }

    public final void setIndex(int value) {
        this.index = value;
    }

    public final void setRoll(float value) {
        this.roll = value;
    }

    public final void setYaw(float value) {
        this.yaw = value;
    }

    public final void setOffset(int value) {
        this.offset = value;
    }

    public final void setLabel(String value) {
        // Kotlin's null check throws at once on null, before the field changes.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.label = value;
    }

    public final void setHeight(int value) {
        this.height = value;
    }

    public final void setWeight(short value) {
        this.weight = value;
    }

    public final void setDelay(int value) {
        this.delay = value;
    }

    public final void setMode(int value) {
        this.mode = value;
    }

    public final void setRetries(int value) {
        this.retries = value;
    }

    public final void setMark(short value) {
        this.mark = value;
    }

    public final void setBatch(int value) {
        this.batch = value;
    }

    public final void setScale(int value) {
        this.scale = value;
    }

    public final void setGain(int value) {
        this.gain = value;
    }

    public final void setStage(int value) {
        this.stage = value;
    }

    public final void setStartTime(long value) {
        this.startTime = value;
    }

    public final void setPriority(int value) {
        this.priority = value;
    }

    public final void setEndTime(long value) {
        this.endTime = value;
    }

    public final void setSequence(int value) {
        this.sequence = value;
    }

    public final void setTotal(int value) {
        this.total = value;
    }

    public final void setCategory(int value) {
        this.category = value;
    }

    public final void setSampleCount(int value) {
        this.sampleCount = value;
    }

    public final void setHeading(float value) {
        this.heading = value;
    }

    /**
     * Stores the caller's array itself, not a copy, so later writes through either reference are
     * seen by both.
     */
    public final void setBuffer(int[] value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.buffer = value;
    }

    public final void setGroup(int value) {
        this.group = value;
    }

    public final void setTilt(int value) {
        this.tilt = value;
    }

    public final void setVersion(int value) {
        this.version = value;
    }

    public final int getAltTarget() {
        return this.altTarget;
    }

    public final int getWidth() {
        return this.width;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getGain() {
        return this.gain;
    }

    public final int getStage() {
        return this.stage;
    }

    /**
     * Writes field z, so code reading the altitude back must read z.
     */
    public final void setAltitude(double value) {
        this.z = value;
    }

    public final void setHits(int value) {
        this.hits = value;
    }

    public final void setLimit(short value) {
        this.limit = value;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    public final void setLevel(int value) {
        this.level = value;
    }

    public final void setDepth(int value) {
        this.depth = value;
    }

    public final void setAltTarget(int value) {
        this.altTarget = value;
    }

    public final void setWidth(int value) {
        this.width = value;
    }

    public final void setSpeed(float value) {
        this.speed = value;
    }

    public final void setPitch(float value) {
        this.pitch = value;
    }

    public final void setLongitude(double value) {
        this.longitude = value;
    }

    public final void setLatitude(double value) {
        this.latitude = value;
    }

    public final void setExtra(int value) {
        this.extra = value;
    }

    public final void setTimestamp3(long value) {
        this.timestamp3 = value;
    }

    public final void setLineIndex(int value) {
        this.lineIndex = value;
    }
}
