package com.ralranix.agri.v4.land.common;

import static com.ralranix.agri.v4.land.FieldsFlow.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.view.View;

import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.land.common.model.SurveyLand;
import com.ralranix.operation.land.core.LandManager;
import com.ralranix.operation.land.model.Land;
import com.sun.net.httpserver.HttpContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.ExecutionException;

import app.land.sync.LandSync;
import app.resource.ids.ViewResourceIds;
import stubs.server.LandStub;
import stubs.server.StubServer;

/** A land cut along a line drawn by map taps in the detail's split panel is saved as one new land per piece. */
@RunWith(RobolectricTestRunner.class)
public class LandSplitTest {

    @After
    public void close() {
        FieldsFlow.close();
    }

    @Test
    public void cutAcrossTheFieldSavesTwoLands() throws Exception {
        LandStub stub = StubServer.shared().land;
        stub.putLand(stub.personal, FieldsFlow.land(801, "land-split", "Split field", 45.0, -100.0));
        MainActivity home = FieldsFlow.openFields(45.0005, -99.9995);
        View root = FieldsFlow.openFromList(home, R.id.rb_land, "Split field");
        FieldsFlow.tap(root, R.id.land_detail_more);
        FieldsFlow.tapInDialog(R.id.dialog_land_division);
        MapView map = FieldsFlow.map(home.landPersonalFragment);
        // A line drawn west to east through the middle of the field.
        FieldsFlow.tapMap(map, 45.0005, -100.0002);
        FieldsFlow.tapMap(map, 45.0005, -99.9988);
        FieldsFlow.tap(root, R.id.land_ll_division_cut);
        FieldsFlow.tap(root, R.id.ll_land_edit_save);
        FieldsFlow.tapInDialog(ViewResourceIds.survey_dialog__Yes);
        // Each piece is saved as a new land named after the split one.
        FieldsFlow.await(() -> pieces() == 3);
        assertEquals(3, pieces());
    }

    /** A team land's piece that the server answers without its id is reported as not saved. */
    @Test
    public void teamPieceTheServerDidNotSaveIsAFailure() throws Exception {
        HttpContext create = StubServer.shared().http.createContext("/api/xsas/v3/ag/geoobj/agobject", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] reply = "{\"success\":false,\"code\":500,\"msg\":\"not saved\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        Land land = new Land();
        land.setName("Team field");
        try {
            onWorker(() -> {
                LandSync.instance.saveTeamLands(land, Collections.singletonList(new SurveyLand()));
                return null;
            });
            fail("the piece was counted as saved");
        } catch (ExecutionException notSaved) {
            // The save is refused, so the split screen shows its failure.
        } finally {
            StubServer.shared().http.removeContext(create);
        }
    }

    private static int pieces() {
        try {
            return onWorker(() -> {
                LandManager.INSTANCE.syncLands(org.robolectric.RuntimeEnvironment.getApplication());
                return LandManager.INSTANCE.searchLands("Split field").size();
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
