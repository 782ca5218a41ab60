/*
 * Contract that AvoidanceRouter reads and writes: start and target points plus an integer state
 * code.
 */
package operation.route;

import app.geo.GeoPoint2;

public interface NavigationModel {
    Companion COMPANION = Companion.INSTANCE;

    GeoPoint2 getStart();

    GeoPoint2 getTarget();

    void setTarget(GeoPoint2 point);

    int getState();

    void setState(int state);

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
