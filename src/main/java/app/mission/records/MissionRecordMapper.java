package app.mission.records;

import com.ralranix.account.data.User;
import com.ralranix.agri.v4.operation.mission.records.model.MissionRecord;
import com.ralranix.operation.land.model.Land;
import com.ralranix.operation.land.model.Route;
import com.ralranix.support.geo.LatLngAlt;

import app.core.info.AppBuildInfo;
import app.core.info.DeviceInfoCache;
import app.device.model.ModuleInfo;
import app.device.model.Uav;
import app.geo.GeoPoint2;
import app.map.api.model.Bound;
import app.mission.path.Mission2;
import app.mission.path.Mission2.PlanConfig;
import app.mission.path.WayPointDataBuilder;
import app.net.codec.HexUtil;
import app.telemetry.vehicle.UavStatus;
import app.telemetry.vehicle.VehicleState;
import app.uav.device.state.UavStatusFormatter;
import land.plan.Waypoint;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;


/**
 * 任务记录执行对象映射
 */
public final class MissionRecordMapper {

    /**
     * Shared instance. The mapping methods call each other through it.
     */
    public static final MissionRecordMapper instance = new MissionRecordMapper();

    /**
     * Builds one mission record from a plan, a vehicle and a user. The user's team and team guid,
     * and the vehicle's RTK and battery status, must be non-null, because they are dereferenced
     * without checks.
     */
    public final MissionRecord buildRecord(Mission2 m, Uav u, User user) {
        MissionRecord missionRecord = new MissionRecord();
        missionRecord.setGuid(m.getName());
        // 指定任务版本信息
        missionRecord.setVersion(5);
        // 指定任务执行类型
        missionRecord.setType(m.getSelectedIndex());
        // Team work is true only when the team guid has at least one character.
        missionRecord.setTeamWork(user.getTeam().getGuid().length() > 0);
        // Creation time is in whole seconds, and integer division drops the milliseconds. For
        // example, 12345 ms becomes 12.
        missionRecord.setCreateAt(System.currentTimeMillis() / 1000);
        // 设置用户信息
        MissionRecord.User user$mission = new MissionRecord.User();
        user$mission.setGuid(user.getGuid());
        user$mission.setName(user.getName());
        user$mission.setTeamGuid(user.getTeam().getGuid());
        user$mission.setTeamName(user.getTeam().getName());
        missionRecord.setUser(user$mission);
        // 地面站信息
        MissionRecord.GroundStation groundStation = new MissionRecord.GroundStation();
        groundStation.setAppName(AppBuildInfo.instance.getAppName());
        groundStation.setAppVersion(AppBuildInfo.instance.getVersionPrefix());
        groundStation.setAppVersionCode(AppBuildInfo.instance.getVersionCode());
        groundStation.setModel(DeviceInfoCache.instance.getModel());
        groundStation.setOs(DeviceInfoCache.instance.getOsVersion());
        missionRecord.setGroundStation(groundStation);
        // 遥控器信息
        missionRecord.setRemoteControl(null);
        // RTK信息
        VehicleState uavStatus = u.getRtkStatus();
        MissionRecord.RtkStation rtkStation = new MissionRecord.RtkStation();
        rtkStation.setAccuracyType(uavStatus.getRssi());
        rtkStation.setAlt(uavStatus.getAltitude());
        // The RTK device id is always recorded as an empty string.
        rtkStation.setDeviceId("");
        rtkStation.setLat(uavStatus.getLatitude());
        rtkStation.setLng(uavStatus.getLongitude());
        rtkStation.setStationId(uavStatus.getMode());
        missionRecord.setRtkStation(rtkStation);
        // 飞行器信息
        MissionRecord.Machine machine = new MissionRecord.Machine();
        machine.setType(u.getType());
        machine.setId(u.getId());
        machine.setModel(u.getModel());
        machine.setName(u.getName());
        machine.setSn(u.getSn());
        // 电池信息
        UavStatus uavStatus1 = u.getBatteryStatus();
        MissionRecord.BatterySystem batterySystem = new MissionRecord.BatterySystem();
        batterySystem.setVersion(1);
        batterySystem.setBatteryNum(uavStatus1.getMode());
        // The cast to int truncates toward zero, so 12.9 becomes 12.
        batterySystem.setEnergy((int) uavStatus1.getLongitude());
        batterySystem.setSoc(uavStatus1.getLatitude());
        // 复制电池列表后再遍历
        ArrayList<UavStatus.Battery> batteries = new ArrayList<>(uavStatus1.getBatteries());
        ArrayList<MissionRecord.Battery> b = new ArrayList();
        for (UavStatus.Battery battery : batteries) {
            MissionRecord.Battery battery2 = new MissionRecord.Battery();
            // The cast to int truncates toward zero, so 7.6 becomes 7.
            battery2.setCapacity((int) battery.getRemainingCapacity());
            battery2.setCycle(battery.getMinCellVoltage());
            battery2.setDevId(battery.getSerialNumber());
            battery2.setModel(battery.getModelName());
            battery2.setSoc(battery.getTemperature());
            battery2.setVersion(battery.getModelCode());
            b.add(battery2);
        }
        batterySystem.setBatters(b);
        machine.setBatterySystem(batterySystem);
        // 设备信息
        Iterable<ModuleInfo> moduleInfos = u.getCategoryStore().getAll();
        ArrayList<MissionRecord.Module> m1 = new ArrayList<>();
        for (ModuleInfo moduleInfo : moduleInfos) {
            MissionRecord.Module module = new MissionRecord.Module();
            module.setHardwareVersion(moduleInfo.getHardwareVersion());
            module.setSoftwareVersion(moduleInfo.getFirmwareVersion());
            String id = moduleInfo.getId();
            // A null module id is stored as an empty string, so the record never holds a null id.
            if (id == null) {
                id = "";
            }
            module.setId(id);
            // The display name is looked up from the module type, and the raw type is stored next
            // to it.
            module.setName(UavStatusFormatter.INSTANCE.getModuleName(moduleInfo.getType()));
            module.setType(moduleInfo.getType());
            m1.add(module);
        }
        machine.setModules(m1);
        missionRecord.setMachine(machine);
        // 地块信息
        ArrayList<MissionRecord.Field> f1 = new ArrayList();
        for (Land land : m.getLands()) {
            f1.add(
                    toField(land)
            );
        }
        missionRecord.setFields(f1);
        // 作业航线
        ArrayList<MissionRecord.Route> route = new ArrayList();
        // 任务执行航线
        MissionRecord.Route route1 = new MissionRecord.Route();
        // 航线名称
        route1.setGuid(m.getName());
        // The options object must be set before the getOptions() calls below, since every section
        // attaches itself to it.
        route1.setOptions(new MissionRecord.Option());
        // 进入点相关参数
        MissionRecord.EntryOption entryOption = new MissionRecord.EntryOption();
        PlanConfig.Boundary boundary = m.getConfig().getBoundary();
        entryOption.setMode(boundary.getRowCount());
        entryOption.setModeOptions(boundary.getColCount());
        entryOption.setHeight(boundary.getStepSize());
        entryOption.setSpeed(boundary.getMarginSize());
        entryOption.setWayPoints(instance.entryWayPoints(boundary));
        route1.getOptions().setEntry(entryOption);
        // 返航参数
        MissionRecord.GoHomeOption goHome = new MissionRecord.GoHomeOption();
        PlanConfig.Corridor corridor = m.getConfig().getCorridor();
        goHome.setMode(corridor.getLaneCount());
        goHome.setModeOptions(corridor.getSegmentCount());
        goHome.setHeight(corridor.getSpacing());
        goHome.setSpeed(corridor.getMarginSize());
        // This takes the whole config, not only the corridor, because the first go-home point uses
        // config-level height and speed.
        goHome.setWayPoints(instance.goHomeWayPoints(m.getConfig()));
        route1.getOptions().setGohome(goHome);
        // 作业航线参数
        MissionRecord.RouteOption option = new MissionRecord.RouteOption();
        PlanConfig config = m.getConfig();
        option.setSpeed(config.getSpacing());
        option.setHeight(config.getTurnRadius());
        option.setBoundSafeDistance(config.getCornerRadius());
        option.setObstacleSafeDistance(config.getOverlap());
        option.setSprayWidth(config.getSpeed());
        option.setHeightType(config.getPasses());
        option.setTerrainEnable(config.isAutoRoute());
        option.setTerrainMode(config.getPointStep());
        route1.getOptions().setRoute(option);
        // 设置喷洒参数
        MissionRecord.SprayOption spray = new MissionRecord.SprayOption();
        PlanConfig.DistanceLimits avoidance = m.getConfig().getAvoidance();
        spray.setAtomLevel((int) avoidance.getMaxTime());
        spray.setDosage(avoidance.getMaxDistance());
        // The spray width uses the same config value as the route option's spray width.
        spray.setSprayWidth(config.getSpeed());
        route1.getOptions().setSpray(spray);
        // 设置播撒参数
        MissionRecord.SpreadOption spread = new MissionRecord.SpreadOption();
        PlanConfig.RetryPolicy retry = m.getConfig().getRetreat();
        spread.setSeparateLevel((int) retry.getMinTime());
        spread.setDosage(retry.getMinDistance());
        // The spread width uses the same config value as the spray width.
        spread.setSprayWidth(config.getSpeed());
        route1.getOptions().setSpread(spread);
        // 设置处方图参数
        MissionRecord.PrescriptionOption prescription = new MissionRecord.PrescriptionOption();
        PlanConfig.Snapshot snapshot = m.getConfig().getSnapshot();
        prescription.setEnable(snapshot.isReady());
        prescription.setUuid(snapshot.getTitle());
        prescription.setBitmapKey(snapshot.getImagePath());
        prescription.setSaveDosage(snapshot.getScale());
        Bound boundsProperty = snapshot.getTileInfo();
        // Prescription bounds are set only when tile info exists. Otherwise the bounds stay at the
        // record's default.
        if (boundsProperty != null) {
            Iterable<GeoPoint2> boundPoints = boundsProperty.getCorners();
            ArrayList<MissionRecord.Point> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(boundPoints, 10));
            // Corner order is kept, one Point per corner.
            for (GeoPoint2 item : boundPoints) {
                MissionRecord.Point bound = new MissionRecord.Point();
                bound.setLat(item.getLatitude());
                bound.setLng(item.getLongitude());
                points.add(bound);
            }
            prescription.setBounds(points);
        }
        route1.getOptions().setPrescription(prescription);
        // 汇总信息
        route1.setSummary(new MissionRecord.Summary());
        // 编辑路径点设置
        route1.setWaypoints(instance.wayPoints(m));
        // The record always carries exactly one route, built from the whole plan.
        route.add(route1);
        missionRecord.setRoute(route);
        // 任务执行区域
        ArrayList<MissionRecord.FieldRoute> fieldRoute = new ArrayList();
        Iterable<Route> routes = m.getRoutes();
        for (Route route2 : routes) {
            MissionRecord.FieldRoute fieldRoute1 = new MissionRecord.FieldRoute();
            fieldRoute1.setGuid(route2.getGuid());
            fieldRoute1.setName(route2.getName());
            fieldRoute1.setCreateAt(route2.getCreateAt());
            fieldRoute1.setUpdateAt(route2.getUpdateAt());
            fieldRoute1.setUserUid(route2.getUserUid());
            fieldRoute1.setLandGuid(route2.getLandUid());
            fieldRoute1.setType(route2.getType());
            fieldRoute1.setSource(route2.getSource());
            // The references list is taken before mapping and filled only after all references of
            // this route are built.
            List<MissionRecord.FieldRoute.Reference> rr = fieldRoute1.getReferences();
            Iterable<Route.Reference> references = route2.getReferences();
            Collection<MissionRecord.FieldRoute.Reference> r2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(references, 10));
            for (Route.Reference reference : references) {
                MissionRecord.FieldRoute.Reference r = new MissionRecord.FieldRoute.Reference();
                r.setId(reference.getId());
                r.setName(reference.getName());
                r.setType(reference.getType());
                // Which extension fields are copied depends on the route type. Types 1 and 3 copy
                // only the length. Type 2 copies area size, radius and center. Any other type
                // leaves the extension at its default.
                switch (route2.getType()) {
                    case 1:
                        r.getExtends().setLength(reference.getExtends().getLength());
                        break;
                    case 2:
                        r.getExtends().setAreaSize(reference.getExtends().getAreaSize());
                        r.getExtends().setRadius(reference.getExtends().getRadius());
                        Route.Center center = reference.getExtends().getCenter();
                        MissionRecord.FieldRoute.ReferenceExtend ext = r.getExtends();
                        MissionRecord.Point center1 = new MissionRecord.Point();
                        // A missing center still yields a Point with default coordinates, so the
                        // extension's center is always set.
                        if (center != null) {
                            center1.setLat(center.getLat());
                            center1.setLng(center.getLng());
                            center1.setAlt(center.getAlt());
                        }
                        ext.setCenter(center1);
                        break;
                    case 3:
                        r.getExtends().setLength(reference.getExtends().getLength());
                        break;
                }
                List<MissionRecord.FieldRoute.Point> point2 = r.getPoints();
                Iterable<Route.Point> points = reference.getPoints();
                Collection<MissionRecord.FieldRoute.Point> point3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));
                for (Route.Point item : points) {
                    MissionRecord.FieldRoute.Point point = new MissionRecord.FieldRoute.Point();
                    point.setLat(item.getLat());
                    point.setLng(item.getLng());
                    point.setAlt(item.getAlt());
                    point.setSource(item.getSource());
                    point.setCreateAt(item.getCreateAt());
                    point.setCreateBy(item.getCreateBy());
                    MissionRecord.FieldRoute.Base basePoint = new MissionRecord.FieldRoute.Base();
                    Route.Base basepoint = item.getBasepoint();
                    // A missing base point still attaches an empty Base, so every route point
                    // carries one. Field points in toField instead leave it unset.
                    if (basepoint != null) {
                        basePoint.setLat(basepoint.getLat());
                        basePoint.setLng(basepoint.getLng());
                        basePoint.setAlt(basepoint.getAlt());
                        basePoint.setAccuracy(basepoint.getAccuracy());
                        basePoint.setBaseId(basepoint.getBaseId());
                        basePoint.setBsId(basepoint.getBsId());
                    }
                    point.setBasepoint(basePoint);
                    point3.add(point);
                }
                // Points and references are appended into the lists the getters return, rather
                // than passed to a setter.
                point2.addAll(point3);
                r2.add(r);
            }
            rr.addAll(r2);
            fieldRoute.add(fieldRoute1);
        }
        missionRecord.setFieldRoutes(fieldRoute);
        // 记录描述信息
        MissionRecord.Description description = new MissionRecord.Description();
        // The emulator flag is always false.
        description.setEmulator(false);
        // Recovery is true only when the end time is exactly 1.
        description.setRecovery(m.getEndTime() == 1);
        missionRecord.setDescription(description);
        return missionRecord;
    }

    /**
     * Builds the entry waypoints in order: start point, each inner point, then the end point, all
     * with segment 1. Every point gets flag 4 except the last, which gets 16. With 2 inner points
     * this gives 4 waypoints, indices 0,1,2,3 and flags 4,4,4,16. With no inner points it still
     * gives 2.
     */
    public final List<MissionRecord.WayPoint> entryWayPoints(PlanConfig.Boundary value) {
        // Obstacle avoidance mode is 1 for a closed boundary and 0 otherwise.
        int oaMode = value.isClosed() ? 1 : 0;
        int heightType = value.getPassCount();
        // The builder is reused for every point. Each add sets index, flag and coordinates again
        // before toWayPointData(), so the end point's flag 16 never carries over to another point.
        // Speed, height, segment and the other settings are set once here and shared by all
        // points.
        WayPointDataBuilder builder = new WayPointDataBuilder().setSegment(1).setFlag(4)
                .setSpeed(value.getMarginSize())
                .setHeight(value.getStepSize())
                .setHeightTerrain(value.getStepSize())
                .setHeadingType(1).setHeightSource(0)
                .setHeightBehavior(1)
                .setHeightType(heightType)
                .setOaMode(oaMode)
                .setHoldBehavior(0).setHoldTime(0);
        // The index rises once per added point, so the end point's index equals the number of
        // inner points plus one.
        long index = 0;
        ArrayList<Waypoint> wayPointData = new ArrayList<>();
        LatLngAlt startPoint = value.getStartPoint();
        wayPointData.add(builder.setIndex(index).setFlag(4).setLatitude(startPoint.getLatitude()).setLongitude(startPoint.getLongitude()).setAltitude(startPoint.getAltitude()).toWayPointData());
        index++;
        Iterable<LatLngAlt> innerPoints = value.getInnerPoints();
        for (LatLngAlt v : innerPoints) {
            wayPointData.add(builder.setIndex(index).setFlag(4).setLatitude(v.getLatitude()).setLongitude(v.getLongitude()).setAltitude(v.getAltitude()).toWayPointData());
            index++;
        }
        LatLngAlt endPoint = value.getEndPoint();
        wayPointData.add(builder.setIndex(index).setFlag(16).setLatitude(endPoint.getLatitude()).setLongitude(endPoint.getLongitude()).setAltitude(endPoint.getAltitude()).toWayPointData());
        Collection<MissionRecord.WayPoint> result = new ArrayList(CollectionsKt.collectionSizeOrDefault(wayPointData, 10));
        Iterator<Waypoint> iterator = wayPointData.iterator();
        while (iterator.hasNext()) {
            Waypoint w = iterator.next();
            MissionRecord.WayPoint wayPoint = MissionRecordMapper.instance.toWayPoint(w);
            result.add(wayPoint);
        }
        return CollectionsKt.toList(result);
    }

    /**
     * Builds the go-home waypoints in the reverse order of the corridor: end point first, then the
     * inner points, then the start point, all with segment 3. Only the first point has flag 16.
     * With 1 inner point this gives indices 0,1,2 and flags 16,4,4.
     */
    public final List<MissionRecord.WayPoint> goHomeWayPoints(PlanConfig value) {
        PlanConfig.Corridor corridor = value.getCorridor();
        // Obstacle avoidance mode is 1 when the corridor is reversed and 0 otherwise. The entry
        // route uses the boundary's closed flag in the same way.
        int oaMode = corridor.isReversed() ? 1 : 0;
        int heightType = corridor.getPassCount();
        WayPointDataBuilder builder = new WayPointDataBuilder().setSegment(3).setFlag(4)
                .setSpeed(corridor.getMarginSize())
                .setHeight(corridor.getSpacing())
                .setHeightTerrain(corridor.getSpacing())
                .setHeadingType(1).setHeightSource(0)
                .setHeightBehavior(1)
                .setHeightType(heightType)
                .setOaMode(oaMode)
                .setHoldBehavior(0).setHoldTime(0);

        long index = 0;

        ArrayList<Waypoint> wayPointData = new ArrayList<>();

        LatLngAlt endPoint = corridor.getEndPoint();

        // The first point alone takes its height from the config's turn radius and its speed from
        // the config's spacing. The later points set speed and height again, so they use the
        // corridor values whatever this call left in the builder.
        wayPointData.add(builder.setIndex(index).setFlag(16).setHeight(value.getTurnRadius()).setHeightTerrain(value.getTurnRadius()).setSpeed(value.getSpacing()).setLatitude(endPoint.getLatitude()).setLongitude(endPoint.getLongitude()).setAltitude(endPoint.getAltitude()).toWayPointData());
        index++;

        Iterable<LatLngAlt> innerPoints = corridor.getInnerPoints();
        for (LatLngAlt v : innerPoints) {
            // Speed and height are set again here on purpose. Dropping them would let the first
            // point's turn-radius height and spacing speed apply to these points as well.
            wayPointData.add(builder.setIndex(index).setFlag(4).setSpeed(corridor.getMarginSize()).setHeight(corridor.getSpacing()).setHeightTerrain(corridor.getSpacing()).setLatitude(v.getLatitude()).setLongitude(v.getLongitude()).setAltitude(v.getAltitude()).toWayPointData());
            index++;
        }

        LatLngAlt startPoint = corridor.getStartPoint();

        wayPointData.add(builder.setIndex(index).setFlag(4).setSpeed(corridor.getMarginSize()).setHeight(corridor.getSpacing()).setHeightTerrain(corridor.getSpacing()).setLatitude(startPoint.getLatitude()).setLongitude(startPoint.getLongitude()).setAltitude(startPoint.getAltitude()).toWayPointData());

        Collection<MissionRecord.WayPoint> result = new ArrayList(CollectionsKt.collectionSizeOrDefault(wayPointData, 10));

        Iterator<Waypoint> iterator = wayPointData.iterator();
        while (iterator.hasNext()) {

            Waypoint w = iterator.next();

            MissionRecord.WayPoint wayPoint = instance.toWayPoint(w);

            result.add(wayPoint);
        }

        return CollectionsKt.toList(result);
    }

    /**
     * Maps the plan's areas one to one and in order. No areas gives an empty list.
     */
    public final List<MissionRecord.WayPoint> wayPoints(Mission2 value) {
        ArrayList<MissionRecord.WayPoint> result = new ArrayList<>();
        for (Waypoint wayPoint : value.getAreas()) {
            MissionRecord.WayPoint map = MissionRecordMapper.instance.toWayPoint(wayPoint);
            result.add(map);
        }
        return result;
    }

    /**
     * Copies a land into a record field: the header, then bounds, obstacles, records, no-spray
     * areas and markers, each with its points. A point's base point is attached only when it is
     * non-null. Empty collections leave the matching field list unchanged.
     */
    public final MissionRecord.Field toField(Land v) {
        MissionRecord.Field field = new MissionRecord.Field();
        field.setVersion(v.getVersion());
        field.setId(v.getId());
        field.setGuid(v.getGuid());
        field.setName(v.getName());
        field.setCreateAt(v.getCreateAt());
        field.setUserUid(v.getUserUid());
        field.setType(v.getType());
        field.setSource(v.getSource());
        field.setBoundsAreaSize(v.getBoundsAreaSize());
        field.getExtends().setModifyAt(v.getExtends().getModifyAt());

        Iterable<Land.Bound> bound = v.getBounds();
        Collection<Boolean> b1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(bound, 10));
        for (Land.Bound bound1 : bound) {
            MissionRecord.Field.Bound b = new MissionRecord.Field.Bound();
            b.setId(bound1.getId());
            b.setName(bound1.getName());
            b.setType(bound1.getType());
            b.getExtends().setAreaSize(bound1.getExtends().getAreaSize());
            Iterable<Land.Point> points1 = bound1.getPoints();
            Collection<Boolean> p1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(points1, 10));
            for (Land.Point point : points1) {
                MissionRecord.Field.Point p = new MissionRecord.Field.Point();
                p.setLat(point.getLat());
                p.setLng(point.getLng());
                p.setAlt(point.getAlt());
                p.setSource(point.getSource());
                p.setCreateAt(point.getCreateAt());
                Land.BasePoint basepoint = point.getBasepoint();
                if (basepoint != null) {
                    MissionRecord.Field.Base b2 = new MissionRecord.Field.Base();
                    b2.setLat(basepoint.getLat());
                    b2.setLng(basepoint.getLng());
                    b2.setAlt(basepoint.getAlt());
                    b2.setBaseId(basepoint.getBaseId());
                    b2.setAccuracy(basepoint.getAccuracy());
                    b2.setBsId(basepoint.getBsId());
                    p.setBasepoint(b2);
                }
                // add() appends the point to this bound and returns the boolean that p1 collects.
                p1.add(b.getPoints().add(p));
            }
            // The bound joins the field only after all its points have been added.
            b1.add(field.getBounds().add(b));
        }

        Iterable<Land.Obstacle> obstacle = v.getObstacles();
        Collection<Boolean> obstacle1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(obstacle, 10));
        for (Land.Obstacle obstacle2 : obstacle) {
            MissionRecord.Field.Obstacle o1 = new MissionRecord.Field.Obstacle();
            o1.setId(obstacle2.getId());
            o1.setName(obstacle2.getName());
            o1.setType(obstacle2.getType());
            o1.getExtends().setAreaSize(obstacle2.getExtends().getAreaSize());
            Iterable<Land.Point> obstaclePoint = obstacle2.getPoints();
            Collection<Boolean> op = new ArrayList(CollectionsKt.collectionSizeOrDefault(obstaclePoint, 10));
            for (Land.Point point : obstaclePoint) {
                MissionRecord.Field.Point op1 = new MissionRecord.Field.Point();
                op1.setLat(point.getLat());
                op1.setLng(point.getLng());
                op1.setAlt(point.getAlt());
                op1.setSource(point.getSource());
                op1.setCreateAt(point.getCreateAt());
                Land.BasePoint basepoint1 = point.getBasepoint();
                if (basepoint1 != null) {
                    MissionRecord.Field.Base b3 = new MissionRecord.Field.Base();
                    b3.setLat(basepoint1.getLat());
                    b3.setLng(basepoint1.getLng());
                    b3.setAlt(basepoint1.getAlt());
                    b3.setBaseId(basepoint1.getBaseId());
                    b3.setAccuracy(basepoint1.getAccuracy());
                    b3.setBsId(basepoint1.getBsId());
                    op1.setBasepoint(b3);
                }
                op.add(o1.getPoints().add(op1));
            }
            obstacle1.add(field.getObstacles().add(o1));
        }

        Iterable<Land.Record> record = v.getRecords();
        Collection<Boolean> record1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(record, 10));
        for (Land.Record record2 : record) {
            MissionRecord.Field.Record r1 = new MissionRecord.Field.Record();
            r1.setId(record2.getId());
            r1.setName(record2.getName());
            r1.setType(record2.getType());
            r1.getExtends().setAreaSize(record2.getExtends().getAreaSize());
            Iterable<Land.Point> recordPoint = record2.getPoints();
            Collection<Boolean> rp = new ArrayList(CollectionsKt.collectionSizeOrDefault(recordPoint, 10));
            for (Land.Point point : recordPoint) {
                MissionRecord.Field.Point rp1 = new MissionRecord.Field.Point();
                rp1.setLat(point.getLat());
                rp1.setLng(point.getLng());
                rp1.setAlt(point.getAlt());
                rp1.setSource(point.getSource());
                rp1.setCreateAt(point.getCreateAt());
                Land.BasePoint basepoint2 = point.getBasepoint();
                if (basepoint2 != null) {
                    MissionRecord.Field.Base b4 = new MissionRecord.Field.Base();
                    b4.setLat(basepoint2.getLat());
                    b4.setLng(basepoint2.getLng());
                    b4.setAlt(basepoint2.getAlt());
                    b4.setBaseId(basepoint2.getBaseId());
                    b4.setAccuracy(basepoint2.getAccuracy());
                    b4.setBsId(basepoint2.getBsId());
                    rp1.setBasepoint(b4);
                }
                rp.add(r1.getPoints().add(rp1));
            }
            record1.add(field.getRecords().add(r1));
        }

        Iterable<Land.NoSpray> noSpray = v.getNosprays();
        Collection<Boolean> noSpray1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(noSpray, 10));
        for (Land.NoSpray noSpray2 : noSpray) {
            MissionRecord.Field.NoSpray n1 = new MissionRecord.Field.NoSpray();
            n1.setId(noSpray2.getId());
            n1.setName(noSpray2.getName());
            n1.setType(noSpray2.getType());
            n1.getExtends().setAreaSize(noSpray2.getExtends().getAreaSize());
            Iterable<Land.Point> noSprayPoint = noSpray2.getPoints();
            Collection<Boolean> ns = new ArrayList(CollectionsKt.collectionSizeOrDefault(noSprayPoint, 10));
            for (Land.Point point : noSprayPoint) {
                MissionRecord.Field.Point ns1 = new MissionRecord.Field.Point();
                ns1.setLat(point.getLat());
                ns1.setLng(point.getLng());
                ns1.setAlt(point.getAlt());
                ns1.setSource(point.getSource());
                ns1.setCreateAt(point.getCreateAt());
                Land.BasePoint basepoint3 = point.getBasepoint();
                if (basepoint3 != null) {
                    MissionRecord.Field.Base b5 = new MissionRecord.Field.Base();
                    b5.setLat(basepoint3.getLat());
                    b5.setLng(basepoint3.getLng());
                    b5.setAlt(basepoint3.getAlt());
                    b5.setBaseId(basepoint3.getBaseId());
                    b5.setAccuracy(basepoint3.getAccuracy());
                    b5.setBsId(basepoint3.getBsId());
                    ns1.setBasepoint(b5);
                }
                ns.add(n1.getPoints().add(ns1));
            }
            noSpray1.add(field.getNosprays().add(n1));
        }

        Iterable<Land.Marker> marker = v.getMarkers();
        Collection<Boolean> marker1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(marker, 10));
        for (Land.Marker marker2 : marker) {
            MissionRecord.Field.Marker r1 = new MissionRecord.Field.Marker();
            r1.setId(marker2.getId());
            r1.setName(marker2.getName());
            r1.setType(marker2.getType());
            r1.getExtends().setAreaSize(marker2.getExtends().getAreaSize());
            Iterable<Land.Point> markerPoint = marker2.getPoints();
            Collection<Boolean> mp = new ArrayList(CollectionsKt.collectionSizeOrDefault(markerPoint, 10));
            for (Land.Point point : markerPoint) {
                MissionRecord.Field.Point m2 = new MissionRecord.Field.Point();
                m2.setLat(point.getLat());
                m2.setLng(point.getLng());
                m2.setAlt(point.getAlt());
                m2.setSource(point.getSource());
                m2.setCreateAt(point.getCreateAt());
                Land.BasePoint basepoint4 = point.getBasepoint();
                if (basepoint4 != null) {
                    MissionRecord.Field.Base b6 = new MissionRecord.Field.Base();
                    b6.setLat(basepoint4.getLat());
                    b6.setLng(basepoint4.getLng());
                    b6.setAlt(basepoint4.getAlt());
                    b6.setBaseId(basepoint4.getBaseId());
                    b6.setAccuracy(basepoint4.getAccuracy());
                    b6.setBsId(basepoint4.getBsId());
                    m2.setBasepoint(b6);
                }
                mp.add(r1.getPoints().add(m2));
            }
            marker1.add(field.getMarkers().add(r1));
        }

        return field;
    }

    /**
     * Copies a single waypoint into the record's waypoint form, field by field.
     */
    public final MissionRecord.WayPoint toWayPoint(Waypoint wayPoint) {
        MissionRecord.WayPoint point = new MissionRecord.WayPoint();
        point.setIndex(wayPoint.getTimestamp());
        point.setSegment(wayPoint.getSequence());
        point.setFlag(wayPoint.getFlags());

        // The payload bytes are stored as hex text.
        String targetId = HexUtil.bytesToHex(wayPoint.getPayload());
        point.setTargetId(targetId);

        point.setLat(wayPoint.getLongitude());
        point.setLng(wayPoint.getLatitude());

        point.setAlt(wayPoint.getAltitude());
        point.setHeight(wayPoint.getRadius());
        point.setHeightTerrain(wayPoint.getHeading());
        point.setSpeed(wayPoint.getPriority());
        point.setHeading(wayPoint.getPointCount());
        point.setHeightType(wayPoint.getSprayLevel());
        point.setHeightSource(wayPoint.getStatus());
        point.setHeightBehavior(wayPoint.getScale());
        point.setHeadingType(wayPoint.getMode());
        point.setOaMode(wayPoint.getSegmentId());
        point.setHoldBehavior(wayPoint.getPhase());
        point.setHoldTime(wayPoint.getGroup());
        return point;
    }
}
