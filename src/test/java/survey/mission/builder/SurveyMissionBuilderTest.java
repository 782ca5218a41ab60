package survey.mission.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.survey.config.geo.SurveyPoint;
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;
import com.ralranix.support.geo.LatLng;

import org.junit.Test;

import java.util.List;

/** A drawn survey area becomes a back-and-forth camera route at the work config's spacing and height. */
public class SurveyMissionBuilderTest {

    @Test
    public void surveyAreaBecomesAlternatingLinesAtRouteSpacing() {
        SurveyDevice device = new SurveyDevice();
        // About 300 m x 300 m.
        device.getMissionInfo().getPoints().add(new LatLng(30.5, 114.3));
        device.getMissionInfo().getPoints().add(new LatLng(30.5027, 114.3));
        device.getMissionInfo().getPoints().add(new LatLng(30.5027, 114.3031));
        device.getMissionInfo().getPoints().add(new LatLng(30.5, 114.3031));
        new SurveyMissionBuilder(device).createMission();

        double spacing = device.getWorkConfig().getSpacing();
        List<SurveyPoint> wayPoints = device.getMissionInfo().getWayPoints();
        assertTrue(spacing > 0);
        assertEquals(0, wayPoints.size() % 2);
        // 300 m widened by one spacing each side gives about (300 + 2 * spacing) / spacing lines.
        assertTrue(wayPoints.size() / 2 >= (int) (300 / spacing));
        assertEquals(wayPoints.size(), device.getMissionInfo().getMission().getWayPointCount());
        assertEquals((int) (device.getWorkConfig().getHeight() * 1000), device.getMissionInfo().getMission().getWayPoints().get(0).getHeight());
        // Neighbouring lines run the opposite way and lie one spacing apart.
        SurveyPoint a = wayPoints.get(0), b = wayPoints.get(1), c = wayPoints.get(2);
        double abLat = b.getLatitude() - a.getLatitude(), abLng = b.getLongitude() - a.getLongitude();
        double cdLat = wayPoints.get(3).getLatitude() - c.getLatitude(), cdLng = wayPoints.get(3).getLongitude() - c.getLongitude();
        assertTrue(abLat * cdLat + abLng * cdLng < 0);
        double gap = Math.hypot((c.getLatitude() - b.getLatitude()) * 111320, (c.getLongitude() - b.getLongitude()) * 111320 * Math.cos(Math.toRadians(30.5)));
        assertEquals(spacing, gap, spacing * 0.2);
    }

    @Test
    public void closedLineNarrowerThanTheSpacingStillGivesARoute() {
        SurveyDevice device = new SurveyDevice();
        // A closed line path: a sliver about 100 m long and 2 m wide, back to its start.
        LatLng start = new LatLng(30.5, 114.3);
        device.getMissionInfo().setType(1);
        device.getMissionInfo().getPoints().add(start);
        device.getMissionInfo().getPoints().add(new LatLng(30.5009, 114.3));
        device.getMissionInfo().getPoints().add(new LatLng(30.5009, 114.30002));
        device.getMissionInfo().getPoints().add(start);
        new SurveyMissionBuilder(device).createMission();

        assertTrue(device.getMissionInfo().getWayPoints().size() > 0);
        assertEquals(device.getMissionInfo().getWayPoints().size(), device.getMissionInfo().getMission().getWayPointCount());
    }
}
