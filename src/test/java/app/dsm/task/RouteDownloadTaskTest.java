package app.dsm.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.agri.v4.operation.session.SessionManager;
import com.ralranix.session.protocol.nav.model.Nav3DWayPoint;
import com.ralranix.session.protocol.tps.model.TpsMissionFile;
import com.ralranix.session.protocol.tps.model.TpsMissionWayPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.device.model.Uav;
import app.flag.FeatureFlags;
import app.iot.session.CommandRequest;
import app.mission.path.Mission2;
import app.net.packet.IotCommands;
import app.resource.ServiceRegistry;
import f.n.b.c.d.callback.DeviceController;
import f.n.b.c.d.o.contracts.ProfileRegistry;
import f.n.b.c.d.s.deploy.MissionDeployContext;
import f.n.j.transport.Session;

/** F7: the terrain route the aircraft built is read back page by page (70 points a page) into the mission. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RouteDownloadTaskTest {
    @Test
    public void builtRouteIsDownloadedIntoTheMission() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FeatureFlags.emulator.setValue(true);
        MyDeviceDatabase.companion.init(app, "dsm-route");
        ProfileRegistry devices = ServiceRegistry.getDeviceManager();
        Thread load = new Thread(devices::reload);
        load.start();
        load.join();
        Uav uav = (Uav) devices.getAll().get(0);
        devices.add(uav);
        DeviceController sessions = ServiceRegistry.getSessionManager();
        sessions.init(app);
        for (int i = 0; i < 100 && sessions.getSession() == null; i++) {
            Thread.sleep(50);
        }
        Session session = sessions.getSession();
        assertNotNull(session);
        try {
            TpsMissionFile file = new TpsMissionFile();
            for (int i = 0; i < 100; i++) {
                TpsMissionWayPoint point = new TpsMissionWayPoint();
                point.setIndex(i);
                point.setSegment(2);
                point.setFlag(1);
                point.setLatitude(305_000_000 + i * 100);
                point.setLongitude(1_143_000_000 + i * 100);
                point.setHeight(3000);
                file.getWayPoints().add(point);
            }
            session.request(new CommandRequest<>(IotCommands.INSTANCE.send("TPS", Commands.INSTANCE.getEmuTps().sendMissionControl(file))))
                    .target(uav.getLicense()).timeout(1500).retries(0).execute();

            Mission2 mission = new Mission2();
            new RouteDownloadTask(new MissionDeployContext(uav, mission), (p, max) -> kotlin.Unit.INSTANCE).execute2();
            assertEquals(100, mission.getNavPoints().size());
            Nav3DWayPoint last = mission.getNavPoints().get(99);
            assertEquals(99, last.getIndex());
            assertEquals(305_009_900L, last.getLatitude());
            assertEquals(3000L, last.getHeight());
        } finally {
            session.close();
            SessionManager.Companion.getEMULATOR().release();
        }
    }
}
