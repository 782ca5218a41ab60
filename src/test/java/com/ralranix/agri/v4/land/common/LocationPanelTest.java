/*
 * Two Robolectric tests open the Fields home with the phone at a point, tap the map at that same
 * point to hit the phone's marker, and wait for the location panel's status text. The first
 * expects the GPS-locating string with no pole on the account. The second first puts an ACS2 pole
 * for the user on the stub server, then expects the RTK-in-use string.
 */
package com.ralranix.agri.v4.land.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The phone's marker tapped on the Fields map opens the location panel, which says the phone's GPS is locating (no RTK pole). */
@RunWith(RobolectricTestRunner.class)
public class LocationPanelTest {

    @After
    public void close() {
        FieldsFlow.close();
    }

    @Test
    public void phoneMarkerTappedOpensThePositioningState() throws Exception {
        MainActivity home = FieldsFlow.openFields(45.0005, -99.9995);
        View root = home.getWindow().getDecorView();
        MapView map = FieldsFlow.map(home.landPersonalFragment);
        // Same coordinates as openFields placed the phone at, so the tap lands on its marker.
        FieldsFlow.tapMap(map, 45.0005, -99.9995);
        // The panel appears after the tap is handled, so wait for its status view before reading
        // it.
        FieldsFlow.await(() -> FieldsFlow.shown(root, R.id.tv_rkt_status) != null);
        TextView state = FieldsFlow.shown(root, R.id.tv_rkt_status);
        assertNotNull("no location panel", state);
        // The text is polled rather than read once, since the panel may show before its state is
        // set.
        FieldsFlow.await(() -> home.getString(R.string.survey_str_use_gps_locating).contentEquals(state.getText()));
        assertEquals(home.getString(R.string.survey_str_use_gps_locating), state.getText().toString());
    }

    /** With an ACS2 pole on the account (answered by the emulator's pole, fixed), the panel says RTK is in use. */
    @Test
    public void poleOnTheAccountGivesTheRtkState() throws Exception {
        // The pole is put before the home opens.
        StubServer.shared().device.putDevice("ACS200003410", "ACS2", "Field pole", FieldsFlow.me());
        MainActivity home = FieldsFlow.openFields(45.0005, -99.9995);
        View root = home.getWindow().getDecorView();
        FieldsFlow.tapMap(FieldsFlow.map(home.landPersonalFragment), 45.0005, -99.9995);
        // One wait covers both the panel showing and its text reaching the RTK string.
        FieldsFlow.await(() -> FieldsFlow.shown(root, R.id.tv_rkt_status) != null
                && home.getString(R.string.survey_str_using_rtk).contentEquals(((TextView) FieldsFlow.shown(root, R.id.tv_rkt_status)).getText()));
        assertEquals(home.getString(R.string.survey_str_using_rtk), ((TextView) FieldsFlow.shown(root, R.id.tv_rkt_status)).getText().toString());
    }
}
