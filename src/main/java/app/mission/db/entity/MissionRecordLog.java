/*
 * Row type for the mission_record_logs table, holding a MissionLogData body under a mission guid
 * along with type, user, device, status and submission fields. The class-level @TypeConverters
 * routes content through MissionLogConverter, so Room stores it as JSON text and hands back null
 * when that text fails to parse.
 */
package app.mission.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import app.mission.db.converter.MissionLogConverter;

import com.ralranix.agri.v4.operation.mission.records.db.data.MissionLogData;

@Entity(tableName = "mission_record_logs")
@TypeConverters(value = {MissionLogConverter.class})
public final class MissionRecordLog {

    // Shared instance of the nested Companion class, which has no members beyond an empty
    // constructor; being static, Room does not treat it as a column.
    public static final Companion Companion = new Companion();

    // 0 lets Room generate the id on insert; setId can preset a value.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    // No foreign key is declared, so Room does not check that a matching mission row exists.
    @ColumnInfo(name = "mission_guid")
    public String missionGuid;

    @ColumnInfo(name="type")
    public int type;

    @ColumnInfo(name="content")
    public MissionLogData content;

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

    // Empty strings keep missionGuid, userGuid and deviceId non-null; content starts null and the
    // numeric columns at 0.
    public MissionRecordLog(){
        missionGuid ="";
        userGuid="";
        deviceId = "";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMissionGuid() {
        return missionGuid;
    }

    public void setMissionGuid(String missionGuid) {
        this.missionGuid = missionGuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MissionLogData getContent() {
        return content;
    }

    // Content is serialized only when Room writes the row, so later edits need an update to be
    // saved.
    public void setContent(MissionLogData content) {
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

    public static final class Companion {
        public Companion(){
        }
    }
}
