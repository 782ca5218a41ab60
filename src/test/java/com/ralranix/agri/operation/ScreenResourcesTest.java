package com.ralranix.agri.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralranix.agri.v4.operation.device.DeviceFlow;
import com.ralranix.agri.v4.operation.map.MapTileSourceDialog;
import com.ralranix.agri.v4.operation.mission.OperationActivity;
import com.ralranix.agri.v4.operation.session.SessionManager;
import com.ralranix.agri.v4.operation.view.OperationIconTextView;

import app.map.overlay2.MultiLandOverlay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The art, colours and texts that screens read from the build's resources. */
@RunWith(RobolectricTestRunner.class)
public class ScreenResourcesTest {

    /** The emulated relay of each Robolectric sandbox listens on the one port: a test in its own (native graphics)
     * sandbox lets it go for the tests that follow. */
    @After
    public void releaseEmulator() {
        HomeFlow.closeScreens();
        SessionManager.Companion.getEMULATOR().release();
    }

    /** Placeholder art decodes as a bitmap: the field home and the operation map (its land overlay decodes the home
     * icon, its layer sheet shows the close art) open under native graphics, as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mapsOpenUnderNativeGraphics() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(DeviceFlow.uavCard(home).findViewById(R.id.btn_uav_home_go_fly_operation));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(OperationActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<OperationActivity> map = Robolectric.buildActivity(OperationActivity.class, opened).setup();
        boolean[] lands = new boolean[1];
        map.get().getMarker().withMapView(view -> {
            view.getOverlayManager().overlays().forEach(overlay -> lands[0] |= overlay instanceof MultiLandOverlay);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(lands[0]);
        // The map's layer sheet shows a word on each of its controls and its close button's art.
        HomeFlow.tap(map.get().findViewById(R.id.btn_operation_home_map_layer));
        View sheet = DeviceFlow.shown(map.get(), MapTileSourceDialog.class).requireView();
        for (int id : new int[]{R.id.btn_map_tile_source_satellite, R.id.btn_map_tile_source_hd, R.id.cb_map_tile_source_hd_map,
                R.id.cb_map_layer_land, R.id.sw_map_tile_source_nofly_zone, R.id.sw_map_tile_source_history_mission_high_light}) {
            assertTrue(sheet.getResources().getResourceEntryName(id), ((TextView) sheet.findViewById(id)).getText().length() > 0);
        }
        assertNotNull(((ImageButton) sheet.findViewById(R.id.btn_map_tile_source_close)).getDrawable());

        HomeFlow.tap(home.findViewById(R.id.btn_field));
        HomeFlow.await(() -> home.landPersonalFragment.isVisible());
        assertTrue(home.landPersonalFragment.isVisible() && home.landPersonalFragment.getView() != null);
    }

    /** The UAV card's go-fly texts take their colours from the colour selectors, and the refresh goes on to the values. */
    @Test
    public void uavCardShowsItsValues() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        View card = DeviceFlow.uavCard(home);
        OperationIconTextView rtk = card.findViewById(R.id.itv_uav_device_home_rtk);
        // The emulated aircraft carries the mapping node (FLYMAPPER), so air survey takes the primary style.
        Button survey = card.findViewById(R.id.btn_uav_home_go_fly_air_survey);
        DeviceFlow.await(() -> rtk.getText().length() > 0 && !"--".contentEquals(rtk.getText()) && survey.getCurrentTextColor() == Color.WHITE);
        assertEquals(Color.WHITE, survey.getCurrentTextColor());
        assertEquals(home.getColor(R.color.operation_green),
                ((Button) card.findViewById(R.id.btn_uav_home_go_fly_operation)).getCurrentTextColor());
        assertNotEquals("--", rtk.getText().toString());
    }
}
