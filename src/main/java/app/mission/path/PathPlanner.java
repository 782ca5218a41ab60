/*
 * Turns the mission's land and options into a flight plan through the route-planning service. load
 * checks that the device is a Uav, refreshes the land buffer and clamps the start and end line
 * indices. It then calls requestPath, which sends buildPathParam's request synchronously and
 * writes the safe point, the reference lines and the waypoint records back into MissionOptions.
 * measureTaskArea then stores a task-area figure. planDetour builds entry and go-home extra points
 * between the home position and the first and last waypoints, projecting to a plane and routing
 * around buffered obstacles. Results live in the MissionOptions taken from missionContext; the
 * returned PlanState carries none of them.
 */
package app.mission.path;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;
import com.ralranix.agri.v4.operation.device.api.exception.ApiException;
import com.ralranix.agri.v4.operation.mission.api.model.CustomPathParamBean;
import com.ralranix.agri.v4.operation.mission.api.model.CustomPathResultBean;
import com.ralranix.agri.v4.operation.mission.api.model.RouteApiResult;
import com.ralranix.http.exception.HttpException;
import com.ralranix.operation.land.model.Land;
import com.ralranix.support.basecompat.exception.XAException;
import com.ralranix.support.geo.LatLng;
import com.ralranix.support.geo.LatLngAlt;
import com.ralranix.support.geo.Point;

