/*
 * Deploy step that asks the UAV's MS module for its state on behalf of the current user and fails
 * unless the state code is 00000. execute2 first requires a connected session, then calls
 * checkMsState, and reports one of one steps only when the check passes. checkMsState turns a
 * failed request, missing data, a non-00000 code, a timeout or any other error into
 * MissionException codes 90001 to 90005.
 */
package app.dsm.task;

import app.account.session.SessionManager2;
import app.resource.ServiceRegistry;
import app.resource.StringResources;
import app.device.model.Uav;
import f.n.b.c.d.s.deploy.DeployContext;
import app.operation.geometry.StringResProvider;
import app.iot.session.CommandRequest;
import protocol.ms.MsStateApi;
import app.net.packet.IotCommands;
import app.xap.core.XapRequest;
import f.n.j.transport.Result2;
import f.n.j.transport.ResponseFrame;
import f.n.j.transport.Session;
import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException;
import com.ralranix.session.exception.CommandTimeoutException;
import com.ralranix.session.protocol.ms.model.MsState;
import com.ralranix.session.protocol.ms.model.MsUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MsStateTask extends MissionTask {
    public final DeployContext deployContext;
    public final Function2<Integer, Integer, Unit> onProgress;


    @Override
    public void execute2() throws MissionException {
        Session session = ServiceRegistry.INSTANCE.getSessionManager().getSession();
        // No command is sent without a connected session; that case fails with 10902.
        if (session == null || !session.isConnected()) {
            throw new MissionException(10902, StringResProvider.INSTANCE.getString(StringResources.operation_session_error));
        }

        this.checkMsState(session, this.deployContext.getUav());
        this.onProgress.invoke(1, 1);
    }

    public final void checkMsState(Session session, Uav uav) throws MissionException {
        try {
            MsStateApi ms = Commands.INSTANCE.getMs();
            MsUser msUser = new MsUser();
            // The request carries the current user's GUID from SessionManager2 inside an MsUser.
            msUser.setUserGuid(SessionManager2.getInstance().getUser().getGuid());
            XapRequest<MsState> msSTReq = ms.fetchMsState(msUser);
            // The request is framed for the MS channel before the session sends it.
            ResponseFrame frame = IotCommands.INSTANCE.send("MS", msSTReq);

            // A single command with a 1000 ms timeout and 5 retries, addressed by the UAV's
            // license.
            Result2<MsState> result = (session.request(new CommandRequest<>(frame))
                    .timeout(1000L)
                    .awaitReply(true)
                    .retries(5)
                    .target(uav.getLicense())
                    .execute());
            // The transport code is shown in parentheses, e.g. code 4 yields the fail text
            // followed by (4).
            if (!result.isSuccess()) {
                throw new MissionException(90001,
                        StringResProvider.INSTANCE.getString(StringResources.operation_config_ms_fail) + '(' + result.getCode() + ')');
            }
            MsState data = result.getData();
            MsState msState;
            // A successful reply with no body fails with 90002.
            if (data != null) {
                msState = data;
            } else {
                throw new MissionException(90002, StringResProvider.INSTANCE.getString(StringResources.operation_config_ms_fail));
            }

            // Comparing from the literal means a null code simply fails the check and throws 90005
            // with (null) in the message.
            if (!"00000".equals(msState.getCode())) {
                throw new MissionException(90005,
                        StringResProvider.INSTANCE.getString(StringResources.operation_config_ms_fail) + '(' + msState.getCode() + ')');
            }

        } catch (Exception e) {
            // Timeouts map to 90003, MissionExceptions from the checks above pass through
            // unchanged, and any other exception becomes 90004.
            e.printStackTrace();
            if (e instanceof CommandTimeoutException) {
                throw new MissionException(90003, StringResProvider.INSTANCE.getString(StringResources.operation_config_ms_timeout));
            }

            if (e instanceof MissionException) {
                throw e;
            }
            throw new MissionException(90004, StringResProvider.INSTANCE.getString(StringResources.operation_config_ms_fail));
        }
    }

    @SuppressWarnings("unchecked")
    public MsStateTask(DeployContext deployContext, Function2<? super Integer, ? super Integer, Unit> progress) {
        super(progress);
        this.deployContext = deployContext;
        this.onProgress = (Function2<Integer, Integer, Unit>) progress;
    }
}
