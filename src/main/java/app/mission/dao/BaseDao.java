/*
 * Room DAO interface that declares no queries, so it contributes no database operations.
 */
package app.mission.dao;

import androidx.room.Dao;

@Dao
public interface BaseDao {


}
