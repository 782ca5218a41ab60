/*
 * Queries the aircraft once for its 3D route creation progress and reports that value to the
 * progress callback against a total of 100. execute2 requires a connected session, then calls
 * pollRouteProgress. That method sends one NAV request with a 1000 ms timeout, five retries and
 * the aircraft licence as target. It turns the reply's heartbeat, status and error fields into
 * either a progress number or a MissionException. Each call to execute2 makes exactly one query
 * and one progress update, and the update happens only when no exception is thrown.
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
import com.ralranix.session.protocol.nav.model.NavCreate3DRouteProgress;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 生成航线
 */
public final class CreateRouteStep extends MissionTask {
    public final DeployContext context;
    public final Function2<Integer, Integer, Unit> progress11;

    @SuppressWarnings("unchecked")
    public CreateRouteStep(DeployContext deployContext, Function2<? super Integer, ? super Integer, Unit> progress) {
        super(progress);
        this.context = deployContext;
        this.progress11 = (Function2<Integer, Integer, Unit>) progress;
    }

    @Override
    public void execute2() throws MissionException {
        Session session = ServiceRegistry.instance.getSessionManager().getSession();
        // A missing or disconnected session ends the step with code 10902 before any query is
        // made.
        if (session == null || !session.isConnected()) {
            throw new MissionException(10902, StringResProvider.INSTANCE.getString(StringResources.operation_session_error));
        }
        int progress = pollRouteProgress(context.getMission(), session, context.getUav());
        // The returned value is the numerator over 100. A reported progress of 42 gives invoke(42,
        // 100), and a finished idle route gives invoke(100, 100).
        progress11.invoke(progress, 100);
    }

    public final int pollRouteProgress(Mission2 mission, Session session, Uav uav) throws MissionException {
        // Assigned only on the two branches that do not throw: heartbeat 0 with status 1, and
        // heartbeat 1.
        int i;
        try {
            XapRequest<NavCreate3DRouteProgress> request =
                    Commands.INSTANCE.getNav().getRouteCreateProgress();
            ResponseFrame frame = IotCommands.INSTANCE.send("NAV", request);
            Result2<NavCreate3DRouteProgress> result = session.request(new CommandRequest<>(frame))
                    .timeout(1000L)
                    .awaitReply(true)
                    .retries(5)
                    .target(uav.getLicense())
                    .execute();
            if (!result.isSuccess()) {
                throw new MissionException(90001, StringResProvider.INSTANCE.getString(StringResources.operation_dsm_status_fail) + "(" + result.getCode() + ")");
            }
            NavCreate3DRouteProgress payload = result.getData();
            // A null payload fails with code 90002 here, because every later branch reads fields
            // of the payload.
            if (payload == null) {
                throw new MissionException(90002, StringResProvider.INSTANCE.getString(StringResources.operation_dsm_status_fail));
            }
            // heartbeat: 0 idle, 1 creating, 2 error
            switch (payload.getHeartbeat()) {
                // With heartbeat 0 (idle), only status 1 counts as a finished route and yields
                // 100. Any other status throws 90005 with the operation_build_dsm_map_first
                // message.
                case 0:
                    if (payload.getStatus() == 1) {
                        i = 100;
                    } else {
                        throw new MissionException(90005, StringResProvider.INSTANCE.getString(StringResources.operation_build_dsm_map_first));
                    }
                    break;
                case 1:
                    // While creating, the aircraft's progress figure is returned as reported, with
                    // no clamping to the range 0 to 100.
                    i = payload.getProgress();
                    break;
                case 2:
                    // In the error state, error 1 and error 2 each select their own message with
                    // the status appended. Any other error uses the route failure message with the
                    // error number appended; for example, error 7 appends 7. All three cases use
                    // code 90005.
                    switch (payload.getError()) {
                        case 1:
                            throw new MissionException(90005, StringResProvider.INSTANCE.getString(StringResources.operation_dsm_map_has_empty) + payload.getStatus());
                        case 2:
                            throw new MissionException(90005, StringResProvider.INSTANCE.getString(StringResources.operation_move_device) + payload.getStatus());
                        default:
                            throw new MissionException(90005, StringResProvider.INSTANCE.getString(StringResources.operation_build_dsm_route_fail) + payload.getError());
                    }
                // An unrecognised heartbeat such as 5 also gives 90005, with the heartbeat value
                // appended to the status error message.
                default:
                    throw new MissionException(90005, StringResProvider.INSTANCE.getString(StringResources.operation_dsm_status_error) + payload.getHeartbeat());
            }
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            // Timeouts become 90003, MissionExceptions thrown above are rethrown as they are, and
            // any other exception becomes 90004.
            if (e instanceof CommandTimeoutException)
                throw new MissionException(90003, StringResProvider.INSTANCE.getString(StringResources.operation_dsm_status_timeout));
            if (e instanceof MissionException) throw e;
            throw new MissionException(90004, StringResProvider.INSTANCE.getString(StringResources.operation_dsm_status_fail));
        }
    }
}
