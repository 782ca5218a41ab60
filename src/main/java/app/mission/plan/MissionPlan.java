/*
 * Mutable mission plan holding a waypoint list, altitude, heading and start and end times.
 * getWaypoints returns the live list, so callers add or remove waypoints on it directly; the
 * setters store values without checks.
 */
package app.mission.plan;

import java.util.ArrayList;
import java.util.List;

public class MissionPlan {

    public List<MissionWaypoint> waypoints = new ArrayList();
    public int altitude;
    public int heading;
    public long startTime;
    public long endTime;

    public final List<MissionWaypoint> getWaypoints() {
        return this.waypoints;
    }

    public final void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public final void setHeading(int heading) {
        this.heading = heading;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
