package com.ralranix.agri.v4.land.personal;

import static com.ralranix.agri.v4.land.FieldsFlow.land;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.land.personal.ui.home.LandPersonalFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.LandStub;
import stubs.server.StubServer;

/** The Fields tab's map draws my lands around the phone; a land tapped on the map opens its detail; the ruler toggles on and off.
 * The layer sheet's no-fly switch puts the no-fly zones' layer on the map. */
@RunWith(RobolectricTestRunner.class)
public class FieldHomeTest {

    @After
    public void close() {
        FieldsFlow.close();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void landTappedOnTheMapOpensItsDetail() throws Exception {
        LandStub stub = StubServer.shared().land;
        stub.putLand(stub.personal, land(801, "home-land-a", "Tea terrace", 45.0, -100.0));
        MainActivity home = FieldsFlow.openFields(45.0005, -99.9995);
        MapView map = FieldsFlow.map(home.landPersonalFragment);
        FieldsFlow.pan(map);
        // Tapped (off the phone's marker at its centre) again until the land has been loaded onto the map.
        FieldsFlow.await(() -> {
            FieldsFlow.tapMap(map, 45.0002, -99.9998);
            TextView name = home.findViewById(R.id.land_detail_name);
            return name != null && "Tea terrace".contentEquals(name.getText());
        });
        TextView shown = home.findViewById(R.id.land_detail_name);
        assertEquals("Tea terrace", shown.getText().toString());
        // The map (shrunk above the detail) draws the land, now selected: its west side, which runs across the map
        // from top to bottom, a dashed white line (10 px of each 18).
        Point west = map.getProjection().toPixels(new GeoPoint(45.0, -100.0), null);
        Bitmap drawn = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(drawn));
        int white = 0;
        for (int y = 0; y < map.getHeight(); y++) if (drawn.getPixel(west.x, y) == Color.WHITE) white++;
        assertTrue(white + " of " + map.getHeight() + " white at x " + west.x, white > map.getHeight() / 3);

        ViewGroup ruler = home.findViewById(R.id.vg_survey_home_ruler_container);
        HomeFlow.tap(home.findViewById(R.id.btn_survey_home_ruler));
        assertEquals(1, ruler.getChildCount());
        HomeFlow.tap(home.findViewById(R.id.btn_survey_home_ruler));
        assertEquals(0, ruler.getChildCount());

        HomeFlow.tap(home.findViewById(R.id.btn_layer));
        android.widget.Switch noFly = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sw_map_tile_source_nofly_zone);
        java.lang.reflect.Field map2 = LandPersonalFragment.class.getDeclaredField("map"); // the fragment's MapView2
        map2.setAccessible(true);
        for (int i = 0; i < 2; i++) { // off and on again, or on and off
            boolean on = !noFly.isChecked();
            HomeFlow.tap(noFly);
            assertEquals(on, ((app.map.api.MapView2) map2.get(home.landPersonalFragment)).getOverlayManager().overlays().stream()
                    .anyMatch(overlay -> overlay instanceof app.nofly.overlay.NoFlyOverlay));
        }
    }
}
