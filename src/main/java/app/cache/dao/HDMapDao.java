/*
 * Declares, through Room annotations, how maps in the HDMaps table are read and changed: filters
 * match by uuid, by a substring of the name or by a latitude/longitude box, and the list and name
 * reads come back newest workTime first. The insert replaces a conflicting row instead of failing.
 * Only getAll returns LiveData, so it alone is observed; the other calls run once on the calling
 * thread.
 */
package app.cache.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.cache.model.HdMapEntity;

import java.util.List;

@Dao
public interface HDMapDao {
    @Query("SELECT * FROM HDMaps ORDER BY workTime DESC")
    LiveData<List<HdMapEntity>> getAll();

    @Query("DELETE FROM HDMaps WHERE uuid IN(:uuid)")
    void deleteByUuid(String uuid);

    @Query("SELECT * FROM HDMaps \n" +
            "        WHERE name like '%' || :name || '%'  ORDER BY workTime DESC ")
    List<HdMapEntity> searchByName(String name);

    @Query("SELECT * FROM HDMaps \n" +
            "        WHERE  (centerLat >= :minLat \n" +
            "        AND centerLat<=:maxLat \n" +
            "        AND centerLng >= :minLng \n" +
            "        AND centerLng<= :maxLng)")
    List<HdMapEntity> getInArea(double minLat, double maxLat, double minLng, double maxLng);

    @Query("UPDATE HDMaps SET name =:name WHERE uuid  IN(:uuid)")
    void updateName(String name, String uuid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HdMapEntity mapEntity);

    @Query("SELECT * FROM HDMaps WHERE uuid  IN(:uuid)")
    HdMapEntity query(String uuid);
}
