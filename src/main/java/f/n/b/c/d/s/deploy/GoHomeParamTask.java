/*
 * Builds a go-home option from the mission's plan config and sends it to the UAV as a single TPS
 * goHome command over the current session. execute2 first requires a connected session and then
 * calls uploadGoHomeParams. That method takes the option's height and speed from the boundary
 * config. It takes its waypoints from the corridor config in a fixed order: the start point, then
 * the inner points, then the end point, with indices counting up from 0. The reply must be a
 * success carrying status 1. If sending fails, a MissionException from 30101 to 30104 is thrown. A
 * missing session gives 10902.
 */
package f.n.b.c.d.s.deploy;

import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException;
import com.ralranix.session.exception.CommandTimeoutException;
import com.ralranix.session.protocol.tps.model.TpsGoHomeOption;
import com.ralranix.session.protocol.tps.model.TpsMissionControlResult;
import com.ralranix.session.protocol.tps.model.TpsMissionWayPoint;
import com.ralranix.support.geo.LatLngAlt;

import app.resource.ServiceRegistry;
import app.resource.StringResources;
import app.device.model.Uav;
import app.mission.path.Mission2;
import app.mission.path.TpsWayPointBuilder;
import app.operation.geometry.StringResProvider;
import app.iot.session.CommandRequest;
import app.net.packet.IotCommands;
import app.xap.core.XapRequest;
import f.n.j.transport.Result2;
import f.n.j.transport.Session;
import f.n.j.transport.ResponseFrame;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

//返航参数上传
public final class GoHomeParamTask implements DeployTask {

    public final DeployContext deployContext;
    /**
     * Invoked as (1, 1) only after uploadGoHomeParams returns normally, so a failed upload reports
     * no progress.
     */
    public final Function2<Integer,Integer,Unit> progress;

    public GoHomeParamTask(final DeployContext deployContext,
                           final Function2<? super Integer, ? super Integer, Unit> progress) {
        Intrinsics.checkNotNullParameter(deployContext,"deployContext");
        Intrinsics.checkNotNullParameter(progress,"progress");
        this.deployContext = deployContext;
        // The cast is unchecked. It only narrows the wildcard types so invoke can be called with
        // Integer arguments.
        this.progress = (Function2<Integer, Integer, Unit>) progress;
    }
    @Override
    public void execute2() throws MissionException {
        Session session = ServiceRegistry.INSTANCE.getSessionManager().getSession();
        // Fails before any work is done when there is no session or it is disconnected. All four
        // tasks use the same code, 10902, for this.
        if (session == null || !session.isConnected()) {
            throw new MissionException(10902,
                    StringResProvider.INSTANCE.getString(StringResources.operation_session_error));
        }

        uploadGoHomeParams(deployContext.getMission() ,session, deployContext.getUav());
        progress.invoke(1,1);
    }



