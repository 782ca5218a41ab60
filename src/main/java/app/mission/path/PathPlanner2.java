/*
 * Plans a spray mission for a UAV by calling a remote route-planning service through Retrofit and
 * writing every result into the MissionOptions held by the MissionContext. load drives the
 * sequence: it fetches or reuses a standard path, turns its reference, air and round lines into
 * ReferenceLine lists with buildSegments, and clamps the selected index range. It then optionally
 * requests a segment path for that range, flattens the selected lines into waypoints, records the
 * task area, and asks the service for an obstacle-avoiding route from home to the first waypoint.
 * The standard path result is cached in a field and reused only in partial-selection or completed
 * mode while the options are not dirty. Every request uses a blocking execute, so load holds its
 * calling thread until each response arrives or fails.
 */
package app.mission.path;

import com.google.gson.JsonParseException;
import com.ralranix.agri.v4.operation.device.api.exception.ApiException;
import com.ralranix.agri.v4.operation.mission.api.model.OptimizePathBean;
import com.ralranix.agri.v4.operation.mission.api.model.OptimizePathParamBean;
import com.ralranix.agri.v4.operation.mission.api.model.RouteApiResult;
import com.ralranix.agri.v4.operation.mission.api.model.SegmentPathParamV3Bean;
import com.ralranix.agri.v4.operation.mission.api.model.SegmentPathResultBeanV3;
import com.ralranix.agri.v4.operation.mission.api.model.StanderPathParamV3Bean;
import com.ralranix.agri.v4.operation.mission.api.model.StanderPathResultBeanV3;
import com.ralranix.http.exception.HttpException;
import com.ralranix.operation.land.model.Land;
import com.ralranix.support.basecompat.exception.XAException;
import com.ralranix.support.geo.LatLng;
import com.ralranix.support.geo.LatLngAlt;

import com.ralranix.agri.operation.R;
import app.net.api3.ResponseUnwrapper;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.Uav;
import app.mission.api.MissionContext;
import app.mission.api.MissionLoader;
import app.geometry.marker.FirstMarker;
import app.net.api.ApiClients;
import app.net.api.RoutePlanApi;
import land.plan.PlanState;
import land.plan.Waypoint;
import spray.mission.model.EntryOptions;
import spray.mission.model.GoHomeOptions;
import spray.mission.model.MissionOptions;
import spray.mission.model.ReferenceLine;
import spray.mission.model.ReferencePoint;
import app.util.DoubleCompare;
import app.util.RouteDistance;
import app.operation.geometry.StringResProvider;
import app.core.EventBusHelper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;


import retrofit2.Call;
import retrofit2.Response;

/**
 * One instance keeps taskNo and the cached standard path between load calls, so the cache only
 * helps when the same instance is reused for a mission.
 */
public final class PathPlanner2 implements MissionLoader {

  /**
   * Supplies the mission options, the operating device and the land on every call; it is final and
   * never replaced after construction.
   */
  public final MissionContext context;
  /**
   * Mission id placed in the request tags; it stays empty unless withMissionId is called before
   * load.
   */
  public String taskNo = "";
  /**
   * Last standard path response; load drops it when the options are dirty and refetches it unless
   * partial selection or completion mode lets it be reused.
   */
  public StanderPathResultBeanV3 daejeonResult;

  public PathPlanner2(MissionContext context) {
    this.context = context;
  }

