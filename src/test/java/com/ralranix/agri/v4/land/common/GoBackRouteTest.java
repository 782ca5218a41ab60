/*
 * Seeds a land and one back-and-forth route on the server's land store. It opens the land's route
 * tab, picks that route from the list dialog under the panel title, and edits and renames it. It
 * then checks through LandManager that the stored route has the new name and at least one
 * reference.
 */
package com.ralranix.agri.v4.land.common;

import static com.ralranix.agri.v4.land.FieldsFlow.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.operation.land.core.LandManager;
import com.ralranix.operation.land.model.Route;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.LandStub;
import stubs.server.StubServer;

/** A back-and-forth route picked in the route plan panel's route tab is edited: re-planned by the route server and saved. */
@RunWith(RobolectricTestRunner.class)
public class GoBackRouteTest {

    @After
    public void close() {
        FieldsFlow.close();
    }

    @Test
    public void pickedRouteIsReplannedAndSaved() throws Exception {
        LandStub stub = StubServer.shared().land;
        stub.putLand(stub.personal, FieldsFlow.land(811, "land-goback", "Back field", 45.0, -100.0));
        // The seeded route has an empty references array. The non-empty references asserted at the
        // end must therefore come from the re-planning done on save, not from this seed.
        stub.putRoute(stub.personal, JsonParser.parseString("{id:81,guid:'route-goback',land_uid:'land-goback',land_id:811,name:'Old path',"
                + "type:1,option:{angle:0,spray_width:5,bound_safe_distance:3,obstacle_safe_distance:3},references:[]}").getAsJsonObject());
        MainActivity home = FieldsFlow.openFields(45.0005, -99.9995);
        View root = FieldsFlow.openFromList(home, R.id.rb_land, "Back field");
        FieldsFlow.tap(root, R.id.land_detail_more);
        FieldsFlow.tapInDialog(R.id.dialog_land_edit);
        FieldsFlow.tap(root, R.id.rb_route);
        // The route list opens as a dialog from the panel title. The test awaits the list view and
        // then a non-empty adapter before tapping the first row.
        FieldsFlow.tap(root, R.id.ll_title);
        FieldsFlow.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_route_list) != null);
        RecyclerView routes = ShadowDialog.getLatestDialog().findViewById(R.id.rv_route_list);
        FieldsFlow.await(() -> routes.getAdapter().getItemCount() > 0);
        FieldsFlow.tapRow(routes, 0);
        // ll_edit opens the picked route for editing, and the top bar's right button then brings
        // up the naming dialog.
        FieldsFlow.tap(root, R.id.ll_edit);
        FieldsFlow.tap(root, R.id.topBar_right_btn);
        FieldsFlow.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_route_name) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_route_name)).setText("Home path");
        FieldsFlow.tapInDialog(R.id.tv_submit);
        // The add-route button showing again is the sign that the save finished and the panel
        // returned to the route tab.
        FieldsFlow.await(() -> FieldsFlow.shown(root, R.id.tv_add_route) != null);
        // get(0) reads the first route stored for land-goback. With one route seeded, a rename of
        // that route is what the name check expects.
        Route stored = onWorker(() -> LandManager.INSTANCE.getRoutes("land-goback")).get(0);
        assertEquals("Home path", stored.getName());
        assertTrue(!stored.getReferences().isEmpty());
    }
}
