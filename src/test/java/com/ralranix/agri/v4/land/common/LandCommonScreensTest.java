package com.ralranix.agri.v4.land.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralranix.account.data.User;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.common.db.HDMapDatabase;
import com.ralranix.agri.v4.land.common.ui.HDMap.FragmentHighLayerNameModify;
import com.ralranix.agri.v4.land.common.ui.land.FragmentLandNameModify;
import com.ralranix.agri.v4.land.common.ui.mapping.CopyLandDialog;
import com.ralranix.agri.v4.land.common.ui.route.RouteCreateNameDialog;
import com.ralranix.agri.v4.land.common.ui.route.SurveyRouteListFragment;
import com.ralranix.agri.v4.land.personal.ui.home.detail.DialogLandSetting;
import com.ralranix.agri.v4.land.personal.ui.home.list.HomeListSearchDialog;
import com.ralranix.agri.v4.land.personal.ui.home.list.LandsFragment;
import com.ralranix.operation.land.core.LandManager;
import com.ralranix.operation.land.model.Land;
import com.ralranix.operation.land.model.Route;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.account.session.SessionManager2;
import app.land.convert.HDMapRepository;
import f.n.b.c.b.a.landsync.LandSyncManager;
import stubs.server.LandStub;
import stubs.server.StubServer;

