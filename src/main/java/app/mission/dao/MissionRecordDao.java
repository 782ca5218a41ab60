/*
 * Room DAO for the mission_records table, with varargs writes and lookups by status, submit state
 * and guid.
 */
package app.mission.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.mission.db.entity.MissionRecordEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

@Dao
public interface MissionRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecords(@NotNull MissionRecordEntity... records);

    @Delete
    void deleteRecords(@NotNull MissionRecordEntity... records);

    @Update
    void updateRecords(@NotNull MissionRecordEntity... records);

    /**
     * Returns rows whose status is at least lessStatus and whose submit_state equals submitState
     * exactly.
     */
    @Query("SELECT * FROM mission_records WHERE status >= :lessStatus and submit_state == :submitState")
    @Nullable
    List<MissionRecordEntity> findByStatusAndSubmitState(int lessStatus, int submitState);

    /**
     * IN with a single value acts as equality. Because the return type is a single entity, Room
     * takes only the first row, which here is the most recently created one.
     */
    @Query("SELECT * FROM mission_records WHERE guid IN(:uid) ORDER BY create_at DESC")
    @Nullable
    MissionRecordEntity query(@NotNull String uid);


}
