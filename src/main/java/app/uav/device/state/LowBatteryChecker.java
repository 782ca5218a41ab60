/*
 * Reports true only for a non-null UAV whose controller telemetry is not stale and whose GPS fix
 * type is below lowBatteryThreshold.
 */
package app.uav.device.state;

import app.device.model.Uav;
import app.telemetry.vehicle.FlightTelemetry;

public final class LowBatteryChecker {
    public static final LowBatteryChecker INSTANCE = new LowBatteryChecker();
    /**
     * Static and mutable, so a change applies to every caller; with 6, fix types 0 to 5 count as
     * low.
     */
    public static int lowBatteryThreshold = 6;

    public final boolean isBatteryLow(Uav uav) {
        if (uav == null) {
            return false;
        } else {
            FlightTelemetry status = uav.getControllerStatus();
            if (status.isStale()) {
                return false;
            } else {
                return status.getGpsFixType() < lowBatteryThreshold;
            }
        }
    }
}
