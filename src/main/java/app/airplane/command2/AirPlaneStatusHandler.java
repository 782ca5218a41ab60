package app.airplane.command2;

import app.airplane.AirPlane;
import app.airplane.state.AirPlaneState;
import f.n.d.protocol.AirplaneCommander;

/**
 * Bound to channel 3. It registers no F8 suffixes, and setup and start do nothing.
 */
public final class AirPlaneStatusHandler extends AirplaneCommander {

    public AirPlaneStatusHandler(AirPlane airPlane, AirPlaneState airPlaneState) {
        super(airPlane, airPlaneState);
    }

    @Override
    public void start() {

    }

    @Override
    public void setup() {

    }

    @Override
    public int getChannel() {
        return 3;
    }
}
