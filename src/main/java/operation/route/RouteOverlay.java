/*
 * The setters a route overlay accepts from callers, plus a Listener that RouteMapOverlay calls
 * with onPress on touch down or move and onRelease on lift.
 */
package operation.route;

import app.geo.GeoPoint2;
import app.map.api.overlay.Overlay2;

import java.util.List;

public interface RouteOverlay extends Overlay2 {

    void setStartLatLng(double lat, double lng);

    void setTargetLatLng(double lat, double lng);

    void setRadius(float radius);

    void setMode(int mode);

    void setDistance(double distance);

    void setVisible2(boolean visible);

    void setPathSegments(List<List<GeoPoint2>> segments);

    void setListener(Listener listener);

    interface Listener {
        void onPress();

        void onRelease();
    }
}
