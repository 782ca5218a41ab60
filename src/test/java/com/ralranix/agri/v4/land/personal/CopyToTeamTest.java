package com.ralranix.agri.v4.land.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.land.common.ui.common.XRouterActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import app.account.session.SessionManager2;
import app.land.convert.DateUtils;
import app.resource.ids.ViewResourceIds;
import stubs.server.LandStub;
import stubs.server.StubServer;

/** A personal land picked for batch share (the list's more menu) is copied into a team, whose home's list then shows the copy; after a switch to the user's other team, the list opened again does not. */
@RunWith(RobolectricTestRunner.class)
public class CopyToTeamTest {

    @After
    public void leaveTeam() {
        FieldsFlow.close();
        SessionManager2.INSTANCE.getUser().setTeam(new com.ralranix.account.data.MyTeamBean());
    }

    @Test
    public void landBatchSharedToTheTeamIsAmongItsLands() throws Exception {
        String team = StubServer.shared().team.addTeam(FieldsFlow.me(), "Tea team");
        LandStub stub = StubServer.shared().land;
        stub.putOrg(team, "Tea team");
        JsonObject tea = FieldsFlow.land(18, "land-18", "Tea hill", 45.0, -100.0);
        stub.putLand(stub.personal, tea);
        JsonObject old = FieldsFlow.land(20, "land-20", "Old hill", 45.01, -100.0);
        stub.putLand(stub.personal, old);
        // The stand-in keeps these objects: Tea hill was changed a minute ago, before the app's syncs (one changed in the
        // second of a sync is listed again by the next, and stands without its time until its detail is fetched again),
        // and Old hill three days before Tea hill.
        tea.addProperty("updated_at", tea.get("updated_at").getAsLong() - 60);
        old.addProperty("updated_at", tea.get("updated_at").getAsLong() - 3 * 24 * 3600);
        MainActivity home = FieldsFlow.openFields(45.0, -100.0);
        View root = home.getWindow().getDecorView();
        XRouterActivity select = openLandSelect(home, "Tea hill", "Old hill");
        View page = select.getWindow().getDecorView();
        RecyclerView lands = FieldsFlow.shown(page, R.id.rv_lands);
        // Newest first, each land under a heading of its own day (updated_at is in seconds).
        FieldsFlow.await(() -> lands.getAdapter().getItemCount() >= 3);
        assertEquals(day(tea), heading(lands, 0));
        assertEquals(day(old), heading(lands, 2));
        FieldsFlow.tapRow(lands, 1);
        FieldsFlow.tap(page, R.id.land_select_ok);
        FieldsFlow.tapInDialog(ViewResourceIds.survey_dialog__Yes);
        FieldsFlow.shareToFirstTeam(page);

        FieldsFlow.chooseTeam(home, "Tea team");
        HomeFlow.tap(home.findViewById(R.id.btn_field));
        FieldsFlow.tap(root, R.id.btn_top_land);
        FieldsFlow.tap(root, R.id.fl_refresh);
        FieldsFlow.await(() -> listed(root).contains("Tea hill"));
        assertTrue(listed(root).contains("Tea hill"));
        // The open list folds the tab bar away: the copy's detail, opened from its row and closed, hides the list and
        // brings the tab bar back.
        FieldsFlow.tapRow(FieldsFlow.shown(root, R.id.rv_lands), listed(root).indexOf("Tea hill"));
        FieldsFlow.tap(root, R.id.land_detail_close);
        FieldsFlow.await(() -> home.findViewById(R.id.btn_user).getHeight() > 0);

        // The user's other team lists its own land (put after the copy, so synced after any copy there), not the copy;
        // the list opened again from its button shows the team now chosen.
        stub.putLand(stub.team(StubServer.shared().team.addTeam(FieldsFlow.me(), "Rice team")), FieldsFlow.land(19, "land-19", "Rice flat", 45.0, -100.0));
        FieldsFlow.chooseTeam(home, "Rice team");
        HomeFlow.tap(home.findViewById(R.id.btn_field));
        FieldsFlow.tap(root, R.id.btn_top_land);
        FieldsFlow.tap(root, R.id.fl_refresh);
        FieldsFlow.await(() -> listed(root).contains("Rice flat"));
        assertTrue("the other team's land is not listed: " + listed(root), listed(root).contains("Rice flat"));
        assertFalse("the copy is listed under another team", listed(root).contains("Tea hill"));
    }

