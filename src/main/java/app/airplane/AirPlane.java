/*
 * Builds the emulated aircraft: each instance makes one AirPlaneState and hands it, with the
 * device itself, to every command app and frame handler it registers, so all of them read and
 * write the same state object.
 */
package app.airplane;

import app.airplane.command.ConfigCommand;
import app.airplane.command.HeartbeatCommand;
import app.airplane.command.StatusCommand;
import app.airplane.command.TelemetryCommand;
import app.airplane.command2.AirPlaneInfoHandler;
import app.airplane.command2.AirPlaneStatusHandler;
import app.airplane.state.AirPlaneState;
import com.ralranix.emulator.base.BaseDevice;
import com.ralranix.emulator.devices.apps.Camera;
import com.ralranix.emulator.devices.apps.FlyMap;
import com.ralranix.emulator.devices.apps.Fpv;
import com.ralranix.emulator.devices.apps.LinkKey;
import com.ralranix.emulator.devices.apps.Ms;
import com.ralranix.emulator.devices.apps.Tps;
import com.ralranix.support.geo.LatLng;

public final class AirPlane extends BaseDevice {
    /**
     * Public and final, so the registered apps and outside callers all share this one object for
     * the device's lifetime.
     */
    public final AirPlaneState state = new AirPlaneState();

    public AirPlane(String deviceId) {
        super(deviceId);

        this.registerApps(new Tps(this, this.state),
               new StatusCommand(this, this.state),
               new ConfigCommand(this, this.state),
               new HeartbeatCommand(this, this.state),
               new TelemetryCommand(this, this.state),
               new Ms(this, this.state),
               new FlyMap(this, this.state),
               new LinkKey(this, this.state),
               new Fpv(this, this.state));
        this.registerFrameApps(
               new AirPlaneInfoHandler(this, this.state),
               new AirPlaneStatusHandler(this, this.state),
               new Camera(this, this.state));
    }

    /**
     * Copies only longitude and latitude into the shared state; the plane x and y that the route
     * simulation moves are left as they were, and a null position throws.
     */
    public final void setPosition(LatLng position) {
        this.state.setLongitude(position.getLongitude());
        this.state.setLatitude(position.getLatitude());
    }
}
