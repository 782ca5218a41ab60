/*
 * Room data-access interface for the operation_my_devices table: insert, update and delete by
 * entity, a full listing and a lookup by serial number.
 */
package f.n.b.c.d.o.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.operation.device.entity.MyDeviceEntity;

import java.util.List;

@Dao
public interface OperationDeviceDao {

    /**
     * With REPLACE, an insert that collides with an existing row's key overwrites that row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertDevices(MyDeviceEntity... devices);

    @Update
    public void updateDevices(MyDeviceEntity... devices);

    @Delete
    public void deleteDevices(MyDeviceEntity... devices);

    @Query("SELECT * FROM operation_my_devices")
    public List<MyDeviceEntity> getAll();

    /**
     * IN with one bound value works as equality; the implementation maps only the first matching
     * row and returns null when none match.
     */
    @Query("SELECT * FROM operation_my_devices WHERE sn  IN(:sn)")
    public MyDeviceEntity query(String sn);

    @Delete
    public void deleteAll(List<MyDeviceEntity> deviceEntities);

}