  @Override
  public PlanState load()
      throws ApiException, HttpException, XAException, IOException {
    // The marker is cast without a check, so the context must hold MissionOptions or this throws
    // ClassCastException.
    MissionOptions marker = (MissionOptions) this.context.getMarker();
    DeviceProfile duc = this.context.getOperation();
    // Any device that is not a Uav becomes null and is rejected below before any request is made.
    Uav uav = duc instanceof Uav ? (Uav)duc : null;

    if (uav == null) {
      throw new XAException(0, StringResProvider.INSTANCE.getString(R.string.operation_device_status_error));
    } else {
      Land land = this.context.getLand();
      // A dirty flag resets itself and drops the cached path, which forces a fresh standard path
      // request below.
      if (marker.isDirty()) {
        marker.setDirty(false);
        this.daejeonResult = null;
      }

      // The geofence is refreshed from the land and the current safe distances on each load,
      // whether or not a new path is fetched.
      LandGeoFence geoFence = marker.getCounters();
      geoFence.setLand(land);
      geoFence.setSafeDistance(marker.getBoundSafeDistance());
      geoFence.setObstacleBuffer(marker.getObstacleSafeDistance());
      geoFence.updateFromLand();
      StanderPathResultBeanV3 daejeonResult = this.daejeonResult;
      // Fetches when nothing is cached, and also whenever neither partial selection nor completion
      // is on, so a plain load always asks the service again while the two selection modes keep
      // working on the cached path.
      if (daejeonResult == null || !marker.isPartialSelection() && !marker.isCompleted()) {
        daejeonResult = this.fetchStandardPath();
        StanderPathResultBeanV3.SafePoint safePoint = daejeonResult.getSafePoint();
        // A response without a safe point cannot place the mission start, so it is rejected with
        // code 500.
        if (safePoint == null) {
          throw new XAException(500, StringResProvider.INSTANCE.getString(R.string.operation_safe_point_error));
        }

        marker.setPosition(new LatLngAlt(safePoint.getLat(), safePoint.getLng(), safePoint.getAlt()));
        // A new path resets the selection to all of its reference lines, e.g. 6 ref lines give the
        // range 0 to 5; an empty list gives an end of -1, which buildSegmentParam reads as
        // unbounded.
        marker.setEndIndex(daejeonResult.getRefLines().size() - 1);
        marker.setStartIndex(0);
      }

      this.daejeonResult = daejeonResult;
      // Order matters: buildSegments sets the lines that clampIndices bounds, and both must run
      // before fetchSegmentPath reads the lines and the start and end index.
      this.buildSegments(daejeonResult, marker);
      this.clampIndices(marker);
      // Posted once the lines and indices are in place and before any segment request; it only
      // goes out if something is subscribed.
      EventBusHelper.instance.postIfSubscribed(new FirstMarker());
      // Partial selection and completion take the same path: the service recomputes the chosen
      // lines and its answer replaces the selected lines before they are flattened.
      if (marker.isPartialSelection()) {
        this.fetchSegmentPath(uav, land, marker);
        this.flattenPoints(marker);
      } else if (marker.isCompleted()) {
        this.fetchSegmentPath(uav, land, marker);
        this.flattenPoints(marker);
      } else {
        // Otherwise the transit lines from the standard path are used as they are, with no second
        // request.
        marker.getSelectedLines().clear();
        marker.getSelectedLines().addAll(marker.getTransitLines());
        this.flattenPoints(marker);
      }

      // Runs after flattenPoints so the area is computed from the new waypoint records.
      this.recordTaskArea(marker);
      LatLngAlt homePosition = marker.getHomePosition();
      ArrayList<Waypoint> waypoints = marker.getRecords();
      // No waypoints means nothing to fly, so load fails here rather than asking the optimizer for
      // a route to nowhere.
      if (waypoints.isEmpty()) {
        throw new XAException(0, "empty waypoints");
      }

      // Route optimization is best effort: any failure, including XAException 1004 from
      // optimizePath, is printed and swallowed, leaving the entry and go-home extra points as they
      // were, and load still returns.
      try {
        Waypoint first = waypoints.get(0);
        Intrinsics.checkNotNullExpressionValue(first, "wayPoints[0]");
        LatLng home = new LatLng(homePosition);
        LatLng targetPos = new LatLng(first.getLongitude(), first.getLatitude());
        // The same route from home to the first waypoint is used below for both the entry and the
        // go-home extra points; an empty route sets both to empty lists.
        List<LatLng> route = this.optimizePath(home, targetPos);
        EntryOptions entryOptions = marker.getEntryOptions();
        Collection<LatLngAlt> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(route, 10));

        for (LatLng it : route) {
          // Only latitude and longitude are copied; the altitude keeps whatever the no-argument
          // LatLngAlt constructor gives it.
          LatLngAlt point = new LatLngAlt();
          point.setLatitude(it.getLatitude());
          point.setLongitude(it.getLongitude());
          collection.add(point);
        }

        entryOptions.setExtraPoints(CollectionsKt.toList(collection));
        GoHomeOptions goHomeOptions = marker.getGoHomeOptions();
        collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(route, 10));

        for (LatLng it : route) {
          LatLngAlt point = new LatLngAlt();
          point.setLatitude(it.getLatitude());
          point.setLongitude(it.getLongitude());
          collection.add(point);
        }

        goHomeOptions.setExtraPoints(CollectionsKt.toList(collection));
      } catch (Exception e) {
        e.printStackTrace();
      }

