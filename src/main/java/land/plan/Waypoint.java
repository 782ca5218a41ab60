/*
 * Mutable record for one waypoint. It holds timing and sequence numbers, segment and route ids, a
 * byte payload, a geographic position, radius, heading and width, plus spray, status and mode
 * settings. The constructor fills in the non-zero defaults, and copy clones a waypoint field by
 * field. No field is derived from another, and setPayload's null check is the only validation.
 */
package land.plan;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Waypoint {
  public static final Waypoint.Companion Companion;
  public long timestamp;
  public int sequence;
  public int flags;
  public int lane;
  public int segmentId;
  public int routeId;
  public byte[] payload;
  public double latitude;
  public double longitude;
  public double altitude;
  public double radius;
  public double heading;
  public double width;
  public int pointCount;
  public int sprayLevel;
  public int status;
  public int scale;
  public int mode;
  public int priority;
  public int phase;
  public int group;
  public boolean active;

  public Waypoint() {
    // A new waypoint therefore has segmentId and routeId -1, radius 3.0, width 6.0 and scale 1;
    // every other field stays at zero or false.
    this.segmentId = -1;
    this.routeId = -1;
    // Each new waypoint gets its own zero-filled 16-byte array, but setPayload accepts an array of
    // any length.
    this.payload = new byte[16];
    this.radius = 3.0D;
    this.width = 6.0D;
    this.scale = 1;
  }

  public final long getTimestamp() {
    return this.timestamp;
  }

  public final void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public final int getSequence() {
    return this.sequence;
  }

  public final void setSequence(int sequence) {
    this.sequence = sequence;
  }

  public final int getFlags() {
    return this.flags;
  }

  public final void setFlags(int flags) {
    this.flags = flags;
  }

  public final int getLane() {
    return this.lane;
  }

  public final void setLane(int lane) {
    this.lane = lane;
  }

  public final int getSegmentId() {
    return this.segmentId;
  }

  public final void setSegmentId(int segmentId) {
    this.segmentId = segmentId;
  }

  public final int getRouteId() {
    return this.routeId;
  }

  public final void setRouteId(int routeId) {
    this.routeId = routeId;
  }

  /**
   * Returns the stored array itself, so writing its bytes changes this waypoint's payload.
   */
  public final byte[] getPayload() {
    return this.payload;
  }

  public final void setPayload(byte[] payload) {
    // Null throws; the given array is stored as is, not copied.
    Intrinsics.checkNotNullParameter(payload, "<set-?>");
    this.payload = payload;
  }

  public final double getLatitude() {
    return this.latitude;
  }

  public final void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public final double getLongitude() {
    return this.longitude;
  }

  public final void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public final double getAltitude() {
    return this.altitude;
  }

  public final void setAltitude(double altitude) {
    this.altitude = altitude;
  }

  public final double getRadius() {
    return this.radius;
  }

  public final void setRadius(double radius) {
    this.radius = radius;
  }

  public final double getHeading() {
    return this.heading;
  }

  public final void setHeading(double heading) {
    this.heading = heading;
  }

  public final double getWidth() {
    return this.width;
  }

  public final void setWidth(double width) {
    this.width = width;
  }

  public final int getPointCount() {
    return this.pointCount;
  }

  public final void setPointCount(int pointCount) {
    this.pointCount = pointCount;
  }

  public final int getSprayLevel() {
    return this.sprayLevel;
  }

  public final void setSprayLevel(int sprayLevel) {
    this.sprayLevel = sprayLevel;
  }

  public final int getStatus() {
    return this.status;
  }

  public final void setStatus(int status) {
    this.status = status;
  }

  public final int getScale() {
    return this.scale;
  }

  public final void setScale(int scale) {
    this.scale = scale;
  }

  public final int getMode() {
    return this.mode;
  }

  public final void setMode(int mode) {
    this.mode = mode;
  }

  public final int getPriority() {
    return this.priority;
  }

  public final void setPriority(int priority) {
    this.priority = priority;
  }

  public final int getPhase() {
    return this.phase;
  }

  public final void setPhase(int phase) {
    this.phase = phase;
  }

  public final int getGroup() {
    return this.group;
  }

  public final void setGroup(int group) {
    this.group = group;
  }

  public final boolean isActive() {
    return this.active;
  }

  public final void setActive(boolean active) {
    this.active = active;
  }

  // The active flag is not carried over to the copy.
  public final Waypoint copy() {
    // The copy starts from the constructor, so any field left out below keeps its default, which
    // for active is false.
    Waypoint copy = new Waypoint();
    copy.timestamp = this.timestamp;
    copy.sequence = this.sequence;
    copy.flags = this.flags;
    copy.lane = this.lane;
    copy.segmentId = this.segmentId;
    copy.routeId = this.routeId;
    // Only the reference is copied, so both waypoints share one payload array and a byte change
    // shows in both. setPayload on either one replaces only that waypoint's array.
    copy.payload = this.payload;
    copy.latitude = this.latitude;
    copy.longitude = this.longitude;
    copy.altitude = this.altitude;
    copy.radius = this.radius;
    copy.heading = this.heading;
    copy.width = this.width;
    copy.pointCount = this.pointCount;
    copy.sprayLevel = this.sprayLevel;
    copy.status = this.status;
    copy.scale = this.scale;
    copy.mode = this.mode;
    copy.priority = this.priority;
    copy.phase = this.phase;
    copy.group = this.group;
    return copy;
  }

  static {
    // Builds the single Companion instance when the class loads; it has no members.
    Waypoint.Companion companion = new Waypoint.Companion((DefaultConstructorMarker)null);
    Companion = companion;
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
