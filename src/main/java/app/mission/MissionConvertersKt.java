/*
 * Converts between mission record types. A TPS waypoint becomes a MissionWaypoint, a MissionLog
 * becomes stored MissionLogData and the MissionRecordLog row that wraps it, stored data becomes
 * the MissionLogModel that the upload worker sends, and a GeoPoint2 becomes a TPS waypoint through
 * a builder. Each function takes its receiver as the first parameter and checks it for null first.
 * Log data flows MissionLog → MissionLogData → MissionLogModel, so a field added to the log must
 * be copied at each hop or it is lost.
 */
package app.mission;

import com.ralranix.agri.v4.operation.mission.records.db.data.MissionLogData;
import com.ralranix.agri.v4.operation.mission.records.model.MissionLogModel;
import com.ralranix.session.protocol.tps.model.TpsMissionWayPoint;

import app.geo.GeoPoint2;
import app.mission.db.entity.MissionRecordLog;
import app.mission.path.TpsWayPointBuilder;
import app.mission.plan.MissionWaypoint;

import kotlin.jvm.internal.Intrinsics;

public final class MissionConvertersKt {
    /**
     * Builds a new MissionWaypoint with one setter call per TPS value, copying sixteen values in
     * all. The waypoint keeps no reference to the source object.
     */
    public static final MissionWaypoint toWayPoint(TpsMissionWayPoint tpsMissionWayPoint) {
        Intrinsics.checkNotNullParameter(tpsMissionWayPoint, "<this>");
        MissionWaypoint waypoint = new MissionWaypoint();
        waypoint.setTimestamp(tpsMissionWayPoint.getIndex());
        waypoint.setFrame(tpsMissionWayPoint.getSegment());
        waypoint.setSpeed(tpsMissionWayPoint.getFlag());
        waypoint.setRadius(tpsMissionWayPoint.getLongitude());
        waypoint.setAction(tpsMissionWayPoint.getLatitude());
        waypoint.setParam(tpsMissionWayPoint.getAltitude());
        waypoint.setCount(tpsMissionWayPoint.getHeight());
        waypoint.setTerrainHeight(tpsMissionWayPoint.getHeightTerrain());
        waypoint.setCoordinate(tpsMissionWayPoint.getSpeed());
        waypoint.setCommand(tpsMissionWayPoint.getHeading());
        waypoint.setHeightType(tpsMissionWayPoint.getHeightType());
        waypoint.setHeightSource(tpsMissionWayPoint.getHeightSource());
        waypoint.setHeightBehavior(tpsMissionWayPoint.getHeightBehavior());
        waypoint.setHeadingType(tpsMissionWayPoint.getHeadingType());
        waypoint.setOaMode(tpsMissionWayPoint.getOaMode());
        waypoint.setHoldTime(tpsMissionWayPoint.getHoldTime());
        return waypoint;
    }

    /**
     * Copies all fourteen MissionLog fields into a fresh MissionLogData. This includes teamId,
     * which the upload worker later uses to choose between the team endpoint and the personal
     * endpoint.
     */
    public static final MissionLogData toLogData(MissionLog missionLog) {
        Intrinsics.checkNotNullParameter(missionLog, "<this>");
        MissionLogData data = new MissionLogData();
        data.setMissionId(missionLog.getMissionId());
        data.setMissionType(missionLog.getMissionType());
        data.setDeviceId(missionLog.getDeviceId());
        data.setDeviceSn(missionLog.getDeviceSn());
        data.setUserGuid(missionLog.getUserGuid());
        data.setTeamId(missionLog.getTeamId());
        data.setLat(missionLog.getLat());
        data.setLng(missionLog.getLng());
        data.setType(missionLog.getType());
        data.setDescrption(missionLog.getDescription());
        data.setTimestamp(missionLog.getTimestamp());
        data.setOperatingResult(missionLog.getOperatingResult());
        data.setErrorCode(missionLog.getErrorCode());
        data.setDetails(missionLog.getDetails());
        return data;
    }

    /**
     * Builds the database row. Mission id, timestamp, type, result, user and device become row
     * columns, and the full record is converted into content. The submit state is not set here and
     * keeps the entity's default.
     */
    public static final MissionRecordLog toLogEntity(MissionLog missionLog) {
        Intrinsics.checkNotNullParameter(missionLog, "<this>");
        MissionRecordLog log = new MissionRecordLog();
        log.setMissionGuid(missionLog.getMissionId());
        log.setCreateAt(missionLog.getTimestamp());
        log.setType(missionLog.getType());
        // The log's operatingResult becomes the row's status.
        log.setStatus(missionLog.getOperatingResult());
        log.setUserGuid(missionLog.getUserGuid());
        log.setDeviceId(missionLog.getDeviceId());
        log.setContent(toLogData(missionLog));
        return log;
    }

    /**
     * Converts stored data into the request model sent by both upload paths. teamId is not copied,
     * because uploadTeamLog passes it as its own argument.
     */
    public static final MissionLogModel toLogModel(MissionLogData missionLogData) {
        Intrinsics.checkNotNullParameter(missionLogData, "<this>");
        MissionLogModel model = new MissionLogModel();
        model.setMissionId(missionLogData.getMissionId());
        model.setMissionType(missionLogData.getMissionType());
        model.setDeviceId(missionLogData.getDeviceId());
        model.setDeviceSn(missionLogData.getDeviceSn());
        model.setUserGuid(missionLogData.getUserGuid());
        model.setLat(missionLogData.getLat());
        model.setLng(missionLogData.getLng());
        model.setType(missionLogData.getType());
        model.setDescrption(missionLogData.getDescrption());
        model.setTimestamp(missionLogData.getTimestamp());
        model.setOperatingResult(missionLogData.getOperatingResult());
        model.setErrorCode(missionLogData.getErrorCode());
        model.setDetails(missionLogData.getDetails());
        return model;
    }

    /**
     * Makes one TPS waypoint at this point's latitude and longitude with the given speed and
     * height. It uses index 0 and fixed values flag 4, segment 1, heading type 1 and height source
     * 1, and other builder fields keep their defaults.
     */
    public static final TpsMissionWayPoint buildWayPoint(GeoPoint2 geoPoint2, double speed, double height) {
        Intrinsics.checkNotNullParameter(geoPoint2, "<this>");
        TpsWayPointBuilder builder = new TpsWayPointBuilder();
        builder.setIndex(0L).setFlag(4).setSegment(1).setSpeed(speed).setHeight(height).setHeadingType(1).setHeightSource(1).setLatitude(geoPoint2.getLatitude()).setLongitude(geoPoint2.getLongitude());
        return builder.toTpsWayPoint();
    }
}
