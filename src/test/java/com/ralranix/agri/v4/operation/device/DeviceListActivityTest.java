package com.ralranix.agri.v4.operation.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.api.model.AddDeviceBean;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.account.session.SessionManager2;
import app.device.api.AgriApi;
import app.resource.ServiceRegistry;
import com.ralranix.agri.v4.operation.session.SessionManager;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.server.StubServer;

/** D2: pulling the device list syncs the user's devices from the server; tapping a UAV opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DeviceListActivityTest {
    @After
    public void tearDown() {
        SessionManager2.INSTANCE.getUser().setAccessToken("");
        if (ServiceRegistry.getSessionManager().getSession() != null) {
            ServiceRegistry.getSessionManager().getSession().close();
        }
        SessionManager.Companion.getEMULATOR().release();
    }

    @Test
    public void refreshListsServerDevicesAndOpensDetail() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.shared();
        String owner = server.auth.addUser(86, "13900000701", "secret7", "owner", 1);
        Request login = new Request.Builder().url(server.url() + "/oauth2/token/access_token").header("Authorization", Credentials.basic("app", "app-secret"))
                .post(new FormBody.Builder().add("username", "13900000701").add("password", "secret7").build()).build();
        String reply = Executors.newSingleThreadExecutor().submit(() -> new OkHttpClient().newCall(login).execute().body().string()).get();
        SessionManager2.INSTANCE.getUser().setAccessToken(JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("access_token").getAsString());
        AgriApi.INSTANCE.init(context);
        MyDeviceDatabase.companion.init(context, owner);
        server.device.putDevice("UAV1300000701", "UAV13", "P40", true);
        AddDeviceBean add = new AddDeviceBean();
        add.setSerial_number("UAV1300000701");
        Executors.newSingleThreadExecutor().submit(() -> AgriApi.INSTANCE.getDeviceApi().addDevice(add).execute()).get();

        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout_device_list);
        java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(refresh)).onRefresh(refresh);
        RecyclerView devices = list.findViewById(R.id.rcv_device_list);
        for (int i = 0; i < 200 && devices.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(1, devices.getAdapter().getItemCount());
        devices.measure(800, 800);
        devices.layout(0, 0, 800, 800);
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(list.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UavDetailDialog));
    }
}
