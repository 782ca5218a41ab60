/*
 * Covers the personal land screens reached from the home Fields tab. Tests cover copying a land by
 * ID and the land detail's work report and delete. They also cover the route plan panel's picker
 * and planner, the land list with its HD map tab and search, and the settings dialog for tags,
 * remark and photo. Each test seeds the server's land store and drives the UI through FieldsFlow
 * and HomeFlow. It checks the results in LandManager, read on a worker through onWorker, or in the
 * server records.
 */
package com.ralranix.agri.v4.land.common;

import static com.ralranix.agri.v4.land.FieldsFlow.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.ralranix.account.data.User;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.land.common.ui.mapping.CopyLandDialog;
import com.ralranix.operation.land.core.LandManager;
import com.ralranix.operation.land.model.Land;
import com.ralranix.operation.land.model.Route;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.account.session.SessionManager2;
import stubs.server.LandStub;
import stubs.server.StubServer;

/** The land screens of land/common and the personal list, detail and settings, from the home's Fields tab, against the land stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LandCommonScreensTest {

    @After
    public void close() {
        FieldsFlow.close();
    }
    /**
     * The land store of the shared StubServer. Lands and routes are put into its personal
     * collection before the home opens.
     */
    private final LandStub stub = StubServer.shared().land;

    public LandCommonScreensTest() throws java.io.IOException {
    }

    /**
     * The land ID typed into the copy dialog becomes a new land of the user's on the server. The dialog is opened
     * directly: the Fields tab's import menu lists it only while FeatureToggle is on, which nothing in the app sets.
     */
    @Test
    public void copyLandByIdAddsTheCopy() throws Exception {
        stub.putLand(stub.personal, FieldsFlow.land(701, "land-copy-src", "East field", 45.0, -100.0));
        // This test skips the home, so it sets the session user's guid and access token itself. It
        // then initialises LandManager's database, named copy, on a worker.
        User user = SessionManager2.INSTANCE.getUser();
        user.setGuid("user-1");
        user.setAccessToken("token-1");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LandManager manager = LandManager.INSTANCE;
        onWorker(() -> {
            manager.initDatabase(activity, "copy");
            return null;
        });
        CopyLandDialog dialog = new CopyLandDialog();
        dialog.show(activity.getSupportFragmentManager(), "copy");
        // Robolectric runs the dialog's fragment transaction only when the main looper is idled.
        // requireView needs that transaction done.
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.requireView().findViewById(R.id.et_copy_land_id)).setText("701");
        dialog.requireView().findViewById(R.id.btn_copy_land_ok).performClick();
        // The copy counts as finished once the dialog's child fragment manager is empty. syncLands
        // then pulls the server's lands into LandManager.
        FieldsFlow.await(() -> dialog.getChildFragmentManager().getFragments().isEmpty());
        onWorker(() -> {
            manager.syncLands(activity);
            return null;
        });
        // Worked count: the seeded source plus the new copy give 2 lands found by the search for
        // East field.
        assertEquals(2, onWorker(() -> manager.searchLands("East field")).size());
    }

    /** The land detail (from the list) opens a work record's report and deletes the land after the confirm dialog. */
    @Test
    public void landDetailOpensAWorkReportAndDeletesTheLand() throws Exception {
        String me = FieldsFlow.me();
        stub.putLand(stub.personal, FieldsFlow.land(702, "land-detail", "Pond field", 45.0, -100.0));
        // The work record points at the land through land_guid, so the detail's record list is
        // expected to show one row.
        StubServer.shared().market.records.addWork(me, JsonParser.parseString("{land_guid:'land-detail',start_time:1700000000,"
                + "complete_area_size:2000}").getAsJsonObject());
        MainActivity home = FieldsFlow.openFields(45.0, -100.0);
        View root = FieldsFlow.openFromList(home, R.id.rb_land, "Pond field");
        RecyclerView records = FieldsFlow.shown(root, R.id.land_detail_record);
        FieldsFlow.await(() -> records != null && records.getAdapter().getItemCount() == 1);
        FieldsFlow.assertOnScreen(FieldsFlow.shown(root, R.id.land_detail_name)); // as the pane opens, no drag
        FieldsFlow.assertOnScreen(FieldsFlow.shown(root, R.id.land_detail_areaSize));
        FieldsFlow.tapRow(records, 0);
        FieldsFlow.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The report is an activity started from the home. Its intent must carry the land name and
        // a non-empty SHARED_GUID.
        android.content.Intent report = shadowOf(home).getNextStartedActivity();
        assertEquals("Pond field", report.getStringExtra("LAND_NAME"));
        assertTrue(!report.getStringExtra("SHARED_GUID").isEmpty());

        HomeFlow.tap(FieldsFlow.shown(root, R.id.land_detail_more));
        HomeFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_land_delete));
        HomeFlow.tap(ShadowDialog.getLatestDialog().findViewById(app.resource.ids.ViewResourceIds.survey_dialog__Yes));
        FieldsFlow.await(() -> FieldsFlow.shown(root, R.id.land_detail_name) == null);
        // Checked twice: right after the delete, and again after syncLands, so a sync from the
        // server must not bring the land back.
        assertEquals(null, onWorker(() -> LandManager.INSTANCE.query("land-detail")));
        onWorker(() -> {
            LandManager.INSTANCE.syncLands(home);
            return null;
        });
        assertEquals(null, onWorker(() -> LandManager.INSTANCE.query("land-detail")));
    }

    /** The route plan panel (detail, More, Edit) lists the land's free routes to show, and shows the one tapped. */
    @Test
    public void routePickerListsTheLandsFreeRoutesAndShowsThePickedOne() throws Exception {
        stub.putLand(stub.personal, FieldsFlow.land(703, "land-routes", "West field", 45.0, -100.0));
        // Two routes are seeded, Auto with type 1 and Free with type 3. The picker must list only
        // Free.
        stub.putRoute(stub.personal, JsonParser.parseString("{id:31,guid:'route-auto',land_uid:'land-routes',land_id:703,name:'Auto',type:1}").getAsJsonObject());
        stub.putRoute(stub.personal, JsonParser.parseString("{id:32,guid:'route-free',land_uid:'land-routes',land_id:703,name:'Free',type:3}").getAsJsonObject());
        MainActivity home = FieldsFlow.openFields(45.0005, -99.9995);
        View root = FieldsFlow.openFromList(home, R.id.rb_land, "West field");
        FieldsFlow.tap(root, R.id.land_detail_more);
        FieldsFlow.tapInDialog(R.id.dialog_land_edit);
        FieldsFlow.tap(root, R.id.ll_title);
        FieldsFlow.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_route_list) != null);
        RecyclerView routes = ShadowDialog.getLatestDialog().findViewById(R.id.rv_route_list);
        FieldsFlow.await(() -> routes.getAdapter().getItemCount() > 0);
        assertEquals(List.of("Free"), FieldsFlow.texts(routes, R.id.tv_route_name));
        FieldsFlow.tapRow(routes, 0);
        // The panel subtitle ends with the picked route's name once the pick is applied.
        FieldsFlow.await(() -> ((android.widget.TextView) FieldsFlow.shown(root, R.id.tv_sub_title)).getText().toString().endsWith("Free"));
        assertTrue(((android.widget.TextView) FieldsFlow.shown(root, R.id.tv_sub_title)).getText().toString().endsWith("Free"));
    }

    /** A back-and-forth route added in the route plan panel is planned by the route server, named and saved. */
    @Test
    public void plannedRouteIsNamedAndSaved() throws Exception {
        stub.putLand(stub.personal, FieldsFlow.land(704, "land-plan", "Plan field", 45.0, -100.0));
        MainActivity home = FieldsFlow.openFields(45.0005, -99.9995);
        View root = FieldsFlow.openFromList(home, R.id.rb_land, "Plan field");
        FieldsFlow.tap(root, R.id.land_detail_more);
        FieldsFlow.tapInDialog(R.id.dialog_land_edit);
        FieldsFlow.tap(root, R.id.rb_route);
        FieldsFlow.tap(root, R.id.tv_add_route);
        // The go-back type is chosen and no map taps are made. The saved route is expected with
        // type 1 and non-empty references.
        FieldsFlow.tapInDialog(R.id.iv_go_back_type);
        FieldsFlow.tap(root, R.id.topBar_right_btn);
        FieldsFlow.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_route_name) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_route_name)).setText("Spray east");
        FieldsFlow.tapInDialog(R.id.tv_submit);
        FieldsFlow.await(() -> FieldsFlow.shown(root, R.id.tv_add_route) != null);
        Route stored = onWorker(() -> LandManager.INSTANCE.getRoutes("land-plan")).get(0);
        assertEquals("Spray east", stored.getName());
        assertEquals(1, stored.getType());
        assertTrue(!stored.getReferences().isEmpty());
    }

    /** The list (top bar) shows my lands, its HD map tab my HD maps, and its search finds a land by name, dated as the list dates it. */
    @Test
    public void listShowsLandsAndHdMapsAndSearchFindsALand() throws Exception {
        String me = FieldsFlow.me();
        StubServer.shared().hdMaps.putHdMap(JsonParser.parseString("{uuid:'list-hd',name:'Hill orchard',userId:'" + me + "',workArea:5300.5,"
                + "workTime:1700000000000,workRange:'POLYGON((-100 45,-99.999 45,-99.999 45.001,-100 45))'}").getAsJsonObject());
        stub.putLand(stub.personal, FieldsFlow.land(705, "land-list-a", "Listed paddy", 45.0, -100.0));
        stub.putLand(stub.personal, FieldsFlow.land(706, "land-list-b", "Searched orchard", 45.002, -100.0));
        MainActivity home = FieldsFlow.openFields(45.0, -100.0);
        HomeFlow.tap(home.findViewById(R.id.btn_top_land));
        View root = home.getWindow().getDecorView();
        FieldsFlow.await(() -> FieldsFlow.shown(root, R.id.rv_lands) != null);
        RecyclerView lands = FieldsFlow.shown(root, R.id.rv_lands);
        FieldsFlow.await(() -> names(lands).containsAll(List.of("Listed paddy", "Searched orchard")));
        assertTrue(names(lands).containsAll(List.of("Listed paddy", "Searched orchard")));
        FieldsFlow.assertOnScreen(FieldsFlow.row(lands, 0)); // as the list opens, no drag
        // The list's date text for Searched orchard is kept to compare with the search result
        // below. Order is not assumed, so the row is found by its name's index.
        String listed = FieldsFlow.texts(lands, R.id.item_land_createAt).get(names(lands).indexOf("Searched orchard"));

        FieldsFlow.tap(root, R.id.rb_HD_map);
        // The HD map tab shows its list under the same rv_lands id. The wait therefore also needs
        // a RecyclerView other than the land list.
        FieldsFlow.await(() -> FieldsFlow.shown(root, R.id.rv_lands) != null && FieldsFlow.shown(root, R.id.rv_lands) != lands);
        RecyclerView hdMaps = FieldsFlow.shown(root, R.id.rv_lands);
        FieldsFlow.await(() -> names(hdMaps).contains("Hill orchard"));
        assertEquals(List.of("Hill orchard"), names(hdMaps));

        FieldsFlow.tap(root, R.id.rb_land);
        FieldsFlow.tap(root, R.id.home_tab_search);
        Dialog search = ShadowDialog.getLatestDialog();
        EditText input = search.findViewById(R.id.home_list_search_input);
        input.setText("orchard");
        // The search is sent by handing IME_ACTION_SEARCH to the input after typing orchard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.home_list_search_result);
        FieldsFlow.await(() -> found.getAdapter().getItemCount() > 0);
        // Hill orchard, an HD map, also contains orchard, yet only the land is expected because
        // the search was opened from the land tab.
        assertEquals(List.of("Searched orchard"), names(found));
        assertEquals(listed, FieldsFlow.texts(found, R.id.item_land_createAt).get(0)); // the date of now, not of 1970
    }

    /**
     * Row names of a list, used for both the land and HD map lists since both use item_land_name.
     */
    private static List<String> names(RecyclerView list) {
        return FieldsFlow.texts(list, R.id.item_land_name);
    }

    /** Tags, remark and a photo picked from the gallery, set in the detail's settings dialog, reach the server and the detail. */
    @Test
    public void landSettingsSaveTagRemarkAndPhoto() throws Exception {
        stub.putLand(stub.personal, FieldsFlow.land(707, "land-setting", "Tagged field", 45.0, -100.0));
        MainActivity home = FieldsFlow.openFields(45.0, -100.0);
        View root = FieldsFlow.openFromList(home, R.id.rb_land, "Tagged field");
        HomeFlow.tap(FieldsFlow.shown(root, R.id.land_detail_label_remark));
        Dialog settings = ShadowDialog.getLatestDialog();
        ViewGroup tags = settings.findViewById(R.id.flow_tags);
        FieldsFlow.await(() -> tags.getChildCount() > 0);
        ((EditText) tags.getChildAt(tags.getChildCount() - 1)).setText("Tea");
        ((EditText) settings.findViewById(R.id.et_remark)).setText("Near the river");

        HomeFlow.tap(settings.findViewById(R.id.fl_photo));
        HomeFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sheet_btn_album));
        // The album choice starts an activity for a result. The test answers it with RESULT_OK and
        // a gallery photo Uri, then waits for iv_photo to become visible.
        android.content.Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(FieldsFlow.galleryPhoto()));
        FieldsFlow.await(() -> settings.findViewById(R.id.iv_photo).getVisibility() == View.VISIBLE);

        // Saving with the top OK button must update the detail's remark. The stored land must then
        // carry the tag, the remark and exactly one image.
        HomeFlow.tap(settings.findViewById(R.id.btn_top_ok));
        FieldsFlow.await(() -> FieldsFlow.shown(root, R.id.land_detail_remark) != null);
        assertEquals("Near the river", ((android.widget.TextView) FieldsFlow.shown(root, R.id.land_detail_remark)).getText().toString());
        Land stored = onWorker(() -> LandManager.INSTANCE.query("land-setting"));
        assertEquals("Near the river", stored.getRemark());
        assertEquals("Tea", stored.getTags().get(0).getName());
        assertEquals(1, stored.getImage().size());
        assertTrue(FieldsFlow.shown(root, R.id.land_detail_image) != null);
    }
}
