/*
 * Room DAO for the routes table: reads and deletes by guid, routes of one land by landGuid as a
 * list or LiveData, and replace-on-conflict inserts.
 */
package app.land.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.ralranix.operation.land.db.entity.RouteData;

import java.util.List;

@Dao
public interface RouteDao {

    @Query("DELETE FROM routes WHERE guid IN(:guid)")
    void deleteRouteByGuid(String guid);

    /**
     * Sorted newest updateAt first, unlike observeRoutesByLand, which has no ORDER BY.
     */
    @Query("SELECT * FROM routes WHERE landGuid IN(:landGuid) ORDER BY updateAt DESC")
    List<RouteData> getRoutesByLand(String landGuid);

    @Query("SELECT * FROM routes WHERE landGuid IN(:landGuid)")
    LiveData<List<RouteData>> observeRoutesByLand(String landGuid);


    @Insert(onConflict = REPLACE)
    void insertRoute(RouteData... landGroupData);

    @Delete
    void deleteRoutes(List<RouteData> groups);

    @Query("SELECT * FROM routes WHERE guid  IN(:guid)")
    RouteData query(String guid);


}
