/*
 * Room DAO for the missions table: varargs update, insert and delete of MissionData rows, plus a
 * filtered list and a single-row lookup by guid.
 */
package app.mission.dao2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ralranix.agri.v4.operation.mission.db.data.MissionData;

import java.util.List;

@Dao
public interface MissionDao {
    @Update
    void update(MissionData... recordData);

    /**
     * Strategy 1 is Room's REPLACE, so a conflicting row is overwritten.
     */
    @Insert(onConflict = 1)
    void insert(MissionData... missions);

    @Delete
    void delete(MissionData... recordData);

    /**
     * The status bound is inclusive and the create_at bound is exclusive.
     */
    @Query("SELECT * FROM missions WHERE status >= :lessState and create_at > :after")
    List<MissionData> listActive(int lessState, long after);

    @Query("SELECT * FROM missions WHERE guid IN(:uid) ORDER BY create_at ASC")
    MissionData query(String uid);
}
