/*
 * Asks the aircraft for its navigation status over the current session and fails the mission step
 * unless the reported status is 1. execute2 first requires the shared session to exist and be
 * connected. It then runs checkNavStatus, which sends one NAV status request with a 1000 ms
 * timeout, five retries and the aircraft licence as target. Progress is reported only when that
 * check returns without throwing.
 */
package app.dsm.task;

import app.resource.ServiceRegistry;
import app.resource.StringResources;
import app.device.model.Uav;
import app.mission.path.Mission2;
import f.n.b.c.d.s.deploy.DeployContext;
import app.operation.geometry.StringResProvider;
import app.iot.session.CommandRequest;
import app.net.packet.IotCommands;
import app.xap.core.XapRequest;
import f.n.j.transport.ResponseFrame;
import f.n.j.transport.Result2;
import f.n.j.transport.Session;
import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException;
import com.ralranix.session.exception.CommandTimeoutException;
import com.ralranix.session.protocol.nav.model.NavStatusResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * DSM获取建图情况
 */
public final class BuildMapStatusStep extends MissionTask {
    public final DeployContext context;
    /**
     * Same callback that is handed to the superclass, kept with its wildcards narrowed so invoke
     * can be called directly with Integer arguments.
     */
    public final Function2<Integer, Integer, Unit> progress12;

    @SuppressWarnings("unchecked")
    public BuildMapStatusStep(DeployContext deployContext, Function2<? super Integer, ? super Integer, Unit> progress) {
        super(progress);
        this.context = deployContext;
        this.progress12 = (Function2<Integer, Integer, Unit>) progress;
    }

    @Override
    public void execute2() throws MissionException {
        Session session = ServiceRegistry.instance.getSessionManager().getSession();
        // A missing or disconnected session stops the step with code 10902 before any request is
        // sent.
        if (session == null || !session.isConnected()) {
            throw new MissionException(10902, StringResProvider.INSTANCE.getString(StringResources.operation_session_error));
        }
        checkNavStatus(context.getMission(), session, context.getUav());
        // Reached only after checkNavStatus returned normally, so 1 of 1 marks the step as
        // finished.
        progress12.invoke(1, 1);
    }

    public final void checkNavStatus(Mission2 mission, Session session, Uav uav) throws MissionException {
        try {
            XapRequest<NavStatusResult> request =
                    Commands.INSTANCE.getNav().getNavStatus();
            ResponseFrame frame = IotCommands.INSTANCE.send("NAV", request);
            Result2<NavStatusResult> result = session.request(new CommandRequest<>(frame))
                    .timeout(1000L)
                    .awaitReply(true)
                    .retries(5)
                    .target(uav.getLicense())
                    .execute();
            if (!result.isSuccess()) {
                throw new MissionException(90001, StringResProvider.INSTANCE.getString(StringResources.operation_build_dsm_map_fail) + "(" + result.getCode() + ")");
            }
            NavStatusResult data = result.getData();
            // A reply without data counts as status 0. It then fails below with code 0 rather than
            // reaching the catch as a NullPointerException and becoming 90004.
            int status = data == null ? 0 : data.getStatus();
            if (status != 1) {
                // The reported status itself becomes the exception code; for example, status 3
                // yields a MissionException with code 3.
                throw new MissionException(status, StringResProvider.INSTANCE.getString(StringResources.operation_build_dsm_map_fail));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The catch also receives the MissionExceptions thrown above. Timeouts become 90003,
            // MissionExceptions are rethrown with their own code, and any other exception becomes
            // 90004.
            if (e instanceof CommandTimeoutException)
                throw new MissionException(90003, StringResProvider.INSTANCE.getString(StringResources.operation_build_dsm_map_timeout));
            if (e instanceof MissionException) throw e;
            throw new MissionException(90004, StringResProvider.INSTANCE.getString(StringResources.operation_build_dsm_map_fail));
        }
    }
}
