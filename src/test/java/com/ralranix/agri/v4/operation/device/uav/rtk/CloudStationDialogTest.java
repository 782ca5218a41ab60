package com.ralranix.agri.v4.operation.device.uav.rtk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.device.model.Uav;
import stubs.server.StubServer;

/** D9: the network-RTK dialog lists the stations the station server gives near the phone, and not the far ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CloudStationDialogTest {
    @Test
    public void listsStationsNearThePhone() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.0);
        here.setLongitude(-100.0);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
        StubServer.shared().rtkStations.add(901, "North base", 45.1, -100.0);
        StubServer.shared().rtkStations.add(902, "Far base", 10.0, 10.0);

        Uav uav = new Uav();
        uav.setId("UAV13");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CloudStationDialog dialog = new CloudStationDialog();
        dialog.setDevice(uav);
        dialog.show(activity.getSupportFragmentManager());
        RecyclerView list = null;
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            list = dialog.requireView().findViewById(R.id.rv_stations);
            if (list.getAdapter().getItemCount() > 0) break;
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(800, 800);
        list.layout(0, 0, 800, 800);
        assertEquals("North base", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
