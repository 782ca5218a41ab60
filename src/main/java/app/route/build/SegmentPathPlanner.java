/*
 * Replans the unfinished part of a UAV's current route by asking a route planning service for new
 * paths. planMission deep-copies the route from the vehicle's mission status. buildResumeMission
 * then cuts that copy at the point reached so far, fetchSegmentPath sends the remaining lines with
 * the land's bounds and obstacles and stores the returned lines, and attachFlightPoints flattens
 * them into waypoints after the already-flown prefix. A second request, optimizeObstacleRoute,
 * finds an obstacle-avoiding path from the configured end point to the first new waypoint, and
 * that path becomes the boundary and corridor outlines. The steps pass state to each other only
 * through the copied Mission2 object, so they must run in this order, and both service calls are
 * synchronous.
 */
package app.route.build;

import com.google.gson.Gson;
import com.ralranix.agri.v4.operation.device.api.exception.ApiException;
import com.ralranix.agri.v4.operation.mission.api.model.OptimizePathBean;
import com.ralranix.agri.v4.operation.mission.api.model.OptimizePathParamBean;
import com.ralranix.agri.v4.operation.mission.api.model.RouteApiResult;
import com.ralranix.agri.v4.operation.mission.api.model.SegmentPathParamV3Bean;
import com.ralranix.agri.v4.operation.mission.api.model.SegmentPathResultBeanV3;
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException;
import com.ralranix.http.exception.HttpException;
import com.ralranix.operation.land.model.Land;
import com.ralranix.support.basecompat.exception.XAException;
import com.ralranix.support.geo.LatLng;
import com.ralranix.support.geo.LatLngAlt;

import app.resource.StringResources;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.Uav;
import app.core.GsonHolder;
import app.net.api3.ResponseUnwrapper;
import app.mission.path.Mission2;
import app.telemetry.vehicle.MissionProgress;
import spray.mission.model.ReferenceLine;
import spray.mission.model.ReferencePoint;
import app.util.RouteDistance;
import land.plan.PlanState;
import land.plan.Waypoint;
import app.net.api.ApiClients;
import app.net.api.RoutePlanApi;
import app.operation.geometry.StringResProvider;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;


import retrofit2.Call;
import retrofit2.Response;

/**
 * Instances keep only the vehicle and the name of the mission last planned; planMission overwrites
 * missionId on every run, and buildSegmentRequest copies it into the request tag.
 */
public final class SegmentPathPlanner {
    public final Uav uav;
    /**
     * Holds the value set in the constructor until planMission assigns the copied mission's name.
     */
    public String missionId;

    public SegmentPathPlanner(Uav uav) {
        this.uav = uav;
        this.missionId = "";
    }

