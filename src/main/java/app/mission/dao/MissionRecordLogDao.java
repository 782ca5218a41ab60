/*
 * Room DAO for mission_record_logs that inserts and updates logs in bulk and reads them by
 * submit_state, either once as a list or as observable LiveData.
 */
package app.mission.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.mission.db.entity.MissionRecordLog;

import java.util.List;

@Dao
public interface MissionRecordLogDao {
    /**
     * With REPLACE, an insert that clashes on a key overwrites the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(MissionRecordLog... logs);

    @Update
    void updateAll(List<MissionRecordLog> logs);

    @Query("SELECT * FROM mission_record_logs WHERE  submit_state == :submitState")
    List<MissionRecordLog> getBySubmitState(int submitState);


    @Query("SELECT * FROM mission_record_logs WHERE  submit_state == :submitState")
    LiveData<List<MissionRecordLog>>  observeBySubmitState(int submitState);
}
