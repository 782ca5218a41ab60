/*
 * Builds one MissionRecord from a planned mission, the connected aircraft and the signed-in user,
 * gathering user, ground-station, RTK, machine, battery, module, field, route and description data
 * in a single buildRecord call. buildRecord hands each land to toField, and builds the entry leg,
 * the return leg and the mission's own area waypoints through entryWayPoints, goHomeWayPoints and
 * wayPoints. All three of those helpers convert points through toWayPoint, so every waypoint list
 * in the record shares one field mapping. Build and device details are read from the AppBuildInfo
 * and DeviceInfoCache singletons at call time, and each call creates fresh record objects.
 */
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
     * Shared entry point; the class declares no fields, so calls through this instance share no
     * state held by the mapper itself.
     */
    public static final MissionRecordMapper instance = new MissionRecordMapper();

    /**
     * Dereferences mission, uav, user, the user's team, the RTK and battery status objects and
     * each config section without null checks, so a null in any of them throws
     * NullPointerException before a record is returned. The result always holds exactly one Route
     * entry, one FieldRoute per mission route and one Field per mission land, each list kept in
     * source order.
     */
    public final MissionRecord buildRecord(Mission2 mission, Uav uav, User user) {
        MissionRecord missionRecord = new MissionRecord();
        // The mission name serves as the record guid and again below as the guid of the single
        // route entry.
        missionRecord.setGuid(mission.getName());
        // 指定任务版本信息
        missionRecord.setVersion(5);
        // 指定任务执行类型
        missionRecord.setType(mission.getSelectedIndex());
        // Team work is true only when the team guid has at least one character; an empty guid
        // string gives false.
        missionRecord.setTeamWork(user.getTeam().getGuid().length() > 0);
        // Creation time is stored in whole seconds: integer division drops the milliseconds, so
        // 12345678 ms is stored as 12345.
        missionRecord.setCreateAt(System.currentTimeMillis() / 1000);
        // 设置用户信息
        MissionRecord.User recordUser = new MissionRecord.User();
        recordUser.setGuid(user.getGuid());
        recordUser.setName(user.getName());
        recordUser.setTeamGuid(user.getTeam().getGuid());
        recordUser.setTeamName(user.getTeam().getName());
        missionRecord.setUser(recordUser);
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
        VehicleState rtkStatus = uav.getRtkStatus();
        // The RTK block is always created, even when the status carries no fix, so the record
        // never lacks an rtkStation object.
        MissionRecord.RtkStation rtkStation = new MissionRecord.RtkStation();
        rtkStation.setAccuracyType(rtkStatus.getRssi());
        rtkStation.setAlt(rtkStatus.getAltitude());
        // Device id is written as an empty string rather than left unset.
        rtkStation.setDeviceId("");
        rtkStation.setLat(rtkStatus.getLatitude());
        rtkStation.setLng(rtkStatus.getLongitude());
        rtkStation.setStationId(rtkStatus.getMode());
        missionRecord.setRtkStation(rtkStation);
        // 飞行器信息
        MissionRecord.Machine machine = new MissionRecord.Machine();
        machine.setType(uav.getType());
        machine.setId(uav.getId());
        machine.setModel(uav.getModel());
        machine.setName(uav.getName());
        machine.setSn(uav.getSn());
        // 电池信息
        UavStatus batteryStatus = uav.getBatteryStatus();
        // Battery system version is fixed at 1, separate from the record version 5 set above.
        MissionRecord.BatterySystem batterySystem = new MissionRecord.BatterySystem();
        batterySystem.setVersion(1);
        batterySystem.setBatteryNum(batteryStatus.getMode());
        // If the source value is floating point, the (int) cast truncates toward zero: 87.9 is
        // stored as 87.
        batterySystem.setEnergy((int) batteryStatus.getLongitude());
        batterySystem.setSoc(batteryStatus.getLatitude());
        // 复制电池列表后再遍历
        ArrayList<UavStatus.Battery> batteries = new ArrayList<>(batteryStatus.getBatteries());
        ArrayList<MissionRecord.Battery> recordBatteries = new ArrayList();
        // One record battery per source battery, in list order; an empty battery list yields an
        // empty list on the battery system, not null.
        for (UavStatus.Battery battery : batteries) {
            MissionRecord.Battery recordBattery = new MissionRecord.Battery();
            // The (int) cast drops any fractional capacity rather than rounding it.
            recordBattery.setCapacity((int) battery.getRemainingCapacity());
            recordBattery.setCycle(battery.getMinCellVoltage());
            recordBattery.setDevId(battery.getSerialNumber());
            recordBattery.setModel(battery.getModelName());
            recordBattery.setSoc(battery.getTemperature());
            recordBattery.setVersion(battery.getModelCode());
            recordBatteries.add(recordBattery);
        }
        batterySystem.setBatters(recordBatteries);
        // The battery system must be attached before the machine is set on the record only in the
        // sense that both are plain references; setting order here does not copy data.
        machine.setBatterySystem(batterySystem);
        // 设备信息
        Iterable<ModuleInfo> moduleInfos = uav.getCategoryStore().getAll();
        ArrayList<MissionRecord.Module> modules = new ArrayList<>();
        for (ModuleInfo moduleInfo : moduleInfos) {
            MissionRecord.Module module = new MissionRecord.Module();
            module.setHardwareVersion(moduleInfo.getHardwareVersion());
            module.setSoftwareVersion(moduleInfo.getFirmwareVersion());
            String id = moduleInfo.getId();
            // A missing module id becomes an empty string, so every record module carries a
            // non-null id.
            if (id == null) {
                id = "";
            }
            module.setId(id);
            // The module type is stored twice: as a display name looked up by UavStatusFormatter
            // and, on the next line, as the raw type value.
            module.setName(UavStatusFormatter.INSTANCE.getModuleName(moduleInfo.getType()));
            module.setType(moduleInfo.getType());
            modules.add(module);
        }
        machine.setModules(modules);
        missionRecord.setMachine(machine);
        // 地块信息
        ArrayList<MissionRecord.Field> fields = new ArrayList();
        // Each land is converted by toField in mission order; a mission with no lands gives an
        // empty field list.
        for (Land land : mission.getLands()) {
            fields.add(
                    toField(land)
            );
        }
        missionRecord.setFields(fields);
        // 作业航线
        ArrayList<MissionRecord.Route> recordRoutes = new ArrayList();
        // 任务执行航线
        MissionRecord.Route recordRoute = new MissionRecord.Route();
        // 航线名称
        recordRoute.setGuid(mission.getName());
        // The entry, go-home, route, spray, spread and prescription sections below are all
        // attached through getOptions(), so this Option has to be set before any of them.
        recordRoute.setOptions(new MissionRecord.Option());
        // 进入点相关参数
        MissionRecord.EntryOption entryOption = new MissionRecord.EntryOption();
        // The boundary section feeds both the entry option values here and the entry waypoints;
        // its step size and margin size give the same height and speed that entryWayPoints puts
        // into its builder.
        PlanConfig.Boundary boundary = mission.getConfig().getBoundary();
        entryOption.setMode(boundary.getRowCount());
        entryOption.setModeOptions(boundary.getColCount());
        entryOption.setHeight(boundary.getStepSize());
        entryOption.setSpeed(boundary.getMarginSize());
        entryOption.setWayPoints(instance.entryWayPoints(boundary));
        recordRoute.getOptions().setEntry(entryOption);
        // 返航参数
        MissionRecord.GoHomeOption goHome = new MissionRecord.GoHomeOption();
        // The corridor section plays the same role for the return leg; spacing and margin size
        // here match the height and speed goHomeWayPoints uses for its corridor points.
        PlanConfig.Corridor corridor = mission.getConfig().getCorridor();
        goHome.setMode(corridor.getLaneCount());
        goHome.setModeOptions(corridor.getSegmentCount());
        goHome.setHeight(corridor.getSpacing());
        goHome.setSpeed(corridor.getMarginSize());
        // The whole config is passed rather than just the corridor, because the first return
        // waypoint takes its height from the config's turn radius and its speed from the config's
        // spacing.
        goHome.setWayPoints(instance.goHomeWayPoints(mission.getConfig()));
        recordRoute.getOptions().setGohome(goHome);
        // 作业航线参数
        MissionRecord.RouteOption option = new MissionRecord.RouteOption();
        // From here on the config is read once into a local, which the spray and spread sections
        // also use.
        PlanConfig config = mission.getConfig();
        option.setSpeed(config.getSpacing());
        option.setHeight(config.getTurnRadius());
        option.setBoundSafeDistance(config.getCornerRadius());
        option.setObstacleSafeDistance(config.getOverlap());
        // The route, spray and spread widths are all read from the same config getter, so the
        // three widths in one record always agree.
        option.setSprayWidth(config.getSpeed());
        option.setHeightType(config.getPasses());
        option.setTerrainEnable(config.isAutoRoute());
        option.setTerrainMode(config.getPointStep());
        recordRoute.getOptions().setRoute(option);
        // 设置喷洒参数
        MissionRecord.SprayOption spray = new MissionRecord.SprayOption();
        PlanConfig.DistanceLimits avoidance = mission.getConfig().getAvoidance();
        // The (int) cast truncates any fraction before the value is stored as the atomisation
        // level.
        spray.setAtomLevel((int) avoidance.getMaxTime());
        spray.setDosage(avoidance.getMaxDistance());
        spray.setSprayWidth(config.getSpeed());
        recordRoute.getOptions().setSpray(spray);
        // 设置播撒参数
        MissionRecord.SpreadOption spread = new MissionRecord.SpreadOption();
        PlanConfig.RetryPolicy retry = mission.getConfig().getRetreat();
        // Same truncation as for the spray level; a value of 2.7 is stored as 2.
        spread.setSeparateLevel((int) retry.getMinTime());
        spread.setDosage(retry.getMinDistance());
        spread.setSprayWidth(config.getSpeed());
        recordRoute.getOptions().setSpread(spread);
        // 设置处方图参数
        MissionRecord.PrescriptionOption prescription = new MissionRecord.PrescriptionOption();
        PlanConfig.Snapshot snapshot = mission.getConfig().getSnapshot();
        prescription.setEnable(snapshot.isReady());
        prescription.setUuid(snapshot.getTitle());
        prescription.setBitmapKey(snapshot.getImagePath());
        prescription.setSaveDosage(snapshot.getScale());
        Bound boundsProperty = snapshot.getTileInfo();
        // Without tile info the bounds are never set, so the prescription keeps whatever default
        // bounds MissionRecord.PrescriptionOption starts with.
        if (boundsProperty != null) {
            Iterable<GeoPoint2> boundPoints = boundsProperty.getCorners();
            // collectionSizeOrDefault gives the real size when the iterable is a Collection and 10
            // otherwise; it only sizes the list and never limits how many corners are copied.
            ArrayList<MissionRecord.Point> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(boundPoints, 10));
            for (GeoPoint2 item : boundPoints) {
                MissionRecord.Point bound = new MissionRecord.Point();
                bound.setLat(item.getLatitude());
                bound.setLng(item.getLongitude());
                points.add(bound);
            }
            prescription.setBounds(points);
        }
        recordRoute.getOptions().setPrescription(prescription);
        // 汇总信息
        recordRoute.setSummary(new MissionRecord.Summary());
        // 编辑路径点设置
        recordRoute.setWaypoints(instance.wayPoints(mission));
        // Only this one route is added, so the route list always has length one.
        recordRoutes.add(recordRoute);
        missionRecord.setRoute(recordRoutes);
        // 任务执行区域
        ArrayList<MissionRecord.FieldRoute> fieldRoutes = new ArrayList();
        // Each planning route becomes one FieldRoute; its references and their points are nested
        // two levels below it.
        Iterable<Route> routes = mission.getRoutes();
        for (Route route : routes) {
            MissionRecord.FieldRoute fieldRoute = new MissionRecord.FieldRoute();
            fieldRoute.setGuid(route.getGuid());
            fieldRoute.setName(route.getName());
            fieldRoute.setCreateAt(route.getCreateAt());
            fieldRoute.setUpdateAt(route.getUpdateAt());
            fieldRoute.setUserUid(route.getUserUid());
            fieldRoute.setLandGuid(route.getLandUid());
            fieldRoute.setType(route.getType());
            fieldRoute.setSource(route.getSource());
            // The record's own reference list is fetched first and filled at the end with addAll,
            // so this relies on getReferences() returning a live, non-null list.
            List<MissionRecord.FieldRoute.Reference> recordReferences = fieldRoute.getReferences();
            Iterable<Route.Reference> references = route.getReferences();
            Collection<MissionRecord.FieldRoute.Reference> mappedReferences = new ArrayList(CollectionsKt.collectionSizeOrDefault(references, 10));
            for (Route.Reference reference : references) {
                MissionRecord.FieldRoute.Reference recordReference = new MissionRecord.FieldRoute.Reference();
                recordReference.setId(reference.getId());
                recordReference.setName(reference.getName());
                recordReference.setType(reference.getType());
                // The switch reads the route's type, not the reference's type: types 1 and 3 copy
                // only length, type 2 copies area size, radius and center, and any other type
                // leaves the reference extends untouched. For example, a type 2 route whose
                // reference has no center still gets an empty center point.
                switch (route.getType()) {
                    case 1:
                        recordReference.getExtends().setLength(reference.getExtends().getLength());
                        break;
                    case 2:
                        recordReference.getExtends().setAreaSize(reference.getExtends().getAreaSize());
                        recordReference.getExtends().setRadius(reference.getExtends().getRadius());
                        Route.Center center = reference.getExtends().getCenter();
                        MissionRecord.FieldRoute.ReferenceExtend ext = recordReference.getExtends();
                        MissionRecord.Point recordCenter = new MissionRecord.Point();
                        // A Point is attached even when the source center is null, so for type 2
                        // the record's center is never null, only left at its defaults.
                        if (center != null) {
                            recordCenter.setLat(center.getLat());
                            recordCenter.setLng(center.getLng());
                            recordCenter.setAlt(center.getAlt());
                        }
                        ext.setCenter(recordCenter);
                        break;
                    case 3:
                        recordReference.getExtends().setLength(reference.getExtends().getLength());
                        break;
                }
                // Points are gathered into mappedPoints and then appended to the reference's own
                // list, which must already exist.
                List<MissionRecord.FieldRoute.Point> recordPoints = recordReference.getPoints();
                Iterable<Route.Point> points = reference.getPoints();
                Collection<MissionRecord.FieldRoute.Point> mappedPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(points, 10));
                for (Route.Point item : points) {
                    MissionRecord.FieldRoute.Point point = new MissionRecord.FieldRoute.Point();
                    point.setLat(item.getLat());
                    point.setLng(item.getLng());
                    point.setAlt(item.getAlt());
                    point.setSource(item.getSource());
                    point.setCreateAt(item.getCreateAt());
                    point.setCreateBy(item.getCreateBy());
                    // Unlike toField, a Base object is always attached here, and its fields are
                    // copied only when the source point has a base point; a point without one gets
                    // an empty base rather than null.
                    MissionRecord.FieldRoute.Base basePoint = new MissionRecord.FieldRoute.Base();
                    Route.Base basepoint = item.getBasepoint();
                    if (basepoint != null) {
                        basePoint.setLat(basepoint.getLat());
                        basePoint.setLng(basepoint.getLng());
                        basePoint.setAlt(basepoint.getAlt());
                        basePoint.setAccuracy(basepoint.getAccuracy());
                        basePoint.setBaseId(basepoint.getBaseId());
                        basePoint.setBsId(basepoint.getBsId());
                    }
                    point.setBasepoint(basePoint);
                    mappedPoints.add(point);
                }
                // Appending after the loop keeps point order identical to the source reference.
                recordPoints.addAll(mappedPoints);
                mappedReferences.add(recordReference);
            }
            // References are appended in source order after all of them, with their points, have
            // been built.
            recordReferences.addAll(mappedReferences);
            fieldRoutes.add(fieldRoute);
        }
        missionRecord.setFieldRoutes(fieldRoutes);
        // 记录描述信息
        MissionRecord.Description description = new MissionRecord.Description();
        // Emulator is always false for records built here.
        description.setEmulator(false);
        // Recovery is true only when the mission's end time equals exactly 1; every other value,
        // including 0, gives false.
        description.setRecovery(mission.getEndTime() == 1);
        missionRecord.setDescription(description);
        return missionRecord;
    }

    /**
     * Emits the entry leg in flight order: start point, each inner point, then end point, indexed
     * from 0. One builder is reused, so any value not set again for a point carries over from the
     * previous one; only index, flag and position are set per point. With two inner points the
     * indices are 0, 1, 2, 3 and the flags are 4, 4, 4, 16.
     */
    public final List<MissionRecord.WayPoint> entryWayPoints(PlanConfig.Boundary value) {
        // A closed boundary gives obstacle-avoidance mode 1 and an open one gives 0.
        int oaMode = value.isClosed() ? 1 : 0;
        int heightType = value.getPassCount();
        // Segment 1 marks these as entry points, while goHomeWayPoints uses segment 3; speed and
        // height come from the boundary's margin and step sizes.
        WayPointDataBuilder builder = new WayPointDataBuilder().setSegment(1).setFlag(4)
                .setSpeed(value.getMarginSize())
                .setHeight(value.getStepSize())
                .setHeightTerrain(value.getStepSize())
                .setHeadingType(1).setHeightSource(0)
                .setHeightBehavior(1)
                .setHeightType(heightType)
                .setOaMode(oaMode)
                .setHoldBehavior(0).setHoldTime(0);
        // A long index because the builder's setIndex takes one; it is advanced after every point
        // except the last.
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
        // Only the end point gets flag 16; it is added last, so the flag never leaks into another
        // entry point.
        wayPointData.add(builder.setIndex(index).setFlag(16).setLatitude(endPoint.getLatitude()).setLongitude(endPoint.getLongitude()).setAltitude(endPoint.getAltitude()).toWayPointData());
        // Each built Waypoint is converted through toWayPoint, so entry points are stored with the
        // same field mapping as the mission's own waypoints.
        Collection<MissionRecord.WayPoint> result = new ArrayList(CollectionsKt.collectionSizeOrDefault(wayPointData, 10));
        Iterator<Waypoint> iterator = wayPointData.iterator();
        while (iterator.hasNext()) {
            Waypoint w = iterator.next();
            MissionRecord.WayPoint wayPoint = MissionRecordMapper.instance.toWayPoint(w);
            result.add(wayPoint);
        }
        // toList copies the converted points into a new list rather than returning result itself.
        return CollectionsKt.toList(result);
    }

    /**
     * Emits the return leg in reverse corridor order: end point first, then inner points, then
     * start point. With one inner point the indices are 0, 1, 2 and the flags are 16, 4, 4. A
     * reversed corridor gives avoidance mode 1 and otherwise 0.
     */
    public final List<MissionRecord.WayPoint> goHomeWayPoints(PlanConfig value) {
        PlanConfig.Corridor corridor = value.getCorridor();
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

        // The first point overrides height, terrain height and speed with config-wide values (turn
        // radius and spacing), and sets flag 16, all inside the shared builder.
        wayPointData.add(builder.setIndex(index).setFlag(16).setHeight(value.getTurnRadius()).setHeightTerrain(value.getTurnRadius()).setSpeed(value.getSpacing()).setLatitude(endPoint.getLatitude()).setLongitude(endPoint.getLongitude()).setAltitude(endPoint.getAltitude()).toWayPointData());
        index++;

        Iterable<LatLngAlt> innerPoints = corridor.getInnerPoints();
        for (LatLngAlt v : innerPoints) {
            // Flag, speed, height and terrain height are set again for every later point because
            // the builder still holds the first point's values; without this each inner point
            // would inherit flag 16 and the config values.
            wayPointData.add(builder.setIndex(index).setFlag(4).setSpeed(corridor.getMarginSize()).setHeight(corridor.getSpacing()).setHeightTerrain(corridor.getSpacing()).setLatitude(v.getLatitude()).setLongitude(v.getLongitude()).setAltitude(v.getAltitude()).toWayPointData());
            index++;
        }

        LatLngAlt startPoint = corridor.getStartPoint();

        // The start point repeats the same resets, so the leg ends with corridor speed and height
        // even when the corridor has no inner points.
        wayPointData.add(builder.setIndex(index).setFlag(4).setSpeed(corridor.getMarginSize()).setHeight(corridor.getSpacing()).setHeightTerrain(corridor.getSpacing()).setLatitude(startPoint.getLatitude()).setLongitude(startPoint.getLongitude()).setAltitude(startPoint.getAltitude()).toWayPointData());

        Collection<MissionRecord.WayPoint> result = new ArrayList(CollectionsKt.collectionSizeOrDefault(wayPointData, 10));

        Iterator<Waypoint> iterator = wayPointData.iterator();
        while (iterator.hasNext()) {

            Waypoint w = iterator.next();

            MissionRecord.WayPoint wayPoint = instance.toWayPoint(w);

            result.add(wayPoint);
        }

        // As with the entry leg, the result is copied out through toList.
        return CollectionsKt.toList(result);
    }

    /**
     * Converts the mission's area waypoints one to one, in order, through toWayPoint; unlike the
     * two leg builders it returns the ArrayList it filled, with no copy.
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
     * Copies a Land into a record Field: scalar fields first, then five shape groups (bounds,
     * obstacles, records, no-spray zones, markers), each mapped the same way as id, name, type,
     * area size and a point list. Every item and point is appended straight into the Field's own
     * lists, so those lists must exist when the Field is created. A base point is attached only
     * when the source point has one, so otherwise the record point keeps its default base.
     */
    public final MissionRecord.Field toField(Land land) {
        MissionRecord.Field field = new MissionRecord.Field();
        field.setVersion(land.getVersion());
        field.setId(land.getId());
        field.setGuid(land.getGuid());
        field.setName(land.getName());
        field.setCreateAt(land.getCreateAt());
        field.setUserUid(land.getUserUid());
        field.setType(land.getType());
        field.setSource(land.getSource());
        field.setBoundsAreaSize(land.getBoundsAreaSize());
        // Both sides' extends objects are dereferenced here, so a Land whose extends is null
        // throws at this line.
        field.getExtends().setModifyAt(land.getExtends().getModifyAt());

        Iterable<Land.Bound> bounds = land.getBounds();
        Collection<Boolean> addedBounds = new ArrayList(CollectionsKt.collectionSizeOrDefault(bounds, 10));
        // Each bound keeps its source order, and its points keep theirs, because every point is
        // appended as it is visited.
        for (Land.Bound bound : bounds) {
            MissionRecord.Field.Bound fieldBound = new MissionRecord.Field.Bound();
            fieldBound.setId(bound.getId());
            fieldBound.setName(bound.getName());
            fieldBound.setType(bound.getType());
            fieldBound.getExtends().setAreaSize(bound.getExtends().getAreaSize());
            Iterable<Land.Point> boundPoints = bound.getPoints();
            Collection<Boolean> addedPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(boundPoints, 10));
            for (Land.Point point : boundPoints) {
                MissionRecord.Field.Point fieldPoint = new MissionRecord.Field.Point();
                fieldPoint.setLat(point.getLat());
                fieldPoint.setLng(point.getLng());
                fieldPoint.setAlt(point.getAlt());
                fieldPoint.setSource(point.getSource());
                fieldPoint.setCreateAt(point.getCreateAt());
                Land.BasePoint basepoint = point.getBasepoint();
                // Base points are copied field by field; when the source has none, setBasepoint is
                // never called for this point.
                if (basepoint != null) {
                    MissionRecord.Field.Base base = new MissionRecord.Field.Base();
                    base.setLat(basepoint.getLat());
                    base.setLng(basepoint.getLng());
                    base.setAlt(basepoint.getAlt());
                    base.setBaseId(basepoint.getBaseId());
                    base.setAccuracy(basepoint.getAccuracy());
                    base.setBsId(basepoint.getBsId());
                    fieldPoint.setBasepoint(base);
                }
                // add() appends the point to this bound and returns the boolean that addedPoints collects.
                addedPoints.add(fieldBound.getPoints().add(fieldPoint));
            }
            addedBounds.add(field.getBounds().add(fieldBound));
        }

        // Obstacles follow exactly the bound mapping, including area size from the extends and the
        // optional base point.
        Iterable<Land.Obstacle> obstacles = land.getObstacles();
        Collection<Boolean> addedObstacles = new ArrayList(CollectionsKt.collectionSizeOrDefault(obstacles, 10));
        for (Land.Obstacle obstacle : obstacles) {
            MissionRecord.Field.Obstacle fieldObstacle = new MissionRecord.Field.Obstacle();
            fieldObstacle.setId(obstacle.getId());
            fieldObstacle.setName(obstacle.getName());
            fieldObstacle.setType(obstacle.getType());
            fieldObstacle.getExtends().setAreaSize(obstacle.getExtends().getAreaSize());
            Iterable<Land.Point> obstaclePoints = obstacle.getPoints();
            Collection<Boolean> addedPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(obstaclePoints, 10));
            for (Land.Point point : obstaclePoints) {
                MissionRecord.Field.Point fieldPoint = new MissionRecord.Field.Point();
                fieldPoint.setLat(point.getLat());
                fieldPoint.setLng(point.getLng());
                fieldPoint.setAlt(point.getAlt());
                fieldPoint.setSource(point.getSource());
                fieldPoint.setCreateAt(point.getCreateAt());
                Land.BasePoint basepoint = point.getBasepoint();
                if (basepoint != null) {
                    MissionRecord.Field.Base base = new MissionRecord.Field.Base();
                    base.setLat(basepoint.getLat());
                    base.setLng(basepoint.getLng());
                    base.setAlt(basepoint.getAlt());
                    base.setBaseId(basepoint.getBaseId());
                    base.setAccuracy(basepoint.getAccuracy());
                    base.setBsId(basepoint.getBsId());
                    fieldPoint.setBasepoint(base);
                }
                addedPoints.add(fieldObstacle.getPoints().add(fieldPoint));
            }
            addedObstacles.add(field.getObstacles().add(fieldObstacle));
        }

        // Land records are mapped the same way and land in the Field's records list, in source
        // order.
        Iterable<Land.Record> records = land.getRecords();
        Collection<Boolean> addedRecords = new ArrayList(CollectionsKt.collectionSizeOrDefault(records, 10));
        for (Land.Record record : records) {
            MissionRecord.Field.Record fieldRecord = new MissionRecord.Field.Record();
            fieldRecord.setId(record.getId());
            fieldRecord.setName(record.getName());
            fieldRecord.setType(record.getType());
            fieldRecord.getExtends().setAreaSize(record.getExtends().getAreaSize());
            Iterable<Land.Point> recordPoints = record.getPoints();
            Collection<Boolean> addedPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(recordPoints, 10));
            for (Land.Point point : recordPoints) {
                MissionRecord.Field.Point fieldPoint = new MissionRecord.Field.Point();
                fieldPoint.setLat(point.getLat());
                fieldPoint.setLng(point.getLng());
                fieldPoint.setAlt(point.getAlt());
                fieldPoint.setSource(point.getSource());
                fieldPoint.setCreateAt(point.getCreateAt());
                Land.BasePoint basepoint = point.getBasepoint();
                if (basepoint != null) {
                    MissionRecord.Field.Base base = new MissionRecord.Field.Base();
                    base.setLat(basepoint.getLat());
                    base.setLng(basepoint.getLng());
                    base.setAlt(basepoint.getAlt());
                    base.setBaseId(basepoint.getBaseId());
                    base.setAccuracy(basepoint.getAccuracy());
                    base.setBsId(basepoint.getBsId());
                    fieldPoint.setBasepoint(base);
                }
                addedPoints.add(fieldRecord.getPoints().add(fieldPoint));
            }
            addedRecords.add(field.getRecords().add(fieldRecord));
        }

        // No-spray zones use the same shape mapping; the source getter and the Field list are both
        // named getNosprays.
        Iterable<Land.NoSpray> noSprays = land.getNosprays();
        Collection<Boolean> addedNoSprays = new ArrayList(CollectionsKt.collectionSizeOrDefault(noSprays, 10));
        for (Land.NoSpray noSpray : noSprays) {
            MissionRecord.Field.NoSpray fieldNoSpray = new MissionRecord.Field.NoSpray();
            fieldNoSpray.setId(noSpray.getId());
            fieldNoSpray.setName(noSpray.getName());
            fieldNoSpray.setType(noSpray.getType());
            fieldNoSpray.getExtends().setAreaSize(noSpray.getExtends().getAreaSize());
            Iterable<Land.Point> noSprayPoints = noSpray.getPoints();
            Collection<Boolean> addedPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(noSprayPoints, 10));
            for (Land.Point point : noSprayPoints) {
                MissionRecord.Field.Point fieldPoint = new MissionRecord.Field.Point();
                fieldPoint.setLat(point.getLat());
                fieldPoint.setLng(point.getLng());
                fieldPoint.setAlt(point.getAlt());
                fieldPoint.setSource(point.getSource());
                fieldPoint.setCreateAt(point.getCreateAt());
                Land.BasePoint basepoint = point.getBasepoint();
                if (basepoint != null) {
                    MissionRecord.Field.Base base = new MissionRecord.Field.Base();
                    base.setLat(basepoint.getLat());
                    base.setLng(basepoint.getLng());
                    base.setAlt(basepoint.getAlt());
                    base.setBaseId(basepoint.getBaseId());
                    base.setAccuracy(basepoint.getAccuracy());
                    base.setBsId(basepoint.getBsId());
                    fieldPoint.setBasepoint(base);
                }
                addedPoints.add(fieldNoSpray.getPoints().add(fieldPoint));
            }
            addedNoSprays.add(field.getNosprays().add(fieldNoSpray));
        }

        // Markers use the same mapping as the other shapes, so a marker's area size and point list
        // are copied even when the marker has only one point.
        Iterable<Land.Marker> markers = land.getMarkers();
        Collection<Boolean> addedMarkers = new ArrayList(CollectionsKt.collectionSizeOrDefault(markers, 10));
        for (Land.Marker marker : markers) {
            MissionRecord.Field.Marker fieldMarker = new MissionRecord.Field.Marker();
            fieldMarker.setId(marker.getId());
            fieldMarker.setName(marker.getName());
            fieldMarker.setType(marker.getType());
            fieldMarker.getExtends().setAreaSize(marker.getExtends().getAreaSize());
            Iterable<Land.Point> markerPoints = marker.getPoints();
            Collection<Boolean> addedPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(markerPoints, 10));
            for (Land.Point point : markerPoints) {
                MissionRecord.Field.Point fieldPoint = new MissionRecord.Field.Point();
                fieldPoint.setLat(point.getLat());
                fieldPoint.setLng(point.getLng());
                fieldPoint.setAlt(point.getAlt());
                fieldPoint.setSource(point.getSource());
                fieldPoint.setCreateAt(point.getCreateAt());
                Land.BasePoint basepoint = point.getBasepoint();
                if (basepoint != null) {
                    MissionRecord.Field.Base base = new MissionRecord.Field.Base();
                    base.setLat(basepoint.getLat());
                    base.setLng(basepoint.getLng());
                    base.setAlt(basepoint.getAlt());
                    base.setBaseId(basepoint.getBaseId());
                    base.setAccuracy(basepoint.getAccuracy());
                    base.setBsId(basepoint.getBsId());
                    fieldPoint.setBasepoint(base);
                }
                addedPoints.add(fieldMarker.getPoints().add(fieldPoint));
            }
            addedMarkers.add(field.getMarkers().add(fieldMarker));
        }

        return field;
    }

    /**
     * Converts a planning Waypoint into the record's WayPoint. The getter feeding each record
     * field is named differently from that field, so when tracing a value, go by which getter each
     * setter calls here, not by the names. entryWayPoints, goHomeWayPoints and wayPoints all
     * depend on this single mapping.
     */
    public final MissionRecord.WayPoint toWayPoint(Waypoint wayPoint) {
        MissionRecord.WayPoint point = new MissionRecord.WayPoint();
        point.setIndex(wayPoint.getTimestamp());
        point.setSegment(wayPoint.getSequence());
        point.setFlag(wayPoint.getFlags());

        // The raw payload bytes are stored as a hex string through HexUtil, so the record holds
        // text rather than bytes.
        String targetId = HexUtil.bytesToHex(wayPoint.getPayload());
        point.setTargetId(targetId);

        point.setLat(wayPoint.getLongitude());
        point.setLng(wayPoint.getLatitude());

        // Altitude is copied as is; the height and flight-control settings that follow each take
        // one Waypoint value with no scaling or conversion.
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
