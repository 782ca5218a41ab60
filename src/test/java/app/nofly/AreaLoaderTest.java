/*
 * Seeds three areas on the shared StubServer and loads them through AreaLoader into a
 * NoFlyChecker, then loads again at the installed version to show nothing more is stored; a second
 * test checks a route against an in-memory circle with no download.
 */
package app.nofly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import app.nofly.loader.AreaLoader;
import com.ralranix.nofly.model.NoFlyArea;
import com.ralranix.support.geo.LatLng;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** A complete, newer area list replaces the stored areas; a download that is not newer stores nothing. */
@RunWith(RobolectricTestRunner.class)
public class AreaLoaderTest {

    @Test
    public void newerListIsStoredAndOlderLeftAlone() throws Exception {
        StubServer server = StubServer.shared();
        // Areas 1 to 3 sit at longitude 120 with centres at latitudes 31, 32 and 33, each with a
        // 5000 m radius.
        for (int id = 1; id <= 3; id++) {
            Map<String, Object> area = new LinkedHashMap<>();
            area.put("id", id);
            area.put("type", 2);
            area.put("city_name", "city " + id);
            area.put("lat", 30.0 + id);
            area.put("lng", 120.0);
            area.put("radius", 5000.0);
            server.user.putArea(area);
        }
        Context context = RuntimeEnvironment.getApplication();
        NoFlyChecker checker = new NoFlyChecker(context, new File(context.getFilesDir(), "nofly/nofly.db").getPath());

        // Version 0 is older than the seeded list, so all three areas are returned and stored, and
        // the installed version becomes 3.
        assertEquals(3, new AreaLoader(context, checker, 0).doInBackground().size());
        assertEquals(3, checker.getAreaCount());
        assertEquals(3, checker.getInstalledVersion());

        // At the installed version the download is not newer, so the result is empty and the
        // stored count stays 3.
        assertEquals(0, new AreaLoader(context, checker, checker.getInstalledVersion()).doInBackground().size());
        assertEquals(3, checker.getAreaCount());
    }

    /** A route straight across the centre of a circular no-fly area is not clear. */
    @Test
    public void routeThroughCircleCentreIsNotClear() {
        Context context = RuntimeEnvironment.getApplication();
        NoFlyChecker checker = new NoFlyChecker(context, new File(context.getFilesDir(), "nofly/nofly.db").getPath());
        NoFlyArea circle = new NoFlyArea();
        circle.setType(NoFlyArea.Companion.getTYPE_CIRCLE());
        circle.setLat(31.0);
        circle.setLng(120.0);
        circle.setRadius(5000.0);

        // 0.1 degree of latitude is about 11 km, so both ends lie outside the 5000 m circle and
        // only the segment's middle passes through it.
        assertFalse(checker.checkLineAgainstAreas(
                Arrays.asList(new LatLng(30.9, 120.0), new LatLng(31.1, 120.0)),
                Collections.singletonList(circle)).getSafe());
    }
}
