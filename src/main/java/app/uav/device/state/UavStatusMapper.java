/*
 * Copies fields from decoded device messages (F8 flight control, TPS mission, XNet, gateway, nav
 * radar and spray) into the state objects held by a Uav. Most methods return early on a null
 * message, apply fixed scale factors, and stamp the target with System.currentTimeMillis().
 * updateTpsMission is the one chained path: after copying its fields it calls updateMissionInfo,
 * loadPrescriptionImage and updateMissionProgress in that order. That order lets the route be
 * looked up before its image is fetched and before progress is computed from it. Several methods
 * share targets: the two terrain methods both write senseStatus, and the F8 and TPS status methods
 * both write the controllerStatus position that updateMissionProgress reads. The snapshot zoom
 * level set by updateMissionInfo acts as the retry budget for the image download.
 */
package app.uav.device.state;

import android.graphics.Bitmap;

import com.ralranix.agri.v4.prescription.http.bean.PrescriptionImageUrl;
import com.ralranix.agri.v4.prescription.http.bean.XagApiResult;
import com.ralranix.session.protocol.dls.model.GateWayStatus;
import com.ralranix.session.protocol.f8.model.F8BatteryInfoStatus;
import com.ralranix.session.protocol.f8.model.F8FCStatus;
import com.ralranix.session.protocol.f8.model.F8OpticalFlowResult;
import com.ralranix.session.protocol.f8.model.F8PowerStatus;
import com.ralranix.session.protocol.f8.model.F8RTKStatus;
import com.ralranix.session.protocol.f8.model.F8SteeringGearResult;
import com.ralranix.session.protocol.nav.model.NavRadarInfo;
import com.ralranix.session.protocol.nav.model.NavRadarStatus;
import com.ralranix.session.protocol.spray.model.AtomizerForm;
import com.ralranix.session.protocol.spray.model.SprayErrorsMessage;
import com.ralranix.session.protocol.spray.model.SprayStatusMessage;
import com.ralranix.session.protocol.spray.model.SpraySystemConfig;
import com.ralranix.session.protocol.spray.model.SpraySystemParam;
import com.ralranix.session.protocol.tps.model.TpsDeviceStatus;
import com.ralranix.session.protocol.tps.model.TpsFunctionStatus;
import com.ralranix.session.protocol.tps.model.TpsMissionRouteStatus;
import com.ralranix.session.protocol.tps.model.TpsMissionWayPoint;
import com.ralranix.session.protocol.tps.model.TpsSegmentStatus;
import com.ralranix.session.protocol.tps.model.TpsStatus;
import com.ralranix.session.protocol.xnet.model.XNetAppList;
import com.ralranix.session.protocol.xnet.model.XNetAppPageList;
import com.ralranix.session.protocol.xnet.model.XNetNodeResult;
import com.ralranix.session.protocol.xnet.model.XNetStatus;
import com.ralranix.support.basecompat.kit.AppKit;
import com.ralranix.support.geo.LatLng;

import f.n.b.c.d.o.contracts.CategoryRegistry;
import f.n.b.c.d.o.contracts.DeviceProfile;
import f.n.b.c.d.o.contracts.RecordStore;
import app.device.model.DeviceStatusPacket;
import app.device.model.NetworkInfo2;
import app.device.model.Uav;
import app.telemetry.vehicle.FlightTelemetry;
import app.telemetry.vehicle.LinkStatus2;
import app.telemetry.vehicle.LongCounters;
import app.telemetry.vehicle.MissionProgress;
import app.telemetry.vehicle.RadarStatus;
import app.telemetry.vehicle.RcChannels;
import app.telemetry.vehicle.ScanData;
import app.telemetry.vehicle.SensorReadings;
import app.telemetry.vehicle.SprayStatus;
import app.telemetry.vehicle.UavStatus;
import app.telemetry.vehicle.VehicleState;
import app.mission.path.Mission2;
import land.plan.Waypoint;
import app.mission.repo.MissionRepository;
import com.ralranix.agri.v4.operation.mission.db.data.MissionData;
import app.util.RouteDistance;
import app.prescription.api.PrescriptionApiFactory;
import app.core.SharedPrefs;
import app.util5.HexUtils;
import app.util5.Logger;
import geo.spherical.SphericalGeo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;


/**
 * Maps protocol status packets (TPS, F8, XNet, nav radar, spray, gateway) onto the UAV's state models.
 */
public final class UavStatusMapper
{
    /**
     * The class has no instance fields, so this single instance carries no state of its own; the
     * only shared state is the static repository below.
     */
    public static final UavStatusMapper INSTANCE = new UavStatusMapper();

    /**
     * Resolved once when the class loads, and read by updateMissionInfo on every call; it is
     * public and non-final, so any code can replace it.
     */
    public static MissionRepository missionRepository = MissionRepository.companion.getInstance();

    /** Updates uav.powerStatus buffers with F8 steering gear data */
    public final void updateSteeringGear(F8SteeringGearResult result, Uav uav)
    {
        // Copies the first two entries of each of the five result arrays into the matching buffer
        // pair. Each source array and each buffer must hold at least two elements, or an
        // ArrayIndexOutOfBoundsException escapes.
        Intrinsics.checkNotNullParameter(uav, "uav");
        if (result == null) {
            return;
        }

        int index = 0;

        // This is the same ScanData that updateMotorPower fills; this method only touches its
        // buffers.
        ScanData powerStatus = uav.getPowerStatus();
        ScanData.Buffers buffers = powerStatus.getBuffers();
        // Writes index 0, then index 1, and stops once next reaches 2; the four loops below use
        // the same bound.
        do {
            int next = index + 1;

            buffers.getFirstPair()[index] = result.getAngles()[index];
            if (next >= 2)
            {
                break;
            }
            index = next;
        } while(true);

        index = 0;
        while(true) {
            int next = index + 1;

            buffers.getSecondPair()[index] = result.getCurrents()[index];
            if (next < 2) {
                index = next;
            } else {
                break;
            }
        }

        index = 0;
        while(true) {
            int next = index + 1;

            buffers.getThirdPair()[index] = result.getVBuses()[index];
            if (next < 2) {
                index = next;
            } else {
                break;
            }
        }

        index = 0;
        while(true) {
            int next = index + 1;

            buffers.getFourthPair()[index] = result.getTemps()[index];
            if (next < 2) {
                index = next;
            } else {
                break;
            }
        }

        index = 0;
        while(true) {
            int next = index + 1;

            buffers.getFifthPair()[index] = result.getStates()[index];
            if (next < 2) {
                index = next;
            } else {
                break;
            }
        }

        // The buffers carry their own timestamp, separate from the powerStatus timestamp that
        // updateMotorPower sets.
        buffers.setTimestamp(System.currentTimeMillis());
    }

