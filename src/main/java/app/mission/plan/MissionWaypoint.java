/*
 * Plain mutable record for one mission waypoint, with a setter per field and no validation, so any
 * int or long value is accepted. It is shaped for Gson: the annotated fields use the snake_case
 * JSON keys named in their annotations, and the rest map to JSON keys equal to their field names.
 */
package app.mission.plan;

import com.google.gson.annotations.SerializedName;

public final class MissionWaypoint {
    public int action;
    public long coordinate;
    public int radius;
    public int speed;
    /**
     * Gson reads and writes this field as "oa_mode", and the annotations below work the same way;
     * renaming a Java field keeps the JSON unchanged only for annotated fields.
     */
    @SerializedName(value = "oa_mode")
    public int oaMode;
    @SerializedName(value = "hold_time")
    public long holdTime;
    public int frame;
    @SerializedName(value = "height_terrain")
    public long terrainHeight;
    @SerializedName(value = "height_source")
    public int heightSource;
    @SerializedName(value = "height_behavior")
    public int heightBehavior;
    @SerializedName(value = "heading_type")
    public int headingType;
    @SerializedName(value = "height_type")
    public int heightType;
    public int count;
    public int param;
    public int command;
    public long timestamp;

    /**
     * Setters are plain stores, so any range rules for these values must be kept by callers.
     */
    public final void setAction(int action) {
        this.action = action;
    }

    public final void setCommand(int command) {
        this.command = command;
    }

    public final void setCoordinate(long coordinate) {
        this.coordinate = coordinate;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setFrame(int frame) {
        this.frame = frame;
    }

    public final void setHeadingType(int headingType) {
        this.headingType = headingType;
    }

    public final void setHeightBehavior(int heightBehavior) {
        this.heightBehavior = heightBehavior;
    }

    public final void setHeightSource(int heightSource) {
        this.heightSource = heightSource;
    }

    public final void setHeightType(int heightType) {
        this.heightType = heightType;
    }

    public final void setHoldTime(long holdTime) {
        this.holdTime = holdTime;
    }

    public final void setOaMode(int oaMode) {
        this.oaMode = oaMode;
    }

    public final void setParam(int param) {
        this.param = param;
    }

    public final void setRadius(int radius) {
        this.radius = radius;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final void setTerrainHeight(long terrainHeight) {
        this.terrainHeight = terrainHeight;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
