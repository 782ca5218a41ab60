/*
 * Builds a mission plan for the context's UAV and land, then checks the result against the land's
 * geometry. getEndState is the entry point. It picks or reuses a path loader by route type, runs
 * it, and validates the produced lines and records against the outer bound and obstacles. It then
 * fills distance and area metrics, optionally downloads prescription data through blocking HTTP
 * calls, and stores the plan. The MissionOptions held as the context marker is the shared state:
 * the loader and checks read it, getEndState and loadPrescription write into it, and
 * syncStateToResult copies it into the stored plan's config. Because of the blocking calls,
 * getEndState must run off the main thread.
 */
package app.route.build;

import android.graphics.Bitmap;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.ralranix.agri.v4.prescription.http.bean.PrescriptionCreateParam;
import com.ralranix.agri.v4.prescription.http.bean.PrescriptionCreateResult;
import com.ralranix.agri.v4.prescription.http.bean.PrescriptionDataParam;
import com.ralranix.agri.v4.prescription.http.bean.PrescriptionImage;
import com.ralranix.agri.v4.prescription.http.bean.PrescriptionImageParam;
import com.ralranix.agri.v4.prescription.http.bean.XagApiResult;
import com.ralranix.operation.land.model.Land;
import com.ralranix.operation.land.model.Route;
import com.ralranix.support.basecompat.exception.XAException;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import app.resource.StringResources;
import app.config.UserSession;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.Uav;
import app.telemetry.vehicle.LongCounters;
import app.operation.geometry.CoordinateConverter;
import app.operation.geometry.GeometryUtils;
import app.operation.geometry.StringResProvider;
import app.mission.path.Mission2;
import app.mission.path.PathPlanner;
import app.mission.path.PathPlanner2;
import app.mission.api.MissionContext;
import app.mission.api.MissionLoader;
import app.mission.api.MissionSnapshot;
import app.mission.api.MissionState;
import land.plan.Waypoint;
import spray.mission.model.EntryOptions;
import spray.mission.model.GoHomeOptions;
import spray.mission.model.MissionOptions;
import spray.mission.model.ReferenceLine;
import spray.mission.model.ReferencePoint;
import app.util.RouteDistance;
import app.prescription.api.PrescriptionApi;
import app.prescription.api.PrescriptionApiFactory;
import app.prescription.api.PrescriptionSearchApi;
import geo.factory.GeometryHolder;
import app.map.api.model.Bound;
import app.geo.MercatorProjection;
import com.bumptech.glide.Glide;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;


import retrofit2.Response;

/**
 * Builds a Mission2 from the context's device, land, route and MissionOptions. It caches the
 * path loader in routeStrategy and the last successful plan in lastResult.
 */
public final class RouteBuilder implements MissionSnapshot {
    /**
     * Source of device, land, route and the MissionOptions marker for every build; it is read
     * again on each call, so it reflects changes made between builds.
     */
    public final MissionContext context;
    /**
     * Cached path loader, reused by later getEndState calls. It is null until the first build and
     * is reset to null when the options come in locked, which forces a new loader to be chosen.
     */
    public MissionLoader routeStrategy;
    /**
     * Plan from the last getEndState that passed every check; it is null before that, and a failed
     * build leaves the previous value in place.
     */
    public MissionState lastResult;

    public RouteBuilder(MissionContext context) {
        this.context = context;
    }

