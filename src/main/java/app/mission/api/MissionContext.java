/*
 * Groups getters for a Land, a DeviceProfile, a MissionMarker and a Route behind one object.
 */
package app.mission.api;

import com.ralranix.operation.land.model.Land;
import com.ralranix.operation.land.model.Route;

import f.n.b.c.d.o.contracts.DeviceProfile;

public interface MissionContext {
    Land getLand();
    DeviceProfile getOperation();
    MissionMarker getMarker();

    Route getRoute();
}
