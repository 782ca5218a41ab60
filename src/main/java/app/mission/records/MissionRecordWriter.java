/*
 * Turns any object into JSON with the shared Gson instance and stores it as one new mission option
 * row. The row is tagged with device, mission, sequence number, key and the current time. Each
 * call fetches the DAO from the records database and inserts exactly one row.
 */
package app.mission.records;

import com.ralranix.agri.v4.operation.mission.records.db.MissionRecordsDataBase;

import app.core.GsonHolder;
import app.mission.dao.MissionOptionDao;
import app.mission.db.entity.MissionOption;

import kotlin.jvm.internal.Intrinsics;

/**
 * 作业记录写入工具类
 */
public final class MissionRecordWriter {

    public final void saveRecord(String deviceId, String missionId, long missionSeq, String key, Object any) {
        // Null arguments are rejected before the database is touched.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(missionId, "missionId");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(any, "any");

        MissionOptionDao missionOptionDao = MissionRecordsDataBase.Companion.requireDatabase().getRouteDao();

        MissionOption missionOption = new MissionOption();
        missionOption.setDeviceId(deviceId);
        missionOption.setMissionId(missionId);
        missionOption.setMissionSeq(missionSeq);
        missionOption.setKey(key);
        // The timestamp is wall-clock epoch milliseconds taken at save time.
        missionOption.setCreateAt(System.currentTimeMillis());
        missionOption.setContent(GsonHolder.INSTANCE.getGson().toJson(any));

        missionOptionDao.insert(missionOption);
    }

}
