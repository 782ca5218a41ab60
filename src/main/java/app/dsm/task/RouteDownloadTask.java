/*
 * Deploy step that copies the 3D route built on the UAV into the mission. execute2 checks the
 * session, asks for the total waypoint count, reports 1 of 100, and pages the waypoints in with
 * fetchWayPoints, which reports its own percentages. applyRoute then replaces the nav points of
 * both the mission and the UAV's current route. Each fetch turns failed replies, missing data,
 * timeouts and other errors into MissionException codes 90001 to 90004.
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
import com.ralranix.session.protocol.nav.model.Nav3DRoute;
import com.ralranix.session.protocol.nav.model.Nav3DRouteInfo;
import com.ralranix.session.protocol.nav.model.Nav3DRouteWayPointsParam;
import com.ralranix.session.protocol.nav.model.Nav3DWayPoint;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

public final class RouteDownloadTask extends MissionTask {
    public final DeployContext deployContext;
    public final Function2<Integer, Integer, Unit> onProgress;

    @Override
    public void execute2() throws MissionException {
        Session session = ServiceRegistry.INSTANCE.getSessionManager().getSession();
        if (session == null || !session.isConnected()) {
            throw new MissionException(10902, StringResProvider.INSTANCE.getString(StringResources.operation_session_error));
        }

        Mission2 mission = this.deployContext.getMission();
        Uav uav = this.deployContext.getUav();
        // The count is fetched first because fetchWayPoints uses it both as a stop condition and
        // as the divisor for progress.
        long route_count = this.fetchRouteCount(session, uav);
        // 1 of 100 marks the count step before any waypoint page arrives.
        this.onProgress.invoke(1, 100);
        List<Nav3DWayPoint> list = this.fetchWayPoints(session, route_count, uav, this.onProgress);
        this.applyRoute(list, mission, uav);
    }

    /**
     * Returns the count from a single NAV route-info request sent with 5 retries; a failed reply
     * gives 90001 and a missing body gives 90002.
     */
    public final long fetchRouteCount(Session session, Uav uav) throws MissionException {
        try {
            XapRequest<Nav3DRouteInfo> nav3DRouteInfoReq = Commands.INSTANCE.getNav().getRouteInfo();
            ResponseFrame frame = IotCommands.INSTANCE.send("NAV", nav3DRouteInfoReq);

            Result2<Nav3DRouteInfo> pointCountResult = (session.request(new CommandRequest<>(frame))
                    .timeout(1000L)
                    .awaitReply(true)
                    .retries(5)
                    .target(uav.getLicense())
                    .execute()
                   );

            if (!pointCountResult.isSuccess()) {
                throw new MissionException(90001,
                        StringResProvider.INSTANCE.getString(StringResources.operation_get_route_point_info_fail) + "(" + pointCountResult.getCode() + ")");
            }

            Nav3DRouteInfo countInfo = pointCountResult.getData();
            Nav3DRouteInfo routeInfo;
            if (countInfo != null) {
                routeInfo = countInfo;
            } else {
                throw new MissionException(90002, StringResProvider.INSTANCE.getString(StringResources.operation_get_route_point_info_fail));
            }


            return routeInfo.getCount();
        } catch (Exception e) {
            e.printStackTrace();

            // Timeouts become 90003, and MissionExceptions from the checks above pass through
            // unchanged.
            if (e instanceof CommandTimeoutException) {
                throw new MissionException(90003, StringResProvider.INSTANCE.getString(StringResources.operation_get_route_point_info_timeout));
            } else if (e instanceof MissionException) {
                throw e;
            } else {
                throw new MissionException(90004, StringResProvider.INSTANCE.getString(StringResources.operation_get_route_point_info_fail));
            }
        }
    }

    /**
     * Requests pages of up to 70 waypoints, appends each page in order, and reports the running
     * percentage of count after every page.
     */
    public final List<Nav3DWayPoint> fetchWayPoints(Session session,
                                               long count,
                                               Uav uav,
                                               Function2<? super Integer, ? super Integer, Unit> progress) throws MissionException {
        List wayPoints = new ArrayList();
        // index is a page number: it rises by one per reply, not by the number of waypoints
        // received.
        int index = 0;
        try {
            while (true) {
                Nav3DRouteWayPointsParam point_param = new Nav3DRouteWayPointsParam();
                point_param.setCount(70);
                point_param.setIndex(index);
                String pageLog = "get3DRouteWayPoints: index = " + index + " , sum = " + wayPoints.size();
                XapRequest<Nav3DRoute> routeReq = Commands.INSTANCE.getNav().getRouteWaypoints(point_param);
                ResponseFrame frame = IotCommands.INSTANCE.send("NAV", routeReq);

                // Each page gets 3 retries, fewer than the 5 used for the count request.
                Result2<Nav3DRoute> routeResult = (session.request(new CommandRequest<>(frame))
                        .timeout(1000L)
                        .awaitReply(true)
                        .retries(3)
                        .target(uav.getLicense())
                        .execute()
                       );

                if (!routeResult.isSuccess()) {
                    throw new MissionException(90001,
                            StringResProvider.INSTANCE.getString(StringResources.operation_get_route_point_fail) + "(" + routeResult.getCode() + ")");
                }
                Nav3DRoute routes = routeResult.getData();
                // A reply with no data ends the loop and reaches the 90002 throw below, even if
                // earlier pages arrived.
                if (routes == null) break;
                wayPoints.addAll(routes.getWaypoints());
                index++;
                // Example with count 150: pages of 70, 70 and 10 report 46, 93 and 100. With count
                // 0 this division throws ArithmeticException, which the catch turns into 90004.
                int p = (int) (wayPoints.size()*100/count);
                progress.invoke(p,100);
                // Stops on a short page, judged by the reply's count field rather than the list
                // length, or once at least count waypoints are held. The list can exceed count;
                // for example, count 100 returns 140 points after two full pages.
                if (routes.getCount()<point_param.getCount()||  wayPoints.size()>=count) {
                    String log = "get3DRouteWayPoints: size = " + wayPoints.size();
                    return wayPoints;
                }
            }

            throw new MissionException(90002, StringResProvider.INSTANCE.getString(StringResources.operation_get_route_point_fail));
        } catch (Exception e) {
            // The 90002 from the loop exit is caught here and rethrown as is; a timeout becomes
            // 90003 and any other exception becomes 90004.
            e.printStackTrace();
            if (e instanceof CommandTimeoutException) {
                throw new MissionException(90003, StringResProvider.INSTANCE.getString(StringResources.operation_get_route_point_timeout));
            }
            if (e instanceof MissionException) {
                throw e;
            }
            throw new MissionException(90004, StringResProvider.INSTANCE.getString(StringResources.operation_get_route_point_fail));
        }
    }

    /**
     * Replaces the mission's nav points with list, then does the same for the UAV's current route
     * when that route and its point list exist. A missing route or list is skipped without error.
     */
    public final void applyRoute(List<Nav3DWayPoint> list, Mission2 mission, Uav uav) {
        mission.getNavPoints().clear();
        mission.getNavPoints().addAll(list);
        Mission2 routes = uav.getMissionStatus().getRoute();
        if (routes != null) {
            List<Nav3DWayPoint> points = routes.getNavPoints();
            if (points != null) {
                points.clear();
            }
        }

        routes = uav.getMissionStatus().getRoute();
        if (routes != null) {
            List<Nav3DWayPoint> col = routes.getNavPoints();
            if (col != null) {
                col.addAll(list);
            }
        }
    }


    @SuppressWarnings("unchecked")
    public RouteDownloadTask(DeployContext deployContext, Function2<? super Integer, ? super Integer, Unit> progress) {
        super(progress);
        this.deployContext = deployContext;
        this.onProgress = (Function2<Integer, Integer, Unit>) progress;
    }
}
