package com.ralranix.agri.v4.user.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.user.ui.activity.setting.UserSettingActivity;
import com.ralranix.agri.v4.user.ui.fragment.team.JoinTeamByQrCodeTest;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.nofly.NoFlyManager;
import stubs.server.StubServer;

/** H6: from the settings, the no-fly manager downloads the server's areas and shows their count and version. */
@RunWith(RobolectricTestRunner.class)
public class NoFlyManagerDialogTest {

    @Test
    public void downloadsAreasFromSettings() throws Exception {
        StubServer server = StubServer.shared();
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("id", 4101);
        area.put("type", 2);
        area.put("city_name", "airport");
        area.put("lat", 31.2);
        area.put("lng", 121.3);
        area.put("radius", 5000.0);
        server.user.putArea(area);
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.vg_no_fly_zone).performClick();
        ShadowLooper.idleMainLooper();
        NoFlyManagerDialog dialog = (NoFlyManagerDialog) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NoFlyManagerDialog).findFirst().get();

        dialog.requireView().findViewById(R.id.vg_no_fly_zone_version).performClick();
        TextView count = dialog.requireView().findViewById(R.id.tv_no_fly_zone_num);
        JoinTeamByQrCodeTest.await(() -> !"0".equals(count.getText().toString()));
        assertEquals(String.valueOf(NoFlyManager.INSTANCE.getManager().getAreaCount()), count.getText().toString());
        assertEquals(1, NoFlyManager.INSTANCE.getManager().queryAreas(31.2, 121.3, 100, "", false).size());
        assertEquals(String.valueOf(NoFlyManager.INSTANCE.getManager().getInstalledVersion()),
                ((TextView) dialog.requireView().findViewById(R.id.tv_no_fly_zone_version)).getText().toString());
    }
}