    /** Updates uav.missionStatus with TPS mission data */
    public final void updateTpsMission(TpsStatus data, Uav uav)
    {
        // Later steps read these pairings back: updateMissionProgress takes workIndex through
        // getTakeoffTime, workCount through getLandingTime, missionState through getStartTime, and
        // wpSegment and wpFlag through getProgressPercent and getCurrentWaypoint.
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(uav, "uav");
        MissionProgress missionStatus = uav.getMissionStatus();
        missionStatus.setPhase(data.getMissionType());
        missionStatus.setTargetIndex(data.getMissionSource());
        missionStatus.setStartTime(data.getMissionState());
        missionStatus.setLastUpdate(data.getMissionEvent());
        missionStatus.setElapsedMs(data.getMissionEventAgrs());
        missionStatus.setDistance(data.getMissionTimeStart());
        missionStatus.setTotalDistance(data.getMissionTimeUsed());
        missionStatus.setRemainingTime(data.getWpIndex());
        missionStatus.setLastWaypointTime(data.getWpCount());
        missionStatus.setProgressPercent(data.getWpSegment());
        missionStatus.setCurrentWaypoint(data.getWpFlag());
        missionStatus.setPayload(data.getWpTarget());
        // Takeoff and home values are stored as received; only the break position below is scaled.
        missionStatus.setRetries(data.getTakeoffLatitude());
        missionStatus.setErrorCount(data.getTakeoffLongitude());
        missionStatus.setMode(data.getTakeoffAltitude());
        missionStatus.setSpeedLimit(data.getHomeLatitude());
        missionStatus.setAltitudeLimit(data.getHomeLongitude());
        missionStatus.setPointCount(data.getHomeAltitude());
        missionStatus.setEndTime(data.getEntryIndex());
        missionStatus.setTimeoutMs(data.getEntryCount());
        missionStatus.setTakeoffTime(data.getWorkIndex());
        missionStatus.setLandingTime(data.getWorkCount());
        missionStatus.setPauseTime(data.getHomeIndex());
        missionStatus.setResumeTime(data.getHomeCount());
        missionStatus.getStats().setSampleCount(data.getBreakState());
        missionStatus.getStats().setFailedSamples(data.getBreakEvent());
        missionStatus.getStats().setFirstSampleTime(data.getBreakOccurTime());
        missionStatus.getStats().setLastSampleTime(data.getBreakWpIndex());
        // Break coordinates are scaled by 1e-07 and altitude by 0.001, so a raw 301234567 becomes
        // 30.1234567 and a raw 15250 becomes 15.25.
        missionStatus.getStats().setMinValue(data.getBreakLatitude() * 1e-07);
        missionStatus.getStats().setMaxValue(data.getBreakLongitude() * 1e-07);
        missionStatus.getStats().setAverageValue(data.getBreakAltitude() * 0.001);
        missionStatus.setTimestamp(System.currentTimeMillis());
        // The order matters. updateMissionInfo may replace the route and reset its snapshot
        // budget, and loadPrescriptionImage needs that route. updateMissionProgress needs both the
        // route and the workIndex/workCount values written above.
        updateMissionInfo(data, uav);
        loadPrescriptionImage(uav);
        updateMissionProgress(uav);
    }

    /** Updates uav.systemStatus with XNet system data */
    public final void updateXNetStatus(XNetStatus data, Uav uav)
    {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(uav, "uav");
        LinkStatus2 systemStatus = uav.getSystemStatus();
        systemStatus.setUptimeMs(data.getVersion());
        systemStatus.setLastSeenMs(data.getSysTime());
        systemStatus.setRetries(data.getPlatform());
        systemStatus.setLinkQuality(data.getCpu() / 10);
        systemStatus.setSignalStrength(data.getCpuTemp() / 10);
        systemStatus.setPacketLoss(data.getMemory() / 10);
        systemStatus.setTimestamp(System.currentTimeMillis());
    }

    /** Updates uav.senseStatus with terrain function data */
    public final void updateTerrainFromFunctions(TpsFunctionStatus status, Uav uav)
    {
        // Writes the same seven senseStatus fields as updateTerrainFromStatus, but from a
        // TpsFunctionStatus; whichever of the two runs last decides the stored values.
        Intrinsics.checkNotNullParameter(uav, "uav");
        if (status == null) {
            return;
        }
        LongCounters senseStatus = uav.getSenseStatus();
        senseStatus.setBytesRead(status.getTerrainEnabled());
        senseStatus.setBytesWritten(status.getTerrainFunctions());
        senseStatus.setPacketCount(status.getTerrainDevice());
        senseStatus.setErrorCount(status.getTerrainUsed());
        senseStatus.setRetryCount(status.getTerrainHeight());
        senseStatus.setTimeoutCount(status.getTerrainLevel());
        senseStatus.setLastSeq(status.getProtectEnabled());
        senseStatus.setTimestamp(System.currentTimeMillis());
    }

    /** Updates uav.senseStatus with terrain data from TPS status */
    public final void updateTerrainFromStatus(TpsStatus status, Uav uav)
    {
        // Mirrors updateTerrainFromFunctions for the full TpsStatus message; a null status leaves
        // senseStatus and its timestamp untouched.
        Intrinsics.checkNotNullParameter(uav, "uav");
        if (status == null) {
            return;
        }
        LongCounters senseStatus = uav.getSenseStatus();
        senseStatus.setBytesRead(status.getTerrainEnabled());
        senseStatus.setBytesWritten(status.getTerrainFunctions());
        senseStatus.setPacketCount(status.getTerrainDevice());
        senseStatus.setErrorCount(status.getTerrainUsed());
        senseStatus.setRetryCount(status.getTerrainHeight());
        senseStatus.setTimeoutCount(status.getTerrainLevel());
        senseStatus.setLastSeq(status.getProtectEnabled());
        senseStatus.setTimestamp(System.currentTimeMillis());
    }

    /** Stores false for the digitalImitation_option preference */
    public final void resetDigitalImitationOption() {
        // Called from updateMissionInfo when the aircraft reports no mission id; each call writes
        // through a fresh SharedPrefs wrapper on the application context.
        new SharedPrefs(AppKit.instance.getContext()).putBoolean("digitalImitation_option", false);
    }

