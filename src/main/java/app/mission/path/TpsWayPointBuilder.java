/*
 * Collects one waypoint's values and turns them into a TpsMissionWayPoint, scaling decimal inputs
 * to integers as they come in. The setters return this so calls can chain, and each call to
 * toTpsWayPoint copies every field into a new TpsMissionWayPoint. Because the fields are public,
 * writing one directly skips the setter's scaling, so a raw field must already hold the scaled
 * integer.
 */
package app.mission.path;

import com.ralranix.session.protocol.tps.model.TpsMissionWayPoint;

public final class TpsWayPointBuilder {
    public long index;
    /**
     * 自定义目标编号
     */
    public byte[] targetId ;
    /**经度*/
    public int longitude;
    /**纬度*/
    public int latitude;
    /**海拔高度*/
    public int altitude;
    /**相对高度*/
    public int height;
    /** 地形高度*/
    public long heightTerrain;
    /**期望空速*/
    public long speed;
    /**航向*/
    public int heading;
    /**航段编号*/
    public int segment;
    public int flag;
    /**航高控制模式*/
    public int heightType;
    /**航高基准*/
    public int heightSource;
    /**航高动作*/
    public int heightBehavior;
    /**航向模式*/
    public int headingType;
    public int oaMode;
    /**定点行为*/
    public int holdBehavior ;
    /**定点时长*/
    public long holdTime ;

    public TpsWayPointBuilder() {
        // targetId starts as a new 16-byte array; setTargetId replaces it without checking its
        // length.
        this.targetId = new byte[16];
    }

    /**
     * Each call makes a fresh TpsMissionWayPoint but passes the same targetId array, so points
     * built from one builder share that array.
     */
    public final TpsMissionWayPoint toTpsWayPoint() {
        TpsMissionWayPoint mTpsWayPoint = new TpsMissionWayPoint();
        mTpsWayPoint.setIndex(index);
        mTpsWayPoint.setSegment(segment);
        mTpsWayPoint.setFlag(flag);
        mTpsWayPoint.setTargetId(targetId);
        mTpsWayPoint.setLongitude(longitude);
        mTpsWayPoint.setLatitude(latitude);
        mTpsWayPoint.setAltitude(altitude);
        mTpsWayPoint.setHeight(height);
        mTpsWayPoint.setHeightTerrain(heightTerrain);
        mTpsWayPoint.setSpeed(speed);
        mTpsWayPoint.setHeading(heading);
        mTpsWayPoint.setHeightType(heightType);
        mTpsWayPoint.setHeightSource(heightSource);
        mTpsWayPoint.setHeightBehavior(heightBehavior);
        mTpsWayPoint.setHeadingType(headingType);
        mTpsWayPoint.setOaMode(oaMode);
        mTpsWayPoint.setHoldBehavior(holdBehavior);
        mTpsWayPoint.setHoldTime(holdTime);
        return mTpsWayPoint;
    }

    /**
     * Multiplies by 1000 and casts, which truncates toward zero, so 12.3456 becomes 12345. If the
     * scaled value is outside the int range, the cast clamps it to Integer.MAX_VALUE or MIN_VALUE.
     */
    public final TpsWayPointBuilder setAltitude(double altitude) {
        this.altitude = (int) (altitude * 1000.0);
        return this;
    }

    public final TpsWayPointBuilder setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public final TpsWayPointBuilder setHeadingType(int headingType) {
        this.headingType = headingType;
        return this;
    }

    public final TpsWayPointBuilder setHeight(double height) {
        this.height = (int) (height * 1000.0);
        return this;
    }

    public final TpsWayPointBuilder setHeightBehavior(int heightBehavior) {
        this.heightBehavior = heightBehavior;
        return this;
    }

    public final TpsWayPointBuilder setHeightSource(int heightSource) {
        this.heightSource = heightSource;
        return this;
    }

    public final TpsWayPointBuilder setHeightTerrain(double heightTerrain) {
        // Scaled by 1000 like altitude but cast to long, so it has far more range before clamping.
        this.heightTerrain = (long) (heightTerrain * 1000.0);
        return this;
    }

    public final TpsWayPointBuilder setHeightType(int heightType) {
        this.heightType = heightType;
        return this;
    }

    public final TpsWayPointBuilder setHoldBehavior(int holdBehavior) {
        this.holdBehavior = holdBehavior;
        return this;
    }

    /**
     * Takes an int and widens it to the long field without scaling.
     */
    public final TpsWayPointBuilder setHoldTime(int holdTime) {
        this.holdTime = holdTime;
        return this;
    }

    public final TpsWayPointBuilder setIndex(long index) {
        this.index = index;
        return this;
    }

    /**
     * Multiplies by 10^7 and truncates, so 31.2345678 becomes 312345678. Floating-point error can
     * leave the product just under a whole number and cut off one unit. A latitude of 90 scales to
     * 900000000, well inside the int range.
     */
    public final TpsWayPointBuilder setLatitude(double latitude) {
        this.latitude = (int) (latitude * 1.0E7);
        return this;
    }

    /**
     * A longitude of 180 scales to 1800000000, which still fits below the int maximum of
     * 2147483647.
     */
    public final TpsWayPointBuilder setLongitude(double longitude) {
        this.longitude = (int) (longitude * 1.0E7);
        return this;
    }

    public final TpsWayPointBuilder setOaMode(int oaMode) {
        this.oaMode = oaMode;
        return this;
    }

    public final TpsWayPointBuilder setSegment(int segment) {
        this.segment = segment;
        return this;
    }

    /**
     * Scaled by 1000 to a long, so 6.5 becomes 6500.
     */
    public final TpsWayPointBuilder setSpeed(double speed) {
        this.speed = (long) (speed * 1000.0);
        return this;
    }

    public final TpsWayPointBuilder setTargetId(byte[] targetId) {
        this.targetId = targetId;
        return this;
    }
}