    /**
     * Returns a replanned copy: every edit below goes to the copied mission, and the route held in
     * the vehicle's status is only read for serialization.
     */
    public final Mission2 planMission() {
        try {
            MissionProgress missionStatus = this.uav.getMissionStatus();
            Mission2 route = missionStatus.getRoute();
            // A status without a route cannot be resumed; the MissionException raised here reaches
            // the outer catch and is rethrown unchanged.
            if (route == null) {
                throw new MissionException(80101, StringResProvider.INSTANCE.getString(StringResources.operation_mission_status_error));
            }
            Gson gson = GsonHolder.instance.getGson();
            // Serializing to JSON and parsing back builds a separate object graph, so in-place
            // edits such as buildResumeMission retagging reference points stay out of the status
            // route.
            Mission2 mission = gson.fromJson(gson.toJson(route), Mission2.class);
            this.missionId = mission.getName();
            // Only the first land is used; an empty lands list throws here.
            Land land = (Land) mission.getLands().get(0);
            Mission2.PlanConfig config = mission.getConfig();
            // Order matters: buildResumeMission sets waypoints, obstacles and startTime;
            // fetchSegmentPath reads the waypoints and writes markers; attachFlightPoints reads
            // obstacles and markers to build areas, which the distance sum below needs.
            buildResumeMission(mission);
            fetchSegmentPath(this.uav, land, mission);
            attachFlightPoints(mission, config);
            mission.setEndTime(1L);
            double totalDistance = RouteDistance.INSTANCE.totalDistance(mission.getAreas());
            // areaSize is the configured speed times the summed distance of all areas, flown
            // prefix included; for example, speed 5 and a length of 200 gives 1000.
            double areaSize = config.getSpeed() * totalDistance;
            config.getSpray().put("area_size", areaSize);
            config.getSpray().put("route_length", totalDistance);
            config.getSpray().put("land_area_size", land.getBoundsAreaSize());
            // Failures in the obstacle-avoidance step are printed and swallowed, so the mission is
            // still returned, with boundary and corridor left as they came from the copied route.
            try {
                // startTime always equals the size of the flown prefix that sits at the front of
                // areas, so this picks the first waypoint of the new plan; a prefix of 12 entries
                // puts it at areas[12].
                Waypoint waypoint = mission.getAreas().get((int) mission.getStartTime());
                // An empty path, from a land with no bounds or a reply under two points, leaves
                // both outlines set to empty lists.
                List<LatLng> optimizeObstacleRoute = optimizeObstacleRoute(mission, new LatLng(config.getEndPoint()), new LatLng(waypoint.getLongitude(), waypoint.getLatitude()));
                Mission2.PlanConfig.Boundary boundary = config.getBoundary();
                // Each path point becomes a LatLngAlt with only latitude and longitude set.
                List boundaryPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(optimizeObstacleRoute, 10));
                Iterator it = optimizeObstacleRoute.iterator();
                while (it.hasNext()) {
                    LatLng latLng = (LatLng) it.next();
                    LatLngAlt boundaryPoint = new LatLngAlt();
                    boundaryPoint.setLatitude(latLng.getLatitude());
                    boundaryPoint.setLongitude(latLng.getLongitude());
                    boundaryPoints.add(boundaryPoint);
                }
                boundary.setOuterPoints(CollectionsKt.toList(boundaryPoints));
                // The corridor gets its own LatLngAlt objects built from the same path, so the two
                // outlines share no point instances.
                Mission2.PlanConfig.Corridor corridor = config.getCorridor();
                List corridorPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(optimizeObstacleRoute, 10));
                Iterator corridorIt = optimizeObstacleRoute.iterator();
                while (corridorIt.hasNext()) {
                    LatLng corridorLatLng = (LatLng) corridorIt.next();
                    LatLngAlt corridorPoint = new LatLngAlt();
                    corridorPoint.setLatitude(corridorLatLng.getLatitude());
                    corridorPoint.setLongitude(corridorLatLng.getLongitude());
                    corridorPoints.add(corridorPoint);
                }
                corridor.setOuterPoints(CollectionsKt.toList(corridorPoints));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mission;
        } catch (Throwable t) {
            // Checked exceptions from the network calls leave through here unchecked, since
            // planMission declares none.
            throw sneakyThrow(t);
        }
    }

    /**
     * The device must be a Uav; any other profile, null included, fails with XAException. Call it
     * after missionId is set, because the tag includes it.
     */
    public final SegmentPathParamV3Bean buildSegmentRequest(DeviceProfile deviceProfile, Land land, Mission2 mission) throws XAException {
        if ((deviceProfile instanceof Uav)) {
            SegmentPathParamV3Bean segmentPathParamV3Bean = new SegmentPathParamV3Bean();
            StringBuilder sb = new StringBuilder();
            // The tag holds two lines, for example "missionId=M1" and then "landId=42".
            sb.append("missionId=" + this.missionId + '\n');
            sb.append("landId=" + land.getId());
            segmentPathParamV3Bean.setTag(sb.toString());
            Mission2.PlanConfig config = mission.getConfig();
            // The recovery flag is always set, and cornerRadius and overlap feed the bounds and
            // obstacle safe distances in the same way as in optimizeObstacleRoute, so both
            // requests use matching margins.
            segmentPathParamV3Bean.set_recovery(true);
            segmentPathParamV3Bean.setBounds_safe_distance(config.getCornerRadius());
            segmentPathParamV3Bean.setObstacle_safe_distance(config.getOverlap());
            // The configured end point is the only safe point sent.
            LatLngAlt endPoint = config.getEndPoint();
            SegmentPathParamV3Bean.Point point = new SegmentPathParamV3Bean.Point();
            point.setLat(endPoint.getLatitude());
            point.setLng(endPoint.getLongitude());
            segmentPathParamV3Bean.getSafe_point().add(point);
            // Every bound of the land is sent as its own polygon, while optimizeObstacleRoute
            // sends only the first.
            Iterator boundIt = land.getBounds().iterator();
            while (boundIt.hasNext()) {
                SegmentPathParamV3Bean.Polygon polygon = new SegmentPathParamV3Bean.Polygon();
                Iterator pointIt = ((Land.Bound) boundIt.next()).getPoints().iterator();
                while (pointIt.hasNext()) {
                    Land.Point landPoint = (Land.Point) pointIt.next();
                    SegmentPathParamV3Bean.Point requestPoint = new SegmentPathParamV3Bean.Point();
                    requestPoint.setLat(landPoint.getLat());
                    requestPoint.setLng(landPoint.getLng());
                    polygon.getPoints().add(requestPoint);
                }
                segmentPathParamV3Bean.getBounds().add(polygon);
            }
            Iterator obstacleIt = land.getObstacles().iterator();
            while (obstacleIt.hasNext()) {
                SegmentPathParamV3Bean.Polygon polygon = new SegmentPathParamV3Bean.Polygon();
                Iterator pointIt = ((Land.Obstacle) obstacleIt.next()).getPoints().iterator();
                while (pointIt.hasNext()) {
                    Land.Point landPoint = (Land.Point) pointIt.next();
                    SegmentPathParamV3Bean.Point requestPoint = new SegmentPathParamV3Bean.Point();
                    requestPoint.setLat(landPoint.getLat());
                    requestPoint.setLng(landPoint.getLng());
                    polygon.getPoints().add(requestPoint);
                }
                segmentPathParamV3Bean.getObstacles().add(polygon);
            }
            // Only the lines left by buildResumeMission are sent, and each air line's index is its
            // position in that list, not the line's own index; after a resume, the first line sent
            // is 0 even if it was the fourth marker.
            final List<ReferenceLine> waypoints = mission.getWaypoints();
            int i = 0;
            int size = waypoints.size();
            if (size > 0) {
                while (true) {
                    int i2 = i + 1;
                    ReferenceLine referenceLine = waypoints.get(i);
                    SegmentPathParamV3Bean.AirLine airLine = new SegmentPathParamV3Bean.AirLine();
                    airLine.setIndex(i);
                    List<ReferencePoint> points = referenceLine.getPoints();
                    ArrayList airLinePoints = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) points, 10));
                    for (ReferencePoint referencePoint : points) {
                        SegmentPathParamV3Bean.AirLinePoint airLinePoint = new SegmentPathParamV3Bean.AirLinePoint();
                        // Latitude and longitude trade places here, and fetchSegmentPath maps them
                        // back the same crossed way when reading the reply, so a point that goes
                        // out and comes back keeps each coordinate in its field; both sides must
                        // change together.
                        airLinePoint.setLat(referencePoint.getLongitude());
                        airLinePoint.setLng(referencePoint.getLatitude());
                        airLinePoint.setAlt(referencePoint.getAltitude());
                        // The point index travels as the flag and the point type as the segment,
                        // and toWaypoint and buildResumeMission read these same values after the
                        // round trip.
                        airLinePoint.setFlag(referencePoint.getIndex());
                        airLinePoint.setSegment(referencePoint.getPointType());
                        airLinePoints.add(airLinePoint);
                    }
                    airLine.setSegs(CollectionsKt.toList(airLinePoints));
                    segmentPathParamV3Bean.getAir_lines().add(airLine);
                    if (i2 >= size) {
                        break;
                    }
                    i = i2;
                }
            }
            return segmentPathParamV3Bean;
        }
        throw new XAException(0, StringResProvider.INSTANCE.getString(StringResources.operation_device_status_error));
    }

    /**
     * Rebuilds areas as one flat list. The flown prefix stored in obstacles comes first; then, for
     * each marker in order, its main points followed by its secondary points. Keeping the prefix
     * first is what lets areas[startTime] land on the first new waypoint. The returned PlanState
     * is a fresh instance that carries nothing from this method.
     */
    public final PlanState attachFlightPoints(Mission2 mission, Mission2.PlanConfig planConfig) {
        List<ReferenceLine> markers = mission.getMarkers();
        List<Waypoint> obstacles = mission.getObstacles();
        ArrayList areas = new ArrayList();
        areas.addAll(obstacles);
        // activeSet stays 1 once a main point has been marked, so if the first marker has no main
        // points, the first main point of a later marker becomes the active one.
        int activeSet = 0;
        int size = markers.size();
        if (size > 0) {
            // segmentId is the marker's position in the list, which buildResumeMission later uses
            // to index markers again.
            int segmentId = 0;
            while (true) {
                int i3 = segmentId + 1;
                ReferenceLine referenceLine = markers.get(segmentId);
                Iterator<ReferencePoint> it = referenceLine.getPoints().iterator();
                // routeId restarts at 0 for each marker and counts its main points, which is the
                // position buildResumeMission uses within that marker's points list.
                int routeId = 0;
                while (it.hasNext()) {
                    ReferencePoint point = it.next();
                    int i5 = routeId + 1;
                    Waypoint waypoint = toWaypoint(point, segmentId, routeId);
                    // Only the very first point of the route is marked active.
                    if (activeSet == 0) {
                        waypoint.setActive(true);
                        activeSet = 1;
                    }
                    areas.add(waypoint);
                    routeId = i5;
                }
                // Secondary points follow the main points of the same marker; their routeId counts
                // again from 0, and they are never marked active.
                Iterator<ReferencePoint> secondaryIt = referenceLine.getSecondaryPoints().iterator();
                int secondaryRouteId = 0;
                while (secondaryIt.hasNext()) {
                    ReferencePoint secondaryPoint = secondaryIt.next();
                    int i7 = secondaryRouteId + 1;
                    areas.add(toWaypoint(secondaryPoint, segmentId, secondaryRouteId));
                    secondaryRouteId = i7;
                }
                if (i3 >= size) {
                    break;
                }
                segmentId = i3;
            }
        }
        mission.setAreas(areas);
        return new PlanState();
    }

    /**
     * Sends the request built from the mission's waypoints and replaces its markers with the
     * returned lines. execute blocks the calling thread, and transport failures come out of it as
     * IOException.
     */
    public final PlanState fetchSegmentPath(Uav uav, Land land, Mission2 mission) throws ApiException, HttpException, XAException, IOException {
        RoutePlanApi routePlanApi = ApiClients.INSTANCE.getRoutePlanApi();
        SegmentPathParamV3Bean request = buildSegmentRequest(uav, land, mission);
        Call<RouteApiResult<SegmentPathResultBeanV3>> call = routePlanApi.requestSegmentPath(request);
        // Retrofit's call timeout spans the whole call, so the request is cut off after 20 seconds
        // in total, not per connect or read step.
        call.timeout().timeout(20000L, TimeUnit.MILLISECONDS);
        Response<RouteApiResult<SegmentPathResultBeanV3>> response = call.execute();
        ResponseUnwrapper responseUnwrapper = ResponseUnwrapper.INSTANCE;
        SegmentPathResultBeanV3 notNullBody = responseUnwrapper.unwrap(response).getNotNullBody();
        ArrayList markers = new ArrayList();
        List<SegmentPathResultBeanV3.RefLine> refLines = notNullBody.getRefLines();
        Iterator<SegmentPathResultBeanV3.RefLine> it = refLines.iterator();
        while (it.hasNext()) {
            SegmentPathResultBeanV3.RefLine refLine = it.next();
            ReferenceLine referenceLine = new ReferenceLine();
            // The server's line index is kept as sent back, while the line's position in the new
            // markers list is what attachFlightPoints uses as segmentId.
            referenceLine.setIndex(refLine.getIndex());
            List<SegmentPathResultBeanV3.Point> points = refLine.getPoints();
            ArrayList referencePoints = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) points, 10));
            Iterator pointIt = points.iterator();
            while (pointIt.hasNext()) {
                SegmentPathResultBeanV3.Point point = (SegmentPathResultBeanV3.Point) pointIt.next();
                ReferencePoint referencePoint = new ReferencePoint();
                referencePoint.setIndex(point.getFlag());
                referencePoint.setPointType(point.getSegment());
                referencePoint.setLongitude(point.getLat());
                referencePoint.setLatitude(point.getLng());
                referencePoint.setAltitude(point.getAlt());
                referencePoints.add(referencePoint);
            }
            referenceLine.setPoints(CollectionsKt.toList(referencePoints));
            // Transition points become the line's secondary points, which attachFlightPoints
            // appends after the main points.
            List<SegmentPathResultBeanV3.Point> transPoints = refLine.getTransPoints();
            ArrayList secondaryPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) transPoints, 10));
            Iterator transPointIt = transPoints.iterator();
            while (transPointIt.hasNext()) {
                SegmentPathResultBeanV3.Point transPoint = (SegmentPathResultBeanV3.Point) transPointIt.next();
                ReferencePoint secondaryPoint = new ReferencePoint();
                secondaryPoint.setIndex(transPoint.getFlag());
                secondaryPoint.setPointType(transPoint.getSegment());
                secondaryPoint.setLongitude(transPoint.getLat());
                secondaryPoint.setLatitude(transPoint.getLng());
                secondaryPoint.setAltitude(transPoint.getAlt());
                secondaryPoints.add(secondaryPoint);
            }
            referenceLine.setSecondaryPoints(CollectionsKt.toList(secondaryPoints));
            markers.add(referenceLine);
        }
        // Markers are replaced as a whole; the lines from the copied route are dropped.
        mission.setMarkers(markers);
        return new PlanState();
    }

    /**
     * pointType 0 gives sequence 1, 2 gives sequence 3, and any other value gives 2. The point
     * index picks flags and lane: 1, 5 and 6 give flags 1 with lanes 1, 5 and 6; 2 gives flags 4;
     * 3 gives flags 2; 4 and any other value, such as the 7 set by buildResumeMission, give flags
     * 8. Every index other than 1, 5 and 6 gets lane 0.
     */
    public final Waypoint toWaypoint(ReferencePoint referencePoint, int segmentId, int routeId) {
        Waypoint waypoint = new Waypoint();
        int pointType = referencePoint.getPointType();
        if (pointType == 0) {
            waypoint.setSequence(1);
        } else if (pointType != 2) {
            waypoint.setSequence(2);
        } else {
            waypoint.setSequence(3);
        }
        switch (referencePoint.getIndex()) {
            case 1:
                waypoint.setFlags(1);
                waypoint.setLane(1);
                break;
            case 2:
                waypoint.setFlags(4);
                waypoint.setLane(0);
                break;
            case 3:
                waypoint.setFlags(2);
                waypoint.setLane(0);
                break;
            // case 4 shares the default body; its place before 5 and 6 has no effect, because
            // every case ends in break.
            case 4:
            default:
                waypoint.setFlags(8);
                waypoint.setLane(0);
                break;
            case 5:
                waypoint.setFlags(1);
                waypoint.setLane(5);
                break;
            case 6:
                waypoint.setFlags(1);
                waypoint.setLane(6);
                break;
        }
        waypoint.setLongitude(referencePoint.getLongitude());
        waypoint.setLatitude(referencePoint.getLatitude());
        waypoint.setAltitude(referencePoint.getAltitude());
        // These ids let buildResumeMission find this point's line and its position in that line
        // when a later resume starts here.
        waypoint.setSegmentId(segmentId);
        waypoint.setRouteId(routeId);
        return waypoint;
    }

    /**
     * Asks the service for a path from start to end that avoids the land's obstacles. Returns an
     * empty list without any request when the land has no bounds, and also when the reply has
     * fewer than two points. A transport failure throws IOException from execute, and any error
     * while unwrapping or converting the reply becomes XAException 1004.
     */
    public final List<LatLng> optimizeObstacleRoute(Mission2 mission, LatLng start, LatLng end) throws XAException, IOException {
        RoutePlanApi routePlanApi = ApiClients.INSTANCE.getRoutePlanApi();
        Land land = (Land) mission.getLands().get(0);
        Mission2.PlanConfig config = mission.getConfig();
        ArrayList path = new ArrayList();
        if (land.getBounds().isEmpty()) {
            return path;
        }
        OptimizePathParamBean optimizePathParamBean = new OptimizePathParamBean();
        optimizePathParamBean.setObstacle_safe_distance(config.getOverlap());
        optimizePathParamBean.setBounds_safe_distance(config.getCornerRadius());
        List<Land.Obstacle> obstacles = land.getObstacles();
        ArrayList obstaclePolygons = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) obstacles, 10));
        for (Land.Obstacle obstacle : obstacles) {
            OptimizePathParamBean.Polygon polygon = new OptimizePathParamBean.Polygon();
            List<Land.Point> points = obstacle.getPoints();
            ArrayList obstaclePoints = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) points, 10));
            Iterator it = points.iterator();
            while (it.hasNext()) {
                Land.Point landPoint = (Land.Point) it.next();
                OptimizePathParamBean.Point requestPoint = new OptimizePathParamBean.Point();
                requestPoint.setLat(landPoint.getLat());
                requestPoint.setLng(landPoint.getLng());
                obstaclePoints.add(requestPoint);
            }
            polygon.setPoints(CollectionsKt.toList(obstaclePoints));
            obstaclePolygons.add(polygon);
        }
        optimizePathParamBean.setObstacles(CollectionsKt.toList(obstaclePolygons));
        // Only the first bound goes into this request; later bounds are not sent.
        Land.Bound bound = land.getBounds().get(0);
        OptimizePathParamBean.Polygon boundPolygon = new OptimizePathParamBean.Polygon();
        List<Land.Point> boundLandPoints = bound.getPoints();
        ArrayList boundPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) boundLandPoints, 10));
        Iterator boundIt = boundLandPoints.iterator();
        while (boundIt.hasNext()) {
            Land.Point landPoint = (Land.Point) boundIt.next();
            OptimizePathParamBean.Point requestPoint = new OptimizePathParamBean.Point();
            requestPoint.setLat(landPoint.getLat());
            requestPoint.setLng(landPoint.getLng());
            boundPoints.add(requestPoint);
        }
        boundPolygon.setPoints(CollectionsKt.toList(boundPoints));
        optimizePathParamBean.setBounds(CollectionsKt.arrayListOf(new OptimizePathParamBean.Polygon[]{boundPolygon}));
        OptimizePathParamBean.WayPoint startPoint = new OptimizePathParamBean.WayPoint();
        startPoint.setLat(start.getLatitude());
        startPoint.setLng(start.getLongitude());
        OptimizePathParamBean.WayPoint endPoint = new OptimizePathParamBean.WayPoint();
        endPoint.setLat(end.getLatitude());
        endPoint.setLng(end.getLongitude());
        // The waypoints are sent as start, then end; the returned points are kept in the order
        // received.
        optimizePathParamBean.getWaypoints().add(startPoint);
        optimizePathParamBean.getWaypoints().add(endPoint);
        // execute sits outside the try, so its IOException propagates as is instead of becoming
        // XAException.
        Response<RouteApiResult<OptimizePathBean>> response = routePlanApi.requestBypassObstacles(optimizePathParamBean).execute();
        try {
            ResponseUnwrapper responseUnwrapper = ResponseUnwrapper.INSTANCE;
            List<OptimizePathBean.Point> resultPoints = responseUnwrapper.unwrap(response).getNotNullBody().getPoints();
            if (resultPoints.size() >= 2) {
                ArrayList pathPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) resultPoints, 10));
                Iterator resultIt = resultPoints.iterator();
                while (resultIt.hasNext()) {
                    OptimizePathBean.Point resultPoint = (OptimizePathBean.Point) resultIt.next();
                    pathPoints.add(new LatLng(resultPoint.getLat(), resultPoint.getLng()));
                }
                path.addAll(CollectionsKt.toList(pathPoints));
            }
        } catch (Exception e) {
            throw new XAException(1004, StringResProvider.INSTANCE.getString(StringResources.operation_obstacle_avoidance_calculation_failed));
        }
        return path;
    }

    /**
     * Cuts the route where the vehicle stopped. The elapsed-time stat serves as an index k into
     * areas: areas[0..k-1] become the flown prefix in obstacles, and the waypoint at k decides how
     * the rest of its line is rebuilt. startTime ends up equal to the prefix length. The returned
     * list, also stored as waypoints, holds the shortened current line if it keeps two or more
     * points, then every later marker line. A k at or past the size of areas throws.
     */
    public final ArrayList<ReferenceLine> buildResumeMission(Mission2 mission) {
        MissionProgress missionStatus = this.uav.getMissionStatus();
        mission.getConfig();
        Mission2.FlightStats stats = mission.getStats();
        List<Waypoint> areas = mission.getAreas();
        List<ReferenceLine> markers = mission.getMarkers();
        MissionProgress.SampleStats statusStats = missionStatus.getStats();
        // The long stat is truncated to int before it is used as an index.
        int elapsedTime = (int) stats.getElapsedTime();
        Waypoint waypoint = areas.get(elapsedTime);
        ArrayList<Waypoint> flownPrefix = new ArrayList<>();
        // Copies areas[0] through areas[k-1]; k of 0 gives an empty prefix.
        if (elapsedTime > 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                flownPrefix.add(areas.get(i));
                if (i2 >= elapsedTime) {
                    break;
                }
                i = i2;
            }
        }
        // Flags 1 comes only from point indices 1, 5 or 6 in toWaypoint. Here the stop position is
        // added as one more prefix entry, so startTime becomes k+1 to stay equal to the prefix
        // size: k = 7 gives 8 entries and startTime 8.
        if (waypoint.getFlags() == 1) {
            Waypoint copy = waypoint.copy();
            // Longitude takes the status stats' min value and latitude the max value; the resume
            // point below uses the same pair.
            copy.setLongitude(statusStats.getMinValue());
            copy.setLatitude(statusStats.getMaxValue());
            copy.setFlags(1);
            flownPrefix.add(copy);
            mission.setStartTime(mission.getStats().getElapsedTime() + 1L);
        } else {
            mission.setStartTime(mission.getStats().getElapsedTime());
        }
        mission.setObstacles(flownPrefix);
        int segmentId = waypoint.getSegmentId();
        // The stopped waypoint's segmentId picks the line to shorten; this line belongs to the
        // copied mission and is edited in place.
        ReferenceLine referenceLine = markers.get(segmentId);
        ArrayList<ReferencePoint> remainingPoints = new ArrayList<>();
        List<ReferencePoint> points = referenceLine.getPoints();
        if (waypoint.getFlags() == 1) {
            // The shortened line starts at a new point of type 1 and index 7 at the stop position,
            // followed by the points from routeId to the end; routeId 4 in a 10-point line gives 1
            // + 6 = 7 points.
            ReferencePoint resumePoint = new ReferencePoint();
            resumePoint.setPointType(1);
            resumePoint.setIndex(7);
            resumePoint.setLongitude(statusStats.getMinValue());
            resumePoint.setLatitude(statusStats.getMaxValue());
            remainingPoints.add(resumePoint);
            int routeId = waypoint.getRouteId();
            int size = points.size();
            if (routeId < size) {
                while (true) {
                    int i3 = routeId + 1;
                    remainingPoints.add(points.get(routeId));
                    if (i3 >= size) {
                        break;
                    }
                    routeId = i3;
                }
            }
        } else {
            int size2 = points.size();
            int matchIndex = -1;
            int routeId2 = waypoint.getRouteId();
            // Find the first remaining point whose flag is 1, 2, 5 or 6.
            if (routeId2 < size2) {
                while (true) {
                    int i6 = routeId2 + 1;
                    ReferencePoint candidate = points.get(routeId2);
                    if (candidate.getIndex() != 1 && candidate.getIndex() != 2 && candidate.getIndex() != 5 && candidate.getIndex() != 6) {
                        if (i6 >= size2) {
                            break;
                        }
                        routeId2 = i6;
                    } else {
                        matchIndex = routeId2;
                        break;
                    }
                }
            }
            // With no matching point, matchIndex stays -1 and nothing is added, so the line ends
            // up empty and is left out below.
            if (matchIndex >= 0 && matchIndex < points.size()) {
                int size3 = points.size();
                if (matchIndex < size3) {
                    int index = matchIndex;
                    while (true) {
                        int i7 = index + 1;
                        remainingPoints.add(points.get(index));
                        if (i7 >= size3) {
                            break;
                        }
                        index = i7;
                    }
                }
            }
            // The point just before the match is retagged with index 7, on the shared object, and
            // placed first. Example: routeId 3 and indices [1,3,4,4,2,4] match at 4, keep points 4
            // and 5, and put point 3 in front, 3 points in all. A match at position 0 has no lead
            // point.
            int leadIndex = matchIndex - 1;
            if (leadIndex >= 0 && leadIndex < points.size()) {
                ReferencePoint leadPoint = points.get(leadIndex);
                leadPoint.setIndex(7);
                remainingPoints.add(0, leadPoint);
            }
        }
        referenceLine.setPoints(remainingPoints);
        ArrayList<ReferenceLine> remainingLines = new ArrayList<>();
        // A line under two points is dropped; for example, a flags-1 stop whose routeId is past
        // the last point leaves only the resume point.
        if (remainingPoints.size() >= 2) {
            remainingLines.add(referenceLine);
        }
        // The loop starts at segmentId but skips it, since that line was handled above; every
        // later marker is kept unchanged.
        int size4 = markers.size();
        if (segmentId < size4) {
            int i9 = segmentId;
            while (true) {
                int i10 = i9 + 1;
                if (i9 > segmentId) {
                    remainingLines.add(markers.get(i9));
                }
                if (i10 >= size4) {
                    break;
                }
                i9 = i10;
            }
        }
        // These lines are what buildSegmentRequest sends as air lines.
        mission.setWaypoints(remainingLines);
        return remainingLines;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type lets callers write "throw sneakyThrow(t)" so the compiler
        // treats that branch as ending.
        throw (T) thrown;
    }
}