import app.geo.GeoPoint2;
import app.geo.MercatorProjection;
import app.geo.PlanePoint;
import geo.factory.GeometryHolder;
import com.ralranix.agri.operation.R;
import app.operation.geometry.GeometryUtils;
import app.operation.geometry.StringResProvider;
import app.net.api3.ResponseUnwrapper;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.Uav;
import app.net.api.ApiClients;
import app.mission.api.MissionContext;
import app.mission.api.MissionLoader;
import land.plan.PlanItem;
import land.plan.PlanState;
import land.plan.Waypoint;
import app.modules.operation.base.core.mission.route.AvoidObstaclePathBuilder;
import spray.mission.model.EntryOptions;
import spray.mission.model.GoHomeOptions;
import spray.mission.model.MissionOptions;
import spray.mission.model.ReferenceLine;
import spray.mission.model.ReferencePoint;
import app.util.RouteDistance;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public final class PathPlanner
implements MissionLoader {
    public final MissionContext missionContext;
    /**
     * Starts empty and is only used in the request tag; nothing in this class assigns it
     * afterwards.
     */
    public String missionId;

    public PathPlanner(MissionContext missionContext) {
        this.missionContext = missionContext;
        this.missionId = "";
    }

    /**
     * Flattens each line's points, then its secondary points, into waypoints and sums their path
     * length via RouteDistance. It multiplies that length by the spray width: a 120 m total with
     * width 8 stores 960 under "total_task_area_size". The returned PlanState is new and does not
     * hold this value.
     */
    public final PlanState measureTaskArea(List<ReferenceLine> list, MissionOptions missionOptions) {
        ArrayList<Waypoint> waypoints = new ArrayList<>();
        int size = list.size();
        for (int index = 0; index < size; index++) {
            this.appendLine(waypoints, list.get(index));
        }
        double area = RouteDistance.INSTANCE.totalDistance(waypoints);
        double sprayWidth = missionOptions.getSprayWidth();
        area *= sprayWidth;
        missionOptions.getOptions().put("total_task_area_size", area);
        return new PlanState();
    }

    /**
     * Returns just start and end unless the land's first bound has at least three points and the
     * straight segment between them crosses a buffered obstacle. In that case it returns the
     * planned detour with repeated points removed.
     */
    public final List<LatLng> planDetour(LatLng start, LatLng end) {
        Land land = this.missionContext.getLand();
        MissionOptions options = (MissionOptions) this.missionContext.getMarker();
        ArrayList<LatLng> result = new ArrayList<>();
        if (land.getBounds().isEmpty()) {
            result.add(start);
            result.add(end);
            return result;
        }
        List<LatLng> boundary = new ArrayList<>();
        // Only the first bound is used here, whereas buildPathParam sends every bound.
        for (Land.Point point : land.getBounds().get(0).getPoints()) {
            boundary.add(new LatLng(point.getLat(), point.getLng()));
        }
        if (boundary.size() >= 3) {
            // Close the ring before buffering.
            boundary.add(boundary.get(0));
            // All geometry below is in plane coordinates of a Mercator projection centred on the
            // first boundary point. Results are unprojected back to LatLng through the same
            // instance.
            MercatorProjection projection = new MercatorProjection((GeoPoint2) boundary.get(0));
            // The bound safe distance is passed negated. A result that is not a Polygon leaves the
            // builder's boundary null.
            Geometry bufferGeometry = GeometryUtils.INSTANCE.buildPolygon(boundary, projection, -options.getBoundSafeDistance());
            Polygon buffer = bufferGeometry instanceof Polygon ? (Polygon) bufferGeometry : null;
            ArrayList<Polygon> obstaclePolygons = new ArrayList<>();
            Geometry obstacleUnion = null;
            for (Land.Obstacle obstacle : land.getObstacles()) {
                List<LatLng> obstaclePoints = new ArrayList<>();
                for (Land.Point point : obstacle.getPoints()) {
                    obstaclePoints.add(new LatLng(point.getLat(), point.getLng()));
                }
                if (obstaclePoints.size() >= 3) {
                    obstaclePoints.add(obstaclePoints.get(0));
                    // Each obstacle's polygon is built with the obstacle safe distance minus 0.05,
                    // while the builder itself is given the full distance.
                    Geometry geometry = GeometryUtils.INSTANCE.buildPolygon(obstaclePoints, projection, options.getObstacleSafeDistance() - 0.05);
                    // Only Polygon results go to the builder, but any non-null geometry joins
                    // obstacleUnion, which is used for the crossing test.
                    if (geometry != null && geometry instanceof Polygon) {
                        obstaclePolygons.add((Polygon) geometry);
                    }
                    if (obstacleUnion == null) {
                        obstacleUnion = geometry;
                    } else if (geometry != null) {
                        obstacleUnion = obstacleUnion.union(geometry);
                    }
                }
            }
            AvoidObstaclePathBuilder avoidObstaclePathBuilder = new AvoidObstaclePathBuilder()
                    .setObstacleOffset(options.getObstacleSafeDistance())
                    .setObstacles(obstaclePolygons)
                    .setBoundaryOffset(options.getBoundSafeDistance())
                    .setBoundary(buffer);
            List<LatLng> path = new ArrayList<>();
            PlanePoint startPoint = projection.project(start);
            PlanePoint endPoint = projection.project(end);
            Coordinate startCoordinate = new Coordinate(startPoint.getX(), startPoint.getY());
            Coordinate endCoordinate = new Coordinate(endPoint.getX(), endPoint.getY());
            LineString lineStringA = GeometryHolder.getFactory().createLineString(new Coordinate[]{startCoordinate, endCoordinate});
            // A detour is only planned when the direct line crosses an obstacle.
            if (obstacleUnion != null && obstacleUnion.intersects(lineStringA)) {
                // Each returned line string's coordinates are unprojected in order. Repeated
                // coordinates, such as a piece starting where the previous one ended, are dropped
                // by the loop below.
                for (LineString lineString : avoidObstaclePathBuilder.planRoute(lineStringA)) {
                    Coordinate[] coordinates = lineString.getCoordinates();
                    for (Coordinate coordinate : coordinates) {
                        GeoPoint2 geoPoint = projection.unproject(new Point(coordinate.x, coordinate.y));
                        path.add(new LatLng(geoPoint));
                    }
                }
            }
            // Points are compared only with the last kept point, using a 1e-8 degree tolerance on
            // both latitude and longitude.
            LatLng previous = null;
            for (LatLng latLng : path) {
                // Skip points that repeat the previous one.
                if (previous != null && Math.abs(previous.getLatitude() - latLng.getLatitude()) < 1.0E-8 && Math.abs(previous.getLongitude() - latLng.getLongitude()) < 1.0E-8) continue;
                result.add(latLng);
                previous = latLng;
            }
            // This covers both the no-crossing case, where path stays empty, and a builder that
            // returns no lines.
            if (result.isEmpty()) {
                result.add(start);
                result.add(end);
            }
            return result;
        }
        result.add(start);
        result.add(end);
        return result;
    }

    /**
     * Converts reference points to waypoints with the same sequence, flag and lane mapping as
     * toWayPoint, but without setting the segment or route ids.
     */
    public final void appendPoints(List<Waypoint> list, ReferenceLine referenceLine, List<ReferencePoint> points) {
        for (ReferencePoint referencePoint : points) {
            Waypoint waypoint = new Waypoint();
            // A pointType of 0 gives sequence 1, 2 gives sequence 3, and any other value gives
            // sequence 2.
            int segment = referencePoint.getPointType();
            if (segment != 0) {
                if (segment != 2) {
                    waypoint.setSequence(2);
                } else {
                    waypoint.setSequence(3);
                }
            } else {
                waypoint.setSequence(1);
            }
            // The route point's flag decides the waypoint's flags and lane.
            int flag = referencePoint.getIndex();
            // A flag of 1 gives flags 1 and lane 1; 2 gives flags 4; 3 gives flags 2; 5 and 6 give
            // flags 1 with lane 5 or 6. Any other value, such as 0 or 4, gives flags 8 and lane 0.
            if (flag != 1) {
                if (flag != 2) {
                    if (flag != 3) {
                        if (flag != 5) {
                            if (flag != 6) {
                                waypoint.setFlags(8);
                                waypoint.setLane(0);
                            } else {
                                waypoint.setFlags(1);
                                waypoint.setLane(6);
                            }
                        } else {
                            waypoint.setFlags(1);
                            waypoint.setLane(5);
                        }
                    } else {
                        waypoint.setFlags(2);
                        waypoint.setLane(0);
                    }
                } else {
                    waypoint.setFlags(4);
                    waypoint.setLane(0);
                }
            } else {
                waypoint.setFlags(1);
                waypoint.setLane(1);
            }
            waypoint.setLatitude(referencePoint.getLatitude());
            waypoint.setLongitude(referencePoint.getLongitude());
            waypoint.setAltitude(referencePoint.getAltitude());
            list.add(waypoint);
        }
    }

    /**
     * Primary points are appended before secondary points, and this order decides the path whose
     * length measureTaskArea sums.
     */
    public final void appendLine(List<Waypoint> list, ReferenceLine referenceLine) {
        this.appendPoints(list, referenceLine, referenceLine.getPoints());
        this.appendPoints(list, referenceLine, referenceLine.getSecondaryPoints());
    }

    /**
     * Throws before building anything if the device is not a Uav. It then copies home, device
     * position, every bound, every obstacle and every line from getLines into the request bean.
     */
    public final CustomPathParamBean buildPathParam(DeviceProfile deviceProfile, Land land, MissionOptions missionOptions) throws XAException {
        if (!(deviceProfile instanceof Uav)) {
            throw new XAException(0, StringResProvider.INSTANCE.getString(R.string.operation_device_status_error));
        }
        CustomPathParamBean customPathParamBean = new CustomPathParamBean();
        String tag = "missionId=" + this.missionId + "\n" + "landId=" + land.getId();
        customPathParamBean.setTag(tag);
        customPathParamBean.setBounds_safe_distance(missionOptions.getBoundSafeDistance());
        customPathParamBean.setObstacle_safe_distance(missionOptions.getObstacleSafeDistance());
        LatLngAlt homePosition = missionOptions.getHomePosition();
        CustomPathParamBean.Point homePoint = new CustomPathParamBean.Point();
        homePoint.setLat(homePosition.getLatitude());
        homePoint.setLng(homePosition.getLongitude());
        // A home position at (0, 0) is treated as unset.
        if (!(Math.abs(homePosition.getLatitude()) < 1.0E-5) || !(Math.abs(homePosition.getLongitude()) < 1.0E-4)) {
            // The test only skips the point when the latitude is under 1e-5 and the longitude
            // under 1e-4. For example, (0.000003, 0.00005) is skipped, while (0.00002, 0) is sent.
            customPathParamBean.getSafe_point().add(homePoint);
        }
        Uav uav = (Uav) deviceProfile;
        customPathParamBean.getDevice_position().setLat(uav.getLatLng().getLatitude());
        customPathParamBean.getDevice_position().setLng(uav.getLatLng().getLongitude());
        // Horizontal position comes from the Uav's LatLng, but altitude comes from its controller
        // status.
        customPathParamBean.getDevice_position().setAlt(uav.getControllerStatus().getAltitude());
        for (Land.Bound bound : land.getBounds()) {
            CustomPathParamBean.Polygon polygon = new CustomPathParamBean.Polygon();
            for (Land.Point landPoint : bound.getPoints()) {
                CustomPathParamBean.Point point = new CustomPathParamBean.Point();
                point.setLat(landPoint.getLat());
                point.setLng(landPoint.getLng());
                polygon.getPoints().add(point);
            }
            customPathParamBean.getBounds().add(polygon);
        }
        for (Land.Obstacle obstacle : land.getObstacles()) {
            CustomPathParamBean.Polygon polygon = new CustomPathParamBean.Polygon();
            for (Land.Point landPoint : obstacle.getPoints()) {
                CustomPathParamBean.Point point = new CustomPathParamBean.Point();
                point.setLat(landPoint.getLat());
                point.setLng(landPoint.getLng());
                polygon.getPoints().add(point);
            }
            customPathParamBean.getObstacles().add(polygon);
        }
        List<ReferenceLine> lines = missionOptions.getLines();
        int size = lines.size();
        for (int index = 0; index < size; index++) {
            ReferenceLine referenceLine = lines.get(index);
            CustomPathParamBean.AirLine airLine = new CustomPathParamBean.AirLine();
            // The index is the line's position in getLines. Each point's flag and segment are
            // copied raw from the ReferencePoint index and pointType; requestPath maps them back
            // the other way.
            airLine.setIndex(index);
            List<CustomPathParamBean.AirLinePoint> segs = new ArrayList<>();
            for (ReferencePoint referencePoint : referenceLine.getPoints()) {
                CustomPathParamBean.AirLinePoint airLinePoint = new CustomPathParamBean.AirLinePoint();
                airLinePoint.setLat(referencePoint.getLatitude());
                airLinePoint.setLng(referencePoint.getLongitude());
                airLinePoint.setAlt(referencePoint.getAltitude());
                airLinePoint.setFlag(referencePoint.getIndex());
                airLinePoint.setSegment(referencePoint.getPointType());
                segs.add(airLinePoint);
            }
            airLine.setSegs(segs);
            customPathParamBean.getAir_lines().add(airLine);
        }
        return customPathParamBean;
    }

    /**
     * Blocks the calling thread on the network call, so it must not run on the UI thread. Any
     * failure propagates as one of the declared exceptions, and MissionOptions is only changed
     * after a usable body with a safe point arrives.
     */
    public final void requestPath(Uav uav, Land land, MissionOptions missionOptions) throws ApiException, HttpException, XAException, IOException {
        Call<RouteApiResult<CustomPathResultBean>> call = ApiClients.INSTANCE.getRoutePlanApi().requestFreeRoute(this.buildPathParam(uav, land, missionOptions));
        // Sets a 20 second timeout on the whole call, on top of any client-level timeouts.
        call.timeout().timeout(20000L, TimeUnit.MILLISECONDS);
        Response<RouteApiResult<CustomPathResultBean>> response = call.execute();
        CustomPathResultBean body = ResponseUnwrapper.INSTANCE.unwrap(response).getNotNullBody();
        CustomPathResultBean.SafePoint safePoint = body.getSafePoint();
        if (safePoint == null) {
            // Without a safe point the whole response is rejected with code 500.
            throw new XAException(500, StringResProvider.INSTANCE.getString(R.string.operation_safe_point_error));
        }
        // The service's safe point becomes the mission position, altitude included.
        missionOptions.setPosition(new LatLngAlt(safePoint.getLat(), safePoint.getLng(), safePoint.getAlt()));
        ArrayList<ReferenceLine> refLines = new ArrayList<>();
        for (CustomPathResultBean.RefLine refLine : body.getRefLines()) {
            ReferenceLine referenceLine = new ReferenceLine();
            referenceLine.setIndex(refLine.getIndex());
            List<ReferencePoint> points = new ArrayList<>();
            for (CustomPathResultBean.Point point : refLine.getPoints()) {
                ReferencePoint referencePoint = new ReferencePoint();
                // Flag goes back into index and segment into pointType, mirroring buildPathParam.
                referencePoint.setIndex(point.getFlag());
                referencePoint.setPointType(point.getSegment());
                referencePoint.setLatitude(point.getLat());
                referencePoint.setLongitude(point.getLng());
                referencePoint.setAltitude(point.getAlt());
                points.add(referencePoint);
            }
            referenceLine.setPoints(points);
            List<ReferencePoint> transPoints = new ArrayList<>();
            for (CustomPathResultBean.Point point : refLine.getTransPoints()) {
                ReferencePoint referencePoint = new ReferencePoint();
                referencePoint.setIndex(point.getFlag());
                referencePoint.setPointType(point.getSegment());
                referencePoint.setLatitude(point.getLat());
                referencePoint.setLongitude(point.getLng());
                referencePoint.setAltitude(point.getAlt());
                transPoints.add(referencePoint);
            }
            referenceLine.setSecondaryPoints(transPoints);
            refLines.add(referenceLine);
        }
        // The previous selection is cleared and replaced entirely by the lines returned from the
        // service.
        missionOptions.getSelectedLines().clear();
        missionOptions.getSelectedLines().addAll(refLines);
        ArrayList<Waypoint> wayPoints = new ArrayList<>();
        // segmentId is the line's position in refLines, and routeId counts on through its
        // transition points. A line with 3 points and 2 transition points gets routeIds 0 to 4,
        // and the count restarts at 0 for the next line.
        int lastIndex = refLines.size() - 1;
        for (int lineIndex = 0; lineIndex <= lastIndex; lineIndex++) {
            ReferenceLine referenceLine = refLines.get(lineIndex);
            // Point indexes run on through the line's transition points.
            int pointIndex = 0;
            for (ReferencePoint referencePoint : referenceLine.getPoints()) {
                wayPoints.add(this.toWayPoint(referencePoint, lineIndex, pointIndex));
                pointIndex++;
            }
            for (ReferencePoint referencePoint : referenceLine.getSecondaryPoints()) {
                wayPoints.add(this.toWayPoint(referencePoint, lineIndex, pointIndex));
                pointIndex++;
            }
        }
        missionOptions.setRecords(wayPoints);
    }

    /**
     * Same sequence, flag and lane mapping as appendPoints, plus a segment id taken from lineIndex
     * and a route id taken from pointIndex.
     */
    public final Waypoint toWayPoint(ReferencePoint referencePoint, int lineIndex, int pointIndex) {
        Waypoint waypoint = new Waypoint();
        int segment = referencePoint.getPointType();
        if (segment != 0) {
            if (segment != 2) {
                waypoint.setSequence(2);
            } else {
                waypoint.setSequence(3);
            }
        } else {
            waypoint.setSequence(1);
        }
        int flag = referencePoint.getIndex();
        if (flag != 1) {
            if (flag != 2) {
                if (flag != 3) {
                    if (flag != 5) {
                        if (flag != 6) {
                            waypoint.setFlags(8);
                            waypoint.setLane(0);
                        } else {
                            waypoint.setFlags(1);
                            waypoint.setLane(6);
                        }
                    } else {
                        waypoint.setFlags(1);
                        waypoint.setLane(5);
                    }
                } else {
                    waypoint.setFlags(2);
                    waypoint.setLane(0);
                }
            } else {
                waypoint.setFlags(4);
                waypoint.setLane(0);
            }
        } else {
            waypoint.setFlags(1);
            waypoint.setLane(1);
        }
        waypoint.setLatitude(referencePoint.getLatitude());
        waypoint.setLongitude(referencePoint.getLongitude());
        waypoint.setAltitude(referencePoint.getAltitude());
        waypoint.setSegmentId(lineIndex);
        waypoint.setRouteId(pointIndex);
        return waypoint;
    }

    /**
     * The order of these checks matters: end is clamped before start is compared to it. With
     * lineCount 5, start -2 and end 9, the result is start 0 and end 4. With lineCount 0, both
     * become -1.
     */
    public final void clampIndices(MissionOptions missionOptions) {
        if (missionOptions.getStartIndex() < 0) {
            missionOptions.setStartIndex(0);
        }
        if (missionOptions.getEndIndex() < 0) {
            missionOptions.setEndIndex(missionOptions.getLineCount() - 1);
        }
        if (missionOptions.getEndIndex() > missionOptions.getLineCount() - 1) {
            missionOptions.setEndIndex(missionOptions.getLineCount() - 1);
        }
        if (missionOptions.getStartIndex() > missionOptions.getEndIndex()) {
            missionOptions.setStartIndex(missionOptions.getEndIndex());
        }
    }

    @Override
    public PlanItem load() throws ApiException, HttpException, XAException, IOException {
        MissionOptions options = (MissionOptions) this.missionContext.getMarker();
        DeviceProfile deviceProfile = this.missionContext.getOperation();
        Uav uav = deviceProfile instanceof Uav ? (Uav) deviceProfile : null;
        if (uav == null) {
            throw new XAException(0, StringResProvider.INSTANCE.getString(R.string.operation_device_status_error));
        }
        Land land = this.missionContext.getLand();
        // The spray width is fixed at 8 before measureTaskArea multiplies by it.
        options.setSprayWidth(8.0);
        LandBuffer landBuffer = options.getLandBuffer();
        landBuffer.setLand(land);
        landBuffer.setSafeDistance(options.getBoundSafeDistance());
        landBuffer.setObstacleBuffer(options.getObstacleSafeDistance());
        landBuffer.updateFromLand();
        this.clampIndices(options);
        this.requestPath(uav, land, options);
        // Measures over getLines, not the selected lines that requestPath just replaced.
        this.measureTaskArea(options.getLines(), options);
        LatLngAlt homePosition = options.getHomePosition();
        ArrayList<Waypoint> wayPoints = options.getRecords();
        // The check comes before the detour block, which reads the first and last records.
        if (wayPoints.isEmpty()) {
            throw new XAException(0, "empty waypoints");
        }
        // Any failure while planning the detour clears the entry and go-home points and is thrown
        // as an XAException.
        try {
            Waypoint firstWaypoint = wayPoints.get(0);
            // The entry path runs from home to the first waypoint. Extra points carry only
            // latitude and longitude; altitude is left at the LatLngAlt default.
            List<LatLng> detour = this.planDetour(new LatLng(homePosition), new LatLng(firstWaypoint.getLatitude(), firstWaypoint.getLongitude()));
            EntryOptions entryOptions = options.getEntryOptions();
            List<LatLngAlt> entryPoints = new ArrayList<>();
            for (LatLng latLng : detour) {
                LatLngAlt point = new LatLngAlt();
                point.setLatitude(latLng.getLatitude());
                point.setLongitude(latLng.getLongitude());
                entryPoints.add(point);
            }
            entryOptions.setExtraPoints(entryPoints);
            GoHomeOptions goHomeOptions = options.getGoHomeOptions();
            Waypoint lastWaypoint = wayPoints.get(wayPoints.size() - 1);
            // The go-home path runs from the last waypoint back to home.
            List<LatLng> homeDetour = this.planDetour(new LatLng(lastWaypoint.getLatitude(), lastWaypoint.getLongitude()), new LatLng(homePosition));
            List<LatLngAlt> goHomePoints = new ArrayList<>();
            for (LatLng latLng : homeDetour) {
                LatLngAlt point = new LatLngAlt();
                point.setLatitude(latLng.getLatitude());
                point.setLongitude(latLng.getLongitude());
                goHomePoints.add(point);
            }
            goHomeOptions.setExtraPoints(goHomePoints);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            // Clearing both lists keeps a partially filled entry path from surviving the failure.
            options.getEntryOptions().setExtraPoints(new ArrayList<>());
            options.getGoHomeOptions().setExtraPoints(new ArrayList<>());
            throw new XAException(0, String.valueOf(exception.getMessage()));
        }
        // Returns a fresh PlanState; callers read the plan from the mission's options.
        return new PlanState();
    }
}
