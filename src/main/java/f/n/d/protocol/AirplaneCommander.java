/*
 * Abstract frame dispatcher tied to one AirPlane and its AirPlaneState, both supplied at
 * construction. Subclasses report the channel they serve.
 */
package f.n.d.protocol;

import app.airplane.AirPlane;
import app.airplane.state.AirPlaneState;

public abstract class AirplaneCommander extends FrameDispatcher {
    public AirPlane airPlane;
    public AirPlaneState airPlaneState;


    public final AirPlaneState getAirPlaneState() {
        return this.airPlaneState;
    }

    /**
     * Channel number this subclass handles.
     */
    public abstract int getChannel();

    public AirplaneCommander(AirPlane airPlane, AirPlaneState airPlaneState) {
        this.airPlane = airPlane;
        this.airPlaneState = airPlaneState;
    }
}
