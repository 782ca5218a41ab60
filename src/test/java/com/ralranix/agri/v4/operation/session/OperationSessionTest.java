package com.ralranix.agri.v4.operation.session;

import static org.junit.Assert.assertNotNull;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;
import com.ralranix.session.protocol.tps.model.TpsMissionRouteStatus;

import app.xap.core.XapRequest;
import f.n.b.c.d.o.contracts.DeviceProfile;
import f.n.j.endpoint.device.DeviceAddress;
import f.n.j.session.IotSession;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** K3: with the emulator flag on, opening the operation session reaches the app's emulated aircraft. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OperationSessionTest extends EmulatedLaunchTestBase {
    @Test
    public void emulatorSessionGetsLiveStatusFromTheFlownAircraft() throws Exception {
        DeviceProfile uav = openSession("session-test");
        IotSession session = (IotSession) sessions.getSession();
        XapRequest<TpsMissionRouteStatus> routeStatus = new XapRequest<>();
        routeStatus.setHead(0x1002);
        routeStatus.setCommand(0x8002);
        routeStatus.setResultType(TpsMissionRouteStatus.class);
        BlockingQueue<TpsMissionRouteStatus> pushes = new LinkedBlockingQueue<>();
        session.sendWithCallback(routeStatus, new DeviceAddress(uav.getId()), (status, from) -> {
            pushes.add(status.getData());
            return kotlin.Unit.INSTANCE;
        });
        assertNotNull(pushes.poll(3, TimeUnit.SECONDS));
    }
}
