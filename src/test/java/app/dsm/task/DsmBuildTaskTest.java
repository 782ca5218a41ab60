/*
 * Runs DsmBuildTask against dynamic proxies for the session objects, whose progress replies depend
 * on the time since the test began, and checks that the last progress reported is 100. The
 * registry's real session manager is swapped out for the run and put back in finally, so later
 * tests get the original.
 */
package app.dsm.task;

import static org.junit.Assert.assertEquals;

import com.ralranix.session.protocol.nav.model.NavCreate3DRouteProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.device.model.Uav;
import app.iot.session.CommandResponse;
import app.mission.path.Mission2;
import app.resource.ServiceRegistry;
import f.n.b.c.d.callback.DeviceController;
import f.n.b.c.d.s.deploy.MissionDeployContext;
import f.n.j.transport.RequestBuilder;
import f.n.j.transport.Session;

/**
 * The aircraft's NAV module builds the 3D route in its own time: a build of about three seconds is waited out, poll
 * by poll, to its 100. The aircraft is a stand-in that answers the progress query (the emulator's route is built at
 * once).
 */
@RunWith(RobolectricTestRunner.class)
public class DsmBuildTaskTest {
    @Test
    public void routeBuildOfThreeSecondsIsWaitedOut() throws Exception {
        long start = System.currentTimeMillis();
        // Builder proxy: every method except execute returns the proxy itself so chained setters
        // keep working, and each execute builds a fresh reply from the elapsed time.
        Object builder = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{RequestBuilder.class}, (proxy, method, args) -> {
            if (!method.getName().equals("execute")) return proxy;
            long elapsed = System.currentTimeMillis() - start;
            NavCreate3DRouteProgress progress = new NavCreate3DRouteProgress();
            // Before 3000 ms a reply shows heartbeat 1 and status 0, and from 3000 ms heartbeat 0
            // and status 1. Progress is elapsed / 30: 1500 ms gives 50 and 3000 ms gives 100.
            progress.setHeartbeat(elapsed < 3000 ? 1 : 0);
            progress.setStatus(elapsed < 3000 ? 0 : 1);
            progress.setProgress((int) (elapsed / 30));
            CommandResponse<NavCreate3DRouteProgress> response = new CommandResponse<>();
            response.code = 200;
            response.result = progress;
            return response;
        });
        // The session proxy hands out the builder for request and answers Boolean.TRUE to every
        // other method.
        Session session = (Session) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Session.class},
                (proxy, method, args) -> method.getName().equals("request") ? builder : Boolean.TRUE);
        DeviceController sessions = ServiceRegistry.getSessionManager();
        // The session-manager proxy returns the same session for any call.
        ServiceRegistry.register("SessionManager", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DeviceController.class}, (proxy, method, args) -> session));
        List<Integer> reported = new ArrayList<>();
        try {
            new DsmBuildTask(new MissionDeployContext(new Uav(), new Mission2()), (p, max) -> { reported.add(p); return kotlin.Unit.INSTANCE; }).execute2();
        } finally {
            ServiceRegistry.register("SessionManager", sessions);
        }
        // Only the last report is checked, so the number of polls does not affect the result.
        assertEquals(100, (int) reported.get(reported.size() - 1));
    }
}
