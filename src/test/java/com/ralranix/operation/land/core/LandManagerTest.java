package com.ralranix.operation.land.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralranix.account.data.User;
import com.ralranix.operation.land.model.Land;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.account.session.SessionManager2;
import stubs.server.LandStub;
import stubs.server.StubServer;

/** L1: LandManager syncs the user's lands and routes from the land stand-in into Room and queries them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LandManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LandStub stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.shared().land;
        User user = SessionManager2.INSTANCE.getUser();
        user.setGuid("user-1");
        user.setAccessToken("token-1");
    }

    private static JsonObject land(long id, String guid, String name) {
        return JsonParser.parseString("{id:" + id + ",guid:'" + guid + "',name:'" + name + "',bound_area_size:1200.5,"
                + "center_lat:30.5,center_lng:114.3,tags:[],image:[],gis_data:{guid:'" + guid + "',name:'" + name + "',create_at:1700000000000,"
                + "bounds:[{name:'b',points:[{lat:30.5,lng:114.3},{lat:30.501,lng:114.3},{lat:30.501,lng:114.301}]}]}}").getAsJsonObject();
    }

    /** Room refuses the main thread, as on a device: LandManager runs on a worker. */
    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void syncsLandsAndRoutesIntoRoomAndQueriesThem() throws Exception {
        stub.putLand(stub.personal, land(11, "land-a", "North field"));
        stub.putRoute(stub.personal, JsonParser.parseString("{id:5,guid:'route-a',land_uid:'land-a',land_id:11,name:'Spray 1',type:1}").getAsJsonObject());
        LandManager manager = LandManager.INSTANCE;
        Land land = onWorker(() -> {
            manager.initDatabase(context, "sync");
            manager.syncLands(context);
            manager.syncRoutes(context);
            return manager.query("land-a");
        });
        assertNotNull(land);
        assertEquals("North field", land.getName());
        assertEquals(1, onWorker(() -> manager.searchLands("North")).size());
        assertEquals("route-a", onWorker(() -> manager.getRoutes("land-a")).get(0).getGuid());
    }

    @Test
    public void landDeletedOnTheServerLeavesRoomOnNextSync() throws Exception {
        stub.putLand(stub.personal, land(12, "land-b", "South field"));
        LandManager manager = LandManager.INSTANCE;
        onWorker(() -> {
            manager.initDatabase(context, "delete");
            manager.syncLands(context);
            return null;
        });
        assertNotNull(onWorker(() -> manager.query("land-b")));
        stub.deleteLand(stub.personal, "land-b");
        assertNull(onWorker(() -> {
            manager.syncLands(context);
            return manager.query("land-b");
        }));
    }
}
