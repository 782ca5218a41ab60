/*
 * Drives the Fields tab end to end for a free route. It seeds one land on the server's land store
 * and opens its detail. It then enters edit mode and the route tab, picks the free type, and taps
 * two map points. Finally it names and submits the route, then reads the stored route back from
 * LandManager on a worker.
 */
package com.ralranix.agri.v4.land.common;

import static com.ralranix.agri.v4.land.FieldsFlow.onWorker;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.operation.land.core.LandManager;
import com.ralranix.operation.land.model.Route;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.LandStub;
import stubs.server.StubServer;

/** A free route drawn by map taps in the route plan panel's free editor is saved under the name given. */
@RunWith(RobolectricTestRunner.class)
public class FreeRouteTest {

    @After
    public void close() {
        FieldsFlow.close();
    }

    @Test
    public void routeDrawnByMapTapsIsSaved() throws Exception {
        LandStub stub = StubServer.shared().land;
        stub.putLand(stub.personal, FieldsFlow.land(821, "land-free", "Free field", 45.0, -100.0));
        MainActivity home = FieldsFlow.openFields(45.0005, -99.9995);
        View root = FieldsFlow.openFromList(home, R.id.rb_land, "Free field");
        FieldsFlow.tap(root, R.id.land_detail_more);
        FieldsFlow.tapInDialog(R.id.dialog_land_edit);
        FieldsFlow.tap(root, R.id.rb_route);
        FieldsFlow.tap(root, R.id.tv_add_route);
        // The free type is chosen in the type dialog; the later map taps add the route's points.
        FieldsFlow.tapInDialog(R.id.iv_free_type);
        MapView map = FieldsFlow.map(home.landPersonalFragment);
        // Exactly two taps are made, so the first reference of the stored route is expected to
        // hold two points.
        FieldsFlow.tapMap(map, 45.0002, -99.9998);
        FieldsFlow.tapMap(map, 45.0008, -99.9992);
        FieldsFlow.tap(root, R.id.topBar_right_btn);
        // The top bar's right button brings up the naming dialog, and the test awaits its name
        // field before typing.
        FieldsFlow.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_route_name) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_route_name)).setText("Hand drawn");
        FieldsFlow.tapInDialog(R.id.tv_submit);
        FieldsFlow.await(() -> FieldsFlow.shown(root, R.id.tv_add_route) != null);
        // get(0) takes the first route stored for land-free; the land was seeded with no routes.
        Route stored = onWorker(() -> LandManager.INSTANCE.getRoutes("land-free")).get(0);
        assertEquals("Hand drawn", stored.getName());
        // Type 3 is the value expected for a route saved from the free editor.
        assertEquals(3, stored.getType());
        assertEquals(2, stored.getReferences().get(0).getPoints().size());
    }
}
