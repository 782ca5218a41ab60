/*
 * Builds SurveyLand point records from map coordinates, stamping each with the creation time and
 * the signed-in user's guid. A point can also carry a base-station record read from the currently
 * selected device, and createPoint$default lets callers omit the base-point flag, which then
 * becomes false.
 */
package app.survey.land.edit;

import com.ralranix.agri.v4.land.common.model.SurveyLand;

import app.account.session.SessionManager2;
import app.survey.device.Acs2;
import app.survey.device.DeviceRegistry;
import app.uav.telemetry.state.PositionState;
import app.geo.GeoPoint2;

public final class SurveyPointFactory {
    public static final SurveyPointFactory instance = new SurveyPointFactory();

    /**
     * Returns null when no device is selected, so a point built with withBasePoint true can still
     * end up with a null base point.
     */
    public final SurveyLand.Base createBasePoint() {
        Acs2 selectedDevice = DeviceRegistry.INSTANCE.getSelectedDevice();
        if (selectedDevice == null) {
            return null;
        }
        PositionState stationInfo = selectedDevice.getStationInfo();
        SurveyLand.Base base = new SurveyLand.Base();
        base.setAccuracy(stationInfo.getRouteIndex());
        base.setLat(stationInfo.getLongitude());
        base.setLng(stationInfo.getLatitude());
        base.setAlt(stationInfo.getAltitude());
        base.setBs_id(stationInfo.getMode());
        return base;
    }

    public final SurveyLand.Point createPoint(GeoPoint2 latLng, boolean withBasePoint) {
        SurveyLand.Point point = new SurveyLand.Point();
        point.setSource(1);
        point.setAltitude(Double.MIN_VALUE);
        point.setLatitude(latLng.getLatitude());
        point.setLongitude(latLng.getLongitude());
        point.setCreate_at(System.currentTimeMillis());
        // Needs a signed-in session; the user guid is read at the moment the point is created.
        point.setCreate_by(SessionManager2.Companion.getInstance().getUser().getGuid());
        if (withBasePoint) {
            point.setBasepoint(createBasePoint());
        }
        return point;
    }

    // Substitutes the default for the arguments flagged in mask
    public static SurveyLand.Point createPoint$default(SurveyPointFactory factory, GeoPoint2 latLng, boolean withBasePoint, int mask, Object handler) {
        // Bit 2 marks the second argument as omitted. Example: mask 2 with withBasePoint true
        // still yields false; mask 0 keeps the passed value. handler is not read.
        if ((mask & 2) != 0) {
            withBasePoint = false;
        }
        return factory.createPoint(latLng, withBasePoint);
    }
}
