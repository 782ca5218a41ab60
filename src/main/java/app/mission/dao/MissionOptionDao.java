/*
 * Room DAO for the mission_option table; it exposes one bulk insert that replaces rows on
 * conflict.
 */
package app.mission.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import app.mission.db.entity.MissionOption;

import org.jetbrains.annotations.NotNull;

@Dao
public interface MissionOptionDao {
    /**
     * With REPLACE, a conflicting existing row is deleted and the new one written, so repeated
     * saves of the same option overwrite it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull MissionOption... options);
}
