/*
 * Puts one no-fly area on the server and opens the no-fly manager dialog from the settings screen.
 * It checks that the version label and the count label each appear once and are shown. Tapping the
 * version row then downloads the areas. Afterwards the dialog's count and version must match what
 * `NoFlyManager` reports, and a query at the area's centre must find that area.
 */
package com.ralranix.agri.v4.user.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.user.ui.activity.setting.UserSettingActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nofly.NoFlyManager;
import stubs.server.StubServer;

/** From the home's "Me" page (settings, no-fly zones): the no-fly manager downloads the server's areas and shows their count and version, each labelled. */
@RunWith(RobolectricTestRunner.class)
public class NoFlyManagerDialogTest {

    @Test
    public void downloadsAreasFromSettings() throws Exception {
        StubServer server = StubServer.shared();
        // A `LinkedHashMap` is used where a `Map.of` would not do, since `Map.of` takes at most
        // ten pairs and keeps no order.
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("id", 4101);
        area.put("type", 2);
        area.put("city_name", "airport");
        area.put("lat", 31.2);
        area.put("lng", 121.3);
        area.put("radius", 5000.0);
        server.user.putArea(area);
        FieldsFlow.me();
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        HomeFlow.tap(home.findViewById(R.id.team_info_item));
        UserSettingActivity settings = HomeFlow.next();
        HomeFlow.tap(settings.findViewById(R.id.vg_no_fly_zone));
        // The dialog is a fragment on the settings screen, found by its type among that screen's
        // fragments. `get()` throws if the dialog is not there.
        NoFlyManagerDialog dialog = (NoFlyManagerDialog) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NoFlyManagerDialog).findFirst().get();

        for (int label : new int[]{R.string.user_nofly_zone_version, R.string.user_nofly_zone_count_txt}) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            // Matches views whose text contains the label. A size of exactly one means no label is
            // duplicated or missing.
            dialog.requireView().findViewsWithText(found, settings.getString(label), android.view.View.FIND_VIEWS_WITH_TEXT);
            assertTrue(found.size() == 1 && found.get(0).isShown());
        }
        HomeFlow.tap(dialog.requireView().findViewById(R.id.vg_no_fly_zone_version));
        TextView count = dialog.requireView().findViewById(R.id.tv_no_fly_zone_num);
        // The count starts at "0", so a different value means the download has been installed.
        HomeFlow.await(() -> !"0".equals(count.getText().toString()));
        assertEquals(String.valueOf(NoFlyManager.INSTANCE.getManager().getAreaCount()), count.getText().toString());
        // Queries at the seeded area's own latitude and longitude with a radius of 100 and an
        // empty filter string. Exactly the one seeded area must come back.
        assertEquals(1, NoFlyManager.INSTANCE.getManager().queryAreas(31.2, 121.3, 100, "", false).size());
        assertEquals(String.valueOf(NoFlyManager.INSTANCE.getManager().getInstalledVersion()),
                ((TextView) dialog.requireView().findViewById(R.id.tv_no_fly_zone_version)).getText().toString());
    }
}
