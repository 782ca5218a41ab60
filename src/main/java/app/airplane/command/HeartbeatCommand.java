package app.airplane.command;

import app.airplane.AirPlane;
import app.airplane.state.AirPlaneState;
import f.n.d.protocol.AirplaneController;
import app.xnet.XNetNodeReply;
import app.xnet.XNetStatus2;

public final class HeartbeatCommand extends AirplaneController {

    public HeartbeatCommand(AirPlane airPlane, AirPlaneState airPlaneState) {
        super(airPlane, airPlaneState);
    }

    @Override
    public void setup() {

    }

    /**
     * Each tick sends the status first, as type 4, then the node list, as type 3. Random × 10
     * truncated to int gives a value from 0 to 9 for cpu, cpu temperature and memory.
     */
    @Override
    public void onTick() {
        XNetStatus2 status = new XNetStatus2();
        status.setSysTime(System.currentTimeMillis());
        int randomValue = (int)(Math.random() * (double)10);
        status.setCpu(randomValue);
        randomValue = (int)(Math.random() * (double)10);
        status.setCpuTemp(randomValue);
        randomValue = (int)(Math.random() * (double)10);
        status.setMemory(randomValue);
        this.getAirPlane().sendToServer(4, this.getChannel(), status.getBuffer());
        XNetNodeReply nodes = XNetNodeReply.Companion.createDefault();
        this.getAirPlane().sendToServer(3, this.getChannel(), nodes.getBuffer());
    }

    @Override
    public int getChannel() {
        return 1;
    }
}
