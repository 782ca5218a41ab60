/*
 * Wraps one land, its device profile and its mission options as a MissionContext, each fixed by
 * the constructor, while the route is the only part that can change later.
 */
package app.mission.path;

import com.ralranix.operation.land.model.Land;
import com.ralranix.operation.land.model.Route;

import f.n.b.c.d.o.contracts.DeviceProfile;
import app.mission.api.MissionContext;
import app.mission.api.MissionMarker;
import spray.mission.model.MissionOptions;

public final class LandTaskItem implements MissionContext {

    public final Land land;
    public final DeviceProfile device;
    public final MissionOptions option;
    /**
     * route starts null and is filled in by setRoute, so getRoute returns null until then.
     */
    public Route route;

    @Override
    public Land getLand() {
        return land;
    }

    @Override
    public DeviceProfile getOperation() {
        return device;
    }

    @Override
    public MissionMarker getMarker() {
        // The MissionOptions object itself is handed out as the marker.
        return option;
    }

    @Override
    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public LandTaskItem(Land land, DeviceProfile device, MissionOptions option) {
        this.land = land;
        this.device = device;
        this.option = option;
    }


}
