/*
 * Holds one mutable waypoint of a flight route: position, height, speed, heading, integer codes
 * for point, heading, height and reference-line kinds, and four free parameters. Callers fill it
 * through the plain setters, which take any value without checks, and read it back through the
 * getters. The constants give the named values for the type, head type, height type and param0
 * codes, and clone produces a separate copy that carries only part of the state.
 */
package com.ralranix.agri.v4.survey.air.bean;

public final class WayPoint implements Cloneable {
  public static final Companion Companion = new Companion();

  private int headType;

  private int heading;

  private double height;

  private int heightType;

  private int index;

  private double latitude;

  private double longitude;

  private int param0;

  private int param1;

  private int param2;

  private int param3;

  private int refLineIndex;

  private int refLineType;

  private int refPointType;

  private double speed;

  private int type;

  /**
   * Leaves every field at zero, so a point built this way has type 0 and head type 0, which match
   * none of the TYPE_ or HEAD_TYPE_ constants.
   */
  public WayPoint() {

  }

  public final int getHeadType() {
    return this.headType;
  }

  public final int getHeading() {
    return this.heading;
  }

  public final double getHeight() {
    return this.height;
  }

  public final int getHeightType() {
    return this.heightType;
  }

  public final int getIndex() {
    return this.index;
  }

  public final double getLatitude() {
    return this.latitude;
  }

  public final double getLongitude() {
    return this.longitude;
  }

  public final int getParam0() {
    return this.param0;
  }

  public final int getParam1() {
    return this.param1;
  }

  public final int getParam2() {
    return this.param2;
  }

  public final int getParam3() {
    return this.param3;
  }

  public final int getRefLineIndex() {
    return this.refLineIndex;
  }

  public final int getRefLineType() {
    return this.refLineType;
  }

  public final int getRefPointType() {
    return this.refPointType;
  }

  public final double getSpeed() {
    return this.speed;
  }

  public final int getType() {
    return this.type;
  }

  public final void setHeadType(final int headType) {
    this.headType = headType;
  }

  public final void setHeading(final int heading) {
    this.heading = heading;
  }

  public final void setHeight(final double height) {
    this.height = height;
  }

  public final void setHeightType(final int heightType) {
    this.heightType = heightType;
  }

  public final void setIndex(final int index) {
    this.index = index;
  }

  public final void setLatitude(final double latitude) {
    this.latitude = latitude;
  }

  public final void setLongitude(final double longitude) {
    this.longitude = longitude;
  }

  public final void setParam0(final int param0) {
    this.param0 = param0;
  }

  public final void setParam1(final int param1) {
    this.param1 = param1;
  }

  public final void setParam2(final int param2) {
    this.param2 = param2;
  }

  public final void setParam3(final int param3) {
    this.param3 = param3;
  }

  public final void setRefLineIndex(final int refLineIndex) {
    this.refLineIndex = refLineIndex;
  }

  public final void setRefLineType(final int refLineType) {
    this.refLineType = refLineType;
  }

  public final void setRefPointType(final int refPointType) {
    this.refPointType = refPointType;
  }

  public final void setSpeed(final double speed) {
    this.speed = speed;
  }

  public final void setType(final int type) {
    this.type = type;
  }

  public static final int TYPE_HOVER = 1;

  public static final int TYPE_TURN = 2;

  public static final int TYPE_PASS = 3;

  public static final int TYPE_LAND = 4;

  public static final int TYPE_POI = 5;

  public static final int TYPE_RING = 6;

  public static final int TYPE_GO_HOME = 7;

  public static final int TYPE_SPIRAL = 8;

  public static final int TYPE_2D3D = 9;

  public static final int HEAD_TYPE_HOLD = 1;

  public static final int HEAD_TYPE_FORWARD = 2;

  public static final int HEAD_TYPE_BACKWARD = 3;

  public static final int HEAD_TYPE_RIGHT = 4;

  public static final int HEAD_TYPE_LEFT = 5;

  public static final int STANDARD_PARAM0_WORK = 1;

  public static final int STANDARD_PARAM0_SHIFT = 2;

  public static final int HEIGHT_TYPE_0 = 0;

  public static final int HEIGHT_TYPE_1 = 1;

  /**
   * The third height code is 128 rather than 2, so code comparing height types should use these
   * constants, not a running count.
   */
  public static final int HEIGHT_TYPE_2 = 128;

  /**
   * Sets only the coordinates, taking latitude first; every other field stays zero, as with the
   * no-arg constructor.
   */
  public WayPoint(double latitude, double longitude) {
    this.longitude = longitude;
    this.latitude = latitude;
  }

  @Override
  public WayPoint clone() {
    WayPoint point = new WayPoint();
    // Only nine fields are copied: heading, heightType, param0 to param3 and refPointType stay
    // zero in the clone, so a caller that needs them must set them on the copy.
    point.index = this.index;
    point.refLineType = this.refLineType;
    point.refLineIndex = this.refLineIndex;
    point.longitude = this.longitude;
    point.latitude = this.latitude;
    point.height = this.height;
    point.speed = this.speed;
    point.type = this.type;
    point.headType = this.headType;
    return point;
  }

  /**
   * Empty holder whose only instance is the static Companion field; its private constructor stops
   * any other instance being made.
   */
  public static final class Companion {
    private Companion() {
    }
  }
}
