package com.ralranix.agri.v4.operation.device.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.ralranix.account.api.AuthApi;
import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.update.fragments.MainUpdateFragment;
import com.ralranix.agri.v4.operation.device.update.fragments.NewFMListFragment;
import com.ralranix.agri.v4.operation.device.update.fragments.result.UpdatedOverFragment;
import com.ralranix.agri.v4.operation.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.account.auth.AuthApiProvider;
import app.account.session.SessionManager2;
import app.airplane.AirPlane;
import app.flag.FeatureFlags;
import app.net.packet.IotSessionManager;
import app.update.notice.UpdateNotice;
import app.update.prefs.UpdateFlags;
import stubs.server.StubServer;

/**
 * D14: checking a UAV for updates lists the firmware the server has for the emulated aircraft's
 * apps, and the chosen package downloads and installs to the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DeviceUpdateTest {

    @Test
    public void checkListsNewerFirmwareAndUpdateRunsToDone() throws Exception {
        StubServer server = StubServer.shared();
        server.auth.addUser(86, "13900001401", "secret14", "pilot", 1);
        AuthApi.companion.getConfig().setClientId("app");
        AuthApi.companion.getConfig().setClientSecret("app-secret");
        AuthApiProvider.INSTANCE.initCerts(RuntimeEnvironment.getApplication());
        String token = AuthApiProvider.get().requestAccessToken("13900001401", "secret14").execute().body().getData().getAccess_token();
        SessionManager2.getInstance().getUser().setAccessToken(token);
        SessionManager2.getInstance().getUser().setGuid("g1401");
        // the aircraft runs xnet_fc 1.0.0 and the fly map 2.0.0; the server has newer ones under
        // two binds, and a package the aircraft does not run
        server.firmware.putFirmware("P_80", "xnet_fc", "FC", 101, "1.0.1", "G_FC", "B_FC");
        server.firmware.putFirmware("P_80", "com.xa.app.flymap", "FlyMap", 201, "2.0.1", "G_MAP", "B_MAP");
        server.firmware.putFirmware("P_80", "xnet_gps", "GPS", 300, "3.0.0", "G_GPS", "B_GPS");
        FeatureFlags.emulator.setValue(true);
        // nothing reports the aircraft's battery or data plan to this screen: their checks are set aside
        UpdateFlags.ignoreBatteryFlag.setValue(true);
        UpdateFlags.ignoreTrafficFlag.setValue(true);
        SessionManager.Companion.getEMULATOR().start(8037, IotSessionManager.INSTANCE.getSession());
        SessionManager.Companion.getEMULATOR().bindDevice(new AirPlane("AUAV1401"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceUpdateActivity.class)
                    .putExtra("deviceId", "UAV1401").putExtra("deviceSn", "SN1401").putExtra("deviceModel", "P_80");
            FragmentActivity activity = Robolectric.buildActivity(DeviceUpdateActivity.class, intent).setup().get();
            NewFMListFragment list = (NewFMListFragment) waitFor(activity, NewFMListFragment.class);
            List<String> versions = new ArrayList<>();
            int binds = 0;
            UpdateNotice chosen = null;
            for (Object row : list.getDatas()) {
                if (row instanceof UpdateNotice) {
                    versions.add(((UpdateNotice) row).getContent());
                    binds += ((UpdateNotice) row).getIndex() == 1111 ? 1 : 0;
                    chosen = chosen == null && ((UpdateNotice) row).getIndex() == 1111 ? (UpdateNotice) row : chosen;
                }
            }
            // one clickable block per bind the server answered, showing each new version
            assertEquals(2, binds);
            assertTrue(versions.contains(activity.getString(R.string.device_update_action_version_new, "1.0.1")));
            assertTrue(versions.contains(activity.getString(R.string.device_update_action_version_new, "2.0.1")));

            // choosing a package and updating: the aircraft downloads and installs it
            list.requestUpdateZip(chosen.getFirstTag(), chosen.getSecondTag());
            Fragment shown = waitFor(activity, MainUpdateFragment.class);
            shown.requireView().findViewById(R.id.normal_update_action).performClick();
            assertNotNull(waitFor(activity, UpdatedOverFragment.class));
        } finally {
            SessionManager.Companion.getEMULATOR().release();
        }
    }

    private static Fragment waitFor(FragmentActivity activity, Class<?> page) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.update_content);
            if (page.isInstance(shown)) {
                return shown;
            }
        }
        return null;
    }
}
