package com.ralranix.agri.v4.land.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.common.db.HDMapDatabase;
import com.ralranix.agri.v4.land.common.ui.HDMap.HDMapDetailFragment;
import com.ralranix.agri.v4.land.common.ui.HDMap.importIn.HDMapImportRecordFragment;
import com.ralranix.agri.v4.land.common.ui.common.XRouterActivity;

import org.junit.Before;
import android.view.ViewGroup;
import org.robolectric.shadows.ShadowDialog;
import app.resource.ids.ViewResourceIds;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.v4.land.FieldsFlow;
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
import stubs.server.HDMapStub;
import stubs.server.StubServer;

/** HD map jobs (L22 to L24) through the XRouter screens against the GIS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HDMapJobsTest {
    private HDMapStub stub;
    private String user;

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private static <T> T onWorker(java.util.concurrent.Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Fragment shown(XRouterActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_root);
    }

    @Before
    public void setUp() throws Exception {
        stub = StubServer.shared().hdMaps;
        user = "user-hd-" + System.nanoTime();
        SessionManager2.INSTANCE.getUser().setGuid(user);
        SessionManager2.INSTANCE.getUser().setAccessToken("token-1");
    }

    /** L22: an HD map picked in the list's HD map tab opens its point cloud page and is deleted after the confirm dialog. */
    @Test
    public void hdMapDetailOpensThePointCloudAndDeletes() throws Exception {
        String me = FieldsFlow.me();
        stub.putHdMap(json("{uuid:'hd-del',name:'Pond',userId:'" + me + "',workArea:1200,workTime:1700000000000,"
                + "workRange:'POLYGON((-100 45,-99.999 45,-99.999 45.001,-100 45))'}"));
        MainActivity home = FieldsFlow.openFields(45.0, -100.0);
        View root = FieldsFlow.openFromList(home, R.id.rb_HD_map, "Pond");
        HomeFlow.await(() -> FieldsFlow.shown(root, R.id.HDMap_detail_cloud) != null);
        HomeFlow.tap(FieldsFlow.shown(root, R.id.HDMap_detail_cloud));
        XRouterActivity page = Robolectric.buildActivity(XRouterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup web = page.findViewById(R.id.fl_web);
        assertTrue(web.getChildCount() > 0);

        HomeFlow.tap(FieldsFlow.shown(root, R.id.HDMap_detail_more));
        HomeFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hdmap_delete));
        HomeFlow.tap(ShadowDialog.getLatestDialog().findViewById(ViewResourceIds.survey_dialog__Yes));
        HomeFlow.await(() -> stub.name("hd-del") == null);
        assertNull(stub.name("hd-del"));
        assertNull(onWorker(() -> HDMapRepository.INSTANCE.findByUuid("hd-del")));
    }

    /** L23: a ticked finished aerial task is imported and the import records page follows it until it is done. */
    @Test
    public void aerialTaskImportsAsHdMap() throws Exception {
        stub.putAerialTask(json("{workUuid:'aer-1',workName:'North orchard',userUuid:'" + user + "',workArea:3000,"
                + "workTime:1700000000000,workRange:'POLYGON((114.3 30.5,114.301 30.5,114.301 30.501,114.3 30.5))'}"));
        XRouterActivity activity = Robolectric.buildActivity(XRouterActivity.class,
                XRouterActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "IMPORT_HDMAP")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_aerial);
        await(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        activity.findViewById(R.id.aerial_btn_import).performClick();
        await(() -> shown(activity) instanceof HDMapImportRecordFragment);
        assertEquals(1, stub.imports.size());
        JsonObject record = stub.imports.values().iterator().next();
        await(() -> "end".equals(record.get("importStatus").getAsString()));
        assertEquals("aer-1", record.get("aerialUuid").getAsString());
        assertEquals("end", record.get("importStatus").getAsString());
    }

    /** L24: an HD map shared to the account of a phone number after the confirm dialog; the share records page follows it. */
    @Test
    public void hdMapSharesToAccountByPhone() throws Exception {
        String target = StubServer.shared().auth.addUser(86, "13900000017", "123456", "Friend", 1);
        Bundle bundle = new Bundle();
        bundle.putString("uuid", "hd-share");
        bundle.putString("workName", "Orchard");
        XRouterActivity activity = Robolectric.buildActivity(XRouterActivity.class,
                XRouterActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "SHARE_HDMAP", bundle)).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("139 0000 0017");
        activity.findViewById(R.id.share_btn_ok).performClick();
        FragmentManager dialogs = shown(activity).getChildFragmentManager();
        await(() -> dialogs.findFragmentByTag("SharedAccountConfirmDialog") != null);
        dialogs.findFragmentByTag("SharedAccountConfirmDialog").requireView().findViewById(R.id.dialog_btn_ok).performClick();
        await(() -> !stub.shares.isEmpty());
        JsonObject share = stub.shares.values().iterator().next();
        assertEquals(target, share.get("targetUserId").getAsString());
        assertEquals("hd-share", share.get("sourceWorkUuid").getAsString());
        await(() -> "end".equals(share.get("shareStatus").getAsString()));
        assertEquals("end", share.get("shareStatus").getAsString());
    }

    /** L20: a land shared from the share screen to the account of a phone number after the confirm dialog. */
    @Test
    public void landSharesToFriendByPhone() throws Exception {
        StubServer.shared().auth.addUser(86, "13900000018", "123456", "Neighbour", 1);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("guids", new java.util.ArrayList<>(java.util.List.of("land-s1")));
        XRouterActivity activity = Robolectric.buildActivity(XRouterActivity.class,
                XRouterActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "SHARE_LAND", bundle)).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("139 0000 0018");
        activity.findViewById(R.id.btn_ok_share).performClick();
        FragmentManager dialogs = shown(activity).getChildFragmentManager().getFragments().get(0).getChildFragmentManager();
        await(() -> dialogs.findFragmentByTag("SharedAccountConfirmDialog") != null);
        dialogs.findFragmentByTag("SharedAccountConfirmDialog").requireView().findViewById(R.id.dialog_btn_ok).performClick();
        java.util.List<JsonObject> shares = StubServer.shared().landShares.shares;
        await(() -> !shares.isEmpty());
        assertEquals("land-s1", shares.get(0).get("land_guid").getAsString());
        assertEquals("13900000018", shares.get(0).get("accept_mobile").getAsString());
    }
}
