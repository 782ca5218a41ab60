/*
 * Row type for the mission_option table: one key and content string, tagged with a mission
 * sequence, device id, mission id and creation time.
 */
package app.mission.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "mission_option")
public final class MissionOption {

    /**
     * With autoGenerate, an id of 0 tells Room to assign the next row id on insert, so new objects
     * can keep the default.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name = "mission_seq")
    public long missionSeq;

    @ColumnInfo(name = "device_id")
    public String deviceId;

    @ColumnInfo(name = "mission_id")
    public String missionId;

    @ColumnInfo(name = "key")
    public String key;

    @ColumnInfo(name = "content")
    public String content;

    @ColumnInfo(name = "create_at")
    public long createAt;

    /**
     * Blank strings keep deviceId, missionId and key non-null before a setter runs; content is not
     * set here and stays null until assigned.
     */
    public MissionOption(){
        deviceId = "";
        missionId = "";
        key = "";
    }

    /**
     * id has no setter, so only the public field can change it.
     */
    public long getId() {
        return id;
    }

    public long getMissionSeq() {
        return missionSeq;
    }

    public void setMissionSeq(long missionSeq) {
        this.missionSeq = missionSeq;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMissionId() {
        return missionId;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }
}