    /**
     * Throws when the waypoint polyline crosses the first outer bound (code 501) or any obstacle
     * polygon (code 502). JTS crosses is true only when the line has interior points both inside
     * and outside the polygon, so a route lying wholly inside or wholly outside passes.
     */
    public final void checkRouteInLand(Land land, List<Waypoint> waypoints) throws XAException {
        // With no waypoints there is no line to test and no projection origin, so the check is
        // skipped.
        if (waypoints.isEmpty()) {
            return;
        }
        Waypoint firstWaypoint = CollectionsKt.first(waypoints);
        // The first waypoint anchors the Mercator projection, so the line and every polygon are
        // projected into the same local plane before the JTS tests.
        MercatorProjection mercatorProjection = new MercatorProjection(firstWaypoint.getLongitude(), firstWaypoint.getLatitude());
        ArrayList<LatLng> routePoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(waypoints, 10));
        for (Waypoint it : waypoints) {
            routePoints.add(new LatLng(it.getLongitude(), it.getLatitude()));
        }
        Geometry lineByPoints = GeometryUtils.INSTANCE.createLineStringFromPoints(mercatorProjection, routePoints);
        // With no bound only the obstacle loop below runs; only the first bound is tested, never
        // later ones.
        if (!land.getBounds().isEmpty()) {
            List<Land.Point> boundLandPoints = land.getBounds().get(0).getPoints();
            ArrayList<LatLng> boundPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(boundLandPoints, 10));
            for (Land.Point it : boundLandPoints) {
                boundPoints.add(new LatLng(it.getLat(), it.getLng()));
            }
            if (lineByPoints.crosses(GeometryUtils.INSTANCE.createPolygonFromPoints(mercatorProjection, boundPoints))) {
                throw new XAException(501, StringResProvider.INSTANCE.getString(StringResources.operation_route_hit_land_error));
            }
        }
        // Each obstacle is tested in turn, and the first one crossed stops the check with code
        // 502.
        for (Land.Obstacle obstacle : land.getObstacles()) {
            List<Land.Point> obstacleLandPoints = obstacle.getPoints();
            ArrayList<LatLng> obstaclePoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(obstacleLandPoints, 10));
            for (Land.Point it : obstacleLandPoints) {
                obstaclePoints.add(new LatLng(it.getLat(), it.getLng()));
            }
            if (lineByPoints.crosses(GeometryUtils.INSTANCE.createPolygonFromPoints(mercatorProjection, obstaclePoints))) {
                throw new XAException(502, StringResProvider.INSTANCE.getString(StringResources.operation_route_hit_obs_error));
            }
        }
    }

    /**
     * Pushes the current options into the stored plan without replanning; it does nothing before
     * the first successful build.
     */
    public void refresh() {
        syncStateToResult();
    }

    @Override
    public MissionState getEndState() {
        try {
            DeviceProfile deviceProfile = this.context.getOperation();
            // A device of any other profile type becomes null here and is rejected below with code
            // 0.
            if (!(deviceProfile instanceof Uav)) {
                deviceProfile = null;
            }
            Uav uav = (Uav) deviceProfile;
            Land land = this.context.getLand();
            // The marker must be a MissionOptions, otherwise this cast throws.
            MissionOptions option = (MissionOptions) this.context.getMarker();
            Uav device = uav;
            if (device == null) {
                throw new XAException(0, StringResProvider.INSTANCE.getString(StringResources.operation_route_build_fail_device_error));
            }
            LatLng startPoint = device.getLatLng();
            double altitude = device.getControllerStatus().getAltitude();
            Mission2 plan = new Mission2();
            String uuid = UUID.randomUUID().toString();
            // A random UUID has 36 characters with four hyphens, so the name is 32 hex characters;
            // it also becomes the mission id for PathPlanner2 below.
            plan.setName(StringsKt.replace(uuid, "-", "", false));
            LongCounters sense = device.getSenseStatus();
            // Obstacle mode is on only when the sense status's last sequence value is exactly 1.
            option.setOaMode(sense.getLastSeq() == 1L);
            // Terrain mode tests bit value 2 of the low 32 bits, e.g. 6 & 2 == 2 turns it on,
            // while 5 & 2 == 0 turns it off.
            option.setTerrainEnable((((int) sense.getBytesWritten()) & 2) == 2);
            // A locked option is unlocked and the cached loader dropped, so this build picks a new
            // loader.
            if (option.isLocked()) {
                option.setLocked(false);
                this.routeStrategy = null;
            }
            Route route = this.context.getRoute();
            // Only a route of type 3 marks the plan valid; no route or any other type leaves it
            // invalid.
            plan.setValid(route != null && route.getType() == 3);
            MissionLoader loader = this.routeStrategy;
            // A loader is chosen only when none is cached. Type 1 copies the route's options and
            // uses PathPlanner2, type 2 fails, type 3 converts references and uses PathPlanner,
            // and no route or any other type uses PathPlanner2 with cleared lines.
            if (loader == null) {
                Integer valueOf = route == null ? null : Integer.valueOf(route.getType());
                if (valueOf == null || valueOf.intValue() != 1) {
                    if (valueOf != null && valueOf.intValue() == 2) {
                        // Lines are cleared before the throw, so a type 2 route still empties any
                        // earlier lines.
                        option.getLines().clear();
                        throw new XAException(0, StringResProvider.INSTANCE.getString(StringResources.operation_unknow_route_type));
                    } else if (valueOf == null || valueOf.intValue() != 3) {
                        option.getLines().clear();
                        loader = new PathPlanner2(this.context).withMissionId(plan.getName());
                    } else {
                        option.getLines().clear();
                        Iterable<Route.Reference> references = route.getReferences();
                        Collection<ReferenceLine> referenceLines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(references, 10));
                        int index = 0;
                        // Each reference becomes one line whose index counts from 0 in iteration
                        // order and whose sequence is the reference's type.
                        for (Route.Reference reference : references) {
                            ReferenceLine referenceLine = new ReferenceLine();
                            referenceLine.setIndex(index);
                            referenceLine.setSequence(reference.getType());
                            Iterable<Route.Point> routePoints = reference.getPoints();
                            Collection<ReferencePoint> referencePoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(routePoints, 10));
                            for (Route.Point it : routePoints) {
                                ReferencePoint referencePoint = new ReferencePoint();
                                referencePoint.setAltitude(it.getAlt());
                                referencePoint.setLongitude(it.getLat());
                                referencePoint.setLatitude(it.getLng());
                                referencePoint.setPointType(1);
                                // Every point gets point type 1 and index 1; points are not
                                // numbered within their line.
                                referencePoint.setIndex(1);
                                referencePoints.add(referencePoint);
                            }
                            referenceLine.setPoints(CollectionsKt.toList(referencePoints));
                            index++;
                            referenceLines.add(referenceLine);
                        }
                        List<ReferenceLine> lines = CollectionsKt.toList(referenceLines);
                        option.getLines().addAll(lines);
                        // The selection spans all lines, e.g. a line count of 3 gives start 0 and
                        // end 2.
                        option.setStartIndex(0);
                        option.setEndIndex(option.getLineCount() - 1);
                        loader = new PathPlanner(this.context);
                    }
                } else {
                    // For type 1 the route's own safety distances, spray width and angle override
                    // the current options before the loader runs.
                    option.setBoundSafeDistance(route.getOption().getBoundSafeDistance());
                    option.setObstacleSafeDistance(route.getOption().getObstacleSafeDistance());
                    option.setSprayWidth(route.getOption().getSprayWidth());
                    option.setCurrentIndex(route.getOption().getAngle());
                    option.getLines().clear();
                    loader = new PathPlanner2(this.context).withMissionId(plan.getName());
                }
            }
            // The loader is cached before load runs, so it is reused on the next call even if load
            // or a later check throws.
            this.routeStrategy = loader;
            loader.load();
            // Checks whatever lines the options hold after load; for type 3 these are the
            // converted references.
            checkRouteAgainstBounds(this.context);
            plan.setWaypoints(option.getSelectedLines());
            plan.setMarkers(option.getSelectedLines());
            plan.setAreas(option.getRecords());
            // Route length is measured over the records, which also become the plan's areas.
            double totalDistance = RouteDistance.INSTANCE.totalDistance(plan.getAreas());
            // Expected sprayed area is width times length, e.g. width 5 and length 1200 give 6000.
            double expectSprayAreaSize = option.getSprayWidth() * totalDistance;
            option.getOptions().put("area_size", expectSprayAreaSize);
            option.getOptions().put("route_length", totalDistance);
            option.getOptions().put("land_area_size", land.getBoundsAreaSize());
            // Must follow the metric writes; it stores the uncovered share in the snapshot scale,
            // which the sync at the end copies into the config.
            updateOverlapRatio(option, land);
            EntryOptions entryOptions = option.getEntryOptions();
            GoHomeOptions goHomeOptions = option.getGoHomeOptions();
            // Entry and go-home both start from the device's current position and controller
            // altitude.
            entryOptions.getAnchor().setLatitude(startPoint.getLatitude());
            entryOptions.getAnchor().setLongitude(startPoint.getLongitude());
            entryOptions.getAnchor().setAltitude(altitude);
            goHomeOptions.getAnchor().setLatitude(startPoint.getLatitude());
            goHomeOptions.getAnchor().setLongitude(startPoint.getLongitude());
            goHomeOptions.getAnchor().setAltitude(altitude);
            plan.setNote(device.getId());
            plan.setLabel(UserSession.INSTANCE.getUserGuid());
            ArrayList<Land> tempLands = new ArrayList<>();
            tempLands.add(land);
            plan.setLands(tempLands);
            // The plan gets exactly one land and, when there is a route, that route.
            if (route != null) {
                plan.getRoutes().add(route);
            }
            // Prescription data is loaded only when the snapshot is marked ready. On failure the
            // flag is cleared and the error rethrown, so lastResult and the config are not
            // updated.
            if (option.getSnapshot().isReady()) {
                try {
                    loadPrescription(land, option);
                } catch (Exception ex) {
                    option.getSnapshot().setReady(false);
                    throw ex;
                }
            } else {
                // Without a ready snapshot every snapshot field is reset, so old prescription data
                // does not reach the plan.
                option.getSnapshot().setReady(false);
                option.getSnapshot().setLabel("");
                option.getSnapshot().setPngData(null);
                option.getSnapshot().setBitmap(null);
                option.getSnapshot().setPath(null);
                option.getSnapshot().setMetadata(null);
            }
            // The records are checked against bound and obstacles only after any prescription
            // download.
            checkRouteInLand(land, option.getRecords());
            // Spray mode 1 selects index 1, mode 2 selects index 2, and any other mode selects
            // index 0.
            int type = device.getSprayStatus().getMode();
            if (type != 1) {
                if (type != 2) {
                    plan.setSelectedIndex(0);
                } else {
                    plan.setSelectedIndex(2);
                }
            } else {
                plan.setSelectedIndex(1);
            }
            // The plan is stored only after all checks pass; the sync right after fills its config
            // from the final options.
            this.lastResult = plan;
            syncStateToResult();
            return plan;
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, checked ones included, so callers see
            // XAException and network or Glide errors as they are.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public MissionState getStartState() {
        // Returns the last successful plan, or null before the first successful build.
        return this.lastResult;
    }

    @Override
    public MissionContext getContext() {
        return this.context;
    }

    /**
     * Returns the same context as getContext.
     */
    public final MissionContext getTaskContext() {
        return this.context;
    }

    /**
     * Copies every option field into the plan config. It is a no-op while lastResult is null or
     * not a Mission2. Run it again after options change, or the plan keeps stale values.
     */
    public final void syncStateToResult() {
        MissionState state = this.lastResult;
        Mission2 plan;
        if (state instanceof Mission2) {
            plan = (Mission2) state;
        } else {
            plan = null;
        }
        if (plan == null) {
            return;
        }
        MissionOptions option = (MissionOptions) this.context.getMarker();
        Mission2.PlanConfig config = plan.getConfig();
        config.setMode(option.getCurrentIndex());
        config.setSpacing(option.getSpeed());
        config.setTurnRadius(option.getHeight());
        config.setSpeed(option.getSprayWidth());
        config.setCornerRadius(option.getBoundSafeDistance());
        config.setOverlap(option.getObstacleSafeDistance());
        config.setPasses(option.getHeightType());
        config.setGrid(option.isOaMode());
        config.setAutoRoute(option.isTerrainEnable());
        config.setPointStep(option.getTerrainMode());
        config.setClosed(option.isBoundaryEnabled());
        config.setPoints(option.getPath());
        config.setFillBorder(option.isLooping());
        config.getBoundary().setRowCount(option.getEntryOptions().getMode());
        config.getBoundary().setColCount(option.getEntryOptions().getModeOptions());
        config.getBoundary().setInnerPoints(option.getEntryOptions().getPoints());
        config.getBoundary().setOuterPoints(option.getEntryOptions().getExtraPoints());
        config.getBoundary().setStartPoint(option.getEntryOptions().getAnchor());
        config.getBoundary().setEndPoint(option.getEntryOptions().getTarget());
        config.getBoundary().setStepSize(option.getEntryOptions().getHeight());
        config.getBoundary().setMarginSize(option.getEntryOptions().getSpeed());
        config.getBoundary().setPassCount(option.getEntryOptions().getHeightType());
        config.getBoundary().setClosed(option.getEntryOptions().isOaMode());
        config.getCorridor().setLaneCount(option.getGoHomeOptions().getMode());
        config.getCorridor().setSegmentCount(option.getGoHomeOptions().getModeOptions());
        config.getCorridor().setInnerPoints(option.getGoHomeOptions().getPoints());
        config.getCorridor().setOuterPoints(option.getGoHomeOptions().getExtraPoints());
        config.getCorridor().setStartPoint(option.getGoHomeOptions().getAnchor());
        config.getCorridor().setEndPoint(option.getGoHomeOptions().getTarget());
        config.getCorridor().setSpacing(option.getGoHomeOptions().getHeight());
        config.getCorridor().setMarginSize(option.getGoHomeOptions().getSpeed());
        config.getCorridor().setPassCount(option.getGoHomeOptions().getHeightType());
        config.getCorridor().setReversed(option.getGoHomeOptions().isOaMode());
        config.getAvoidance().setMaxDistance(option.getSprayOptions().getTransportRate());
        config.getAvoidance().setMaxTime(option.getSprayOptions().getSeparateLevel());
        config.getAvoidance().setMaxCount(option.getSprayOptions().getUnderflow());
        config.getRetreat().setMinDistance(option.getSpreadOptions().getTransportRate());
        config.getRetreat().setMinTime(option.getSpreadOptions().getSeparateLevel());
        config.getRetreat().setRetryCount(option.getSpreadOptions().getUnderflow());
        config.getSnapshot().setReady(option.getSnapshot().isReady());
        config.getSnapshot().setZoomLevel(option.getSnapshot().getCount());
        config.getSnapshot().setImageData(option.getSnapshot().getPngData());
        config.getSnapshot().setBitmap(option.getSnapshot().getBitmap());
        config.getSnapshot().setImagePath(option.getSnapshot().getPath());
        config.getSnapshot().setTileInfo(option.getSnapshot().getMetadata());
        config.getSnapshot().setScale(option.getSnapshot().getScale());
        config.getSnapshot().setTitle(option.getSnapshot().getLabel());
    }

    /**
     * Throws 501 when a reference line crosses the outer border's boundary, and 502 when a line of
     * nonzero length is not fully contained in the border polygon. The second check catches lines
     * lying entirely outside, which do not cross the boundary.
     */
    public final void checkRouteAgainstBounds(MissionContext context) throws XAException {
        Land land = context.getLand();
        MissionOptions option = (MissionOptions) context.getMarker();
        List<Land.Bound> bounds = land.getBounds();
        // With no bound, or fewer than 3 border points so that no polygon can be formed, nothing
        // is checked.
        if (bounds.isEmpty()) {
            return;
        }
        List<Land.Point> point = bounds.get(0).getPoints();
        Collection<LatLng> borderPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(point, 10));
        for (Land.Point it : point) {
            borderPoints.add(new LatLng(it.getLat(), it.getLng()));
        }
        List<LatLng> outerBorder = CollectionsKt.toList(borderPoints);
        if (outerBorder.size() < 3) {
            return;
        }
        // The projection is anchored at the first border point so border and lines share one
        // plane.
        MercatorProjection mercatorProjection = new MercatorProjection(outerBorder.get(0));
        Geometry borderPolygon = GeometryUtils.INSTANCE.createPolygonFromPoints(mercatorProjection, outerBorder);
        Geometry borderLine = borderPolygon.getBoundary();
        for (ReferenceLine referenceLine : option.getLines()) {
            List<ReferencePoint> linePoints = referenceLine.getPoints();
            Collection<LatLng> lineLatLngs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(linePoints, 10));
            for (ReferencePoint it : linePoints) {
                lineLatLngs.add(new LatLng(it.getLongitude(), it.getLatitude()));
            }
            List<LatLng> line = CollectionsKt.toList(lineLatLngs);
            // Lines with fewer than 2 points cannot form a line string and are skipped.
            if (line.size() >= 2) {
                Geometry lineSegment = GeometryUtils.INSTANCE.createLineStringFromPoints(mercatorProjection, line);
                if (lineSegment.crosses(borderLine)) {
                    throw new XAException(501, StringResProvider.INSTANCE.getString(StringResources.operation_route_hit_land_error));
                }
                // A zero-length line is skipped by the containment test and can fail only the
                // crossing test above.
                if (lineSegment.getLength() > 0.0d && !borderPolygon.contains(lineSegment)) {
                    throw new XAException(502, StringResProvider.INSTANCE.getString(StringResources.operation_route_hit_land_error1));
                }
            }
        }
    }

    // Share of the land not covered by the task, clamped to 0 below 0.0001 and to at most 0.08.
    public final void updateOverlapRatio(MissionOptions option, Land land) {
        // Reads the total_task_area_size entry from the options.
        double totalAreaSize = option.getOptions().getDouble("total_task_area_size");
        // Worked values: land 10000 and task 9500 give 0.05, which is kept; task 9999.5 gives
        // 0.00005, which becomes 0; task 8000 gives 0.2, which is capped at 0.08.
        double overlapRatio = (land.getBoundsAreaSize() - totalAreaSize) / land.getBoundsAreaSize();
        if (overlapRatio < 0.0001) {
            overlapRatio = 0.0;
        } else if (overlapRatio > 0.08) {
            overlapRatio = 0.08;
        }
        option.getSnapshot().setScale(overlapRatio);
    }

    /**
     * Runs three blocking HTTP calls in order: an image for the land, then a prescription map that
     * yields a uuid, then the data for that uuid. Results go into the option's snapshot, and any
     * failure is rethrown as is. Retrofit's execute and Glide's submit().get() block the calling
     * thread.
     */
    public final void loadPrescription(Land land, MissionOptions option) {
        try {
            List<Land.Bound> bounds = land.getBounds();
            // A land with no bound fails with code 404, and one whose first bound has fewer than 3
            // points fails with 405.
            if (!bounds.isEmpty()) {
                List<Land.Point> boundLandPoints = bounds.get(0).getPoints();
                ArrayList<LatLng> outerBounds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(boundLandPoints, 10));
                for (Land.Point it : boundLandPoints) {
                    outerBounds.add(new LatLng(it.getLat(), it.getLng()));
                }
                if (outerBounds.size() < 3) {
                    throw new XAException(405, StringResProvider.INSTANCE.getString(StringResources.operation_land_error));
                }
                // The search range is the outer bound's box enlarged by 10%, ordered as west,
                // east, minimum latitude, maximum latitude, and it is sent unchanged to all three
                // requests.
                Bound searchBound = Bound.Companion.fromLatLngs(outerBounds).scale(1.1f);
                double[] searchRange = {searchBound.getLngWest(), searchBound.getLngEast(), searchBound.getMinLatitude(), searchBound.getMaxLatitude()};
                PrescriptionApiFactory factory = PrescriptionApiFactory.INSTANCE;
                PrescriptionApi api = factory.createPrescriptionApi();
                Coordinate[] coords = CoordinateConverter.INSTANCE.toCoordinates(outerBounds);
                GeometryFactory geometryFactory = GeometryHolder.instance.getFactory();
                // The border is sent as a WKT polygon built with the shared JTS geometry factory.
                String wkt = geometryFactory.createPolygon(coords).toText();
                PrescriptionImageParam params = new PrescriptionImageParam();
                params.setUserUid(UserSession.INSTANCE.getUserGuid());
                params.setLandWkt(wkt);
                params.setSearchDataRange(searchRange);
                Response<XagApiResult<PrescriptionImage>> resp = api.createImage(params).execute();
                // A non-2xx HTTP reply fails with its HTTP code, and a 2xx reply whose body status
                // is not 200 fails with that status (0 without a body) and the failure text plus a
                // comma and the server message.
                if (resp.isSuccessful()) {
                    XagApiResult<PrescriptionImage> imageResult = resp.body();
                    boolean imageOk = imageResult != null && imageResult.getStatus() == 200;
                    if (!imageOk) {
                        XagApiResult<PrescriptionImage> statusBody = resp.body();
                        XagApiResult<PrescriptionImage> messageBody = resp.body();
                        throw new XAException(statusBody != null ? statusBody.getStatus() : 0, StringResProvider.INSTANCE.getString(StringResources.operation_get_prescription_fail) + ',' + (messageBody != null ? messageBody.getMessage() : null));
                    }
                    XagApiResult<PrescriptionImage> imageBody = resp.body();
                    PrescriptionImage image;
                    if (imageBody == null) {
                        image = null;
                    } else {
                        image = imageBody.getData();
                    }
                    // A successful reply without image data fails with code 406.
                    if (image != null) {
                        String url = image.getUrl();
                        String key = image.getKey();
                        // Blocks until Glide has downloaded and decoded the image.
                        Bitmap bitmap = (Bitmap) Glide.with(AppKit.Companion.getContext()).asBitmap().load(url).submit().get();
                        Bound imageBound = new Bound(image.getMaxY(), image.getMaxX(), image.getMinY(), image.getMinX());
                        // The bitmap, key and bounds are written before the next requests, so a
                        // later failure leaves them set while getEndState clears only the ready
                        // flag.
                        option.getSnapshot().setBitmap(bitmap);
                        option.getSnapshot().setPath(key);
                        option.getSnapshot().setMetadata(imageBound);
                        PrescriptionCreateParam createParams = new PrescriptionCreateParam();
                        createParams.setUserUid(UserSession.INSTANCE.getUserGuid());
                        createParams.setLandWkt(wkt);
                        createParams.setSearchDataRange(searchRange);
                        Response<XagApiResult<PrescriptionCreateResult>> uuidRaw = api.createPrescriptionMap(createParams).execute();
                        if (uuidRaw.isSuccessful()) {
                            XagApiResult<PrescriptionCreateResult> uuidResult = uuidRaw.body();
                            boolean uuidOk = uuidResult != null && uuidResult.getStatus() == 200;
                            if (!uuidOk) {
                                XagApiResult<PrescriptionCreateResult> statusBody = uuidRaw.body();
                                XagApiResult<PrescriptionCreateResult> messageBody = uuidRaw.body();
                                throw new XAException(statusBody != null ? statusBody.getStatus() : 0, StringResProvider.INSTANCE.getString(StringResources.operation_get_prescription_fail) + ',' + (messageBody != null ? messageBody.getMessage() : null));
                            }
                            XagApiResult<PrescriptionCreateResult> uuidBody = uuidRaw.body();
                            PrescriptionCreateResult data = uuidBody == null ? null : uuidBody.getData();
                            String id = data == null ? null : data.getUuid();
                            String uuid = id == null ? "" : id;
                            // A missing or empty uuid fails with the HTTP code of the map reply,
                            // which is a 2xx code here.
                            if (uuid.length() == 0) {
                                throw new XAException(uuidRaw.code(), StringResProvider.INSTANCE.getString(StringResources.operation_get_prescription_fail));
                            }
                            option.getSnapshot().setLabel(uuid);
                            PrescriptionSearchApi prescriptionSearchApi = factory.createSearchApi();
                            PrescriptionDataParam dataParams = new PrescriptionDataParam();
                            dataParams.setUuid(uuid);
                            dataParams.setSearchDataRange(searchRange);
                            // The body is read as raw bytes for the uuid and the same search
                            // range.
                            Response<byte[]> respb = prescriptionSearchApi.searchFromUuid(dataParams).execute();
                            if (respb.isSuccessful()) {
                                byte[] pngData = respb.body();
                                // A null body fails with the map reply's code; otherwise the bytes
                                // are stored in the snapshot.
                                if (pngData != null) {
                                    option.getSnapshot().setPngData(pngData);
                                } else {
                                    throw new XAException(uuidRaw.code(), StringResProvider.INSTANCE.getString(StringResources.operation_get_prescription_fail));
                                }
                            } else {
                                throw new XAException(respb.code(), StringResProvider.INSTANCE.getString(StringResources.operation_get_prescription_fail));
                            }
                        } else {
                            throw new XAException(uuidRaw.code(), StringResProvider.INSTANCE.getString(StringResources.operation_get_prescription_fail));
                        }
                    } else {
                        throw new XAException(406, StringResProvider.INSTANCE.getString(StringResources.operation_get_prescription_fail));
                    }
                } else {
                    throw new XAException(resp.code(), StringResProvider.INSTANCE.getString(StringResources.operation_get_prescription_fail));
                }
            } else {
                throw new XAException(404, StringResProvider.INSTANCE.getString(StringResources.operation_land_error));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the throw compile with no throws clause at the caller; this
        // method never returns normally, and the return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
