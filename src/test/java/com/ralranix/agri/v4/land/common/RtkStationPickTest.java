package com.ralranix.agri.v4.land.common;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.common.mapper.Commands;
import com.ralranix.agri.v4.land.common.mapper.SessionManager;
import com.ralranix.agri.v4.land.common.ui.mapping.DialogRTKStations;
import com.ralranix.session.protocol.xrtk.model.XRTKConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.flag.FeatureFlags;
import app.iot.session.CommandRequest;
import app.net.packet.IotCommands;
import app.survey.device.Acs2;
import app.survey.device.DeviceRegistry;
import f.n.j.endpoint.device.DeviceAddress;
import f.n.j.transport.Session;
import stubs.server.StubServer;

/** L10: a nearby base station picked in the station list is written into the (emulated) pole's config. */
@RunWith(RobolectricTestRunner.class)
public class RtkStationPickTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @After
    public void closeSession() {
        if (SessionManager.INSTANCE.getCurrentSession() != null) {
            SessionManager.INSTANCE.getCurrentSession().close();
        }
        com.ralranix.agri.v4.operation.session.SessionManager.Companion.getEMULATOR().release();
    }

    @Test
    public void pickedStationIsWrittenToThePole() throws Exception {
        FeatureFlags.emulator.setValue(true);
        StubServer.shared().rtkStations.add(7, "Base seven", 30.61, 114.41);
        Acs2 pole = new Acs2();
        pole.setSn("P1");
        pole.setRemoteEndpoint(new DeviceAddress("P1"));
        DeviceRegistry.devices.put("P1", pole);
        DeviceRegistry.selectedDevice = pole;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SessionManager.INSTANCE.start(activity);
        await(() -> SessionManager.INSTANCE.getCurrentSession() != null && SessionManager.INSTANCE.getCurrentSession().isConnected());

        DialogRTKStations stations = DialogRTKStations.Companion.newInstance(30.6, 114.4, "P1");
        stations.show(activity.getSupportFragmentManager(), "DialogRTKStations");
        ShadowLooper.idleMainLooper();
        // The pull-to-refresh gesture (autoRefresh animates it) ends in the layout's refresh listener.
        SmartRefreshLayout refresh = stations.requireView().findViewById(R.id.refreshLayout);
        java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(refresh)).onRefresh(refresh);
        await(() -> stations.getView() != null
                && ((RecyclerView) stations.requireView().findViewById(R.id.rtk_station_list)).getAdapter().getItemCount() == 1);
        RecyclerView list = stations.requireView().findViewById(R.id.rtk_station_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.item_rtk_station_connect_fl).performClick();
        await(() -> pole.getRtkStatus().tagIndex == 7);

        Session session = SessionManager.INSTANCE.getCurrentSession();
        XRTKConfig config = (XRTKConfig) session.request(new CommandRequest<>(IotCommands.INSTANCE.send("XRTKCMD", Commands.INSTANCE.getXrtk().getConfig())))
                .timeout(1000).to(new DeviceAddress("P1")).execute().getData();
        assertEquals(7, config.getRemoteStationId());
    }
}
