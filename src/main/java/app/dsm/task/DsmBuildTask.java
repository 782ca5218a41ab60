/*
 * Deploy step that polls the connected UAV over the session for the progress of a 3D route build.
 * It forwards each percentage to the progress callback until the value reaches 100, the task is
 * cancelled, or too many polls pass. pollBuildProgress sends one NAV progress request and maps the
 * reply's heartbeat, status and error fields either to a percentage or to a MissionException with
 * a code from 90001 to 90006. Transport errors are translated in its catch block, so they reach
 * execute2 as MissionException.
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
import f.n.j.transport.Result2;
import f.n.j.transport.ResponseFrame;
import f.n.j.transport.Session;
import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException;
import com.ralranix.session.exception.CommandTimeoutException;
import com.ralranix.session.protocol.nav.model.NavCreate3DRouteProgress;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DsmBuildTask extends MissionTask {
    public final DeployContext deployContext;
    public final Function2<Integer, Integer, Unit> onProgress;

    @Override
    public void execute2() throws MissionException, InterruptedException {
        // Counts polls. An unfinished poll is followed by a 1000 ms wait before the next one.
        int attempts = 0;
        // A missing or disconnected session fails with 10902 before any command is sent.
        Session session = ServiceRegistry.INSTANCE.getSessionManager().getSession();
        if (session == null || !session.isConnected()) {
            throw new MissionException(10902, StringResProvider.INSTANCE.getString(StringResources.operation_session_error));
        }

        Mission2 mission = this.deployContext.getMission();
        Uav uav = this.deployContext.getUav();
        int percent;
        // Poll the route build progress until done or cancelled
        do {
            percent = this.pollBuildProgress(mission, session, uav);
            // Progress is reported before the limit check, so the caller sees the last percentage
            // even on the poll that throws.
            this.onProgress.invoke(percent, 100);
            // The check runs after the poll and the progress report. Attempts 0 to 10 pass, so the
            // twelfth poll throws 90003 unless it reports 100.
            if (attempts > 10 && percent < 100) {
                throw new MissionException(90003, StringResProvider.INSTANCE.getString(StringResources.operation_build_route_more_slow));
            }

            // After a cancel the loop ends quietly once the current poll and its wait are over, and
            // no exception is thrown.
            ++attempts;
            if (percent < 100) {
                // An interrupt during this wait propagates out of execute2 as
                // InterruptedException.
                Thread.sleep(1000L);
            }
        } while (!this.isCancelled() && percent < 100);


    }

    /**
     * Returns 100 when heartbeat is 0 and status is 1, or the device's own progress when heartbeat
     * is 1; every other reply throws.
     */
    public final int pollBuildProgress(Mission2 missionPlan, Session session, Uav uav) throws MissionException {
        try {
            XapRequest<NavCreate3DRouteProgress> progressReq = Commands.INSTANCE.getNav().getRouteCreateProgress();
            ResponseFrame cmd = IotCommands.INSTANCE.send("NAV", progressReq);

            // Each poll is configured with a 1000 ms timeout and 5 retries and is addressed by the
            // UAV's license.
            Result2<NavCreate3DRouteProgress> result = (session.request(new CommandRequest<>(cmd))
                    .timeout(1000L)
                    .awaitReply(true)
                    .retries(5)
                    .target(uav.getLicense())
                    .execute()
                   );

            // A failed result carries its code in parentheses, so code 7 gives the fail message
            // followed by (7).
            if (!result.isSuccess()) {
                throw new MissionException(90001,
                        StringResProvider.INSTANCE.getString(StringResources.operation_build_dsm_route_fail)
                            + "(" + result.getCode() + ")");
            }

            NavCreate3DRouteProgress routeProgress = result.getData();
            NavCreate3DRouteProgress buildProgress;
            // A successful reply without data is treated as failure 90002.
            if (routeProgress != null) {
                buildProgress = routeProgress;
            } else {
                throw new MissionException(90002, StringResProvider.INSTANCE.getString(StringResources.operation_build_dsm_route_fail));
            }

            switch (buildProgress.getHeartbeat()) {
                case 0:
                    // Heartbeat 0 counts as finished only with status 1; any other status throws
                    // 90005 with the build-map-first message.
                    if (buildProgress.getStatus() != 1) {
                        throw new MissionException(90005, StringResProvider.INSTANCE.getString(StringResources.operation_build_dsm_map_first));
                    }
                    return 100;

                case 1: // running
                    // The device value is passed through unchanged; any value of 100 or more ends
                    // the loop in execute2.
                    return buildProgress.getProgress();

                case 2:// error
                    // Every inner case throws, so case 2 never falls through to the outer default.
                    switch (buildProgress.getError()) {
                        case 1:
                            throw new MissionException(90006, StringResProvider.INSTANCE.getString(StringResources.operation_dsm_map_has_empty) + buildProgress.getStatus());
                        case 2:
                            // The mission config is marked dirty before the throw, and the flag
                            // stays set after the failure.
                            missionPlan.getConfig().setDirty(true);
                            String message = StringResProvider.INSTANCE.getString(StringResources.operation_move_device) + buildProgress.getStatus();
                            throw new MissionException(90005, message);

                        default:
                            throw new MissionException(90005, StringResProvider.INSTANCE.getString(StringResources.operation_build_dsm_route_fail) + buildProgress.getError());

                    }

                default:
                    // The unknown heartbeat value is appended to the message, e.g. heartbeat 3
                    // gives the route-error text followed by 3.
                    throw new MissionException(90005, StringResProvider.INSTANCE.getString(StringResources.operation_build_dsm_route_error) + buildProgress.getHeartbeat());
            }
        } catch (Exception e) {
            // MissionExceptions thrown above also land here, are printed, and are rethrown
            // unchanged. The timeout check comes first, so a CommandTimeoutException becomes 90003
            // and anything else becomes 90004.
            e.printStackTrace();
            if (e instanceof CommandTimeoutException) {
                throw new MissionException(90003, StringResProvider.INSTANCE.getString(StringResources.operation_build_dsm_route_timeout));
            }
            if (e instanceof MissionException) {
                throw e;
            }
            throw new MissionException(90004, StringResProvider.INSTANCE.getString(StringResources.operation_build_dsm_route_fail));
        }
    }

    @SuppressWarnings("unchecked")
    public DsmBuildTask(DeployContext deployContext, Function2<? super Integer, ? super Integer, Unit> progress) {
        super(progress);
        this.deployContext = deployContext;
        this.onProgress = (Function2<Integer, Integer, Unit>) progress;
    }
}
