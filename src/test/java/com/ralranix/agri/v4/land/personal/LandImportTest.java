/*
 * Seeds one old-system land on the stub server, opens the fields home, picks that land on the
 * import screen and confirms it, then syncs the land manager on a worker thread until the land can
 * be found by its guid. A second test checks that the import list is on screen again after the
 * home activity is recreated. FieldsFlow.close runs after each test, whether it passed or failed.
 */
package com.ralranix.agri.v4.land.personal;

import static com.ralranix.agri.v4.land.FieldsFlow.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.operation.land.core.LandManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resource.ids.ViewResourceIds;
import stubs.server.StubServer;

/** An old-system land picked on the import screen (top bar import menu) becomes one of my lands. */
@RunWith(RobolectricTestRunner.class)
public class LandImportTest {

    @After
    public void close() {
        FieldsFlow.close();
    }

    @Test
    public void pickedOldLandIsImportedIntoMyLands() throws Exception {
        // The guid 'old-1' is what imported() looks up, and 'Old east' is the name the test
        // expects back; the three points make up the land's one boundary ring.
        StubServer.shared().landImport.putOldLand(JsonParser.parseString("{id:9,guid:'old-1',name:'Old east',bounds_area_size:900,"
                + "create_at:1650000000000,bounds:[{points:[{lat:45.0,lng:-100.0},{lat:45.001,lng:-100.0},{lat:45.001,lng:-99.999}]}]}").getAsJsonObject());
        // The home opens at 45.0, -100.0, the same spot as the seeded land's first boundary point.
        MainActivity home = FieldsFlow.openFields(45.0, -100.0);
        View root = home.getWindow().getDecorView();
        FieldsFlow.tapImportMenu(root, 1);
        RecyclerView list = FieldsFlow.shown(root, R.id.rv_landsV4);
        // Row 0 is the month header (2022-04), row 1 the land.
        FieldsFlow.await(() -> list.getAdapter().getItemCount() == 2);
        // Index 1 is only safe once the awaited count of two rows holds.
        HomeFlow.tap(FieldsFlow.row(list, 1));
        // The pick is confirmed twice: the screen's OK, then the Yes of the dialog that follows.
        FieldsFlow.tap(root, R.id.btn_ok);
        FieldsFlow.tapInDialog(ViewResourceIds.survey_dialog__Yes);
        // The null check comes first and && short-circuits, so imported() never dereferences a
        // LandManager that does not exist yet.
        FieldsFlow.await(() -> LandManager.INSTANCE != null && imported() != null);
        assertEquals("Old east", imported());
    }

    /** The import screen open when the system recreates the home (a rotation, or the process restored) comes back. */
    @Test
    public void importScreenComesBackWhenTheHomeIsRecreated() throws Exception {
        MainActivity home = FieldsFlow.openFields(45.0, -100.0);
        FieldsFlow.tapImportMenu(home.getWindow().getDecorView(), 1);
        FieldsFlow.await(() -> FieldsFlow.shown(home.getWindow().getDecorView(), R.id.rv_landsV4) != null);
        View again = FieldsFlow.recreate(home).getWindow().getDecorView();
        FieldsFlow.await(() -> FieldsFlow.shown(again, R.id.rv_landsV4) != null);
        assertNotNull(FieldsFlow.shown(again, R.id.rv_landsV4));
    }

    /**
     * Returns null while the land is absent, so an await on it keeps polling; any exception from
     * the worker becomes an AssertionError that fails the test.
     */
    private static String imported() {
        try {
            return onWorker(() -> {
                LandManager.INSTANCE.syncLands(org.robolectric.RuntimeEnvironment.getApplication());
                // The guid is queried twice so that getName is called only on a non-null result.
                return LandManager.INSTANCE.query("old-1") == null ? null : LandManager.INSTANCE.query("old-1").getName();
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
