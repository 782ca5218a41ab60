package operation.route;

import com.ralranix.support.geo.LatLng;

import app.geo.GeoPoint2;

/**
 * A plain field-backed NavigationModel. Start and target begin at (0,0) and state at 0, so
 * AvoidanceRouter.updateRoute ignores a new model until its state is set to 1.
 */
public final class RouteModel implements NavigationModel {

    public GeoPoint2 start = new LatLng(0, 0);
    public GeoPoint2 target = new LatLng(0, 0);
    public int state;

    @Override
    public GeoPoint2 getTarget() {
        return target;
    }

    public GeoPoint2 getStart() {
        return start;
    }

    public int getState() {
        return state;
    }

    @Override
    public void setTarget(GeoPoint2 target) {
        this.target = target;
    }

    public void setStart(GeoPoint2 start) {
        this.start = start;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }
}
