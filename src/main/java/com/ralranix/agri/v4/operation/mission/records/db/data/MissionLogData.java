/*
 * Holds one mission log entry as a mutable bean: a position (lat, lng), a timestamp and type code,
 * mission, device, user and team identifiers, a description, result and error codes, and a
 * free-form details map. Callers fill it through the setters and read it back through the getters;
 * nothing here validates or converts values. The String and Map setters reject null through the
 * Kotlin runtime check, so those fields stay non-null from construction on.
 */
package com.ralranix.agri.v4.operation.mission.records.db.data;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

@Keep
public final class MissionLogData {
    /**
     * Position, timestamp and type start at zero until set; the code puts no unit or range on
     * them.
     */
    private double lat;
    private double lng;
    private long timestamp;
    private int type;

    /**
     * String identifiers start empty rather than null, so readers need no null check.
     */
    private String missionId = "";

    /**
     * missionType, operatingResult and errorCode all start at 1 in this class.
     */
    private int missionType = 1;

    private String deviceId = "";

    private String deviceSn = "";

    private String userGuid = "";
    private String descrption = "";

    private int operatingResult = 1;

    private int errorCode = 1;

    private String teamId = "";

    /**
     * Starts as an empty LinkedHashMap, which keeps insertion order; setDetails replaces the
     * reference wholesale.
     */
    private Map<String, ? extends Object> details = new LinkedHashMap();

    public final String getDescrption() {
        return this.descrption;
    }

    /**
     * Returns the stored map object itself through an unchecked cast, not a copy.
     */
    public final Map<String, Object> getDetails() {
        return (Map) this.details;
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

    public final void setDescrption(String descrption) {
        // Throws on null, keeping the non-null rule; the same check guards every String and Map
        // setter here.
        Intrinsics.checkNotNullParameter(descrption, "<set-?>");
        this.descrption = descrption;
    }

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

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUserGuid(String userGuid) {
        Intrinsics.checkNotNullParameter(userGuid, "<set-?>");
        this.userGuid = userGuid;
    }
}
