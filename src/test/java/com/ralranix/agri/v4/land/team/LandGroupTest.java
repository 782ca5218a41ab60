/*
 * Seeds a team that holds one land, opens the team fields home and creates a land group from the
 * top bar's name dialog. It then moves the land into the group from the group panel's add screen,
 * and proves the move by the land's non-empty project id read through the land manager. After that
 * it adds a work record for the land, reopens the group from the land list, and checks that the
 * records tab shows one dated row. Finally it closes the group and opens the list again. After
 * each test the screens are closed and the user's team is replaced with an empty team object, so
 * no later test starts inside this team.
 */
package com.ralranix.agri.v4.land.team;

import static com.ralranix.agri.v4.land.FieldsFlow.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.operation.land.core.LandManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.account.session.SessionManager2;
import app.land.convert.DateUtils;
import app.resource.ids.ViewResourceIds;
import stubs.server.LandStub;
import stubs.server.StubServer;

/**
 * A land group created from the team home's top bar takes a team land moved in from its panel's add screen; opened
 * again from the list, its records page shows the team's work on that land by day, and once it is closed the list
 * opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class LandGroupTest {

    @After
    public void leaveTeam() {
        // Screens are closed before the team is cleared.
        FieldsFlow.close();
        SessionManager2.INSTANCE.getUser().setTeam(new com.ralranix.account.data.MyTeamBean());
    }

    @Test
    @Config(qualifiers = "w411dp-h914dp") // a tall phone
    public void createdGroupTakesALandMovedIn() throws Exception {
        LandStub stub = StubServer.shared().land;
        // The numeric id 2101 and the name "Tea row" are the values that the work record added
        // later refers to; "team-land-21" is the guid that group() queries.
        JsonObject land = FieldsFlow.land(2101, "team-land-21", "Tea row", 45.0, -100.0);
        land.addProperty("projectType", 2);
        // The land is stored under the team created for me as "Orchard team", the same name that
        // openTeamFields picks.
        stub.putLand(stub.team(StubServer.shared().team.addTeam(FieldsFlow.me(), "Orchard team")), land);
        // The home opens 0.0005 degrees north and east of the land's point (45.0, -100.0).
        MainActivity home = FieldsFlow.openTeamFields(45.0005, -99.9995, "Orchard team");
        View root = home.getWindow().getDecorView();
        FieldsFlow.tap(root, R.id.btn_top_group);
        // Waits until the latest dialog holds the name field before the looper is idled and the
        // name is typed.
        FieldsFlow.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_land_group_name) != null);
        // Typing takes a user a moment: the dialog asks for the keyboard 100 ms after it shows.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_land_group_name)).setText("New orchard");
        FieldsFlow.tapInDialog(R.id.tv_submit);
        // The panel header showing the typed name proves that the group was created and opened.
        FieldsFlow.await(() -> FieldsFlow.shown(root, R.id.land_group_name) != null
                && "New orchard".contentEquals(((TextView) FieldsFlow.shown(root, R.id.land_group_name)).getText()));
        // Each of the group panel's five controls must be on screen without a drag.
        for (int id : new int[] {R.id.land_group_name, R.id.land_group_close, R.id.land_group_add, R.id.land_detail_work, R.id.land_group_more}) {
            FieldsFlow.assertOnScreen(FieldsFlow.shown(root, id)); // as the panel opens, no drag
        }

        FieldsFlow.tap(root, R.id.land_group_add);
        RecyclerView lands = FieldsFlow.shown(root, R.id.rv_group_import_lands);
        // A month row, then the land.
        FieldsFlow.await(() -> lands.getAdapter().getItemCount() == 2);
        // Index 1 skips the month row that the awaited count of two includes.
        FieldsFlow.tapRow(lands, 1);
        FieldsFlow.tap(root, R.id.btn_ok);
        FieldsFlow.tapInDialog(ViewResourceIds.survey_dialog__Yes);
        // group() yields "" until the land gets a project id, so this polls until the move is
        // stored.
        FieldsFlow.await(() -> !group().isEmpty());
        assertTrue("not moved into a group", !group().isEmpty());

        // The work starts one hour ago (3,600,000 ms) and lasts 30 minutes (1,800,000 ms), so it
        // ended half an hour ago; 2101 and "Tea row" match the seeded land.
        long start = System.currentTimeMillis() - 3_600_000L;
        StubServer.shared().teamRecords.addWork(SessionManager2.INSTANCE.getUser().getTeam().getGuid(), 7, 2101, "Tea row", start, start + 1_800_000L, 12.5);
        // The land tapped in the add screen is the panel shown now.
        FieldsFlow.tap(root, R.id.land_detail_close);
        // The land list is opened from the top bar once the land's panel is closed.
        FieldsFlow.tap(root, R.id.btn_top_land);
        RecyclerView list = FieldsFlow.shown(root, R.id.rv_lands);
        FieldsFlow.await(() -> FieldsFlow.texts(list, R.id.item_land_name).contains("New orchard"));
        // The group's row is found by the position of its name among the rows' name texts, not by
        // a fixed index.
        FieldsFlow.tapRow(list, FieldsFlow.texts(list, R.id.item_land_name).indexOf("New orchard"));
        FieldsFlow.await(() -> FieldsFlow.shown(root, R.id.tabs) != null);
        FieldsFlow.assertOnScreen(FieldsFlow.shown(root, R.id.tabs)); // as the panel opens, no drag
        // The second tab holds the records list, rv_records.
        HomeFlow.tap(((SmartTabLayout) FieldsFlow.shown(root, R.id.tabs)).getTabAt(1));
        RecyclerView records = FieldsFlow.shown(root, R.id.rv_records);
        FieldsFlow.await(() -> records.getAdapter().getItemCount() == 1);
        assertEquals(1, records.getAdapter().getItemCount());
        // The expected date uses the same helper and pattern on start, so it follows the test's
        // own clock and time zone.
        assertEquals(DateUtils.helper.formatMillis(start, "MM月dd日"), FieldsFlow.texts(records, R.id.record_item_date).get(0));

        // Closing the group must leave the top bar able to open the land list again.
        FieldsFlow.tap(root, R.id.land_group_close);
        FieldsFlow.tap(root, R.id.btn_top_land);
        assertTrue("the list did not open again", FieldsFlow.shown(root, R.id.rv_lands) != null);
    }

    /**
     * Reads the land's project id on a worker thread and maps null to "", so callers can test
     * isEmpty without a null check; exceptions become AssertionError.
     */
    private static String group() {
        try {
            String id = onWorker(() -> LandManager.INSTANCE.query("team-land-21").getProjectId());
            return id == null ? "" : id;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
