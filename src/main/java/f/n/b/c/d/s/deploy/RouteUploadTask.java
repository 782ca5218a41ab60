/*
 * Sends the mission's boundary route to the UAV as a single TPS enterTps command. execute2
 * requires a connected session, calls uploadRoute, and reports progress (1, 1) only after that
 * method returns. uploadRoute fills a TpsEntryOption with mode settings and with height and speed
 * from the boundary config. It then builds the start, inner and end waypoints from the same
 * boundary config. The reply must be a success with status 1. Otherwise a MissionException from
 * 20101 to 20103 is thrown.
 */
package f.n.b.c.d.s.deploy;

import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException;
import com.ralranix.session.protocol.tps.model.TpsEntryOption;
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

//航线上传
public final class RouteUploadTask implements DeployTask {

    public final DeployContext deployContext;
    public final Function2<Integer,Integer,Unit> progress;

    public RouteUploadTask(final DeployContext deployContext,
                           final Function2<? super Integer, ? super Integer, Unit> progress) {
        Intrinsics.checkNotNullParameter(deployContext,"deployContext");
        Intrinsics.checkNotNullParameter(progress,"progress");
        this.deployContext = deployContext;
        // Unchecked cast that only narrows the wildcard types so invoke takes Integer arguments.
        this.progress = (Function2<Integer, Integer, Unit>) progress;
    }


    @Override
    public void execute2() throws MissionException {
        Session session = ServiceRegistry.INSTANCE.getSessionManager().getSession();
        if (session == null || !session.isConnected()) {
            throw new MissionException(10902,
                    StringResProvider.INSTANCE.getString(StringResources.operation_session_error));
        }
        uploadRoute(deployContext.getMission() ,session, deployContext.getUav());
        progress.invoke(1,1);
    }


    //航线上传
    public final void uploadRoute(Mission2 mission, Session session, Uav uav) throws MissionException {

        TpsEntryOption option = new TpsEntryOption();
        // Mode and mode options are set to 1 before the waypoints are built. GoHomeParamTask sets
        // the same values after building its waypoints.
        option.setMode(1);
        option.setModeOptions(1);
        Mission2.PlanConfig config = mission.getConfig();

        Mission2.PlanConfig.Boundary boundaryConfig = config.getBoundary();
        // Uses the same scaling as the go-home upload: a step size of 2.5 gives 2500, and a margin
        // size of 0.5 gives 500, truncated toward zero.
        option.setHeight((int) (boundaryConfig.getStepSize() * 1000));
        option.setSpeed((long)(1000 * boundaryConfig.getMarginSize()));
        option.getOptions()[0] = (byte) 0x01;

        int oaMode = 1;
        if (!config.isGrid()) {
            oaMode = 0;
        }
        int passCount = boundaryConfig.getPassCount();
        int heightSource;
        int pointStep = config.getPointStep();
        boolean pointStepMatches = (pointStep == 0 || (pointStep != 1 && pointStep != 2)) ? false : true;
        // altitude reference: 3 when closed, otherwise 1 for point steps 1 and 2, else 2
        if (!config.isClosed()) {
            heightSource = pointStepMatches ? 1 : 2;
        } else {
            heightSource = 3;
        }

        // In this builder every field except index, flag and coordinates is fixed for all points:
        // segment 1, speed from margin size, height and terrain height from step size, and
        // heightSource for every point.
        TpsWayPointBuilder pointBuilder = new TpsWayPointBuilder()
                .setSegment(1)
                .setFlag(4)
                .setSpeed(boundaryConfig.getMarginSize())
                .setHeight(boundaryConfig.getStepSize())
                .setHeightTerrain(boundaryConfig.getStepSize())
                .setHeadingType(1)
                .setHeightSource(heightSource)
                .setHeightBehavior(1)
                .setHeightType(passCount)
                .setOaMode(oaMode)
                .setHoldBehavior(0)
                .setHoldTime(0);

         //起始点
        LatLngAlt startPoint = boundaryConfig.getStartPoint();
        // The start point is index 0 with the ordinary flag 4. Here it is the end point that gets
        // flag 16, the reverse of the go-home upload.
        TpsMissionWayPoint  wayPoint = pointBuilder.setIndex(0L)
                .setFlag(4)
                .setLatitude(startPoint.getLatitude())
                .setLongitude(startPoint.getLongitude())
                .setAltitude(startPoint.getAltitude())
                .toTpsWayPoint();
        option.getWayPoints().add(wayPoint);

        //中间点
        long index = 1;
        // Inner points take indices 1 to n in the order the boundary config returns them.
        for (LatLngAlt latLngAlt : boundaryConfig.getInnerPoints()) {
             wayPoint = pointBuilder.setIndex(index)
                    .setFlag(4)
                    .setLatitude(latLngAlt.getLatitude())
                    .setLongitude(latLngAlt.getLongitude())
                    .setAltitude(latLngAlt.getAltitude())
                    .toTpsWayPoint();
            option.getWayPoints().add(wayPoint);
            index++;
        }
        //结束点
        LatLngAlt endPoint = boundaryConfig.getEndPoint();
         // The end point takes the index left by the loop, which is n + 1. With no inner points it
         // is 1, so the route has at least two points.
         wayPoint = pointBuilder.setIndex(index)
                .setFlag(16)
                .setLatitude(endPoint.getLatitude())
                .setLongitude(endPoint.getLongitude())
                .setAltitude(endPoint.getAltitude())
                .toTpsWayPoint();
        option.getWayPoints().add(wayPoint);

        // Start plus inner plus end, so the size is the number of inner points plus 2.
        option.setWayPointSize(option.getWayPoints().size());

        try {
            XapRequest<TpsMissionControlResult> xapRequest  = Commands.INSTANCE.getTps().enterTps(option);
            ResponseFrame frame = IotCommands.INSTANCE.send("TPS", xapRequest);
            // The timeout here is 1500, while the other tasks use 1000. The retry and target
            // settings match theirs.
            Result2 result = session.request(new CommandRequest<>(frame))
                    .timeout(1500L).retry(5).waitResponse(true).target(uav.getLicense()).execute();

            // A session-level failure becomes 20101, with the result code in parentheses.
            if (!result.isSuccess()) {
                throw new MissionException(20101,
                        StringResProvider.INSTANCE.getString(StringResources.operation_entering_route_set_fail)
                                +"("+result.getCode()+")");
            }
            TpsMissionControlResult data = (TpsMissionControlResult) result.getData();
            // Missing data or a status other than 1 becomes 20102. Unlike the other tasks, the
            // status is not appended.
            if (data == null || data.getStatus() != 1){
                throw new MissionException(20102,
                        StringResProvider.INSTANCE.getString(StringResources.operation_entering_route_set_fail));
            }

        }catch (Exception e){
            e.printStackTrace();
            // Errors from the checks above are passed on unchanged. There is no timeout branch, so
            // a timeout falls through to 20103 like any other error.
            if(e instanceof MissionException){
                throw e;
            }
            throw new MissionException(20103,
                    StringResProvider.INSTANCE.getString(StringResources.operation_entering_route_set_fail));
        }
    }
}
