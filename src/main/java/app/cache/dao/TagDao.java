/*
 * Declares Room access to the Tags table: an observed LiveData of all tags, and a batch insert
 * that replaces conflicting rows.
 */
package app.cache.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.cache.model.Tag2;

import java.util.List;

@Dao
public interface TagDao {
    @Query("SELECT * FROM Tags")
    LiveData<List<Tag2>> getAllTags();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Tag2> tags);

}