      // Returns a fresh PlanState; all results are written into the mission options instead.
      return new PlanState();
    }
  }

  /**
   * Converts the standard path into two lists on the model: reference lines, each with main and
   * trans points, become the transit lines, while air lines plus, in completion mode, the round
   * lines become the lines that the index range and the segment request use.
   */
  public final void buildSegments(StanderPathResultBeanV3 result, MissionOptions model) {
    ArrayList<ReferenceLine> lines = new ArrayList<>();
    ArrayList<ReferenceLine> air = new ArrayList<>();
    ArrayList<ReferenceLine> chat = new ArrayList<>();

    for (StanderPathResultBeanV3.RefLine refLine : result.getRefLines()) {
      ReferenceLine referenceLine = new ReferenceLine();
      referenceLine.setIndex(refLine.getIndex());
      Iterable<StanderPathResultBeanV3.Point> points = refLine.getPoints();
      Collection<ReferencePoint> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));

      for (StanderPathResultBeanV3.Point it : points) {
        ReferencePoint referencePoint = new ReferencePoint();
        // Flag is stored as the point index and segment as the point type; toWayPoint later maps
        // both to waypoint flags, lane and sequence.
        referencePoint.setIndex(it.getFlag());
        referencePoint.setPointType(it.getSegment());
        referencePoint.setLongitude(it.getLat());
        referencePoint.setLatitude(it.getLng());
        referencePoint.setAltitude(it.getAlt());
        destination.add(referencePoint);
      }

      referenceLine.setPoints(CollectionsKt.toList(destination));
      // Trans points go to the secondary list so flattenPoints can emit them after the main points
      // of the same line.
      Iterable<StanderPathResultBeanV3.Point> transPoints = refLine.getTransPoints();
      Collection<ReferencePoint> transDestination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(transPoints, 10));

      for (StanderPathResultBeanV3.Point it : transPoints) {
        ReferencePoint referencePoint = new ReferencePoint();
        referencePoint.setIndex(it.getFlag());
        referencePoint.setPointType(it.getSegment());
        referencePoint.setLongitude(it.getLat());
        referencePoint.setLatitude(it.getLng());
        referencePoint.setAltitude(it.getAlt());
        transDestination.add(referencePoint);
      }

      referenceLine.setSecondaryPoints(CollectionsKt.toList(transDestination));
      lines.add(referenceLine);
    }

    // Air lines carry only segs, so their ReferenceLines get no secondary points here.
    for (StanderPathResultBeanV3.AirLine airLine : result.getAirLines()) {
      ReferenceLine referenceLine = new ReferenceLine();
      referenceLine.setIndex(airLine.getIndex());
      Iterable<StanderPathResultBeanV3.Point> segs = airLine.getSegs();
      Collection<ReferencePoint> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segs, 10));

      for (StanderPathResultBeanV3.Point it : segs) {
        ReferencePoint referencePoint = new ReferencePoint();
        referencePoint.setIndex(it.getFlag());
        referencePoint.setPointType(it.getSegment());
        referencePoint.setLongitude(it.getLat());
        referencePoint.setLatitude(it.getLng());
        referencePoint.setAltitude(it.getAlt());
        destination.add(referencePoint);
      }

      referenceLine.setPoints(CollectionsKt.toList(destination));
      air.add(referenceLine);
    }

    StanderPathResultBeanV3.RoundLine roundLine = result.getRoundLines();
    // A missing or empty round line adds nothing; otherwise its points form a closed ring of
    // two-point lines marked with sequence 3.
    if (roundLine != null && !roundLine.getPoints().isEmpty()) {
      StanderPathResultBeanV3.Point last = null;
      Iterator<StanderPathResultBeanV3.Point> iterator = roundLine.getPoints().iterator();
      int idx = 0;

      // One two-point line for each pair of consecutive round-line points
      while (iterator.hasNext()) {
        StanderPathResultBeanV3.Point it = iterator.next();
        // The first point only seeds last; n points thus give n-1 lines indexed 0 to n-2, e.g. A,
        // B, C give A to B as 0 and B to C as 1.
        if (last != null) {
          ReferenceLine referenceLine = new ReferenceLine();
          referenceLine.setIndex(idx);
          referenceLine.setSequence(3);
          List<ReferencePoint> linePoints = referenceLine.getPoints();
          ReferencePoint startPoint = new ReferencePoint();
          startPoint.setAltitude(last.getAlt());
          startPoint.setLongitude(last.getLat());
          startPoint.setLatitude(last.getLng());
          startPoint.setPointType(last.getSegment());
          startPoint.setIndex(last.getFlag());
          linePoints.add(startPoint);
          linePoints = referenceLine.getPoints();
          ReferencePoint endPoint = new ReferencePoint();
          endPoint.setAltitude(it.getAlt());
          endPoint.setLongitude(it.getLat());
          endPoint.setLatitude(it.getLng());
          endPoint.setPointType(it.getSegment());
          endPoint.setIndex(it.getFlag());
          linePoints.add(endPoint);
          chat.add(referenceLine);
          ++idx;
        }
        last = it;
      }

      // Closing line from the last point back to the first one
      StanderPathResultBeanV3.Point end = (StanderPathResultBeanV3.Point) roundLine.getPoints().get(0);
      // With A, B, C this adds C to A after the pairs; with a single point A it adds a line from A
      // back to A. This closing line gets no index set.
      if (last != null) {
        ReferenceLine referenceLine = new ReferenceLine();
        referenceLine.setSequence(3);
        List<ReferencePoint> linePoints = referenceLine.getPoints();
        ReferencePoint startPoint = new ReferencePoint();
        startPoint.setAltitude(last.getAlt());
        startPoint.setLongitude(last.getLat());
        startPoint.setLatitude(last.getLng());
        startPoint.setPointType(last.getSegment());
        startPoint.setIndex(last.getFlag());
        linePoints.add(startPoint);
        linePoints = referenceLine.getPoints();
        ReferencePoint endPoint = new ReferencePoint();
        endPoint.setAltitude(end.getAlt());
        endPoint.setLongitude(end.getLat());
        endPoint.setLatitude(end.getLng());
        endPoint.setPointType(end.getSegment());
        endPoint.setIndex(end.getFlag());
        linePoints.add(endPoint);
        chat.add(referenceLine);
      }
    }

    // Round lines join only in completion mode and only after all air lines, so their positions in
    // the index range follow the air lines.
    if (model.isCompleted()) {
      air.addAll(chat);
    }

    model.setTransitLines(lines);
    model.setLines(air);
  }

  /**
   * Estimates the worked area as flight distance times spray width and stores it under
   * total_task_area_size in the model options, e.g. a route distance of 1200 with width 5 stores
   * 6000. The returned PlanState is new and carries none of this.
   */
  public final PlanState recordTaskArea(MissionOptions model) {
    ArrayList<Waypoint> records = model.getRecords();
    double flightLen = RouteDistance.INSTANCE.totalDistance(records);
    double workArea = flightLen * model.getSprayWidth();
    model.getOptions().put("total_task_area_size", workArea);
    return new PlanState();
  }

  /**
   * Builds the standard path request from the Uav position, the model settings and every bound,
   * obstacle and no-spray polygon of the land; any device other than a Uav throws XAException with
   * code 0.
   */
  public final StanderPathParamV3Bean buildStandardParam(DeviceProfile duc, Land land, MissionOptions model, String taskNo) throws XAException {
    boolean isUav = duc instanceof Uav;
    if (isUav) {
      Uav uav = (Uav)duc;
      LatLng currentPosition = uav.getLatLng();
      StanderPathParamV3Bean standersegParam = new StanderPathParamV3Bean();
      StanderPathParamV3Bean.Point point = new StanderPathParamV3Bean.Point();
      point.setLat(currentPosition.getLatitude());
      point.setLng(currentPosition.getLongitude());
      // The tag joins the given mission id and the land id on two lines, e.g. M7 and land 42 give
      // missionId=M7, a newline, then landId=42.
      StringBuilder sb = new StringBuilder();
      sb.append("missionId=");
      sb.append(taskNo);
      sb.append('\n');
      sb.append("landId=");
      sb.append(land.getId());
      String tag = sb.toString();
      Intrinsics.checkNotNullExpressionValue(tag, "sb.toString()");
      standersegParam.setTag(tag);
      // A negative current index sends no direction at all; 0 or more is sent as is.
      standersegParam.setDirection(model.getCurrentIndex() < 0 ? null : Integer.valueOf(model.getCurrentIndex()));
      standersegParam.setSpray_wide(model.getSprayWidth());
      standersegParam.setBounds_safe_distance(model.getBoundSafeDistance());
      standersegParam.setObstacle_safe_distance(model.getObstacleSafeDistance());
      standersegParam.getDevice_position().add(point);
      LatLngAlt homePosition = model.getHomePosition();
      DoubleCompare doubleCompare = DoubleCompare.INSTANCE;
      // The start position is sent only when both home latitude and longitude are away from zero,
      // so a home at or near 0,0 leaves the list empty.
      if (!doubleCompare.isNearZero(homePosition.getLatitude()) && !doubleCompare.isNearZero(homePosition.getLongitude())) {
        StanderPathParamV3Bean.Point startPoint = new StanderPathParamV3Bean.Point();
        startPoint.setLat(homePosition.getLatitude());
        startPoint.setLng(homePosition.getLongitude());
        standersegParam.getStart_position().add(startPoint);
      }

      // Each polygon is copied point by point in its own order and becomes one entry of its list.
      for (Land.Bound bound : land.getBounds()) {
        StanderPathParamV3Bean.Polygon polygon = new StanderPathParamV3Bean.Polygon();
        for (Land.Point it : bound.getPoints()) {
          StanderPathParamV3Bean.Point boundPoint = new StanderPathParamV3Bean.Point();
          boundPoint.setLat(it.getLat());
          boundPoint.setLng(it.getLng());
          polygon.getPoints().add(boundPoint);
        }
        standersegParam.getBounds().add(polygon);
      }

      for (Land.Obstacle obstacle : land.getObstacles()) {
        StanderPathParamV3Bean.Polygon polygon = new StanderPathParamV3Bean.Polygon();
        for (Land.Point it : obstacle.getPoints()) {
          StanderPathParamV3Bean.Point obstaclePoint = new StanderPathParamV3Bean.Point();
          obstaclePoint.setLat(it.getLat());
          obstaclePoint.setLng(it.getLng());
          polygon.getPoints().add(obstaclePoint);
        }
        standersegParam.getObstacles().add(polygon);
      }

      for (Land.NoSpray nosprays : land.getNosprays()) {
        StanderPathParamV3Bean.Polygon polygon = new StanderPathParamV3Bean.Polygon();
        for (Land.Point it : nosprays.getPoints()) {
          StanderPathParamV3Bean.Point noSprayPoint = new StanderPathParamV3Bean.Point();
          noSprayPoint.setLat(it.getLat());
          noSprayPoint.setLng(it.getLng());
          polygon.getPoints().add(noSprayPoint);
        }
        standersegParam.getNo_sprays().add(polygon);
      }

      return standersegParam;
    } else {
      throw new XAException(0, StringResProvider.INSTANCE.getString(R.string.operation_device_status_error));
    }
  }

  /**
   * Builds the segment request for the chosen index range of model lines. Unlike
   * buildStandardParam it reads the mission id from the taskNo field, always sends the home
   * position as safe point, even at 0,0, and sends no no-spray areas.
   */
  public final SegmentPathParamV3Bean buildSegmentParam(DeviceProfile duc, Land land, MissionOptions model) throws XAException {
    boolean isUav = duc instanceof Uav;
    if (isUav) {
      SegmentPathParamV3Bean standersegParam = new SegmentPathParamV3Bean();
      StringBuilder sb = new StringBuilder();
      sb.append("missionId=");
      sb.append(this.taskNo);
      sb.append('\n');
      sb.append("landId=");
      sb.append(land.getId());
      String tag = sb.toString();
      Intrinsics.checkNotNullExpressionValue(tag, "sb.toString()");
      standersegParam.setTag(tag);
      standersegParam.setBounds_safe_distance(model.getBoundSafeDistance());
      standersegParam.setObstacle_safe_distance(model.getObstacleSafeDistance());
      LatLngAlt homePosition = model.getHomePosition();
      SegmentPathParamV3Bean.Point point = new SegmentPathParamV3Bean.Point();
      point.setLat(homePosition.getLatitude());
      point.setLng(homePosition.getLongitude());
      standersegParam.getSafe_point().add(point);

      for (Land.Bound bound : land.getBounds()) {
        SegmentPathParamV3Bean.Polygon polygon = new SegmentPathParamV3Bean.Polygon();
        for (Land.Point it : bound.getPoints()) {
          SegmentPathParamV3Bean.Point boundPoint = new SegmentPathParamV3Bean.Point();
          boundPoint.setLat(it.getLat());
          boundPoint.setLng(it.getLng());
          polygon.getPoints().add(boundPoint);
        }
        standersegParam.getBounds().add(polygon);
      }

      for (Land.Obstacle obstacle : land.getObstacles()) {
        SegmentPathParamV3Bean.Polygon polygon = new SegmentPathParamV3Bean.Polygon();
        for (Land.Point it : obstacle.getPoints()) {
          SegmentPathParamV3Bean.Point obstaclePoint = new SegmentPathParamV3Bean.Point();
          obstaclePoint.setLat(it.getLat());
          obstaclePoint.setLng(it.getLng());
          polygon.getPoints().add(obstaclePoint);
        }
        standersegParam.getObstacles().add(polygon);
      }

      List<ReferenceLine> lines = model.getLines();
      int size = lines.size();
      int airIndex = 0;

      // Only the lines between the start and end index (-1 means unbounded) are sent
      for (int i = 0; i < size; i++) {
        if (model.getStartIndex() == -1 || model.getStartIndex() <= i) {
          if (model.getEndIndex() != -1 && model.getEndIndex() < i) {
            return standersegParam;
          }

          ReferenceLine line = lines.get(i);
          SegmentPathParamV3Bean.AirLine airLine = new SegmentPathParamV3Bean.AirLine();
          // airIndex renumbers the sent lines from 0, so the service sees positions within the
          // range, not within the full list.
          airLine.setIndex(airIndex);
          // Only main points are sent; the secondary points of a line are not part of this
          // request.
          Iterable<ReferencePoint> linePoints = line.getPoints();
          Collection<SegmentPathParamV3Bean.AirLinePoint> segs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(linePoints, 10));

          for (ReferencePoint it : linePoints) {
            SegmentPathParamV3Bean.AirLinePoint airLinePoint = new SegmentPathParamV3Bean.AirLinePoint();
            airLinePoint.setLat(it.getLongitude());
            airLinePoint.setLng(it.getLatitude());
            airLinePoint.setAlt(it.getAltitude());
            airLinePoint.setFlag(it.getIndex());
            airLinePoint.setSegment(it.getPointType());
            segs.add(airLinePoint);
          }

          airLine.setSegs(CollectionsKt.toList(segs));
          standersegParam.getAir_lines().add(airLine);
          airIndex++;
        }
      }

      return standersegParam;
    } else {
      throw new XAException(0, StringResProvider.INSTANCE.getString(R.string.operation_device_status_error));
    }
  }

  /**
   * Turns the selected lines into the model's waypoint records in list order. Each line emits its
   * main points then its secondary points; the line's position becomes the segment id and a
   * counter running across both lists the route id, e.g. 3 points and 2 secondary points give
   * route ids 0 to 4. No selected lines give an empty record list, which load rejects.
   */
  public final void flattenPoints(MissionOptions model) {
    List<ReferenceLine> lines = model.getSelectedLines();
    ArrayList<Waypoint> result = new ArrayList<>();
    int size = lines.size();

    for (int lineIndex = 0; lineIndex < size; lineIndex++) {
      ReferenceLine line = lines.get(lineIndex);
      int pointIndex = 0;

      for (ReferencePoint point : line.getPoints()) {
        result.add(this.toWayPoint(point, lineIndex, pointIndex));
        pointIndex++;
      }

      for (ReferencePoint point : line.getSecondaryPoints()) {
        result.add(this.toWayPoint(point, lineIndex, pointIndex));
        pointIndex++;
      }
    }

    model.setRecords(result);
  }

  /**
   * Asks the service to recompute the lines in the chosen range and replaces the selected lines
   * with its reference lines. Nothing here catches errors, so failures from building, executing or
   * unwrapping reach load's caller.
   */
  public final void fetchSegmentPath(Uav uav, Land land, MissionOptions model) throws ApiException, HttpException, XAException, IOException {
    Call<RouteApiResult<SegmentPathResultBeanV3>> call = ApiClients.INSTANCE.getRoutePlanApi().requestSegmentPath(
        this.buildSegmentParam(uav, land, model));
    // Sets a 20 second timeout spanning the whole call, separate from any timeouts set on the
    // client.
    call.timeout().timeout(20000L, TimeUnit.MILLISECONDS);
    Response<RouteApiResult<SegmentPathResultBeanV3>> response = call.execute();
    ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
    Intrinsics.checkNotNullExpressionValue(response, "response");
    SegmentPathResultBeanV3 segResult = unwrapper.unwrap(response).getNotNullBody();
    ArrayList<ReferenceLine> segLines = new ArrayList<>();

    for (SegmentPathResultBeanV3.RefLine refLine : segResult.getRefLines()) {
      ReferenceLine referenceLine = new ReferenceLine();
      referenceLine.setIndex(refLine.getIndex());
      Iterable<SegmentPathResultBeanV3.Point> points = refLine.getPoints();
      Collection<ReferencePoint> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));

      for (SegmentPathResultBeanV3.Point it : points) {
        ReferencePoint referencePoint = new ReferencePoint();
        referencePoint.setIndex(it.getFlag());
        referencePoint.setPointType(it.getSegment());
        referencePoint.setLongitude(it.getLat());
        referencePoint.setLatitude(it.getLng());
        referencePoint.setAltitude(it.getAlt());
        destination.add(referencePoint);
      }

      referenceLine.setPoints(CollectionsKt.toList(destination));
      Iterable<SegmentPathResultBeanV3.Point> transPoints = refLine.getTransPoints();
      Collection<ReferencePoint> transDestination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(transPoints, 10));

      for (SegmentPathResultBeanV3.Point it : transPoints) {
        ReferencePoint referencePoint = new ReferencePoint();
        referencePoint.setIndex(it.getFlag());
        referencePoint.setPointType(it.getSegment());
        referencePoint.setLongitude(it.getLat());
        referencePoint.setLatitude(it.getLng());
        referencePoint.setAltitude(it.getAlt());
        transDestination.add(referencePoint);
      }

      referenceLine.setSecondaryPoints(CollectionsKt.toList(transDestination));
      segLines.add(referenceLine);
    }

    // Cleared only after the whole response has been converted, so a failed request leaves the
    // previous selection in place.
    model.getSelectedLines().clear();
    model.getSelectedLines().addAll(segLines);
  }

  /**
   * Maps one reference point to a waypoint. Point type 0 gives sequence 1, 2 gives 3 and any other
   * value 2. The point index picks flags and lane: 1 gives flags 1 with lane 1, 2 flags 4, 3 flags
   * 2, 5 and 6 flags 1 with lanes 5 and 6, and any other value, 0 and 4 included, flags 8 with
   * lane 0.
   */
  public final Waypoint toWayPoint(ReferencePoint point, int lineIndex, int pointIndex) {
    Waypoint waypoint = new Waypoint();
    int pointType = point.getPointType();
    if (pointType != 0) {
      if (pointType != 2) {
        waypoint.setSequence(2);
      } else {
        waypoint.setSequence(3);
      }
    } else {
      waypoint.setSequence(1);
    }

    int flag = point.getIndex();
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

    waypoint.setLongitude(point.getLongitude());
    waypoint.setLatitude(point.getLatitude());
    waypoint.setAltitude(point.getAltitude());
    // Segment id is the line's position in the selected list and route id the point's running
    // position within that line, both passed in by flattenPoints.
    waypoint.setSegmentId(lineIndex);
    waypoint.setRouteId(pointIndex);
    return waypoint;
  }

  /**
   * Requests an obstacle-avoiding route between two points inside the land's first bound, with all
   * obstacles and both safe distances. Land with no bounds returns an empty list without a
   * request.
   */
  public final List<LatLng> optimizePath(LatLng from, LatLng to) throws XAException, IOException {
    RoutePlanApi planApi = ApiClients.INSTANCE.getRoutePlanApi();
    Land land = this.context.getLand();
    MissionOptions model = (MissionOptions)this.context.getMarker();
    ArrayList<LatLng> route = new ArrayList<>();
    if (land.getBounds().isEmpty()) {
      return route;
    }

    OptimizePathParamBean optimizeParams = new OptimizePathParamBean();
    optimizeParams.setObstacle_safe_distance(model.getObstacleSafeDistance());
    optimizeParams.setBounds_safe_distance(model.getBoundSafeDistance());
    Iterable<Land.Obstacle> obstacles = land.getObstacles();
    Collection<OptimizePathParamBean.Polygon> obstaclePolygons = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(obstacles, 10));

    for (Land.Obstacle obstacle : obstacles) {
      OptimizePathParamBean.Polygon pp = new OptimizePathParamBean.Polygon();
      Iterable<Land.Point> obstaclePoints = obstacle.getPoints();
      Collection<OptimizePathParamBean.Point> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(obstaclePoints, 10));

      for (Land.Point p : obstaclePoints) {
        OptimizePathParamBean.Point point = new OptimizePathParamBean.Point();
        point.setLat(p.getLat());
        point.setLng(p.getLng());
        destination.add(point);
      }

      pp.setPoints(CollectionsKt.toList(destination));
      obstaclePolygons.add(pp);
    }

    optimizeParams.setObstacles(CollectionsKt.toList(obstaclePolygons));
    // Only the first bound is sent; any further bounds are not part of this request.
    Land.Bound bound = (Land.Bound) land.getBounds().get(0);
    OptimizePathParamBean.Polygon polygon = new OptimizePathParamBean.Polygon();
    Iterable<Land.Point> boundPoints = bound.getPoints();
    Collection<OptimizePathParamBean.Point> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(boundPoints, 10));

    for (Land.Point p : boundPoints) {
      OptimizePathParamBean.Point point = new OptimizePathParamBean.Point();
      point.setLat(p.getLat());
      point.setLng(p.getLng());
      destination.add(point);
    }

    polygon.setPoints(CollectionsKt.toList(destination));
    optimizeParams.setBounds(CollectionsKt.arrayListOf(new OptimizePathParamBean.Polygon[]{polygon}));
    OptimizePathParamBean.WayPoint point = new OptimizePathParamBean.WayPoint();
    point.setLat(from.getLatitude());
    point.setLng(from.getLongitude());
    OptimizePathParamBean.WayPoint target = new OptimizePathParamBean.WayPoint();
    target.setLat(to.getLatitude());
    target.setLng(to.getLongitude());
    optimizeParams.getWaypoints().add(point);
    optimizeParams.getWaypoints().add(target);
    // Executed outside the try, so a network failure here leaves as IOException; only unwrapping
    // and conversion failures below become XAException 1004. No per-call timeout is set, unlike
    // the other two requests.
    Response<RouteApiResult<OptimizePathBean>> response = planApi.requestBypassObstacles(optimizeParams).execute();

    try {
      ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
      Intrinsics.checkNotNullExpressionValue(response, "response");
      List<OptimizePathBean.Point> resultPoints = ((OptimizePathBean) unwrapper.unwrap(response).getNotNullBody()).getPoints();
      // A route needs a start and an end, so a one-point or empty answer yields an empty route.
      if (resultPoints.size() >= 2) {
        Collection<LatLng> latLngs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resultPoints, 10));
        for (OptimizePathBean.Point p : resultPoints) {
          latLngs.add(new LatLng(p.getLat(), p.getLng()));
        }
        route.addAll(CollectionsKt.toList(latLngs));
      }
      return route;
    } catch (Exception e) {
      throw new XAException(1004, StringResProvider.INSTANCE.getString(R.string.operation_obstacle_avoidance_calculation_failed));
    }
  }

  /**
   * Fetches the standard path for the context's device, land and options with a 30 second call
   * timeout, blocking the calling thread. Each failure becomes an XAException: the API code for
   * ApiException, 10010 to 10013 for handshake, unknown host, JSON parse and socket timeout, and 0
   * for anything else.
   */
  public final StanderPathResultBeanV3 fetchStandardPath() {
    try {
      try {
        DeviceProfile duc = this.context.getOperation();
        Land land = this.context.getLand();
        MissionOptions model = (MissionOptions)this.context.getMarker();
        Call<RouteApiResult<StanderPathResultBeanV3>> call = ApiClients.INSTANCE.getRoutePlanApi().requestDaejeonPath(
            this.buildStandardParam(duc, land, model, this.taskNo));
        call.timeout().timeout(30000L, TimeUnit.MILLISECONDS);
        Response<RouteApiResult<StanderPathResultBeanV3>> response = call.execute();
        ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(response, "response");
        return unwrapper.unwrap(response).getNotNullBody();
      } catch (Throwable error) {
        String message;
        if (error instanceof ApiException) {
          // The API code is kept; a null message is replaced by the literal error.
          throw new XAException(((ApiException)error).getCode(), (message = error.getMessage()) != null ? message : "error");
        } else if (error instanceof SSLHandshakeException) {
          throw new XAException(10010, StringResProvider.INSTANCE.getString(R.string.operation_link_server_error));
        } else if (error instanceof UnknownHostException) {
          throw new XAException(10011, StringResProvider.INSTANCE.getString(R.string.operation_link_server_error));
        } else if (error instanceof JsonParseException) {
          throw new XAException(10012, StringResProvider.INSTANCE.getString(R.string.operation_data_parse_error));
        } else if (error instanceof SocketTimeoutException) {
          throw new XAException(10013, StringResProvider.INSTANCE.getString(R.string.operation_link_server_timeout));
        } else {
          throw new XAException(0, StringResProvider.INSTANCE.getString(R.string.operation_link_server_error));
        }
      }
    } catch (Throwable thrown) {
      // The method declares no checked exceptions, so the XAException built above leaves through
      // sneakyThrow and callers such as load still receive it as that XAException.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Sets the mission id used in both request tags and returns this for chaining; it must be called
   * before load for the tags to carry it.
   */
  public final PathPlanner2 withMissionId(String missionId) {
    Intrinsics.checkNotNullParameter(missionId, "missionId");
    this.taskNo = missionId;
    return this;
  }

  /**
   * Forces the start and end index into the model's line count, in this order, e.g. with 4 lines,
   * start 5 and end 7 become end 3 and then start 0 because 5 is past 3. With no lines the end
   * becomes -1, which buildSegmentParam treats as unbounded.
   */
  public final void clampIndices(MissionOptions model) {
    if (model.getStartIndex() < 0) {
      model.setStartIndex(0);
    }

    if (model.getEndIndex() < 0) {
      model.setEndIndex(model.getLineCount() - 1);
    }

    if (model.getEndIndex() > model.getLineCount() - 1) {
      model.setEndIndex(model.getLineCount() - 1);
    }

    // An inverted range falls back to starting at the first line and keeps the end as it is rather
    // than swapping the two.
    if (model.getStartIndex() > model.getEndIndex()) {
      model.setStartIndex(0);
    }

  }

  // Rethrows any throwable, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is erased, so the cast does nothing at run time and the original throwable propagates
    // unchanged; the RuntimeException return type only lets callers write throw in front of the
    // call.
    throw (T) thrown;
  }
}
