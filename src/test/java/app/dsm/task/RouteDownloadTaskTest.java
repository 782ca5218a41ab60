package app.dsm.task;

import static org.junit.Assert.assertEquals;

import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;
import com.ralranix.session.protocol.nav.model.Nav3DWayPoint;
import com.ralranix.session.protocol.tps.model.TpsMissionFile;
import com.ralranix.session.protocol.tps.model.TpsMissionWayPoint;

import org.junit.Test;

import app.iot.session.CommandRequest;
import app.mission.path.Mission2;
import app.net.packet.IotCommands;
import f.n.b.c.d.s.deploy.MissionDeployContext;
import f.n.j.transport.Session;

/**
 * The read-back rule: a terrain route longer than a page (the job's own field fits one) is read back page by page
 * (70 points a page) into the mission. The aircraft is reached as the job reaches it, from the home's "go fly".
 */
public class RouteDownloadTaskTest extends EmulatedLaunchTestBase {
    @Test
    public void builtRouteIsDownloadedIntoTheMission() throws Exception {
        openOperationMap();
        Session session = sessions.getSession();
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
    }
}
