/*
 * Sends a UAV a command that sets its RTK configuration to a given station ID, and returns true
 * once the UAV confirms it. execute3 first requires a connected session. It then builds the F8
 * request, logs its bytes in hex, wraps it for routing and sends it targeted at the UAV's license.
 * Each failure ends in an XAException with its own code.
 */
package app.uav.device.state;

import app.device.model.Uav;
import app.iot.session.CommandRequest;
import f.n.j.command.f8.F8Request;
import f.n.j.transport.ResponseFrame;
import f.n.j.transport.Result2;
import f.n.j.transport.Session;
import app.net.packet.IotCommands;
import app.resource.ServiceRegistry;
import app.resource.StringResources;
import app.util5.HexUtils;
import app.util5.Logger;
import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.session.exception.CommandTimeoutException;
import com.ralranix.session.protocol.f8.model.F8SetRTKConfigParam;
import com.ralranix.support.basecompat.exception.XAException;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.executor.SingleTask;

public final class SetRtkStationTask extends SingleTask<Boolean> {
    public final Uav uav;
    public final int stationId;

    public SetRtkStationTask(Uav uav, int stationId) {
        this.uav = uav;
        this.stationId = stationId;
    }

    @Override
    public Boolean execute3() throws XAException {
        Session session = ServiceRegistry.instance.getSessionManager().getSession();
        if (session == null) {
            // Code 0 covers both a missing and a disconnected session.
            throw new XAException(0, "session is close");
        } else if (!session.isConnected()) {
            throw new XAException(0, "session is close");
        } else {
            F8SetRTKConfigParam rtkCfgParam = new F8SetRTKConfigParam();
            // Flags and source are fixed at 1; only the station ID comes from the caller.
            rtkCfgParam.setFlags(1);
            rtkCfgParam.setSource(1);
            rtkCfgParam.setStationId(this.stationId);
            F8Request<Boolean> rq = Commands.INSTANCE.getF8().setRtkConfig(rtkCfgParam);
            String bytesToHexSpaced = HexUtils.bytesToHexSpaced(rq.getBuffer());
            Logger.instance.logLongDebug("DEV", "设置基站 command:" + bytesToHexSpaced);
            // Route the command through the router before sending it to the UAV
            ResponseFrame responseFrame = IotCommands.INSTANCE.send("ROUTER", rq);
            CommandRequest commandRequest = new CommandRequest(responseFrame);
            try {
                Result2 result2 = session.request(commandRequest).target(this.uav.getLicense()).execute();
                // Code 4001 means a failed result; 4002 means a successful result whose data is
                // not Boolean.TRUE, including null.
                if (!result2.isSuccess()) {
                    throw new XAException(4001, AppKit.instance.getKit().getString(StringResources.operation_dev_rtk_set_fail));
                } else if (Boolean.TRUE.equals(result2.getData())) {
                    return true;
                } else {
                    throw new XAException(4002, AppKit.instance.getKit().getString(StringResources.operation_dev_rtk_set_fail));
                }
            } catch (Exception e) {
                if (e instanceof CommandTimeoutException) {
                    throw new XAException(4003, AppKit.instance.getKit().getString(StringResources.operation_dev_rtk_set_fail));
                }
                throw e;
            }
        }
    }
}
