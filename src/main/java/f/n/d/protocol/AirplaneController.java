/*
 * Abstract frame dispatcher holding an AirPlane and its AirPlaneState, both given at construction.
 * It exposes getters for both, and subclasses report their channel.
 */
package f.n.d.protocol;

import app.airplane.AirPlane;
import app.airplane.state.AirPlaneState;

public abstract class AirplaneController extends FrameDispatcher {
    /**
     * Public and mutable, so the getters return whatever was last assigned.
     */
    public AirPlane airPlane;
    public AirPlaneState airPlaneState;

    public final AirPlane getAirPlane() {
        return this.airPlane;
    }

    public final AirPlaneState getAirPlaneState() {
        return this.airPlaneState;
    }

    public abstract int getChannel();

    public AirplaneController(AirPlane airPlane, AirPlaneState airPlaneState) {
        this.airPlane = airPlane;
        this.airPlaneState = airPlaneState;
    }
}
