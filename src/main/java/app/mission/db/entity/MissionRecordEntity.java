/*
 * Row type for the mission_records table, pairing a MissionRecord body with its guid, type, user,
 * device, status and submission data. The class-level @TypeConverters makes Room write content
 * through MissionRecordConverter as JSON text and read it back the same way. A row whose JSON
 * fails to parse comes back with content null.
 */
package app.mission.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import app.mission.db.converter.MissionRecordConverter;

import com.ralranix.agri.v4.operation.mission.records.model.MissionRecord;

@Entity(tableName = "mission_records")
@TypeConverters(value = {MissionRecordConverter.class})
public final class MissionRecordEntity {
    // A value of 0 makes Room assign the id on insert; setId can preset a value before that.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;
    @ColumnInfo(name = "guid")
    public String guid;
    // Stored as given; no range check is applied to type, submitState or status.
    @ColumnInfo(name="type")
    public int type;
    @ColumnInfo(name="content")
    public MissionRecord content;
    @ColumnInfo(name="create_at")
    public long createAt;
    @ColumnInfo(name="submit_at")
    public long submitAt;
    @ColumnInfo(name="submit_state")
    public int submitState;
    @ColumnInfo(name = "user_guid")
    public String userGuid;
    @ColumnInfo(name = "device_id")
    public String deviceId;
    @ColumnInfo(name = "status")
    public int status;

    // Empty strings keep guid, userGuid and deviceId non-null for fresh objects; content stays
    // null and every numeric column starts at 0 until set.
    public MissionRecordEntity(){
        guid ="";
        userGuid="";
        deviceId = "";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MissionRecord getContent() {
        return content;
    }

    // The record is encoded only when Room writes the entity, so changes made to it after insert
    // need another update to persist.
    public void setContent(MissionRecord content) {
        this.content = content;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getSubmitAt() {
        return submitAt;
    }

    public void setSubmitAt(long submitAt) {
        this.submitAt = submitAt;
    }

    public int getSubmitState() {
        return submitState;
    }

    public void setSubmitState(int submitState) {
        this.submitState = submitState;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
