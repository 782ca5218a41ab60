package app.airplane.command;

import app.airplane.AirPlane;
import app.airplane.state.AirPlaneState;
import f.n.d.protocol.AirplaneController;

/**
 * Channel 0b0001000000000100 is 4100. This command does no work in setup or on tick.
 */
public final class StatusCommand extends AirplaneController {

    public StatusCommand(AirPlane airPlane, AirPlaneState airPlaneState) {
        super(airPlane, airPlaneState);
    }

    @Override
    public void setup() {

    }

    @Override
    public void onTick() {

    }

    @Override
    public int getChannel() {
        return 0b0001000000000100;
    }
}
