/*
 * A timestamped list of route entries whose element type is left open.
 */
package app.uav.telemetry.detail;

import app.survey.device.TimestampedBase;
import java.util.ArrayList;

public final class RouteList extends TimestampedBase {
    /**
     * Because of the wildcard type, elements read out as Object, and only null can be added
     * through this field's type.
     */
    public ArrayList<?> entries = new ArrayList<>();

    public static final class RouteListCompanion {
        public RouteListCompanion() {}
    }

    public static final RouteListCompanion companion = new RouteListCompanion();
}
