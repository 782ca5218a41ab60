/*
 * Room DAO for the lands table with plain and LiveData reads, a bounding-box search on each land's
 * center point, a name substring search, month grouping on updatedAt, and replace-on-conflict
 * inserts. The default methods fix projectType to 2 and delegate to the parameterized queries.
 */
package app.land.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.ralranix.operation.land.db.entity.LandData;

import java.util.List;

@Dao
public interface LandDao {


    @Query("SELECT * FROM lands")
    List<LandData> getAllLands();

    @Query("SELECT * FROM lands")
    LiveData<List<LandData>> observeAllLands();

    /**
     * 在指定的边界范围内查询地快
     *
     * @param minLat 区域最小纬度
     * @param maxLat 区域最大纬度
     * @param minLng 区域最小经度
     * @param maxLng 区域最大经度
     */
    @Query("SELECT * FROM lands \n" +
            "        WHERE  (centerLat >= :minLat \n" +
            "        AND centerLat<=:maxLat \n" +
            "        AND centerLng >= :minLng \n" +
            "        AND centerLng<= :maxLng)")
    List<LandData> findLandsInBounds(double minLat, double maxLat, double minLng, double maxLng);

    @Query("SELECT * FROM lands WHERE projectId  IN(:projectId) ORDER BY updatedAt DESC")
    LiveData<List<LandData>> observeLandsByProject(String projectId);

    /**
     * Matches names that contain the argument anywhere; SQLite LIKE ignores case for ASCII letters
     * by default.
     */
    @Query("SELECT * FROM lands \n" +
            "        WHERE name like '%' || :name || '%'\n" +
            "        ORDER BY updatedAt DESC ")
    List<LandData> searchLandsByName(String name);

    /**
     * REPLACE deletes any row that clashes on a key before inserting, so saving an existing land
     * overwrites it.
     */
    @Insert(onConflict = REPLACE)
    void insertLands(List<LandData> lands);

    @Delete
    void deleteLands(List<LandData> lands);

    /**
     * Uses projectType 2; month must match the strftime text, a four-digit year, a dot and a
     * two-digit month.
     */
    default List<LandData> queryLandsByMonth(String month) {
        return queryLandsByMonth(month, 2);
    }

    /**
     * updatedAt is divided by 1000 for 'unixepoch', so it is read as milliseconds; the month text
     * is computed in UTC.
     */
    @Query(" SELECT *  FROM lands where strftime('%Y.%m',updatedAt/1000,'unixepoch') IN(:month) AND projectType IN (:type) ORDER BY updatedAt DESC ")
    List<LandData> queryLandsByMonth(String month, int type);

    default List<String> getMonths() {
        return getMonths(2);
    }

    /**
     * Grouping on the same year.month text returns each month once.
     */
    @Query(" SELECT strftime('%Y.%m',updatedAt/1000,'unixepoch') month FROM lands where projectType IN (:type) GROUP BY month ORDER BY updatedAt DESC ")
    List<String> getMonths(int type);

    default LiveData<List<LandData>> observeLandsByType() {
        return observeLandsByType(2);
    }

    @Query("SELECT * FROM lands WHERE projectType IN (:type)")
    LiveData<List<LandData>> observeLandsByType(int type);

    @Query("SELECT * FROM lands WHERE guid  IN(:guid)")
    LandData query(String guid);

    @Query("SELECT * FROM lands WHERE id  IN(:id)")
    LandData getLandById(String id);

    @Insert(onConflict = REPLACE)
    void insertLand(LandData... landGroupData);
}
