package com.ralranix.agri.v4.operation.device.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.api.model.AddDeviceBean;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.support.basecompat.kit.AppKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.account.session.SessionManager2;
import app.device.api.AgriApi;
import app.device.model.Uav;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.server.StubServer;

/** D5: the owner lends a device to the user with the typed phone through the share dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceShareTest {

    @After
    public void tearDown() {
        SessionManager2.INSTANCE.getUser().setAccessToken("");
    }

    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void shareDialogLendsTheDeviceToThePhonesUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppKit.INSTANCE.setApp(RuntimeEnvironment.getApplication());
        StubServer server = StubServer.shared();
        String owner = server.auth.addUser(86, "13900000501", "secret5", "owner", 1);
        String friend = server.auth.addUser(86, "13900000502", "secret5", "friend", 1);
        Request login = new Request.Builder().url(server.url() + "/oauth2/token/access_token").header("Authorization", Credentials.basic("app", "app-secret"))
                .post(new FormBody.Builder().add("username", "13900000501").add("password", "secret5").build()).build();
        String reply = onWorker(() -> new OkHttpClient().newCall(login).execute().body().string());
        SessionManager2.INSTANCE.getUser().setAccessToken(JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("access_token").getAsString());
        AgriApi.INSTANCE.init(context);
        MyDeviceDatabase.companion.init(context, owner);
        server.device.putDevice("UAV1300000501", "UAV13", "P40", true);
        AddDeviceBean add = new AddDeviceBean();
        add.setSerial_number("UAV1300000501");
        onWorker(() -> AgriApi.INSTANCE.getDeviceApi().addDevice(add).execute());
        Uav uav = new Uav();
        uav.setModel("UAV1300000501");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceShareDialog share = new DeviceShareDialog();
        share.setDevice(uav);
        share.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) share.requireView().findViewById(R.id.et_device_share_user_id)).setText("13900000502");
        share.requireView().findViewById(R.id.btn_device_share_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceShareConfirmDialog confirm = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceShareConfirmDialog) {
                confirm = (DeviceShareConfirmDialog) f;
            }
        }
        for (int i = 0; i < 100 && !confirm.requireView().findViewById(R.id.btn_device_share_ok).isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        confirm.requireView().findViewById(R.id.btn_device_share_ok).performClick();
        for (int i = 0; i < 100 && server.device.sharedTo("UAV1300000501") == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(friend, server.device.sharedTo("UAV1300000501"));
    }
}
