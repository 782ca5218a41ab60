/*
 * Exercises HD map jobs and land sharing from the home Fields tab. Each test seeds records on the
 * StubServer's hdMaps, auth or land stores. It drives the home and the XRouterActivity screens the
 * home starts, then checks the UI and the server records. Screens are built by hand from
 * shadowOf(home).getNextStartedActivity(), because Robolectric records started intents instead of
 * launching them. Several tests recreate that activity to check that dialogs, phone lookups and
 * share lists survive a configuration change.
 */
package com.ralranix.agri.v4.land.common;

import static com.ralranix.agri.v4.land.FieldsFlow.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.land.common.ui.HDMap.importIn.HDMapImportRecordFragment;
import com.ralranix.agri.v4.land.common.ui.common.XRouterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.land.convert.HDMapRepository;
import app.resource.ids.ViewResourceIds;
import stubs.server.HDMapStub;
import stubs.server.LandStub;
import stubs.server.StubServer;

/** HD map jobs and the land share, from the home's Fields tab through the XRouter screens, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HDMapJobsTest {

    @After
    public void close() {
        FieldsFlow.close();
    }
    /**
     * Taken from the shared StubServer at construction. The tests put HD maps, aerial tasks and
     * shares into it and read its imports and shares maps to follow server-side progress.
     */
    private final HDMapStub stub = StubServer.shared().hdMaps;

    public HDMapJobsTest() throws java.io.IOException {
    }

    /**
     * Gson's JsonParser.parseString parses leniently, so the seeds can use unquoted keys and
     * single-quoted strings. getAsJsonObject throws if the text is not an object.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Returns whatever fragment currently sits in the fl_root container. The tests use it to see
     * which page the XRouter activity shows.
     */
    private static Fragment shown(XRouterActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_root);
    }

    /** The platform's part behind the app's crash handler: it records each error that reaches that handler. */
    private static java.util.List<Throwable> recordCrashes() {
        // A copy-on-write list, since the handler may add from any thread while the test thread
        // reads it.
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The previous default handler is captured before the replacement. Each error is recorded
        // first and then passed on to it.
        Thread.UncaughtExceptionHandler app = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            crashes.add(e);
            app.uncaughtException(thread, e);
        });
        return crashes;
    }

    /** An HD map picked in the list's HD map tab opens its point cloud page and is deleted after the confirm dialog. */
    @Test
    public void hdMapDetailOpensThePointCloudAndDeletes() throws Exception {
        String me = FieldsFlow.me();
        // The map's owner is the signed-in user's id from FieldsFlow.me(), and its name Pond is
        // what the HD map tab is searched for.
        stub.putHdMap(json("{uuid:'hd-del',name:'Pond',userId:'" + me + "',workArea:1200,workTime:1700000000000,"
                + "workRange:'POLYGON((-100 45,-99.999 45,-99.999 45.001,-100 45))'}"));
        MainActivity home = FieldsFlow.openFields(45.0, -100.0);
        View root = FieldsFlow.openFromList(home, R.id.rb_HD_map, "Pond");
        FieldsFlow.await(() -> FieldsFlow.shown(root, R.id.HDMap_detail_cloud) != null);
        HomeFlow.tap(FieldsFlow.shown(root, R.id.HDMap_detail_cloud));
        // The point cloud page arrives as an intent started by the home. The test builds that
        // activity from it and expects its web container to hold at least one child view.
        XRouterActivity page = Robolectric.buildActivity(XRouterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup web = page.findViewById(R.id.fl_web);
        assertTrue(web.getChildCount() > 0);

        // Deleting goes through More, then the delete entry, then the confirm dialog's Yes button.
        // The test then waits for the detail's name view to disappear.
        HomeFlow.tap(FieldsFlow.shown(root, R.id.HDMap_detail_more));
        HomeFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hdmap_delete));
        HomeFlow.tap(ShadowDialog.getLatestDialog().findViewById(ViewResourceIds.survey_dialog__Yes));
        FieldsFlow.await(() -> FieldsFlow.shown(root, R.id.HDMap_detail_name) == null);
        // Both the server's copy and the local HDMapRepository row must be gone; the repository is
        // read on a worker.
        assertNull(stub.name("hd-del"));
        assertNull(onWorker(() -> HDMapRepository.INSTANCE.findByUuid("hd-del")));
    }

    /** A finished aerial task picked from the import menu's list is imported; the imported tab and the home's HD maps list it. */
    @Test
    public void aerialTaskImportsAsHdMap() throws Exception {
        String me = FieldsFlow.me();
        stub.putAerialTask(json("{workUuid:'aer-1',workName:'North orchard',userUuid:'" + me + "',workArea:3000,"
                + "workTime:1700000000000,workRange:'POLYGON((-100 45,-99.999 45,-99.999 45.001,-100 45))'}"));
        MainActivity home = FieldsFlow.openFields(45.0, -100.0);
        View root = home.getWindow().getDecorView();
        // Import menu item 0 opens the aerial task import page in an XRouter activity.
        FieldsFlow.tapImportMenu(root, 0);
        XRouterActivity activity = Robolectric.buildActivity(XRouterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View page = activity.getWindow().getDecorView();
        RecyclerView list = activity.findViewById(R.id.rv_aerial);
        FieldsFlow.await(() -> list.getAdapter().getItemCount() == 1);
        FieldsFlow.tapRow(list, 0);
        FieldsFlow.tap(page, R.id.aerial_btn_import);
        // After the import the activity swaps its root fragment for the import record page.
        FieldsFlow.await(() -> shown(activity) instanceof HDMapImportRecordFragment);
        // The server holds a single import record here. The test waits until its importStatus
        // reads end, and only then checks the imported tab.
        JsonObject record = stub.imports.values().iterator().next();
        FieldsFlow.await(() -> "end".equals(record.get("importStatus").getAsString()));
        FieldsFlow.tap(page, R.id.rb_imported);
        RecyclerView imported = FieldsFlow.shown(page, R.id.rv_shared_list);
        FieldsFlow.await(() -> imported.getAdapter().getItemCount() == 1);
        assertEquals(1, imported.getAdapter().getItemCount());

        // No assertion follows this call; the check is that the home's HD map list finds the map
        // under its aerial task name.
        FieldsFlow.openFromList(home, R.id.rb_HD_map, "North orchard");
    }

    /** An HD map shared from its detail to the account of a phone number after the confirm dialog; the shared tab lists it once done. */
    @Test
    public void hdMapSharesToAccountByPhone() throws Exception {
        String me = FieldsFlow.me();
        // addUser returns the new account's id, which is later matched against the share's
        // targetUserId.
        String target = StubServer.shared().auth.addUser(86, "13900000017", "123456", "Friend", 1);
        stub.putHdMap(json("{uuid:'hd-share',name:'Share orchard',userId:'" + me + "',workArea:1200,workTime:1700000000000,"
                + "workRange:'POLYGON((-100 45,-99.999 45,-99.999 45.001,-100 45))'}"));
        MainActivity home = FieldsFlow.openFields(45.0, -100.0);
        View root = FieldsFlow.openFromList(home, R.id.rb_HD_map, "Share orchard");
        FieldsFlow.tap(root, R.id.HDMap_detail_share);
        XRouterActivity activity = Robolectric.buildActivity(XRouterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View page = activity.getWindow().getDecorView();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("139 0000 0017");
        FieldsFlow.tap(page, R.id.share_btn_ok);
        FieldsFlow.tapInDialog(R.id.dialog_btn_ok);
        // The share record must first appear on the server. It is then awaited until shareStatus
        // is end before the shared tab is checked.
        FieldsFlow.await(() -> !stub.shares.isEmpty());
        JsonObject share = stub.shares.values().iterator().next();
        assertEquals(target, share.get("targetUserId").getAsString());
        FieldsFlow.await(() -> "end".equals(share.get("shareStatus").getAsString()));
        FieldsFlow.tap(page, R.id.rb_shared);
        RecyclerView shared = FieldsFlow.shown(page, R.id.rv_shared_list);
        FieldsFlow.await(() -> shared.getAdapter().getItemCount() == 1);
        assertEquals(1, shared.getAdapter().getItemCount());
    }

    /**
     * The share confirm dialog, open when the system recreates its screen (a rotation), still names the account when
     * the user comes back to it: the recreated screen puts a fresh share page on top, and back shows the restored one.
     */
    @Test
    public void shareConfirmKeepsItsTextWhenTheScreenIsRecreated() throws Exception {
        StubServer.shared().auth.addUser(86, "13900000019", "123456", "Cousin", 1);
        stub.putHdMap(json("{uuid:'hd-turn',name:'Turn orchard',userId:'" + FieldsFlow.me() + "',workArea:1200,workTime:1700000000000,"
                + "workRange:'POLYGON((-100 45,-99.999 45,-99.999 45.001,-100 45))'}"));
        MainActivity home = FieldsFlow.openFields(45.0, -100.0);
        View root = FieldsFlow.openFromList(home, R.id.rb_HD_map, "Turn orchard");
        FieldsFlow.tap(root, R.id.HDMap_detail_share);
        org.robolectric.android.controller.ActivityController<XRouterActivity> screen =
                Robolectric.buildActivity(XRouterActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ((EditText) screen.get().findViewById(R.id.et_phone)).setText("139 0000 0019");
        FieldsFlow.tap(screen.get().getWindow().getDecorView(), R.id.share_btn_ok);
        FieldsFlow.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.share_title) != null);
        // The dialog shown before recreation is kept so that the later wait can tell a newly shown
        // dialog from this one.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        screen.recreate();
        screen.get().onBackPressed();
        // The wait needs a dialog other than the saved one that still has the share title view, so
        // only a re-shown confirm dialog satisfies it.
        FieldsFlow.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.share_title) != null);
        android.app.Dialog again = ShadowDialog.getLatestDialog();
        // The re-shown dialog must carry the HD map tip as its title and the nickname found for
        // the typed number.
        assertEquals(screen.get().getString(R.string.survey_str_hdmap_tip),
                ((android.widget.TextView) again.findViewById(R.id.share_title)).getText().toString());
        assertEquals("Cousin", ((android.widget.TextView) again.findViewById(R.id.tv_Nickname)).getText().toString());
    }

    /** The share screen recreated by the system (a rotation) while its phone lookup is still out does not crash when the reply comes. */
    @Test
    public void lookupAnsweredAfterTheScreenIsRecreatedDoesNotCrash() throws Exception {
        java.util.List<Throwable> crashes = recordCrashes();
        StubServer.shared().auth.addUser(86, "13900000021", "123456", "Uncle", 1);
        stub.putHdMap(json("{uuid:'hd-spin',name:'Spin orchard',userId:'" + FieldsFlow.me() + "',workArea:1200,workTime:1700000000000,"
                + "workRange:'POLYGON((-100 45,-99.999 45,-99.999 45.001,-100 45))'}"));
        MainActivity home = FieldsFlow.openFields(45.0, -100.0);
        FieldsFlow.tap(FieldsFlow.openFromList(home, R.id.rb_HD_map, "Spin orchard"), R.id.HDMap_detail_share);
        org.robolectric.android.controller.ActivityController<XRouterActivity> screen =
                Robolectric.buildActivity(XRouterActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The fragment shown before recreation is kept. Its loadingDialog field turning null is
        // read as the sign that the lookup's reply reached that fragment.
        com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment old =
                (com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment) shown(screen.get());
        ((EditText) screen.get().findViewById(R.id.et_phone)).setText("139 0000 0021");
        HomeFlow.tap(screen.get().findViewById(R.id.share_btn_ok));
        screen.recreate();
        // The wait also ends as soon as any crash is recorded. A crash in the reply therefore ends
        // the wait at once, and the empty-list assertion reports it.
        FieldsFlow.await(() -> old.loadingDialog == null || !crashes.isEmpty());
        assertEquals(java.util.Collections.emptyList(), crashes);
    }

    /**
     * A share still being sent, listed in the share records when the system recreates the screen (a rotation): back on
     * the restored records, the share is listed once and its row follows the polls.
     */
    @Test
    public void sendingShareListedOnceAfterTheScreenIsRecreated() throws Exception {
        String target = StubServer.shared().auth.addUser(86, "13900000022", "123456", "Aunt", 1);
        stub.putHdMap(json("{uuid:'hd-slow',name:'Slow orchard',userId:'" + FieldsFlow.me() + "',workArea:1200,workTime:1700000000000,"
                + "workRange:'POLYGON((-100 45,-99.999 45,-99.999 45.001,-100 45))'}"));
        // A share already in progress is seeded straight into the shares map. The test treats its
        // completionPercentage as a value that rises while the app keeps polling.
        JsonObject sending = json("{uuid:'share-slow',shareStatus:'start',sourceUserId:'" + FieldsFlow.me() + "',targetUserId:'" + target
                + "',sourceWorkName:'Slow orchard',sourceWorkUuid:'hd-slow',createTime:1700000000000,status:'Waitting',completionPercentage:-100000}");
        synchronized (stub) {
            stub.shares.put("share-slow", sending);
        }
        MainActivity home = FieldsFlow.openFields(45.0, -100.0);
        FieldsFlow.tap(FieldsFlow.openFromList(home, R.id.rb_HD_map, "Slow orchard"), R.id.HDMap_detail_share);
        org.robolectric.android.controller.ActivityController<XRouterActivity> screen =
                Robolectric.buildActivity(XRouterActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The top bar's right text opens the share records page, whose sharing list is awaited
        // before the screen is recreated.
        FieldsFlow.tap(screen.get().getWindow().getDecorView(), R.id.topBar_right_txt);
        FieldsFlow.await(() -> FieldsFlow.shown(screen.get().getWindow().getDecorView(), R.id.rv_sharing_list) != null);
        screen.recreate();
        // Worked example: if the value is 500 at recreation, the test waits for at least 600,
        // which shows polling went on after the recreate. Back on the restored page it takes a new
        // baseline, say 700, and waits for the row's percent text to reach 800.
        int recreated = sending.get("completionPercentage").getAsInt();
        FieldsFlow.await(() -> sending.get("completionPercentage").getAsInt() >= recreated + 100);
        screen.get().onBackPressed();
        View page = screen.get().getWindow().getDecorView();
        FieldsFlow.await(() -> FieldsFlow.shown(page, R.id.rv_sharing_list) != null);
        RecyclerView list = FieldsFlow.shown(page, R.id.rv_sharing_list);
        int back = sending.get("completionPercentage").getAsInt();
        // The row shows what the polls after the return bring.
        java.util.function.BooleanSupplier followed = () -> list.findViewHolderForAdapterPosition(0) != null && Integer.parseInt(((android.widget.TextView)
                list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_state_percent)).getText().toString().replace("%", "")) >= back + 100;
        FieldsFlow.await(followed);
        assertTrue(followed.getAsBoolean());
        // Only one row is allowed: after the return, the restored page must not list the same
        // share twice.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The land detail's share screen shares the land to the account of a phone number and to a team; its share log lists both, dated today. */
    @Test
    public void landSharedToAPhoneAndATeamIsInTheShareLog() throws Exception {
        StubServer.shared().auth.addUser(86, "13900000018", "123456", "Neighbour", 1);
        LandStub land = StubServer.shared().land;
        // A team is seeded so that shareToFirstTeam has one to pick.
        land.putOrg("org-20", "East farm team");
        land.putLand(land.personal, FieldsFlow.land(2001, "land-s1", "Shared field", 45.0, -100.0));
        MainActivity home = FieldsFlow.openFields(45.0, -100.0);
        View root = FieldsFlow.openFromList(home, R.id.rb_land, "Shared field");
        FieldsFlow.tap(root, R.id.land_detail_share);
        XRouterActivity share = Robolectric.buildActivity(XRouterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View page = share.getWindow().getDecorView();
        FieldsFlow.await(() -> FieldsFlow.shown(page, R.id.et_phone) != null);
        ((EditText) FieldsFlow.shown(page, R.id.et_phone)).setText("139 0000 0018");
        FieldsFlow.tap(page, R.id.btn_ok_share);
        FieldsFlow.tapInDialog(R.id.dialog_btn_ok);
        java.util.List<JsonObject> shares = StubServer.shared().landShares.shares;
        FieldsFlow.await(() -> !shares.isEmpty());
        // Typed with spaces, the phone reaches the server's land share record as accept_mobile
        // with the spaces removed.
        assertEquals("13900000018", shares.get(0).get("accept_mobile").getAsString());

        FieldsFlow.shareToFirstTeam(page);
        FieldsFlow.tap(page, R.id.land_share_record);
        RecyclerView log = FieldsFlow.shown(page, R.id.rv_share_records);
        // Two log entries are expected: the share to the phone account and the share to the team.
        FieldsFlow.await(() -> log.getAdapter().getItemCount() == 2);
        assertEquals(2, log.getAdapter().getItemCount());
        // Both were shared a moment ago (the log's times are seconds), so each row's date reads today.
        for (String date : FieldsFlow.texts(log, R.id.item_tv_createTime)) {
            assertTrue(date, date.startsWith("今天"));
        }
    }
}
