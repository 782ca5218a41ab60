/*
 * Holds one mission operation log entry. It carries identity strings for mission, device, user and
 * team, a position, a numeric type with its description, a timestamp, an outcome and error code,
 * and a free-form details map. MissionLogger fills it and passes it to the log manager, and
 * MissionConvertersKt copies it into the stored form and the uploaded form. String fields start
 * empty and their setters reject null, so strings set through setters stay non-null.
 */
package app.mission;

import app.core.GsonHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MissionLog {
    /**
     * Set to an empty LinkedHashMap by the constructor, so insertion order is kept until
     * setDetails replaces the map.
     */
    public Map<String, ? extends Object> details;
    /**
     * errorCode, missionType and operatingResult all default to 1. buildLog overwrites each of
     * them.
     */
    public int errorCode = 1;
    public double lat;
    public double lng;
    public int type;
    public String missionId = "";
    public int missionType = 1;
    public String deviceId = "";
    public String deviceSn = "";
    public String userGuid = "";
    public String description = "";
    /**
     * Default only. buildLog replaces it with the current time in whole seconds.
     */
    public long timestamp = 10000000;
    public int operatingResult = 1;
    public String teamId = "";

    /**
     * Starts details as an empty map, so a new instance never hands null to getDetails, the
     * converters or toString.
     */
    public MissionLog() {
        Map<String, String> map = new LinkedHashMap<>();
        this.details = map;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUserGuid(String userGuid) {
        Intrinsics.checkNotNullParameter(userGuid, "<set-?>");
        this.userGuid = userGuid;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Returns the same map instance as Map<String, Object> without copying it. Changes made
     * through the result change this log's details.
     */
    public final Map<String, Object> getDetails() {
        return (Map<String, Object>) this.details;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getDeviceSn() {
        return this.deviceSn;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final String getMissionId() {
        return this.missionId;
    }

    public final int getMissionType() {
        return this.missionType;
    }

    public final int getOperatingResult() {
        return this.operatingResult;
    }

    public final String getTeamId() {
        return this.teamId;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUserGuid() {
        return this.userGuid;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    /**
     * Keeps the caller's map itself, so later changes to that map show through getDetails and the
     * converters.
     */
    public final void setDetails(Map<String, ? extends Object> details) {
        Intrinsics.checkNotNullParameter(details, "<set-?>");
        this.details = details;
    }

    public final void setDeviceId(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "<set-?>");
        this.deviceId = deviceId;
    }

    public final void setDeviceSn(String deviceSn) {
        Intrinsics.checkNotNullParameter(deviceSn, "<set-?>");
        this.deviceSn = deviceSn;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    @Override
    public String toString() {
        // Serializes details to JSON with the shared Gson instance on every call. The description
        // is labelled descrption, and teamId is not included.
        return "MissionLog(missionId='" + this.missionId + "', missionType=" + this.missionType + ", deviceId='" + this.deviceId + "', deviceSn='" + this.deviceSn + "', userGuid='" + this.userGuid + "', lat=" + this.lat + ", lng=" + this.lng + ", type=" + this.type + ", descrption='" + this.description + "', timestamp=" + this.timestamp + ", operatingResult=" + this.operatingResult + ", errorCode=" + this.errorCode + ", details=" + GsonHolder.INSTANCE.getGson().toJson(this.details) + ')';
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setMissionId(String missionId) {
        Intrinsics.checkNotNullParameter(missionId, "<set-?>");
        this.missionId = missionId;
    }

    public final void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public final void setOperatingResult(int operatingResult) {
        this.operatingResult = operatingResult;
    }

    public final void setTeamId(String teamId) {
        Intrinsics.checkNotNullParameter(teamId, "<set-?>");
        this.teamId = teamId;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
