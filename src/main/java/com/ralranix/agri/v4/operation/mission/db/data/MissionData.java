/*
 * Keeps one row of the missions table as a plain bean that Room fills and reads through its
 * getters and setters. Each string column starts as an empty string and the mission column as a
 * new Mission2, so a freshly built row has no null fields. getPlan and getMission hand out the
 * same Mission2 object.
 */
package com.ralranix.agri.v4.operation.mission.db.data;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import app.mission.db.converter.MissionConverter;
import app.mission.path.Mission2;

/**
 * Room entity for table missions: one planned mission, keyed by its guid, with its progress
 * status. The mission column holds the plan as JSON through MissionConverter.
 */
@Entity(tableName = "missions")
@TypeConverters(value = {MissionConverter.class})
public final class MissionData {
    // @NonNull makes this a NOT NULL key column, so setGuid must not be given null before the row
    // is written, and each stored mission needs its own guid.
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "guid")
    private String guid = "";
    @ColumnInfo(name = "create_at")
    private long createAt;
    @ColumnInfo(name = "type")
    private int type;
    @ColumnInfo(name = "status")
    private int status;
    @ColumnInfo(name = "user_guid")
    private String userGuid = "";
    @ColumnInfo(name = "device_id")
    private String deviceId = "";
    // Room cannot store a Mission2 directly; the class-level MissionConverter turns it into the
    // column value and back.
    @ColumnInfo(name = "mission")
    private Mission2 mission = new Mission2();

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Mission2 getMission() {
        return mission;
    }

    public void setMission(Mission2 mission) {
        this.mission = mission;
    }

    // Another name for getMission that returns the same object, so a change made through either
    // getter is seen through both.
    public Mission2 getPlan() {
        return mission;
    }
}
