/*
 * Holds two map checks. First, a LandOverlay2 for one square land is drawn on an OSM map container
 * laid out at 800×800, and its projected path must be larger than 50 pixels a side and lie inside
 * the view. Second, GeoMeasure.computeArea on a Mercator projection must give 10000 m² for a 100 m
 * square at the equator.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import app.geo.GeoMeasure;
import app.geo.MercatorProjection;
import app.map.impl.OsmMapContainer;
import app.map.land.overlay.LandOverlay2;

import com.ralranix.operation.land.model.Land;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapLayerTest {

    @Test
    public void landOverlayProjectsPolygonInsideTheView() {
        Application app = RuntimeEnvironment.getApplication();
        // The application is set on AppKit before the map container is built.
        AppKit.INSTANCE.setApp(app);
        OsmMapContainer container = new OsmMapContainer(app);
        View view = container.getView();
        // An unmeasured view has no size, so it is measured and laid out at exactly 800×800 before
        // anything is projected or drawn.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 800);

        // A field of about 100 m x 100 m around the map centre (zoom 18: ~0.4 m per pixel).
        double[][] corners = {{30.0, 120.0}, {30.0009, 120.0}, {30.0009, 120.001}, {30.0, 120.001}};
        // The corners are 0.0009° apart in latitude (about 100 m) and 0.001° apart in longitude
        // (about 96 m at 30° N).
        List<Land.Point> points = new ArrayList<>();
        for (double[] c : corners) {
            Land.Point p = new Land.Point();
            p.setLat(c[0]);
            p.setLng(c[1]);
            points.add(p);
        }
        Land.Bound bound = new Land.Bound();
        bound.setPoints(points);
        Land land = new Land();
        land.setBounds(Collections.singletonList(bound));
        LandOverlay2 overlay = new LandOverlay2(Collections.singletonList(land));
        container.withMapView(map -> {
            // Centres the map on the field: 30.00045 is halfway between 30.0 and 30.0009, and
            // 120.0005 halfway between 120.0 and 120.001.
            map.getController().setCenter2(30.00045, 120.0005);
            map.getOverlayManager().bringToFront(overlay);
            return kotlin.Unit.INSTANCE;
        });

        // Drawing the whole view draws the overlay, which fills overlay.path with the projected
        // polygon measured below.
        view.draw(new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)));

        RectF drawn = new RectF();
        overlay.path.computeBounds(drawn, true);
        // At about 0.4 m per pixel the field spans roughly 250 pixels, so 50 is a loose lower
        // bound.
        assertTrue("polygon drawn: " + drawn, drawn.width() > 50 && drawn.height() > 50);
        assertTrue("inside the view: " + drawn, new RectF(0, 0, 800, 800).contains(drawn));
    }

    @Test
    public void areaOfAHundredMetreSquareIsTenThousandSquareMetres() {
        MercatorProjection projection = new MercatorProjection(0.0, 0.0);
        // 100 m of arc on the 6378137 m sphere, in degrees.
        double d = 100.0 / 6378137.0 * 180 / Math.PI;
        // A square of side d degrees starting at the projection's origin, 0,0.
        List<LatLng> square = Arrays.asList(new LatLng(0, 0), new LatLng(d, 0), new LatLng(d, d), new LatLng(0, d));
        // Expected area is 100 × 100 = 10000 m², allowed to differ by 1 m².
        assertEquals(10000.0, GeoMeasure.computeArea(projection, square), 1.0);
    }
}
