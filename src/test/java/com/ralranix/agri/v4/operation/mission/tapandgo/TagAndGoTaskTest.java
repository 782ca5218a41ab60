package com.ralranix.agri.v4.operation.mission.tapandgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralranix.agri.v4.operation.device.uav.status.UavDataReceiver;
import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;
import com.ralranix.session.protocol.f8.model.F8FCStatus;
import com.ralranix.session.protocol.tps.model.TpsExitTagAndGoResult;
import com.ralranix.support.geo.LatLng;

import app.iot.session.CommandRequest;
import app.net.packet.IotCommands;
import f.n.j.transport.Session;
import operation.route.RouteStyle;
import operation.route.TagAndGoTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** F6: a tapped point is configured and executed on the emulated aircraft, which flies toward it; exit answers 1. */
public class TagAndGoTaskTest extends EmulatedLaunchTestBase {
    @Test
    public void aircraftFliesToTheTappedPoint() throws Exception {
        openSession("tag-and-go-test");
        new UavDataReceiver().subscribeAll(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 5000;
        while (uav.getControllerStatus().getGroundSpeed() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        double lat = uav.getControllerStatus().getGroundSpeed();
        assertEquals(Integer.valueOf(1), new TagAndGoTask(new LatLng(lat + 0.0001, uav.getControllerStatus().getVerticalSpeed()),
                new RouteStyle()).setUav(uav).execute3());
        // The aircraft's position as the status looper polls it (flight-control status) moves north toward the point.
        Session session = (Session) sessions.getSession();
        double now = lat;
        end = System.currentTimeMillis() + 10000;
        while (now < lat + 0.00005 && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            now = ((F8FCStatus) session.request(new CommandRequest<>(IotCommands.INSTANCE.send("ROUTER", Commands.INSTANCE.getF8().getFcStatus())))
                    .withEndpoint(uav.getLicense()).execute().getData()).getLatitude() * 1e-7;
        }
        assertTrue(now >= lat + 0.00005);
        TpsExitTagAndGoResult exit = (TpsExitTagAndGoResult) session.request(new CommandRequest<>(IotCommands.INSTANCE.send("TPS",
                Commands.INSTANCE.getTps().exitTagAndGo(0)))).withEndpoint(uav.getLicense()).execute().getData();
        assertEquals(1, exit.getStatus());
    }
}