    /** Parses missionId from TPS status, loads Mission2 from MissionRepository */
    public final void updateMissionInfo(TpsStatus status, Uav uav) {
        // Any exception in the body, including one from the repository lookup, is printed and
        // swallowed. Values written before the failure, such as the mission sequence or the label,
        // stay written.
        try {
            MissionProgress missionStatus = uav.getMissionStatus();
            missionStatus.setMissionId(status.getMissionSeq());
            // The id bytes become a hex string with no separator; that string is both the label
            // used for change detection and the key for the repository lookup.
            String missionId = HexUtils.bytesToHex(status.getMissionId(), "");
            // A null hex string throws here and is caught below, leaving the missionSeq written
            // above in place.
            Intrinsics.checkNotNullExpressionValue(missionId, "missionId");
            boolean empty = false;
            int length = missionId.length();

            if (length == 0) {
                empty = true;
            }

            // An empty id clears the route, resets the id to -1 and the label to an empty string,
            // and stores false for the preference.
            if (empty) {
                missionStatus.setRoute(null);
                missionStatus.setMissionId(-1L);
                missionStatus.setLabel("");
                resetDigitalImitationOption();
            } else if (!Intrinsics.areEqual(missionId, missionStatus.getLabel()) || missionStatus.getRoute() == null || missionStatus.isActive()) {
                missionStatus.setLabel(missionId);
                Logger logger = Logger.instance;
                StringBuilder message = new StringBuilder();
                message.append("missionId:");
                message.append(missionId);
                logger.logLongDebug("MissionLog", message.toString());
                // A null result leaves route null, so setRoute below clears any earlier route, and
                // loadPrescriptionImage and updateMissionProgress then return early.
                MissionData missionData = missionRepository.findByGuid(missionId);
                Mission2 route;
                if (missionData == null) {
                    route = null;
                }
                else {
                    route = missionData.getMission();
                }

                Mission2.PlanConfig.Snapshot snapshot = null;
                Mission2.PlanConfig config;
                if (route == null) {
                    config = null;
                }
                else {
                    config = route.getConfig();
                }

                if (config != null) {
                    snapshot = config.getSnapshot();
                }

                if (snapshot != null) {
                    // Resets the budget that loadPrescriptionImage counts down, giving up to five
                    // failed download attempts per route load.
                    snapshot.setZoomLevel(5);
                }

                missionStatus.setRoute(route);
                missionStatus.setActive(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Downloads the prescription image of the current mission route when it is missing */
    public final void loadPrescriptionImage(Uav uav) {
        // Runs on every updateTpsMission call, but only does work while the snapshot has a
        // non-empty image path and no bitmap yet.
        Mission2 route = uav.getMissionStatus().getRoute();

        if (route == null) {
            return;
        }

        // A route without config or snapshot has no image to load.
        Mission2.PlanConfig config = route.getConfig();
        if (config == null) {
            return;
        }
        Mission2.PlanConfig.Snapshot snapshot = config.getSnapshot();
        if (snapshot == null) {
            return;
        }
        Bitmap bitmap = snapshot.getBitmap();
        String imagePath = snapshot.getImagePath();
        if (bitmap == null && (imagePath != null && imagePath.length() != 0)) {
            // the zoom level doubles as the remaining download attempts
            if (snapshot.getZoomLevel() <= 0) return;

            // The request is made through execute() and its body is read directly, and Glide's
            // submit().get() waits for the decoded bitmap, so the whole download happens on the
            // calling thread.
            try {
                // A missing result or data leaves url null, which is still handed to Glide; any
                // exception from the lookup or the load counts as one failed attempt.
                XagApiResult<PrescriptionImageUrl> result = (XagApiResult) PrescriptionApiFactory.INSTANCE.createPrescriptionApi().getImageUrlByKey(imagePath).execute().body();
                String url = null;

                if (result != null) {
                    PrescriptionImageUrl data = result.getData();
                    if (data != null) {
                        url = data.getUrl();
                    }
                }

                snapshot.setBitmap((Bitmap) com.bumptech.glide.Glide.with(AppKit.instance.getContext()).asBitmap().load(url).submit().get());
            } catch (Exception e) {
                // Each failure costs one attempt. Starting from the 5 set in updateMissionInfo,
                // five failures bring the budget to 0, and the next call returns without trying.
                e.printStackTrace();
                snapshot.setZoomLevel(snapshot.getZoomLevel() - 1);
            }
        }
    }

    /** Updates uav.controlState with app list from XNet */
    public final void updateAppList(XNetAppList list, Uav uav)
    {
        // Each app becomes a new NetworkInfo2 appended to controlState; nothing here clears
        // entries from earlier calls, so how repeats are handled depends on the store's add.
        Intrinsics.checkNotNullParameter(uav, "uav");
        if (list == null) {
            return;
        }
        List<XNetAppList.App> appList = list.getAppList();
        RecordStore controlState = uav.getControlState();
        Iterator<XNetAppList.App> iterator = appList.iterator();

        while(iterator.hasNext()) {
            XNetAppList.App app = iterator.next();
            NetworkInfo2 info = new NetworkInfo2();
            // Package name goes to name, app name to version, type to port, version code to
            // timestamp and version name to ipAddress; readers of controlState must use this same
            // pairing.
            info.setName(app.getPkgName());
            info.setVersion(app.getAppName());
            info.setPort(app.getAppType());
            info.setTimestamp(app.getVersionCode());
            info.setIpAddress(app.getVersionName());
            controlState.add(info);
        }
    }

    /** Updates uav.controlState with app page list */
    public final void updateAppPageList(List<XNetAppPageList.App> apps, Uav uav)
    {
        // Uses the same per-app mapping as updateAppList, but takes an already extracted list,
        // which must be non-null; an empty list adds nothing.
        Intrinsics.checkNotNullParameter(apps, "apps");
        Intrinsics.checkNotNullParameter(uav, "uav");
        RecordStore controlState = uav.getControlState();
        Iterator<XNetAppPageList.App> iterator = apps.iterator();

        while(iterator.hasNext()) {
            XNetAppPageList.App app = iterator.next();
            NetworkInfo2 info = new NetworkInfo2();
            info.setName(app.getPkgName());
            info.setVersion(app.getAppName());
            info.setPort(app.getAppType());
            info.setTimestamp(app.getVersionCode());
            info.setIpAddress(app.getVersionName());
            controlState.add(info);
        }
    }

    /** Updates uav.batteryStatus with battery pack data from F8 */
    public final void updateBatteryStatus(F8BatteryInfoStatus status, Uav device)
    {
        // The batteries list is rebuilt from scratch on each call, so packs absent from this
        // message disappear from batteryStatus.
        Intrinsics.checkNotNullParameter(device, "device");
        if (status == null) {
            return;
        }
        UavStatus batteryStatus = device.getBatteryStatus();
        // The reported count is stored as-is and is not compared with the number of packs in the
        // list.
        batteryStatus.setMode(status.getBatteryCount());
        ArrayList<UavStatus.Battery> batteries = new ArrayList<>();

        for (F8BatteryInfoStatus.Battery battery : status.getBatterys()) {
            // The summary step reads these setters back, so getTemperature returns the soc value,
            // getHealth the current and getCycleCount the voltage.
            UavStatus.Battery item = new UavStatus.Battery();
            item.setModelId(battery.getVersion());
            item.setRemainingPercent(battery.getSeries());
            item.setStartTime(battery.getRemainTime());
            item.setElapsedTime(battery.getDesignCapacity());
            item.setRemainingCapacity(battery.getRealCapacity());
            item.setEnergyUsed(battery.getStatus());
            item.setHealth(battery.getCurrent());
            item.setCycleCount(battery.getVoltage());
            item.setCellTemps(battery.getCellVoltage());
            item.setTemperature(battery.getSoc());
            item.setMinCellVoltage(battery.getCycleTimes());
            item.setCellVoltages(battery.getCellTemps());
            item.setPercent(battery.getPcbTemp());
            item.setStatus(battery.getMosTemp());
            item.setSlotIndex(battery.getOverDsgCount());
            batteries.add(item);
        }

        batteryStatus.setBatteries(batteries);
        int size = batteries.size();
        int totalHealth = 0;
        // With several packs, the summary takes the lowest getTemperature, the highest
        // getCycleCount, the earliest getStartTime and the sum of getHealth.
        if (size > 1) {
            // -1 marks "no value seen yet" for the two minimum searches.
            int minTemperature = -1;
            long minStartTime = -1L;
            int maxCycleCount = 0;

            for (UavStatus.Battery item : batteries) {
                if (minTemperature < 0 || item.getTemperature() < minTemperature) {
                    minTemperature = item.getTemperature();
                }
                if (maxCycleCount < item.getCycleCount()) {
                    maxCycleCount = item.getCycleCount();
                }
                if (minStartTime < 0L || item.getStartTime() < minStartTime) {
                    minStartTime = item.getStartTime();
                }
                totalHealth += item.getHealth();
            }

            // Example with two packs whose getTemperature is 850 and 920, getHealth 12000 and
            // 11000, and getCycleCount 35 and 40: latitude becomes 85.0, speed 23.0 and altitude
            // 4.0.
            double divisor = 10;
            batteryStatus.setLatitude(minTemperature / divisor);
            batteryStatus.setSpeed((double) totalHealth / 1000);
            batteryStatus.setAltitude(maxCycleCount / divisor);
            batteryStatus.setReportTime(minStartTime);
        } else if (batteries.size() == 1) {
            Object first = batteryStatus.getBatteries().get(0);
            Intrinsics.checkNotNullExpressionValue(first, "batteryStatus.batterys[0]");
            UavStatus.Battery battery = (UavStatus.Battery) first;
            double temperature = battery.getTemperature();
            double divisor = 10;
            batteryStatus.setLatitude(temperature / divisor);
            batteryStatus.setSpeed((double) battery.getHealth() / 1000);
            batteryStatus.setAltitude(battery.getCycleCount() / divisor);
            batteryStatus.setReportTime(battery.getStartTime());
        } else {
            batteryStatus.setLatitude(0.0);
            batteryStatus.setSpeed(0.0);
            batteryStatus.setAltitude(0.0);
            batteryStatus.setReportTime(0L);
        }

        batteryStatus.setTimestamp(System.currentTimeMillis());
    }

    /** Updates uav.controllerStatus with flight control data */
    public final void updateFlightControlStatus(F8FCStatus status, Uav device)
    {
        // A null status leaves controllerStatus and its timestamp unchanged; the two TPS status
        // methods below write many of the same fields.
        Intrinsics.checkNotNullParameter(device, "device");
        if (status == null) {
            return;
        }
        FlightTelemetry controllerStatus = device.getControllerStatus();
        controllerStatus.setSatelliteCount(status.getRcType());
        controllerStatus.setFlightState(status.getFixMode());
        controllerStatus.setRtkStatus(status.getDiffAge());
        // stationId packs two values: the low 15 bits go to rcSignal, and bit 15 goes to throttle
        // as 1 or 0. Example: 0x8005 gives rcSignal 5 and throttle 1, while 0x0005 gives 5 and 0.
        controllerStatus.setRcSignal(status.getStationId() & 0x7fff);
        int stationFlag = status.getStationId() & 0x8000;
        boolean sonarEnabled = false;
        controllerStatus.setThrottle(stationFlag == 32768 ? 1 : 0);
        controllerStatus.setGpsFixType(status.getSatelliteNumber());
        controllerStatus.setBatteryVoltage(status.getSatelliteAccuracy());
        controllerStatus.setStartTime(status.getSensorState());
        controllerStatus.setTaskStep(status.getRcRssi());
        controllerStatus.setErrorCode(status.getFlightStatus());
        controllerStatus.setFlightMode(status.getFlightMode());
        controllerStatus.setLastHeartbeat(status.getFlightTime());
        // Position is scaled by 1e-07 into groundSpeed and verticalSpeed, the fields
        // updateMissionProgress reads as the current position; a raw 1134567890 becomes
        // 113.456789.
        controllerStatus.setGroundSpeed(status.getLatitude() * 1e-07);
        controllerStatus.setVerticalSpeed(status.getLongitude() * 1e-07);
        // Both heights are scaled by 0.01, so 2550 becomes 25.5.
        controllerStatus.setPitch(status.getHeight() * 0.01);
        controllerStatus.setYaw(status.getAbsoluteHeight() * 0.01);
        // Only the exact value 1 counts as enabled; any other value stores false.
        if (status.getSonarEnabled() == 1) {
            sonarEnabled = true;
        }

        controllerStatus.setArmed(sonarEnabled);
        // Heading and heading accuracy are scaled by 0.1 (1800 gives 180.0), and ground speed by
        // 0.01.
        controllerStatus.setRoll(status.getHeading() * 0.1);
        controllerStatus.setAltitude(status.getGroundSpeed() * 0.01);
        controllerStatus.setAreaCovered(status.getHeadingAccuracy() * 0.1);
        controllerStatus.setTimestamp(System.currentTimeMillis());
    }

    /** Updates uav.controllerStatus from TPS device status */
    public final void updateTpsDeviceStatus(TpsDeviceStatus status, Uav uav)
    {
        // Takes values as the getters return them, with no scaling, whereas
        // updateFlightControlStatus scales position by 1e-07 into the same groundSpeed and
        // verticalSpeed fields. Whichever message arrives last sets the position that
        // updateMissionProgress uses.
        Intrinsics.checkNotNullParameter(uav, "uav");
        if (status == null) {
            return;
        }
        FlightTelemetry controllerStatus = uav.getControllerStatus();
        MissionProgress missionStatus = uav.getMissionStatus();
        controllerStatus.setErrorCode(status.getStatus());
        controllerStatus.setSensorStatus(status.getMode());
        controllerStatus.setCompassStatus(status.getControlMode());
        controllerStatus.setGroundSpeed(status.getLatitude());
        controllerStatus.setVerticalSpeed(status.getLongitude());
        controllerStatus.setHeading(status.getAltitude());
        controllerStatus.setHomeAltitude(status.getTargetAltitude());
        controllerStatus.setHomeLatitude(status.getTargetLatitude());
        controllerStatus.setHomeLongitude(status.getTargetLongitude());
        controllerStatus.setPitch(status.getHeight());
        controllerStatus.setAltitude(status.getGroundSpeed());
        controllerStatus.setSpeedX(status.getDownSpeed());
        controllerStatus.setWaypointIndex(status.getSelfCheckStatus());
        controllerStatus.setStartTime(status.getSensorStatus());
        controllerStatus.setFlightMode(status.getFcErrorStatus());
        controllerStatus.setTimestamp(System.currentTimeMillis());
        controllerStatus.setLastSeen(status.getTagRouteIndex());
        missionStatus.setWaypointIndex(status.getTagRouteIndex());
    }

    /** Updates uav.controllerStatus from TPS status */
    public final void updateTpsRouteStatus(TpsStatus status, Uav uav)
    {
        // Same mapping as updateTpsDeviceStatus, fed from the full TpsStatus message instead of
        // TpsDeviceStatus.
        Intrinsics.checkNotNullParameter(uav, "uav");
        if (status == null) {
            return;
        }
        FlightTelemetry controllerStatus = uav.getControllerStatus();
        MissionProgress missionStatus = uav.getMissionStatus();
        controllerStatus.setErrorCode(status.getStatus());
        controllerStatus.setSensorStatus(status.getMode());
        controllerStatus.setCompassStatus(status.getControlMode());
        controllerStatus.setGroundSpeed(status.getLatitude());
        controllerStatus.setVerticalSpeed(status.getLongitude());
        controllerStatus.setHeading(status.getAltitude());
        controllerStatus.setHomeAltitude(status.getTargetAltitude());
        controllerStatus.setHomeLatitude(status.getTargetLatitude());
        controllerStatus.setHomeLongitude(status.getTargetLongitude());
        controllerStatus.setPitch(status.getHeight());
        controllerStatus.setAltitude(status.getGroundSpeed());
        controllerStatus.setSpeedX(status.getDownSpeed());
        controllerStatus.setWaypointIndex(status.getSelfCheckStatus());
        controllerStatus.setStartTime(status.getSensorStatus());
        controllerStatus.setFlightMode(status.getFcErrorStatus());
        controllerStatus.setTimestamp(System.currentTimeMillis());
        controllerStatus.setLastSeen(status.getTagRouteIndex());
        missionStatus.setWaypointIndex(status.getTagRouteIndex());
    }

    /** Updates uav.missionStatus.waypoints with route segment data */
    public final void updateMissionSegments(TpsSegmentStatus data, Uav uav)
    {
        // Overwrites the header fields of missionStatus.waypoints and replaces its whole point
        // list with a read-only copy built from this message.
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(uav, "uav");
        MissionProgress.WaypointList waypointList = uav.getMissionStatus().getWaypoints();
        waypointList.setIndex(data.getType());
        waypointList.setCommand(data.getMode());
        waypointList.setFrame(data.getModeOptions());
        waypointList.setTimeMs(data.getCurrentIndex());
        waypointList.setDurationMs(data.getWayPointSize());
        Iterable wayPoints = data.getWayPoints();
        // The list is pre-sized to the source count when wayPoints is a Collection, and to 10
        // otherwise.
        Collection points = new ArrayList(CollectionsKt.collectionSizeOrDefault(wayPoints, 10));

        Iterator iterator = wayPoints.iterator();
        while(iterator.hasNext()) {
            Object item = iterator.next();
            TpsMissionWayPoint wayPoint = (TpsMissionWayPoint) item;
            Waypoint waypoint = new Waypoint();
            waypoint.setTimestamp(wayPoint.getIndex());
            waypoint.setSequence(wayPoint.getSegment());
            waypoint.setFlags(wayPoint.getFlag());
            waypoint.setPayload(wayPoint.getTargetId());
            // Coordinates and altitude are scaled by 1e-07, and the three height and speed values
            // by 0.001 (a raw 12500 gives 12.5). Each coordinate getter feeds the setter named for
            // the other axis, so consumers of these points must read them in that pairing.
            waypoint.setLongitude(wayPoint.getLatitude() * 1e-07);
            waypoint.setLatitude(wayPoint.getLongitude() * 1e-07);
            waypoint.setAltitude(wayPoint.getAltitude() * 1e-07);
            waypoint.setRadius(wayPoint.getHeight() * 0.001);
            waypoint.setHeading(wayPoint.getHeightTerrain() * 0.001);
            waypoint.setWidth(wayPoint.getSpeed() * 0.001);
            waypoint.setPointCount(wayPoint.getHeading());
            waypoint.setSprayLevel(wayPoint.getHeightType());
            waypoint.setStatus(wayPoint.getHeightSource());
            waypoint.setScale(wayPoint.getHeightBehavior());
            waypoint.setMode(wayPoint.getHeadingType());
            waypoint.setPriority(wayPoint.getOaMode());
            waypoint.setPhase(wayPoint.getHoldBehavior());
            waypoint.setGroup((int) wayPoint.getHoldTime());
            points.add(waypoint);
        }

        waypointList.setPoints(CollectionsKt.toList(points));
        waypointList.setTimestamp(System.currentTimeMillis());
    }

    /** Updates uav.gatewayStatus with gateway network data */
    public final void updateGatewayNetwork(GateWayStatus status, Uav uav)
    {
        // The cellular readings fill numbered channels 1 to 14 in a fixed order, from MCC in
        // channel 1 to LTE SINR in channel 14; readers rely on that order.
        Intrinsics.checkNotNullParameter(uav, "uav");
        if (status == null) {
            return;
        }
        RcChannels gatewayStatus = uav.getGatewayStatus();
        gatewayStatus.setChannel1(status.getMcc());
        gatewayStatus.setChannel2(status.getMnc());
        gatewayStatus.setChannel3(status.getCSQ());
        gatewayStatus.setChannel4(status.getNetMode());
        gatewayStatus.setChannel5(status.getNetStatus());
        gatewayStatus.setChannel6(status.getRssi0());
        gatewayStatus.setChannel7(status.getRsrp0());
        gatewayStatus.setChannel8(status.getEcio0());
        gatewayStatus.setChannel9(status.getRssi1());
        gatewayStatus.setChannel10(status.getRsrp1());
        gatewayStatus.setChannel11(status.getEcio1());
        gatewayStatus.setChannel12(status.getLteRsrp());
        gatewayStatus.setChannel13(status.getLteRsrq());
        gatewayStatus.setChannel14(status.getLteSinr());
        gatewayStatus.setTimestamp(System.currentTimeMillis());
    }

    /** Computes route length, flown distance and progress percentage of the current mission */
    public final void updateMissionProgress(Uav uav)
    {
        // Without a route nothing is computed. The results go into the route's own stats object,
        // so they are dropped when updateMissionInfo replaces the route.
        MissionProgress missionStatus = uav.getMissionStatus();
        Mission2 route = missionStatus.getRoute();
        if (route == null) {
            return;
        }

        Mission2.FlightStats stats = route.getStats();
        // takeoffTime holds the TPS workIndex set in updateTpsMission, and is used here as the
        // number of leading route points to walk.
        int workIndex = (int) missionStatus.getTakeoffTime();
        List<Waypoint> waypoints = route.getAreas();
        // The full route length is computed from the same area points and becomes the denominator
        // of the percentage below.
        double totalDistance = RouteDistance.INSTANCE.totalDistance(waypoints);
        Waypoint previous = null;
        double travelled = 0.0D;
        // Walks indices 0 to workIndex-1 and adds the leg ending at each point whose sequence is 2
        // and flags is 1. Example: workIndex 3 with points A, B, C, where only C matches, adds
        // just the B-to-C leg and leaves previous at C.
        if (workIndex > 0) {
            int index = 0;

            while(true) {
                int next = index + 1;
                // Indices past the end of the list are skipped, so a workIndex larger than the
                // route walks every point and leaves previous on the last one.
                if (index <= waypoints.size() - 1) {
                    Waypoint waypoint = waypoints.get(index);
                    if (previous != null && waypoint.getSequence() == 2 && waypoint.getFlags() == 1) {
                        travelled += SphericalGeo.pathLength(CollectionsKt.arrayListOf(new LatLng[]{new LatLng(previous.getLongitude(), previous.getLatitude()), new LatLng(waypoint.getLongitude(), waypoint.getLatitude())}));
                    }
                    previous = waypoint;

                }

                if (next >= workIndex) {
                    break;
                }

                index = next;
            }
        }

        double currentLatitude = uav.getControllerStatus().getGroundSpeed();
        double currentLongitude = uav.getControllerStatus().getVerticalSpeed();
        // In mission states 2 and 4, the current controller position is copied into stats distance
        // and height; in other states the last copied position is kept.
        if ((int) missionStatus.getStartTime() == 2 || (int) missionStatus.getStartTime() == 4){
            stats.setDistance(currentLatitude);
            stats.setHeight(currentLongitude);
        }

        // The partial leg from the last walked point to that stored position is added only under
        // three conditions: both coordinates exceed 1e-06 in magnitude, wpSegment is 2, and wpFlag
        // is 1, the same pair tested per point in the loop.
        if (workIndex > 0 && previous != null
                && Math.abs(stats.getDistance()) > 1e-06
                && Math.abs(stats.getHeight()) > 1e-06
                && missionStatus.getProgressPercent() == 2
                && missionStatus.getCurrentWaypoint() == 1)
        {
            travelled += SphericalGeo.pathLength(CollectionsKt.arrayListOf(new LatLng[]{new LatLng(previous.getLongitude(), previous.getLatitude()), new LatLng(stats.getDistance(), stats.getHeight())}));
        }

        stats.setElapsedTime(missionStatus.getTakeoffTime());
        stats.setLastTime(missionStatus.getLandingTime());
        // The totals reuse stats fields: avgSpeed holds the route length and maxSpeed the
        // travelled length.
        stats.setAvgSpeed(totalDistance);
        stats.setMaxSpeed(travelled);
        // The percentage is truncated to an int: 123.4 travelled of 500 gives 24. A route length
        // of 0 makes the double division NaN or Infinity, which the cast turns into 0 or
        // Integer.MAX_VALUE.
        stats.setSampleCount((int) (travelled * 100 / totalDistance));
        // When workIndex equals workCount, including both being 0, the count is forced to 100
        // regardless of the distances.
        if (missionStatus.getLandingTime() == missionStatus.getTakeoffTime()) {
            stats.setSampleCount(100);
        }

        Logger logger = Logger.instance;
        StringBuilder message = new StringBuilder();
        message.append("mission progress ");
        message.append(stats);
        // The stats object is appended through its toString, so the logged text depends on how
        // Mission2.FlightStats formats itself.
        logger.logLongDebug("MissionLog", message.toString());
    }

    /** Updates uav.missionStatus from TPS mission route status */
    public final void updateMissionRoute(TpsMissionRouteStatus data, Uav uav)
    {
        // Uses the same field mapping as the first half of updateTpsMission but stops after the
        // copy. It does not reload the route, fetch the image or recompute progress, so route
        // stats keep their old values until updateTpsMission or updateMissionProgress runs.
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(uav, "uav");
        MissionProgress missionStatus = uav.getMissionStatus();
        missionStatus.setPhase(data.getMissionType());
        missionStatus.setTargetIndex(data.getMissionSource());
        missionStatus.setStartTime(data.getMissionState());
        missionStatus.setLastUpdate(data.getMissionEvent());
        missionStatus.setElapsedMs(data.getMissionEventAgrs());
        missionStatus.setDistance(data.getMissionTimeStart());
        missionStatus.setTotalDistance(data.getMissionTimeUsed());
        missionStatus.setRemainingTime(data.getWpIndex());
        missionStatus.setLastWaypointTime(data.getWpCount());
        missionStatus.setProgressPercent(data.getWpSegment());
        missionStatus.setCurrentWaypoint(data.getWpFlag());
        missionStatus.setPayload(data.getWpTarget());
        missionStatus.setRetries(data.getTakeoffLatitude());
        missionStatus.setErrorCount(data.getTakeoffLongitude());
        missionStatus.setMode(data.getTakeoffAltitude());
        missionStatus.setSpeedLimit(data.getHomeLatitude());
        missionStatus.setAltitudeLimit(data.getHomeLongitude());
        missionStatus.setPointCount(data.getHomeAltitude());
        missionStatus.setEndTime(data.getEntryIndex());
        missionStatus.setTimeoutMs(data.getEntryCount());
        missionStatus.setTakeoffTime(data.getWorkIndex());
        missionStatus.setLandingTime(data.getWorkCount());
        missionStatus.setPauseTime(data.getHomeIndex());
        missionStatus.setResumeTime(data.getHomeCount());
        missionStatus.getStats().setSampleCount(data.getBreakState());
        missionStatus.getStats().setFailedSamples(data.getBreakEvent());
        missionStatus.getStats().setFirstSampleTime(data.getBreakOccurTime());
        missionStatus.getStats().setLastSampleTime(data.getBreakWpIndex());
        missionStatus.getStats().setMinValue(data.getBreakLatitude() * 1e-07);
        missionStatus.getStats().setMaxValue(data.getBreakLongitude() * 1e-07);
        missionStatus.getStats().setAverageValue(data.getBreakAltitude() * 0.001);
        missionStatus.setTimestamp(System.currentTimeMillis());
    }

    /** Updates uav.alertQueue with node list from XNet node result */
    public final void updateNodeList(XNetNodeResult result, Uav uav)
    {
        // Appends one DeviceStatusPacket per node to alertQueue; as with updateAppList, earlier
        // entries are not cleared here.
        Intrinsics.checkNotNullParameter(uav, "uav");
        if (result == null) {
            return;
        }

        List<XNetNodeResult.Node> nodes = result.getNodes();
        CategoryRegistry alertQueue = uav.getAlertQueue();
        Iterator<XNetNodeResult.Node> iterator = nodes.iterator();

        while(iterator.hasNext()) {
            XNetNodeResult.Node node = iterator.next();
            DeviceStatusPacket packet = new DeviceStatusPacket();
            packet.setMacBytes(node.getGuid());
            packet.setNameBytes(node.getName());
            // The node's ip goes to serial, port to type and type to port; readers of alertQueue
            // depend on this pairing.
            packet.setSerial(node.getIp());
            packet.setType(node.getPort());
            packet.setPort(node.getType());
            packet.setChannel(node.getRouterType());
            packet.setLevel(node.getRouterIndex());
            packet.setState(node.getStatus());
            packet.setCount(node.getNodeHead());
            alertQueue.add(packet);
        }
    }

    /** Updates uav.opticalFlowStatus with optical flow sensor data */
    public final void updateOpticalFlow(F8OpticalFlowResult result, DeviceProfile device)
    {
        // Accepts any DeviceProfile but writes only for a Uav; other profiles and a null result
        // return silently.
        Intrinsics.checkNotNullParameter(device, "device");
        if (result == null) {
            return;
        }
        if (!(device instanceof Uav)) {
            return;
        }

        SensorReadings opticalFlowStatus = ((Uav) device).getOpticalFlowStatus();
        opticalFlowStatus.setGyroX(result.getFlag());
        opticalFlowStatus.setGyroY(result.getLedState());
        opticalFlowStatus.setGyroZ(result.getSqual());
        opticalFlowStatus.setAccelX(result.getSonarNum());
        opticalFlowStatus.setAccelY(result.getDeltX());
        opticalFlowStatus.setAccelZ(result.getDeltY());
        opticalFlowStatus.setMagX(result.getShutterTimeUs());
        opticalFlowStatus.setMagY(result.getFrameRateHz());
        opticalFlowStatus.setMagZ(result.getSonarPower());
        opticalFlowStatus.setTemperature(result.getSonarMean());
        opticalFlowStatus.setPressure(result.getSonarEnergy());
        opticalFlowStatus.setHumidity(result.getVer1());
        opticalFlowStatus.setVoltage(result.getVer2());
        opticalFlowStatus.setCurrent(result.getVer3());
        opticalFlowStatus.setTimestamp(System.currentTimeMillis());
    }

    /** Updates uav.powerStatus with motor power data */
    public final void updateMotorPower(F8PowerStatus status, DeviceProfile device)
    {
        // Copies exactly eight entries from each of five arrays. A source or target shorter than 8
        // throws IndexOutOfBoundsException, and mismatched element types throw
        // ArrayStoreException. Non-Uav profiles are ignored.
        Intrinsics.checkNotNullParameter(device, "device");
        if (status == null) {
            return;
        }
        if (!(device instanceof Uav)) {
            return;
        }

        ScanData powerStatus = ((Uav) device).getPowerStatus();
        powerStatus.setHeadIndex(status.getMotorMode());
        powerStatus.setTailIndex(status.getMotorState());
        powerStatus.setState(status.getMotorWorkState());
        powerStatus.setMode(status.getMotorStatusBit());
        System.arraycopy(status.getSpeed(), 0, powerStatus.getDistances(), 0, 8);
        System.arraycopy(status.getVersion(), 0, powerStatus.getAngles(), 0, 8);
        System.arraycopy(status.getOutputCurr(), 0, powerStatus.getStrengths(), 0, 8);
        System.arraycopy(status.getMosBoardTemp(), 0, powerStatus.getIntensities(), 0, 8);
        System.arraycopy(status.getStatus(), 0, powerStatus.getFlags(), 0, 8);
        powerStatus.setTimestamp(System.currentTimeMillis());
    }

    /** Updates uav.rtkStatus with F8 RTK positioning data */
    public final void updateRtkStatus(F8RTKStatus status, Uav device)
    {
        // The low 15 bits of stationId become the mode, dropping the bit-15 flag that
        // updateFlightControlStatus stores separately; 0x8005 gives 5.
        Intrinsics.checkNotNullParameter(device, "device");
        if (status == null) {
            return;
        }
        VehicleState rtkStatus = device.getRtkStatus();
        rtkStatus.setMode(status.getStationId() & 0x7fff);
        rtkStatus.setLatitude(status.getLatitude() * 1e-07);
        rtkStatus.setLongitude(status.getLongitude() * 1e-07);
        // Altitude uses 0.01 here (12345 gives 123.45), while latitude and longitude use 1e-07.
        rtkStatus.setAltitude(status.getAltitude() * 0.01);
        rtkStatus.setBatteryLevel(status.getDiffAge());
        rtkStatus.setThrottle(status.getRfRssi());
        rtkStatus.setGear(status.getRfChannel());
        rtkStatus.setSpeed(status.getRtcm());
        rtkStatus.setSatellites(status.getWeek());
        rtkStatus.setTimeMs(status.getItow());
        rtkStatus.setPitch(status.getNetRssi());
        rtkStatus.setYaw(status.getNetRtcm());
        rtkStatus.setArmState(status.getRfRtcm());
        rtkStatus.setHeading(status.getNetRTKStatus());
        rtkStatus.setFlightMode(status.getDevice());
        rtkStatus.setStatusCode(status.getRtkMask());
        rtkStatus.setFailsafe(status.getXLinkModule());
        rtkStatus.setRssi(status.getCollectType());
        rtkStatus.setVoltage(status.getStationVoltage());
        rtkStatus.setWarningLevel(status.getNet3in1Status());
        rtkStatus.setTimestamp(System.currentTimeMillis());
    }

    /** Updates uav.radarStatus with radar info (modules list) */
    public final void updateRadarInfo(NavRadarInfo info, Uav uav)
    {
        // Replaces the whole module list with a read-only copy built from this message; a null
        // info keeps the previous list.
        Intrinsics.checkNotNullParameter(uav, "uav");
        if (info == null) {
            return;
        }

        RadarStatus radarStatus = uav.getRadarStatus();
        radarStatus.setUpdatedAt(info.getRadarNumber());

        Iterable modules = info.getModules();
        Collection radarModules = new ArrayList(CollectionsKt.collectionSizeOrDefault(modules, 10));

        Iterator iterator = modules.iterator();
        while(iterator.hasNext()) {
            Object item = iterator.next();
            NavRadarInfo.Module module = (NavRadarInfo.Module) item;
            RadarStatus.RadarModule radarModule = new RadarStatus.RadarModule();
            radarModule.setId(module.getId());
            radarModule.setStatus(module.getStatus());
            radarModule.setHardwareVersion(module.getHardware());
            radarModule.setSoftwareVersion(module.getSoftware());
            radarModules.add(radarModule);
        }

        radarStatus.setModules(CollectionsKt.toList(radarModules));
        radarStatus.setActiveMask(System.currentTimeMillis());
    }

    /** Updates uav.radarStatus with radar status (error states, distances) */
    public final void updateRadarStatus(NavRadarStatus status, Uav uav)
    {
        // Rebuilds the per-radar list on each call. Each item gets its own distance array, filled
        // element by element, so the stored item does not share the message's array; an empty
        // source gives an empty array.
        Intrinsics.checkNotNullParameter(uav, "uav");
        if (status == null) {
            return;
        }
        RadarStatus radarStatus = uav.getRadarStatus();
        radarStatus.setRadarNumber(status.getRadarNumber());
        Iterable radarStatusList = status.getRadarStatus();
        Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(radarStatusList, 10));
        Iterator iterator = radarStatusList.iterator();

        while(iterator.hasNext()) {
            Object next = iterator.next();
            NavRadarStatus.Status radar = (NavRadarStatus.Status) next;
            RadarStatus.RadarStatusItem item = new RadarStatus.RadarStatusItem();
            item.setId(radar.getId());
            item.setCount(radar.getCount());
            item.setCount(radar.getCount());
            item.setRadarErrorState(radar.getRadarErrorState());
            int length = radar.getDistances().length;
            int[] distances = new int[length];
            if (length > 0) {
                int index = 0;

                while(true) {
                    int nextIndex = index + 1;
                    distances[index] = radar.getDistances()[index];
                    if (nextIndex >= length) {
                        break;
                    }
                    index = nextIndex;
                }
            }

            item.setDistances(distances);
            items.add(item);
        }

        radarStatus.setRadarStatus(CollectionsKt.toList(items));
        radarStatus.setTimestamp(System.currentTimeMillis());
    }

    /** Updates uav.sprayStatus.table with atomizer dosage form */
    public final void updateAtomizerForm(AtomizerForm form, Uav uav)
    {
        // Rebuilds the dosage table with column keys from atomizerData, row keys from flowData,
        // and a pumpFlowDeepth by atomizerSpeedDeepth cell grid from particleData. The key arrays
        // are sized from their own data arrays, not from the depth values.
        Intrinsics.checkNotNullParameter(uav, "uav");
        if (form == null) {
            return;
        }

        SprayStatus sprayStatus = uav.getSprayStatus();
        sprayStatus.getTable().setDefaultValue(form.getInvalidParticleValue());
        sprayStatus.getTable().setColumnCount(form.getAtomizerSpeedDeepth());
        sprayStatus.getTable().setRowCount(form.getPumpFlowDeepth());
        sprayStatus.getTable().setColumnKeys(new long[form.getAtomizerData().length]);

        // The loop increments first and writes slot index-1, stopping once index passes lastIndex;
        // a length of 3 writes slots 0, 1 and 2. An empty array skips the loop and leaves a
        // zero-length key array.
        int lastIndex = form.getAtomizerData().length - 1;
        if (lastIndex >= 0) {
            int index = 0;

            while(true) {
                index += 1;
                sprayStatus.getTable().getColumnKeys()[index - 1] = form.getAtomizerData()[index - 1];
                if (index > lastIndex) {
                    break;
                }
            }
        }

        sprayStatus.getTable().setRowKeys(new long[form.getFlowData().length]);
        lastIndex = form.getFlowData().length - 1;
        if (lastIndex >= 0) {
            int index = 0;

            while(true) {
                index += 1;
                sprayStatus.getTable().getRowKeys()[index - 1] = form.getFlowData()[index - 1];
                if (index > lastIndex) {
                    break;
                }
            }
        }

        SprayStatus.DosageTable table = sprayStatus.getTable();
        int rowCount = form.getPumpFlowDeepth();
        // A negative pumpFlowDeepth throws NegativeArraySizeException here. A negative
        // atomizerSpeedDeepth throws in the row allocation when there is at least one row.
        long[][] cells = new long[rowCount][];

        for(int row = 0; row < rowCount; ++row) {
            int columnCount = form.getAtomizerSpeedDeepth();
            cells[row] = new long[columnCount];
        }

        table.setCells(cells);
        rowCount = form.getPumpFlowDeepth();

        if (rowCount > 0) {
            int row = 0;

            // The depths are re-read from the form on each pass, and particleData must hold at
            // least that many rows and columns or an ArrayIndexOutOfBoundsException escapes. With
            // depths 2 and 3, cells [0][0..2] and then [1][0..2] are copied.
            while(true) {
                int nextRow = row + 1;
                int columnCount = form.getAtomizerSpeedDeepth();

                if (columnCount > 0) {
                    int column = 0;

                    while(true) {
                        int nextColumn = column + 1;
                        sprayStatus.getTable().getCells()[row][column] = form.getParticleData()[row][column];

                        column = nextColumn;
                        if (nextColumn >= columnCount) {
                            break;
                        }
                    }
                }

                row = nextRow;
                if (nextRow >= rowCount) {
                    break;
                }
            }
        }

        // Only the table's timestamp is updated; sprayStatus's own timestamp stays as it was.
        sprayStatus.getTable().setTimestamp(System.currentTimeMillis());
    }

    /** Updates uav.sprayStatus.errors with spray system error codes */
    public final void updateSprayErrors(SprayErrorsMessage message, Uav uav)
    {
        // Only the errors sub-object and its timestamp change; a null message keeps the previous
        // codes.
        Intrinsics.checkNotNullParameter(uav, "uav");
        if (message == null) {
            return;
        }
        SprayStatus sprayStatus = uav.getSprayStatus();
        sprayStatus.getErrors().setErrorCodeA(message.getErrorCodeA());
        sprayStatus.getErrors().setErrorCodeB(message.getErrorCodeB());
        sprayStatus.getErrors().setErrorCodeC(message.getEErrorCodeC());
        sprayStatus.getErrors().setExceptionCode(message.getExceptionCode());
        sprayStatus.getErrors().setTimestamp(System.currentTimeMillis());
    }

    /** Updates uav.sprayStatus with spray system status data */
    public final void updateSprayStatus(SprayStatusMessage message, Uav uav)
    {
        Intrinsics.checkNotNullParameter(uav, "uav");
        if (message == null) {
            return;
        }

        // Copies the scalar fields, then exactly the first two entries of six paired arrays; every
        // source and target array must have at least two elements.
        SprayStatus sprayStatus = uav.getSprayStatus();
        sprayStatus.setMode(message.getSystemMode());
        sprayStatus.setLeftLevel(message.getModeStatus());
        sprayStatus.setStartedAt(message.getContainerResidual());
        sprayStatus.setRightLevel(message.getPlatformIdentifier());
        sprayStatus.setActiveIndex(message.getExecutionIdentifier());
        sprayStatus.setDurationMs(message.getHeartbeatTime());
        sprayStatus.getAlphaSamples()[0] = message.getTransporterQuantity()[0];
        sprayStatus.getAlphaSamples()[1] = message.getTransporterQuantity()[1];
        sprayStatus.getBetaSamples()[0] = message.getTransporterRate()[0];
        sprayStatus.getBetaSamples()[1] = message.getTransporterRate()[1];
        sprayStatus.getGammaSamples()[0] = message.getTransporterSpeed()[0];
        sprayStatus.getGammaSamples()[1] = message.getTransporterSpeed()[1];
        sprayStatus.getDeltaSamples()[0] = message.getTransporterCurrent()[0];
        sprayStatus.getDeltaSamples()[1] = message.getTransporterCurrent()[1];
        sprayStatus.getEpsilonSamples()[0] = message.getSeparateSpeed()[0];
        sprayStatus.getEpsilonSamples()[1] = message.getSeparateSpeed()[1];
        sprayStatus.getZetaSamples()[0] = message.getSeparateCurrent()[0];
        sprayStatus.getZetaSamples()[1] = message.getSeparateCurrent()[1];
        sprayStatus.setTimestamp(System.currentTimeMillis());
    }

    /** Updates uav.sprayStatus.window with spray system config */
    public final void updateSprayConfig(SpraySystemConfig config, Uav uav)
    {
        Intrinsics.checkNotNullParameter(uav, "uav");
        if (config == null) {
            return;
        }
        // Only the window sub-object changes, with the two light modes stored in its start and end
        // fields.
        SprayStatus sprayStatus = uav.getSprayStatus();
        sprayStatus.getWindow().setStartMs(config.getContainerLightMode());
        sprayStatus.getWindow().setEndMs(config.getSearchlightMode());
        sprayStatus.getWindow().setTimestamp(System.currentTimeMillis());
    }

    /** Updates uav.sprayStatus.metrics with spray system parameters */
    public final void updateSprayParam(SpraySystemParam param, Uav uav)
    {
        Intrinsics.checkNotNullParameter(uav, "uav");
        if (param == null) {
            return;
        }
        // Writes five scalar metrics plus the first two calibration results into metrics.samples;
        // both arrays need at least two entries.
        SprayStatus sprayStatus = uav.getSprayStatus();
        sprayStatus.getMetrics().setFirstMetric(param.getCalibrationLowestVolume());
        sprayStatus.getMetrics().setSecondMetric(param.getTransporterMaxRate());
        sprayStatus.getMetrics().setThirdMetric(param.getTransporterMinRate());
        sprayStatus.getMetrics().setFourthMetric(param.getSeparateMaxSpeed());
        sprayStatus.getMetrics().setFifthMetric(param.getSeparateMinSpeed());
        sprayStatus.getMetrics().getSamples()[0] = param.getSprayCalibrationResult()[0];
        sprayStatus.getMetrics().getSamples()[1] = param.getSprayCalibrationResult()[1];
        sprayStatus.getMetrics().setTimestamp(System.currentTimeMillis());
    }
}