    /** A batch share to a team that the server refuses (the land was deleted meanwhile) is reported, not shown as shared. */
    @Test
    public void landBatchShareTheServerRefusesIsNotShownAsShared() throws Exception {
        LandStub stub = StubServer.shared().land;
        stub.putOrg("org-22", "Hop team");
        stub.putLand(stub.personal, FieldsFlow.land(22, "land-22", "Hop field", 45.0, -100.0));
        try {
            MainActivity home = FieldsFlow.openFields(45.0, -100.0);
            XRouterActivity select = openLandSelect(home, "Hop field");
            View page = select.getWindow().getDecorView();
            RecyclerView lands = FieldsFlow.shown(page, R.id.rv_lands);
            FieldsFlow.await(() -> lands.getAdapter().getItemCount() >= 2);
            FieldsFlow.tapRow(lands, 1);
            FieldsFlow.tap(page, R.id.land_select_ok);
            FieldsFlow.tapInDialog(ViewResourceIds.survey_dialog__Yes);
            stub.deleteLand(stub.personal, "land-22");
            ShadowToast.reset();
            FieldsFlow.shareToFirstTeam(page);
            FieldsFlow.await(() -> ShadowToast.getLatestToast() != null);
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_title);
            assertNotEquals(select.getString(R.string.survey_Str_share_success), toast.getText().toString());
        } finally {
            // The stand-in outlives the test: the other share test shares to the first team listed.
            stub.removeOrg("org-22");
        }
    }

    /** The lands list's more sheet open when the system recreates the home (a rotation, or the process restored) comes back with its row. */
    @Test
    public void moreSheetComesBackWhenTheHomeIsRecreated() throws Exception {
        LandStub stub = StubServer.shared().land;
        stub.putLand(stub.personal, FieldsFlow.land(21, "land-21", "Bean field", 45.0, -100.0));
        try {
            MainActivity home = FieldsFlow.openFields(45.0, -100.0);
            View root = home.getWindow().getDecorView();
            FieldsFlow.tap(root, R.id.btn_top_land);
            FieldsFlow.tap(root, R.id.iv_more);
            FieldsFlow.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_bottom_options) != null);
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            FieldsFlow.recreate(home);
            FieldsFlow.await(() -> ShadowDialog.getLatestDialog() != shown
                    && ShadowDialog.getLatestDialog().findViewById(R.id.rv_bottom_options) != null);
            RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_bottom_options);
            assertEquals(1, rows.getAdapter().getItemCount());
        } finally {
            // The stand-in outlives the test: the other test of this class counts the user's lands.
            stub.deleteLand(stub.personal, "land-21");
        }
    }

    /**
     * The lands list's more menu, its batch share row, and the land select page it opens, once the list shows just the
     * lands named, each with its time: the syncs that the home starts drop lands deleted elsewhere and list a land
     * without its time until they have fetched its detail, and the select page reads the lands once, when it opens.
     */
    private static XRouterActivity openLandSelect(MainActivity home, String... names) {
        View root = home.getWindow().getDecorView();
        FieldsFlow.tap(root, R.id.btn_top_land);
        String noTime = DateUtils.helper.formatRelativeWith(0, "yyyy-MM-dd");
        FieldsFlow.await(() -> {
            RecyclerView list = FieldsFlow.shown(root, R.id.rv_lands);
            return list != null && list.getAdapter().getItemCount() == names.length
                    && FieldsFlow.texts(list, R.id.item_land_name).containsAll(Arrays.asList(names))
                    && !FieldsFlow.texts(list, R.id.item_land_createAt).contains(noTime);
        });
        FieldsFlow.tap(root, R.id.iv_more);
        FieldsFlow.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_bottom_options) != null);
        FieldsFlow.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_bottom_options), 0);
        return Robolectric.buildActivity(XRouterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static String day(JsonObject land) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(land.get("updated_at").getAsLong() * 1000));
    }

    /** The text of the date heading at position, or null when that row is a land. */
    private static String heading(RecyclerView list, int position) {
        TextView date = FieldsFlow.row(list, position).findViewById(R.id.land_import_item_date);
        return date == null ? null : date.getText().toString();
    }

    /** The names in the rows of the team's list on screen (none while it shows its empty text). */
    private static List<String> listed(View root) {
        RecyclerView list = FieldsFlow.shown(root, R.id.rv_lands);
        return list == null ? Collections.emptyList() : FieldsFlow.texts(list, R.id.item_land_name);
    }
}
