/*
 * Room DAO for the landGroup table: lookup and delete by id, keyword search, LiveData of groups by
 * projectType, and replace-on-conflict inserts. Bulk deletes take IdData keys instead of full
 * rows.
 */
package app.land.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.ralranix.operation.land.db.entity.IdData;
import com.ralranix.operation.land.db.entity.LandGroupData;

import java.util.List;

@Dao
public interface LandGroupDao {

    @Query("DELETE FROM landGroup WHERE id IN(:id)")
    void deleteLandGroupById(String id);

    @Query("SELECT * FROM landGroup WHERE id  IN(:id)")
    LiveData<LandGroupData> observeLandGroupById(String id);

    /**
     * The id branch uses LIKE without wildcards, so it matches only an id equal to the keyword,
     * ignoring ASCII case.
     */
    @Query("SELECT * FROM landGroup \n" +
            "        WHERE projectName like '%' || :keyword || '%'\n" +
            "        or id like :keyword ORDER BY modifiedTime DESC ")
    List<LandGroupData> searchLandGroups(String keyword);


    /**
     * Uses projectType 1.
     */
    default LiveData<List<LandGroupData>> observeLandGroupsByType() {
        return observeLandGroupsByType(1);
    }

    @Query("SELECT * FROM landGroup WHERE projectType IN (:type)")
    LiveData<List<LandGroupData>> observeLandGroupsByType(int type);

    @Insert(onConflict = REPLACE)
    void insertLandGroups(List<LandGroupData> groups);

    @Insert(onConflict = REPLACE)
    void insertLandGroup(LandGroupData... landGroupData);

    /**
     * Rows are matched by the primary key held in each IdData, so full LandGroupData objects are
     * not needed.
     */
    @Delete(entity = LandGroupData.class)
    void deleteLandGroups(List<IdData> ids);

    @Query("SELECT * FROM landGroup WHERE id  IN(:id)")
    LandGroupData query(String id);


}