/** The land screens of land/common and the personal list and settings against the land stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LandCommonScreensTest {
    private LandStub stub;
    private AppCompatActivity activity;

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Room refuses the main thread, as on a device. */
    private static <T> T onWorker(java.util.concurrent.Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static void onWorker(Runnable work) throws Exception {
        Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static JsonObject land(long id, String guid, String name) {
        return JsonParser.parseString("{id:" + id + ",guid:'" + guid + "',name:'" + name + "',bound_area_size:800,"
                + "center_lat:30.5,center_lng:114.3,tags:[],image:[],gis_data:{guid:'" + guid + "',name:'" + name + "',create_at:1700000000000,"
                + "bounds:[{name:'b',points:[{lat:30.5,lng:114.3},{lat:30.501,lng:114.3},{lat:30.501,lng:114.301}]}]}}").getAsJsonObject();
    }

    @Before
    public void setUp() throws Exception {
        stub = StubServer.shared().land;
        User user = SessionManager2.INSTANCE.getUser();
        user.setGuid("user-1");
        user.setAccessToken("token-1");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** L19: the land ID typed into the copy dialog becomes a new land of the user's on the server. */
    @Test
    public void copyLandByIdAddsTheCopy() throws Exception {
        stub.putLand(stub.personal, land(701, "land-copy-src", "East field"));
        LandManager manager = LandManager.INSTANCE;
        onWorker(() -> manager.initDatabase(activity, "copy"));
        CopyLandDialog dialog = new CopyLandDialog();
        dialog.show(activity.getSupportFragmentManager(), "copy");
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.requireView().findViewById(R.id.et_copy_land_id)).setText("701");
        dialog.requireView().findViewById(R.id.btn_copy_land_ok).performClick();
        await(() -> dialog.getChildFragmentManager().getFragments().isEmpty());
        onWorker(() -> manager.syncLands(activity));
        assertEquals(2, onWorker(() -> manager.searchLands("East field")).size());
    }

    /** L5: a new land name saved from the rename screen reaches the server and closes the screen with OK. */
    @Test
    public void renameLandSavesTheNameAndFinishes() throws Exception {
        stub.putLand(stub.personal, land(702, "land-rename", "Old name"));
        onWorker(() -> {
            LandManager.INSTANCE.initDatabase(activity, "rename");
            LandManager.INSTANCE.syncLands(activity);
        });
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentLandNameModify.Companion.newInstance("land-rename", "Old name")).commitNow();
        ((EditText) activity.findViewById(R.id.et_land_name)).setText("New name");
        assertTrue(activity.findViewById(R.id.topBar_right_btn).isEnabled());
        activity.findViewById(R.id.topBar_right_btn).performClick();
        await(activity::isFinishing);
        assertEquals("New name", onWorker(() -> LandManager.INSTANCE.query("land-rename")).getName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** L22: the user's HD maps sync into the HD map DB, and a rename from the rename screen reaches the server and the DB. */
    @Test
    public void hdMapsSyncAndRename() throws Exception {
        StubServer.shared().hdMaps.putHdMap(JsonParser.parseString("{uuid:'hd-1',name:'Orchard',userId:'user-1',workArea:5300.5,"
                + "workTime:1700000000000,workRange:'POLYGON((114.3 30.5,114.301 30.5,114.301 30.501,114.3 30.5))'}").getAsJsonObject());
        HDMapDatabase.Companion.initialize(activity, "hd-test");
        onWorker(() -> LandSyncManager.Companion.getInstance(activity).syncHDMaps());
        assertEquals("Orchard", onWorker(() -> HDMapRepository.INSTANCE.findByUuid("hd-1")).getName());
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentHighLayerNameModify.Companion.newInstance("hd-1", "Orchard", "flyMap")).commitNow();
        ((EditText) activity.findViewById(R.id.et_land_name)).setText("Orchard north");
        activity.findViewById(R.id.topBar_right_btn).performClick();
        await(activity::isFinishing);
        assertEquals("Orchard north", StubServer.shared().hdMaps.name("hd-1"));
        assertEquals("Orchard north", onWorker(() -> HDMapRepository.INSTANCE.findByUuid("hd-1")).getName());
    }

    /** L14: the route picker of a land lists its routes from Room (free routes only when asked) and hands on the tapped one. */
    @Test
    public void routePickerListsTheLandsFreeRoutesAndHandsOnThePickedOne() throws Exception {
        stub.putLand(stub.personal, land(703, "land-routes", "West field"));
        stub.putRoute(stub.personal, JsonParser.parseString("{id:31,guid:'route-auto',land_uid:'land-routes',land_id:703,name:'Auto',type:1}").getAsJsonObject());
        stub.putRoute(stub.personal, JsonParser.parseString("{id:32,guid:'route-free',land_uid:'land-routes',land_id:703,name:'Free',type:3}").getAsJsonObject());
        LandManager manager = LandManager.INSTANCE;
        Land land = onWorker(() -> {
            manager.initDatabase(activity, "routes");
            manager.syncLands(activity);
            manager.syncRoutes(activity);
            return manager.query("land-routes");
        });
        SurveyRouteListFragment picker = new SurveyRouteListFragment(land, null, true);
        java.util.List<String> picked = new java.util.ArrayList<>();
        picker.setOnRouteSelected(route -> {
            picked.add(route == null ? null : route.getGuid());
            return kotlin.Unit.INSTANCE;
        });
        picker.show(activity.getSupportFragmentManager(), "routes");
        await(() -> SurveyRouteListFragment.getRouteAdapter(picker).getItemCount() > 0);
        assertEquals(1, SurveyRouteListFragment.getRouteAdapter(picker).getItemCount());
        SurveyRouteListFragment.onRouteClicked(picker, SurveyRouteListFragment.getRouteAdapter(picker).getItem(0));
        assertEquals("route-free", picked.get(picked.size() - 1));
    }

    /** L11: a planned route named in the name dialog is saved to the server and lands in the land's routes in Room. */
    @Test
    public void namedRouteIsSavedAndSynced() throws Exception {
        stub.putLand(stub.personal, land(704, "land-plan", "Plan field"));
        onWorker(() -> {
            LandManager.INSTANCE.initDatabase(activity, "plan");
            LandManager.INSTANCE.syncLands(activity);
        });
        Route route = new Route();
        route.setGuid("route-planned");
        route.setLandUid("land-plan");
        route.setLandId(704);
        route.setType(1);
        RouteCreateNameDialog dialog = new RouteCreateNameDialog();
        dialog.route = route;
        java.util.List<Route> saved = new java.util.ArrayList<>();
        dialog.setCallback(r -> {
            saved.add(r);
            return kotlin.Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "name");
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.requireView().findViewById(R.id.et_route_name)).setText("Spray east");
        dialog.requireView().findViewById(R.id.tv_submit).performClick();
        await(() -> !saved.isEmpty());
        Route stored = onWorker(() -> LandManager.INSTANCE.getRoutes("land-plan")).get(0);
        assertEquals("route-planned", stored.getGuid());
        assertEquals("Spray east", stored.getName());
    }

    /** L4: the lands list lists the user's lands after a refresh, and its search finds a land by name. */
    @Test
    public void landsListRefreshesAndSearchFindsByName() throws Exception {
        stub.putLand(stub.personal, land(705, "land-list-a", "Listed paddy"));
        stub.putLand(stub.personal, land(706, "land-list-b", "Searched orchard"));
        onWorker(() -> LandManager.INSTANCE.initDatabase(activity, "list"));
        LandsFragment lands = new LandsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, lands).commitNow();
        activity.findViewById(R.id.fl_refresh).performClick();
        RecyclerView.Adapter<?> listed = ((RecyclerView) activity.findViewById(R.id.rv_lands)).getAdapter();
        java.util.function.Supplier<java.util.List<String>> names = () -> {
            java.util.List<String> shown = new java.util.ArrayList<>();
            for (int i = 0; i < listed.getItemCount(); i++) {
                shown.add(((LandsFragment.LandAdapter) listed).getItem(i).getName());
            }
            return shown;
        };
        await(() -> names.get().contains("Listed paddy") && names.get().contains("Searched orchard"));
        assertTrue(names.get().contains("Listed paddy") && names.get().contains("Searched orchard"));
        activity.findViewById(R.id.home_tab_search).performClick();
        ShadowLooper.idleMainLooper();
        HomeListSearchDialog search = (HomeListSearchDialog) lands.getChildFragmentManager().findFragmentByTag("SEARCH");
        EditText input = search.requireView().findViewById(R.id.home_list_search_input);
        input.setText("orchard");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView.Adapter<?> found = ((RecyclerView) search.requireView().findViewById(R.id.home_list_search_result)).getAdapter();
        await(() -> found.getItemCount() > 0);
        assertEquals(1, found.getItemCount());
        assertEquals("land-list-b", ((Land) ((HomeListSearchDialog.SearchResultAdapter2) found).getItem(0)).getGuid());
    }

    /** L6: a tag typed and a remark changed in the land settings dialog are saved on the server and read back into Room. */
    @Test
    public void landSettingSavesTagAndRemark() throws Exception {
        stub.putLand(stub.personal, land(707, "land-setting", "Tagged field"));
        HDMapDatabase.Companion.initialize(activity, "tags");
        Land land = onWorker(() -> {
            LandManager.INSTANCE.initDatabase(activity, "setting");
            LandManager.INSTANCE.syncLands(activity);
            return LandManager.INSTANCE.query("land-setting");
        });
        DialogLandSetting dialog = new DialogLandSetting();
        dialog.setLand(land);
        java.util.List<Boolean> saved = new java.util.ArrayList<>();
        dialog.setCallback(() -> {
            saved.add(true);
            return kotlin.Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "setting");
        ShadowLooper.idleMainLooper();
        ViewGroup tags = dialog.requireView().findViewById(R.id.flow_tags);
        await(() -> tags.getChildCount() > 0);
        ((EditText) tags.getChildAt(tags.getChildCount() - 1)).setText("Tea");
        ((EditText) dialog.requireView().findViewById(R.id.et_remark)).setText("Near the river");
        dialog.requireView().findViewById(R.id.btn_top_ok).performClick();
        await(() -> !saved.isEmpty());
        Land stored = onWorker(() -> LandManager.INSTANCE.query("land-setting"));
        assertEquals("Near the river", stored.getRemark());
        assertEquals("Tea", stored.getTags().get(0).getName());
    }
}
