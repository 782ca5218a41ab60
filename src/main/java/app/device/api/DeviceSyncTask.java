/*
 * Downloads the device list, matches each listed device to a local row by device id, and writes
 * the result back to the table. Any exception from the request or unwrapping leaves execute3
 * before the table is changed.
 */
package app.device.api;

import com.ralranix.agri.v4.operation.device.api.model.DevicesBean;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.support.executor.SingleTask;

import app.net.api3.ResponseUnwrapper;
import app.operation.device.entity.MyDeviceEntity;
import f.n.b.c.d.o.dao.OperationDeviceDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Brings the user's device table in line with the server's list: a row per listed device (the
 * pairing kept from the row it replaces), rows of devices no longer listed deleted.
 */
public final class DeviceSyncTask extends SingleTask<List<MyDeviceEntity>> {

    @Override
    public List<MyDeviceEntity> execute3() throws Exception {
        // execute() makes the request synchronously, so this blocks the calling thread.
        DevicesBean devices = ResponseUnwrapper.INSTANCE.unwrap(AgriApi.INSTANCE.getDeviceApi().getMyDevices().execute()).getNotNullBody();
        OperationDeviceDao dao = MyDeviceDatabase.companion.getDatabase().getOperationMyDeviceDao();
        // A copy of every current row. Each row that matches a listed device is removed from it,
        // so only the rows to delete remain.
        List<MyDeviceEntity> stale = new ArrayList<>(dao.getAll());
        List<MyDeviceEntity> rows = new ArrayList<>();
        for (DevicesBean.Device device : devices.getLists()) {
            MyDeviceEntity row = new MyDeviceEntity();
            // Scans all old rows and keeps the last one that matches. If none matches, the new
            // empty entity is used.
            for (MyDeviceEntity old : stale) {
                if (old.getDeviceId().equals(device.getDev_id())) {
                    row = old;
                }
            }
            // Taking the matched row out of stale keeps it from being deleted below. For a new
            // entity nothing is removed.
            stale.remove(row);
            // These fields are overwritten from the server, while any field not set here keeps its
            // value from the old row.
            row.setSn(device.getSerial_number());
            row.setDeviceId(device.getDev_id());
            row.setName(device.getName());
            row.setModel(device.getModel());
            row.setOwnerGuid(device.getOwner_guid());
            row.setUserGuid(device.getUser_guid());
            row.setLock(device.is_lock());
            row.setShare(device.is_share());
            row.setCreateAt(device.getCreated_at());
            row.setUseExpireAt(device.getUse_expire_at());
            rows.add(row);
        }
        // Example: the table holds A and B and the server lists B and C. B is reused and updated,
        // C is created, A is deleted, and [B, C] is returned.
        dao.deleteAll(stale);
        dao.insertDevices(rows.toArray(new MyDeviceEntity[0]));
        return rows;
    }
}
