/*
 * Sets the remote station id on an Acs2 device with a read-modify-write over the current session.
 * It reads the device's XRTK config, changes only the station id, and writes the whole config
 * back. Both requests are XRTKCMD frames sent with 3 retries and a 1000 ms timeout, addressed by
 * the device's license. Each failing step throws XAException with its own code from 4001 to 4004,
 * and a command timeout in either request becomes 4005.
 */
package app.device.rtk;

import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.session.exception.CommandTimeoutException;
import com.ralranix.session.protocol.xrtk.model.XRTKConfig;
import com.ralranix.support.basecompat.exception.XAException;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.executor.SingleTask;

import app.resource.ServiceRegistry;
import app.resource.StringResources;
import app.device.model.Acs2Device;
import app.iot.session.CommandRequest;
import app.net.packet.IotCommands;
import f.n.j.n.xrtk.XrtkCommand;
import f.n.j.transport.Result2;
import f.n.j.transport.ResponseFrame;
import f.n.j.transport.Session;

public final class SetRemoteStationTask extends SingleTask<Boolean> {

    public final Acs2Device device;

    public final int remoteStationId;

    public SetRemoteStationTask(Acs2Device device, int remoteStationId) {
        this.device = device;
        this.remoteStationId = remoteStationId;
    }

    @Override
    public Boolean execute3() throws XAException {
        try {
            Session session = ServiceRegistry.INSTANCE.getSessionManager().getSession();
            // Throws code 0 when there is no session or it is not connected, and no request is
            // sent.
            if (session == null || !session.isConnected()) {
                throw new XAException(0, "session is close");
            }
            XrtkCommand<XRTKConfig> xrtkCmd = Commands.INSTANCE.getXrtk().getConfig();
            ResponseFrame cmdFrame = IotCommands.INSTANCE.send("XRTKCMD", xrtkCmd);
            Result2<XRTKConfig> xrtkConfigResult = session.request(new CommandRequest<>(cmdFrame))
                    .retry(3)
                    .timeout(1000L)
                    .target(this.device.getLicense())
                    .execute();
            // 4001 means the read request failed; 4002 means it succeeded but returned no config.
            if(!xrtkConfigResult.isSuccess()) {
                throw new XAException(4001,
                        AppKit.INSTANCE.getKit().getString(StringResources.operation_dev_rtk_set_fail));
            }
            XRTKConfig xrtkConfig = xrtkConfigResult.getData();
            if(xrtkConfig == null) {
                throw new XAException(4002,
                        AppKit.INSTANCE.getKit().getString(StringResources.operation_dev_rtk_set_fail));
            }

            // The read must come first, because every other config value is sent back exactly as
            // the device reported it.
            xrtkConfig.setRemoteStationId(this.remoteStationId);
            cmdFrame = IotCommands.INSTANCE.send("XRTKCMD", Commands.INSTANCE.getXrtk().setConfig(xrtkConfig));
            Result2<Boolean> setRemoteStationResult = session.request(new CommandRequest<>(cmdFrame))
                    .retry(3)
                    .timeout(1000L)
                    .target(this.device.getLicense())
                    .execute();
            if(!setRemoteStationResult.isSuccess()) {
                throw new XAException(4003,
                        AppKit.INSTANCE.getKit().getString(StringResources.operation_dev_rtk_set_fail));
            }

            Boolean isOk = setRemoteStationResult.getData();
            // A null data value is treated like false and gives 4004.
            if(Boolean.TRUE.equals(isOk)) {
                return true;
            }else {
                throw new XAException(4004,
                        AppKit.INSTANCE.getKit().getString(StringResources.operation_dev_rtk_set_fail));
            }
        } catch (Exception e) {
            // The XAExceptions thrown above are also caught here and rethrown unchanged. Only
            // CommandTimeoutException is mapped, to the timeout message.
            if(e instanceof CommandTimeoutException) {
                throw new XAException(4005,
                        AppKit.INSTANCE.getKit().getString(StringResources.operation_dev_rtk_set_timeout));
            } else {
                throw e;
            }
        }
    }
}
