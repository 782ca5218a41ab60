/*
 * Room entity for the HDMaps table, keyed by mapId, whose fields also carry Gson names so the same
 * object maps to snake_case JSON keys such as area_size or center_lat. String fields are
 * initialised non-null and their setters reject null, while the numeric fields default to zero and
 * accept any value.
 */
package app.cache.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "HDMaps")
public final class HdMapEntity {

    /**
     * Unique, non-null row key, and the only string field here without a SerializedName.
     */
    @NonNull
    @PrimaryKey
    public String mapId = "";
    public String name = "";
    /**
     * SerializedName renames only the JSON key; the Room column keeps the field name.
     */
    @SerializedName("area_size")
    public double areaSize;
    @SerializedName("center_lat")
    public double centerLat;
    @SerializedName("center_lng")
    public double centerLng;
    @SerializedName("user_id")
    public String userId = "";
    @SerializedName("work_uuid")
    public String workUuid = "";
    @SerializedName("work_range")
    public String workRange = "";
    @SerializedName("work_time")
    public long workTime;
    @SerializedName("task_type")
    public String taskType = "";

    public final String getMapId() {
        return mapId;
    }

    public final void setMapId(String mapId) {
        // Throws on null, so mapId cannot become null through this setter; every other string
        // setter in this class checks the same way.
        Intrinsics.checkNotNullParameter(mapId, "<set-?>");
        this.mapId = mapId;
    }

    public final String getWorkRange() {
        return workRange;
    }

    public final void setWorkRange(String workRange) {
        Intrinsics.checkNotNullParameter(workRange, "<set-?>");
        this.workRange = workRange;
    }

    public final double getCenterLng() {
        return centerLng;
    }

    public final void setCenterLng(double centerLng) {
        // Numeric setters do no checks, so NaN or out-of-range coordinates are stored exactly as
        // given.
        this.centerLng = centerLng;
    }

    public final double getCenterLat() {
        return centerLat;
    }

    public final void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public final String getTaskType() {
        return taskType;
    }

    public final void setTaskType(String taskType) {
        Intrinsics.checkNotNullParameter(taskType, "<set-?>");
        this.taskType = taskType;
    }

    public final long getWorkTime() {
        return workTime;
    }

    public final void setWorkTime(long workTime) {
        this.workTime = workTime;
    }

    public final String getWorkUuid() {
        return workUuid;
    }

    public final void setWorkUuid(String workUuid) {
        Intrinsics.checkNotNullParameter(workUuid, "<set-?>");
        this.workUuid = workUuid;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }


    public final double getAreaSize() {
        return areaSize;
    }

    public final void setAreaSize(double areaSize) {
        this.areaSize = areaSize;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

}
