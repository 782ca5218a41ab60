/*
 * Builds MissionLog entries for device operations and passes them to MissionLogManager. The public
 * entry points all narrow to recordLog. recordSuccess and recordFailure fix the operating result
 * at 1 or 0, recordDeviceSuccess and recordError take the mission id from a Uav, and recordError
 * derives an error code from the exception type. buildLog gathers the current user and team from
 * the session, the last known location, and a description from a string-array resource. Exceptions
 * raised inside recordLog are caught, printed and reported to Bugly instead of reaching the
 * caller.
 */
package app.mission;

import com.tencent.bugly.crashreport.CrashReport;
import com.ralranix.account.data.User;
import com.ralranix.agri.v4.operation.log.MissionLogManager;
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException;
import com.ralranix.session.exception.CommandTimeoutException;
import com.ralranix.support.basecompat.exception.XAException;
import com.ralranix.support.basecompat.kit.AppKit;

import app.account.session.SessionManager2;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.Uav;
import location.client.LocationInfo;
import app.resource.OperationStringRes;
import app.resource.ServiceRegistry;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class MissionLogger {
    public static final MissionLogger INSTANCE = new MissionLogger();
    /**
     * Global switch. When false, logs are still built and turned into a string, but they are not
     * added to the manager.
     */
    public static boolean enabled = true;

    /**
     * Fills in the default for a call that left out details. Mask bit 4 marks details as omitted,
     * and it then becomes null.
     */
    public static void recordError$default(MissionLogger missionLogger, Uav uav, int type, Throwable e, Map map, int mask, Object handler) {
        if ((mask & 4) != 0) {
            map = null;
        }
        missionLogger.recordError(uav, type, e, map);
    }

    /**
     * Fills in the default for a call that left out details. Mask bit 2 marks details as omitted,
     * and it then becomes null.
     */
    public static void recordDeviceSuccess$default(MissionLogger missionLogger, Uav uav, int type, Map map, int mask, Object handler) {
        if ((mask & 2) != 0) {
            map = null;
        }
        missionLogger.recordDeviceSuccess(uav, type, map);
    }

    /**
     * Mission type is always 1 here, and deviceSn is taken from device.getModel(). It needs a
     * session user with a team and a last known location. If a lookup gives null, the resulting
     * exception is caught in recordLog.
     */
    public final MissionLog buildLog(String missionId, DeviceProfile device, int type, int operatingResult, int errorCode, Map<String, ? extends Object> details) {
        MissionLog missionLog = new MissionLog();
        missionLog.setMissionId(missionId);
        missionLog.setMissionType(1);
        missionLog.setDeviceId(device.getId());
        missionLog.setDeviceSn(device.getModel());
        User user = SessionManager2.Companion.getInstance().getUser();
        missionLog.setUserGuid(user.getGuid());
        missionLog.setTeamId(user.getTeam().getGuid());
        LocationInfo currentLocation = ServiceRegistry.INSTANCE.getLocationManager().getLastLocation();
        missionLog.setLat(currentLocation.getLatitude());
        missionLog.setLng(currentLocation.getLongitude());
        missionLog.setType(type);
        String[] descriptions = AppKit.INSTANCE.getContext().getResources().getStringArray(OperationStringRes.operation_mission_type_descrption);
        Intrinsics.checkNotNullExpressionValue(descriptions, "AppKit.getContext().resources.getStringArray(R.array.operation_mission_type_descrption)");
        // Fallback text for a type that has no entry in the description array
        String description = "未知类型" + type;
        // Types index the description array starting from 1. With three entries, type 3 gives
        // entry 2. Type 4 fails the length test, and type 0 passes it but fails index >= 0, so
        // both keep the fallback text.
        if ((type - 1) < descriptions.length) {
            int index = type - 1;
            if (index >= 0) {
                description = descriptions[index];
                Intrinsics.checkNotNullExpressionValue(description, "descriptions[index]");
            }
        }
        missionLog.setDescription(description);
        // Whole seconds since the epoch, truncated. For example, 12,345 ms becomes 12.
        missionLog.setTimestamp(System.currentTimeMillis() / ((long) 1000));
        missionLog.setOperatingResult(operatingResult);
        missionLog.setErrorCode(errorCode);
        // A null details argument keeps the empty map set by the MissionLog constructor.
        if (details != null) {
            missionLog.setDetails(details);
        }
        return missionLog;
    }

    /**
     * operatingResult and errorCode pass through unchecked. Building the debug string calls
     * MissionLog.toString, which serializes details to JSON even when enabled is false.
     */
    public final void recordLog(DeviceProfile device, int type, int operatingResult, int errorCode, Map<String, ? extends Object> details, String missionId) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(missionId, "missionId");
        try {
            MissionLog log = buildLog(missionId, device, type, operatingResult, errorCode, details);
            Intrinsics.stringPlus("detail missionLog = ", log);
            if (enabled) {
                MissionLogManager.Companion.getInstance().addLog(log);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Fixes the operating result at 0 and keeps the caller's error code.
     */
    public final void recordFailure(DeviceProfile device, int type, int errorCode, Map<String, ? extends Object> details, String missionId) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(missionId, "missionId");
        recordLog(device, type, 0, errorCode, details, missionId);
    }

    /**
     * The error code comes from the exception, and the first matching check wins. XAException and
     * MissionException supply their own code, CommandTimeoutException gives 11000, and anything
     * else gives 0. The mission id is the Uav's current mission id as text.
     */
    public final void recordError(Uav uav, int type, Throwable e, Map<String, ? extends Object> details) {
        Intrinsics.checkNotNullParameter(uav, "<this>");
        Intrinsics.checkNotNullParameter(e, "e");
        recordFailure(uav, type, e instanceof XAException ? ((XAException) e).getCode() : e instanceof MissionException ? ((MissionException) e).getCode() : e instanceof CommandTimeoutException ? 11000 : 0, details, String.valueOf(uav.getMissionStatus().getMissionId()));
    }

    public final void recordDeviceSuccess(Uav uav, int type, Map<String, ? extends Object> details) {
        Intrinsics.checkNotNullParameter(uav, "<this>");
        recordSuccess(uav, type, details, String.valueOf(uav.getMissionStatus().getMissionId()));
    }

    /**
     * Fixes the operating result at 1 and the error code at 0.
     */
    public final void recordSuccess(DeviceProfile device, int type, Map<String, ? extends Object> details, String missionId) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(missionId, "missionId");
        recordLog(device, type, 1, 0, details, missionId);
    }
}
