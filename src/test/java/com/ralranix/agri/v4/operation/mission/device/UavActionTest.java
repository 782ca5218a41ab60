package com.ralranix.agri.v4.operation.mission.device;

import static org.junit.Assert.assertEquals;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.agri.v4.operation.mission.deploy.TpsMissionDeployer;
import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;
import com.ralranix.session.protocol.tps.model.TpsMissionControlResult;
import com.ralranix.session.protocol.tps.model.TpsMissionStartParam;

import app.device.model.Uav;
import app.iot.session.CommandRequest;
import app.mission.path.Mission2;
import app.net.packet.IotCommands;
import f.n.b.c.d.s.deploy.MissionDeployContext;
import f.n.j.transport.Session;
import land.plan.Waypoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** F3/F4: mission upload, start, resume and pause sent through the app's classes are answered by the emulated aircraft. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UavActionTest extends EmulatedLaunchTestBase {
    @Test
    public void resumeThenPauseAreAnsweredByTheEmulator() throws Exception {
        Uav uav = openSession("uav-action-test");
        UavAction action = new UavAction(uav);
        // An interrupted mission's id, as the status mapper keeps it; the aircraft pauses only
        // a running mission (state 2), which resume forces.
        uav.getMissionStatus().setLabel("00112233445566778899AABBCCDDEEFF");
        action.resumeMission();
        action.pauseMission();
    }

    @Test
    public void deployedMissionStartsOnTheEmulator() throws Exception {
        Uav uav = openSession("uav-action-test");
        Mission2 mission = new Mission2();
        mission.setName("00112233445566778899AABBCCDDEEFF");
        for (int i = 0; i < 3; i++) {
            Waypoint point = new Waypoint();
            point.latitude = 31.2 + i * 0.0001;
            point.longitude = 121.5;
            point.altitude = 3;
            point.payload = new byte[16];
            mission.getAreas().add(point);
        }
        new TpsMissionDeployer(new MissionDeployContext(uav, mission), (step, of) -> kotlin.Unit.INSTANCE).execute2();
        Session session = (Session) sessions.getSession();
        // Without a loaded mission the aircraft answers 4001.
        TpsMissionControlResult started = (TpsMissionControlResult) session.request(new CommandRequest<>(IotCommands.INSTANCE.send("TPS",
                Commands.INSTANCE.getTps().startMission(new TpsMissionStartParam())))).withEndpoint(uav.getLicense()).withTimeout(1500).execute().getData();
        assertEquals(1, started.getStatus());
    }
}
