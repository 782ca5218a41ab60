package app.device.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.AboutDeviceDialog;
import com.ralranix.agri.v4.operation.device.UavMoreDetailDialog;
import com.ralranix.agri.v4.operation.view.EditDialog;
import com.ralranix.support.basecompat.app.dialogs.YesNoDialog;

import com.google.gson.JsonParser;
import com.ralranix.agri.v4.operation.device.add.exception.DeviceOffLineException;
import com.ralranix.agri.v4.operation.device.api.model.AddDeviceBean;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.account.session.SessionManager2;
import app.device.api.AgriApi;
import app.device.bind.model.DeviceBindInfo;
import app.device.manager.DeviceRegistry;
import app.device.manager.EventTracker;
import app.device.model.Uav;
import app.device.api.DeviceSyncTask;
import app.net.api3.ResponseUnwrapper;
import app.operation.device.entity.MyDeviceEntity;
import app.resource.ServiceRegistry;
import location.client.AmapLocationProvider;
import stubs.server.StubServer;

/** D3: a serial is checked and bound through the app's device API; the next sync lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceBindTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        String guid = server.auth.addUser(86, "13900000301", "secret3", "owner", 1);
        Request login = new Request.Builder().url(server.url() + "/oauth2/token/access_token").header("Authorization", Credentials.basic("app", "app-secret"))
                .post(new FormBody.Builder().add("username", "13900000301").add("password", "secret3").build()).build();
        String reply = onWorker(() -> new OkHttpClient().newCall(login).execute().body().string());
        SessionManager2.INSTANCE.getUser().setAccessToken(JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("access_token").getAsString());
        ServiceRegistry.register("LocationManager", new AmapLocationProvider(context));
        AgriApi.INSTANCE.init(context);
        MyDeviceDatabase.companion.init(context, guid);
    }

    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void boundDeviceIsListedAfterSync() throws Exception {
        server.device.putDevice("UAV1300000301", "UAV13", "P40", true);
        DeviceBindInfo info = onWorker(() -> new DeviceBindTask("UAV1300000301").execute3());
        AddDeviceBean add = new AddDeviceBean();
        add.setSerial_number(info.getSerialNumber());
        add.setName("North drone");
        onWorker(() -> ResponseUnwrapper.INSTANCE.unwrap(AgriApi.INSTANCE.getDeviceApi().addDevice(add).execute()).getNotNullBody());

        MyDeviceEntity row = onWorker(() -> new DeviceSyncTask().execute3()).get(0);
        assertEquals("UAV1300000301", row.getSn());
        assertEquals("North drone", row.getName());
        assertEquals("UAV13", row.getModel());
    }

    /** D4: delete from the UAV's detail sheet unbinds it on the server and drops its row. */
    @Test
    public void deleteFromUavDetailUnbindsTheDevice() throws Exception {
        server.device.putDevice("UAV1300000303", "UAV13", "P40", true);
        AddDeviceBean add = new AddDeviceBean();
        add.setSerial_number("UAV1300000303");
        onWorker(() -> AgriApi.INSTANCE.getDeviceApi().addDevice(add).execute());
        onWorker(() -> new DeviceSyncTask().execute3());
        Uav uav = new Uav();
        uav.setModel("UAV1300000303");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UavMoreDetailDialog dialog = new UavMoreDetailDialog();
        dialog.setUav(uav);
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        dialog.requireView().findViewById(R.id.btn_uav_more_detail_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof YesNoDialog) {
                f.requireView().findViewById(R.id.btn_yes).performClick();
            }
        }
        Callable<MyDeviceEntity> row = () -> MyDeviceDatabase.companion.getDatabase().getOperationMyDeviceDao().query("UAV1300000303");
        for (int i = 0; i < 100 && onWorker(row) != null; i++) {
            Thread.sleep(50);
        }
        assertEquals("", server.device.ownerOf("UAV1300000303"));
        assertNull(onWorker(row));
    }

    /** D4: a new name typed in the device's about sheet is stored on the server. */
    @Test
    public void renameFromAboutDeviceIsStored() throws Exception {
        ServiceRegistry.register("DeviceManager", new DeviceRegistry());
        ServiceRegistry.register("DeviceEventManager", new EventTracker());
        server.device.putDevice("UAV1300000304", "UAV13", "P40", true);
        AddDeviceBean add = new AddDeviceBean();
        add.setSerial_number("UAV1300000304");
        onWorker(() -> AgriApi.INSTANCE.getDeviceApi().addDevice(add).execute());
        Uav uav = new Uav();
        uav.setModel("UAV1300000304");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AboutDeviceDialog about = new AboutDeviceDialog();
        about.setDevice(uav);
        about.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        about.requireView().findViewById(R.id.vg_device_about_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditDialog) {
                ((EditText) f.requireView().findViewById(R.id.et_edit_dialog_value)).setText("East drone");
                f.requireView().findViewById(R.id.btn_edit_dialog_ok).performClick();
            }
        }
        for (int i = 0; i < 100 && !"East drone".equals(uav.getName()); i++) {
            Thread.sleep(50);
        }
        List<MyDeviceEntity> rows = onWorker(() -> new DeviceSyncTask().execute3());
        assertEquals("East drone", rows.get(rows.size() - 1).getName());
    }

    @Test
    public void offlineDeviceCannotBeBound() throws Exception {
        server.device.putDevice("UAV1300000302", "UAV13", "P40", false);
        try {
            onWorker(() -> new DeviceBindTask("UAV1300000302").execute3());
            fail("an offline device was offered for binding");
        } catch (java.util.concurrent.ExecutionException e) {
            assertEquals(1005, ((DeviceOffLineException) e.getCause()).getCode());
        }
    }
}
