package com.ralranix.agri.v4.operation.device.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.ralranix.agri.operation.R;
import com.ralranix.support.basecompat.kit.AppKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.account.session.SessionManager2;
import app.device.api.AgriApi;
import app.resource.ServiceRegistry;
import location.client.AmapLocationProvider;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.server.StubServer;

/** D3: a serial typed on the add-device screen is checked and opens the confirm screen for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddDeviceTest {

    @After
    public void tearDown() {
        SessionManager2.INSTANCE.getUser().setAccessToken("");
    }

    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void typedSerialOpensTheConfirmScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppKit.INSTANCE.setApp(RuntimeEnvironment.getApplication());
        StubServer server = StubServer.shared();
        server.auth.addUser(86, "13900000331", "secret3", "owner", 1);
        Request login = new Request.Builder().url(server.url() + "/oauth2/token/access_token").header("Authorization", Credentials.basic("app", "app-secret"))
                .post(new FormBody.Builder().add("username", "13900000331").add("password", "secret3").build()).build();
        String reply = onWorker(() -> new OkHttpClient().newCall(login).execute().body().string());
        SessionManager2.INSTANCE.getUser().setAccessToken(JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("access_token").getAsString());
        ServiceRegistry.register("LocationManager", new AmapLocationProvider(context));
        AgriApi.INSTANCE.init(context);
        server.device.putDevice("UAV1300000331", "UAV13", "P40", true);

        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo(100, 0));
        AddDeviceActivity activity = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        activity.findViewById(R.id.tv_activity_add_device_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment manual = activity.getSupportFragmentManager().getFragments().get(0);
        ((EditText) manual.requireView().findViewById(R.id.et_add_device_manual_sn)).setText("UAV1300000331");
        manual.requireView().findViewById(R.id.btn_add_device_ok).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(AddDeviceConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("UAV1300000331", next.getStringExtra("serial_number"));
    }
}
