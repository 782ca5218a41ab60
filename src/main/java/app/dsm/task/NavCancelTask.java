/*
 * Deploy step that tells the UAV's NAV module to cancel a 3D map build and requires the reply
 * status to be 1. execute2 checks for a connected session and then calls cancelMapBuild; unlike
 * the other tasks it never invokes the progress callback. cancelMapBuild converts each failure
 * into a MissionException: 90001 for a failed request, 90002 for missing data, 100001 for a status
 * other than 1, 90003 for a timeout and 90004 for anything else.
 */
package app.dsm.task;

import app.resource.ServiceRegistry;
import app.resource.StringResources;
import app.device.model.Uav;
import app.mission.path.Mission2;
import f.n.b.c.d.s.deploy.DeployContext;
import app.operation.geometry.StringResProvider;
import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException;
import com.ralranix.session.exception.CommandTimeoutException;
import com.ralranix.session.protocol.nav.model.NavStatusResult;
import f.n.j.transport.Result2;
import f.n.j.transport.Session;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.net.packet.IotCommands;
import app.xap.core.XapRequest;
import app.iot.session.CommandRequest;
import f.n.j.transport.ResponseFrame;

public final class NavCancelTask extends MissionTask {
    public final DeployContext deployContext;
    public final Function2<Integer, Integer, Unit> onProgress;

    @Override
    public void execute2() throws MissionException {
        Session session = ServiceRegistry.INSTANCE.getSessionManager().getSession();
        // No command is sent unless a session exists and is connected; otherwise it fails with
        // 10902.
        if (session == null || !session.isConnected()) {
            throw new MissionException(10902, StringResProvider.INSTANCE.getString(StringResources.operation_session_error));
        }

        this.cancelMapBuild(this.deployContext.getMission(), session, this.deployContext.getUav());
    }

    public final void cancelMapBuild(Mission2 missionPlan, Session session, Uav uav) throws MissionException {
        try {

            // The cancel command is framed for the NAV channel before sending.
            XapRequest<NavStatusResult> cancelReq = Commands.INSTANCE.getNav().cancel3DMap();
            ResponseFrame frame = IotCommands.INSTANCE.send("NAV", cancelReq);

            // Sent once with a 1000 ms timeout and 5 retries to the UAV identified by its license.
            Result2<NavStatusResult> cancelResult = (session.request(new CommandRequest<>(frame))
                    .timeout(1000L)
                    .awaitReply(true)
                    .retries(5)
                    .target(uav.getLicense())
                    .execute());

            // The transport result code is appended to the message in parentheses.
            if (!cancelResult.isSuccess()) {
                throw new MissionException(90001, StringResProvider.INSTANCE.getString(StringResources.operation_cancel_build_map_fail) + "(" + cancelResult.getCode() + ")");
            }
            NavStatusResult data = cancelResult.getData();
            NavStatusResult navStatus;
            if (data != null) {
                navStatus = data;
            } else {
                throw new MissionException(90002, StringResProvider.INSTANCE.getString(StringResources.operation_cancel_build_map_fail));
            }

            // Only status 1 counts as a completed cancel; for example, status 0 throws 100001.
            if (navStatus.getStatus() != 1) {    // canceled
                throw new MissionException(100001, StringResProvider.INSTANCE.getString(StringResources.operation_cancel_build_map_fail));
            } else {
                String log = "nav3DMapCancel: data.status = " + navStatus.getStatus();
            }
            return;
        } catch (Exception e) {
            // MissionExceptions raised above land in this catch as well and are rethrown as they
            // are. The timeout test runs first, so a timeout becomes 90003 rather than the generic
            // 90004.
            e.printStackTrace();
            if (e instanceof CommandTimeoutException) {
                throw new MissionException(90003, StringResProvider.INSTANCE.getString(StringResources.operation_cancel_build_map_timeout));
            } else if (e instanceof MissionException) {
                throw e;
            }
            throw new MissionException(90004, StringResProvider.INSTANCE.getString(StringResources.operation_cancel_build_map_fail));
        }
    }

    @SuppressWarnings("unchecked")
    public NavCancelTask(DeployContext deployContext, Function2<? super Integer, ? super Integer, Unit> progress) {
        super(progress);
        this.deployContext = deployContext;
        this.onProgress = (Function2<Integer, Integer, Unit>) progress;
    }
}