    public final void uploadGoHomeParams(Mission2 mission, Session session, Uav uav){
        try {
            TpsGoHomeOption option = new TpsGoHomeOption();
            Mission2.PlanConfig config = mission.getConfig();
            Mission2.PlanConfig.Corridor corridorConfig = config.getCorridor();
            // Height and speed are sent scaled by 1000 and truncated by the casts. A boundary step
            // size of 2.5 gives 2500, and a margin size of 0.5 gives 500. Both values come from
            // the boundary config, not the corridor.
            option.setHeight((int) (config.getBoundary().getStepSize() * 1000));
            option.setSpeed((long) (config.getBoundary().getMarginSize() * 1000));
            // Writes the first byte of the options array the option already holds. The array is
            // changed in place, not replaced.
            option.getOptions()[0] = (byte) 0x01;
            int oaMode = 1;
            if (!config.isGrid()){
                oaMode = 0;
            }
            int passCount = corridorConfig.getPassCount();

            int heightSource;
            int pointStep = config.getPointStep();
            // For an open config, point step 1 or 2 gives height source 1, and any other step,
            // such as 3, gives 2. A closed config gives 3 for every step.
            boolean pointStepMatches = pointStep != 0 && (pointStep == 1 || pointStep == 2);
            if (!config.isClosed()){
                heightSource = pointStepMatches ? 1:2;
            }else {
                heightSource = 3;
            }

            // Unlike the route upload, waypoints here use segment 3, take speed from the corridor
            // margin size (its speed), and take height and turn radius from the corridor spacing (its height).
            TpsWayPointBuilder pointBuilder = new TpsWayPointBuilder()
                    .setSegment(3)
                    .setFlag(4)
                    .setSpeed(corridorConfig.getMarginSize())
                    .setHeight(corridorConfig.getSpacing())
                    .setHeightTerrain(corridorConfig.getSpacing())
                    .setHeadingType(1)
                    .setHeightSource(heightSource)
                    .setHeightBehavior(1)
                    .setHeightType(passCount)
                    .setOaMode(oaMode)
                    .setHoldBehavior(0)
                    .setHoldTime(0);

            // altitude reference of the first point: 1 for point steps 1 and 3, else 2
            int altitudeSource= 2;
            pointStep = config.getPointStep();
            // This set (1 and 3) differs from the one behind heightSource (1 and 2): point step 2 gives
            // 2 for the start point but 1 for later points unless the config is closed.
            pointStepMatches = pointStep != 0 && (pointStep == 1 || pointStep == 3);
            if (pointStepMatches){
                altitudeSource = 1;
            }


            //起始点
            LatLngAlt startPoint = corridorConfig.getStartPoint();
            // The start point is index 0 and differs from the rest. It uses flag 16, takes its
            // height from the config's turn radius instead of the corridor spacing, and uses
            // altitudeSource as its height source.
            TpsMissionWayPoint wayPoint = pointBuilder.setIndex(0L)
                    .setFlag(16)
                    .setHeight(config.getTurnRadius())
                    .setHeightTerrain(config.getTurnRadius())
                    .setSpeed(corridorConfig.getMarginSize())
                    .setHeightSource(altitudeSource)
                    .setLatitude(startPoint.getLatitude())
                    .setLongitude(startPoint.getLongitude())
                    .setAltitude(startPoint.getAltitude())
                    .toTpsWayPoint();

            option.getWayPoints().add(wayPoint);
            //中间点
            long index = 1;
            // Each inner point sets flag, speed, height and height source again, so none of them
            // takes on the start point's values even if the builder keeps state between calls.
            // With 3 inner points, indices 1, 2 and 3 are used here.
            for (LatLngAlt latLngAlt : corridorConfig.getInnerPoints()) {
                wayPoint = pointBuilder.setIndex(index)
                        .setFlag(4)
                        .setSpeed(corridorConfig.getMarginSize())
                        .setHeight(corridorConfig.getSpacing())
                        .setHeightTerrain(corridorConfig.getSpacing())
                        .setHeightSource(heightSource)
                        .setLatitude(latLngAlt.getLatitude())
                        .setLongitude(latLngAlt.getLongitude())
                        .setAltitude(latLngAlt.getAltitude())
                        .toTpsWayPoint();
                option.getWayPoints().add(wayPoint);
                index++;
            }
            //结束点
            LatLngAlt endPoint = corridorConfig.getEndPoint();
            // The end point takes whatever index the loop left behind. That is 4 after 3 inner
            // points, or 1 when there are no inner points.
            wayPoint = pointBuilder.setIndex(index)
                    .setFlag(4)
                    .setSpeed(corridorConfig.getMarginSize())
                    .setHeight(corridorConfig.getSpacing())
                    .setHeightTerrain(corridorConfig.getSpacing())
                    .setHeightSource(heightSource)
                    .setLatitude(endPoint.getLatitude())
                    .setLongitude(endPoint.getLongitude())
                    .setAltitude(endPoint.getAltitude())
                    .toTpsWayPoint();
            option.getWayPoints().add(wayPoint);
            // The count covers start, inner and end points, so it is always the number of inner
            // points plus 2.
            option.setWayPointSize(option.getWayPoints().size());
            option.setModeOptions(1);
            option.setMode(1);

            try {

                // The option is encoded as a goHome request, wrapped as a TPS frame, and sent
                // addressed to the UAV's license, with timeout 1000 and retry 5.
                XapRequest<TpsMissionControlResult> commandPacket  = Commands.INSTANCE.getTps().goHome(option);

                ResponseFrame frame = IotCommands.INSTANCE.send("TPS", commandPacket);
                Result2 result = session.request(new CommandRequest<>(frame))
                        .timeout(1000L)
                        .waitResponse(true)
                        .retry(5)
                        .target(uav.getLicense())
                        .execute();
                // A request that fails at the session level becomes 30101. The result code is
                // appended right after the text "code".
                if (!result.isSuccess()) {
                    throw new MissionException(30101,
                            StringResProvider.INSTANCE.getString(StringResources.operation_return_param_set_fail)+"code"+ result.getCode());
                }
                TpsMissionControlResult data = (TpsMissionControlResult) result.getData();
                // A success with missing data, or with a status other than 1, becomes 30102. The
                // data is read again only to append its status, which prints as null when there is
                // none.
                if (data == null || data.getStatus() != 1) {
                    TpsMissionControlResult current = (TpsMissionControlResult) result.getData();
                    throw new MissionException(30102,
                            StringResProvider.INSTANCE.getString(StringResources.operation_return_param_set_fail)+"code"+
                                    (current == null ? null : Integer.valueOf(current.getStatus())));
                }

            }catch (Exception e){
                e.printStackTrace();
                // MissionException is checked first so that 30101 and 30102 keep their codes. Only
                // then is a timeout mapped to 30103. Every other exception from the send becomes
                // 30104.
                if (e instanceof MissionException){
                    throw e;
                }
                if (e instanceof CommandTimeoutException){
                    throw new MissionException(30103,
                            StringResProvider.INSTANCE.getString(StringResources.operation_return_param_set_timeout));
                }
                throw new MissionException(30104,
                        StringResProvider.INSTANCE.getString(StringResources.operation_return_param_set_fail));
            }
        } catch (Throwable thrown) {
            // Catches everything, including failures while the option is being built outside the
            // inner try. The exception is rethrown unchanged, which lets a checked
            // MissionException leave a method that declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts it. The
        // erased cast does nothing at run time, and the original throwable is thrown as it is.
        throw (T) thrown;
    }

}
