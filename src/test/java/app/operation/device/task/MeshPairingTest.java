/*
 * Inserts a UAV row and an ACS2 row into the device database, then runs
 * BindDeviceTask.saveMeshPairing and UnbindDeviceTask.clearMeshRecords on a worker thread, reading
 * each row back by serial number after each step.
 */
package app.operation.device.task;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.concurrent.Executors;

import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.support.basecompat.kit.AppKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.basecompat.config.AppConfig;
import app.device.manager.DeviceRegistry;
import app.device.model.Acs2Device;
import app.device.model.Uav;
import app.operation.device.entity.MyDeviceEntity;
import app.resource.ServiceRegistry;
import f.n.b.c.d.o.dao.OperationDeviceDao;

/** A finished pairing links the UAV's and the ACS2's stored rows, found by serial number, and an unpairing clears them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeshPairingTest {

    /**
     * Builds a device row holding only id, serial number and model; the other columns are left as
     * constructed.
     */
    public static MyDeviceEntity row(String deviceId, String sn, String model) {
        MyDeviceEntity row = new MyDeviceEntity();
        row.setDeviceId(deviceId);
        row.setSn(sn);
        row.setModel(model);
        return row;
    }

    @Test
    public void pairingLinksBothRowsAndUnpairingClearsThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppKit.INSTANCE.setApp(RuntimeEnvironment.getApplication());
        MyDeviceDatabase.companion.init(context, "mesh_pairing_test");
        AppConfig.instance.init(context, "app_config");
        // The context, database, config and DeviceManager registry are set up on the test thread
        // before the worker starts.
        ServiceRegistry.register("DeviceManager", new DeviceRegistry());
        // The tasks run off the main thread, as Room requires.
        Executors.newSingleThreadExecutor().submit(() -> { pairAndUnpair(); return null; }).get();
    }

    private void pairAndUnpair() throws Exception {
        OperationDeviceDao dao = MyDeviceDatabase.getInstance().getOperationMyDeviceDao();
        dao.insertDevices(row("DEV-UAV", "UAV1300000601", "UAV13"), row("DEV-ACS2", "ACS200000601", "ACS2"));
        Uav uav = new Uav();
        uav.setId("DEV-UAV");
        // The device objects carry the rows' serial numbers in their model field and the rows'
        // model names in userGuid; dao.query looks rows up by those serial numbers.
        uav.setModel("UAV1300000601");
        uav.setUserGuid("UAV13");
        Acs2Device acs2 = new Acs2Device();
        acs2.setId("DEV-ACS2");
        acs2.setModel("ACS200000601");
        acs2.setUserGuid("ACS2");

        // Each row gets the other device's id, and the address asserted on the UAV row is the
        // first of the two addresses passed.
        new BindDeviceTask(uav, acs2).saveMeshPairing(uav, "10.0.0.2", acs2, "10.0.0.3");
        assertEquals("DEV-ACS2", dao.query("UAV1300000601").getPairDeviceId());
        assertEquals("10.0.0.2", dao.query("UAV1300000601").getAddress());
        assertEquals("DEV-UAV", dao.query("ACS200000601").getPairDeviceId());

        new UnbindDeviceTask(uav, acs2).clearMeshRecords(uav, acs2);
        // Cleared fields read back as empty strings, not null.
        assertEquals("", dao.query("UAV1300000601").getPairDeviceId());
        assertEquals("", dao.query("ACS200000601").getAddress());
    }
}
