/*
 * Checks that lands and routes placed on the StubServer's LandStub reach LandManager. Tests seed
 * the stub's personal list and open the Fields tab at a location through FieldsFlow. They then
 * poll LandManager on a worker thread until the expected rows appear or vanish. The @After hook
 * closes what FieldsFlow opened.
 */
package com.ralranix.operation.land.core;

import static com.ralranix.agri.v4.land.FieldsFlow.land;
import static com.ralranix.agri.v4.land.FieldsFlow.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonParser;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.LandStub;
import stubs.server.StubServer;

/** The Fields tab syncs my lands into Room; the list's refresh syncs their routes and drops a land deleted on the server. */
@RunWith(RobolectricTestRunner.class)
public class LandManagerTest {

    @After
    public void close() {
        FieldsFlow.close();
    }

    @Test
    public void fieldsTabAndRefreshSyncLandsAndRoutes() throws Exception {
        LandStub stub = StubServer.shared().land;
        stub.putLand(stub.personal, land(11, "sync-land-a", "North field", 45.0, -100.0));
        // Both lands lie near the Fields tab's opening point 45.0, -100.0; the second is 0.002
        // degrees of latitude north of the first.
        stub.putLand(stub.personal, land(12, "sync-land-b", "South field", 45.002, -100.0));
        stub.putRoute(stub.personal, JsonParser.parseString("{id:5,guid:'sync-route-a',land_uid:'sync-land-a',land_id:11,name:'Spray 1',type:1}").getAsJsonObject());
        MainActivity home = FieldsFlow.openFields(45.0, -100.0);
        // Waiting for the second land shows the sync ran; the first is then read back by name.
        FieldsFlow.await(() -> query("sync-land-b") != null);
        assertEquals("North field", onWorker(() -> LandManager.INSTANCE.query("sync-land-a")).getName());

        // The local row is only expected to go once the list's refresh is tapped below, not from
        // the server delete alone.
        stub.deleteLand(stub.personal, "sync-land-b");
        HomeFlow.tap(home.findViewById(R.id.btn_top_land));
        HomeFlow.tap(home.findViewById(R.id.fl_refresh));
        FieldsFlow.await(() -> query("sync-land-b") == null);
        assertNull(query("sync-land-b"));
        // The route seeded for land 11 is read back through its land guid, showing routes were
        // synced as well as lands.
        assertEquals("sync-route-a", onWorker(() -> LandManager.INSTANCE.getRoutes("sync-land-a")).get(0).getGuid());
    }

    /** My lands beyond the first page of 50 are synced too. */
    @Test
    public void fieldsTabSyncsMyLandsPastTheFirstPage() throws Exception {
        LandStub stub = StubServer.shared().land;
        // 51 lands, one more than a page of 50, so the last one is only reached by fetching a
        // second page.
        for (int i = 0; i < 51; i++) {
            stub.putLand(stub.personal, land(5100 + i, "page-land-" + i, "Field " + i, 45.0 + i * 0.01, -100.0));
        }
        FieldsFlow.openFields(45.0, -100.0);
        FieldsFlow.await(() -> missing() == null);
        assertNull(missing());
    }

    /**
     * Returns the guid of the first seeded land not yet in LandManager, or null once all 51 are
     * present. If assertNull fails, its message names the missing guid.
     */
    private static String missing() {
        for (int i = 0; i < 51; i++) {
            if (query("page-land-" + i) == null) {
                return "page-land-" + i;
            }
        }
        return null;
    }

    /**
     * Wraps onWorker's checked exception in AssertionError so the lambdas given to await can call
     * this helper.
     */
    private static Object query(String guid) {
        try {
            return onWorker(() -> LandManager.INSTANCE.query(guid));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
