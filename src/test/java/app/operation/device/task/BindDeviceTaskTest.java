package app.operation.device.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.agri.v4.operation.session.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Executors;

import app.device.model.Acs2Device;
import app.device.model.Uav;
import app.flag.FeatureFlags;
import app.operation.device.entity.MyDeviceEntity;
import app.resource.ServiceRegistry;
import f.n.b.c.d.callback.DeviceController;
import f.n.b.c.d.o.contracts.ProfileRegistry;
import f.n.b.c.d.o.dao.OperationDeviceDao;

/** D7: pairing a UAV with an ACS2, and unpairing, run the link key, mesh and device-info exchange with both (emulated) devices, then store it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BindDeviceTaskTest {
    private DeviceController sessions;

    @After
    public void close() {
        if (sessions != null && sessions.getSession() != null) sessions.getSession().close();
        SessionManager.Companion.getEMULATOR().release();
    }

    @Test
    public void pairingAndUnpairingGoThroughBothDevices() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // My stored UAV and pole, listed with the emulator off (with it on, the list holds only the emulated UAV).
        FeatureFlags.emulator.setValue(false);
        MyDeviceDatabase.companion.init(ctx, "bind-device-test");
        OperationDeviceDao dao = MyDeviceDatabase.getInstance().getOperationMyDeviceDao();
        ProfileRegistry devices = ServiceRegistry.getDeviceManager();
        Executors.newSingleThreadExecutor().submit(() -> {
            dao.insertDevices(MeshPairingTest.row("0A0B0C0D0E0F", "UAV1300000701", "UAV13"), MeshPairingTest.row("01020304", "ACS200000701", "ACS2"));
            devices.reload();
        }).get();
        Uav uav = (Uav) devices.get("0A0B0C0D0E0F");
        Acs2Device pole = (Acs2Device) devices.get("01020304");
        devices.add(uav);
        FeatureFlags.emulator.setValue(true);
        sessions = ServiceRegistry.getSessionManager();
        sessions.init(ctx);
        for (int i = 0; i < 100 && sessions.getSession() == null; i++) Thread.sleep(50);

        // The task runs off the main thread, as its dialog starts it (Room requires it).
        MyDeviceEntity[] rows = Executors.newSingleThreadExecutor().submit(() -> {
            assertTrue(new BindDeviceTask(uav, pole).execute3());
            MyDeviceEntity paired = dao.query("UAV1300000701"), pairedPole = dao.query("ACS200000701");
            assertTrue(new UnbindDeviceTask(uav, pole).execute3());
            return new MyDeviceEntity[] {paired, pairedPole, dao.query("UAV1300000701")};
        }).get();
        // The mesh addresses come from the last three bytes of each device's MAC.
        assertEquals("01020304", rows[0].getPairDeviceId());
        assertEquals("10.10.0.1", rows[0].getAddress());
        assertEquals("10.10.0.2", rows[1].getAddress());
        assertEquals("", rows[2].getPairDeviceId());
    }
}
