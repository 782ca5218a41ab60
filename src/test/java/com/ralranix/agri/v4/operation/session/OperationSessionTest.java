package com.ralranix.agri.v4.operation.session;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.session.protocol.tps.model.TpsMissionRouteStatus;

import app.resource.ServiceRegistry;
import app.xap.core.XapRequest;
import f.n.b.c.d.callback.DeviceController;
import f.n.b.c.d.o.contracts.DeviceProfile;
import f.n.b.c.d.o.contracts.ProfileRegistry;
import f.n.j.endpoint.device.DeviceAddress;
import f.n.j.session.IotSession;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** K3: with the emulator flag on, opening the operation session reaches the app's emulated aircraft. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OperationSessionTest {
    @Test
    public void emulatorSessionGetsLiveStatusFromTheFlownAircraft() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MyDeviceDatabase.companion.init(app, "session-test");
        ProfileRegistry devices = ServiceRegistry.getDeviceManager();
        Thread load = new Thread(devices::reload);
        load.start();
        load.join();
        DeviceProfile uav = devices.getAll().get(0);
        devices.add(uav);
        DeviceController sessions = ServiceRegistry.getSessionManager();
        sessions.init(app);
        long end = System.currentTimeMillis() + 5000;
        while (sessions.getSession() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        IotSession session = (IotSession) sessions.getSession();
        assertNotNull(session);
        XapRequest<TpsMissionRouteStatus> routeStatus = new XapRequest<>();
        routeStatus.setHead(0x1002);
        routeStatus.setCommand(0x8002);
        routeStatus.setResultType(TpsMissionRouteStatus.class);
        BlockingQueue<TpsMissionRouteStatus> pushes = new LinkedBlockingQueue<>();
        session.sendWithCallback(routeStatus, new DeviceAddress(uav.getId()), (status, from) -> {
            pushes.add(status.getData());
            return kotlin.Unit.INSTANCE;
        });
        try {
            assertNotNull(pushes.poll(3, TimeUnit.SECONDS));
        } finally {
            session.close();
            SessionManager.Companion.getEMULATOR().release();
        }
    }
}
